/*
 * Shows the followers of the selected device in an expandable list grouped by role. onCreate
 * requests the follower list for that device. On success, Gson parses the JSON and the current
 * user is found by phone number. Whether that user is master decides the grouping; then the
 * adapter is attached and every group is expanded. Member edits launched by the adapter come back
 * through onActivityResult and update that member.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.FamilyMemberExpandableAdapter;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.AbstractResponseHandler;
import cn.obterel.scard.util.ApiRequester;

import com.google.gson.Gson;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class FamilyMemberActivity extends Activity {
    @Bind(R.id.txt_title)
    TextView titleView;

    @Bind(R.id.member_list)
    ExpandableListView memberListView;

    private FamilyMemberExpandableAdapter adapter;
    private FamilyMember myMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        ButterKnife.bind(this);

        titleView.setText(R.string.family_member);

        // For example, a selected device id of 42 gives api/device/42/follower.
        String url = "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/follower";

        ApiRequester.get(url, null, new FollowerResponseHandler());
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }

    private void showMembers(String json) {
        List<FamilyMemberGroup> groupList = parseMembers(json);
        adapter = new FamilyMemberExpandableAdapter(this, groupList);
        adapter.registerDataSetObserver(new FamilyMemberDataObserver(this, groupList));
        // myMember is set by checkMaster inside parseMembers, so it is ready here; it stays null
        // when no member's phone matches.
        adapter.setCurrentUser(myMember);
        memberListView.setAdapter(adapter);
        expandGroups(groupList);
        memberListView.setOnGroupClickListener(new FamilyMemberGroupClickListener(this));
    }

    @android.support.annotation.NonNull
    private List<FamilyMemberGroup> parseMembers(String json) {
        Gson gson = new Gson();
        List<FamilyMember> members = gson.fromJson(json, new FamilyMemberListTypeToken(this).getType());
        List<FamilyMemberGroup> groups = new ArrayList<>();

        // A non-master gets every member in a group of type 1; a master gets type 3 for members
        // whose status is 1 and type 4 for all others.
        boolean isMaster = checkMaster(members);

        if (!isMaster) {//不是管理员
            for (FamilyMember member : members) {
                FamilyMemberGroup group = new FamilyMemberGroup();
                group.type = 1;
                addMemberToGroup(groups, member, group);
            }
        } else {
            for (FamilyMember member : members) {
                FamilyMemberGroup group = new FamilyMemberGroup();
                // A null status throws here; only the exact string 1 yields type 3.
                group.type = member.getStatus().equals("1") ? 3 : 4;
                addMemberToGroup(groups, member, group);
            }
        }

        return groups;
    }

    void expandGroups(List<FamilyMemberGroup> groupList) {
        for (int i = 0; i < groupList.size(); i++) {
            memberListView.expandGroup(i, false);
        }
    }

    private void addMemberToGroup(List<FamilyMemberGroup> groups, FamilyMember member, FamilyMemberGroup group) {
        // When a group equal to the fresh one is already stored, the member joins the stored group
        // instead. Groups keep the order in which they first appear.
        if (groups.contains(group)) {
            group = groups.get(groups.indexOf(group));
        } else {
            groups.add(group);
        }
        if (group.familyMemberList == null) {
            group.familyMemberList = new ArrayList<>();
        }
        group.familyMemberList.add(member);
    }

    private boolean checkMaster(List<FamilyMember> members) {
        String phone = SCardApplication.getInstance().getUserVO().getPhone();
        boolean isMaster = false;
        for (FamilyMember member : members) {
            // Stops at the first member whose phone equals the user's phone; that member's master
            // flag is also copied onto the application's selected device.
            if (member.getPhone().equals(phone)) {
                myMember = member;
                SCardApplication.getInstance().getSelectedDevice()
                        .setMaster(member.isMaster());
                isMaster = member.isMaster();
                break;
            }
        }
        return isMaster;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the adapter's request code updates the list; the member comes back
        // in the serializable extra data.
        if (resultCode == RESULT_OK) {
            if (requestCode == FamilyMemberExpandableAdapter.requestCode) {
                FamilyMember member = (FamilyMember) data.getSerializableExtra("data");
                adapter.updateMember(member);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class FollowerResponseHandler extends AbstractResponseHandler {
        @Override
        public boolean onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            // On failure no adapter is set, so the list stays empty.
            return false;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            showMembers(content);
        }
    }
}
