/*
 * Click handler that opens the master-change screen with every family member from all groups
 * except the current user. It waits for the result under the adapter's shared request code.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ChangeFamilyMasterActivity;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;

import java.util.ArrayList;

class ChangeMasterClickListener implements View.OnClickListener {

    FamilyMemberExpandableAdapter adapter;


    ChangeMasterClickListener(FamilyMemberExpandableAdapter familyMemberExpandableAdapter) {
        this.adapter = familyMemberExpandableAdapter;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChangeFamilyMasterActivity.class);
        ArrayList<FamilyMember> familyMemberArrayList = new ArrayList<FamilyMember>();
        for (FamilyMemberGroup group : adapter.groups) {
            familyMemberArrayList.addAll(group.familyMemberList);
        }
        // Removal goes by FamilyMember equality and drops only the first match; if no entry equals
        // currentUser, the list is sent unchanged.
        familyMemberArrayList.remove(adapter.currentUser);
        // The list travels through the Serializable overload of putExtra. The adapter's context
        // must be an Activity or the next cast throws, and that Activity receives the result.
        intent.putExtra("data", familyMemberArrayList);
        ((Activity) adapter.context).startActivityForResult(intent, FamilyMemberExpandableAdapter.requestCode);
    }
    }
