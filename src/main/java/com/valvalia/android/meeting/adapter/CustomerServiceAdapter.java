/*
 * Binds users into rows of the invite list item layout. Each row gets the avatar URL loaded with
 * Glide, the first name and the position.
 */
package com.valvalia.android.meeting.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.base.BaseApplication;

public class CustomerServiceAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public CustomerServiceAdapter() {
        super(R.layout.layout_invite_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        ImageView imageView = helper.getView(R.id.userHead);
        // Glide is bound to the application context, so these loads are not cancelled when the
        // hosting screen stops.
        Glide.with(BaseApplication.getContext()).load(item.getTouxiang()).into(imageView);
        helper.setText(R.id.userName, item.getFirst_name())
                .setText(R.id.userRole, item.getPosition());
    }
}
