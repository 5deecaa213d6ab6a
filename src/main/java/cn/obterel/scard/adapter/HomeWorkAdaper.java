/*
 * Reuses the notice list for homework and changes only where a receipt goes. newHolder makes
 * NotificationsAdaper build homework holders. Their onClickReceipt posts an empty request to the
 * device path plus /homework/<id>/receipt for the row's item, and ReplyResponseHandler reports the
 * result.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.util.ApiClient;

import com.loopj.android.http.RequestParams;

/**
 * Rows of homework, shown as the school notices are; a receipt goes to the homework's own path.
 */
public class HomeWorkAdaper extends NotificationsAdaper {

    @Override
    ViewHolder newHolder(View view) {
        return new ViewHolder(view, this);
    }

    static class ViewHolder extends NotificationsAdaper.ViewHolder {

        ViewHolder(View view, HomeWorkAdaper adapter) {
            super(view, adapter);
        }

        @Override
        void onClickReceipt(View view) {
            ApiClient.post(devicePath(view) + "/homework/" + adapter.getItemAt(position).getId() + "/receipt",
                    new RequestParams(), new ReplyResponseHandler(this, view));
        }
    }
}
