/*
 * Data set observer that, on each change report, re-expands the activity's groups from the list it
 * was given, then runs the base onChanged.
 */
package cn.obterel.scard.activity;

import android.database.DataSetObserver;

import java.util.List;

class FamilyMemberDataObserver extends DataSetObserver {
  final FamilyMemberActivity activity;
  final List list;

  FamilyMemberDataObserver(final FamilyMemberActivity activity, final List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onChanged() {
    activity.expandGroups(list);
    super.onChanged();
  }
}
