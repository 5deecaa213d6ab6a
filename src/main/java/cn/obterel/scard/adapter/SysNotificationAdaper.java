/*
 * Lists system notifications, each row showing an icon and a title picked from the notification
 * type, plus a formatted date and the content text. Views are recycled through a ButterKnife-bound
 * ViewHolder stored as the view's tag. getCount, getItem and getNotification all read the
 * inherited items list.
 */
package cn.obterel.scard.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.meta.SysNotificationVO;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.widget.ListDataAdapter;

import com.zhongdoukeji.Scard.R;

import java.sql.Date;

public class SysNotificationAdaper extends ListDataAdapter<SysNotificationVO> {

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_sys, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        SysNotificationVO notificationVO = getNotification(position);
        // getTimestamp is taken as milliseconds since the epoch.
        Date date = new Date(notificationVO.getTimestamp());
        viewHolder.date.setText(DialogUtil.formatDate(date));
        viewHolder.content.setText(notificationVO.getContent());

        // Types share titles in pairs: 4 and 5 get the same title with different icons, 7 and 12
        // are identical, and 15 and 16 share an icon with different titles. Any type not listed
        // changes neither icon nor title, so the row shows whatever its view already held.
        switch (notificationVO.getType()) {
            case 1:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_lowpower);
                viewHolder.title.setText("低电通知");
                break;
            case 2:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_poweroff);
                viewHolder.title.setText("关机通知");
                break;
            case 3:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_sos);
                viewHolder.title.setText("SOS求救报警");
                break;
            case 4:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_safearea);
                viewHolder.title.setText("安全区域报警");
                break;
            case 5:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_location);
                viewHolder.title.setText("安全区域报警");
                break;
            case 7:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_family);
                viewHolder.title.setText("家庭成员通知");
                break;
            case 12:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_family);
                viewHolder.title.setText("家庭成员通知");
                break;
            case 15:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_watch);
                viewHolder.title.setText("手表佩戴通知");
                break;
            case 16:
                viewHolder.icon.setImageResource(R.drawable.icon_msg_watch);
                viewHolder.title.setText("手表脱落通知");
                break;

        }

        return view;
    }

    public SysNotificationVO getNotification(int position) {
        return items.get(position);
    }

    static class ViewHolder {
        @Bind(R.id.img_notification_icon)
        public ImageView icon;

        @Bind(R.id.txt_title)
        public TextView title;

        @Bind(R.id.txt_date)
        public TextView date;

        @Bind(R.id.txt_content)
        public TextView content;

        public ViewHolder(View view) {
            // Binds the four annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
