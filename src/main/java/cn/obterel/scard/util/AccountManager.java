/*
 * Wraps EMChatManager. init reads back the user the chat SDK remembers. login stores the name and
 * starts an asynchronous login that only logs its outcome. logout clears the kept credentials
 * before asking the SDK to log out. setPassword must run before login for a chosen password to be
 * used.
 */
package cn.obterel.scard.util;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * The chat account of the logged-in parent: logs it in and out of the chat service and keeps
 * its credentials. One shared instance.
 */
public class AccountManager {
    /**
     * Created lazily by getInstance under the class lock, then shared for the life of the process.
     */
    private static AccountManager instance;

    private String username;
    private String password;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Picks up the chat user the chat service still has logged in. */
    public void init(Context context) {
        // Only the name is taken from the SDK; password keeps whatever value it had.
        username = EMChatManager.getInstance().getCurrentUser();
    }

    /** The chat password is the one set before, or the user name when none was set. */
    public void login(final String username) {
        this.username = username;
        // A password kept from an earlier setPassword or login is reused here; only logout sets it
        // back to null.
        if (password == null) {
            password = username;
        }
        // Asynchronous: login returns before the result arrives. The callbacks only write to the
        // log, so isLoggedIn may still be false right after this call and callers are not told of
        // a failure.
        EMChatManager.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.log("chat login: " + username);
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.error("chat login failed: " + code + " " + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout(boolean turnBackLogin, EMCallBack callBack) {
        // Credentials are cleared before the SDK call, so they are null even if the SDK logout
        // later fails.
        username = null;
        password = null;
        EMChatManager.getInstance().logout(turnBackLogin, callBack);
    }

    public boolean isLoggedIn() {
        // Asks the SDK directly rather than checking the kept username, so it can disagree with
        // getUsername.
        return EMChat.getInstance().isLoggedIn();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
