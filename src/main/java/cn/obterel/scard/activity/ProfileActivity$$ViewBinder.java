/*
 * Binds ProfileActivity's title, avatar, nickname, phone and contact views and the contact row,
 * and routes the back button to clickBack.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // img_back is bound only as a click target, so it has no field and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap on Back calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'titleView'"), R.id.txt_title, "field 'titleView'");
    target.avatarView = finder.castView(finder.findRequiredView(source, R.id.profile_avatar, "field 'avatarView'"), R.id.profile_avatar, "field 'avatarView'");
    target.nickView = finder.castView(finder.findRequiredView(source, R.id.profile_nick, "field 'nickView'"), R.id.profile_nick, "field 'nickView'");
    target.phoneView = finder.castView(finder.findRequiredView(source, R.id.profile_phone, "field 'phoneView'"), R.id.profile_phone, "field 'phoneView'");
    target.contactView = finder.castView(finder.findRequiredView(source, R.id.profile_contact, "field 'contactView'"), R.id.profile_contact, "field 'contactView'");
    // contactRow is a plain View and needs no cast.
    target.contactRow = finder.findRequiredView(source, R.id.profile_contact_row, "field 'contactRow'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.avatarView = null;
    target.nickView = null;
    target.phoneView = null;
    target.contactView = null;
    target.contactRow = null;
  }
}
