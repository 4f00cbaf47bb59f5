/*
 * Wraps the settings layout, whose root is a LinearLayoutCompat, in an object that holds direct
 * references to eight AccountTextMore rows, so callers reach each row through a field instead of
 * repeated id lookups. Both inflate overloads build the view tree and end in bind, and bind also
 * accepts a root that was inflated elsewhere. bind looks up the eight rows in a fixed order and
 * reaches the private constructor only when all are found, so every public field is non-null;
 * otherwise it throws naming the first missing id. The instance holds references and no other
 * state.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;
import com.valvalia.android.account.weight.AccountTextMore;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to LinearLayoutCompat so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AccountTextMore NotifySettings;

  @NonNull
  public final AccountTextMore changeLanguage;

  @NonNull
  public final AccountTextMore changePwd;

  @NonNull
  public final AccountTextMore checkVersion;

  @NonNull
  public final AccountTextMore messageNotify;

  @NonNull
  public final AccountTextMore networkCondition;

  @NonNull
  public final AccountTextMore privacyPolicy;

  @NonNull
  public final AccountTextMore userAgreement;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private ActivityGeneralSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AccountTextMore NotifySettings, @NonNull AccountTextMore changeLanguage,
      @NonNull AccountTextMore changePwd, @NonNull AccountTextMore checkVersion,
      @NonNull AccountTextMore messageNotify, @NonNull AccountTextMore networkCondition,
      @NonNull AccountTextMore privacyPolicy, @NonNull AccountTextMore userAgreement) {
    this.rootView = rootView;
    this.NotifySettings = NotifySettings;
    this.changeLanguage = changeLanguage;
    this.changePwd = changePwd;
    this.checkVersion = checkVersion;
    this.messageNotify = messageNotify;
    this.networkCondition = networkCondition;
    this.privacyPolicy = privacyPolicy;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the returned root is detached, and the
   * caller must place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attach is always false
    // here and is done by addView below; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both changePwd and userAgreement are absent, the exception
   * names changePwd only.
   */
  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.NotifySettings;
      AccountTextMore NotifySettings = ViewBindings.findChildViewById(rootView, id);
      if (NotifySettings == null) {
        break missingId;
      }

      id = R.id.change_language;
      AccountTextMore changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.changePwd;
      AccountTextMore changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.checkVersion;
      AccountTextMore checkVersion = ViewBindings.findChildViewById(rootView, id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.messageNotify;
      AccountTextMore messageNotify = ViewBindings.findChildViewById(rootView, id);
      if (messageNotify == null) {
        break missingId;
      }

      id = R.id.networkCondition;
      AccountTextMore networkCondition = ViewBindings.findChildViewById(rootView, id);
      if (networkCondition == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AccountTextMore privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      AccountTextMore userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityGeneralSettingsBinding((LinearLayoutCompat) rootView, NotifySettings,
          changeLanguage, changePwd, checkVersion, messageNotify, networkCondition, privacyPolicy,
          userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
