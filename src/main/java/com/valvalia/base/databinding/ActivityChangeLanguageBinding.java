/*
 * Gives typed access to the activity_change_language layout: its LinearLayoutCompat root and the
 * RecyclerView stored as themeRecyclerView. A caller inflates through inflate, optionally
 * attaching to a parent, or hands an existing view to bind; either path returns a holder whose
 * fields are non-null.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView themeRecyclerView;

  private ActivityChangeLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView themeRecyclerView) {
    this.rootView = rootView;
    this.themeRecyclerView = themeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.theme_recycler_view;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayoutCompat, and binding any other view type
      // throws ClassCastException here.
      return new ActivityChangeLanguageBinding((LinearLayoutCompat) rootView, themeRecyclerView);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
