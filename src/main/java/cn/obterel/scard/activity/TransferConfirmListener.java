/*
 * Runs after the user accepts the dialog that confirms handing the family master role to another
 * member. onAccept posts the chosen member's id as masterId to the API path of the currently
 * selected device. TransferHandler then does one of two things. On failure it logs the server's
 * text and shows a failure toast, leaving the screen open so the user can try again. On success it
 * sets RESULT_OK with the member under the "data" extra and closes ChangeFamilyMasterActivity.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Transfers the master role of the selected device to the chosen member, then hands the member
 * back to FamilyMemberActivity with RESULT_OK.
 */
class TransferConfirmListener implements DialogUtil.DialogCallback {
    final ChangeFamilyMasterActivity activity;
    final FamilyMember member;

    TransferConfirmListener(ChangeFamilyMasterActivity activity, FamilyMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onAccept() {
        RequestParams params = new RequestParams();
        params.put("masterId", member.getId());
        // The device id is read from the user at the moment of the tap, not taken from the member.
        ApiClient.post("api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId(), params, new TransferHandler());
    }

    class TransferHandler extends TextHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LogUtils.error(responseString);
            ToastUtil.show(activity, "转让失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", member));
            activity.finish();
        }
    }
}
