package com.valvalia.android.app;

/**
 * 推送及 Bugly 初始化所需的 AppId/AppKey 配置
 */
public class PrivateConstants {
    /**
     * Every field here is a compile-time constant, so Java copies the value into each class that
     * reads it. After editing, rebuild those classes as well.
     */
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID"; //腾讯bugly的appid, 如果没有可不填
    //小米推送
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID"; //小米推送的AppId, 如果没有可不填
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY"; //小米推送的AppKey, 如果没有可不填
    /**
     * The buzId fields are long, so an unset one is 0, not an empty string.
     */
    public static final long XM_PUSH_BUZID = 0; //小米推送buzId, 如果没有可不填
    //魅族推送
    public static final String MZ_PUSH_APPID = ""; //魅族推送的AppId, 如果没有可不填
    public static final String MZ_PUSH_APPKEY = ""; //魅族推送的AppKey, 如果没有可不填
    public static final long MZ_PUSH_BUZID = 0; //魅族推送buzId, 如果没有可不填
    //OPPO推送
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID"; //OPPO推送的AppId, 如果没有可不填
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY"; //OPPO推送的AppKey, 如果没有可不填
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET"; //OPPO推送的AppSecret, 如果没有可不填
    public static final long OPPO_PUSH_BUZID = 0; //OPPO推送buzId, 如果没有可不填
    //VIVO推送
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID"; //VIVO推送的AppId, 如果没有可不填
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY"; //VIVO推送的AppKey, 如果没有可不填
    public static final long VIVO_PUSH_BUZID = 0; //VIVO推送buzId, 如果没有可不填
    //华为推送
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID"; //华为推送的AppId, 如果没有可不填
    public static final long HW_PUSH_BUZID = 0; //华为推送buzId, 如果没有可不填
    //谷歌FCM推送
    public static final long GOOGLE_FCM_PUSH_BUZID = 0; //谷歌FCM推送buzId, 如果没有可不填

    /**
     * 腾讯推送 TPNS 的接入配置
     */
    public static final long TPNS_ACCESS_ID = 0L; //腾讯推送， 如果没有可不填
    public static final String TPNS_ACCESS_KEY = "YOUR_TPNS_ACCESS_KEY"; //腾讯推送， 如果没有可不填
    /**
     * A bare host name, with no scheme or path.
     */
    public static final String TPNS_SERVER_SUFFIX = "tpns.sh.tencent.com";  //腾讯推送服务器域名
}
