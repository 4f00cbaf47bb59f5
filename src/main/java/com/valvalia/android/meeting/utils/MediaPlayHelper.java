/*
 * Keeps at most one MediaPlayer: start replaces any current player with a new looping one over a
 * raw resource, stop releases it, and isPlaying reports on it.
 */
package com.valvalia.android.meeting.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a raw sound in a loop, for the ring while a call waits.
 */
public class MediaPlayHelper {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public MediaPlayHelper(Context context) {
        // The application context is kept, so the helper holds no activity.
        this.context = context.getApplicationContext();
    }

    public void start(int rawResId) {
        // Releasing the previous player first means a second start leaves only the new sound
        // playing.
        stop();
        mediaPlayer = MediaPlayer.create(context, rawResId);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and isPlaying is false.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
