/*
 * Fills MyTeacherActivity's teacher list from the server reply. On success it hides the loading
 * view and warns when the reply is exactly an empty array. Otherwise it turns each teacher into a
 * list item and builds an adapter over the activity's items. It ends with setupList in every case.
 * On failure it shows the server's message, or a fixed failure toast when none can be read.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.adapter.FenceAreaAdapter;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.MyTeacherVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class MyTeacherResponseHandler extends com.loopj.android.http.TextHttpResponseHandler{
  final MyTeacherActivity activity;

  MyTeacherResponseHandler(MyTeacherActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    activity.loadingView.setVisibility(View.GONE);
    // Only the exact text [] counts as empty; no adapter is built then, so setupList runs with
    // whatever adapter the activity already had.
    if (responseString.equals("[]")) {
      Toast.makeText(activity, "暂未录入老师信息", Toast.LENGTH_SHORT).show();
    } else {
      try {
        MyTeacherVO[] result = new Gson().fromJson(
            responseString,
            MyTeacherVO[].class
        );
        // Items are appended to the activity's existing list, so entries already in it stay.
        for (int i = 0; i < result.length; i++) {
          activity.items.add(
              new cn.obterel.scard.widget.TeacherItem(
                  5,
                  result[i].getName(),
                  result[i].getHeadimgurl(),
                  result[i].getGender(),
                  result[i].getPhone(),
                  result[i].getLandline(),
                  result[i].getType(),
                  result[i].getCourseName(),
                  result[i].getDescription(),
                  result[i].getIsHeadTeacher()
              )
          );
        }
        //初始化适配器
        activity.adapter = new FenceAreaAdapter(
            activity,
            activity.items
        );
      } catch (Exception e) {
        // An unreadable or empty answer adds nothing; the list is still set up afterwards.
        e.printStackTrace();
      }
    }
    activity.setupList();
  }

  @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    LogUtils.log(responseString);
    // An unparsable or null body, or a null parsed message, ends up in the catch, which shows the
    // fixed failure toast.
    try {
      MsgVO msg = new Gson()
          .fromJson(
              responseString,
              MsgVO.class
          );
      Toast.makeText(
          activity,
          msg.getMsg(),
          Toast.LENGTH_SHORT
      ).show();
    } catch (Exception e) {
      Toast.makeText(
          activity,
          "提交失败!",
          Toast.LENGTH_SHORT
      ).show();
    }
  }
}
