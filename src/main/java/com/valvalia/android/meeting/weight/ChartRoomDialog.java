/*
 * Shows a chat room as a full-screen bottom dialog with a message list, a text field, a send
 * button and a close button. Messages live in one ChatMsgListAdapter created with the fragment;
 * the list constructor seeds it, and notifyMsg adds to it and scrolls to the newest entry. The
 * dialog sends nothing itself: a tap on send hands the EditText to the listener set through
 * setOnChatClickListener, which reads the text.
 */
package com.valvalia.android.meeting.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.adapter.ChatMsgListAdapter;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.base.weight.CustomLinearLayoutManager;

import java.util.List;

/**
 * 与普通的dialog不同，该dialog继承于DialogFragment，
 * 它相比于Dialog拥有更多的优势，比如完美地处理屏幕旋转，Activity被回收时dialog的恢复等。
 */
public class ChartRoomDialog extends DialogFragment {
    private onChatClickListener onChatClickListener;
    private Dialog dialog;

    private RecyclerView chatRecycle;
    private ImageView close;
    private EditText editText;

    private ImageView send;

    private TextView title;

    /**
     * Built together with the fragment, so data can be added before onCreateDialog attaches it to
     * the RecyclerView.
     */
    private ChatMsgListAdapter chatMsgListAdapter = new ChatMsgListAdapter();

    /**
     * The system re-creates the dialog with this one after a rotation or process death.
     */
    public ChartRoomDialog() {
        super();
    }

    /**
     * The list goes into the adapter at construction, before any view exists; onCreateDialog
     * attaches that adapter later.
     */
    public ChartRoomDialog(List<CustomMessageBean> data) {
        super();
        chatMsgListAdapter.setList(data);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are looked up on this Dialog rather than on a fragment view, because the
        // layout is set as the dialog's content.
        dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.setContentView(R.layout.layout_chart_room_dialog);
        chatRecycle = dialog.findViewById(R.id.im_msg_listview);
        ///线性布局管理器
        chatRecycle.setLayoutManager(new CustomLinearLayoutManager(getContext()));

        close = dialog.findViewById(R.id.close_chart_room);
        editText = dialog.findViewById(R.id.send_msg);
        send = dialog.findViewById(R.id.send_button);
        title = dialog.findViewById(R.id.chart_room_title);
        title.setText(getString(R.string.chat_liveroom));
        editText.setHint(getString(R.string.dialog_input_text_hint));

        chatRecycle.setAdapter(chatMsgListAdapter);
        //设置是否可取消
        dialog.setCancelable(true);
        //设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //获取dialog对应的window
        Window window = dialog.getWindow();
        //设置显示在界面底部
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With width and height both MATCH_PARENT, the window spans the screen and is anchored to
        // the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on send does nothing and the typed text stays in the
                // field.
                if (onChatClickListener != null) {
                    onChatClickListener.onChat(editText);
                }
            }
        });
        return dialog;
    }

    //数据更新了吧 adapter刷新一下显示数据吧
    public void notifyMsg(CustomMessageBean message){
        // Call only after onCreateDialog, since chatRecycle is assigned there. The scroll is
        // posted so it runs after the RecyclerView has taken in the new item; with three messages
        // it scrolls to index 2.
        chatMsgListAdapter.addData(message);
        chatRecycle.post(() -> {
            chatRecycle.scrollToPosition(chatMsgListAdapter.getData().size() - 1);
        });
    }
    //把监听设置出去
    public interface onChatClickListener {
        void onChat(EditText editText);
    }

    public void setOnChatClickListener(ChartRoomDialog.onChatClickListener mOnChatClickListener) {
        onChatClickListener = mOnChatClickListener;
    }
}
