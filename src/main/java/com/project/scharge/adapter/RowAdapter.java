/*
 * Base for the list adapters here. It keeps the caller's list as given and one layout id. getView
 * inflates that layout only when there is no view to reuse, then calls the subclass's bind to fill
 * the row from the item at that position. setText is the shared helper that subclasses use to fill
 * TextViews by id.
 */
package com.project.scharge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器：持有调用方的列表（调用方就地修改后 notifyDataSetChanged），每行用同一个布局
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    private final List<T> list;
    private final int layout;

    RowAdapter(List<T> list, int layout) {
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView do not check for null, so they rely on
        // being called only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id is not stable when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row still holds the previous item's contents, so bind must set every view it
        // uses on each call.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        }
        bind(view, list.get(i));
        return view;
    }

    /**
     * 把一项显示到一行上
     */
    abstract void bind(View row, T item);

    /**
     * The view is cast to TextView, so the id must belong to a TextView or a subclass in the row
     * layout.
     */
    static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
