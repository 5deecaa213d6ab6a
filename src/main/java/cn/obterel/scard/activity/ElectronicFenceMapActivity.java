/*
 * Edits a fence area on a map. onCreate either centres on the area passed in the intent or asks
 * the server for the device's position through loadPlace, and ElectronicFenceMapPlaceHandler then
 * calls showDeviceLocation or startPhoneLocation. Every new centre goes through moveToPosition,
 * which moves the marker and circle and starts a reverse geocode whose answer fills address and
 * cityName for clickSave and the search screen. Results from ElectronicFenceSearchActivity arrive
 * in onActivityResult by result code. The MapView needs every activity lifecycle call passed on,
 * which the overrides at the end do.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.CoordinateConverter;
import cn.obterel.scard.util.CoordinateUtil;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.GeoCoordinate;
import cn.obterel.scard.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.Locale;

/**
 * Places a fence area on the map: a new one (started without extras) around the device's
 * position, or the list row's area (extras areaid, name, lon, lat, radius, status). The centre
 * can be picked in ElectronicFenceSearchActivity; the save button posts a new area or puts the
 * edited one. Areas keep their centre in map coordinates, as degree texts.
 */
public class ElectronicFenceMapActivity extends Activity implements GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener, TextWatcher {

    @Bind(R.id.map)
    MapView mapView;

    @Bind(R.id.fence_name)
    EditText nameEdit;

    @Bind(R.id.fence_radius)
    EditText radiusEdit;

    @Bind(R.id.fence_address)
    TextView addressText;

    @Bind(R.id.fence_save)
    Button locationAdd;

