/*
 * Shows a fixed title and goes back when the back image is tapped.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhongdoukeji.Scard.R;

public class HomeWorkNotificationActivity extends Activity {
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.img_back)
    ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.unbind(this);
        setContentView(R.layout.activity_homework_notification);
        // Binding has to follow setContentView, because the lookups search the layout just set.
        ButterKnife.bind(this);
        titleView.setText("作业通知");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through the listener bound on the back image; leaves through the normal back
     * handling.
     */
    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }
}
