/*
 * Binds the layout_dialog_version_update layout, a LinearLayout root with ten required children:
 * two LinearLayout containers, a ProgressBar and seven TextViews. bind resolves them one after
 * another and returns the holder only when every lookup succeeds; the inflate methods build the
 * view tree and then defer to bind. Because the constructor is private, any instance obtained from
 * this class carries ten non-null child references plus the root.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class LayoutDialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This container is looked up first in bind, so it is the one reported when every child id is
   * missing.
   */
  @NonNull
  public final LinearLayout layoutDialogUpdateActionBtn;

  @NonNull
  public final LinearLayout layoutDialogUpdateDownloadProgress;

  /**
   * The ProgressBar with id pb_dialog_update_download_progress; bind requires it like every other
   * child.
   */
  @NonNull
  public final ProgressBar pbDialogUpdateDownloadProgress;

  @NonNull
  public final TextView tvDialogUpdateActionBtnLeft;

  @NonNull
  public final TextView tvDialogUpdateActionBtnRight;

  @NonNull
  public final TextView tvDialogUpdateActionBtnStatus;

  /**
   * This TextView and the LinearLayout layoutDialogUpdateDownloadProgress share a name stem but
   * are distinct views with separate ids.
   */
  @NonNull
  public final TextView tvDialogUpdateDownloadProgress;

  @NonNull
  public final TextView tvDialogUpdateVersionInfo;

  @NonNull
  public final TextView tvDialogUpdateVersionName;

  /**
   * versionInfo and tvDialogUpdateVersionInfo are separate TextViews with ids version_info and
   * tv_dialog_update_version_info, and both must exist.
   */
  @NonNull
  public final TextView versionInfo;

  /**
   * Seven arguments share the TextView type, so their order here must track the order bind passes
   * them in; swapped arguments would compile and bind the wrong views.
   */
  private LayoutDialogVersionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDialogUpdateActionBtn,
      @NonNull LinearLayout layoutDialogUpdateDownloadProgress,
      @NonNull ProgressBar pbDialogUpdateDownloadProgress,
      @NonNull TextView tvDialogUpdateActionBtnLeft,
      @NonNull TextView tvDialogUpdateActionBtnRight,
      @NonNull TextView tvDialogUpdateActionBtnStatus,
      @NonNull TextView tvDialogUpdateDownloadProgress,
      @NonNull TextView tvDialogUpdateVersionInfo,
      @NonNull TextView tvDialogUpdateVersionName,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.layoutDialogUpdateActionBtn = layoutDialogUpdateActionBtn;
    this.layoutDialogUpdateDownloadProgress = layoutDialogUpdateDownloadProgress;
    this.pbDialogUpdateDownloadProgress = pbDialogUpdateDownloadProgress;
    this.tvDialogUpdateActionBtnLeft = tvDialogUpdateActionBtnLeft;
    this.tvDialogUpdateActionBtnRight = tvDialogUpdateActionBtnRight;
    this.tvDialogUpdateActionBtnStatus = tvDialogUpdateActionBtnStatus;
    this.tvDialogUpdateDownloadProgress = tvDialogUpdateDownloadProgress;
    this.tvDialogUpdateVersionInfo = tvDialogUpdateVersionInfo;
    this.tvDialogUpdateVersionName = tvDialogUpdateVersionName;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; with attachToParent true, addView on the parent does
    // it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, and the first missing id breaks out so later ones are not
    // checked.
    missingId: {
      id = R.id.layout_dialog_update_action_btn;
      // findChildViewById takes its result type from the variable, so a view with this id but a
      // different class fails with ClassCastException rather than returning null.
      LinearLayout layoutDialogUpdateActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogUpdateActionBtn == null) {
        break missingId;
      }

      id = R.id.layout_dialog_update_download_progress;
      LinearLayout layoutDialogUpdateDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogUpdateDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pb_dialog_update_download_progress;
      ProgressBar pbDialogUpdateDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogUpdateDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_action_btn_left;
      TextView tvDialogUpdateActionBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateActionBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_action_btn_right;
      TextView tvDialogUpdateActionBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateActionBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_action_btn_status;
      TextView tvDialogUpdateActionBtnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateActionBtnStatus == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_download_progress;
      TextView tvDialogUpdateDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_version_info;
      TextView tvDialogUpdateVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_version_name;
      TextView tvDialogUpdateVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUpdateVersionName == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the ten children follow in the constructor's
      // parameter order.
      return new LayoutDialogVersionUpdateBinding((LinearLayout) rootView,
          layoutDialogUpdateActionBtn, layoutDialogUpdateDownloadProgress,
          pbDialogUpdateDownloadProgress, tvDialogUpdateActionBtnLeft,
          tvDialogUpdateActionBtnRight, tvDialogUpdateActionBtnStatus,
          tvDialogUpdateDownloadProgress, tvDialogUpdateVersionInfo, tvDialogUpdateVersionName,
          versionInfo);
    }
    // For example, if only version_info is absent, nine lookups succeed, id ends as
    // R.id.version_info, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
