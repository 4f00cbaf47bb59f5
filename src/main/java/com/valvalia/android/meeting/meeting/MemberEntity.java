package com.valvalia.android.meeting.meeting;

/**
 * A member of the room as the room screen shows it. The room reports one camera state, which the
 * list reads as camera available and the main view and the self item as video available.
 */
public class MemberEntity {

    /**
     * The role of a big screen; any other member has 0.
     */
    public static final int ROLE_BIG_SCREEN = 2;

    private final String userId;
    private final String userName;
    private final String userAvatar;
    private final boolean self;
    private final int roleId;
    private final RoomVideoView roomVideoView;
    private boolean cameraAvailable;
    private String statistics;

    public MemberEntity(String userId, String userName, String userAvatar, boolean self, int roleId,
                        RoomVideoView roomVideoView) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.self = self;
        this.roleId = roleId;
        this.roomVideoView = roomVideoView;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isSelf() {
        return self;
    }

    public int getRoleId() {
        return roleId;
    }

    public RoomVideoView getRoomVideoView() {
        return roomVideoView;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public boolean isVideoAvailable() {
        return cameraAvailable;
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }
}
