/*
 * Binds a layout with a LinearLayoutCompat root and three TextViews: itemTime, itemWeek and
 * itemYear. inflate builds the tree and passes its root to bind, which finds the three TextViews
 * in that order and returns the binding only when all exist; otherwise it throws naming the first
 * one missing.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class ItemMeetingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemWeek;

  @NonNull
  public final TextView itemYear;

  private ItemMeetingTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView itemTime,
      @NonNull TextView itemWeek, @NonNull TextView itemYear) {
    this.rootView = rootView;
    this.itemTime = itemTime;
    this.itemWeek = itemWeek;
    this.itemYear = itemYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_width and layout_height attributes are not applied, so the
   * caller gets a detached root with no layout params of its own.
   */
  @NonNull
  public static ItemMeetingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If item_week is the first absent view, itemTime has already been found but is discarded, and
   * the exception names item_week.
   */
  @NonNull
  public static ItemMeetingTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_week;
      TextView itemWeek = ViewBindings.findChildViewById(rootView, id);
      if (itemWeek == null) {
        break missingId;
      }

      id = R.id.item_year;
      TextView itemYear = ViewBindings.findChildViewById(rootView, id);
      if (itemYear == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException
      // after all three lookups succeed.
      return new ItemMeetingTitleBinding((LinearLayoutCompat) rootView, itemTime, itemWeek,
          itemYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
