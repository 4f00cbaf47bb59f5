/*
 * Shows a paged list of meetings fetched through AccountViewModel.queryMeetingList with 2 as its
 * first argument, grouped under one header node per day in a NodeTreeAdapter, with pull-to-refresh
 * and automatic load-more. initView builds the adapter and wires both gestures, then initData
 * creates the view model and fetches page 1. refresh resets mCurrentPage to 1 and loadMore
 * advances it, and each request() result either replaces or appends to the adapter's list
 * depending on that page. While resumed, the fragment is the host activity's selection callback,
 * which toggles multiple-choice mode and select-all and deletes the rows gathered in deleteList.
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

public class MeetingOngoingFragment extends BaseFragment<AccountFragmentMeetingNoStartBinding> implements RemoteNegotiationRecordActivity.onSelectItemClick {

    private NodeTreeAdapter nodeTreeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AccountViewModel viewModel;
    /**
     * 1-based page last asked for. request() captures it when sending and compares it when the
     * result arrives, and the error branch steps it back.
     */
    protected int mCurrentPage = 1;
    protected int mPageSize = 10;

    /**
     * Rows the user has ticked, kept in tick order. onDeleteClick joins their ids and removes them
     * from the adapter.
     */
    private List<SecondNode> deleteList;
    /**
     * Set by onSelectAllClick. It decides whether a delete clears the whole adapter or removes the
     * ticked rows one at a time.
     */
    private boolean isSelectAll;
    /**
     * Last hasMore reported by the server, kept so that leaving selection mode can re-enable
     * load-more only when another page exists.
     */
    private boolean mHasMore;

    public static MeetingOngoingFragment getInstance() {
        return new MeetingOngoingFragment();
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
        // Shown whenever the list is empty, for example after a refresh returns no meetings or a
        // select-all delete clears everything.
        nodeTreeAdapter.setEmptyView(R.layout.layout_item_common_no_data);
        mSwipeRefreshLayout = binding.swipeLayout;
        // Both helpers need state set just above: initLoadMore uses nodeTreeAdapter, and
        // initRefreshLayout uses mSwipeRefreshLayout.
        initLoadMore();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model must exist before request() runs, because request() calls it directly.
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
        // Load-more fires on its own when the list scrolls near its end. The next line keeps a
        // first page shorter than the screen from triggering it.
        nodeTreeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more is turned off while page 1 is pending so that scrolling cannot advance
        // mCurrentPage in the middle of a refresh. The success branch turns it back on.
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mCurrentPage = 1;
        mPageSize = 10;
        request();
    }

    private void loadMore() {
        // The page advances before it is asked for, so after pages 1 and 2 have loaded this asks
        // for page 3.
        mCurrentPage += 1;
        request();
    }

    private void request() {
        // A result is dropped when a refresh has moved the page since it was asked for.
        int page = mCurrentPage;
        // Each call attaches a new observer bound to this fragment's lifecycle, and each observer
        // holds its own captured page.
        viewModel.queryMeetingList(2, mCurrentPage, mPageSize).observe(this, new Observer<RxResult<RxPageResultBean<SecondNode>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<SecondNode>> rxResult) {
                // An empty branch ignores a stale result. For example, if page 3 is pending and
                // the user refreshes, mCurrentPage becomes 1, so page 3's result (3 ≠ 1) is
                // dropped.
                if (page != mCurrentPage) {
                } else if (rxResult.status == RxStatus.Error) {
                    // The failed page is asked for again on the next load-more.
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodeTreeAdapter.getLoadMoreModule().loadMoreFail();
                    // For example, a failed page 3 sets the page back to 2, so the next loadMore
                    // asks for 3 again. A failed page 1 stays at 1 because of the max.
                    mCurrentPage = Math.max(1, mCurrentPage - 1);
                    ToastUtils.showShort(rxResult.error.getMessage());
                } else if (rxResult.status == RxStatus.Success) {
                    RxPageResultBean<SecondNode> resultBean = rxResult.data;
                    mHasMore = resultBean.hasMore();
                    // Page 1 replaces all rows, which covers both the first load and a refresh.
                    // Later pages append their header groups after the existing ones.
                    if (mCurrentPage == 1) {
                        nodeTreeAdapter.setList(handleListData(resultBean));
                    } else {
                        nodeTreeAdapter.addData(handleListData(resultBean));
                    }
                    // Both branches stop the refresh spinner. With more pages, load-more is
                    // re-armed. Otherwise it is disabled and shows its end state.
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

        // The selection list and listener are replaced on every request. Unticking removes the
        // first equal element, so a node ticked twice would stay once.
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
        // A null result, null list or empty page yields an empty list, so on page 1 the adapter is
        // emptied.
        if (resultBean != null && resultBean.getList() != null && resultBean.getList().size() >= 1) {
            List<SecondNode> list = resultBean.getList();
            Map<String, List<SecondNode>> dayGroups = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                SecondNode node = list.get(i);
                // Appending a fixed time makes the key a full date-time string that
                // TimeUtils.string2Date can parse. Only the calendar date is read back from it.
                String mapKey = node.getSelectedDay() + " 23:59:00";
                if (dayGroups.containsKey(mapKey)) {
                    List<SecondNode> mapList = dayGroups.get(mapKey);
                    mapList.add(node);
                } else {
                    // The node is wrapped in an ArrayList because Arrays.asList is fixed-size and
                    // later nodes of the same day are added to this list.
                    List<SecondNode> mapList = new ArrayList<SecondNode>(Arrays.asList(node));
                    dayGroups.put(mapKey, mapList);
                }
            }

            // Headers keep the order in which the server lists the days, newest first. Grouping is
            // per page, so a day split across two pages gets two headers.
            Set<String> keys = dayGroups.keySet();
            for (String mapKey : keys) {
                List<SecondNode> dayNodes = dayGroups.get(mapKey);
                // The header node owns the day's nodes as its children, which is how the tree
                // adapter nests them under it.
                TitleTimeBean dayHeader = new TitleTimeBean(dayNodes);
                Date date = TimeUtils.string2Date(mapKey);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so a month value of 4 is shown as 5 before the
                // month string resource.
                dayHeader.setTime((calendar.get(Calendar.MONTH) + 1) + getString(R.string.str_moon) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.str_day));
                dayHeader.setWeek(TimeUtils.getChineseWeek(date));
                dayHeader.setYear(calendar.get(Calendar.YEAR) + getString(R.string.str_year));
                datas.add(dayHeader);
            }

        }
        return datas;
    }


    /**
     * Registers this fragment as the activity's selection callback only while it is resumed, so
     * the visible page gets the toolbar actions. The cast requires the host to be
     * RemoteNegotiationRecordActivity.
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
        // Refresh and load-more are off during selection because every request() replaces
        // deleteList, which would drop the current choices. Load-more comes back only while the
        // server has more pages.
        mSwipeRefreshLayout.setEnabled(!isMultipleChoice);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(!isMultipleChoice && mHasMore);
        nodeTreeAdapter.setMultipleChoice(isMultipleChoice);
        nodeTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Records the flag for onDeleteClick and redraws every row so the adapter can show them all
     * ticked or unticked.
     */
    @Override
    public void onSelectAllClick(boolean isSelect) {
        isSelectAll = isSelect;
        nodeTreeAdapter.setSelectAll(isSelect);
        nodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick() {
        // With nothing ticked, only a toast is shown and no dialog opens.
        if (deleteList.size() > 0) {
            // The dialog asks for confirmation. The negative listener does nothing, so cancelling
            // leaves the selection untouched.
            new AlertDialog(mContext).setMsg("是否删除选中的会议记录？").setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server forgets the selected meetings too, and the selection is emptied.
                    StringBuilder ids = new StringBuilder();
                    for (SecondNode node : deleteList) {
                        // The comma is skipped before the first id, so ids 7 and 9 become "7,9".
                        ids.append(ids.length() == 0 ? "" : ",").append(node.getId());
                    }
                    // Select-all clears the adapter in one step. Otherwise each ticked node is
                    // removed from the adapter on its own.
                    if (isSelectAll) {
                        nodeTreeAdapter.setList(null);
                    } else {
                        for (SecondNode node : deleteList) {
                            nodeTreeAdapter.remove(node);
                        }
                    }
                    viewModel.getDataSource().deleteMeetingList(ids.toString());
                    deleteList.clear();
                }
            }).builder().show();

        } else {
            ToastUtils.showShort("请先选择后删除");
        }
    }
}
