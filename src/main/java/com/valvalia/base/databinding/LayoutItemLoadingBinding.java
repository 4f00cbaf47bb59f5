/*
 * Wraps a loading-item layout whose only exposed view is its RelativeLayout root, and no child
 * views are looked up. The inflate overloads inflate the layout, optionally add it to parent, and
 * pass the result to bind, which only null-checks and casts it.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvalia.base.R;

public final class LayoutItemLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutItemLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ALL")
  public static LayoutItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_item_loading, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutItemLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new LayoutItemLoadingBinding((RelativeLayout) rootView);
  }
}
