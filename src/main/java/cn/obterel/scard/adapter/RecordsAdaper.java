/*
 * Lists arrival and departure records, one row per RecordVO, showing a date, a time and a status
 * word. getView reuses a row's ViewHolder when a view is recycled and builds one through
 * ButterKnife otherwise. Status 2 colours the row red and labels it as leaving school; any other
 * status is grey and labelled as arrival.
 */
package cn.obterel.scard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.meta.RecordVO;
import cn.obterel.scard.widget.ListDataAdapter;

import com.zhongdoukeji.Scard.R;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class RecordsAdaper extends ListDataAdapter<RecordVO> {

    /**
     * Both formats use the device's default locale and time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            // Recycled views are expected to carry the ViewHolder set below.
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        int colorResId = R.color.color_7B7B7B;
        String status = "到达";
        RecordVO recordVO = getRecord(position);
        // For example, status 1 keeps the grey 到达 label, and status 2 switches to red 离校.
        if (getRecord(position).getStatus() == 2) {
            colorResId = R.color.color_D60019;
            status = "离校";
        }

        viewHolder.status.setTextColor(parent.getContext().getResources().getColor(colorResId));
        viewHolder.date.setTextColor(parent.getContext().getResources().getColor(colorResId));
        viewHolder.time.setTextColor(parent.getContext().getResources().getColor(colorResId));
        viewHolder.status.setText(status);
        // getTime is read as milliseconds since the epoch, and the same instant feeds both the
        // date and time columns.
        Date date = new Date(recordVO.getTime());
        viewHolder.date.setText(dateFormat.format(date));
        viewHolder.time.setText(timeFormat.format(date));

        return view;
    }

    public RecordVO getRecord(int position) {
        return items.get(position);
    }

    static class ViewHolder {
        @Bind(R.id.txt_record_date)
        public TextView date;

        @Bind(R.id.txt_record_time)
        public TextView time;

        @Bind(R.id.txt_record_status)
        public TextView status;

        public ViewHolder(View view) {
            // Assigns the three @Bind fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
