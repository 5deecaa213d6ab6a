/*
 * Sets the mic image to micDrawables at index msg.what; that value must lie within the array's
 * bounds or the lookup throws.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

class GroupchatMicHandler extends Handler {
  final GroupchatActivity activity;

  GroupchatMicHandler(
      final GroupchatActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(final Message msg) {
    activity.micImage
        .setImageDrawable(activity.micDrawables[msg.what]);
  }
}
