/*
 * Tests the safe-area screens against the stub server. ElectronicFenceActivity lists a card's
 * areas, ElectronicFenceMapActivity adds or edits one around a map centre, and
 * ElectronicFenceSearchActivity picks a place to centre on. The areas live in the safeareas array
 * of the first seeded device, and tests edit that array directly to change what the next request
 * returns. The search screen answers the map through activity results: code 3 with a
 * searchAddress, 2 for the card's place, and 4 with lat and lon from the phone. Phone fixes come
 * from the shadowed LocationManager and are compared after CoordinateConverter.convert, as the
 * map's centre is.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.util.CoordinateConverter;
import cn.obterel.scard.util.GeoCoordinate;

import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhongdoukeji.Scard.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ElectronicFenceTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        // Map network access is turned off before any map screen is built.
        MapsInitializer.setNetworkEnable(false);
        loginAs("13800000001");
    }

    private JsonObject device() {
        return server.data.getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    private JsonArray areas() {
        return device().getAsJsonArray("safeareas");
    }

    private static JsonObject area(int id, String name) {
        // Builds an area in the shape the server stores, with radius 300 and status 1; only id and
        // name vary.
        return JsonParser.parseString("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"address\":\"a\",\"lng\":\"121.4\",\"lat\":\"31.2\",\"radius\":300,\"status\":1}").getAsJsonObject();
    }

    private ActivityController<ElectronicFenceActivity> openList() {
        return Robolectric.buildActivity(ElectronicFenceActivity.class, new Intent()).setup();
    }

    private static boolean near(LatLng p, double lat, double lng) {
        // Coordinates match within 1e-6 degrees; a null centre never matches, so waitFor keeps
        // polling.
        return p != null && Math.abs(p.latitude - lat) < 1e-6 && Math.abs(p.longitude - lng) < 1e-6;
    }

    private static void setPhoneFix(double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is given a last known fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void listShowsTheAreasAndReloadsOnReturn() throws Exception {
        ActivityController<ElectronicFenceActivity> controller = openList();
        ElectronicFenceActivity list = controller.get();
        assertTrue(waitFor(() -> list.listView.getAdapter() != null));
        // The loading view is hidden once the list is shown.
        assertEquals(View.GONE, list.loadingView.getVisibility());
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("学校", ((TextView) row.findViewById(R.id.fence_item_name)).getText().toString());
        assertEquals("半径500米", ((TextView) row.findViewById(R.id.fence_item_radius)).getText().toString());

        // Below five areas the add button opens the map without extras; at five it refuses.
        list.addBtn.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ElectronicFenceMapActivity.class.getName(), add.getComponent().getClassName());
        // No areaid extra means the map opens to add a new area.
        assertFalse(add.hasExtra("areaid"));
        for (int id = 2; id <= 5; id++) {
            // Four more areas bring the server's count to five, the limit.
            areas().add(area(id, "区域" + id));
        }
        // Coming back to the screen starts the reload; start and resume only follow after the
        // check below.
        controller.pause().stop().restart();
        // while it reloads, the list shows only rows that a tap can still look up
        assertEquals(list.fenceAreas.size(), list.listView.getAdapter().getCount());
        controller.start().resume();
        // Once five areas are shown, add refuses with a toast and starts nothing.
        assertTrue(waitFor(() -> list.listView.getAdapter().getCount() == 5));
        list.addBtn.performClick();
        assertEquals("最多添加5个围栏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anEmptyListShowsTheAddHint() throws Exception {
        // Replaces the seeded areas with an empty array.
        device().add("safeareas", new JsonArray());
        ElectronicFenceActivity list = openList().get();
        assertTrue(waitFor(() -> list.listView.getAdapter() != null));
        assertEquals(0, list.listView.getAdapter().getCount());
        assertEquals("请点击右上角添加按钮添加围栏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listFailureShowsTheServersMessageOrTheNetworkToast() throws Exception {
        // An unknown device id makes the server refuse, and its message is toasted.
        app.getUserVO().setSelectedDeviceId(999);
        openList();
        assertTrue(waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast())));

        // With the server stopped the request fails at the network level, and a fixed toast is
        // shown instead of a server message.
        server.stop();
        openList();
        assertTrue(waitFor(() -> "网络异常，请检查网络后退出重试".equals(ShadowToast.getTextOfLatestToast())));
        server = new backend.StubServer(backend.StubServer.SEED);
        server.start();
    }

    @Test
    public void longPressDeletesTheAreaAfterConfirming() throws Exception {
        areas().add(area(2, "公园"));
        ElectronicFenceActivity list = openList().get();
        assertTrue(waitFor(() -> list.listView.getAdapter() != null));
        ListView lv = list.listView;
        // The long-click listener is called directly for row 0, with no view.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定删除吗？", shadowOf(dialog).getMessage().toString());
        // Confirming deletes the first area at the server, which leaves the one added above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 1));
        assertEquals(1, areas().size());
        assertEquals("公园", areas().get(0).getAsJsonObject().get("name").getAsString());

        // An area the server no longer has: its message shows and the row stays.
        areas().remove(0);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "围栏不存在".equals(ShadowToast.getTextOfLatestToast())));
        // A failed delete leaves the row in place.
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void addPutsANewAreaAroundTheDevice() throws Exception {
        ElectronicFenceMapActivity map = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        // The expected centre is the seeded device place after conversion.
        GeoCoordinate device = CoordinateConverter.convert(39.90733, 116.39135);
        // Both the centre and the address lookup must be in before saving.
        assertTrue(waitFor(() -> near(map.centre, device.getLatitude(), device.getLongitude()) && map.address != null));
        map.nameEdit.setText("家");
        map.radiusEdit.setText("200");
        map.locationAdd.performClick();
        assertTrue(waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        // The add button stays disabled after a success.
        assertFalse(map.locationAdd.isEnabled());
        // The new area is appended after the seeded one, at index 1.
        JsonObject added = areas().get(1).getAsJsonObject();
        assertEquals("家", added.get("name").getAsString());
        assertEquals(200, added.get("radius").getAsInt());
        // It is stored at the converted coordinates, not the raw device place.
        assertEquals(device.getLatitude(), added.get("lat").getAsDouble(), 1e-6);
        assertEquals(device.getLongitude(), added.get("lng").getAsDouble(), 1e-6);
        assertEquals(map.address, added.get("address").getAsString());
        // The screen closes within a second after success, so one second of looper time reaches
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(map.isFinishing());
    }

    @Test
    public void aRowTapEditsThatArea() throws Exception {
        ElectronicFenceActivity list = openList().get();
        assertTrue(waitFor(() -> list.listView.getAdapter() != null));
        // Tapping row 0 starts the map with that area's fields as extras; lon is a string with six
        // decimals.
        list.listView.performItemClick(null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("116.403960", edit.getStringExtra("lon"));

        ElectronicFenceMapActivity map = Robolectric.buildActivity(ElectronicFenceMapActivity.class, edit).setup().get();
        assertEquals("学校", map.nameEdit.getText().toString());
        // When editing, the centre is the area's stored coordinates as passed, with no conversion.
        assertTrue(near(map.centre, 39.91023, 116.40396));
        map.nameEdit.setText("新学校");
        map.locationAdd.performClick();
        assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, areas().size());
        assertEquals("新学校", areas().get(0).getAsJsonObject().get("name").getAsString());
        // Unchanged fields keep their values, so the radius stays 500, and no area is added.
        assertEquals(500, areas().get(0).getAsJsonObject().get("radius").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(map.isFinishing());
    }

    @Test
    public void withoutADevicePlaceTheMapUsesThePhonesFix() throws Exception {
        // With no device place the map falls back to the phone's last fix.
        device().remove("place");
        setPhoneFix(31.2, 121.4);
        GeoCoordinate phone = CoordinateConverter.convert(31.2, 121.4);
        ElectronicFenceMapActivity map = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> near(map.centre, phone.getLatitude(), phone.getLongitude())));

        // A place request the server refuses also falls back to the phone.
        app.getUserVO().setSelectedDeviceId(999);
        setPhoneFix(30.5, 114.3);
        GeoCoordinate otherPhone = CoordinateConverter.convert(30.5, 114.3);
        ElectronicFenceMapActivity other = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> near(other.centre, otherPhone.getLatitude(), otherPhone.getLongitude())));
        assertEquals("获取宝贝位置失败,将使用手机定位", ShadowToast.getTextOfLatestToast());

        // So does a place without its location.
        app.getUserVO().setSelectedDeviceId(101);
        // A place with only upTime and no coordinates.
        device().add("place", JsonParser.parseString("{\"upTime\":1700000000000}"));
        ElectronicFenceMapActivity third = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        // The centre is still at the second fix, the last one set.
        assertTrue(waitFor(() -> near(third.centre, otherPhone.getLatitude(), otherPhone.getLongitude())));
    }

    @Test
    public void saveShowsTheServersMessage() throws Exception {
        ElectronicFenceMapActivity map = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> map.centre != null));
        // Saving with an empty name shows the server's message about the missing name, keeps add
        // enabled and stores nothing.
        map.locationAdd.performClick();
        assertTrue(waitFor(() -> "缺少参数name".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(map.locationAdd.isEnabled());
        assertEquals(1, areas().size());
    }

    @Test
    public void theMapTakesEachSearchResult() throws Exception {
        ElectronicFenceMapActivity map = Robolectric.buildActivity(ElectronicFenceMapActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> map.address != null));
        map.findViewById(R.id.fence_search).performClick();
        Intent search = shadowOf(map).getNextStartedActivityForResult().intent;
        // The map passes its cityName on to the search screen.
        assertEquals(map.cityName, search.getStringExtra("cityName"));
        LatLng device = map.devicePosition;

        // Result 3 with a "lat,lng" string moves the centre to those coordinates.
        shadowOf(map).receiveResult(search, 3, new Intent().putExtra("searchAddress", "31.230000,121.470000"));
        assertTrue(waitFor(() -> near(map.centre, 31.23, 121.47)));
        // Result 2 goes back to the device position recorded before.
        shadowOf(map).receiveResult(search, 2, new Intent());
        assertTrue(waitFor(() -> near(map.centre, device.latitude, device.longitude)));
        // Result 4 carries lat and lon as doubles, which are used as given.
        shadowOf(map).receiveResult(search, 4, new Intent().putExtra("lat", 22.5).putExtra("lon", 114.1));
        assertTrue(waitFor(() -> near(map.centre, 22.5, 114.1)));
        // A plain place name ends in the not-found toast.
        shadowOf(map).receiveResult(search, 3, new Intent().putExtra("searchAddress", "人民公园"));
        assertTrue(waitFor(() -> "没有找到该地址".equals(ShadowToast.getTextOfLatestToast())));
    }

    private ElectronicFenceSearchActivity openSearch() {
        return Robolectric.buildActivity(ElectronicFenceSearchActivity.class,
                new Intent().putExtra("cityName", "39,116")).setup().get();
    }

    @Test
    public void searchReturnsATipTheDeviceOrThePhonesFix() throws Exception {
        ElectronicFenceSearchActivity search = openSearch();
        search.searchEdit.setText(" 人民公园 ");
        search.imgSearch.performClick();
        assertTrue(waitFor(() -> search.searchList.getAdapter() != null));
        search.searchList.performItemClick(null, 0, 0);
        // A tapped tip returns code 3 with the trimmed keyword and the cityName that came in.
        assertEquals(3, shadowOf(search).getResultCode());
        assertEquals("人民公园", shadowOf(search).getResultIntent().getStringExtra("searchAddress"));
        assertEquals("39,116", shadowOf(search).getResultIntent().getStringExtra("cityName"));

        ElectronicFenceSearchActivity baby = openSearch();
        // The baby button returns code 2 at once and closes.
        baby.babyLocationButton.performClick();
        assertEquals(2, shadowOf(baby).getResultCode());
        assertTrue(baby.isFinishing());

        ElectronicFenceSearchActivity mine = openSearch();
        mine.myLocationButton.performClick();
        // With no phone fix yet, locating fails with an error toast and the screen stays open.
        assertTrue(waitFor(() -> "定位错误:错误码为12".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(mine.isFinishing());
        // Once a fix exists, the next tap returns code 4 and closes.
        setPhoneFix(31.2, 121.4);
        mine.myLocationButton.performClick();
        assertTrue(waitFor(mine::isFinishing));
        assertEquals(4, shadowOf(mine).getResultCode());
        // the phone's GPS fix comes back as a map point, some hundred metres off the raw fix
        GeoCoordinate phone = CoordinateConverter.convert(31.2, 121.4);
        // The converted longitude differs from the raw one by more than 1e-3 degrees, so a
        // matching result proves the conversion ran.
        assertTrue(Math.abs(phone.getLongitude() - 121.4) > 1e-3);
        assertEquals(phone.getLatitude(), shadowOf(mine).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(phone.getLongitude(), shadowOf(mine).getResultIntent().getDoubleExtra("lon", 0), 1e-9);
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndNoNetwork() throws Exception {
        ElectronicFenceSearchActivity search = openSearch();
        // A keyword made only of spaces counts as empty.
        search.searchEdit.setText("  ");
        search.imgSearch.performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the baby button is refused with a toast and the screen stays
        // open.
        shadowOf(cm).setActiveNetworkInfo(null);
        search.babyLocationButton.performClick();
        assertEquals("网络异常,请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
    }
}
