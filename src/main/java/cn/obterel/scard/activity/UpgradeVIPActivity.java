/*
 * Opens the upgrade page for the card whose id arrives as oldDeviceId, titled 升级VIP.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;

/**
 * "我已有设备": the upgrade page of a card that is not a VIP card yet ("oldDeviceId"). It
 * answers 982037 so that the card list reloads.
 */
public class UpgradeVIPActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // backStr travels with url and title and must be set before super.onCreate reads the
        // extras.
        getIntent().putExtra("url", "device/upgrade/" + getIntent().getStringExtra("oldDeviceId"))
                .putExtra("title", "升级VIP").putExtra("backStr", "/index/");
        super.onCreate(bundle);
    }
}
