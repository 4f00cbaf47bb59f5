package com.valvalia.android.meeting.old_upload;

/**
 * The file server's reply to a video upload: the video's address.
 */
public class UpLoadVideoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String video_url;

        public String getVideo_url() {
            return video_url;
        }
    }
}
