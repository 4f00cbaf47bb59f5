/*
 * Holds one chat line with a sender name, text and an integer type, and gives it value equality
 * over all three fields with a matching hash.
 */
package com.valvalia.android.meeting.bean;

import java.util.Objects;

public class TCChatEntity {

    /**
     * 发送人的名字
     */
    private String grpSendName;

    /**
     * 聊天内容
     */
    private String content;

    /**
     * 聊天类型
     */
    private int type;

    /**
     * Maps an unset name to an empty string so callers can show it without a null check.
     */
    public String getSenderName() {
        if (grpSendName == null) return "";
        return grpSendName;
    }

    public void setSenderName(String name) {
        this.grpSendName = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compares the raw name field rather than getSenderName, so a null name and an empty name are
     * unequal here even though both read back as "".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TCChatEntity)) {
            return false;
        }

        TCChatEntity entity = (TCChatEntity) obj;
        boolean result = true;
        result = result && (getType() == entity.getType());
        result = result && Objects.equals(grpSendName, entity.grpSendName);
        if (getContent() != null) {
            result = result && getContent().equals(entity.getContent());
        } else {
            if (entity.getContent() != null) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Combines the same three fields that equals compares, so equal entities hash alike. With a
     * null name, null content and type 2, the result is 31*(31*0+0)+2 = 2.
     */
    @Override
    public int hashCode() {
        int result = (grpSendName != null ? grpSendName.hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }

}
