/*
 * Checks the phone and password fields, then posts them with the push registration id to "user".
 * On success it chains a second request for the devices. LoginHandler stores the session cookie
 * and the user and logs into the chat with the phone. DevicesHandler then stores the cards, saves
 * the ids of the chat groups that belong to the selected card, and opens MainActivity. If either
 * request fails, showFailure runs and the user stays on this screen to try again.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.PreferenceUtils;
import cn.obterel.scard.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zhongdoukeji.Scard.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the parent in with phone and password (and the push registration id): stores the cookie, the user and the cards, logs
 * into the chat, keeps the selected card's chat groups as "GroupList", then opens the tabs.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    EditText phoneEdit;
    EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // A phone of only spaces is empty after the trim and stops here like a missing one; no
        // request goes out until both fields have text.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        // the push registration made before any login goes with it
        params.put("clientId", JPushInterface.getRegistrationID(this));
        ApiClient.post("user", params, new LoginHandler());
    }

    /** Shows the server's {"msg"} or the network error. */
    void showFailure(String response) {
        MsgVO msg = null;
        try {
            // Gson returns null for a null body and throws on text that is not a JSON object; both
            // cases, and an empty msg, fall back to the network error string.
            msg = new Gson().fromJson(response, MsgVO.class);
        } catch (Exception e) {
            // not the server's error body
        }
        ToastUtil.show(this, msg != null && !TextUtils.isEmpty(msg.getMsg()) ? msg.getMsg() : getString(R.string.error_network));
    }

    class LoginHandler extends TextHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            SCardApplication app = SCardApplication.getInstance();
            for (Header header : headers) {
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    // Only the name=value part before the first ';' is kept, e.g. "SID=ab12;
                    // Path=/" becomes "SID=ab12"; with several Set-Cookie headers the last one
                    // wins.
                    app.setCookie(header.getValue().split(";")[0]);
                }
            }
            UserVO user = new Gson().fromJson(response, UserVO.class);
            // The user is stored before the device request, because DevicesHandler reads the
            // selected card id from it through the application.
            app.setUser(user);
            // The chat account is the user's phone number.
            app.chatLogin(user.getPhone());
            ApiClient.get("api/device", null, new DevicesHandler());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            showFailure(response);
        }
    }

    class DevicesHandler extends TextHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            SCardApplication app = SCardApplication.getInstance();
            app.setDevices(new Gson().fromJson(response, DeviceVO[].class));
            // the chat groups of the selected card: a group's description is its card's id
            List<String> groups = new ArrayList<String>();
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                // With selected card 42, only groups whose description is exactly "42" match; a
                // null description never matches, because equals is called on the id string.
                if (String.valueOf(app.getUserVO().getSelectedDeviceId()).equals(group.getDescription())) {
                    groups.add(group.getGroupId());
                }
            }
            // Saved even when empty; MainActivity.showUnread reads this list and uses only its
            // first group.
            PreferenceUtils.putList(LoginActivity.this, "GroupList", groups);
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // Finished so that Back from the tabs does not return to the login form.
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            showFailure(response);
        }
    }
}
