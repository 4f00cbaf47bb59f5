/*
 * Binds the views of the yh_conf_control_bar layout, whose root is a LinearLayout holding five
 * TextViews, to typed fields. The inflate overloads build the tree and pass it to bind. bind looks
 * up the five TextView ids in order, then stores the root in two fields. If any lookup fails, it
 * throws naming the first id it could not find.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class YhConfControlBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confControlInviteTv;

  @NonNull
  public final TextView confControlMoreTv;

  @NonNull
  public final TextView confControlMuteTv;

  @NonNull
  public final TextView confControlRecordTv;

  @NonNull
  public final TextView confControlVideoTv;

  /**
   * Refers to the same LinearLayout as rootView; bind sets it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout yhConfControlBarRootView;

  /**
   * Private; bind, which has already checked each lookup for null, is its only caller.
   */
  private YhConfControlBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confControlInviteTv, @NonNull TextView confControlMoreTv,
      @NonNull TextView confControlMuteTv, @NonNull TextView confControlRecordTv,
      @NonNull TextView confControlVideoTv, @NonNull LinearLayout yhConfControlBarRootView) {
    this.rootView = rootView;
    this.confControlInviteTv = confControlInviteTv;
    this.confControlMoreTv = confControlMoreTv;
    this.confControlMuteTv = confControlMuteTv;
    this.confControlRecordTv = confControlRecordTv;
    this.confControlVideoTv = confControlVideoTv;
    this.yhConfControlBarRootView = yhConfControlBarRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhConfControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhConfControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. A given parent only supplies layout
    // params, and addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.yh_conf_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhConfControlBarBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it holding the failing id. If the
    // invite, more and mute views are found but conf_control_record_tv is missing, the exception
    // names conf_control_record_tv and conf_control_video_tv is not searched.
    missingId: {
      id = R.id.conf_control_invite_tv;
      // findChildViewById searches the children of rootView and their subtrees, so the root's own
      // id is never matched here.
      TextView confControlInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (confControlInviteTv == null) {
        break missingId;
      }

      id = R.id.conf_control_more_tv;
      TextView confControlMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (confControlMoreTv == null) {
        break missingId;
      }

      id = R.id.conf_control_mute_tv;
      TextView confControlMuteTv = ViewBindings.findChildViewById(rootView, id);
      if (confControlMuteTv == null) {
        break missingId;
      }

      id = R.id.conf_control_record_tv;
      TextView confControlRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (confControlRecordTv == null) {
        break missingId;
      }

      id = R.id.conf_control_video_tv;
      TextView confControlVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (confControlVideoTv == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      LinearLayout yhConfControlBarRootView = (LinearLayout) rootView;

      return new YhConfControlBarBinding((LinearLayout) rootView, confControlInviteTv,
          confControlMoreTv, confControlMuteTv, confControlRecordTv, confControlVideoTv,
          yhConfControlBarRootView);
    }
    // Resolves the numeric id to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
