/*
 * Screen that only sets the order list layout on creation; no views are bound and no data is
 * loaded here.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zhongdoukeji.Scard.R;

public class OrderListActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_order_list );
    }
}
