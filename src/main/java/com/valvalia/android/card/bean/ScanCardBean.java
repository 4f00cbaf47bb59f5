package com.valvalia.android.card.bean;

/**
 * The card reader's reply (v1/OcrClient.php): the card's image as the reader returns it and the
 * contact fields it read from it.
 */
public class ScanCardBean {

    private ImagesBean images;
    private UserBean user;

    public ImagesBean getImages() {
        return images;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The image, as base64 text.
     */
    public static class ImagesBean {
        private String RetImageBase64;

        public String getRetImageBase64() {
            return RetImageBase64;
        }
    }

    public static class UserBean {
        private String first_name;
        private String mobile_phone;
        private String email;
        private String company_name;
        private String position;

        public String getFirst_name() {
            return first_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getPosition() {
            return position;
        }
    }
}
