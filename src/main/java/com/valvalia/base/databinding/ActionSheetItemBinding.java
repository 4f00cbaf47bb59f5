/*
 * Holds typed references to the views of the action_sheet_item layout, a LinearLayout root and one
 * TextView. Both inflate methods funnel into bind, which looks the TextView up once and refuses to
 * build the holder if it is absent.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class ActionSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSheetItemTv;

  private ActionSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSheetItemTv) {
    this.rootView = rootView;
    this.actionSheetItemTv = actionSheetItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params, and attaching happens separately
    // below, so true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.action_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, break jumps past the return and id still names the view that was not
    // found, which the exception message reports.
    missingId: {
      id = R.id.action_sheet_item_tv;
      TextView actionSheetItemTv = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetItemTv == null) {
        break missingId;
      }

      return new ActionSheetItemBinding((LinearLayout) rootView, actionSheetItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
