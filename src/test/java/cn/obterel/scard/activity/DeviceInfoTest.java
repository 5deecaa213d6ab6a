/*
 * Tests DeviceInfomationActivity, the screen that shows and edits one card's details, against the
 * stub server. open passes one of the devices stored at login as the data extra, as the card list
 * does. It then waits until the software version is filled and the SOS phone has a hint, which
 * means the detail answers have arrived. Saving goes through submit_button with the debounced
 * click helper from DeviceCardTest, and the results are checked in the stub server's device
 * entries.
 */
package cn.obterel.scard.activity;

import static cn.obterel.scard.activity.DeviceCardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.StubServer;
import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.meta.DeviceVO;

import com.google.gson.JsonObject;
import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DeviceInfoTest extends ServerTestBase {

    /** Opens the information of a card as the card list's options do, once the details are shown. */
    private DeviceInfomationActivity open(String phone, int card) throws Exception {
        loginAs(phone);
        // card is an index into the devices stored at login, not a device id.
        DeviceVO device = app.getDevices()[card];
        Intent intent = new Intent(app, DeviceInfomationActivity.class).putExtra("data", device);
        DeviceInfomationActivity a = Robolectric.buildActivity(DeviceInfomationActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> a.swVersionView.length() > 0 && a.sosPhoneView.getHint() != null));
        return a;
    }

    private JsonObject device(String id) {
        return StubServer.findBy(server.data.getAsJsonArray("devices"), "id", id);
    }

    private static void submit(DeviceInfomationActivity a) {
        click(a.findViewById(R.id.submit_button));
    }

    @Test
    public void showsAndSavesTheCardThatWasPassedIn() throws Exception {
        DeviceInfomationActivity a = open("13800000001", 1);
        assertEquals("IMEI   860000000000102", a.imeiView.getText().toString());
        assertNotNull(a.qrCodeView.getDrawable());
        assertEquals("小红的学生卡", a.deviceNameView.getText().toString());
        assertEquals("1234", a.bindPwView.getText().toString());
        assertEquals("13900000102", a.devicePhoneView.getText().toString());
        // An empty dad phone shows a hint instead of text.
        assertEquals("当前无爸爸号码", a.dadPhoneView.getHint().toString());

        a.deviceNameView.setText("小红的新卡");
        a.dadPhoneView.setText("13700000001");
        submit(a);
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("小红的新卡", StubServer.str(device("102"), "deviceName"));
        // The dad phone is saved as phone1 of the card's contact.
        assertEquals("13700000001", StubServer.str(device("102").getAsJsonObject("contact"), "phone1"));
        // Only card 102 changes; card 101 keeps its seeded name and first contact phone.
        assertEquals("小明的学生卡", StubServer.str(device("101"), "deviceName"));
        assertEquals("13800000001", StubServer.str(device("101").getAsJsonObject("contact"), "phone1"));
    }

    @Test
    public void requiredFieldsAreCheckedInOrderAndOneFailedPostFailsTheWhole() throws Exception {
        DeviceInfomationActivity a = open("13800000001", 0);
        assertEquals("13800000001", a.dadPhoneView.getText().toString());
        a.devicePhoneView.setText("");
        a.deviceNameView.setText("");
        a.bindPwView.setText("");
        submit(a);
        // Validation stops at the first empty field, in the order device phone, name, bind
        // password, with one toast for each submit.
        assertEquals("设备手机不可为空", ShadowToast.getTextOfLatestToast());
        a.devicePhoneView.setText("13900000999");
        submit(a);
        assertEquals("设备名称不可为空", ShadowToast.getTextOfLatestToast());
        a.deviceNameView.setText("小明的新卡");
        submit(a);
        assertEquals("绑定密码不可为空", ShadowToast.getTextOfLatestToast());
        // None of these submits reached the server, so the phone is still the seeded one.
        assertEquals("13900000101", StubServer.str(device("101"), "phone"));

        a.bindPwView.setText("9999");
        // A dad phone the server rejects makes one of the save posts fail.
        a.dadPhoneView.setText("not a number");
        submit(a);
        // showedToast looks at every toast shown, not only the latest.
        assertTrue(waitFor(() -> ShadowToast.showedToast("操作失败")));
        // The regCode post went through before the failure, yet the whole save is reported as
        // failed and the button is enabled again.
        assertEquals("9999", StubServer.str(device("101"), "regCode"));
        assertEquals("13800000001", StubServer.str(device("101").getAsJsonObject("contact"), "phone1"));
        assertTrue(a.findViewById(R.id.submit_button).isEnabled());
    }

    @Test
    public void onlyTheMasterCanEdit() throws Exception {
        // The second user follows card 101 without being its master, so fields are disabled and
        // the submit row is hidden.
        DeviceInfomationActivity a = open("13800000002", 0);
        assertFalse(a.deviceNameView.isEnabled());
        assertFalse(a.sosPhoneView.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.submit_layout).getVisibility());
        assertEquals("110", a.sosPhoneView.getText().toString());
    }
}
