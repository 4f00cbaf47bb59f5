package com.valvalia.base.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.base.databinding.LayoutItemCommonNoDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the page lists: rows of one layout, bound by the screen; with no rows, one status
 * row that tells the list is empty or that its request failed, with a retry.
 */
public class PageAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_STATUS = 1;

    /**
     * Binds one row.
     */
    public interface Binder<T> {
        void convert(ViewHolder holder, int position, T item);
    }

    private final int itemLayoutId;
    private final Binder<T> binder;
    private final List<T> dataList = new ArrayList<>();
    private String statusMsg;
    private View.OnClickListener retry;

    public PageAdapter(int itemLayoutId, Binder<T> binder) {
        this.itemLayoutId = itemLayoutId;
        this.binder = binder;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Replaces the rows; with none, shows the empty status with emptyMsg.
     */
    public void setDataList(List<T> list, String emptyMsg) {
        dataList.clear();
        dataList.addAll(list);
        statusMsg = emptyMsg;
        retry = null;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops the rows and shows msg with a retry button.
     */
    public void showErrorView(String msg, View.OnClickListener retry) {
        dataList.clear();
        statusMsg = msg;
        this.retry = retry;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.isEmpty() ? TYPE_STATUS : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return dataList.isEmpty() && statusMsg != null ? 1 : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_STATUS) {
            return new ViewHolder(LayoutItemCommonNoDataBinding.inflate(inflater, parent, false).getRoot());
        }
        return new ViewHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_STATUS) {
            LayoutItemCommonNoDataBinding status = LayoutItemCommonNoDataBinding.bind(holder.itemView);
            status.tvLoadNoDataDesc.setText(statusMsg);
            status.tvLoadNoDataReLoadBtn.setVisibility(retry == null ? View.GONE : View.VISIBLE);
            status.tvLoadNoDataReLoadBtn.setOnClickListener(retry);
            return;
        }
        binder.convert(holder, position, dataList.get(position));
    }
}
