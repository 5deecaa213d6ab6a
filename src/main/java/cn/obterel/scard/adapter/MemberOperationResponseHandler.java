/*
 * HTTP response handler for follower status changes. Once the server accepts, it updates the
 * adapter's local groups, using the action code to choose between removing the row and moving it
 * through moveMember.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class MemberOperationResponseHandler extends TextHttpResponseHandler {
    FamilyMemberExpandableAdapter adapter;
    int action;
    FamilyMemberGroup group;
    /**
     * Row index inside the group, captured when the request was built. It must still point at the
     * same member when the response arrives, or the wrong row is changed.
     */
    int position;

    MemberOperationResponseHandler(FamilyMemberExpandableAdapter familyMemberExpandableAdapter, int action, FamilyMemberGroup group, int position) {
        this.adapter = familyMemberExpandableAdapter;
        this.action = action;
        this.group = group;
        this.position = position;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtils.error(responseString);
        // On failure the local groups stay untouched.
        ToastUtil.show(adapter.context, "操作失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        ToastUtil.show(adapter.context, "操作成功");
        switch (action) {
            case 2: // rejected
                group.familyMemberList.remove(position);
                break;
            case 0: // allowed
                adapter.moveMember(group, position);
                break;
            default:
                break;
        }
        //如果当前组没有成员的话就删除掉
        if (group.familyMemberList.size() == 0) {
            // For example, rejecting the only member at position 0 leaves the list empty, so the
            // whole group leaves adapter.groups before the refresh. Unknown action codes skip the
            // edit but still run this check.
            adapter.groups.remove(group);
        }
        adapter.notifyDataSetChanged();
    }
}
