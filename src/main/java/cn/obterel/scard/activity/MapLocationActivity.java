/*
 * Shows the selected device's latest position on an AMap 2D map. onCreate sets share text that
 * links to the device's place page, starts the MapView and calls initMap, which builds two
 * markers, the geocoder and the progress dialog, then calls loadPlace to GET the place from the
 * server. Reverse-geocode results move locationMarker to the point field and show the address.
 * Forward-geocode results move addressMarker instead. Toolbar clicks zoom, pick a navigation app,
 * dial the device, post a share permission, open the trail screen or show a status window.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.CoordinateUtil;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.ToastUtil;
import cn.obterel.scard.widget.DeviceStatusWindow;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zhongdoukeji.Scard.R;

/**
 * 地图模块
 */
public class MapLocationActivity extends Activity  implements GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.map)
    MapView mapView;

    @Bind(R.id.img_back)
    ImageView backBtn;

    @Bind(R.id.txt_title)
    TextView titleView;

    @Bind(R.id.img_battery)
    ImageView batteryImg;

    @Bind(R.id.img_share)
    ImageView shareImg;

    @Bind(R.id.txt_trail)
    TextView trailTxt;

    @Bind(R.id.img_add)
    ImageView addImg;

    @Bind(R.id.txt_address)
    TextView mAddressText;

    @Bind(R.id.txt_time_type)
    TextView mTimeTypeText;

    @Bind(R.id.map_toggle)
    ToggleButton mapToggle;

    /**
     * Set only once, in initMap, which leaves an existing map and its markers untouched.
     */
    AMap map;
    private Marker addressMarker;
    private GeocodeSearch geocodeSearch;
    private String address;
    private ProgressDialog progressDialog = null;
    Marker locationMarker;
    /**
     * onRegeocodeSearched places locationMarker from this field, not from the query. Whoever calls
     * reverseGeocode must therefore have stored the same point here first.
     */
    LatLonPoint point = null;
    private Bitmap bitmap;

    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    Handler handler = new MapLocationHandler(this);


    StringBuilder builder;

    private DeviceStatusWindow statusWindow;
    /**
     * Handed as-is to the status window in clickBattery.
     */
    DeviceVO device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);

        titleView.setText("实时监控");
        addImg.setVisibility(View.GONE);
        trailTxt.setVisibility(View.VISIBLE);

        //设置分享内容
        shareService.a("您已获得1小时的授权，来查看孩子的实时位置"+ApiClient.getBaseUrl()+"place/"+SCardApplication.getInstance().getSelectedDevice().getId()+"?share=true");

        shareService.c().b(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT,SHARE_MEDIA.WEIXIN_CIRCLE);
        new com.umeng.socialize.sso.j().i();
        new com.umeng.socialize.sso.m(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY").i();
        /**设置微信分享**/
        new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").i();


        // The MapView must get its onCreate with the saved state before initMap calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);

        initMap();

    }

    /**
     * 初始化地图
     */
    private void initMap() {

        // This guard keeps the markers and the map-type listener from being added twice. The
        // geocoder and the dialog below are rebuilt on every call.
        if (map == null){
            map = mapView.getMap();
            // Both markers use the same icon and are added without a position, so they are moved
            // only when a geocode result arrives.
            addressMarker = map.addMarker(new MarkerOptions().icon((BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_location_marker)))));
            locationMarker = map.addMarker(new MarkerOptions().icon((BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_location_marker)))));
            // The built-in zoom buttons are hidden because img_zoomin and img_zoomout drive the
            // camera instead.
            map.getUiSettings().setZoomControlsEnabled(false);
            mapToggle.setOnCheckedChangeListener(new MapTypeCheckListener(this));
        }

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        progressDialog = new ProgressDialog(this);

        // Runs last, so the geocoder and dialog exist before any server response can use them.
        loadPlace();
    }

    /**
     * This lifecycle method and the ones below pass each event on to mapView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // After unbind every bound view field is null.
        ButterKnife.unbind(this);
    }

    /**
     * 显示进度条对话框
     */
    public void showProgress() {
        // progressDialog is created in initMap, so this method must not run before initMap.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在获取地址");
        progressDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissProgress() {
        // The null check lets this run even before initMap has created the dialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 根据地址搜索坐标
     * @param name 地址
     */
    public void searchAddress(String name){
        showProgress();
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name, "010");
        // The call is asynchronous, and onGeocodeSearched later receives the result and closes the
        // spinner.
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 根据坐标搜地址
     * @param point 坐标
     */
    public void reverseGeocode(LatLonPoint point){
        showProgress();
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");// 设置异步逆地理编码请求
        // The answer arrives in onRegeocodeSearched, which reads the point field rather than this
        // parameter.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // The spinner is closed first so that every outcome below hides it. rCode 0 counts as
        // success, while 27 and 32 get their own messages. Any other code is appended to the
        // generic text, so 30 shows error_other followed by 30.
        dismissProgress();
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used. The local variable shadows the field, which is why
                // this.address is written in full below.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateUtil.toLatLng(address.getLatLonPoint()), 15));
                addressMarker.setPosition(CoordinateUtil.toLatLng(address.getLatLonPoint()));
                this.address = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                ToastUtil.show(this, this.address);
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, getString(R.string.error_other) + rCode);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissProgress();
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Appending "附近" marks the text as approximate. A formatted address of null falls
                // through to no_result.
                address = result.getRegeocodeAddress().getFormatAddress() + "附近";

                // Zooms to level 15 on the stored point and moves locationMarker there.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateUtil.toLatLng(point), 15));
                locationMarker.setPosition(CoordinateUtil.toLatLng(point));

                mAddressText.setText(address);
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, getString(R.string.error_other) + rCode);
        }
    }

    ////////////////////////事件///////////////////////////

    @OnClick(R.id.img_zoomin)
    void clickZoomIn(View view){
        // moveCamera jumps straight to the new zoom, unlike the animated moves after geocoding.
        map.moveCamera(CameraUpdateFactory.zoomIn());
    }

    @OnClick(R.id.img_zoomout)
    void clickZoomOut(View view){
        map.moveCamera(CameraUpdateFactory.zoomOut());
    }

    @OnClick(R.id.img_navigation)
    void clickNavigation(View view){
        // The two labels are the choices shown, and the listener receives the tap on one of them.
        DialogUtil.showList(this, "选择导航工具", new String[]{"高德地图", "百度地图"}, new MapDialogClickListener(MapLocationActivity.this));
    }

    @OnClick(R.id.img_phone)
    void clickPhone(View view){
        // The selected device's number is shown in the confirm dialog and passed to
        // CallPhoneAction for the dial button.
        final String phone = SCardApplication.getInstance().getSelectedDevice().getPhone();
        DialogUtil.showConfirmDialog(this, getString(R.string.alert), phone, getString(R.string.dial), getString(R.string.cancel), new CallPhoneAction(this, phone));
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.txt_trail)
    void clickTrail(View view) {
        startActivity(new Intent(this, TrailActivity.class));
    }

    @OnClick(R.id.img_location)
    void clickLocation(View view){
        // Asks the server for the place again through the same path as start-up.
        loadPlace();
    }

    @OnClick(R.id.img_share)
    void clickShare(View view) {
        // Posts allowShare=1 to the same place endpoint that loadPlace reads. The share text
        // itself was set in onCreate.
        RequestParams params = new RequestParams();
        params.put("allowShare", 1);
        ApiClient.post("api/device/" + SCardApplication.getInstance().getSelectedDevice().getId() + "/place", params, new ShareResponseHandler(this));
    }

    @OnClick(R.id.img_battery)
    void clickBattery(View view){
        // The window is created on first use and then reused, and it shows whatever device
        // currently holds.
        if (statusWindow == null){
            statusWindow = new DeviceStatusWindow(this);
        }

        statusWindow.show(getWindow().getDecorView(), device);
    }




    private void loadPlace() {
        // The device id comes from the application's selected device, and
        // GpsLocationResponseHandler handles the reply.
        ApiClient.get("api/device/" + SCardApplication.getInstance().getSelectedDevice().getId() + "/place", null, new GpsLocationResponseHandler(this));
    }

    /**
     * Closes any open spinner, then GETs the device record for DeviceBatteryResponseHandler.
     * showDialog is not read here.
     */
    void refreshDevice(boolean showDialog) {
        dismissProgress();
        ApiClient.get("api/device/" + SCardApplication.getInstance().getSelectedDevice().getId(), null, new DeviceBatteryResponseHandler(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the status window when the activity stops so that it does not stay on screen.
        if (statusWindow != null && statusWindow.isShowing()) {
            statusWindow.dismiss();
        }
    }

    /**
     * @param context 当前要截屏的Activity
     */
    static Bitmap captureScreen(Activity context) {
        // Reads the decor view's drawing cache and crops off the top of the window down to the
        // visible frame's top edge. With a display height of 1920 and frame.top of 75, the result
        // is the display width by 1845, taken from y = 75.
        View cv = context.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);
        // 获取屏幕长和高
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        // 去掉状态栏
        Bitmap bmp1 = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height - statusBarHeight);
        // The crop is taken before the cache is destroyed.
        cv.destroyDrawingCache();
        return bmp1;
    }
}
