/*
 * Holds one recording row: the room, the add time, the file count and the total size, all kept as
 * strings, and the day the row belongs to. It has no setters.
 */
package com.valvalia.android.account.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A recorded room (userexpo/apiVideoDirectory), a row under its day.
 */
public class RecordNode extends BaseNode {

    private String room_id;
    private String add_time;
    private String file_num_all;
    private String file_size_all;
    private String selectedDay;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getFile_num_all() {
        return file_num_all;
    }

    public String getFile_size_all() {
        return file_size_all;
    }

    public String getSelectedDay() {
        return selectedDay;
    }
}
