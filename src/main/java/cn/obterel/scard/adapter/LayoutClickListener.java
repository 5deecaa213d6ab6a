/*
 * Debounced click listener that forwards a tapped layout view to onClickLayout of the VIP card
 * row's view holder; the debouncing base class ignores closely repeated taps.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LayoutClickListener extends DebouncingOnClickListener {
    final MyCardVipAdaper$ViewHolder$$ViewBinder binder;
    final MyCardVipAdaper.ViewHolder viewHolder;

    LayoutClickListener(MyCardVipAdaper$ViewHolder$$ViewBinder binder, MyCardVipAdaper.ViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        viewHolder.onClickLayout(view);
    }
}
