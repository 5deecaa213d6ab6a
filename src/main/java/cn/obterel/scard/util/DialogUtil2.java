package cn.obterel.scard.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Dialogs handed back unshown to their callers.
 */
public class DialogUtil2 {
    /** The what of the message a confirm dialog sends when its OK button is pressed. */
    public static final int CONFIRMED = 1;

    public static Dialog createConfirmDialog(Context context, final Handler handler, String msg) {
        return new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(CONFIRMED);
                    }
                })
                .setNegativeButton("取消", null).create();
    }

    public static Dialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        return dialog;
    }
}
