/*
 * Holds the views of an empty-data item: a RelativeLayout root with an image, a description text
 * and a reload text. Both inflate overloads lead into bind, which looks up each child by ID and
 * builds the holder only when all three are found, so its public view fields are never null.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class LayoutItemCommonNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadNoDataImage;

  @NonNull
  public final TextView tvLoadNoDataDesc;

  @NonNull
  public final TextView tvLoadNoDataReLoadBtn;

  private LayoutItemCommonNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadNoDataImage, @NonNull TextView tvLoadNoDataDesc,
      @NonNull TextView tvLoadNoDataReLoadBtn) {
    this.rootView = rootView;
    this.ivLoadNoDataImage = ivLoadNoDataImage;
    this.tvLoadNoDataDesc = tvLoadNoDataDesc;
    this.tvLoadNoDataReLoadBtn = tvLoadNoDataReLoadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCommonNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ALL")
  public static LayoutItemCommonNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the call returns the new root rather
    // than parent, while parent still supplies layout params.
    View view = inflater.inflate(R.layout.layout_item_common_no_data, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutItemCommonNoDataBinding bind(@NonNull View rootView) {

    // id is set before each lookup, so after a break it still names the first view not found; for
    // example, if the image is found and the description is missing, id stays at
    // R.id.tv_load_no_data_desc.
    int id;
    missingId:{
      id = R.id.iv_load_no_data_image;
      ImageView ivLoadNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadNoDataImage == null) {
        break missingId;
      }
      id = R.id.tv_load_no_data_desc;
      TextView tvLoadNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadNoDataDesc == null) {
        break missingId;
      }
      id = R.id.tv_load_no_data_re_load_btn;
      TextView tvLoadNoDataReLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadNoDataReLoadBtn == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutItemCommonNoDataBinding((RelativeLayout) rootView, ivLoadNoDataImage, tvLoadNoDataDesc,
              tvLoadNoDataReLoadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
