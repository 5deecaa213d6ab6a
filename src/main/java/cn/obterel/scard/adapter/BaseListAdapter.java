/*
 * Base list adapter that keeps its rows in a private list. It answers Android's count, item and id
 * queries from that list and leaves building each row view to createItemView.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Returns the live backing list itself, so edits made through it skip the change notification.
	 */
	public List<T> getItems() {
		return items;
	}

	private final List<T> items = new LinkedList<T>();

    /**
     * Null input is ignored; otherwise the rows are appended and the view is refreshed.
     */
    public void addItems(List<T> moreItems) {
		if (moreItems != null) {
			items.addAll(moreItems);
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike clearAndNotify, this does not notify, so the view keeps showing the old rows until
	 * some later change notification.
	 */
	public void clearItems(){
		items.clear();
	}

	public void prependItems(List<T> moreItems) {
		if (moreItems != null) {
			items.addAll(0, moreItems);
			notifyDataSetChanged();
		}
	}

	public void clearAndNotify(){
		items.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing: with 3 rows, position 3 gives
		// null. A negative position still reaches get and throws.
		return position > items.size() - 1 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so prepending rows changes the id of every existing
		// row.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// The hook fires every time the last row is rendered, including again when the user
		// scrolls back to it.
		if (position == items.size() - 1) {
			onLastItemShown();
		}
		return createItemView(position, convertView, parent);
	}

	protected void onLastItemShown() {}

	protected abstract View createItemView(int position, View convertView,
			ViewGroup parent);
}
