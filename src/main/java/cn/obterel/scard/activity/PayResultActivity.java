/*
 * Confirms a finished payment and leads on to the order list.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhongdoukeji.Scard.R;

/**
 * Shown after a payment succeeded; its button opens the order list.
 */
public class PayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_pay_result);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.device_order_list)
    void gotoOrderList() {
        startActivity(new Intent(this, OrderListActivity.class));
        // Finished after starting the order list, so Back from there does not return to this
        // result.
        finish();
    }
}
