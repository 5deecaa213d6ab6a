/*
 * First step of a two-step card reset. Accepting it opens a second confirm dialog warning that the
 * student card will be reset to factory state, and ResetCardConfirmListener handles acceptance of
 * that dialog.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

class ResetCardDialogListener implements DialogUtil.DialogCallback {
    final MyCardAdaper.ViewHolder viewHolder;

    ResetCardDialogListener(MyCardAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAccept() {
        DialogUtil.showConfirmDialog(viewHolder.adapter.context, viewHolder.adapter.context.getString(R.string.alert), "学生卡将被重置到出厂状态，请再次确认！", viewHolder.adapter.context.getString(R.string.yes), viewHolder.adapter
                .context.getString(R.string.cancel), new ResetCardConfirmListener(this));
    }
}
