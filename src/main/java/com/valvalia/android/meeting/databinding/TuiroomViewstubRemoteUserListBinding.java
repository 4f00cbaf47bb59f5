/*
 * Wraps a layout whose root is itself a RemoteUserListView. bind performs no id lookups: it casts
 * the given view. rootView and viewRemoteUser then refer to that one object.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.meeting.remote.RemoteUserListView;

public final class TuiroomViewstubRemoteUserListBinding implements ViewBinding {
  @NonNull
  private final RemoteUserListView rootView;

  /**
   * The same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final RemoteUserListView viewRemoteUser;

  private TuiroomViewstubRemoteUserListBinding(@NonNull RemoteUserListView rootView,
      @NonNull RemoteUserListView viewRemoteUser) {
    this.rootView = rootView;
    this.viewRemoteUser = viewRemoteUser;
  }

  @Override
  @NonNull
  public RemoteUserListView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiroomViewstubRemoteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiroomViewstubRemoteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tuiroom_viewstub_remote_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiroomViewstubRemoteUserListBinding bind(@NonNull View rootView) {
    // Throws with message "rootView" on null, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a RemoteUserListView.
    RemoteUserListView viewRemoteUser = (RemoteUserListView) rootView;

    return new TuiroomViewstubRemoteUserListBinding((RemoteUserListView) rootView, viewRemoteUser);
  }
}
