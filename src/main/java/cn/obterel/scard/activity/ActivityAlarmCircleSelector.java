/*
 * Edits a weekly repeat pattern held as a seven-character string of '0' and '1', one character per
 * day box, in order. The incoming "data" extra sets the boxes, each toggle rewrites its own
 * character in place, and the back arrow returns the edited string as "data" with RESULT_OK.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhongdoukeji.Scard.R;

public class ActivityAlarmCircleSelector extends Activity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.day1) CheckBox day1CheckBox;
    @Bind(R.id.day2) CheckBox day2CheckBox;
    @Bind(R.id.day3) CheckBox day3CheckBox;
    @Bind(R.id.day4) CheckBox day4CheckBox;
    @Bind(R.id.day5) CheckBox day5CheckBox;
    @Bind(R.id.day6) CheckBox day6CheckBox;
    @Bind(R.id.day7) CheckBox day7CheckBox;

    @Bind(R.id.txt_title)
    TextView titleView;
    /**
     * Editable copy of the pattern; index i belongs to box day(i+1).
     */
    private char[] circleChars;
    private String recallData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_circle_selector);

        ButterKnife.bind(this);

        titleView.setText("选择周期");

        recallData = getIntent().getStringExtra("data");

        if (TextUtils.isEmpty(recallData)) {
            // No input means no day is selected. A given string must have at least seven
            // characters, since indexes 0 to 6 are read below.
            recallData = "0000000";
        }

        circleChars = recallData.toCharArray();

        day1CheckBox.setChecked(circleChars[0] == '1');
        day2CheckBox.setChecked(circleChars[1] == '1');
        day3CheckBox.setChecked(circleChars[2] == '1');
        day4CheckBox.setChecked(circleChars[3] == '1');
        day5CheckBox.setChecked(circleChars[4] == '1');
        day6CheckBox.setChecked(circleChars[5] == '1');
        day7CheckBox.setChecked(circleChars[6] == '1');

        // Listeners are attached only after the initial setChecked calls, so setting up the boxes
        // does not run onCheckedChanged.
        day1CheckBox.setOnCheckedChangeListener(this);
        day3CheckBox.setOnCheckedChangeListener(this);
        day2CheckBox.setOnCheckedChangeListener(this);
        day4CheckBox.setOnCheckedChangeListener(this);
        day5CheckBox.setOnCheckedChangeListener(this);
        day6CheckBox.setOnCheckedChangeListener(this);
        day7CheckBox.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        Intent intent = new Intent();
        // Rebuilt from the edited chars, e.g. "1000000" with day3 checked becomes "1010000".
        recallData = new String(circleChars);
        intent.putExtra("data", recallData);
        setResult(RESULT_OK, intent);
        // The result is set before leaving. The system back key does not pass through clickBack
        // and returns no result, so a caller that checks RESULT_OK keeps its old pattern.
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.day1:
                circleChars[0] = isChecked ? '1' : '0';
                break;
            case R.id.day2:
                circleChars[1] = isChecked ? '1' : '0';
                break;
            case R.id.day3:
                circleChars[2] = isChecked ? '1' : '0';
                break;
            case R.id.day4:
                circleChars[3] = isChecked ? '1' : '0';
                break;
            case R.id.day5:
                circleChars[4] = isChecked ? '1' : '0';
                break;
            case R.id.day6:
                circleChars[5] = isChecked ? '1' : '0';
                break;
            case R.id.day7:
                circleChars[6] = isChecked ? '1' : '0';
                break;
        }
    }
}
