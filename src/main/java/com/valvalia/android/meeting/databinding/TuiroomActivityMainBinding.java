/*
 * Binds the ten named views of the tuiroom_activity_main layout, a ConstraintLayout root, to typed
 * fields. Three of those views use app view classes: MeetingView, ConfControlBar and
 * RoomHeadBarView. The inflate overloads build the tree and pass it to bind. bind resolves each id
 * in a fixed order, casting each found view to its field type. It returns an instance only when
 * all ten are present, otherwise it throws naming the first absent id.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.meeting.MeetingView;
import com.valvalia.android.meeting.meeting.RoomHeadBarView;
import com.valvalia.android.meeting.weight.ConfControlBar;

public final class TuiroomActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MeetingView; if the view with id anchor_list is of another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MeetingView anchorList;

  /**
   * Typed as ConfControlBar, so the view under conf_control_bottom_view must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ConfControlBar confControlBottomView;

  @NonNull
  public final ConstraintLayout groupScreenCapture;

  @NonNull
  public final RecyclerView imMsgRecycle;

  @NonNull
  public final TextView lossTv;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvMeetingRecordStatus;

  @NonNull
  public final TextView tvScreenCaptureTag;

  @NonNull
  public final TextView tvStopScreenCapture;

  /**
   * Typed as RoomHeadBarView; the same cast rule applies to view_head_bar.
   */
  @NonNull
  public final RoomHeadBarView viewHeadBar;

  /**
   * Private so that bind, which checks every lookup for null first, is the only constructor
   * caller.
   */
  private TuiroomActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeetingView anchorList, @NonNull ConfControlBar confControlBottomView,
      @NonNull ConstraintLayout groupScreenCapture, @NonNull RecyclerView imMsgRecycle,
      @NonNull TextView lossTv, @NonNull TextView tvComments,
      @NonNull TextView tvMeetingRecordStatus, @NonNull TextView tvScreenCaptureTag,
      @NonNull TextView tvStopScreenCapture, @NonNull RoomHeadBarView viewHeadBar) {
    this.rootView = rootView;
    this.anchorList = anchorList;
    this.confControlBottomView = confControlBottomView;
    this.groupScreenCapture = groupScreenCapture;
    this.imMsgRecycle = imMsgRecycle;
    this.lossTv = lossTv;
    this.tvComments = tvComments;
    this.tvMeetingRecordStatus = tvMeetingRecordStatus;
    this.tvScreenCaptureTag = tvScreenCaptureTag;
    this.tvStopScreenCapture = tvStopScreenCapture;
    this.viewHeadBar = viewHeadBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiroomActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not converted into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiroomActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A non-null parent still
    // provides layout params, and addView attaches only when asked, so bind never receives the
    // parent.
    View root = inflater.inflate(R.layout.tuiroom_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiroomActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it holding the first missing id. If
    // anchor_list, conf_control_bottom_view and group_screen_capture are found but im_msg_recycle
    // is not, the exception names im_msg_recycle and the remaining six ids are not searched.
    missingId: {
      id = R.id.anchor_list;
      // findChildViewById searches only the children of rootView and their subtrees; an id on
      // rootView itself does not count.
      MeetingView anchorList = ViewBindings.findChildViewById(rootView, id);
      if (anchorList == null) {
        break missingId;
      }

      id = R.id.conf_control_bottom_view;
      ConfControlBar confControlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (confControlBottomView == null) {
        break missingId;
      }

      id = R.id.group_screen_capture;
      ConstraintLayout groupScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (groupScreenCapture == null) {
        break missingId;
      }

      id = R.id.im_msg_recycle;
      RecyclerView imMsgRecycle = ViewBindings.findChildViewById(rootView, id);
      if (imMsgRecycle == null) {
        break missingId;
      }

      id = R.id.lossTv;
      TextView lossTv = ViewBindings.findChildViewById(rootView, id);
      if (lossTv == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_meeting_record_status;
      TextView tvMeetingRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_screen_capture_tag;
      TextView tvScreenCaptureTag = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCaptureTag == null) {
        break missingId;
      }

      id = R.id.tv_stop_screen_capture;
      TextView tvStopScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvStopScreenCapture == null) {
        break missingId;
      }

      id = R.id.view_head_bar;
      RoomHeadBarView viewHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new TuiroomActivityMainBinding((ConstraintLayout) rootView, anchorList,
          confControlBottomView, groupScreenCapture, imMsgRecycle, lossTv, tvComments,
          tvMeetingRecordStatus, tvScreenCaptureTag, tvStopScreenCapture, viewHeadBar);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
