package com.valvalia.android.account.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.account.R;
import com.valvalia.android.account.bean.SecondNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds a SecondNode meeting row as view type 2. The row shows the attendee list, a start-end time
 * range and a checkbox that is visible only in choice mode.
 */
public class SecondProvider extends BaseNodeProvider {
    private OnItemSelectListeners itemSelectListeners;


    /**
     * isMultipleChoice is read in convert, so a change reaches a visible row only after that row
     * is rebound. Select-all sets every row's checked state at once.
     */
    private boolean isMultipleChoice;
    private boolean isSelectAll;

    //是否全部选择
    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        for (BaseNode node : getAdapter().getData()) {
            if (node instanceof SecondNode && ((SecondNode) node).isChecked() != selectAll) {
                ((SecondNode) node).setChecked(selectAll);
                if (itemSelectListeners != null) {
                    itemSelectListeners.onItemSelectListeners(selectAll, (SecondNode) node);
                }
            }
        }
    }

    //是否是选择模式
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
        // Leaving choice mode unchecks every row.
        if (!multipleChoice) {
            setSelectAll(false);
        }
    }


    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting_content;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        SecondNode entity = (SecondNode) item;
        List<SecondNode.JoinUserDataBean> join_user_data = entity.getJoin_user_data();
        StringBuffer names = new StringBuffer();
        names.append(context.getString(R.string.str_attendee));
        // Names are joined with "、" and no trailing separator: A, B, C gives "A、B、C" after the
        // attendee prefix. An empty list leaves just the prefix.
        for (int i = 0; i < join_user_data.size(); i++) {
            names.append(join_user_data.get(i).getFirst_name());
            if (i != join_user_data.size() - 1) {
                names.append("、");
            }
        }
        String start_time = entity.getCreate_open_time();
        String end_time = entity.getCreate_stop_time();
        // Both times must be decimal epoch-millisecond strings, or Long.parseLong throws. The
        // pattern shows the clock's hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String start =  sdf.format(new Date(Long.parseLong(start_time)));
        String end = sdf.format(new Date(Long.parseLong(end_time)));
        helper.setText(R.id.item_content_desc, entity.getCreate_user_name())
                .setText(R.id.item_content_time, start + "-" + end)
                .setText(R.id.item_content_duration, entity.getDuration())
                .setText(R.id.item_content_initiate, context.getString(R.string.str_Initiator)+entity.getCreate_user_name())
                .setText(R.id.item_content_participate, names.toString());


        CheckBox item_checkbox = helper.getView(R.id.item_checkbox);
        item_checkbox.setVisibility(isMultipleChoice ? View.VISIBLE : View.GONE);

        // A bind shows the row's own checked state. The listener left by the previous bind of a
        // recycled view is dropped first, so showing it does not change that earlier row.
        item_checkbox.setOnCheckedChangeListener(null);
        item_checkbox.setChecked(entity.isChecked());
        // Captures this bind's entity.
        item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setChecked(isChecked);
                if (itemSelectListeners != null) {
                    itemSelectListeners.onItemSelectListeners(isChecked, entity);
                }
            }
        });

    }

    public void setItemSelectListeners(OnItemSelectListeners itemSelectListeners) {
        this.itemSelectListeners = itemSelectListeners;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }

    /**
     * Receives each checked-state change, including the ones select-all makes.
     */
    public interface OnItemSelectListeners {
        void onItemSelectListeners(boolean isChecked, SecondNode secondNode);

        void onSelectAll();

    }
}
