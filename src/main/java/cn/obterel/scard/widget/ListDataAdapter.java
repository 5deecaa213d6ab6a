/*
 * Keeps the loaded rows in one list that PagingListView fills page by page. Appending calls
 * notifyDataSetChanged, while clearing calls notifyDataSetInvalidated, and PagingListView reacts
 * only to the latter.
 */
package cn.obterel.scard.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a PagingListView: its rows are the items of the pages loaded so far.
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    /** Public: the receipt handlers of the adapter package read and change the rows. */
    public List<T> items = new ArrayList<T>();

    /** Appends a page and shows it. */
    public void addMoreItems(List<? extends T> moreItems) {
        items.addAll(moreItems);
        // Changed rather than invalidated, so PagingListView keeps paging after the append.
        notifyDataSetChanged();
    }

    /** Drops every row for a reload; the PagingListView then waits for the reloaded page. */
    public void clear() {
        items.clear();
        // Invalidated rather than changed: PagingListView sees this and sets loading, so no page
        // is asked until onFinishLoading.
        notifyDataSetInvalidated();
    }

    public T getItemAt(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getCount() - 1.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids match rows only until the list is cleared and refilled.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
