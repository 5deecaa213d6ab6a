/*
 * onCreateView binds the list, attaches a fresh adapter, marks that more items exist and installs
 * a paging listener built on this fragment. loadMore requests the next page of up to PAGE_SIZE
 * notifications, keyed by the timestamp of the last item loaded.
 */
package cn.obterel.scard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.SysNotificationAdaper;
import cn.obterel.scard.widget.PagingListView;
import cn.obterel.scard.util.ApiClient;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

/**
 * 通知显示
 */
public class SysNotificationFragment extends Fragment {
	private static final int PAGE_SIZE = 20;
	@Bind(R.id.list_notifications)
	PagingListView            mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notifications, null);
		ButterKnife.bind(this, view);

		adapter = new SysNotificationAdaper();
		mListView.setAdapter(adapter);
		mListView.setHasMoreItems(true);
		mListView.setPagingableListener(new NotificationPagingListener(this));
		// Both flags are true, so image loading pauses while the list scrolls and while it flings.
		mListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(SCardApplication.getImageLoader(), true, true));


		return view;
	}

	SysNotificationAdaper adapter;

	final void loadMore() {
		RequestParams params = createParams();
		
		// Defaults to the current time and is replaced by the last adapter item's timestamp. With
		// an empty adapter the index is -1, and any exception from the lookup is swallowed,
		// leaving the current time.
		long timeStamp = System.currentTimeMillis();
		
		try {
			timeStamp = adapter.getNotification(adapter.getCount() - 1).getTimestamp();
		} catch (Exception e) {

		}
		
		params.put("timestamp", timeStamp);
		params.put("size", PAGE_SIZE);
		ApiClient.get(buildRequestUrl(), params, new NotificationsResponseHandler(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	protected String buildRequestUrl() {
		// A non-empty deviceId extra on the activity's intent takes priority. Otherwise the
		// selected device id is used; for example, no extra and id 5 give
		// "api/device/5/notification".
		String deviceId = getActivity().getIntent().getStringExtra("deviceId");
		return "api/device/"
				+ (TextUtils.isEmpty(deviceId) ? "" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() : deviceId)
				+ "/notification";
	}

	/**
	 * Hook for extra query values. loadMore adds timestamp and size to whatever this returns.
	 */
	protected RequestParams createParams() {
		return new RequestParams();
	}
}
