/*
 * Binds activity_avatar, a ConstraintLayout root with three required ImageViews: avatarBack,
 * avatarImg and avatarMore. Both inflate overloads always go through bind, so a layout missing any
 * of these views fails at inflation time, with an exception naming the missing view's resource.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBack;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView avatarMore;

  private ActivityAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarBack,
      @NonNull ImageView avatarImg, @NonNull ImageView avatarMore) {
    this.rootView = rootView;
    this.avatarBack = avatarBack;
    this.avatarImg = avatarImg;
    this.avatarMore = avatarMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns an unattached root with no container layout params.
   */
  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and addView does so only when asked, which keeps the parent's
   * layout params in both cases. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order avatarBack, avatarImg, avatarMore decides which id is reported: with
    // avatarImg and avatarMore both missing, only avatarImg is named.
    missingId: {
      id = R.id.avatarBack;
      ImageView avatarBack = ViewBindings.findChildViewById(rootView, id);
      if (avatarBack == null) {
        break missingId;
      }

      id = R.id.avatarImg;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatarMore;
      ImageView avatarMore = ViewBindings.findChildViewById(rootView, id);
      if (avatarMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAvatarBinding((ConstraintLayout) rootView, avatarBack, avatarImg,
          avatarMore);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
