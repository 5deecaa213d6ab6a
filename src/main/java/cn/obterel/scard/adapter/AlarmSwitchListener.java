/*
 * Keeps an Alarm's status in step with its row's switch, writing 1 when opened and 0 when closed,
 * the same encoding AlarmAdapter reads to set the switch. Only the in-memory Alarm changes.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.Alarm;
import cn.obterel.scard.widget.SwitchView;

class AlarmSwitchListener implements SwitchView.SwitchStateListener {

    final AlarmAdapter adapter;
    final Alarm alarm;

    AlarmSwitchListener(AlarmAdapter adapter, Alarm alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onOpened(View view) {
        alarm.status = 1;
    }

    @Override
    public void onClosed(View view) {
        alarm.status = 0;
    }
}
