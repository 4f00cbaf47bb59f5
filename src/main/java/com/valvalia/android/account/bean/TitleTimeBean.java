/*
 * A day header node that holds its rows and its display parts, time, week and year, which are set
 * after construction. The row list is copied once and then served by getChildNode, so the node
 * adapter shows and folds these rows under the header.
 */
package com.valvalia.android.account.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's header with that day's rows under it.
 */
public class TitleTimeBean extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private String time;
    private String week;
    private String year;

    public TitleTimeBean(List<? extends BaseNode> childNode) {
        // The rows are copied into a new ArrayList, so the header owns a list of its own. Changes
        // to the caller's list do not reach it.
        this.childNode = new ArrayList<>(childNode);
        // The header starts expanded, so a day's rows show without a tap.
        setExpanded(true);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
