/*
 * initView builds a PageAdapter whose rows are bound by convertView, then hands it to
 * PageListSupport together with pull-to-refresh and load-more callbacks. initData asks for the
 * first page. Subclasses answer requestData by calling onSuccessData or onFailData with the same
 * flags. mCurrentPage is always the page being requested.
 */
package com.valvalia.base.base.activity;

import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.base.base.adapter.PageAdapter;
import com.valvalia.base.base.adapter.PageListSupport;
import com.valvalia.base.base.adapter.ViewHolder;
import com.valvalia.base.bean.RxPageResultBean;

/**
 * A screen showing a paged list, as BasePageFragment does.
 */
public abstract class BasePageActivity<T> extends BaseActivity<ViewBinding> {

    /**
     * Pages count from 1: refresh sets it back to 1, and load-more raises it before the request is
     * made.
     */
    protected int mCurrentPage = 1;
    protected PageAdapter<T> mAdapter;
    private XRecyclerView recyclerView;

    protected abstract XRecyclerView getRecyclerView();

    protected abstract int getItemLayoutId();

    protected abstract void convertView(ViewHolder holder, int position, T item);

    /**
     * Requests page mCurrentPage; isRefresh is true for the first page.
     */
    protected abstract void requestData(boolean isRefresh, boolean scrollToTop);

    @Override
    protected void initView() {
        recyclerView = getRecyclerView();
        mAdapter = new PageAdapter<>(getItemLayoutId(), this::convertView);
        PageListSupport.setUp(recyclerView, mAdapter, new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                requestData(true, false);
            }

            @Override
            public void onLoadMore() {
                mCurrentPage++;
                requestData(false, false);
            }
        });
    }

    @Override
    protected void initData() {
        requestData(true, false);
    }

    protected void onSuccessData(boolean isRefresh, boolean scrollToTop, RxPageResultBean<T> data) {
        PageListSupport.onSuccess(recyclerView, mAdapter, isRefresh, scrollToTop, data);
    }

    protected void onFailData(boolean isRefresh) {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again; if page 3 fails, it returns to 2, and the next attempt asks for 3.
        if (!isRefresh) {
            mCurrentPage--;
        }
        // Retrying from the error row starts again at page 1.
        PageListSupport.onFail(recyclerView, mAdapter, isRefresh, v -> {
            mCurrentPage = 1;
            requestData(true, false);
        });
    }
}
