/*
 * Holds the views of a page-level load state: a RelativeLayout root with a back image, a tips
 * image, a reload text and a message text. Callers get an instance from either inflate overload or
 * from bind on an existing root, and inflate creates the tree and hands it to bind. bind resolves
 * the four children in a fixed order and throws on the first one missing, so a returned holder
 * always has all four fields set.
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

public final class LayoutPageLoadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadingTipsBackBtn;

  @NonNull
  public final ImageView ivLoadingTipsImage;

  @NonNull
  public final TextView tvLoadTipsReload;

  @NonNull
  public final TextView tvLoadingTipsMsg;

  private LayoutPageLoadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadingTipsBackBtn, @NonNull ImageView ivLoadingTipsImage,
      @NonNull TextView tvLoadTipsReload, @NonNull TextView tvLoadingTipsMsg) {
    this.rootView = rootView;
    this.ivLoadingTipsBackBtn = ivLoadingTipsBackBtn;
    this.ivLoadingTipsImage = ivLoadingTipsImage;
    this.tvLoadTipsReload = tvLoadTipsReload;
    this.tvLoadingTipsMsg = tvLoadingTipsMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ALL")
  public static LayoutPageLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: with false the call returns the inflated
    // root, which bind needs, while parent still provides layout params.
    View view = inflater.inflate(R.layout.layout_page_load_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutPageLoadViewBinding bind(@NonNull View rootView) {

    // Holds the ID being searched. When a lookup returns null, the break leaves it on that view,
    // e.g. R.id.tv_load_tips_reload if both images resolve but the reload text does not.
    int id;
    missingId:{
      id = R.id.iv_loading_tips_back_btn;
      ImageView ivLoadingTipsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingTipsBackBtn == null) {
        break missingId;
      }
      id = R.id.iv_loading_tips_image;
      ImageView ivLoadingTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingTipsImage == null) {
        break missingId;
      }
      id = R.id.tv_load_tips_reload;
      TextView tvLoadTipsReload = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTipsReload == null) {
        break missingId;
      }
      id = R.id.tv_loading_tips_msg;
      TextView tvLoadingTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTipsMsg == null) {
        break missingId;
      }
      return new LayoutPageLoadViewBinding((RelativeLayout) rootView, ivLoadingTipsBackBtn, ivLoadingTipsImage,
              tvLoadTipsReload, tvLoadingTipsMsg);
    }
    // getResourceName converts the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
