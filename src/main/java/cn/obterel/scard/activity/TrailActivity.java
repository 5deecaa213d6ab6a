/*
 * Opens the selected card's trail page in the web page screen, titled 轨迹.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;

import cn.obterel.scard.SCardApplication;

/**
 * The selected card's track ("轨迹"): the backend's trail page of the card.
 */
public class TrailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // Both extras go in before super.onCreate, because that is where WebViewActivity reads
        // them.
        getIntent().putExtra("url", "trail/" + SCardApplication.getInstance().getSelectedDevice().getId())
                .putExtra("title", "轨迹");
        super.onCreate(bundle);
    }
}
