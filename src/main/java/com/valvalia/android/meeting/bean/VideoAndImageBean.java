package com.valvalia.android.meeting.bean;

/**
 * The user's stored image and video.
 */
public class VideoAndImageBean {
    private String img_url;
    private String video_url;

    public String getImg_url() {
        return img_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
