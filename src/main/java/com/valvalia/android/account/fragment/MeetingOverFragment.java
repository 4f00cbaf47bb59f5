/*
 * Shows a paged list of meetings fetched through AccountViewModel.queryMeetingList with 3 as its
 * first argument, grouped under one header node per day in a NodeTreeAdapter, with pull-to-refresh
 * and automatic load-more. initView builds the adapter and attaches both gestures, and initData
 * creates the view model and fetches page 1. After that, refresh and loadMore move mCurrentPage
 * and call request(), whose observer replaces the list for page 1 and appends header groups for
 * later pages. While resumed, the fragment receives the host activity's multiple-choice,
 * select-all and delete actions. Ticked rows collect in deleteList through the adapter's select
 * listener and are removed locally before their comma-joined ids go to the data source.
 */
package com.valvalia.android.account.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.valvalia.android.account.R;
import com.valvalia.android.account.activity.RemoteNegotiationRecordActivity;
import com.valvalia.android.account.adapter.NodeTreeAdapter;
import com.valvalia.android.account.adapter.SecondProvider;
import com.valvalia.android.account.bean.SecondNode;
import com.valvalia.android.account.bean.TitleTimeBean;
import com.valvalia.android.account.databinding.AccountFragmentMeetingNoStartBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.fragment.BaseFragment;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.base.weight.AlertDialog;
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

public class MeetingOverFragment extends BaseFragment<AccountFragmentMeetingNoStartBinding> implements RemoteNegotiationRecordActivity.onSelectItemClick {

    private NodeTreeAdapter nodeTreeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AccountViewModel viewModel;
    /**
     * 1-based page last asked for. It is read when a request is sent and when its result returns,
     * and it is stepped back after a failure.
     */
    protected int mCurrentPage = 1;
    /**
     * Rows per request. refresh sets it back to 10.
     */
    protected int mPageSize = 10;

    /**
     * Nodes the user has ticked, in tick order. It is rebuilt on every request() and emptied after
     * a confirmed delete.
     */
    private List<SecondNode> deleteList;
    /**
     * Last select-all state from the activity. onDeleteClick uses it to choose between clearing
     * the adapter and removing rows one by one.
     */
    private boolean isSelectAll;
    /**
     * Server's last hasMore, so that leaving multiple-choice mode re-enables load-more only when
     * another page exists.
     */
    private boolean mHasMore;

    public static MeetingOverFragment getInstance() {
        return new MeetingOverFragment();
    }

