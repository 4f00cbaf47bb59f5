/*
 * Static helpers for both page-list screens. setUp gives the list a vertical layout, the adapter
 * and the loading callbacks. onSuccess either replaces the rows (first page) or appends them (next
 * page), ends the matching loading indicator, and sets whether more pages exist.
 */
package com.valvalia.base.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.base.R;
import com.valvalia.base.bean.RxPageResultBean;

/**
 * What BasePageActivity and BasePageFragment share: the list's set-up and how a page's answer
 * lands in it.
 */
public class PageListSupport {

    public static void setUp(XRecyclerView recyclerView, PageAdapter<?> adapter, XRecyclerView.LoadingListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(listener);
    }

    public static <T> void onSuccess(XRecyclerView recyclerView, PageAdapter<T> adapter, boolean isRefresh,
                                     boolean scrollToTop, RxPageResultBean<T> data) {
        if (isRefresh) {
            // An empty first page shows the status row with str_no_data and no retry button, since
            // setDataList clears the retry.
            adapter.setDataList(data.getList(), recyclerView.getContext().getString(R.string.str_no_data));
            recyclerView.refreshComplete();
        } else {
            adapter.addData(data.getList());
            recyclerView.loadMoreComplete();
        }
        // This runs on refresh too, so a refreshed list gets load-more back when the server has
        // more pages.
        recyclerView.setNoMore(!data.hasMore());
        if (scrollToTop) {
            // Scrolling comes after the data is in, so position 0 is the new first row.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A failed first page shows the error row with retry; a failed next page only ends loading.
     */
    public static void onFail(XRecyclerView recyclerView, PageAdapter<?> adapter, boolean isRefresh, View.OnClickListener retry) {
        if (isRefresh) {
            recyclerView.refreshComplete();
            adapter.showErrorView(recyclerView.getContext().getString(R.string.request_fail), retry);
        } else {
            // Rows already shown are kept; only the footer's loading state ends.
            recyclerView.loadMoreComplete();
        }
    }
}
