/*
 * Nothing is requested in onCreate; every page, the first included, is requested from onLoadMore,
 * and the reply goes to NotificationsResponseHandler together with listView.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.RecordsAdaper;
import cn.obterel.scard.fragment.NotificationsResponseHandler;
import cn.obterel.scard.meta.RecordVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.PagingListView;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

/**
 * The card's attendance records (arrivals and leavings), paged like the notices. A "deviceId"
 * extra (from a push) picks the card, else the selected one.
 */
public class RecordsActivity extends Activity implements PagingListView.OnLoadMoreListener {
    /**
     * Number of records asked for in each request.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.img_back)
    ImageView backBtn;
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.record_list)
    PagingListView listView;

    RecordsAdaper adapter = new RecordsAdaper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ButterKnife.bind(this);
        titleView.setText("考勤记录");
        listView.setAdapter(adapter);
        // Starts as having more items, so onLoadMore may be called for the very first page.
        listView.setHasMoreItems(true);
        listView.setPagingableListener(this);
    }

    @Override
    public void onLoadMore() {
        String deviceId = getIntent().getStringExtra("deviceId");
        RequestParams params = new RequestParams();
        // The first page starts from now; later pages start at the time of the adapter's last
        // record, e.g. a last record with time 1000 sends timestamp 1000.
        params.put("timestamp", adapter.getCount() == 0 ? System.currentTimeMillis()
                : adapter.getRecord(adapter.getCount() - 1).getTime());
        params.put("size", PAGE_SIZE);
        // A non-empty deviceId extra takes precedence over the selected card: extra "7" gives
        // api/device/7/record, while no extra with selected card 42 gives api/device/42/record.
        ApiClient.get("api/device/" + (TextUtils.isEmpty(deviceId)
                        ? "" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() : deviceId) + "/record",
                params, new NotificationsResponseHandler(listView, RecordVO.class));
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }
}
