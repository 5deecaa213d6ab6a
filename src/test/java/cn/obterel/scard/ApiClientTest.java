/*
 * Checks two behaviours of the app's HTTP helpers against the stub backend: which login cookie
 * requests carry, and what a failed request shows. Handlers record their outcome in plain fields
 * that waitFor polls while the main looper delivers the callbacks.
 */
package cn.obterel.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.obterel.scard.util.AbstractResponseHandler;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ApiRequester;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class ApiClientTest extends ServerTestBase {

    /**
     * Records status and body for success and failure alike; done is the flag the test waits on.
     */
    static class Recorder extends TextHttpResponseHandler {
        int status;
        String body;
        boolean done;

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            status = statusCode;
            body = response;
            done = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
            status = statusCode;
            body = response;
            done = true;
        }
    }

    /**
     * Only notes that a failure arrived; the toast text checked afterwards is not produced by this
     * class.
     */
    static class Default extends AbstractResponseHandler {
        boolean failed;

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
        }

        @Override
        public boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
            failed = true;
            return false;
        }
    }

    @Test
    public void loginCookieTravelsWithEachRequest() throws Exception {
        Recorder login = new Recorder();
        RequestParams params = new RequestParams();
        params.put("phone", "13800000001");
        params.put("password", "123456");
        ApiClient.post("user", params, login);
        assertTrue(waitFor(() -> login.done));
        assertEquals(200, login.status);

        Recorder anonymous = new Recorder();
        // Even after a successful login through ApiClient this call gets 401, so requests carry
        // the cookie stored on the application, which loginAs sets, not one kept from the login
        // response.
        ApiClient.get("api/user", null, anonymous);
        assertTrue(waitFor(() -> anonymous.done));
        assertEquals(401, anonymous.status);

        loginAs("13800000001");
        Recorder user = new Recorder();
        ApiClient.get("api/user", null, user);
        assertTrue(waitFor(() -> user.done));
        assertEquals(200, user.status);
        assertTrue(user.body.contains("小明爸爸"));
    }

    @Test
    public void failureShowsTheServersMessageOrTheNetworkError() throws Exception {
        loginAs("13800000001");
        Default missing = new Default();
        Map<String, Object> none = new HashMap<>();
        // An unknown device makes the toast show the backend's own message; once the backend is
        // stopped, the toast shows the network error text instead.
        ApiRequester.get("api/device/999", none, missing);
        assertTrue(waitFor(() -> missing.failed));
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());

        server.stop();
        Default offline = new Default();
        ApiRequester.post("api/user", none, offline);
        assertTrue(waitFor(() -> offline.failed));
        assertEquals("网络异常,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // stopServer in the base class stops whatever server holds when the test ends, so a
        // running server is put back.
        server = new backend.StubServer(backend.StubServer.SEED);
        server.start();
    }
}
