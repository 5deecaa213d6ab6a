/*
 * Adapts a list of FenceAreaItem rows for a list view; the caller owns the list. Each item chooses
 * its own layout and fills its own row. The item's type doubles as the view type, so the list view
 * only ever passes getView a recycled row inflated from the same layout, and bind always receives
 * a matching view.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.obterel.scard.widget.FenceAreaItem;

import java.util.List;

/**
 * Rows of fence areas and of teachers, each item with its own layout. The list is the caller's
 * own: the screens change it and then call notifyDataSetChanged.
 */
public class FenceAreaAdapter extends BaseAdapter {
    private final Context context;
    private final List<? extends FenceAreaItem> items;

    public FenceAreaAdapter(Context context, List<? extends FenceAreaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FenceAreaItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The item types (5 teacher, 6 fence area) are the view types, so their count is 7. */
    @Override
    public int getViewTypeCount() {
        // Item types must stay below 7, because the list view indexes its recycle bins by view
        // type.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FenceAreaItem item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(item.getLayoutId(), parent, false);
        }
        // The item writes its data into the row whether the row is new or recycled.
        item.bind(convertView);
        return convertView;
    }
}
