/*
 * Shows a paged list of meetings grouped under day headers, with pull-to-refresh, automatic
 * load-more and a multi-select delete mode driven by the host activity. initData gets the view
 * model and asks for page 1. refresh resets the page counter and loadMore advances it, and both
 * end in request, whose observer replaces or appends rows and sets the load-more state. The
 * adapter's selection callbacks collect nodes in deleteList, and onDeleteClick turns that list
 * into a comma-separated id string for the server. The fragment registers itself with
 * RemoteNegotiationRecordActivity in onResume and clears that link in onPause.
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

public class MeetingNoStartFragment extends BaseFragment<AccountFragmentMeetingNoStartBinding> implements RemoteNegotiationRecordActivity.onSelectItemClick {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NodeTreeAdapter nodeTreeAdapter;
    private AccountViewModel viewModel;
    /**
     * 1-based page counter: loadMore raises it before requesting, an error lowers it again but
     * never below 1, and refresh sets it back to 1.
     */
    protected int mCurrentPage = 1;
    /**
     * Only refresh assigns it again, and always to the same 10, so every request asks for 10
     * items.
     */
    protected int mPageSize = 10;
    /**
     * Holds the nodes the user has ticked, kept up to date by the adapter's selection listener.
     */
    private List<SecondNode> deleteList;
    /**
     * Last select-all state from the activity; onDeleteClick uses it to clear the whole list
     * instead of removing the tracked nodes.
     */
    private boolean isSelectAll;
    /**
     * hasMore of the latest successful page, kept so that onMultipleChoice can restore load-more
     * correctly.
     */
    private boolean mHasMore;

    public static MeetingNoStartFragment getInstance(){
        return new MeetingNoStartFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_meeting_no_start;
    }

    @Override
    protected boolean isUseViewBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.recycler.setLayoutManager(new CustomLinearLayoutManager(mContext));
        nodeTreeAdapter = new NodeTreeAdapter();
        binding.recycler.setAdapter(nodeTreeAdapter);
        nodeTreeAdapter.setEmptyView(R.layout.layout_item_common_no_data);
        mSwipeRefreshLayout = binding.swipeLayout;
        initLoadMore();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // request's observer uses the adapter and swipe layout created in initView, so initView
        // has to have run before the first result arrives.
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
        // Load-more fires by itself when the user scrolls to the end, but not while the rows do
        // not fill the screen.
        nodeTreeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more stays off while page 1 is in flight, so a scroll to the end cannot raise
        // mCurrentPage in the meantime. A successful page turns it back on only if the server has
        // more.
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mCurrentPage = 1;
        mPageSize = 10;
        request();
    }

    private void loadMore() {
        // After page 2, for example, this asks for page 3; if that fails, the error branch sets
        // the page back to 2.
        mCurrentPage++;
        request();
    }

    private void request() {
        // Each call observes a new LiveData with this fragment as lifecycle owner. A result is
        // dropped when a refresh has moved the page since it was asked for.
        int page = mCurrentPage;
        viewModel.queryMeetingList(1,mCurrentPage,mPageSize).observe(this, new Observer<RxResult<RxPageResultBean<SecondNode>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<SecondNode>> result) {
                // Example: load-more asks for page 3, then a refresh sets mCurrentPage to 1 before
                // the reply. The page-3 result arrives with page 3 against a current 1 and is
                // ignored.
                if (page != mCurrentPage) {
                } else if (result.status == RxStatus.Success) {
                    RxPageResultBean<SecondNode> data = result.data;
                    // Page 1 replaces the list and later pages append to it.
                    mHasMore = data.hasMore();
                    if (mCurrentPage == 1) {
                        nodeTreeAdapter.setList(handleListData(data));
                    } else {
                        nodeTreeAdapter.addData(handleListData(data));
                    }
                    // Both branches stop the refresh spinner. loadMoreComplete lets the next
                    // scroll trigger load-more, while loadMoreEnd marks the list as finished.
                    if (data.hasMore()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        //加载更多开启
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        //加载更多完成 重置布局
                        nodeTreeAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        //加载更多关闭
                        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        //加载更多完成 重置布局
                        nodeTreeAdapter.getLoadMoreModule().loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else if (result.status == RxStatus.Error) {
                    // The failed page is asked for again on the next load-more.
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodeTreeAdapter.getLoadMoreModule().loadMoreFail();
                    // A failure on page 1 stays at 1, while a failure on page 3 drops to 2, so
                    // loadMore's increment asks for 3 again.
                    mCurrentPage = Math.max(1, mCurrentPage - 1);
                    ToastUtils.showShort(result.error.getMessage());
                }
            }
        });

        // A new list per request means deleteList holds only the nodes ticked since the latest
        // request; the listener is registered again each time.
        deleteList = new ArrayList<>();
        nodeTreeAdapter.setItemSelectListeners(new SecondProvider.OnItemSelectListeners() {
            @Override
            public void onItemSelectListeners(boolean isSelected,SecondNode node) {
                if (isSelected) {
                    deleteList.add(node);
                } else {
                    // remove goes by equals and does nothing when the node was not tracked.
                    deleteList.remove(node);
                }
            }

            @Override
            public void onSelectAll() {

            }

        });
    }

    /**
     * Groups one page of nodes under day headers and returns only the headers, each carrying its
     * own day's nodes. A null bean, a null list or an empty list gives an empty list, which
     * setList shows as the empty view and to which addData adds nothing. Groups are built per
     * page, so a day that spans two pages gets a second header after load-more.
     */
    private List<BaseNode> handleListData(RxPageResultBean<SecondNode> data) {
        if (data != null && data.getList() != null && data.getList().size() >=1) {
            List<SecondNode> dataHandle = data.getList();
            //对数据按日期分组
            Map<String, List<SecondNode>> maps = new LinkedHashMap<>();
            for (int i = 0; i < dataHandle.size(); i++) {
                SecondNode node = dataHandle.get(i);
                //按日期分组key
                String listsKey = node.getSelectedDay()+" 23:59:00";
                // Appending a fixed time turns the day into a full date-time text that
                // TimeUtils.string2Date parses below, and nodes of the same day share one key.
                if (maps.containsKey(listsKey)) {
                    maps.get(listsKey).add(node);
                } else {
                    // Arrays.asList alone is fixed-size, so it is copied into an ArrayList that
                    // the add above can grow.
                    maps.put(listsKey, new ArrayList<>(Arrays.asList(node)));
                }
            }
            //按分组key划分数据
            // The headers keep the order in which the server lists the days, newest first.
            Set<String> commonOrderDates = maps.keySet();
            List<BaseNode> entity = new ArrayList<>();
            //按照日期遍历出数据，并填充数据
            for (String listsKey : commonOrderDates) {
                List<SecondNode> dayNodes = maps.get(listsKey);
                TitleTimeBean groupNode = new TitleTimeBean(dayNodes);
                Date date = TimeUtils.string2Date(listsKey);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so 1 is added: a MONTH of 0 shows as 1 followed by
                // the month string.
                groupNode.setTime(calendar.get(Calendar.MONTH) + 1 + getString(R.string.str_moon)+calendar.get(Calendar.DAY_OF_MONTH)+getString(R.string.str_day));
                groupNode.setWeek(TimeUtils.getChineseWeek(date));
                groupNode.setYear(calendar.get(Calendar.YEAR)+ getString(R.string.str_year));
                entity.add(groupNode);
            }
            return entity;
        } else {
            return new ArrayList<>();
        }
    }


    @Override
    public void onResume() {
        // getActivity must return a RemoteNegotiationRecordActivity, or this cast throws
        // ClassCastException. Registering here and clearing in onPause means only a resumed
        // instance is registered.
        super.onResume();
        ((RemoteNegotiationRecordActivity) getActivity()).setItemClick(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((RemoteNegotiationRecordActivity) getActivity()).setItemClick(null);
    }

    @Override
    public void onMultipleChoice(boolean isMultiple) {
        // Multi-choice mode disables pull-to-refresh and load-more, so the list does not change
        // under the selection. Load-more comes back only while the server has more pages.
        mSwipeRefreshLayout.setEnabled(!isMultiple);
        nodeTreeAdapter.getLoadMoreModule().setEnableLoadMore(!isMultiple && mHasMore);
        nodeTreeAdapter.setMultipleChoice(isMultiple);
        // Every row is rebound so that the adapter's new mode shows on all items.
        nodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAllClick(boolean isSelect) {
        // deleteList is not touched here; it changes only through the adapter's selection
        // listener.
        isSelectAll = isSelect;
        nodeTreeAdapter.setSelectAll(isSelect);
        nodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick() {
        // With nothing ticked, a short toast is shown instead of the confirmation dialog.
        if (deleteList.size()>0) {
            new AlertDialog(mContext).setMsg("\u662f\u5426\u5220\u9664\u9009\u4e2d\u7684\u4f1a\u8bae\u8bb0\u5f55\uff1f").setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The server forgets the selected meetings too, and the selection is emptied.
                    StringBuilder ids = new StringBuilder();
                    for (SecondNode node : deleteList) {
                        // Ids are joined with commas and no leading comma: nodes with ids 4, 7 and
                        // 9 give 4,7,9.
                        ids.append(ids.length() == 0 ? "" : ",").append(node.getId());
                    }
                    // Select-all empties the whole list. Otherwise each tracked node is removed one
                    // by one.
                    if (isSelectAll) {
                        // setList with null empties the adapter's data.
                        nodeTreeAdapter.setList(null);
                    } else {
                        for (SecondNode node : deleteList) {
                            nodeTreeAdapter.remove(node);
                        }
                    }
                    // The rows are already gone from the adapter before this request is sent.
                    viewModel.getDataSource().deleteMeetingList(ids.toString());
                    // Emptied so that the next deletion starts from a fresh selection.
                    deleteList.clear();
                }
            }).builder().show();
        } else {
            ToastUtils.showShort("\u8bf7\u5148\u9009\u62e9\u540e\u5220\u9664");
        }
    }
}
