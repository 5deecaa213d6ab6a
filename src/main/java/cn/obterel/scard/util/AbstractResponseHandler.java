/*
 * Bridges the byte-based callbacks of AsyncHttpResponseHandler to string-based abstract ones. Each
 * response body is decoded with the handler's charset and passed on. On failure the subclass sees
 * the decoded text first, and the shared toast is shown only when the subclass returns false. A
 * subclass therefore implements both string methods and returns true from onFailure whenever it
 * has already told the user.
 */
package cn.obterel.scard.util;

import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.MsgVO;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zhongdoukeji.Scard.R;

import cz.msebera.android.httpclient.Header;

/**
 * A response handler whose failure hook tells whether it handled the error. When it returns
 * false, the server's {"msg":...} text is shown as a toast, or the network error when the body
 * has none.
 */
public abstract class AbstractResponseHandler extends AsyncHttpResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, String response);

    public abstract boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Success bodies are decoded with getCharset before the subclass sees them, so subclasses
        // never handle raw bytes.
        onSuccess(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBody, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The body is decoded on failure too; getResponseString turns a null body into a null
        // string.
        String response = TextHttpResponseHandler.getResponseString(responseBody, getCharset());
        // Returning true suppresses the toast below entirely.
        if (!onFailure(statusCode, headers, response, error)) {
            String msg = null;
            try {
                // Gson returns null for a null string, so msgVO is null and msg stays null. A body
                // that is not JSON, such as an HTML error page, throws instead; that is caught and
                // logged, and msg stays null.
                MsgVO msgVO = new Gson().fromJson(response, MsgVO.class);
                msg = msgVO == null ? null : msgVO.getMsg();
            } catch (Exception e) {
                LogUtils.error(response);
            }
            SCardApplication app = SCardApplication.getInstance();
            // Uses the application context, so the toast works without an activity. Both a null
            // and an empty msg fall back to the error_network string.
            ToastUtil.show(app, TextUtils.isEmpty(msg) ? app.getString(R.string.error_network) : msg);
        }
    }
}
