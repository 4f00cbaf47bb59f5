/*
 * Binds the day header rows (view type 1) from a TitleTimeBean's time, week and year text. A
 * partial rebind reacts only to NodeTreeAdapter's expand/collapse payload.
 */
package com.valvalia.android.account.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.account.R;
import com.valvalia.android.account.bean.TitleTimeBean;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Must match the type NodeTreeAdapter.getItemType returns for TitleTimeBean, or headers
        // are not routed here.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting_title;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        // The cast requires that only TitleTimeBean nodes reach this provider.
        TitleTimeBean entity = (TitleTimeBean) item;
        helper.setText(R.id.item_time, entity.getTime())
                .setText(R.id.item_week, entity.getWeek())
                .setText(R.id.item_year, entity.getYear());
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        // A payload bind does not reset the texts. Payloads other than the Integer
        // EXPAND_COLLAPSE_PAYLOAD are ignored.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, item, true);
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {

    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }
}
