package cn.obterel.scard.adapter;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.b.a.a.ap;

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
    public void onConfirm() {
        // Sends the chosen member as masterId for the user's selected device. The adapter's lists
        // are changed only from TransferMasterResponseHandler, not here.
        ap params = new ap();
        params.a("masterId", member.getId());
        ApiClient.post("api/device/" + SCardApplication.getInstance().getUser().getSelectedDeviceId(), params, new TransferMasterResponseHandler(this));
    }
    }
