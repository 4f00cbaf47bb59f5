/*
 * Wraps the base_page_fragment layout, whose ConstraintLayout root holds an XRecyclerView from the
 * com.jcodecraeer.xrecyclerview package as recyclerBasePageList. Callers obtain an instance only
 * through inflate or bind, since the constructor is private, so every instance has passed bind's
 * lookup.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.base.R;

public final class BasePageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRecyclerView recyclerBasePageList;

  private BasePageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRecyclerView recyclerBasePageList) {
    this.rootView = rootView;
    this.recyclerBasePageList = recyclerBasePageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_page_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, even though its annotation allows
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a single throw site serve every failed lookup; falling out of it
    // means recycler_base_page_list was absent.
    missingId: {
      id = R.id.recycler_base_page_list;
      XRecyclerView recyclerBasePageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBasePageList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BasePageFragmentBinding((ConstraintLayout) rootView, recyclerBasePageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
