/*
 * Binds the meeting_activity_choose_devices layout, a RelativeLayout holding a Button and a
 * MyXRecyclerView list. inflate builds the tree and hands it to bind. bind finds both children by
 * ID and either returns an instance with final fields or throws naming the first missing ID.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.MyXRecyclerView;
import com.valvalia.android.meeting.R;

public final class MeetingActivityChooseDevicesBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectNow;

  @NonNull
  public final MyXRecyclerView meetingRecycle;

  private MeetingActivityChooseDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button connectNow, @NonNull MyXRecyclerView meetingRecycle) {
    this.rootView = rootView;
    this.connectNow = connectNow;
    this.meetingRecycle = meetingRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. addView below attaches the root when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_activity_choose_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingActivityChooseDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // connectNow is checked before meetingRecycle; whichever lookup first returns null leaves its
    // ID in id for the message.
    missingId: {
      id = R.id.connectNow;
      Button connectNow = ViewBindings.findChildViewById(rootView, id);
      if (connectNow == null) {
        break missingId;
      }

      id = R.id.meetingRecycle;
      MyXRecyclerView meetingRecycle = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecycle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new MeetingActivityChooseDevicesBinding((RelativeLayout) rootView, connectNow,
          meetingRecycle);
    }
    // getResourceName gives the readable name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
