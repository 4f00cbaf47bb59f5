/*
 * Wraps the ddm_item_drop_list layout, whose root is itself a CheckedTextView, so no child lookup
 * is needed. Inflate creates that single view and bind casts it into both fields.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvalia.base.R;

public final class DdmItemDropListBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private DdmItemDropListBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdmItemDropListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdmItemDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddm_item_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdmItemDropListBinding bind(@NonNull View rootView) {
    // With no child search to fail, this explicit check is the only guard, and a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView end up as the same object, so changes through either field affect one
    // view; a root of another type throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new DdmItemDropListBinding((CheckedTextView) rootView, text1);
  }
}
