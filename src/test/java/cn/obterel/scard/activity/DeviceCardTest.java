/*
 * Tests MyCardVipActivity, the list of cards bound to the logged-in user, against the stub server.
 * It covers listing and storing cards, binding through the web page, switching the current card,
 * unbinding, resetting, and the offers shown for a fake card. Screens open through open, which
 * waits until the list view has laid out one row per expected card. Clicks go through click, which
 * idles the main looper so the debounced listeners take the next click, and menus are driven
 * through the latest AlertDialog. Server state is checked by reading server.data directly or by
 * calling the API with the app's cookie.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.StubServer;
import cn.obterel.scard.ServerTestBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceCardTest extends ServerTestBase {

    private MyCardVipActivity open(String phone, int cards) throws Exception {
        loginAs(phone);
        MyCardVipActivity a = Robolectric.buildActivity(MyCardVipActivity.class).setup().get();
        // Waits for the rows to be laid out, so that row lookups by position work afterwards.
        assertTrue(waitFor(() -> a.listView.getChildCount() == cards));
        return a;
    }

    /** Clicks, then runs the main looper: the debounced listeners take the next click only after that. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MyCardVipActivity a, int row, int id) {
        click(a.listView.getChildAt(row).findViewById(id));
    }

    private static AlertDialog chooseItem(int index) {
        // Picks an entry of the latest list dialog; idling lets the choice open any follow-up
        // dialog, which is then returned.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void accept(AlertDialog dialog) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private JsonObject device(String id) {
        // Reads the device entry held in the stub server's data, so the changes made by requests
        // show up.
        return StubServer.findBy(server.data.getAsJsonArray("devices"), "id", id);
    }

    @Test
    public void listShowsAndStoresTheCards() throws Exception {
        loginAs("13800000001");
        // Clearing the stored devices makes the later length check prove the screen stored them
        // again.
        app.setDevices(null);
        MyCardVipActivity a = Robolectric.buildActivity(MyCardVipActivity.class).setup().get();
        assertTrue(waitFor(() -> a.listView.getChildCount() == 2));
        View first = a.listView.getChildAt(0);
        assertEquals("小明的学生卡", ((TextView) first.findViewById(R.id.device_card_name)).getText().toString());
        // The first card is the selected one, so only its current marker is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.device_card_current).getVisibility());
        assertEquals(View.INVISIBLE, a.listView.getChildAt(1).findViewById(R.id.device_card_current).getVisibility());
        assertEquals(2, app.getDevices().length);

        // Leaving before the list arrives still stores it.
        app.setDevices(null);
        // The request begun during create must still store its answer after the screen is
        // destroyed.
        Robolectric.buildActivity(MyCardVipActivity.class).create().destroy();
        assertTrue(waitFor(() -> app.getDevices() != null));
    }

    @Test
    public void bindingThroughThePageReloadsAndSelectsTheOnlyCard() throws Exception {
        loginAs("13800000002");
        // Deleting card 101 through the API leaves this user with no card, so the stored devices
        // become null.
        call("DELETE", "api/device/101", null, app.getCookie());
        MyCardVipActivity a = Robolectric.buildActivity(MyCardVipActivity.class).setup().get();
        assertTrue(waitFor(() -> app.getDevices() == null));

        click(a.addBtn);
        Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "device/add", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("绑定设备", web.titleView.getText().toString());
        // The bind form is posted directly, as the page would submit it, and the stub server binds
        // the new card.
        assertEquals("200", call("POST", "device/add", "imei=860000000000201&regCode=5678", app.getCookie())[0]);
        click(web.backBtn);
        // Back on the bind page gives this result code, and the same code is fed to the list
        // screen below.
        assertEquals(982037, shadowOf(web).getResultCode());

        shadowOf(a).receiveResult(page, 982037, null);
        assertTrue(waitFor(() -> a.listView.getChildCount() == 1));
        // The only card, 103, becomes the selected one.
        assertEquals(103, app.getUserVO().getSelectedDeviceId());
        assertEquals("新学生卡", app.getDevices()[0].getDeviceName());
        // the first card is the current one at the server too
        JsonObject user = JsonParser.parseString(call("GET", "api/user", null, app.getCookie())[1]).getAsJsonObject();
        assertEquals("103", StubServer.str(user, "selectedDeviceId"));
        assertEquals(View.VISIBLE, a.listView.getChildAt(0).findViewById(R.id.device_card_current).getVisibility());
    }

    @Test
    public void tappingACardMakesItTheCurrentOne() throws Exception {
        MyCardVipActivity a = open("13800000001", 2);
        click(a, 1, R.id.device_card_layout);
        // The wait covers the round trip that selects card 102.
        assertTrue(waitFor(() -> app.getUserVO().getSelectedDeviceId() == 102));
        assertEquals("已切换为 小红的学生卡", ShadowToast.getTextOfLatestToast());
        // The first user in the stub data is this user; the server now holds 102 as their
        // selection.
        assertEquals("102", StubServer.str(server.data.getAsJsonArray("users").get(0).getAsJsonObject(), "selectedDeviceId"));
        assertEquals(View.VISIBLE, a.listView.getChildAt(1).findViewById(R.id.device_card_current).getVisibility());
        assertEquals(View.INVISIBLE, a.listView.getChildAt(0).findViewById(R.id.device_card_current).getVisibility());
    }

    @Test
    public void unbindAsksFirstThenRemovesTheCard() throws Exception {
        MyCardVipActivity a = open("13800000001", 2);
        click(a, 0, R.id.device_card_options);
        // Option 1 of the card menu opens an unbind confirmation; its negative button leaves the
        // card's three followers in place.
        AlertDialog confirm = chooseItem(1);
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, device("101").getAsJsonArray("followers").size());

        click(a, 0, R.id.device_card_options);
        // Accepting it unbinds: the list drops to one row and the device's followers go from 3 to
        // 2.
        accept(chooseItem(1));
        assertTrue(waitFor(() -> a.listView.getChildCount() == 1));
        assertEquals("已成功解绑 小明的学生卡", ShadowToast.getTextOfLatestToast());
        assertEquals(2, device("101").getAsJsonArray("followers").size());
        assertEquals(1, app.getDevices().length);
        // the unbound card was the current one: the reopened list marks none, and a tap switches
        MyCardVipActivity again = Robolectric.buildActivity(MyCardVipActivity.class).setup().get();
        assertTrue(waitFor(() -> again.listView.getChildCount() == 1));
        // No card is marked, because the selected one was removed.
        assertEquals(View.INVISIBLE, again.listView.getChildAt(0).findViewById(R.id.device_card_current).getVisibility());
        click(again, 0, R.id.device_card_layout);
        assertTrue(waitFor(() -> app.getUserVO().getSelectedDeviceId() == 102));
    }

    @Test
    public void resetNeedsOneConfirmationAndTheFactoryResetTwo() throws Exception {
        MyCardVipActivity a = open("13800000001", 2);
        click(a, 0, R.id.device_card_update);
        // Option 0 of the reset menu needs one confirmation and records a restart.
        accept(chooseItem(0));
        assertTrue(waitFor(() -> device("101").has("lastReset")));
        assertEquals("restart", StubServer.str(device("101"), "lastReset"));
        // A restart keeps the card's contact entry.
        assertTrue(device("101").has("contact"));

        click(a, 0, R.id.device_card_update);
        accept(chooseItem(1));
        // Option 1 only opens a second confirmation; nothing is reset yet, so lastReset still
        // reads restart.
        assertEquals("restart", StubServer.str(device("101"), "lastReset"));
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("学生卡将被重置到出厂状态，请再次确认！", shadowOf(second).getMessage().toString());
        accept(second);
        assertTrue(waitFor(() -> "factory".equals(StubServer.str(device("101"), "lastReset"))));
        // The factory reset removes the contact entry.
        assertFalse(device("101").has("contact"));
    }

    @Test
    public void aFakeCardOffersBuyingOrUpgrading() throws Exception {
        MyCardVipActivity a = open("13800000001", 2);
        // Row 1 holds card 102, the fake one; option 2 of its menu opens a second menu.
        click(a, 1, R.id.device_card_options);
        chooseItem(2);
        chooseItem(0);
        // The second menu's first entry opens the shop link with a plain activity start.
        assertEquals("https://shop.example/scard", shadowOf(a).getNextStartedActivity().getDataString());

        click(a, 1, R.id.device_card_options);
        chooseItem(2);
        chooseItem(1);
        // Its second entry starts UpgradeVIPActivity for a result, and that screen loads the
        // card's upgrade page.
        Intent upgrade = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeVIPActivity.class.getName(), upgrade.getComponent().getClassName());
        UpgradeVIPActivity page = Robolectric.buildActivity(UpgradeVIPActivity.class, upgrade).setup().get();
        assertEquals(server.baseUrl() + "device/upgrade/102", shadowOf(page.webView).getLastLoadedUrl());
        // The result code is already set right after setup, before any upgrade is posted.
        assertEquals(982037, shadowOf(page).getResultCode());
        // Posting the upgrade form makes the stub server clear the card's fake flag.
        assertEquals("200", call("POST", "device/upgrade/102", "imei=860000000000201&regCode=5678", app.getCookie())[0]);
        assertFalse(device("102").get("fake").getAsBoolean());
    }
}
