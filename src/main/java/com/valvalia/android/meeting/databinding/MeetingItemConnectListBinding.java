/*
 * Binds the views of the meeting_item_connect_list layout to typed fields: a ConstraintLayout root
 * holding another ConstraintLayout, a CircleImageView and three TextViews. The inflate overloads
 * build the view tree and pass it to bind. bind looks up the five child ids in order and either
 * returns an instance holding them all or throws for the first one absent.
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
import de.hdodenhof.circleimageview.CircleImageView;

public final class MeetingItemConnectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectBg;

  /**
   * Typed as CircleImageView, so if the view with id userHead is of another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  @NonNull
  public final TextView userStatus;

  private MeetingItemConnectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectBg, @NonNull CircleImageView userHead,
      @NonNull TextView userName, @NonNull TextView userRole, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.selectBg = selectBg;
    this.userHead = userHead;
    this.userName = userName;
    this.userRole = userRole;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root element's layout_ attributes until some
    // container gives the root its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params. addView attaches the root
    // when asked, and bind always gets the layout root.
    View root = inflater.inflate(R.layout.meeting_item_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemConnectListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it names the missing view. With
    // select_bg and userHead present but userName absent, the message reports userName.
    missingId: {
      id = R.id.select_bg;
      ConstraintLayout selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.userHead;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // bind requires rootView to be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new MeetingItemConnectListBinding((ConstraintLayout) rootView, selectBg, userHead,
          userName, userRole, userStatus);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
