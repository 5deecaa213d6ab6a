/*
 * Opens the test scores page of the currently selected card in the shared web page screen.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;

import cn.obterel.scard.SCardApplication;

/**
 * 成绩单: the selected card's test scores page.
 */
public class TestscoresActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // The extra is set before super.onCreate so that WebViewActivity finds the path when it
        // starts.
        getIntent().putExtra("url", "testscores/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId());
        super.onCreate(bundle);
    }
}
