/*
 * Binds the views of the meeting_fragment_meeting_home layout, whose root is a ConstraintLayout,
 * to typed final fields so callers skip repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind, which resolves eight child ids in a fixed order. It then either
 * builds an instance holding all of them or throws, naming the first id it could not find. The
 * fields are final, so they keep pointing at the same views for as long as the instance lives.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.android.meeting.R;

public final class MeetingFragmentMeetingHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayoutCompat linear1;

  @NonNull
  public final TextView meetingConnectScene;

  /**
   * The declared type matters: findChildViewById returns whatever view carries the id, and the
   * assignment casts it, so a view of another class under meetingRecycle fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final XRecyclerView meetingRecycle;

  @NonNull
  public final TextView meetingReserve;

  @NonNull
  public final TextView meetingWatchScene;

  @NonNull
  public final LinearLayoutCompat netInfo;

  @NonNull
  public final TextView netInfoTv;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every lookup
   * returned a non-null view.
   */
  private MeetingFragmentMeetingHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull LinearLayoutCompat linear1,
      @NonNull TextView meetingConnectScene, @NonNull XRecyclerView meetingRecycle,
      @NonNull TextView meetingReserve, @NonNull TextView meetingWatchScene,
      @NonNull LinearLayoutCompat netInfo, @NonNull TextView netInfoTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.linear1 = linear1;
    this.meetingConnectScene = meetingConnectScene;
    this.meetingRecycle = meetingRecycle;
    this.meetingReserve = meetingReserve;
    this.meetingWatchScene = meetingWatchScene;
    this.netInfo = netInfo;
    this.netInfoTv = netInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingFragmentMeetingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root element's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingFragmentMeetingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself. A non-null
    // parent still supplies layout params, and attaching is done separately by addView, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.meeting_fragment_meeting_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingFragmentMeetingHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a break leaves this block, id holds the first
    // missing view's id. For example, if line1 and linear1 are found but meetingConnectScene is
    // not, the exception names meetingConnectScene and the later ids are never searched.
    missingId: {
      id = R.id.line1;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, so an
      // id carried by rootView itself is not matched.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayoutCompat linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.meetingConnectScene;
      TextView meetingConnectScene = ViewBindings.findChildViewById(rootView, id);
      if (meetingConnectScene == null) {
        break missingId;
      }

      id = R.id.meetingRecycle;
      XRecyclerView meetingRecycle = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecycle == null) {
        break missingId;
      }

      id = R.id.meetingReserve;
      TextView meetingReserve = ViewBindings.findChildViewById(rootView, id);
      if (meetingReserve == null) {
        break missingId;
      }

      id = R.id.meetingWatchScene;
      TextView meetingWatchScene = ViewBindings.findChildViewById(rootView, id);
      if (meetingWatchScene == null) {
        break missingId;
      }

      id = R.id.net_info;
      LinearLayoutCompat netInfo = ViewBindings.findChildViewById(rootView, id);
      if (netInfo == null) {
        break missingId;
      }

      id = R.id.net_info_tv;
      TextView netInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (netInfoTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MeetingFragmentMeetingHomeBinding((ConstraintLayout) rootView, line1, linear1,
          meetingConnectScene, meetingRecycle, meetingReserve, meetingWatchScene, netInfo,
          netInfoTv);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
