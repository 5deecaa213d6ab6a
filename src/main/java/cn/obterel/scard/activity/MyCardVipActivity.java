/*
 * Lists the user's devices using the same layout as the plain card screen, but
 * MyCardVipResponseHandler handles the replies. onCreate binds views, shows the add button and
 * GETs api/device with popup false. The add button opens the device-binding web page for a result.
 * Result code 982037 resets the push defaults and reloads the list with popup true.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiClient;

import com.zhongdoukeji.Scard.R;

public class MyCardVipActivity extends Activity {

    @Bind(R.id.img_back)
    ImageView backBtn;

    @Bind(R.id.img_add)
    ImageView addBtn;

    @Bind(R.id.txt_title)
    TextView titleView;

    @Bind(R.id.list_mycard)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycard);
        ButterKnife.bind(this);

        titleView.setText("我的宝贝");
        addBtn.setVisibility(View.VISIBLE);

        loadCards(false);

    }

    /**
     * popup goes only to MyCardVipResponseHandler. It is false at start-up and true after a bind
     * reports success.
     */
    private void loadCards(boolean popup) {
        ApiClient.get("api/device", null, new MyCardVipResponseHandler(this, popup));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.img_add)
    void clickAdd(View view) {
        // 添加一张新卡
        startActivityForResult(new Intent(this, WebViewActivity.class).putExtra("url", "device/add")
                .putExtra("title", "绑定设备").putExtra("backStr", "/index/"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact result code reloads the list. Other results, a cancel among them, do
        // nothing.
        if (resultCode == 982037) {
            SCardApplication.getInstance().resetPushDefaults();
            loadCards(true);
        }
    }
}
