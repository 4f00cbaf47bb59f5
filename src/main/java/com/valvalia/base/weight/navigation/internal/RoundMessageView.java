package com.valvalia.base.weight.navigation.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valvalia.base.databinding.TabstripRoundMessageViewBinding;

/**
 * A tab's message badge: a count (msg) or a plain dot (oval). Both start hidden.
 */
public class RoundMessageView extends FrameLayout {

    private final TabstripRoundMessageViewBinding binding;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TabstripRoundMessageViewBinding.inflate(LayoutInflater.from(context), this);
        binding.msg.setVisibility(GONE);
        binding.oval.setVisibility(GONE);
    }

    /**
     * Shows the count, as "99+" above 99; 0 or less hides it.
     */
    public void setMessageNumber(int number) {
        binding.msg.setVisibility(number > 0 ? VISIBLE : GONE);
        binding.msg.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    public void setHasMessage(boolean hasMessage) {
        binding.oval.setVisibility(hasMessage ? VISIBLE : GONE);
    }
}
