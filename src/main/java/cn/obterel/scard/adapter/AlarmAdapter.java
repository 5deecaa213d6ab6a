/*
 * Shows a list of alarms followed by one extra row that holds a save button. getCount reports one
 * more row than there are alarms, and createItemView treats the position equal to the alarm count
 * as that save row. Alarm rows show the time, the label, an on/off switch and a summary of the
 * repeat days. Flipping a switch writes back into its Alarm through AlarmSwitchListener, and the
 * save button's listener comes from setClickListener.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obterel.scard.meta.Alarm;
import cn.obterel.scard.widget.SwitchView;

import com.zhongdoukeji.Scard.R;

public class AlarmAdapter extends BaseListAdapter<Alarm> {

    /**
     * Listener for the save button; it is read when the save row is inflated, so set it before the
     * list is shown.
     */
    private View.OnClickListener clickListener;

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        // The extra row after the last alarm holds the save button.
        if (position == getItems().size()) {
            // The save row is inflated fresh every time and carries no tag, which is why the alarm
            // branch re-inflates when it gets a tagless view.
            convertView = View.inflate(parent.getContext(), R.layout.item_alarm_save, null);
            convertView.findViewById(R.id.submit_button).setOnClickListener(clickListener);
        } else {
            AlarmViewHolder holder;
            // A view without a holder tag is either new or a recycled save row, so it cannot be
            // reused for an alarm.
            if (convertView == null || convertView.getTag() == null) {
                holder = new AlarmViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_alarm_list, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.alarm_time_view);
                holder.nameView = (TextView) convertView.findViewById(R.id.alarm_name_view);
                holder.dayView = (TextView) convertView.findViewById(R.id.alarm_day_view);
                holder.switchView = (SwitchView) convertView.findViewById(R.id.switch_btn);
                convertView.setTag(holder);
            } else {
                holder = (AlarmViewHolder) convertView.getTag();
            }
            Alarm alarm = getItems().get(position);
            holder.switchView.setOpened(alarm.status == 1);
            holder.nameView.setText(alarm.label);
            // A new listener is attached on each bind so that a recycled switch updates the alarm
            // now displayed, not the one it showed before.
            holder.switchView.setOnStateChangedListener(new AlarmSwitchListener(this, alarm));
            holder.timeView.setText(alarm.hour + ":" + alarm.minute);

            String days = "";
            // recall holds one flag per day; for example ["1","0","1","0","0","0","0"] joins to
            // "1010000".
            for (String day : alarm.recall) {
                days += day;
            }
            // Three patterns get fixed labels: all seven days set, only the first five set, and
            // none set.
            if ("1111111".equals(days)) {
                days = "每天";
            } else if ("1111100".equals(days)) {
                days = "工作日";
            } else if ("0000000".equals(days)) {
                days = "永不";
            } else {
                // Otherwise each '1' at index i adds week_days[i] plus a comma, and the trailing
                // comma is cut, so "1010000" becomes the first and third day names.
                char[] cs = days.toCharArray();
                String[] week = parent.getContext().getResources().getStringArray(R.array.week_days);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cs.length; i++) {
                    if (cs[i] == '1') {
                        sb.append(week[i]);
                        sb.append(",");
                    }
                }
                days = "";
                if (sb.length() > 0) {
                    days = sb.subSequence(0, sb.length() - 1).toString();
                }
            }
            holder.dayView.setText(days);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The extra row is the save row.
        return super.getCount() + 1;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class AlarmViewHolder {
        TextView timeView;
        TextView nameView;
        TextView dayView;
        SwitchView switchView;
    }
}
