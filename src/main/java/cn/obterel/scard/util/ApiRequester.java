/*
 * Turns a map of parameters into RequestParams, then delegates to the same ApiClient verb. Callers
 * can therefore pass numbers and other objects without converting them first.
 */
package cn.obterel.scard.util;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * ApiClient with the parameters given as a map; each value is sent as its text.
 */
public class ApiRequester {

    private static RequestParams toParams(Map<String, Object> params) {
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value becomes its String.valueOf text, and a null value becomes an empty
                // string. For example {page: 2, id: null} sends page=2 and id= (empty). A null map
                // sends no parameters.
                requestParams.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return requestParams;
    }

    public static void get(String path, Map<String, Object> params, AbstractResponseHandler handler) {
        ApiClient.get(path, toParams(params), handler);
    }

    public static void post(String path, Map<String, Object> params, AbstractResponseHandler handler) {
        ApiClient.post(path, toParams(params), handler);
    }
}
