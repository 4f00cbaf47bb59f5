package com.valvalia.android.meeting.meeting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valvalia.base.BaseApplication;

/**
 * The meeting room screen.
 */
public class RoomMainActivity extends AppCompatActivity {

    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_MEETING_NAME = "meeting_name";

    public static void enterRoom(Context context, String roomId, String userId, String cmd, String meetingName) {
        Intent intent = new Intent(context, RoomMainActivity.class);
        if (context instanceof BaseApplication) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_CMD, cmd);
        intent.putExtra(KEY_MEETING_NAME, meetingName);
        context.startActivity(intent);
    }
}
