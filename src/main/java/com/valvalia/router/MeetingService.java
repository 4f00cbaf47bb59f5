/*
 * Lets other modules start the meeting SDK and create meetings through a shared interface.
 */
package com.valvalia.router;

import android.content.Context;

/**
 * The meeting module's service.
 */
public interface MeetingService {

    void initSDK(Context context, int sdkAppId);

    void createMeeting(String meetingId, UICallback.ActionCallback callback);
}
