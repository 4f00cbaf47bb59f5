/*
 * Binds the register layout's views to typed fields. inflate builds the view tree and passes it to
 * bind. bind looks up each required view by id, in a fixed order, and throws at the first missing
 * one, naming its id. Only a complete set reaches the private constructor, so every field is
 * non-null once binding succeeds.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvalia.android.login.R;
import com.valvalia.android.login.view.CityCodeSelectView;
import com.valvalia.android.login.view.privacy.PrivacyPolicyView;
import com.valvalia.android.login.view.sms.SMSCodeView;

/**
 * Binding for activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeRegisterType;

  @NonNull
  public final EditText registXing;

  @NonNull
  public final EditText registCompany;

  @NonNull
  public final CityCodeSelectView registCityCode;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final SMSCodeView sendVerify;

  @NonNull
  public final EditText registPwd;

  @NonNull
  public final PrivacyPolicyView registerPrivacy;

  @NonNull
  public final Button registOk;

  /**
   * Private, so an instance comes only from bind, after every view has been found.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeRegisterType, @NonNull EditText registXing, @NonNull EditText registCompany, @NonNull CityCodeSelectView registCityCode, @NonNull EditText registerEmail, @NonNull EditText registCode, @NonNull SMSCodeView sendVerify, @NonNull EditText registPwd, @NonNull PrivacyPolicyView registerPrivacy, @NonNull Button registOk) {
    this.rootView = rootView;
    this.changeRegisterType = changeRegisterType;
    this.registXing = registXing;
    this.registCompany = registCompany;
    this.registCityCode = registCityCode;
    this.registerEmail = registerEmail;
    this.registCode = registCode;
    this.sendVerify = sendVerify;
    this.registPwd = registPwd;
    this.registerPrivacy = registerPrivacy;
    this.registOk = registOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. This way the inflated root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that was not found.
    int id;
    // The block is left either by the return at its end or by a break. Reaching the code after it
    // therefore means a view was missing.
    missingId: {
      id = R.id.change_register_type;
      // findChildViewById searches the root's descendants for this id. A null result means the
      // layout lacks the view.
      TextView changeRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (changeRegisterType == null) {
        break missingId;
      }

      id = R.id.regist_xing;
      EditText registXing = ViewBindings.findChildViewById(rootView, id);
      if (registXing == null) {
        break missingId;
      }

      id = R.id.regist_company;
      EditText registCompany = ViewBindings.findChildViewById(rootView, id);
      if (registCompany == null) {
        break missingId;
      }

      id = R.id.regist_city_code;
      CityCodeSelectView registCityCode = ViewBindings.findChildViewById(rootView, id);
      if (registCityCode == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.regist_code;
      EditText registCode = ViewBindings.findChildViewById(rootView, id);
      if (registCode == null) {
        break missingId;
      }

      id = R.id.send_verify;
      // If the view with this id has a different class, the assignment throws a ClassCastException
      // rather than reporting the view as missing.
      SMSCodeView sendVerify = ViewBindings.findChildViewById(rootView, id);
      if (sendVerify == null) {
        break missingId;
      }

      id = R.id.regist_pwd;
      EditText registPwd = ViewBindings.findChildViewById(rootView, id);
      if (registPwd == null) {
        break missingId;
      }

      id = R.id.register_privacy;
      PrivacyPolicyView registerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacy == null) {
        break missingId;
      }

      id = R.id.regist_ok;
      Button registOk = ViewBindings.findChildViewById(rootView, id);
      if (registOk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws a ClassCastException
      // here.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, changeRegisterType, registXing, registCompany, registCityCode, registerEmail, registCode, sendVerify, registPwd, registerPrivacy, registOk);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because a required non-null field could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
