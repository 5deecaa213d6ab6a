/*
 * Debounced click listener that forwards a tap to updateDevice on the VIP card row's view holder;
 * the debouncing base class ignores closely repeated taps.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateDeviceClickListener extends DebouncingOnClickListener {
    final MyCardVipAdaper$ViewHolder$$ViewBinder binder;
    final MyCardVipAdaper.ViewHolder viewHolder;

    UpdateDeviceClickListener(MyCardVipAdaper$ViewHolder$$ViewBinder binder, MyCardVipAdaper.ViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        viewHolder.updateDevice();
    }
}
