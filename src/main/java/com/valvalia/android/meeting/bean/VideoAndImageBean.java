package com.valvalia.android.meeting.bean;

import com.valvalia.android.meeting.old_upload.QueryImgAndVideoBean;

/**
 * The user's stored image and video: the userexpo/upload result, with the record's save action
 * and id and the file server's upload token and timestamp.
 */
public class VideoAndImageBean extends QueryImgAndVideoBean.ResultBean {
}
