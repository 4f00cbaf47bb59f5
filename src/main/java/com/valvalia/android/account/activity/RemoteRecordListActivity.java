/*
 * Shows a paged list of remote records grouped under one header per day. initView sets up the
 * recycler, load-more and swipe refresh, and initData creates the view model and fetches the first
 * page. refresh and loadMore only change the page state and then call request, which replaces or
 * appends grouped nodes and sets the load-more and refresh indicators from hasMore. mCurrentPage
 * is the state they share; a failed load moves it back one page.
 */
package com.valvalia.android.account.activity;

import android.graphics.Color;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.valvalia.android.account.R;
import com.valvalia.android.account.adapter.RecordTreeAdapter;
import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.android.account.bean.TitleTimeBean;
import com.valvalia.android.account.databinding.ActivityRemoteRecordListBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.base.weight.CustomLinearLayoutManager;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RemoteRecordListActivity extends BaseActivity<ActivityRemoteRecordListBinding> {

    private RecordTreeAdapter nodeTreeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page number. loadMore raises it before the request, refresh sets it back to 1, and
     * a failure lowers it again but never below 1.
     */
    protected int mCurrentPage = 1;
    /**
     * refresh sets this back to 10; nothing else here changes it.
     */
    protected int mPageSize = 10;
    private List<RecordNode> deleteList;
    private AccountViewModel viewModel;


    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_yuanchengcanzhanluxiang);
    }

    @Override
    protected boolean showTitle() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        binding.recycler.setLayoutManager(new CustomLinearLayoutManager(mContext));
        nodeTreeAdapter = new RecordTreeAdapter();
        binding.recycler.setAdapter(nodeTreeAdapter);
        mSwipeRefreshLayout = binding.swipeLayout;
        // Must come after the adapter is assigned above, since initLoadMore calls
        // nodeTreeAdapter.getLoadMoreModule().
        initLoadMore();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to this activity, and it must be set before request(), which calls it.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        request();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void initLoadMore() {
        nodeTreeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> RemoteRecordListActivity.this.loadMore());
        nodeTreeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当数据不满一页时是否触发加载更多回调
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more stays off while page 1 is in flight, so a scroll cannot raise the page under
        // it. The success branch turns it back on when more pages exist.
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mCurrentPage = 1;
        mPageSize = 10;
        request();
    }

    private void loadMore() {
        // Example: on page 2 this asks for page 3; if that fails, the error branch puts
        // mCurrentPage back to 2, and the next load-more asks for 3 again.
        mCurrentPage++;
        request();
    }


    private void request() {
        // Each call observes a new LiveData owned by this activity. The callback keeps the page it
        // asked for, and drops a later page's result once a refresh has gone back to page 1.
        int page = mCurrentPage;
        viewModel.queryRecordList(mCurrentPage, mPageSize).observe(this, new Observer<RxResult<RxPageResultBean<RecordNode>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<RecordNode>> result) {
                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (page != mCurrentPage) {
                    dismissLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    RxPageResultBean<RecordNode> rxPageResultBean = result.data;
                    // Page 1 replaces the whole list, which clears old rows on refresh. Any later
                    // page is appended.
                    if (mCurrentPage == 1) {
                        nodeTreeAdapter.setList(handleListData(rxPageResultBean));
                    } else {
                        nodeTreeAdapter.addData(handleListData(rxPageResultBean));
                    }
                    // hasMore alone decides whether load-more stays on. Both branches stop the
                    // swipe spinner.
                    if (rxPageResultBean.hasMore()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        nodeTreeAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        nodeTreeAdapter.getLoadMoreModule().loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                } else {
                    // The failed page is asked for again on the next load-more.
                    dismissLoading();
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodeTreeAdapter.getLoadMoreModule().loadMoreFail();
                    // Example: a failed page 1 gives max(1, 0) = 1, so the page number never
                    // reaches 0.
                    mCurrentPage = Math.max(1, mCurrentPage - 1);
                    // Reads result.error, so a failed result needs a non-null error here.
                    ToastUtils.showShort(result.error.getMessage());
                }
            }
        });
        // Replaced with a new empty list on every request, including refresh and load-more.
        deleteList = new ArrayList<>();
    }

    /**
     * Builds one TitleTimeBean header per selectedDay, holding that day's records. Returns an
     * empty list when the page is null or has no records.
     */
    private List<BaseNode> handleListData(RxPageResultBean<RecordNode> rxPageResultBean) {
        List<BaseNode> entities = new ArrayList<>();
        // A null page, a null list or an empty list skips grouping, so page 1 then clears the
        // adapter and a later page adds nothing.
        if (rxPageResultBean != null && rxPageResultBean.getList() != null && rxPageResultBean.getList().size() >= 1) {
            List<RecordNode> meetingRecords = rxPageResultBean.getList();
            // Grouping covers one page only, so a day whose records span two pages gets a header
            // on each.
            Map<String, List<RecordNode>> map = new LinkedHashMap<>();
            for (int i = 0; i < meetingRecords.size(); i++) {
                RecordNode recordNode = meetingRecords.get(i);
                // The fixed time turns the day into a full date-time string. selectedDay must
                // parse with string2Date's default pattern once it is appended, or the Date below
                // is null and calendar.setTime throws.
                String timestamp = recordNode.getSelectedDay() + " 23:59:00";
                if (map.containsKey(timestamp)) {
                    map.get(timestamp).add(recordNode);
                } else {
                    // The list is copied because Arrays.asList gives a fixed-size list, and the
                    // add above would throw on it for the second record of a day.
                    map.put(timestamp, new ArrayList<>(Arrays.asList(recordNode)));
                }
            }
            // The headers keep the order in which the server lists the days, newest first.
            Set<String> keySet = map.keySet();
            for (String timestamp : keySet) {
                List<RecordNode> recordNodes = map.get(timestamp);
                // The day's records become this header's children in the tree.
                TitleTimeBean titleTimeBean = new TitleTimeBean(recordNodes);
                Date date = TimeUtils.string2Date(timestamp);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so a MONTH of 2 shows as 3 followed by str_moon,
                // then the day of month and str_day.
                titleTimeBean.setTime(calendar.get(Calendar.MONTH) + 1 + getString(R.string.str_moon) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.str_day));
                // Unlike the month, day and year labels, this weekday text does not come from
                // string resources.
                titleTimeBean.setWeek(TimeUtils.getChineseWeek(date));
                titleTimeBean.setYear(calendar.get(Calendar.YEAR) + getString(R.string.str_year));
                entities.add(titleTimeBean);
            }
        } else {
            return entities;
        }
        return entities;
    }


}
