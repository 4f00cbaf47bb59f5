/*
 * Gives typed access to layout_dialog_check_version_error, a LinearLayout root containing one
 * TextView kept in tvDialogCheckVersionErrorExit. The holder can be created by inflating the
 * layout, with or without a parent, or by binding a view that already exists, and both routes pass
 * through the same lookup in bind.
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

public final class LayoutDialogCheckVersionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCheckVersionErrorExit;

  private LayoutDialogCheckVersionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCheckVersionErrorExit) {
    this.rootView = rootView;
    this.tvDialogCheckVersionErrorExit = tvDialogCheckVersionErrorExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCheckVersionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is built standalone and its root
    // receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCheckVersionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_check_version_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCheckVersionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the lone required child; a layout without tv_dialog_check_version_error_exit
      // leaves this block through break and ends in a NullPointerException naming that id.
      id = R.id.tv_dialog_check_version_error_exit;
      TextView tvDialogCheckVersionErrorExit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCheckVersionErrorExit == null) {
        break missingId;
      }

      return new LayoutDialogCheckVersionErrorBinding((LinearLayout) rootView,
          tvDialogCheckVersionErrorExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
