/*
 * Edits one alarm: hour and minute wheels, a name, and a weekly repeat code picked in
 * ActivityAlarmCircleSelector. An Alarm passed as the "data" extra puts the screen in edit mode
 * and fills the fields; without one, a new alarm starts at the current time. Saving returns a new
 * Alarm as "data" with RESULT_OK, and deleting returns the incoming alarm plus a "delete" flag.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.meta.Alarm;
import cn.obterel.scard.widget.WheelView;

import com.zhongdoukeji.Scard.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AddAlarmActivity extends Activity {

    /**
     * Request code for the repeat-day picker that selectCircle starts.
     */
    private static final int REQUEST_CIRCLE = 10010;

    @Bind(R.id.hour_picker)
    WheelView hourView;
    @Bind(R.id.min_picker)
    WheelView minView;
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.txt_trail)
    TextView saveView;

    @Bind(R.id.alarm_name_view) TextView alarmNameView;
    @Bind(R.id.circle_text) TextView circleTextView;
    @Bind(R.id.txt_left) TextView leftTitleView;

    private Alarm alarm;
    /**
     * Seven '0'/'1' characters, one per day; all zeros until an edited alarm or the picker sets
     * it.
     */
    private String circleCode = "0000000";

    @OnClick(R.id.txt_left)
    void clickBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);
        ButterKnife.bind(this);
        titleView.setText("添加闹铃");
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("确定");
        leftTitleView.setVisibility(View.VISIBLE);
        leftTitleView.setText("取消");

        // Hidden but still taking up its space, since the left text replaces it as the way out.
        findViewById(R.id.img_back).setVisibility(View.INVISIBLE);

        alarm = (Alarm) getIntent().getSerializableExtra("data");
        // Pads to two digits, so the lists read "00" to "23" and "00" to "59". Each item's index
        // equals its value, which lets setSeletion take the hour or minute directly.
        NumberFormat formatter = new DecimalFormat("00");
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(formatter.format(i));
        }
        ArrayList<String> mins = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            mins.add(formatter.format(i));
        }
        hourView.setItems(hours);
        minView.setItems(mins);

        // Defaults to the current time; bindAlarm then overrides it when editing.
        hourView.setSeletion(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        minView.setSeletion(Calendar.getInstance().get(Calendar.MINUTE));

        bindAlarm();
    }

    private void bindAlarm() {
        if (alarm != null) {
            // parseInt turns the stored two-digit text back into an index, e.g. "07" selects item
            // 7.
            hourView.setSeletion(Integer.parseInt(alarm.hour));
            minView.setSeletion(Integer.parseInt(alarm.minute));
            alarmNameView.setText(alarm.label);
            // When only the recall array is set, its pieces are joined into recallStr, e.g.
            // {"1","0","1","0","0","0","0"} gives "1010000".
            if (TextUtils.isEmpty(alarm.recallStr)) {
                if (alarm.recall == null) {
                    alarm.recallStr = "0000000";
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (String str : alarm.recall) {
                        builder.append(str);
                    }
                    alarm.recallStr = builder.toString();
                }
            }
            circleCode = alarm.recallStr;
            showCircleText(alarm.recallStr);
        } else {
            findViewById(R.id.submit_layout).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txt_trail)
    void saveAlarm(View v) {
        // A fresh Alarm is built rather than editing the one passed in. Only hour, minute, label,
        // repeat code and status are set, so other fields of an edited alarm are not carried over.
        Alarm alarm = new Alarm();
        String labelName = alarmNameView.getText().toString();

        alarm.hour = hourView.getSeletedItem();
        alarm.minute = minView.getSeletedItem();
        alarm.label = TextUtils.isEmpty(labelName) ? "未命名闹钟" : labelName;
        alarm.recallStr = circleCode;
        // A new alarm starts with status 1; an edited alarm keeps its own status.
        alarm.status = 1;
        if (this.alarm != null) {
            alarm.status = this.alarm.status;
        }

        // Splits the code into one-character strings, e.g. "1111100" becomes five "1" entries
        // followed by two "0" entries.
        alarm.recall = new String[alarm.recallStr.length()];
        for (int i = 0; i < alarm.recallStr.length(); i++) {
            alarm.recall[i] = String.valueOf(alarm.recallStr.charAt(i));
        }

        Intent intent = new Intent();
        intent.putExtra("data", alarm);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.delete_button)
    void deleteAlarm() {
        Intent intent = new Intent();
        // Returns the alarm received in onCreate so the caller can match it; the "delete" extra
        // tells this result apart from a save.
        intent.putExtra("data", alarm);
        intent.putExtra("delete", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.circle_selector)
    public void selectCircle(View v) {
        startActivityForResult(new Intent(this, ActivityAlarmCircleSelector.class).
                putExtra("data", circleCode), REQUEST_CIRCLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked because REQUEST_CIRCLE is the only request this screen
        // starts; a cancelled picker leaves circleCode unchanged.
        if (resultCode == RESULT_OK) {
            circleCode = data.getStringExtra("data");
            showCircleText(circleCode);
        }
    }

    private void showCircleText(String code) {
        String text = "";
        // Three whole-week patterns get fixed texts; any other code lists the week_days names at
        // its '1' positions.
        if ("1111111".equals(code)) {
            text = "每天";
        } else if ("1111100".equals(code)) {
            text = "工作日";
        } else if ("0000000".equals(code)) {
            text = "永不";
        } else {
            char[] circle = code.toCharArray();
            String[] circles = this.getResources().getStringArray(R.array.week_days);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < circle.length; i++) {
                if (circle[i] == '1') {
                    // Index i picks the matching week_days entry, so that array needs an entry for
                    // every position in the code; e.g. "1010000" gives entries 0 and 2 joined by a
                    // comma.
                    builder.append(circles[i]).append(",");
                }
            }
            // Drops the trailing comma; if no position is '1', the text stays empty.
            if (builder.length() > 0) {
                text = builder.subSequence(0, builder.length() - 1).toString();
            }
        }
        circleTextView.setText(text);
    }
}
