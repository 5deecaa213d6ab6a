/*
 * Binds seven views of the group info screen by id into a GroupinfoActivity. Clicks on the back
 * image, the clear-messages row and the leave button all go to its single onclick method. unbind
 * nulls the seven fields but leaves those listeners on the views.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class GroupinfoActivity$$ViewBinder<T extends cn.obterel.scard.activity.GroupinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which is why the description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mBackbtn' and method 'onclick'");
    target.mBackbtn = finder.castView(view, R.id.img_back, "field 'mBackbtn'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        target.onclick(view );
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.txt_title, "field 'mTitleText'");
    // The grid's adapter and column count are set by the activity, not here.
    view = finder.findRequiredView(source, R.id.groupchat_userinfo_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.groupchat_userinfo_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.groupchat_id, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.groupchat_id, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.groupinfo_clean_msg, "field 'mCleanView' and method 'onclick'");
    target.mCleanView = finder.castView(view, R.id.groupinfo_clean_msg, "field 'mCleanView'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        target.onclick(view );
      }
    });
    // The switch is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.shield_groupmsg_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.shield_groupmsg_switch, "field 'mSwitch'");
    // The leave button shares onclick, which tells the three views apart by id.
    view = finder.findRequiredView(source, R.id.groupinfo_leave, "field 'mLeaveButton' and method 'onclick'");
    target.mLeaveButton = finder.castView(view, R.id.groupinfo_leave, "field 'mLeaveButton'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        target.onclick(view );
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBackbtn = null;
    target.mTitleText = null;
    target.mGridView = null;
    target.mTextView = null;
    target.mCleanView = null;
    target.mSwitch = null;
    target.mLeaveButton = null;
  }
}
