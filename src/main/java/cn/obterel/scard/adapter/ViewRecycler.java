/*
 * Holds detached pager views for reuse, with one SparseArray per view type keyed by the page
 * position the view last showed. addScrapView stores a view, and getScrapView takes back the view
 * stored for the same position, or otherwise the highest-keyed one of that type. flushScrapViews
 * moves entries from the parallel scrap arrays into the per-type storage, then trims every type.
 * setViewTypeCount must run before any other method because it creates the per-type arrays.
 */
package cn.obterel.scard.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    /**
     * There is one scrap per view type, and index 0 is the same object as defaultViews.
     */
    private SparseArray<View>[] viewsByType;
    private SparseArray<View> defaultViews;
    private int viewTypeCount;
    /**
     * Parallel to scrapPositions; flushScrapViews drains both, reading each scrapPositions entry
     * as a view type.
     */
    private View[] scrapViews = new View[0];
    private int[] scrapPositions = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // Fresh arrays replace any previous ones, so views stored before a repeat call are
        // dropped.
        SparseArray<View>[] arrayOfSparseArrays = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            arrayOfSparseArrays[i] = new SparseArray();
        }
        this.viewTypeCount = viewTypeCount;
        this.defaultViews = arrayOfSparseArrays[0];
        this.viewsByType = arrayOfSparseArrays;
    }

    protected boolean isValidViewType(int viewType) {
        // Negative types, such as the adapter's NO_VIEW_TYPE of -1, are not recycled.
        return viewType >= 0;
    }

    View getScrapView(int position, int type) {
        // With one type the requested type is ignored. With several, a type outside 0 to count
        // minus one returns null instead of indexing out of range.
        return this.viewTypeCount == 1 ? retrieveFromScrap(this.defaultViews, position) : (type >= 0) && (type < this.viewsByType.length) ? retrieveFromScrap(this.viewsByType[type], position) : null;
    }

    void addScrapView(View v, int position, int viewType) {
        if (this.viewTypeCount == 1) {
            this.defaultViews.put(position, v);
        } else {
            // Unlike getScrapView, this path does not range-check the type, so the type must lie
            // between 0 and count minus one.
            this.viewsByType[viewType].put(position, v);
        }
        // Clearing the accessibility delegate stops a reused view from carrying its previous
        // page's delegate; the method exists from API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            v.setAccessibilityDelegate(null);
        }
    }

    void flushScrapViews() {
        View[] activeViews = this.scrapViews;
        int[] activePositions = this.scrapPositions;
        int scrapCount = activeViews.length;
        int typeCount = this.viewTypeCount;
        boolean multipleScraps = typeCount > 1;
        SparseArray<View> scrapViews = this.defaultViews;
        // Walks from the end. Each non-null entry is cleared, and if its type is valid the view is
        // stored under its array index i as the position key.
        for (int i = scrapCount - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activePositions[i];
                activeViews[i] = null;
                activePositions[i] = -1;
                if (isValidViewType(whichScrap)) {
                    if (multipleScraps) {
                        // With one type, every view stays in defaultViews.
                        scrapViews = this.viewsByType[whichScrap];
                    }
                    scrapViews.put(i, victim);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        trimExcessScrap();
    }

    /**
     * Caps each type's scrap at the length of scrapViews by removing the highest keys first. For
     * example, 5 stored views and a length of 3 drop the top 2 keys, and a length of 0 empties
     * every scrap.
     */
    private void trimExcessScrap() {
        int scrapCount = this.scrapViews.length;
        int typeCount = this.viewTypeCount;
        SparseArray<View>[] scrapsByType = this.viewsByType;
        for (int j = 0; j < typeCount; j++) {
            SparseArray<View> scrap = scrapsByType[j];
            int size = scrap.size();
            int extras = size - scrapCount;
            int i = size - 1;
            for (int k = 0; k < extras; k++) {
                scrap.remove(scrap.keyAt(i));
                i--;
            }
        }
    }

    /**
     * Removes and returns the view stored for exactly this position. Otherwise it takes the one
     * with the largest key, so keys 1 and 4 with a request for 2 return the view at 4. Null is
     * returned only when the scrap is empty.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            View r;
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                r = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return r;
                }
            }
            int index = size - 1;
            r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }
}
