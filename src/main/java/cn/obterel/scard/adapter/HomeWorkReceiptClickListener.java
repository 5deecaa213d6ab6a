/*
 * Connects a homework row's receipt button to its holder, so each accepted tap runs onClickReceipt
 * and with it the homework receipt request. Only the holder is used on a tap; the binder is kept
 * as a field.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the holder's onClickReceipt. DebouncingOnClickListener drops rapid repeated
 * taps.
 */
class HomeWorkReceiptClickListener extends DebouncingOnClickListener {
    final HomeWorkAdaper$ViewHolder$$ViewBinder binder;
    final HomeWorkAdaper.ViewHolder holder;
    HomeWorkReceiptClickListener(HomeWorkAdaper$ViewHolder$$ViewBinder binder, HomeWorkAdaper.ViewHolder viewHolder) {
        this.binder = binder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickReceipt(view);
    }
}
