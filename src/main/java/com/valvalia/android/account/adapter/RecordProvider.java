/*
 * Binds record rows (view type 2) from a RecordNode: room id, clock time of add_time, file count
 * and total size. Tapping a row opens WebViewActivity on a record-list page built from the room id
 * and the stored token and language.
 */
package com.valvalia.android.account.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.R;
import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.base.base.activity.WebViewActivity;

import java.util.Date;

public class RecordProvider extends BaseNodeProvider {


    @Override
    public int getItemViewType() {
        // Same view type as SecondProvider, so an adapter can route type 2 to only one of the two.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_content;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        RecordNode entity = (RecordNode) item;

        // add_time must parse with string2Date's default pattern. A null Date would throw in
        // date2String below.
        Date date = TimeUtils.string2Date(entity.getAdd_time());
        helper.setText(R.id.item_content_desc, entity.getRoom_id())
                .setText(R.id.item_content_meetingid,  entity.getRoom_id())
                .setText(R.id.item_content_initiate, TimeUtils.date2String(date, "HH:mm"))
                .setText(R.id.item_content_file_num, entity.getFile_num_all() + context.getString(R.string.str_file_size))
                .setText(R.id.item_content_size, entity.getFile_size_all());


        // Each bind sets a new listener on the reused view, so a tap always opens the entity bound
        // last.
        helper.getView(R.id.itemRoot).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // Token and language are read from default MMKV at tap time. A missing token gives an
            // empty token parameter, and a missing language defaults to "en".
            intent.putExtra("WebViewURL", "https://app.example/video_list?nid=" + entity.getRoom_id() + "&type=1&token=" + MMKV.defaultMMKV().getString("constants_token", "") + "&language=" + MMKV.defaultMMKV().getString("constants_language", "en"));
            getContext().startActivity(intent);
        });
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }
}
