/*
 * Binds the title view and member list of a FamilyMemberActivity by id and routes clicks on the
 * back image to its clickBack method. unbind clears the two fields but leaves the click listener
 * on the view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class FamilyMemberActivity$$ViewBinder<T extends cn.obterel.scard.activity.FamilyMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.member_list, "field 'memberListView'");
    target.memberListView = finder.castView(view, R.id.member_list, "field 'memberListView'");
    // The back image is not kept in a field; only its listener holds the target.
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clickBack(view );
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.memberListView = null;
  }
}
