/*
 * Shows day headers with their recording rows beneath them. The constructor registers one provider
 * for each row kind, and getItemType picks the kind for each position from the node's class.
 */
package com.valvalia.android.account.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.android.account.bean.TitleTimeBean;

import java.util.List;

/**
 * Two-level adapter of the recordings: TitleTimeBean day headers use type 1 with FirstProvider,
 * and RecordNode rows use type 2 with RecordProvider.
 */
public class RecordTreeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public RecordTreeAdapter() {
        super();
        // BaseNodeAdapter looks providers up by the item type they declare, so these must match
        // the 1 and 2 that getItemType returns.
        this.addNodeProvider(new FirstProvider());
        this.addNodeProvider(new RecordProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleTimeBean) {
            return 1;
        } else if (node instanceof RecordNode) {
            return 2;
        }
        // Any other node class yields -1, and no provider is registered for that type.
        return -1;
    }
}
