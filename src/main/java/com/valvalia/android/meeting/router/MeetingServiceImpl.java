/*
 * Bridges the router's MeetingService to the Tencent TUI SDK: initSDK hands the context and app ID
 * to TUILogin.init, passing null for its remaining two arguments.
 */
package com.valvalia.android.meeting.router;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.router.MeetingService;
import com.valvalia.router.UICallback;

public class MeetingServiceImpl implements MeetingService {

    @Override
    public void initSDK(Context context, int sdkAppId) {
        TUILogin.init(context,sdkAppId, null, null);
    }

    @Override
    public void createMeeting(String meetingId, UICallback.ActionCallback callback) {
    }
}
