/*
 * Binds activity_change_pwd, a LinearLayoutCompat holding three EditText fields, a TextView and a
 * Button. bind resolves the confirm, new and old password fields in that order, then pwd_phone and
 * submit, and throws naming the first id it cannot find. The binding only holds view references
 * and reads no text from them.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText newConfirmPwd;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText oldPwd;

  @NonNull
  public final TextView pwdPhone;

  @NonNull
  public final Button submit;

  /**
   * The constructor is private, so the only way to get an instance is through bind with all five
   * views found.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText newConfirmPwd, @NonNull EditText newPwd, @NonNull EditText oldPwd,
      @NonNull TextView pwdPhone, @NonNull Button submit) {
    this.rootView = rootView;
    this.newConfirmPwd = newConfirmPwd;
    this.newPwd = newPwd;
    this.oldPwd = oldPwd;
    this.pwdPhone = pwdPhone;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent's layout params but not attached by the inflater. addView
   * attaches it only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out on null. For example, if old_pwd is absent, the
    // block exits with id equal to R.id.old_pwd, and pwd_phone and submit are never looked up.
    missingId: {
      id = R.id.new_confirm_pwd;
      EditText newConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (newConfirmPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.pwd_phone;
      TextView pwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (pwdPhone == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityChangePwdBinding((LinearLayoutCompat) rootView, newConfirmPwd, newPwd,
          oldPwd, pwdPhone, submit);
    }
    // The missing view is named by its resource name, so the message shows the layout id and not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
