/*
 * Adapter for meeting rows that inflates the meeting list item layout. convert binds nothing, so
 * each row shows the layout exactly as inflated.
 */
package com.valvalia.android.meeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.MeetingInfoBean;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingInfoBean, BaseViewHolder> {

    public MeetingListAdapter() {
        super(R.layout.meeting_item_meeting_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingInfoBean item) {
    }


}
