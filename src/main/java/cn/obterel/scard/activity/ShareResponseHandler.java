/*
 * After the share request succeeds on the map screen, prepares a QQ and a WeChat share content
 * with the same message, title, link and screen capture. It passes both to the activity's share
 * service, then makes one final call on that service with the activity and false. A failed request
 * shows the server's message, or a fixed network hint when the body can't be read.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zhongdoukeji.Scard.R;

import cz.msebera.android.httpclient.Header;

class ShareResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
  final MapLocationActivity activity;

  ShareResponseHandler(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    System.out.println(responseString);
    // qq share
    QQShareContent qqShareContent = new QQShareContent();
    qqShareContent.d(
        "您已获得1小时的授权，来查看孩子的实时位置"
    );
    qqShareContent.a(
        activity.getString(R.string.app_name)
            + "位置分享"
    );
    // The link is the API base URL plus place/, the selected device's id and ?share=true, so
    // device 42 gives the base URL followed by place/42?share=true.
    qqShareContent.b(
        ApiClient.getBaseUrl() + "place/"
        + SCardApplication.getInstance()
            .getSelectedDevice()
            .getId()
            + "?share=true"
    );
    // captureScreen is called separately for each content, so the QQ and WeChat images are taken
    // at slightly different moments.
    qqShareContent.a(new UMImage(
        activity,
        MapLocationActivity.captureScreen(activity)
    ));
    activity.shareService.a(qqShareContent);
    // wechat share
    WeiXinShareContent weChatShareContent = new WeiXinShareContent();
    weChatShareContent.d(
        "您已获得1小时的授权，来查看孩子的实时位置"
    );
    weChatShareContent.a(
        activity.getString(R.string.app_name)
            + "位置分享"
    );
    weChatShareContent.b(
        ApiClient.getBaseUrl() + "place/"
            + SCardApplication.getInstance()
            .getSelectedDevice()
            .getId()
            + "?share=true"
    );
    weChatShareContent.a(new UMImage(
        activity,
        MapLocationActivity.captureScreen(activity)
    ));
    activity.shareService.a(weChatShareContent);
    // Comes last, after both contents have been passed to the share service.
    activity.shareService.a(
        activity,
        false
    );
  }

  @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    LogUtils.log(responseString);
    // An unparsable or null body, or a null parsed message, ends up in the catch, which shows the
    // fixed network hint.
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
          "分享添加失败,请检查网络后退出重试",
          Toast.LENGTH_SHORT
      ).show();
    }
  }
}
