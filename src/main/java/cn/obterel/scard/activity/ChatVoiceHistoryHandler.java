/*
 * Handles a voice-list response for the chat screen. On success the JSON array is parsed and
 * reversed, then prepended or appended to the adapter, handed to the activity and scrolled into
 * view. On failure the server's message, or a fallback text, is shown as a toast. The refresh
 * spinner is stopped in both paths.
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

class ChatVoiceHistoryHandler extends TextHttpResponseHandler {
  final ChatActivity activity;
  /**
   * When true, items are prepended and every item whose isOwner is 0 is marked new. When false,
   * items are simply appended.
   */
  final boolean loadOlder;

  ChatVoiceHistoryHandler(ChatActivity activity, boolean loadOlder) {
    this.activity = activity;
    this.loadOlder = loadOlder;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    activity.mSwipeLayout.setRefreshing(false);
    try {
      Gson gson = new Gson();
      VoiceVO[] voices = gson.fromJson(response, VoiceVO[].class);
      List<VoiceVO> list = new ArrayList<VoiceVO>(Arrays.asList(voices));
      // An empty array returns here, after the spinner has already been stopped.
      if (list.size() < 1) {
        return;
      }
      // Reversal flips the response order, so a reply of [A, B, C] is inserted as [C, B, A].
      Collections.reverse(list);
      if (loadOlder) {
        for (VoiceVO voiceVO : list) {
          if (voiceVO.getIsOwner() == 0) {
            voiceVO.setNewMsg(true);
          }
        }
        activity.adapter.prependAll(list);
      } else {
        activity.adapter.appendAll(list);
      }
      activity.addVoiceItems(list);
      // Equal sizes mean the adapter held nothing before this response, so the list jumps to its
      // last item.
      if (list.size() == activity.adapter.getCount()) {
        activity.mListView.setSelection(list.size() - 1);
      }
      if (loadOlder) {
        activity.scrollToPosition(activity.adapter.getCount() - 1);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    LogUtils.logResponse(response);
    try {
      Gson gson = new Gson();
      MsgVO errMsg = gson.fromJson(response, MsgVO.class);
      Toast.makeText(activity, errMsg.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (Exception ex) {
      Toast.makeText(activity, "获取数据失败!", Toast.LENGTH_SHORT).show();
    }
    activity.mSwipeLayout.setRefreshing(false);
  }
}