    @Override
    protected boolean isUseViewBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_meeting_no_start;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.recycler.setLayoutManager(new CustomLinearLayoutManager(mContext));
        nodeTreeAdapter = new NodeTreeAdapter();
        binding.recycler.setAdapter(nodeTreeAdapter);
        mSwipeRefreshLayout = binding.swipeLayout;
        // initLoadMore needs the adapter created above, and initRefreshLayout needs
        // mSwipeRefreshLayout assigned just before it.
        initLoadMore();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before request(), which calls the view model immediately.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        request();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        nodeTreeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more triggers by itself near the list's end. The next line stops a first page that
        // does not fill the screen from triggering it.
        nodeTreeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Blocks load-more while page 1 is pending so that mCurrentPage cannot be advanced
        // mid-refresh. The success branch re-enables it.
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mCurrentPage = 1;
        mPageSize = 10;
        request();
    }

    private void loadMore() {
        // Advances first and then asks, so after pages 1 and 2 it requests page 3.
        mCurrentPage += 1;
        request();
    }

    private void request() {
        // A result is dropped when a refresh has moved the page since it was asked for.
        int page = mCurrentPage;
        // Every call adds another observer bound to the fragment's lifecycle, each holding the
        // page it captured.
        viewModel.queryMeetingList(3, mCurrentPage, mPageSize).observe(this, new Observer<RxResult<RxPageResultBean<SecondNode>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<SecondNode>> rxResult) {
                // The empty branch drops results for a page that is no longer current. For
                // example, page 3's reply arriving after a refresh reset the page to 1 is ignored.
                if (page != mCurrentPage) {
                } else if (rxResult.status == RxStatus.Error) {
                    // The failed page is asked for again on the next load-more.
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodeTreeAdapter.getLoadMoreModule().loadMoreFail();
                    // For example, a failed page 4 sets the page back to 3, so the next loadMore
                    // retries page 4. Page 1 stays 1 through the max.
                    mCurrentPage = Math.max(1, mCurrentPage - 1);
                    ToastUtils.showShort(rxResult.error.getMessage());
                } else if (rxResult.status == RxStatus.Success) {
                    RxPageResultBean<SecondNode> resultBean = rxResult.data;
                    mHasMore = resultBean.hasMore();
                    // A page-1 result replaces everything, both on first load and after refresh.
                    // Any later page appends its day groups at the end.
                    if (mCurrentPage == 1) {
                        nodeTreeAdapter.setList(handleListData(resultBean));
                    } else {
                        nodeTreeAdapter.addData(handleListData(resultBean));
                    }
                    // The spinner stops either way. Load-more stays armed only when the server
                    // reports more pages, and otherwise shows its end state.
                    if (resultBean.hasMore()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        nodeTreeAdapter.getLoadMoreModule().loadMoreComplete();
                    }else{
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        nodeTreeAdapter.getLoadMoreModule().loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                }
            }
        });

        // New list and listener on each request. Unticking removes the first equal node from the
        // list.
        deleteList = new ArrayList<SecondNode>();
        nodeTreeAdapter.setItemSelectListeners(new SecondProvider.OnItemSelectListeners() {

            @Override
            public void onSelectAll() {

            }

            @Override
            public void onItemSelectListeners(boolean isSelect, SecondNode bean) {
                if (isSelect) {
                    deleteList.add(bean);
                } else {
                    deleteList.remove(bean);
                }
            }
        });
    }

    // Groups the nodes by day, each group under a date header node
    private List<BaseNode> handleListData(RxPageResultBean<SecondNode> resultBean) {
        List<BaseNode> datas = new ArrayList<>();
        // A null or empty page gives an empty list, so a page-1 result with no rows empties the
        // adapter.
        if (resultBean != null && resultBean.getList() != null && resultBean.getList().size() >= 1) {
            List<SecondNode> list = resultBean.getList();
            Map<String, List<SecondNode>> dayGroups = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                SecondNode node = list.get(i);
                // The fixed time turns the day into a full date-time string for
                // TimeUtils.string2Date. Only year, month and day are read from the parsed date.
                String mapKey = node.getSelectedDay() + " 23:59:00";
                if (dayGroups.containsKey(mapKey)) {
                    List<SecondNode> mapList = dayGroups.get(mapKey);
                    mapList.add(node);
                } else {
                    // The node is copied into an ArrayList because Arrays.asList returns a
                    // fixed-size list and more nodes of the same day may be added later.
                    List<SecondNode> mapList = new ArrayList<SecondNode>(Arrays.asList(node));
                    dayGroups.put(mapKey, mapList);
                }
            }

            // Day groups keep the order in which the server lists the days, newest first. Because
            // grouping is per page, a day spanning two pages appears under two headers.
            Set<String> keys = dayGroups.keySet();
            for (String mapKey : keys) {
                List<SecondNode> dayNodes = dayGroups.get(mapKey);
                // The header carries the day's nodes as its children, so the tree adapter shows
                // them nested beneath it.
                TitleTimeBean dayHeader = new TitleTimeBean(dayNodes);
                Date date = TimeUtils.string2Date(mapKey);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is 0-based. A value of 11 is shown as 12, followed by the month
                // resource string, then the day of month and the day resource string.
                dayHeader.setTime((calendar.get(Calendar.MONTH)+1)+getString(R.string.str_moon) + calendar.get(Calendar.DAY_OF_MONTH)+getString(R.string.str_day));
                dayHeader.setWeek(TimeUtils.getChineseWeek(date));
                dayHeader.setYear(calendar.get(Calendar.YEAR)+getString(R.string.str_year));
                datas.add(dayHeader);
            }

        }
        return datas;
    }

    /**
     * While resumed, this fragment is the activity's selection callback. The cast assumes the host
     * is RemoteNegotiationRecordActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((RemoteNegotiationRecordActivity) getActivity()).setItemClick(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((RemoteNegotiationRecordActivity) getActivity()).setItemClick(null);
    }

    @Override
    public void onMultipleChoice(boolean isMultipleChoice) {
        // Refresh and load-more are off during selection because each request() resets deleteList.
        // Load-more comes back only while the server has more pages.
        mSwipeRefreshLayout.setEnabled(!isMultipleChoice);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(!isMultipleChoice && mHasMore);
        nodeTreeAdapter.setMultipleChoice(isMultipleChoice);
        nodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAllClick(boolean isSelect) {
        // Stored for onDeleteClick. The redraw lets every row reflect the new all-ticked or
        // all-unticked state.
        isSelectAll = isSelect;
        nodeTreeAdapter.setSelectAll(isSelect);
        nodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick() {
        // An empty selection only shows a toast, and no dialog appears.
        if (deleteList.size() > 0) {
            // Here builder() is called before the message and buttons are set. The negative
            // listener does nothing, so cancel keeps the selection.
            new AlertDialog(mContext).builder().setMsg(getString(R.string.str_is_delete_files)).setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sb = new StringBuffer();
                    if (isSelectAll) {
                        // Select-all reports every row to deleteList, so all their ids are sent.
                        for (int i = 0; i < deleteList.size(); i++) {
                            SecondNode node = deleteList.get(i);
                            sb.append(node.getId());
                            // The comma goes after every id except the last, so ids 4, 5 and 6
                            // become "4,5,6".
                            if(i != deleteList.size() - 1){
                                sb.append(",");
                            }
                        }
                        // With select-all, the whole adapter list is replaced in one step instead
                        // of row by row.
                        nodeTreeAdapter.setList(null);
                    } else {
                        for (int i = 0; i < deleteList.size(); i++) {
                            SecondNode node = deleteList.get(i);
                            sb.append(node.getId());
                            if(i != deleteList.size() - 1){
                                sb.append(",");
                            }
                            // Without select-all, each ticked node is taken out of the adapter as
                            // its id is appended.
                            nodeTreeAdapter.remove(node);
                        }
                    }
                    // The id string is sent after the rows are already gone from the adapter, and
                    // the selection is emptied.
                    viewModel.getDataSource().deleteMeetingList(sb.toString());
                    deleteList.clear();

                }
            }).show();

        } else {
            ToastUtils.showShort(R.string.str_select_delete);
        }
    }
}
