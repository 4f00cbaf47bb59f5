/*
 * Wraps the activity_account_info layout, which exposes no child views, only its ConstraintLayout
 * root. bind does no lookups, so it can fail in only two ways: a null root, reported as a
 * NullPointerException naming rootView, or a root of another type, which fails the cast.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvalia.android.account.R;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAccountInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because attachment goes through addView.
   */
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and give a binding whose getRoot()
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAccountInfoBinding((ConstraintLayout) rootView);
  }
}
