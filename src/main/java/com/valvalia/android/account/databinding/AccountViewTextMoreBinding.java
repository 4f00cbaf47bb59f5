/*
 * Binds account_view_text_more, a LinearLayout row holding two TextViews, an ImageView, a Switch
 * and a plain View. bind resolves those five children by id in field order. solutionConsultRoot is
 * taken from the root itself, not looked up, so it and getRoot() return the same object.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class AccountViewTextMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * companyInputLine is typed only as View, so callers get no subclass methods on it without a
   * cast.
   */
  @NonNull
  public final View companyInputLine;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView itemRightTitle;

  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView itemTitle;

  /**
   * This is the same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout solutionConsultRoot;

  private AccountViewTextMoreBinding(@NonNull LinearLayout rootView,
      @NonNull View companyInputLine, @NonNull ImageView itemMore,
      @NonNull TextView itemRightTitle, @NonNull Switch itemSwitch,
      @NonNull TextView itemTitle, @NonNull LinearLayout solutionConsultRoot) {
    this.rootView = rootView;
    this.companyInputLine = companyInputLine;
    this.itemMore = itemMore;
    this.itemRightTitle = itemRightTitle;
    this.itemSwitch = itemSwitch;
    this.itemTitle = itemTitle;
    this.solutionConsultRoot = solutionConsultRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewTextMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with addView,
   * not by the inflater.
   */
  @NonNull
  public static AccountViewTextMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_view_text_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewTextMoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the missing view's id. The first one
    // missing, in the order company_input_line, item_more, item_right_title, item_switch,
    // item_title, is the one reported.
    missingId: {
      id = R.id.company_input_line;
      View companyInputLine = ViewBindings.findChildViewById(rootView, id);
      if (companyInputLine == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_right_title;
      TextView itemRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRightTitle == null) {
        break missingId;
      }

      id = R.id.item_switch;
      Switch itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // No lookup is done here: the root view is reused, so this step has no null check and cannot
      // break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout solutionConsultRoot = (LinearLayout) rootView;

      // The first and last arguments are the same LinearLayout instance.
      return new AccountViewTextMoreBinding((LinearLayout) rootView, companyInputLine, itemMore,
          itemRightTitle, itemSwitch, itemTitle, solutionConsultRoot);
    }
    // The message names the missing view by its resource name, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
