/*
 * Binds chat messages into two row layouts chosen by item type. Type 1 uses the right-hand layout
 * and its "self" view ids, and every other type uses the left-hand layout's ids.
 */
package com.valvalia.android.meeting.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.CustomMessageBean;

public class ChatMsgListAdapter extends BaseMultiItemQuickAdapter<CustomMessageBean, BaseViewHolder> {
    private static String TAG = "ChatMsgListAdapter";

    public ChatMsgListAdapter() {
        super();
        addItemType(1, R.layout.layout_chart_room_msg_right);
        addItemType(2, R.layout.layout_chart_room_msg_lift);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomMessageBean item) {
        // The view type comes from each item's multi-item type, matched against the two layouts
        // registered in the constructor.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.send_name_self, item.getUserInfo().getUserName());
            helper.setText(R.id.message_text_self, item.getMessage());

        } else {
            helper.setText(R.id.send_name, item.getUserInfo().getUserName());
            helper.setText(R.id.message_text, item.getMessage());
        }
    }

}
