/*
 * Binds the acrd_activity_card layout, whose root ConstraintLayout is itself the only bound view,
 * so rootView and cardRootView are the same object.
 */
package com.valvalia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvalia.android.card.R;

public final class AcrdActivityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardRootView;

  private AcrdActivityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRootView) {
    this.rootView = rootView;
    this.cardRootView = cardRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcrdActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcrdActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens here so that bind sees the new root. Passing
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.acrd_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcrdActivityCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout fails here with a ClassCastException instead of a
    // missing-ID error.
    ConstraintLayout cardRootView = (ConstraintLayout) rootView;

    return new AcrdActivityCardBinding((ConstraintLayout) rootView, cardRootView);
  }
}
