/*
 * The owner sets a pagingable listener and calls setHasMoreItems(true) before any page is asked,
 * since hasMoreItems starts false. Each onLoadMore must be answered by one onFinishLoading, which
 * clears the loading flag. loading is also set when the adapter is invalidated, so during a reload
 * only onFinishLoading reopens paging. Scroll events pass through an internal listener that first
 * forwards them to the caller's listener.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A list that asks its listener for the next page whenever its last row shows (with no rows,
 * that is the first page) while more items may follow and no page is loading. The page comes
 * back through onFinishLoading, which appends it to the ListDataAdapter.
 */
public class PagingListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Null means no paging happens.
     */
    private OnLoadMoreListener pagingableListener;
    private OnScrollListener onScrollListener;
    private boolean hasMoreItems;
    /**
     * True from an onLoadMore, or from an adapter invalidation, until onFinishLoading.
     */
    private boolean loading;

    public PagingListView(Context context) {
        this(context, null);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to super because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // With 20 rows, first visible row 12 and 8 rows showing, 12 + 8 >= 20 asks for the
                // next page. An empty list gives 0 + 0 >= 0, which asks for the first page.
                if (pagingableListener != null && hasMoreItems && !loading
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before onLoadMore runs, so scroll events arriving before the page
                    // returns ask for nothing more.
                    loading = true;
                    pagingableListener.onLoadMore();
                }
            }
        });
    }

    /** A cleared adapter (ListDataAdapter.clear) is being reloaded by its owner: no page is asked meanwhile. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only onInvalidated is handled; the onChanged raised by addMoreItems leaves loading
        // alone.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                loading = true;
            }
        });
    }

    public void setPagingableListener(OnLoadMoreListener pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /** The given listener is called besides the paging, which stays. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        requestLayout();
    }

    public boolean hasMoreItems() {
        return hasMoreItems;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    /** Ends the loading of a page; newItems (none after a failure) go to the adapter. */
    @SuppressWarnings("unchecked")
    public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
        // Both flags are updated before the rows are appended, so the next scroll check can
        // already ask for the following page if the last row still shows.
        this.hasMoreItems = hasMoreItems;
        loading = false;
        // After a failure, newItems is null, so paging only reopens and the adapter is left
        // unchanged.
        if (newItems != null) {
            ((ListDataAdapter<Object>) getAdapter()).addMoreItems(newItems);
        }
    }
}
