/*
 * Picks the centre for an electronic fence in one of three ways: a keyword place search, the
 * baby's location, or a fix of this phone. Each way ends by handing a result code and extras back
 * to the caller and finishing. The search icon and the keyboard search action both pass a network
 * check and a non-empty keyword check before posting message 0 to a handler built with this
 * activity. A network-only AMap location request starts in initViews when no city name was passed
 * in, or when the my-location button is tapped. Result codes: 2 for baby location, 3 for a chosen
 * address, 4 for coordinates.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.util.CoordinateUtil;
import cn.obterel.scard.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zhongdoukeji.Scard.R;

import java.util.List;

public class ElectronicFenceSearchActivity extends Activity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, TextView.OnEditorActionListener,
        AMapLocationListener,AdapterView.OnItemClickListener {
    private String searchKeyword = "";
    /**
     * Built on each requestLocation call and torn down in onPause; null until the first request.
     */
    private LocationManagerProxy locationManager;
    private Double latitude;
    private Double longitude;
    private ProgressDialog progressDialog = null;
    private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
    @Bind(R.id.img_back) ImageView backBtn ;
    @Bind(R.id.search) EditText searchEdit;
    @Bind(R.id.img_search) ImageView imgSearch;
    @Bind(R.id.baby_location_center) Button babyLocationButton ;
    @Bind(R.id.my_location_center) Button myLocationButton;
    @Bind(R.id.search_result_list) ListView searchList;
    /**
     * onItemClick reads the tapped row by position, so this list must match the list rows index
     * for index.
     */
    List<String> searchResults;
    /**
     * Comes from the launching intent extra cityName, goes back with a chosen address, and is
     * overwritten with the city code after a location fix.
     */
    String cityName;


    private Handler handler = new ElectronicFenceSearchTextHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronicfence_poi);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // With no city name passed in, a location request starts at once, and its fix ends the
        // screen through onLocationChanged with result 4.
        cityName = getIntent().getStringExtra("cityName");
        if (TextUtils.isEmpty(cityName)) {
            requestLocation();
        }

        backBtn.setOnClickListener(this);
        babyLocationButton.setOnClickListener(this);
        myLocationButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchList.setOnItemClickListener(this);
        imgSearch.setOnClickListener(this);
    }

    private void requestLocation()
    {
        locationManager = LocationManagerProxy.getInstance(this);

        // GPS is off, so the fix comes from the lbs provider; updates are asked for at most every
        // 60 000 ms or 15 m, with this activity as listener.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back :
                // Leaves through the superclass back handling without calling setResult.
                super.onBackPressed();
                break;
            case R.id.img_search:
                // Each network-dependent action rechecks connectivity here; no active network, or
                // one that is unavailable, shows a toast and stops before any work.
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo == null || !networkInfo.isAvailable()) {
                    ToastUtil.show(ElectronicFenceSearchActivity.this, "网络异常,请检查网络连接");
                    return;
                }

                searchKeyword = CoordinateUtil.getTrimmedText(searchEdit);
                if("".equals(searchKeyword)){
                    ToastUtil.show(this, "请输入搜索关键字");
                    return;
                }else {
                    handler.sendEmptyMessage(0);
                }
                break;

            case R.id.baby_location_center :
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo == null || !networkInfo.isAvailable()) {
                    ToastUtil.show(ElectronicFenceSearchActivity.this, "网络异常,请检查网络连接");
                    return;
                }
                // Returns result code 2 with an intent that carries no extras, then closes.
                setResult(2,new Intent(ElectronicFenceSearchActivity.this, ElectronicFenceMapActivity.class));
                finish();
                break;
            case R.id.my_location_center:
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo == null || !networkInfo.isAvailable()) {
                    ToastUtil.show(ElectronicFenceSearchActivity.this, "网络异常,请检查网络连接");
                    return;
                }
                // The spinner stays up until onLocationChanged dismisses it, on success or error
                // alike.
                showProgressDialog();
                requestLocation();
                break;

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard search action, with the same checks as the search icon. It
        // returns true even when a check fails, which consumes the action. Any other action
        // returns false, so the editor keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isAvailable()) {
                ToastUtil.show(ElectronicFenceSearchActivity.this, "网络异常,请检查网络连接");
                return true;
            }
            searchKeyword = CoordinateUtil.getTrimmedText(searchEdit);
            if("".equals(searchKeyword)){
                ToastUtil.show(this, "请输入搜索关键字");
                return true;
            }else {
                handler.sendEmptyMessage(0);
            }
            return true;
        }
        return false;
    }


    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The address and the current cityName go back under result code 3.
        String address = searchResults.get(position);
        setResult(3, new Intent(ElectronicFenceSearchActivity.this, ElectronicFenceMapActivity.class).putExtra("searchAddress",address).putExtra("cityName",cityName));
        finish();

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location maps to -1; otherwise the code comes from the AMap exception, and 0
        // means success. The dialog is dismissed before the branch, so it closes on both outcomes.
        int errCode = aMapLocation == null ? -1 : aMapLocation.getAMapException().getErrorCode();
        dismissProgressDialog();
        if(aMapLocation != null && errCode ==0){
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            cityName = aMapLocation.getCityCode();
            setResult(4,new Intent(ElectronicFenceSearchActivity.this, ElectronicFenceMapActivity.class).putExtra("lat",latitude).putExtra("lon",longitude));
            finish();
        }else {
            // Code 27 shows the network-error string resource; any other code, including -1 for a
            // null location, is shown as a number.
            if (errCode == 27) {
                Toast.makeText(ElectronicFenceSearchActivity.this,
                        R.string.error_network, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.show(ElectronicFenceSearchActivity.this, "定位错误:"
                        + "错误码为" + errCode);
            }
        }

    }

    private void showProgressDialog() {
        // One dialog is reused across calls; it cannot be cancelled, so only dismissProgressDialog
        // closes it.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在定位：请稍等");
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this listener and destroys the proxy on every pause; a later request gets a
        // fresh instance in requestLocation.
        if(locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }

    }
}
