/*
 * Shows the about screen, with the app name as the title and the version name from DialogUtil,
 * plus a back arrow that acts like the system back key.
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

import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

public class AboutUSActivity extends Activity {

    @Bind(R.id.txt_title) TextView titleView;
    @Bind(R.id.txt_version) TextView versionText;
    @Bind(R.id.img_back) ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        titleView.setText(getString(R.string.app_name));
        versionText.setText("当前版本："+ DialogUtil.getVersionName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the activity's references to its views.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        onBackPressed();
    }

}
