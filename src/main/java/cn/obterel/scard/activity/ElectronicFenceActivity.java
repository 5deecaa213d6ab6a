/*
 * Lists the selected device's fence areas and opens a map screen to add a fence or view one.
 * onCreate binds the views and calls loadFenceAreas. That method swaps in an empty list, shows it,
 * and requests the device's safe areas with a handler that receives this activity. onRestart calls
 * loadFenceAreas again, so the list is fetched anew whenever the activity comes back from being
 * stopped. A tap passes the chosen area's fields as extras, and a long press asks before deleting.
 * Adding is refused once five areas are listed.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.FenceAreaAdapter;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ToastUtil;
import cn.obterel.scard.widget.ElectronicFenceItem;
import cn.obterel.scard.widget.FenceAreaItem;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @Bind(R.id.img_back)
    ImageView backBtn;

    @Bind(R.id.txt_title)
    TextView titleView;

    @Bind(R.id.img_add)
    ImageView addBtn;
    @Bind(R.id.electroniclist)
    ListView listView;

    @Bind(R.id.list_item_label)
    TextView loadingView;

    private final String logTag = "ElectronicFenceActivity";
    /**
     * Reread from the application on every load, so a device chosen elsewhere is used after a
     * restart.
     */
    long selectedDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadFenceAreas();
    }

    private void initViews() {
        setContentView(R.layout.activity_electronic_list);
        ButterKnife.bind(this);
        titleView.setText("电子围栏");
        addBtn.setVisibility(View.VISIBLE);
        listView.setDivider(this.getResources().getDrawable(R.color.listcolor));
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(30);
    }

    FenceAreaAdapter adapter = null;
    List<FenceAreaItem> fenceAreas = null;

    private void loadFenceAreas() {
        selectedDeviceId = SCardApplication.getInstance().getUserVO().getSelectedDeviceId();
        // Replaced with an empty list, shown at once, before each request, so until the response
        // arrives clickAdd sees a size of 0 and no stale row can be tapped.
        fenceAreas = new ArrayList<>();
        refreshAdapter();

        RequestParams params = new RequestParams();

        ApiClient.get("api/device/" + selectedDeviceId + "/safearea",
                params, new ElectronicFenceLoadHandler(this));
    }

    /**
     * Builds a new adapter over whatever list fenceAreas holds now, instead of notifying the old
     * adapter. This makes it correct after fenceAreas has been replaced.
     */
    public void refreshAdapter() {
        adapter = new FenceAreaAdapter(this, fenceAreas);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        super.onBackPressed();
    }

    @OnClick(R.id.img_add)
    void clickAdd(View v) {
        // With 0 to 4 areas the map screen opens with no extras. With 5 or more, only the toast is
        // shown.
        if (fenceAreas.size() < 5) {
            startActivity(new Intent(this, ElectronicFenceMapActivity.class));
        } else {
            ToastUtil.show(this, "最多添加5个围栏");
        }
    }

    /**
     * Returning true consumes the long press, so onItemClick does not also fire for it. The
     * position goes to the delete listener.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("您确定删除吗？")
                .setPositiveButton("确定", new ElectronicFenceDeleteClickListener(this, position))
                .setNegativeButton("取消", new ElectronicFenceDialogCancelListener(this))
                .create();
        dialog.show();

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Every entry is cast to ElectronicFenceItem. The longitude travels under the key "lon"
        // and the latitude under "lat".
        final int areaid = fenceAreas.get(position).getAreaId();
        final String name = ((ElectronicFenceItem) fenceAreas.get(position)).getName();
        final String lng = ((ElectronicFenceItem) fenceAreas.get(position)).getLongitude();
        final String lat = ((ElectronicFenceItem) fenceAreas.get(position)).getLatitude();
        final int radius = ((ElectronicFenceItem) fenceAreas.get(position)).getRadius();
        final int status = ((ElectronicFenceItem) fenceAreas.get(position)).getStatus();

        Log.i(logTag, lng + "-->" + lat);

        Intent intent = new Intent();

        intent.setClass(this, ElectronicFenceMapActivity.class);
        intent.putExtra("areaid", areaid);
        intent.putExtra("name", name);
        intent.putExtra("lon", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("radius", radius);
        intent.putExtra("status", status);

        startActivity(intent);

    }

    @Override
    protected void onRestart() {
        // Runs before super.onRestart, so an area added or edited on the map screen appears on
        // return.
        loadFenceAreas();
        super.onRestart();
    }

}
