/*
 * Every call builds its full URL from getBaseUrl and its headers from the current cookie at the
 * moment of the request, so a changed server or login applies from the next call on. All verbs
 * share one static client that is configured once in the static block. request is a plain alias of
 * get.
 */
package cn.obterel.scard.util;

import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.params.ClientPNames;
import cz.msebera.android.httpclient.client.params.CookiePolicy;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.IOException;

/**
 * Async access to the backend. Paths are relative to the base URL kept in the settings store
 * under "server"; the stored login cookie and USER_AGENT go with every request, and the handlers
 * are called back on the main thread.
 */
public class ApiClient {
    public static final String USER_AGENT = "SCard/1.0 (Android)";
    public static final String SERVER_KEY = "server";
    public static final String DEFAULT_SERVER = "https://app.example/";

    /**
     * One client for the whole app, so the user agent and cookie policy set below apply to every
     * request.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setUserAgent(USER_AGENT);
        // The login travels only as the app's stored cookie, so logging out ends it.
        client.getHttpClient().getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.IGNORE_COOKIES);
    }

    public static String getBaseUrl() {
        // Read on every call. A missing or empty entry falls back to DEFAULT_SERVER. Paths are
        // appended as they are, so the stored server should end with a slash: server "S/" plus
        // path "p" gives "S/p".
        String server = SCardApplication.getInstance().getPrefs().getString(SERVER_KEY);
        return TextUtils.isEmpty(server) ? DEFAULT_SERVER : server;
    }

    private static Header[] headers() {
        String cookie = SCardApplication.getInstance().getCookie();
        // With no stored cookie the array is empty, and the request carries no Cookie header.
        return TextUtils.isEmpty(cookie) ? new Header[0] : new Header[]{new BasicHeader("Cookie", cookie)};
    }

    public static void get(String path, RequestParams params, ResponseHandlerInterface handler) {
        client.get(SCardApplication.appContext, getBaseUrl() + path, headers(), params, handler);
    }

    /** The list requests of the paged screens; a GET like get. */
    public static void request(String path, RequestParams params, ResponseHandlerInterface handler) {
        get(path, params, handler);
    }

    public static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
        // A null content type leaves the library to choose one from the params, which are sent as
        // the body.
        client.post(SCardApplication.appContext, getBaseUrl() + path, headers(), params, null, handler);
    }

    public static void put(String path, RequestParams params, ResponseHandlerInterface handler) {
        try {
            // put builds the body entity itself from the params; null params send a request with
            // no body.
            client.put(SCardApplication.appContext, getBaseUrl() + path, headers(),
                    params == null ? null : params.getEntity(handler), null, handler);
        } catch (IOException e) {
            // An IOException while building the entity goes through the handler's failure path
            // with status 0 and no headers or body. An AbstractResponseHandler that does not
            // handle it therefore shows the network error toast.
            handler.sendFailureMessage(0, null, null, e);
        }
    }

    public static void delete(String path, RequestParams params, ResponseHandlerInterface handler) {
        // The params are sent in the query string, because a DELETE here carries no body.
        client.delete(SCardApplication.appContext, getBaseUrl() + path, headers(), params, handler);
    }
}
