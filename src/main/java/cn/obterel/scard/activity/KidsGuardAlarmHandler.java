/*
 * Turns a server reply into the card's alarm list on screen, for both the load and the save
 * request; the saved flag is what tells the two apart.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.meta.Alarm;
import cn.obterel.scard.util.AbstractResponseHandler;
import cn.obterel.scard.util.ToastUtil;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

/**
 * The card's alarm list, as loaded or as saved; failures show the server's message.
 */
class KidsGuardAlarmHandler extends AbstractResponseHandler {
    final KidsGuardActivity activity;
    /**
     * True only for the reply to a save, and only then is the confirmation toast added.
     */
    final boolean saved;

    KidsGuardAlarmHandler(KidsGuardActivity activity, boolean saved) {
        this.activity = activity;
        this.saved = saved;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The body is read as a JSON array of Alarm and always shown, before any toast.
        activity.showAlarms(new Gson().fromJson(response, Alarm[].class));
        if (saved) {
            ToastUtil.show(activity, "保存成功");
        }
    }

    @Override
    public boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
        return false;
    }
}
