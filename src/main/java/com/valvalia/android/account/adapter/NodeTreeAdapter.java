/*
 * Tree adapter that routes TitleTimeBean headers to FirstProvider (type 1) and SecondNode rows to
 * SecondProvider (type 2). The selection setters forward to the one SecondProvider it keeps.
 * Implementing LoadMoreModule makes the library give this adapter a load-more module.
 */
package com.valvalia.android.account.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.valvalia.android.account.bean.SecondNode;
import com.valvalia.android.account.bean.TitleTimeBean;

import java.util.List;

public class NodeTreeAdapter extends BaseNodeAdapter implements LoadMoreModule {
    /**
     * The payload value that FirstProvider's partial bind checks for.
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
    private final SecondProvider secondProvider;

    //是否是选择模式
    public void setMultipleChoice(boolean multipleChoice) {
        if (secondProvider != null) {
            secondProvider.setMultipleChoice(multipleChoice);
        }
    }

    //是否是全选模式
    public void setSelectAll(boolean selectAll) {
        if (secondProvider != null) {
            secondProvider.setSelectAll(selectAll);
        }
    }

    //item选择状态设置
    public void setItemSelectListeners(SecondProvider.OnItemSelectListeners itemSelectListeners) {
        if (secondProvider != null) {
            secondProvider.setItemSelectListeners(itemSelectListeners);
        }
    }

    public NodeTreeAdapter() {
        super();
        // The providers' getItemViewType values (1 and 2) must match what getItemType returns
        // below.
        this.addNodeProvider(new FirstProvider());
        secondProvider = new SecondProvider();
        this.addNodeProvider(secondProvider);
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleTimeBean) {
            return 1;
        } else if (node instanceof SecondNode) {
            return 2;
        }
        // No provider here is registered for -1, so any node that is neither a TitleTimeBean nor a
        // SecondNode has no provider to bind it.
        return -1;
    }
}
