/*
 * Shows a paged list of homework entries for a device. onCreateView builds the list with an
 * adapter and a load-more listener, and loadNextPage requests a page from the server through
 * ApiClient with a HomeWorkResponseHandler. The request path and base parameters come from two
 * protected methods that a subclass can override.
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
import cn.obterel.scard.adapter.HomeWorkAdaper;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.PagingListView;

import com.zhongdoukeji.Scard.R;

public class HomeWorkFragment extends Fragment {
    HomeWorkAdaper adapter;
    @Bind(R.id.list_notifications)
    PagingListView mListView;
    private static final int PAGE_SIZE = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, null);
        ButterKnife.bind(this, view);
        adapter = new HomeWorkAdaper();
        mListView.setAdapter(adapter);
        mListView.setHasMoreItems(true);
        mListView.setPagingableListener(new HomeWorkLoadMoreListener(this));
        // The two true arguments make image loading pause both while the list scrolls and while it
        // flings.
        mListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(SCardApplication.getImageLoader(), true, true));
        return view;
    }

    final void loadNextPage() {
        com.loopj.android.http.RequestParams params = getRequestParams();

        // The timestamp of the last loaded item is the paging cursor; with 20 items loaded it is
        // read from item 19. Any exception from that lookup, as when no items are loaded and the
        // index is -1, leaves the current time in place.
        long timestamp = System.currentTimeMillis();
        try {
            timestamp = adapter.getItemAt(adapter.getCount() - 1).getTimestamp();
        } catch (Exception e) {
        }
        params.put("timestamp", timestamp);
        params.put("size", PAGE_SIZE);
        ApiClient.request(getRequestPath(), params, new HomeWorkResponseHandler(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected String getRequestPath() {
        Intent intent = getActivity().getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        // A non-empty deviceId extra on the host activity's intent wins over the selected device,
        // so an extra of "42" gives "api/device/42/homework".
        return "api/device/" + (TextUtils.isEmpty(deviceId) ? SCardApplication.getInstance().getUserVO().getSelectedDeviceId() : deviceId) + "/homework";
    }

    protected com.loopj.android.http.RequestParams getRequestParams() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // A fresh params object is built on each call, so the timestamp and size added by
        // loadNextPage never carry over between requests.
        params.put("studentId", SCardApplication.getInstance().getSelectedDevice().getStudentId());
        return params;
    }
}
