/*
 * Click listener for an image pager row that forwards each click to the view holder's click
 * method. ButterKnife's DebouncingOnClickListener base drops clicks that follow too quickly after
 * one it has just handled.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePagerClickListener extends DebouncingOnClickListener {
    final ImagePagerAdapter$ViewHolder$$ViewBinder binder;
    final ImagePagerAdapter.ViewHolder holder;
    ImagePagerClickListener(ImagePagerAdapter$ViewHolder$$ViewBinder binder, ImagePagerAdapter.ViewHolder viewHolder) {
        this.binder = binder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.click(view);
    }
}
