/*
 * Connects a homework row's photo to its holder, so each accepted tap runs holder.OnClickPhoto
 * with the tapped view. The binder is stored as a field, but only the holder does the work.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the holder's OnClickPhoto. DebouncingOnClickListener drops rapid repeated
 * taps.
 */
class HomeWorkPhotoClickListener extends DebouncingOnClickListener {
    final HomeWorkAdaper$ViewHolder$$ViewBinder binder;
    final HomeWorkAdaper.ViewHolder holder;
    HomeWorkPhotoClickListener(HomeWorkAdaper$ViewHolder$$ViewBinder binder, HomeWorkAdaper.ViewHolder viewHolder) {
        this.binder = binder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.OnClickPhoto(view);
    }
}
