package cn.obterel.scard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.meta.HomeWorkVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.widget.ListDataAdapter;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

/**
 * Rows of homework, shown as the school notices are.
 */
public class HomeWorkAdaper extends ListDataAdapter<HomeWorkVO> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, null);
            viewHolder = new ViewHolder(view, this);
            view.setTag(viewHolder);
        }
        viewHolder.position = position;
        NotificationsAdaper.show(getItemAt(position), viewHolder.title, viewHolder.date, viewHolder.content, viewHolder.photo, viewHolder.receipt);
        return view;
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

        final HomeWorkAdaper adapter;
        int position;

        ViewHolder(View view, HomeWorkAdaper adapter) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        /** Shows the homework's photo full size. */
        void OnClickPhoto(View view) {
            DialogUtil.openUrl(view.getContext(), adapter.getItemAt(position).getPhoto());
        }

        void onClickReceipt(View view) {
            ApiClient.post(NotificationsAdaper.devicePath(view) + "/homework/" + adapter.getItemAt(position).getId() + "/receipt",
                    new RequestParams(), new ReplyResponseHandler(this, view));
        }
    }
}
