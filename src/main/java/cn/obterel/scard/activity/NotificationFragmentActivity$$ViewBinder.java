/*
 * Runs CommonFragmentActivity's binding first, which must leave backBtn set, then gives backBtn
 * this screen's own listener; setOnClickListener replaces the one the parent attached.
 */
package cn.obterel.scard.activity;

import butterknife.ButterKnife;

/**
 * CommonFragmentActivity's binding, with this screen's own back listener.
 */
public class NotificationFragmentActivity$$ViewBinder<T extends NotificationFragmentActivity> extends CommonFragmentActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.backBtn.setOnClickListener(new NotificationFragmentBackClickListener(this, target));
  }
}
