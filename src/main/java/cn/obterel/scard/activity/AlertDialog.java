/*
 * Shows a message as a small dialog screen, configured entirely from its start intent, and reports
 * the choice back to the caller through the activity result.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhongdoukeji.Scard.R;

/**
 * A question as a dialog screen: "msg", an optional "title", a Cancel button when "cancel" is set.
 * OK answers RESULT_OK with the "position" it was given; Cancel or back answers RESULT_CANCELED.
 */
public class AlertDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_alert_dialog);
        String title = getIntent().getStringExtra("title");
        TextView titleView = (TextView) findViewById(R.id.groupchat_alert_title);
        titleView.setText(title);
        // A missing or empty title hides the title view, so the message sits at the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.groupchat_alert_msg)).setText(getIntent().getStringExtra("msg"));
        // The Cancel button stays hidden unless the caller passed cancel as true.
        findViewById(R.id.groupchat_alert_cancel).setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
    }

    public void ok(View view) {
        // The caller's position comes back unchanged, and as -1 when none was given, so one result
        // handler can tell which item was asked about.
        setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
        finish();
    }

    /**
     * No result is set here, so the caller receives the activity default, RESULT_CANCELED.
     */
    public void cancel(View view) {
        finish();
    }
}
