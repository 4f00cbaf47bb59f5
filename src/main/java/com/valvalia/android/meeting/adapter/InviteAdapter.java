/*
 * Binds invitable users into rows showing an avatar loaded by Glide, the first name and the
 * position. InviteActivity uses it to list its search results.
 */
package com.valvalia.android.meeting.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.base.BaseApplication;
import de.hdodenhof.circleimageview.CircleImageView;

public class InviteAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public InviteAdapter() {
        super(R.layout.layout_invite_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        // The layout's userHead must be a CircleImageView, otherwise this throws
        // ClassCastException.
        CircleImageView imageView = helper.getView(R.id.userHead);
        // Because Glide is bound to the application context, the load continues regardless of the
        // hosting activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load(item.getTouxiang()).into(imageView);
        helper.setText(R.id.userName, item.getFirst_name())
                .setText(R.id.userRole, item.getPosition());
    }
}
