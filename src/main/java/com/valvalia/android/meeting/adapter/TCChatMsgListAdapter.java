/*
 * Renders each chat message as one text row in the form "name  message", with only the name
 * coloured. The name's colour comes from calcNameColor, which XORs the bytes of the name plus ":"
 * together. The low three bits of that result pick one of eight colour resources, so the same name
 * always gets the same colour.
 */
package com.valvalia.android.meeting.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.CustomMessageBean;

import java.util.List;

public class TCChatMsgListAdapter extends BaseQuickAdapter<CustomMessageBean, BaseViewHolder> {

    public TCChatMsgListAdapter(List<CustomMessageBean> data) {
        super(R.layout.listview_msg_item, data);
    }

    /**
     * A null message returns 0, which is a fully transparent colour int. convert never passes
     * null, because it always appends ":".
     */
    private int calcNameColor(String msg) {
        if (msg == null) {
            return 0;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII
        // names add several bytes each.
        byte[] data = msg.getBytes();
        byte result = 0;
        // 做抑或计算
        for (int i = 0; i < data.length; ++i) {
            result ^= data[i];
        }
        // Masking keeps 0 to 7 even when result is negative, because sign extension only sets high
        // bits. For example, for "A:" 0x41 XOR 0x3A gives 0x7B, and 0x7B & 7 gives 3, which picks
        // colorSendName3.
        int colorIndex = result & 0x07;
        LogUtils.d("debug,color", colorIndex + "," + msg + "," + result);

        switch (colorIndex) {
            case 1:
                return getContext().getResources().getColor(R.color.colorSendName1);
            case 2:
                return getContext().getResources().getColor(R.color.colorSendName2);
            case 3:
                return getContext().getResources().getColor(R.color.colorSendName3);
            case 4:
                return getContext().getResources().getColor(R.color.colorSendName4);
            case 5:
                return getContext().getResources().getColor(R.color.colorSendName5);
            case 6:
                return getContext().getResources().getColor(R.color.colorSendName6);
            case 7:
                return getContext().getResources().getColor(R.color.colorSendName7);
            case 0:
            // Since the mask limits colorIndex to 0 to 7, default is reached only for 0.
            default:
                return getContext().getResources().getColor(R.color.colorSendName);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomMessageBean item) {
        CustomMessageBean.UserInfoBean senderBean = item.getUserInfo();
        // Two spaces separate the name from the message text.
        SpannableString spannableContent = new SpannableString(senderBean.getUserName() + "  " + item.getMessage());
        // The colour is hashed from the name plus ":", but the span covers only the name's
        // characters, from 0 to the name's length. The exclusive-inclusive flag means text
        // inserted at the end of the name would also be coloured.
        spannableContent.setSpan(new ForegroundColorSpan(calcNameColor(senderBean.getUserName() + ":")), 0,
                senderBean.getUserName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.sendcontext, spannableContent);
    }
}
