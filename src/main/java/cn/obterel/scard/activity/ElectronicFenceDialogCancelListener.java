/*
 * Dialog button callback that holds the fence activity but takes no action in onClick, so the
 * press changes no list or server state.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class ElectronicFenceDialogCancelListener implements DialogInterface.OnClickListener {
  final ElectronicFenceActivity activity;

  ElectronicFenceDialogCancelListener(
      final ElectronicFenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
  }
}
