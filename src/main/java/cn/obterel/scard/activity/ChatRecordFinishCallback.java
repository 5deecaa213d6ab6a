/*
 * Receives the recorder's finish message and resets the record UI. When a recording succeeded, it
 * uploads the audio file, its duration and its time to the selected device's voice endpoint. The
 * server's answer goes to ChatVoiceUploadHandler, which holds this callback to reach the activity.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.AudioMsg;
import cn.obterel.scard.util.ApiClient;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;

class ChatRecordFinishCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatRecordFinishCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // This runs before the outcome check, so the record controls are restored whether the
    // recording succeeded, was too short, was cancelled or failed.
    activity.resetRecordUi();
    //录音成功
    if (msg.what > 0) {
      File file = (File) msg.obj;
      String wavPath = file.getAbsolutePath();
      Log.w(ChatActivity.TAG, "录音成功: " + wavPath);
      try {
        AudioMsg audioMsg = AudioMsg.gen(msg.what, wavPath);
        FileInputStream fis = new FileInputStream(file);
        RequestParams rp = new RequestParams();
        rp.put("content", fis);
        rp.put("duration", audioMsg.getiDuration());
        rp.put("time", audioMsg.getTime());
        ApiClient.post("api/device/" + SCardApplication.getInstance().getSelectedDevice().getId() + "/voice", rp, new
          ChatVoiceUploadHandler(this));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (msg.what == 0) {
      Log.e(ChatActivity.TAG, "录音结束: 时长太短！");
    } else if (msg.what == -1) {
      Log.e(ChatActivity.TAG, "录音结束: 已取消！");
    } else {
      Log.e(ChatActivity.TAG, "录音失败: " + msg.what);
    }
    return false;
  }
}
