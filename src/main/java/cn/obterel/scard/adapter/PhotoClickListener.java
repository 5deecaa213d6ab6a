/*
 * Debounced click listener that forwards a tapped photo view to OnClickPhoto of the notification
 * row's view holder; the debouncing base class ignores closely repeated taps.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoClickListener extends DebouncingOnClickListener {
    final NotificationsAdaper$ViewHolder$$ViewBinder binder;
    final NotificationsAdaper.ViewHolder viewHolder;

    PhotoClickListener(NotificationsAdaper$ViewHolder$$ViewBinder binder, NotificationsAdaper.ViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        viewHolder.OnClickPhoto(view);
    }
}
