package cn.obterel.scard.receiver;

import android.util.Log;

import cn.obterel.scard.util.LogUtils;

import com.b.a.a.ax;

import org.apache.http.Header;

/**
 * Handles the clientId upload; both outcomes only log, so registration is not retried here.
 */
class RegisterResponseHandler extends ax {

    final JPushReceiver receiver;

    RegisterResponseHandler(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(int que, Header[] is, String response) {
        Log.d("dd", "d");
    }

    @Override
    public void a_(int que, Header[] is, String response, Throwable e) {
        LogUtils.log(response);
        Log.d("dd", "d");
    }
}
