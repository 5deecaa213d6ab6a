/*
 * HTTP response handler for a follower deletion. After the server succeeds, it removes the member
 * from its group locally, drops the group if it became empty and refreshes the adapter.
 */
package cn.obterel.scard.adapter;

import cz.msebera.android.httpclient.Header;

import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.loopj.android.http.TextHttpResponseHandler;

class RemoveMemberResponseHandler extends TextHttpResponseHandler {
    FamilyMemberExpandableAdapter adapter;
    FamilyMemberGroup group;
    FamilyMember member;

    RemoveMemberResponseHandler(FamilyMemberExpandableAdapter familyMemberExpandableAdapter, FamilyMemberGroup group, FamilyMember member) {
        this.adapter = familyMemberExpandableAdapter;
        this.group = group;
        this.member = member;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Failure only logs and shows a toast; the member stays in the list.
        LogUtils.error(responseString);
        ToastUtil.show(adapter.context,"操作失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        ToastUtil.show(adapter.context,"操作成功");
        // Removal goes by object equality rather than index, so rows shifting while the request
        // was in flight cannot select a different member. If no entry matches, nothing is removed.
        group.familyMemberList.remove(member);
        if (group.familyMemberList.size() == 0) {
            adapter.groups.remove(group);
        }
        adapter.notifyDataSetChanged();
    }
    }
