/*
 * Gives typed access to the eight required views of the layout_bottom_dialog layout: a button, an
 * image, a divider and five text views inside a ConstraintLayout. Inflating goes through inflate,
 * which creates the tree and calls bind. bind resolves each child by ID in declaration order and
 * either builds the instance or throws for the first ID that is absent. Instances do not change
 * after the private constructor runs.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class LayoutBottomDialogBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the public fields below are the children that bind found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOverMeet;

  @NonNull
  public final TextView chatting;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView sendBusinessCard;

  @NonNull
  public final TextView sendWechat;

  private LayoutBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOverMeet, @NonNull TextView chatting, @NonNull ImageView closeIv,
      @NonNull View dividerLine, @NonNull TextView moreTv, @NonNull TextView record,
      @NonNull TextView sendBusinessCard, @NonNull TextView sendWechat) {
    this.rootView = rootView;
    this.btnOverMeet = btnOverMeet;
    this.chatting = chatting;
    this.closeIv = closeIv;
    this.dividerLine = dividerLine;
    this.moreTv = moreTv;
    this.record = record;
    this.sendBusinessCard = sendBusinessCard;
    this.sendWechat = sendWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView attaches only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first. Any null result breaks out of this block with id
    // still set to that ID, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_over_meet;
      Button btnOverMeet = ViewBindings.findChildViewById(rootView, id);
      if (btnOverMeet == null) {
        break missingId;
      }

      id = R.id.chatting;
      TextView chatting = ViewBindings.findChildViewById(rootView, id);
      if (chatting == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.send_business_card;
      TextView sendBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (sendBusinessCard == null) {
        break missingId;
      }

      id = R.id.send_wechat;
      TextView sendWechat = ViewBindings.findChildViewById(rootView, id);
      if (sendWechat == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new LayoutBottomDialogBinding((ConstraintLayout) rootView, btnOverMeet, chatting,
          closeIv, dividerLine, moreTv, record, sendBusinessCard, sendWechat);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing send_wechat gives a name ending in id/send_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
