package com.valvalia.base.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.base.R;
import com.valvalia.base.base.adapter.PageAdapter;
import com.valvalia.base.base.adapter.PageListSupport;
import com.valvalia.base.base.adapter.ViewHolder;
import com.valvalia.base.bean.RxPageResultBean;

/**
 * A fragment showing a paged list: the first page on start and on pull, the next page when the
 * list is scrolled to its end, an empty or error row when there is nothing to show.
 */
public abstract class BasePageFragment<T> extends BaseFragment<ViewBinding> {

    protected int mCurrentPage = 1;
    protected int mPageSize = 10;
    protected PageAdapter<T> mAdapter;
    private XRecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.base_page_fragment;
    }

    protected XRecyclerView getRecyclerView() {
        return (XRecyclerView) findViewById(R.id.recycler_base_page_list);
    }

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
        if (!isRefresh) {
            mCurrentPage--;
        }
        PageListSupport.onFail(recyclerView, mAdapter, isRefresh, v -> {
            mCurrentPage = 1;
            requestData(true, false);
        });
    }
}
