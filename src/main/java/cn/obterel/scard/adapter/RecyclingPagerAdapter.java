/*
 * Pager adapter that reuses page views. Pages removed in destroyItem go into a ViewRecycler keyed
 * by view type and position, and instantiateItem hands a recycled view to getView. Subclasses
 * supply getView and may override the type count and type methods. notifyDataSetChanged flushes
 * the recycler first.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * A position whose getItemViewType returns this value is never recycled.
     */
    static final int NO_VIEW_TYPE = -1;
    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.recycleBin = viewRecycler;
        // The overridable getViewTypeCount is called during construction, so an override must not
        // read subclass fields, which are not yet set.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        this.recycleBin.flushScrapViews();
        super.notifyDataSetChanged();
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        // For NO_VIEW_TYPE, or when the recycler has nothing stored, getView receives null and
        // must create the view.
        View view = getView(position, viewType != -1 ? this.recycleBin.getScrapView(position, viewType) : null, container);
        container.addView(view);
        return view;
    }

    public abstract View getView(int positon, View view, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != -1)
            this.recycleBin.addScrapView(view, position, viewType);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so identity comparison is enough.
        return view == object;
    }
}
