/*
 * Holds typed references to seven children of a ConstraintLayout root: a TabLayout, a ViewPager2,
 * a CheckBox, two TextViews, a nested ConstraintLayout and a plain View. inflate builds the view
 * tree and hands its root to bind, which resolves each child by id in field order and calls the
 * private constructor only once all seven are present. A missing child ends bind with a
 * NullPointerException naming that id. The binding only holds the views and links none of them
 * together.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvalia.android.account.R;

public final class ActivityRemoteNegotiationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrain;

  @NonNull
  public final TextView deleteTv;

  /**
   * Declared as plain View, so any widget under this id passes the lookup, and callers need a cast
   * to use subclass methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ViewPager2 viewpage;

  private ActivityRemoteNegotiationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrain, @NonNull TextView deleteTv, @NonNull View line,
      @NonNull CheckBox selectAll, @NonNull TabLayout tableLayout, @NonNull TextView text1,
      @NonNull ViewPager2 viewpage) {
    this.rootView = rootView;
    this.constrain = constrain;
    this.deleteTv = deleteTv;
    this.line = line;
    this.selectAll = selectAll;
    this.tableLayout = tableLayout;
    this.text1 = text1;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteNegotiationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteNegotiationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, while attaching is left to addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_negotiation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and never matches rootView itself, so the nested
   * ConstraintLayout is found by its own id, constrain, and is a different object from the root.
   */
  @NonNull
  public static ActivityRemoteNegotiationRecordBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.constrain;
      ConstraintLayout constrain = ViewBindings.findChildViewById(rootView, id);
      if (constrain == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      // The assignment casts the found view, so a view of another type under this id throws
      // ClassCastException instead of taking the missing-id path.
      TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      return new ActivityRemoteNegotiationRecordBinding((ConstraintLayout) rootView, constrain,
          deleteTv, line, selectAll, tableLayout, text1, viewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
