/*
 * Dialog callback that, once the user accepts, starts a direct phone call to the stored number
 * through the given context.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.obterel.scard.util.DialogUtil;

public class CallPhoneAction implements DialogUtil.DialogCallback {
  final Context activity;
  final String phone;

  public CallPhoneAction(Context activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override public void onAccept() {
    // Hyphens are stripped, so 138-0000-0000 dials 13800000000; concatenating with an empty string
    // turns a null phone into the text null instead of throwing here.
    Intent intent = new Intent(
        Intent.ACTION_CALL,
        Uri.parse("tel:" + (phone + "").replace("-", ""))
    );
    activity.startActivity(intent);
  }
}
