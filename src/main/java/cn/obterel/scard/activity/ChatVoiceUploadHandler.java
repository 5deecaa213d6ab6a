/*
 * Handles the server's reply to a voice upload. A returned voice record is appended to the chat
 * list, scrolled to and passed to the activity as a one-item list. An error reply is shown as a
 * toast.
 */
package cn.obterel.scard.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.VoiceVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

class ChatVoiceUploadHandler extends TextHttpResponseHandler {
  /**
   * Holds the record callback only to reach the activity through its field.
   */
  final ChatRecordFinishCallback recordCallback;

  ChatVoiceUploadHandler(ChatRecordFinishCallback recordCallback) {
    this.recordCallback = recordCallback;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    // An empty body on success is ignored, so nothing is added to the list.
    if (!TextUtils.isEmpty(response)) {
      Gson gson = new Gson();
      VoiceVO voiceVO = gson.fromJson(response, VoiceVO.class);
      if (voiceVO != null) {
        recordCallback.activity.adapter.add(voiceVO);
        recordCallback.activity.scrollToPosition(recordCallback.activity.adapter.getCount() - 1);

        List<VoiceVO> list = new ArrayList<VoiceVO>();
        list.add(voiceVO);
        recordCallback.activity.addVoiceItems(list);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    LogUtils.logResponse(response);
    try {
      Gson gson = new Gson();
      // If the body is null or is not a message object, parsing or getMsg throws, and the generic
      // send-failure toast appears instead.
      MsgVO vo = gson.fromJson(response, MsgVO.class);
      Toast.makeText(recordCallback.activity, vo.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (Exception ex) {
      Toast.makeText(recordCallback.activity, "发送语音失败!", Toast.LENGTH_SHORT).show();
    }
  }
}
