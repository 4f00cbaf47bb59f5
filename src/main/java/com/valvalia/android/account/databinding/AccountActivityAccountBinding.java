/*
 * Holds typed references to the seven required child views of the account_activity_account layout,
 * so callers skip manual lookups. Both inflate overloads end in bind, which finds each child by id
 * and stops at the first absent one with an exception naming it. The root must be a
 * LinearLayoutCompat, and four of the children are AccountTextMore rows.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;
import com.valvalia.android.account.weight.AccountTextMore;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView accountHeader;

  @NonNull
  public final AccountTextMore accountIdentity;

  @NonNull
  public final AccountTextMore accountIdentityEn;

  @NonNull
  public final AccountTextMore accountName;

  @NonNull
  public final AccountTextMore accountNameEn;

  @NonNull
  public final RelativeLayout accountRootView;

  @NonNull
  public final ImageView more;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private AccountActivityAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView accountHeader, @NonNull AccountTextMore accountIdentity,
      @NonNull AccountTextMore accountIdentityEn, @NonNull AccountTextMore accountName,
      @NonNull AccountTextMore accountNameEn, @NonNull RelativeLayout accountRootView,
      @NonNull ImageView more) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountIdentity = accountIdentity;
    this.accountIdentityEn = accountIdentityEn;
    this.accountName = accountName;
    this.accountNameEn = accountNameEn;
    this.accountRootView = accountRootView;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static AccountActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root still gets the parent's layout params, and
   * addView attaches it only on request. parent must be non-null when attachToParent is true, or
   * addView throws.
   */
  @NonNull
  public static AccountActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityAccountBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still names
    // the view that was not found.
    int id;
    // The checks run in this order, so when several views are missing only the first one here is
    // reported. For example, with both account_name and more absent, only account_name appears in
    // the message.
    missingId: {
      id = R.id.account_header;
      CircleImageView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_identity;
      AccountTextMore accountIdentity = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentity == null) {
        break missingId;
      }

      id = R.id.account_identity_en;
      AccountTextMore accountIdentityEn = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentityEn == null) {
        break missingId;
      }

      id = R.id.account_name;
      AccountTextMore accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_name_en;
      AccountTextMore accountNameEn = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEn == null) {
        break missingId;
      }

      id = R.id.account_root_view;
      RelativeLayout accountRootView = ViewBindings.findChildViewById(rootView, id);
      if (accountRootView == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast throws ClassCastException if the layout's root is
      // not a LinearLayoutCompat.
      return new AccountActivityAccountBinding((LinearLayoutCompat) rootView, accountHeader,
          accountIdentity, accountIdentityEn, accountName, accountNameEn, accountRootView, more);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
