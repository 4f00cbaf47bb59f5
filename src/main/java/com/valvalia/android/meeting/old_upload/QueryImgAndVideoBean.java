package com.valvalia.android.meeting.old_upload;

/**
 * The user's unattended-service media record (userexpo/upload): error 0 is success; action is
 * "update" when a record exists, else "insert"; token and timestamp authorise the file server's
 * upload.
 */
public class QueryImgAndVideoBean {
    private int error;
    private ResultBean result;

    public int getError() {
        return error;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String action;
        private String id;
        private String img_url;
        private String big_img_url;
        private String video_url;
        private String token;
        private int timestamp;

        public String getAction() {
            return action;
        }

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getBig_img_url() {
            return big_img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getToken() {
            return token;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}
