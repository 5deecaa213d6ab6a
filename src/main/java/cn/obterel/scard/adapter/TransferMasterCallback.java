/*
 * Confirm-dialog callback for a master transfer. When the user accepts, it posts the chosen
 * member's id as masterId to the selected device's endpoint and hands the response to
 * TransferMasterResponseHandler.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.loopj.android.http.RequestParams;

class TransferMasterCallback implements DialogUtil.DialogCallback{
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;
    FamilyMemberGroup group;

    TransferMasterCallback(FamilyMemberExpandableAdapter familyMemberExpandableAdapter, FamilyMember member, FamilyMemberGroup group) {
        this.adapter = familyMemberExpandableAdapter;
        this.member = member;
        this.group = group;
    }

    @Override
    public void onAccept() {
        RequestParams params = new RequestParams();
        params.put("masterId", member.getId());
        // The path ends with the user's selected device id, so id 42 gives api/device/42. Passing
        // this object lets the handler reach the adapter, group and member.
        ApiClient.post("api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId(), params, new TransferMasterResponseHandler(this));
    }
    }
