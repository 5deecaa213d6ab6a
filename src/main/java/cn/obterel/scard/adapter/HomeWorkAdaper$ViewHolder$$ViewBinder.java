/*
 * Extends the notice row binder, so homework rows get the same fields and taps, then adds
 * listeners to the photo and receipt views.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds a homework row as a notice row; its photo and receipt button forward their taps to the
 * homework holder.
 */
public class HomeWorkAdaper$ViewHolder$$ViewBinder<T extends HomeWorkAdaper.ViewHolder> extends NotificationsAdaper$ViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first so that photo and receipt are already set on the holder when the
    // listeners are attached to them.
    super.bind(finder, target, source);
    target.photo.setOnClickListener(new HomeWorkPhotoClickListener(this, target));
    target.receipt.setOnClickListener(new HomeWorkReceiptClickListener(this, target));
  }
}
