/*
 * Shows the name of a chat file message's attachment, downloads the attachment from its remote URL
 * to the local path named in the message body, and opens it when the download succeeds. The
 * activity is its own download callback. onSuccess hands the local file to the system opener and
 * closes the screen. onError shows a failure toast and closes it. Either way the screen lasts only
 * as long as the download.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.zhongdoukeji.Scard.R;

import java.io.File;

/**
 * Fetches the file of a file message ("msgbody") from the chat server, then opens it.
 */
public class ShowNormalFileActivity extends Activity implements EMCallBack {
    private NormalFileMessageBody body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_show_file);
        // The extra must hold a NormalFileMessageBody. Its local URL is both the download target
        // and the file opened in onSuccess.
        body = (NormalFileMessageBody) getIntent().getSerializableExtra("msgbody");
        ((TextView) findViewById(R.id.groupchat_file_name)).setText(body.getFileName());
        EMChatManager.getInstance().downloadFile(body.getRemoteUrl(), body.getLocalUrl(), this);
    }

    @Override
    public void onSuccess() {
        FileUtils.openFile(new File(body.getLocalUrl()), this);
        finish();
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(this, R.string.groupchat_file_failed, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Progress is not shown, so the screen shows only the file name until the download ends.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
