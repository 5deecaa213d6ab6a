/*
 * Builds notice-like rows from ListDataAdapter's items and recycles them through a ViewHolder kept
 * in each view's tag. The holder records which position it shows, and its click methods fetch the
 * item again through the adapter at that position, so a tap always acts on the row's current item.
 * The receipt request goes to a path that devicePath builds from the host screen.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.NotificationVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.widget.ListDataAdapter;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.Date;

/**
 * Rows of school notices (and of the education lists and homework): title, date, text, the photo if any, and
 * a receipt button while the notice asks for one.
 */
public class NotificationsAdaper extends ListDataAdapter<NotificationVO> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, null);
            viewHolder = newHolder(view);
            view.setTag(viewHolder);
        }
        // This must be set on every call. A recycled holder would otherwise open or confirm the
        // item it showed before.
        viewHolder.position = position;
        NotificationVO vo = getItemAt(position);
        viewHolder.title.setText(vo.getTitle());
        // getTimestamp is passed straight to java.util.Date, so it is taken as milliseconds since
        // the epoch.
        viewHolder.date.setText(DialogUtil.formatDate(new Date(vo.getTimestamp())));
        viewHolder.content.setText(vo.getContent());
        // Visibility is set both ways because a recycled row may have shown a photo before. An
        // empty or null URL hides the photo and skips loading.
        viewHolder.photo.setVisibility(TextUtils.isEmpty(vo.getPhoto()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(vo.getPhoto())) {
            SCardApplication.getImageLoader().displayImage(vo.getPhoto(), viewHolder.photo);
        }
        // Only the value 1 shows the button. Any other value, 0 included, hides it.
        viewHolder.receipt.setVisibility(vo.getNeedReply() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    /** The holder of a new row; the homework rows have their own. */
    ViewHolder newHolder(View view) {
        return new ViewHolder(view, this);
    }

    /** The list's device: the host screen's "deviceId" extra, else the selected device. */
    static String devicePath(View view) {
        // The cast assumes the row's context is the host Activity. Rows are inflated with
        // parent.getContext().
        String deviceId = ((Activity) view.getContext()).getIntent().getStringExtra("deviceId");
        // Example: with no "deviceId" extra and a selected device id of 42, the result is
        // api/device/42.
        return "api/device/" + (TextUtils.isEmpty(deviceId)
                ? "" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() : deviceId);
    }

    static class ViewHolder {
        @Bind(R.id.notice_title)
        TextView title;
        @Bind(R.id.notice_date)
        TextView date;
        @Bind(R.id.notice_content)
        TextView content;
        @Bind(R.id.notice_photo)
        ImageView photo;
        @Bind(R.id.notice_receipt)
        TextView receipt;

        final NotificationsAdaper adapter;
        int position;

        ViewHolder(View view, NotificationsAdaper adapter) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        /** Shows the notice's photo full size. */
        void OnClickPhoto(View view) {
            DialogUtil.openUrl(view.getContext(), adapter.getItemAt(position).getPhoto());
        }

        void onClickReceipt(View view) {
            // Posts empty parameters to api/device/{device}/school/notification/{id}/receipt.
            // NotificationReceiptHandler receives this holder and the tapped view for the answer.
            ApiClient.post(devicePath(view) + "/school/notification/" + adapter.getItemAt(position).getId() + "/receipt",
                    new RequestParams(), new NotificationReceiptHandler(this, view));
        }
    }
}
