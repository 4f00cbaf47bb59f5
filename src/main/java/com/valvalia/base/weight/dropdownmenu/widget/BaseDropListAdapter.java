package com.valvalia.base.weight.dropdownmenu.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvalia.base.R;

import java.util.List;

/**
 * List adapter for a dropdown body over the caller's list (held, not copied). One row can be marked
 * selected; subclasses bind selected and normal rows through a view holder kept in the row's tag.
 */
public abstract class BaseDropListAdapter<T, VH> extends BaseAdapter {

    private final List<T> mList;

    private int mSelected = -1;

    public BaseDropListAdapter(List<T> list) {
        mList = list;
    }

    /**
     * Marks the row at position as the selected one and redraws the list.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId(), parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        if (position == mSelected) {
            onBindSelected(getItem(position), holder);
        } else {
            onBindNormal(getItem(position), holder);
        }
        return convertView;
    }

    /**
     * The row layout; the base one is a single CheckedTextView.
     */
    protected int itemLayoutId() {
        return R.layout.ddm_item_drop_list;
    }

    protected abstract void onBindSelected(T item, VH holder);

    protected abstract void onBindNormal(T item, VH holder);

    protected abstract VH createHolder(View view);
}
