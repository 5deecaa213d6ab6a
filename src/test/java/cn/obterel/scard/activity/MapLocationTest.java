/*
 * Checks the map screen against the test server inherited from ServerTestBase. Each test logs in,
 * opens the screen and waits until both the address and the device have loaded. Some tests then
 * edit the server's first device to change later replies. Others act through buttons, dialogs,
 * popups and started intents. The last test compares the app's coordinate conversion with the map
 * library's own converter.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.util.CoordinateConverter;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.GeoCoordinate;

import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhongdoukeji.Scard.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Locale;

public class MapLocationTest extends ServerTestBase {
    private MapLocationActivity map;

    @Before
    public void login() throws Exception {
        // Map network access is turned off before the account logs in.
        MapsInitializer.setNetworkEnable(false);
        loginAs("13800000001");
    }

    private JsonObject device() {
        // The first device in the server's data; edits to this object change what later requests
        // return.
        return server.data.getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    /** Opens the map as the Parent tab does and waits for the place and the card. */
    private MapLocationActivity open() throws Exception {
        map = Robolectric.buildActivity(MapLocationActivity.class, new Intent()).setup().get();
        // Both values arrive after setup, so both are awaited.
        assertTrue(waitFor(() -> map.mAddressText.length() > 0 && map.device != null));
        return map;
    }

    private String timeType() {
        return map.mTimeTypeText.getText().toString();
    }

    private int batteryIcon() {
        // Icons are compared by the drawable resource the shadow says they were created from.
        return shadowOf(map.batteryImg.getDrawable()).getCreatedFromResId();
    }

    private int centreColour(int id) {
        // Reads the centre pixel of an image view's bitmap; real pixels need the native graphics
        // mode the test using it requests.
        Bitmap icon = ((BitmapDrawable) ((ImageView) map.findViewById(id)).getDrawable()).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarsBackAndShareLookDifferent() throws Exception {
        open();
        assertNotEquals(centreColour(R.id.img_back), centreColour(R.id.img_share));
    }

    @Test
    public void showsThePlaceItsTimeAndTheBatteryAndReloads() throws Exception {
        open();
        GeoCoordinate p = CoordinateConverter.convert(39.90733, 116.39135);
        // The raw fix is converted before display. With no address found, the text is the
        // converted latitude and longitude to six decimals plus a nearby suffix, and the marker
        // sits at the same point.
        assertEquals(String.format(Locale.US, "%.6f,%.6f附近", p.getLatitude(), p.getLongitude()),
                map.mAddressText.getText().toString());
        LatLng marker = map.locationMarker.getPosition();
        assertEquals(p.getLatitude(), marker.latitude, 1e-6);
        assertEquals(p.getLongitude(), marker.longitude, 1e-6);
        // The label is the fix time in MM-dd HH:mm plus the GPS tag. The card's battery of 76 lies
        // in the 68 to 84 band, hence icon 5.
        String time = DialogUtil.formatDate(new Date(1700000000000L), "MM-dd HH:mm");
        assertEquals(time + "(GPS)", timeType());
        assertEquals(View.VISIBLE, map.batteryImg.getVisibility());
        assertEquals(R.drawable.icon_battery_5, batteryIcon());

        // The locate button reloads; an offline card marks the fix type, or a time without one.
        device().addProperty("online", false);
        // The array holds longitude and latitude times a million, so 121400000 and 31200000 become
        // 121.4 and 31.2. This is why the marker is compared with the conversion of (31.2, 121.4).
        device().add("place", JsonParser.parseString("{\"location\":[121400000,31200000],\"upTime\":1700000000000,\"type\":2}"));
        map.findViewById(R.id.img_location).performClick();
        assertTrue(waitFor(() -> timeType().equals(time + "(基站/离线)")));
        GeoCoordinate q = CoordinateConverter.convert(31.2, 121.4);
        assertEquals(q.getLatitude(), map.locationMarker.getPosition().latitude, 1e-6);
        device().getAsJsonObject("place").addProperty("type", 9);
        map.findViewById(R.id.img_location).performClick();
        assertTrue(waitFor(() -> timeType().equals(time + "(离线)")));
    }

    @Test
    public void aFailedPlaceRequestSaysSo() throws Exception {
        // An unknown session cookie makes the place request fail, and the screen reports it in a
        // toast; open is not used since no place arrives.
        app.setCookie("SCARDSID=none");
        Robolectric.buildActivity(MapLocationActivity.class, new Intent()).setup();
        assertTrue(waitFor(() -> "获取GPS数据失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void batteryBands() throws Exception {
        open();
        // Each pair holds a battery value and its expected icon number. The bands are 0 to 16, 17
        // to 33, 34 to 50, 51 to 67, 68 to 84 and 85 to 100, so 50 gives icon 3 and 51 gives icon
        // 4. icons[0] is padding so that the band number indexes the array.
        int[][] bands = {{0, 1}, {16, 1}, {17, 2}, {33, 2}, {34, 3}, {50, 3}, {51, 4}, {67, 4}, {68, 5},
                {84, 5}, {85, 6}, {100, 6}};
        int[] icons = {0, R.drawable.icon_battery_1, R.drawable.icon_battery_2, R.drawable.icon_battery_3,
                R.drawable.icon_battery_4, R.drawable.icon_battery_5, R.drawable.icon_battery_6};
        for (int[] band : bands) {
            // The handler gets a reply body directly, bypassing the server, with the battery as a
            // string.
            new DeviceBatteryResponseHandler(map).onSuccess(200, null, "{\"battery\":\"" + band[0] + "\",\"online\":true}");
            assertEquals("battery " + band[0], icons[band[1]], batteryIcon());
        }
    }

    @Test
    public void zoomAndMapType() throws Exception {
        open();
        float zoom = map.map.getCameraPosition().zoom;
        // Each zoom button moves the camera by one level; idling between the clicks runs the first
        // click's looper work before the second.
        map.findViewById(R.id.img_zoomin).performClick();
        assertEquals(zoom + 1, map.map.getCameraPosition().zoom, 0.01);
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.img_zoomout).performClick();
        assertEquals(zoom, map.map.getCameraPosition().zoom, 0.01);

        // The map starts at type 1, and the toggle alternates between types 1 and 2.
        assertEquals(1, map.map.getMapType());
        map.mapToggle.performClick();
        assertEquals(2, map.map.getMapType());
        map.mapToggle.performClick();
        assertEquals(1, map.map.getMapType());
    }

    @Test
    public void eachNavigationToolOpensThePositionInAMap() throws Exception {
        open();
        LatLng at = map.locationMarker.getPosition();
        // Both tools in the navigation list must start a view intent whose geo URI begins with the
        // marker's coordinates. The looper is idled before each round so the earlier dialog's work
        // has run.
        for (int tool = 0; tool < 2; tool++) {
            shadowOf(Looper.getMainLooper()).idle();
            map.findViewById(R.id.img_navigation).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(tool);
            Intent view = shadowOf(map).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("geo:" + at.latitude + "," + at.longitude));
        }
    }

    @Test
    public void phoneDialsTheCardAfterConfirming() throws Exception {
        open();
        // Calling asks first, showing the card's number; the positive button starts a call intent
        // to that number.
        map.findViewById(R.id.img_phone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13900000101", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000101", call.getDataString());
    }

    @Test
    public void batteryButtonShowsTheCardsState() throws Exception {
        open();
        // The battery icon opens a popup with the battery percentage, the online state and the
        // card's number.
        map.batteryImg.performClick();
        PopupWindow window = shadowOf(map.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        TextView state = window.getContentView().findViewById(R.id.map_status_state);
        assertEquals("电量 76%  在线\n号码 13900000101", state.getText().toString());
    }

    @Test
    public void shareAllowsTheLinkAndOpensTheShareChooser() throws Exception {
        open();
        map.shareImg.performClick();
        // The share link comes from a server request, so the chooser is awaited; it wraps a send
        // intent with the text and subject. Fetching the link afterwards returns 200, which shows
        // that the share granted access.
        assertTrue(waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = server.baseUrl() + "place/101?share=true";
        assertEquals("您已获得1小时的授权，来查看孩子的实时位置\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("学生卡位置分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("200", call("GET", "place/101?share=true", null, null)[0]);

        // A refused share shows the server's message.
        app.setCookie("SCARDSID=none");
        shadowOf(Looper.getMainLooper()).idle();
        map.shareImg.performClick();
        assertTrue(waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void trailOpensTheCardsTrackPage() throws Exception {
        open();
        // The trail button opens TrailActivity, whose web view loads the trail page of device 101
        // on the test server.
        map.trailTxt.performClick();
        Intent trail = shadowOf(map).getNextStartedActivity();
        assertEquals(TrailActivity.class.getName(), trail.getComponent().getClassName());
        TrailActivity page = Robolectric.buildActivity(TrailActivity.class, trail).setup().get();
        assertEquals(server.baseUrl() + "trail/101", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void conversionMatchesTheMapsOwnAndLeavesPointsOutsideChina() {
        // The map library's own GPS converter is the reference, and the app's converter must agree
        // within 1e-5 degrees.
        LatLng gcj = new com.amap.api.maps2d.CoordinateConverter()
                .from(com.amap.api.maps2d.CoordinateConverter.CoordType.GPS).coord(new LatLng(39.90733, 116.39135)).convert();
        GeoCoordinate p = CoordinateConverter.convert(39.90733, 116.39135);
        assertEquals(gcj.latitude, p.getLatitude(), 1e-5);
        assertEquals(gcj.longitude, p.getLongitude(), 1e-5);
        // A point outside China comes back unchanged, with a delta of zero.
        GeoCoordinate paris = CoordinateConverter.convert(48.8566, 2.3522);
        assertEquals(48.8566, paris.getLatitude(), 0);
        assertEquals(2.3522, paris.getLongitude(), 0);
    }
}
