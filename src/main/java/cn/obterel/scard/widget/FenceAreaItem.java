/*
 * Each row item names its own layout and binds itself into an inflated row, so the adapter needs
 * no knowledge of the row kinds. Subclasses supply both methods and may override getAreaId.
 */
package cn.obterel.scard.widget;

import android.view.View;

/**
 * A row of FenceAreaAdapter. The type tells the rows apart: 5 a teacher, 6 a fence area.
 */
public abstract class FenceAreaItem {
    /**
     * Set once by the subclass constructor and never changed.
     */
    private final int type;

    protected FenceAreaItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The id of the fence area the row shows; 0 for rows of other things. */
    public int getAreaId() {
        return 0;
    }

    /** The row layout, inflated once per recycled row view. */
    public abstract int getLayoutId();

    /** Shows this item in a row inflated from getLayoutId. */
    public abstract void bind(View row);
}
