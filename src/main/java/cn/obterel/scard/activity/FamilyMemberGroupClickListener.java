package cn.obterel.scard.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returns true for every group click, marking it handled, so ExpandableListView does not expand or
 * collapse groups when tapped.
 */
class FamilyMemberGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final FamilyMemberActivity activity;

  FamilyMemberGroupClickListener(
      final FamilyMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(final ExpandableListView parent, final View view, final int groupPosition,
      final long id) {
    return true;
  }
}
