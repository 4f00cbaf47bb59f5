/*
 * Holds one negotiation row as strings and a participant list, plus a local checked flag.
 * getChildNode returns null, so the node adapter treats the row as a leaf. Only checked can change
 * after the row is built.
 */
package com.valvalia.android.account.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A negotiation record (userexpo/meeting), a row under its day; checked is its state in manage
 * mode.
 */
public class SecondNode extends BaseNode {

    private String id;
    private String create_user_name;
    private String create_open_time;
    private String create_stop_time;
    private String duration;
    private String selectedDay;
    private List<JoinUserDataBean> join_user_data;
    /**
     * Local to the app; it starts false and changes only through setChecked.
     */
    private boolean checked;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getCreate_open_time() {
        return create_open_time;
    }

    public String getCreate_stop_time() {
        return create_stop_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public List<JoinUserDataBean> getJoin_user_data() {
        return join_user_data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Each participant carries only a first name here.
     */
    public static class JoinUserDataBean {
        private String first_name;

        public String getFirst_name() {
            return first_name;
        }
    }
}
