/*
 * Shows a paged list of school notifications for a device, built the same way as the homework
 * list. onCreateView wires up the adapter and a load-more listener, and loadData sends each page
 * request with a NotificationsResponseHandler. refresh restarts the list by clearing the adapter
 * before requesting.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.NotificationsAdaper;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.PagingListView;

import com.zhongdoukeji.Scard.R;

public class NotificationsFragment extends Fragment {
    NotificationsAdaper adapter;
    @Bind(R.id.list_notifications)
    PagingListView mListView;
    private static final int PAGE_SIZE = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, null);
        ButterKnife.bind(this, view);
        adapter = new NotificationsAdaper();
        mListView.setAdapter(adapter);
        mListView.setHasMoreItems(true);
        mListView.setPagingableListener(new NotificationsLoadMoreListener(this));
        // Image loading pauses during both scroll and fling.
        mListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(SCardApplication.getImageLoader(), true, true));

        return view;
    }

    /**
     * With refresh true the adapter is emptied first. The last-item lookup below then fails, and
     * the current time is sent as the timestamp, just as on the very first load.
     */
    final void loadData(boolean refresh) {
        if (refresh)
            adapter.clear();

        com.loopj.android.http.RequestParams params = getRequestParams();

        // Otherwise the last item's timestamp is the cursor: with 40 items loaded it comes from
        // item 39. Any exception leaves the current time in place.
        long timestamp = System.currentTimeMillis();
        try {
            timestamp = adapter.getItemAt(adapter.getCount() - 1).getTimestamp();
        } catch (Exception e) {
        }
        params.put("timestamp", timestamp);
        params.put("size", PAGE_SIZE);
        ApiClient.request(getRequestPath(), params, new NotificationsResponseHandler(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected String getRequestPath() {
        Intent intent = getActivity().getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        // A non-empty deviceId extra on the host activity's intent overrides the selected device
        // id; for example, "7" gives "api/device/7/school/notification".
        return "api/device/" + (TextUtils.isEmpty(deviceId) ? SCardApplication.getInstance().getUserVO().getSelectedDeviceId() : deviceId) + "/school/notification";
    }

    protected com.loopj.android.http.RequestParams getRequestParams() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // Notifications are filtered by the selected device's school id, while the homework list
        // sends its student id.
        params.put("schoolId", SCardApplication.getInstance().getSelectedDevice().getSchoolId());
        return params;
    }

    public void refresh(){
        this.loadData(true);
    }
}
