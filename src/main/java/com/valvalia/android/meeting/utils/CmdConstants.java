/*
 * Defines the three-digit command strings exchanged between the App and the large screen, plus a
 * static table of readable descriptions for them. The leading digit groups codes into flows: 2xx
 * the screen calls the App, 3xx transfer, 6xx callback, 7xx the App calls the screen, 9xx invite.
 * convertReceiveCmd looks a code up in the table, convertCmd(String, String) formats a
 * received/reply pair, and convertCmd(String) picks the refusal or cancel code for the flow an
 * incoming code belongs to. All state is static and the table is filled once when the class loads.
 */
package com.valvalia.android.meeting.utils;

import java.util.HashMap;
import java.util.Map;

public class CmdConstants {

    /**
     * Codes below 100 are not call steps: per the table they mark the App's default, an error
     * (such as a null groupId or roomId), or a room id that differs from the local one.
     */
    public static final String defaultCmd = "000";
    public static final String errorCmd = "001";
    public static final String differentRoomIdCmd = "002";

    /**
     * Group messages, and the on-site page querying and then receiving the large screen's status.
     */
    public static final String groupCmd = "010";
    public static final String cmd_020 = "020"; //连接现场页面查询大屏状态
    public static final String cmd_021 = "021"; //连接现场页面接收大屏状态

    /**
     * In the 2, 3, 6 and 7 flows, x40 to x43 mean rejected, join failed, cancelled and meeting
     * ended, and x30 means busy, though only 230 carries a description.
     */
    public static final String cmd_201 = "201"; //大屏呼叫App
    public static final String cmd_202 = "202"; // 收到201后回复202
    public static final String cmd_230 = "230"; //现在忙
    public static final String cmd_240 = "240"; //App主动拒绝
    public static final String cmd_241 = "241"; //加入失败
    public static final String cmd_242 = "242"; //主动取消
    public static final String cmd_243 = "243"; //会议已结束

    public static final String cmd_301 = "301"; // App进行转呼
    public static final String cmd_302 = "302"; // App收到301后回复302，代表此时不忙
    public static final String cmd_303 = "303"; //大屏收到302回复303给App
    public static final String cmd_304 = "304"; // App收到303后 加入会议成 给大屏回复304
    public static final String cmd_308 = "308"; //大屏发送308，此时代表会议中有人不让加入了

    public static final String cmd_330 = "330";
    public static final String cmd_340 = "340"; //App主动拒绝
    public static final String cmd_341 = "341"; //加入失败
    public static final String cmd_342 = "342"; //主动取消
    public static final String cmd_343 = "343"; //会议已结束

    public static final String cmd_501 = "501";
    public static final String cmd_502 = "502";

    public static final String cmd_601 = "601"; // App进行回拨
    public static final String cmd_602 = "602"; // 大屏允许加入

    public static final String cmd_630 = "630";
    public static final String cmd_640 = "640"; //主动拒绝
    public static final String cmd_641 = "641"; //加入失败
    public static final String cmd_642 = "642"; //主动取消
    public static final String cmd_643 = "643"; //会议已结束

    public static final String cmd_701 = "701"; // App主动呼叫大屏

    public static final String cmd_702 = "702"; // 大屏允许加入

    public static final String cmd_730 = "730";
    public static final String cmd_740 = "740"; //主动拒绝
    public static final String cmd_741 = "741"; //加入失败
    public static final String cmd_742 = "742"; //主动取消
    public static final String cmd_743 = "743"; //会议已结束

    public static final String cmd_901 = "901"; //App邀请
    public static final String cmd_902 = "902"; //收到邀请加入成功
    public static final String cmd_930 = "930";
    public static final String cmd_940 = "940";
    public static final String cmd_941 = "941";

    /**
     * Keyed by command code; 330, 501, 502, 630, 730, 930, 940 and 941 are never put, so lookups
     * for them return null.
     */
    public static final Map<String,String> messageReciver = new HashMap<>();
    static {
        messageReciver.put(cmd_201,"大屏呼叫App");
        messageReciver.put(cmd_202,"App收到201后回复202");
        messageReciver.put(cmd_230,"现在忙");
        messageReciver.put(cmd_240,"App主动拒绝");
        messageReciver.put(cmd_241,"加入失败");
        messageReciver.put(cmd_242,"主动取消");
        messageReciver.put(cmd_243,"会议已结束");

        messageReciver.put(cmd_301,"App进行转呼");
        messageReciver.put(cmd_302,"App收到301后回复302，代表此时不忙");
        messageReciver.put(cmd_303,"大屏收到302回复303给App");
        messageReciver.put(cmd_304,"App收到303后 加入会议成 给大屏回复304");
        messageReciver.put(cmd_308,"大屏发送308，此时代表会议中有人不让加入了");

        messageReciver.put(cmd_340,"App主动拒绝");
        messageReciver.put(cmd_341,"加入失败");
        messageReciver.put(cmd_342,"主动取消");
        messageReciver.put(cmd_343,"会议已结束");

        messageReciver.put(cmd_901,"App邀请");
        messageReciver.put(cmd_902,"收到邀请加入成功");

        messageReciver.put(cmd_601,"App进行回拨");
        messageReciver.put(cmd_602,"大屏允许加入");
        messageReciver.put(cmd_640,"主动拒绝");
        messageReciver.put(cmd_641,"加入失败");
        messageReciver.put(cmd_642,"主动取消");
        messageReciver.put(cmd_643,"会议已结束");

        messageReciver.put(cmd_701,"App主动呼叫大屏");
        messageReciver.put(cmd_702,"大屏允许加入");
        messageReciver.put(cmd_740,"主动拒绝");
        messageReciver.put(cmd_741,"加入失败");
        messageReciver.put(cmd_742,"主动取消");
        messageReciver.put(cmd_743,"会议已结束");

        messageReciver.put(errorCmd,"App接受的信息为错误的 错误信息可能为groupId或roomId为null");
        messageReciver.put(differentRoomIdCmd,"当前接收到的room id 和本地的room id 不一致");
        messageReciver.put(defaultCmd,"App设置默认的CMD");
        messageReciver.put(groupCmd,"群组消息的CMD");
        messageReciver.put(cmd_020," 连接现场页面查询大屏状态");
        messageReciver.put(cmd_021," 连接现场页面接收大屏状态");

    }

    /**
     * Returns null for an unknown code, for one of the undescribed codes above, or for a null
     * argument.
     */
    public static String convertReceiveCmd(String CMD) {
        return messageReciver.get(CMD);
    }

    /**
     * Example: convertCmd("201", "202") yields "App收到201 回复 202".
     */
    public static String convertCmd(String receiveCMD, String response) {
        return "App收到" +  receiveCMD + " 回复 " + response;
    }

    /**
     * Selects the refusal code by the first character of the incoming code: "301" gives "340",
     * "601" gives "642" (the cancel code), "701" gives "740", "901" gives "941". Any other start,
     * such as "501" or an empty string, keeps "240"; a null argument throws NullPointerException.
     */
    public static String convertCmd(String CMD) {
        String cmd = cmd_240;
        if (CMD.startsWith("2")) {
            cmd = cmd_240;
        } else if (CMD.startsWith("3")) {
            cmd = cmd_340;
        } else if (CMD.startsWith("6")) {
            cmd = cmd_642;
        } else if (CMD.startsWith("7")) {
            cmd = cmd_740;
        } else if (CMD.startsWith("9")) {
            cmd = cmd_941;
        }
        return cmd;
    }


}
