/*
 * Caches each child view by its id in a SparseArray, so a holder runs findViewById once per id.
 */
package com.valvalia.base.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a page list, with its views looked up once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id is stored as null, which reads back as missing, so it is looked up
            // again on each call.
            views.put(id, view);
        }
        return view;
    }

    /**
     * Returns the holder so calls can chain; the view under id must be a TextView, or the cast
     * throws ClassCastException.
     */
    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
