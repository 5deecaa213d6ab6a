/*
 * Opens the web page at "leave/" plus the selected card's id, e.g. leave/42 for card 42.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;

import cn.obterel.scard.SCardApplication;

/**
 * 请假记录: the selected card's leave records page.
 */
public class ListleaveActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // Put into the intent before super.onCreate runs, so the base class already finds the url
        // extra there.
        getIntent().putExtra("url", "leave/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId());
        super.onCreate(bundle);
    }
}
