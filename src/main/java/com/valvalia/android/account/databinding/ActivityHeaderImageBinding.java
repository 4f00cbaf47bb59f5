/*
 * Binds a layout with a ConstraintLayout root and a single ImageView, heardIv, into an object
 * holding both references. The inflate overloads build the tree and pass its root to bind, which
 * finds heardIv under the root or throws naming its id.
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

public final class ActivityHeaderImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heardIv;

  private ActivityHeaderImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heardIv) {
    this.rootView = rootView;
    this.heardIv = heardIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached; attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeaderImageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.heard_iv;
      ImageView heardIv = ViewBindings.findChildViewById(rootView, id);
      if (heardIv == null) {
        break missingId;
      }

      // Reached only after heardIv is found; the cast still throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityHeaderImageBinding((ConstraintLayout) rootView, heardIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
