/*
 * Loads the selected card's alarms from the API on create, then edits them only locally.
 * AddAlarmActivity results add, replace or remove items in the adapter's list. Nothing reaches the
 * server until the save row posts the whole list as JSON. Both requests use the same path and a
 * KidsGuardAlarmHandler, built with false for the load and true for the save.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.AlarmAdapter;
import cn.obterel.scard.meta.Alarm;
import cn.obterel.scard.util.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.Arrays;

/**
 * 儿童卫士: the alarms of the selected card. 添加 and a tap on an alarm open AddAlarmActivity,
 * whose result changes the list here; the save row sends the whole list to the card.
 */
public class KidsGuardActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    @Bind(R.id.txt_title) TextView titleView;
    @Bind(R.id.txt_trail) TextView addView;
    @Bind(R.id.alarm_list) ListView listView;

    /**
     * The adapter's item list is the working copy; onActivityResult changes it in place and then
     * notifies the adapter.
     */
    final AlarmAdapter adapter = new AlarmAdapter();
    /**
     * Position of the row opened for editing; onActivityResult reads it back, so only one edit at
     * a time is tracked.
     */
    private int editPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_kids_guard);
        ButterKnife.bind(this);
        titleView.setText("儿童卫士");
        addView.setVisibility(View.VISIBLE);
        addView.setText("添加");
        // The adapter calls this activity's onClick for the save row.
        adapter.setClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // With null params this is a plain GET of the card's alarm path.
        ApiClient.get(alarmPath(), null, new KidsGuardAlarmHandler(this, false));
    }

    private String alarmPath() {
        // e.g. a selected device id of 42 gives "api/device/42/alarm".
        return "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/alarm";
    }

    /** Shows the list the card answered. */
    void showAlarms(Alarm[] alarms) {
        // The old items are cleared first, so the answer replaces the list rather than appending
        // to it.
        adapter.clearItems();
        adapter.addItems(Arrays.asList(alarms));
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        finish();
    }

    @OnClick(R.id.txt_trail)
    void clickAdd(View v) {
        startActivityForResult(new Intent(this, AddAlarmActivity.class), REQUEST_ADD);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is the save row, not an alarm.
        if (position < adapter.getItems().size()) {
            editPosition = position;
            startActivityForResult(new Intent(this, AddAlarmActivity.class)
                    .putExtra("data", adapter.getItems().get(position)), REQUEST_EDIT);
        }
    }

    /** The save row: posts the whole list. */
    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        // Gson turns the current list into one "alarms" form field; an empty list is sent as "[]".
        params.put("alarms", new Gson().toJson(adapter.getItems()));
        ApiClient.post(alarmPath(), params, new KidsGuardAlarmHandler(this, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the list untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Alarm alarm = (Alarm) data.getSerializableExtra("data");
        if (requestCode == REQUEST_ADD) {
            // New alarms are appended after the existing ones, ahead of the save row.
            adapter.getItems().add(alarm);
        } else if (data.getBooleanExtra("delete", false)) {
            adapter.getItems().remove(editPosition);
        } else {
            adapter.getItems().set(editPosition, alarm);
        }
        // Needed because the list was changed directly rather than through adapter methods.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound fields.
        ButterKnife.unbind(this);
    }
}