    /**
     * Taken from mapView in onCreate; zoom and camera moves go through it.
     */
    AMap map;
    private Marker centreMarker;
    private Circle circle;
    /**
     * Serves both lookups: an address to a point in onGeocodeSearched, and a point to an address
     * in onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Created on the first startPhoneLocation only; stays null otherwise, which onDestroy checks.
     */
    private LocationManagerProxy locationManager;
    private Dialog loading;
    /**
     * Receives message 4659 both when a device position arrives and when result code 2 finds the
     * position already known.
     */
    Handler locationHandler = new ElectronicFenceMapHandler(this);
    /** The device's last position in map coordinates, once the place request answered one. */
    LatLng devicePosition;
    int locationType;
    /**
     * The area's current centre; clickSave sends its coordinates only once it is set.
     */
    LatLng centre;
    /**
     * Filled only by a successful reverse geocode, so it stays null until one answers.
     */
    String address;
    /**
     * Set by the reverse geocode or by the phone's fix, then passed to the search screen to narrow
     * its lookups.
     */
    String cityName;
    long deviceId;
    /** Above 0 when an existing area is edited. */
    int areaId;
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fence_map);
        ButterKnife.bind(this);
        // Before getMap, and every lifecycle callback is passed on below.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        centreMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()));
        circle = map.addCircle(new CircleOptions().strokeWidth(2).strokeColor(0xff3d8be0).fillColor(0x403d8be0));
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        loading = DialogUtil.createLoadingDialog(this);
        deviceId = SCardApplication.getInstance().getUserVO().getSelectedDeviceId();

        Intent intent = getIntent();
        // A missing areaid gives 0, which means a new area; status defaults to 1 when not given.
        areaId = intent.getIntExtra("areaid", 0);
        status = intent.getIntExtra("status", 1);
        radiusEdit.addTextChangedListener(this);
        if (areaId > 0) {
            nameEdit.setText(intent.getStringExtra("name"));
            // A missing radius shows as "0".
            radiusEdit.setText(String.valueOf(intent.getIntExtra("radius", 0)));
            // The intent carries degree texts such as "30.25"; LatLng takes latitude first, then
            // longitude.
            moveToPosition(new LatLng(Double.valueOf(intent.getStringExtra("lat")),
                    Double.valueOf(intent.getStringExtra("lon"))));
        } else {
            loadPlace();
        }
    }

    /** Asks for the device's position; ElectronicFenceMapPlaceHandler shows it or falls back to the phone's. */
    void loadPlace() {
        // The loading dialog stays up until a place answer or a phone fix dismisses it.
        loading.show();
        ApiClient.get("api/device/" + deviceId + "/place", null, new ElectronicFenceMapPlaceHandler(this));
    }

    void dismissLoading() {
        loading.dismiss();
    }

    /** lat and lng are the device's GPS fix in millionths of a degree. */
    void showDeviceLocation(String lat, String lng) {
        // A lat text of "30123456" gives 30.123456 degrees before CoordinateConverter turns the
        // fix into map coordinates.
        GeoCoordinate point = CoordinateConverter.convert(Double.valueOf(lat) / 1E6, Double.valueOf(lng) / 1E6);
        devicePosition = new LatLng(point.getLatitude(), point.getLongitude());
        locationHandler.sendEmptyMessage(4659);
        dismissLoading();
    }

    /** Centres the area here and looks up the point's address. */
    void moveToPosition(LatLng position) {
        centre = position;
        // Zoom level 15 on every new centre, whatever zoom the user had chosen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        centreMarker.setPosition(position);
        circle.setCenter(position);
        // The circle takes the typed radius, or 0 when the field does not hold a whole number.
        circle.setRadius(getRadius());
        // The answer arrives later in onRegeocodeSearched; until then address keeps its old value.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(position.latitude, position.longitude), 200, "autonavi"));
    }

    /** The phone's network fix, when the device has no position. */
    void startPhoneLocation() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
        }
        // GPS is turned off, so the fix comes from the network provider only.
        locationManager.setGpsEnable(false);
        // Asks for updates every 60 * 1000 ms with a distance of 15, but onLocationChanged removes
        // them after the first answer.
        locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        dismissLoading();
        // Removing updates at once means only one fix is used per request.
        locationManager.removeUpdates(this);
        // A null location is reported as code -1; any code other than 0 only shows a toast and
        // leaves the map where it was.
        int errCode = location == null ? -1 : location.getAMapException().getErrorCode();
        if (errCode == 0) {
            cityName = location.getCityCode();
            moveToPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            ToastUtil.show(this, "定位错误:错误码为" + errCode);
        }
    }

    /**
     * Android's Location overload, required by the listener interface; only AMapLocation updates
     * are used.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed lookup keeps the previous address and city on screen and for saving.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
            address = result.getRegeocodeAddress().getFormatAddress();
            cityName = result.getRegeocodeAddress().getCityCode();
            addressText.setText(address);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 0 && result != null && result.getGeocodeAddressList() != null
                && result.getGeocodeAddressList().size() > 0) {
            // Only the first match is used when the address search returns several.
            moveToPosition(CoordinateUtil.toLatLng(result.getGeocodeAddressList().get(0).getLatLonPoint()));
        } else {
            ToastUtil.show(this, "没有找到该地址");
        }
    }

    /** Result codes of ElectronicFenceSearchActivity: 2 the device, 3 an address, 4 the phone's fix. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled search, changes nothing.
        switch (resultCode) {
            case 2:
                // A known device position is shown at once; otherwise the server is asked again.
                if (devicePosition != null) {
                    locationHandler.sendEmptyMessage(4659);
                } else {
                    loadPlace();
                }
                break;
            case 3:
                // The city narrows the search; the answer comes back in onGeocodeSearched.
                geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(data.getStringExtra("searchAddress"),
                        data.getStringExtra("cityName")));
                break;
            case 4:
                // A missing coordinate reads as 0.
                moveToPosition(new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0)));
                break;
        }
    }

    private int getRadius() {
        try {
            // A blank, non-numeric or out-of-range text such as "99999999999" gives 0; "500" gives
            // 500.
            return Integer.parseInt(CoordinateUtil.getTrimmedText(radiusEdit));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Redraws the circle after each edit, so typing "50" shows 5 and then 50.
        circle.setRadius(getRadius());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Posts a new area or puts the edited one; the server checks the values. */
    void clickSave(View v) {
        loading.show();
        RequestParams params = new RequestParams();
        params.put("name", CoordinateUtil.getTrimmedText(nameEdit));
        params.put("address", address);
        if (centre != null) {
            // Six decimals in Locale.US keep a dot as the separator whatever the phone's locale;
            // 120.1234567 is sent as "120.123457".
            params.put("lng", String.format(Locale.US, "%.6f", centre.longitude));
            params.put("lat", String.format(Locale.US, "%.6f", centre.latitude));
        }
        // The radius is sent as typed text, not the parsed value used for the circle.
        params.put("radius", CoordinateUtil.getTrimmedText(radiusEdit));
        params.put("status", status);
        String path = "api/device/" + deviceId + "/safearea";
        // An edited area is sent to its own path with areaid also in the body; a new one is posted
        // to the list path.
        if (areaId > 0) {
            params.put("areaid", areaId);
            ApiClient.put(path + "/" + areaId, params, new ElectronicFenceMapSaveHandler(this));
        } else {
            ApiClient.post(path, params, new ElectronicFenceMapAddHandler(this));
        }
    }

    void clickBack(View v) {
        finish();
    }

    void clickSearch(View v) {
        // Request code 1; the search screen's choice comes back as a result code handled in
        // onActivityResult.
        startActivityForResult(new Intent(this, ElectronicFenceSearchActivity.class).putExtra("cityName", cityName), 1);
    }

    void clickZoomIn(View v) {
        map.moveCamera(CameraUpdateFactory.zoomIn());
    }

    void clickZoomOut(View v) {
        map.moveCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive each lifecycle call to start and stop drawing.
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
        // Lets the MapView keep its state across a restart; onCreate hands the same bundle back to
        // it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases location updates only if startPhoneLocation ever created the manager.
        if (locationManager != null) {
            locationManager.destroy();
        }
        mapView.onDestroy();
        // Clears the bound view fields set by ElectronicFenceMapActivity$$ViewBinder.
        ButterKnife.unbind(this);
    }
}
