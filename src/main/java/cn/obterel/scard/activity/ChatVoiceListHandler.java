/*
 * Parses the full voice list for the chat screen and reverses it. Every item whose isOwner is 0 is
 * flagged new, and the list is handed to the activity through setVoices. Failures show the
 * server's message or a fallback toast. The refresh spinner is stopped either way.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.VoiceVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.Header;

class ChatVoiceListHandler extends TextHttpResponseHandler {
  final ChatActivity activity;

  ChatVoiceListHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    try {
      Gson gson = new Gson();
      VoiceVO[] voices = gson.fromJson(response, VoiceVO[].class);
      List<VoiceVO> list = new ArrayList<VoiceVO>(Arrays.asList(voices));
      if (list.size() > 0) {
        Collections.reverse(list);
        for (VoiceVO m : list) {
          if (m.getIsOwner() == 0) {
            m.setNewMsg(true);
          }
        }
      }
      // An empty array still reaches setVoices. A parse error skips this call and is only printed.
      activity.setVoices(list);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    activity.mSwipeLayout.setRefreshing(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    LogUtils.logResponse(response);
    try {
      Gson gson = new Gson();
      // A null or non-JSON error body makes this throw, and the generic failure toast is shown
      // instead.
      MsgVO errMsg = gson.fromJson(response, MsgVO.class);
      Toast.makeText(activity, errMsg.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (Exception ex) {
      Toast.makeText(activity, "获取数据失败!", Toast.LENGTH_SHORT).show();
    }
    activity.mSwipeLayout.setRefreshing(false);
  }
}
