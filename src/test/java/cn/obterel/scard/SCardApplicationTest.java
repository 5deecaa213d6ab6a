/*
 * Checks the application object's own bookkeeping: what its start-up records, how the selected
 * card is found among the stored cards, and what setDevices and logout leave in storage.
 */
package cn.obterel.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.PreferenceUtils;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SCardApplicationTest {

    @Test
    public void startCountsOpensWithTheStandIns() {
        SCardApplication app = (SCardApplication) RuntimeEnvironment.getApplication();
        // Robolectric creates the application once for this test, so the stored open count is 1.
        assertEquals(1, PreferenceUtils.get(app, "OpenNum", 0));
        assertEquals(app, SCardApplication.getInstance());
        assertTrue(SCardApplication.chatManager == cn.obterel.scard.util.AccountManager.getInstance());
    }

    @Test
    public void selectedDeviceIsMatchedByIdText() {
        SCardApplication app = SCardApplication.getInstance();
        app.setUser(new Gson().fromJson("{\"selectedDeviceId\":102}", UserVO.class));
        // Card 101 has a numeric id and 102 a text one, while the user's selection is the number
        // 102; ids are matched as text, so card b is found.
        app.setDevices(new Gson().fromJson("[{\"id\":101,\"deviceName\":\"a\"},{\"id\":\"102\",\"deviceName\":\"b\"}]",
                DeviceVO[].class));
        assertEquals("b", app.getSelectedDevice().getDeviceName());

        app.getUserVO().setSelectedDeviceId(7);
        // With no match the result is an empty device rather than null, so its fields can still be
        // read.
        assertNull("no match gives an empty device", app.getSelectedDevice().getId());
    }

    @Test
    public void emptyDeviceListRemovesTheKeyAndLogoutClearsAll() {
        SCardApplication app = SCardApplication.getInstance();
        app.setCookie("SCARDSID=1");
        app.setUser(new Gson().fromJson("{\"selectedDeviceId\":1}", UserVO.class));
        app.setDevices(new Gson().fromJson("[{\"id\":\"1\"}]", DeviceVO[].class));
        assertTrue(app.getPrefs().getString(SCardApplication.DEVICE_KEY).contains("\"1\""));

        app.setDevices(new DeviceVO[0]);
        // An empty array removes the stored key instead of storing an empty list.
        assertNull(app.getPrefs().getString(SCardApplication.DEVICE_KEY));

        app.logout();
        assertNull(app.getCookie());
        assertNull(app.getUserVO());
        assertNull(app.getDevices());
    }
}
