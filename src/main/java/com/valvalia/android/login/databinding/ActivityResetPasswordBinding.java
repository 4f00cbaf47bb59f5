/*
 * Inflates the reset-password layout and holds its root ConstraintLayout, two text fields and
 * button. Both inflate overloads end in bind, which looks each required child up by id in turn.
 * The first child that is missing is named in a NullPointerException, so a binding is only ever
 * built with all three views present.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvalia.android.login.R;

/**
 * Binding for activity_reset_password.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText loginPhoneEdit;

  @NonNull
  public final EditText loginPwdEdit;

  @NonNull
  public final Button loginBtn;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText loginPhoneEdit, @NonNull EditText loginPwdEdit, @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.loginPhoneEdit = loginPhoneEdit;
    this.loginPwdEdit = loginPwdEdit;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false stops the inflater from attaching the view, though a non-null parent still
    // supplies layout params; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // This holds the last id looked up, so that after a break the error names the view that was
    // not found.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.login_phone_edit;
      EditText loginPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEdit == null) {
        break missingId;
      }

      id = R.id.login_pwd_edit;
      EditText loginPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEdit == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, loginPhoneEdit, loginPwdEdit, loginBtn);
    }
    // If login_pwd_edit is absent, for example, this yields the resource name of login_pwd_edit,
    // in the form package:id/login_pwd_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
