package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own XRecyclerView, for the layouts that name it.
 */
public class MyXRecyclerView extends XRecyclerView {

    public MyXRecyclerView(Context context) {
        super(context);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
