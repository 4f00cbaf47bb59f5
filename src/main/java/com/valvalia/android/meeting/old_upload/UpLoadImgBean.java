package com.valvalia.android.meeting.old_upload;

/**
 * The file server's reply to an image upload: the small and big image's addresses.
 */
public class UpLoadImgBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String image_url;
        private String big_img_url;
        private String video_url;

        public String getImage_url() {
            return image_url;
        }

        public String getBig_img_url() {
            return big_img_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
