package com.valvalia.android.meeting.meeting;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.databinding.TuiroomHeadBarBinding;

/**
 * The room's head bar: audio route and camera switch, the meeting's title over the time in the
 * meeting, and the exit. Taps go to OnHeadBarClickListener.
 */
public class RoomHeadBarView extends LinearLayout {

    private final TuiroomHeadBarBinding binding;
    private OnHeadBarClickListener listener;

    public RoomHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TuiroomHeadBarBinding.inflate(LayoutInflater.from(context), this);
        binding.tvExit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitClick();
            }
        });
        binding.imgCameraSwitch.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSwitchCameraClick();
            }
        });
        binding.imgHeadset.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeadsetClick();
            }
        });
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Counts the time in the meeting from now.
     */
    public void startTimer() {
        binding.confTimeShow.setBase(SystemClock.elapsedRealtime());
        binding.confTimeShow.start();
    }

    public void stopTimer() {
        binding.confTimeShow.stop();
    }

    /**
     * true shows the speaker, false the earpiece.
     */
    public void setHeadsetImg(boolean useSpeaker) {
        binding.imgHeadset.setImageResource(useSpeaker ? R.drawable.tuiroom_ic_speaker : R.drawable.tuiroom_ic_earpiece);
    }

    public void setOnHeadBarClickListener(OnHeadBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnHeadBarClickListener {
        void onExitClick();

        void onSwitchCameraClick();

        void onHeadsetClick();
    }
}
