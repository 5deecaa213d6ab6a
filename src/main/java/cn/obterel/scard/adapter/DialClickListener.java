/*
 * Shows a confirm dialog with the member's phone number as its message and dial and cancel
 * buttons. Accepting runs CallPhoneAction on that same number.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.activity.CallPhoneAction;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

/**
 * Asks before calling the member's phone.
 */
class DialClickListener implements View.OnClickListener {
    /**
     * The adapter provides the context used for the dialog and its strings.
     */
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;

    DialClickListener(FamilyMemberExpandableAdapter adapter, FamilyMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showConfirmDialog(adapter.context, adapter.context.getString(R.string.alert), member.getPhone(),
                adapter.context.getString(R.string.dial), adapter.context.getString(R.string.cancel),
                new CallPhoneAction(adapter.context, member.getPhone()));
    }
}
