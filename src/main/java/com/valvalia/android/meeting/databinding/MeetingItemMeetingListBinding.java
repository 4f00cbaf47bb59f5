/*
 * Binds the views of the meeting_item_meeting_list layout to typed fields: five TextViews and two
 * plain Views under a ConstraintLayout root. The inflate overloads create the tree and hand it to
 * bind. bind resolves the seven ids in a fixed order and returns an instance only when every
 * lookup succeeds, otherwise it throws naming the first id not found.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class MeetingItemMeetingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callBack;

  @NonNull
  public final TextView itemMeetingDesc;

  @NonNull
  public final TextView itemMeetingId;

  @NonNull
  public final TextView itemMeetingStatus;

  @NonNull
  public final TextView itemMeetingTime;

  /**
   * Declared as plain View, so any view class carrying id line1 satisfies bind; the TextView
   * fields instead require TextView or a subclass.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Private; instances come only from bind, after all seven views were found.
   */
  private MeetingItemMeetingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callBack, @NonNull TextView itemMeetingDesc,
      @NonNull TextView itemMeetingId, @NonNull TextView itemMeetingStatus,
      @NonNull TextView itemMeetingTime, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.callBack = callBack;
    this.itemMeetingDesc = itemMeetingDesc;
    this.itemMeetingId = itemMeetingId;
    this.itemMeetingStatus = itemMeetingStatus;
    this.itemMeetingTime = itemMeetingTime;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root even when parent is given.
    // Attachment happens via addView only if attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_item_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemMeetingListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break leaves it set to the failing view's id. If
    // callBack through item_meeting_time are found but line1 is missing, the exception names line1
    // and line2 is not searched.
    missingId: {
      id = R.id.callBack;
      // findChildViewById looks through the children of rootView and their subtrees, not at
      // rootView itself.
      TextView callBack = ViewBindings.findChildViewById(rootView, id);
      if (callBack == null) {
        break missingId;
      }

      id = R.id.item_meeting_desc;
      TextView itemMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemMeetingDesc == null) {
        break missingId;
      }

      id = R.id.item_meeting_id;
      TextView itemMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (itemMeetingId == null) {
        break missingId;
      }

      id = R.id.item_meeting_status;
      TextView itemMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemMeetingStatus == null) {
        break missingId;
      }

      id = R.id.item_meeting_time;
      TextView itemMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMeetingTime == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MeetingItemMeetingListBinding((ConstraintLayout) rootView, callBack,
          itemMeetingDesc, itemMeetingId, itemMeetingStatus, itemMeetingTime, line1, line2);
    }
    // Resolves the numeric id to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
