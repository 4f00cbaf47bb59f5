/*
 * Gives typed access to the eleven child views of the login layout beneath a ConstraintLayout
 * root, among them the phone and password inputs, the login button and a PrivacyPolicyView.
 * inflate creates the view tree, and bind walks the required ids in a fixed order and stops at the
 * first absent one. Each reference is stored once in a public final field by the private
 * constructor, so a binding never holds a partly filled set of views.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.login.R;
import com.valvalia.android.login.view.privacy.PrivacyPolicyView;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView changeLanguage;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final LinearLayoutCompat line1;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View line2;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final ImageView loginLogo;

    @NonNull
    public final TextView loginPhone;

    @NonNull
    public final EditText loginPhoneEdit;

    @NonNull
    public final PrivacyPolicyView loginPrivacy;

    @NonNull
    public final EditText loginPwdEdit;

    @NonNull
    public final LinearLayoutCompat loginRegist;

    /**
     * The argument order here must match the call in bind because several parameters share a type;
     * swapping the two EditText arguments would still compile.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView changeLanguage, @NonNull TextView forgotPassword,
            @NonNull LinearLayoutCompat line1, @NonNull View line2, @NonNull Button loginBtn,
            @NonNull ImageView loginLogo, @NonNull TextView loginPhone,
            @NonNull EditText loginPhoneEdit, @NonNull PrivacyPolicyView loginPrivacy,
            @NonNull EditText loginPwdEdit, @NonNull LinearLayoutCompat loginRegist) {
        this.rootView = rootView;
        this.changeLanguage = changeLanguage;
        this.forgotPassword = forgotPassword;
        this.line1 = line1;
        this.line2 = line2;
        this.loginBtn = loginBtn;
        this.loginLogo = loginLogo;
        this.loginPhone = loginPhone;
        this.loginPhoneEdit = loginPhoneEdit;
        this.loginPrivacy = loginPrivacy;
        this.loginPwdEdit = loginPwdEdit;
        this.loginRegist = loginRegist;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so inflate returns the layout's own root, which bind
        // then checks; attaching is done by hand with addView and fails on a null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The ids are checked in declaration order, from changeLanguage to loginRegist, and a
        // lookup that returns null breaks here with id still set to that view. For instance, if
        // login_logo is absent, the five views before it were found, id equals R.id.login_logo,
        // and the remaining five are skipped.
        missingId: {
            id = R.id.changeLanguage;
            TextView changeLanguage = ViewBindings.findChildViewById(rootView, id);
            if (changeLanguage == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.line1;
            LinearLayoutCompat line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_logo;
            ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
            if (loginLogo == null) {
                break missingId;
            }

            id = R.id.login_phone;
            TextView loginPhone = ViewBindings.findChildViewById(rootView, id);
            if (loginPhone == null) {
                break missingId;
            }

            id = R.id.login_phone_edit;
            EditText loginPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneEdit == null) {
                break missingId;
            }

            id = R.id.login_privacy;
            // The lookup's type comes from the assignment target, so a view with this id but of
            // another class fails with ClassCastException rather than the missing-id error.
            PrivacyPolicyView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (loginPrivacy == null) {
                break missingId;
            }

            id = R.id.login_pwd_edit;
            EditText loginPwdEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdEdit == null) {
                break missingId;
            }

            id = R.id.login_regist;
            LinearLayoutCompat loginRegist = ViewBindings.findChildViewById(rootView, id);
            if (loginRegist == null) {
                break missingId;
            }

            // Reached only after all eleven views resolved; the cast to ConstraintLayout can still
            // throw if the layout's root is a different type.
            return new ActivityLoginBinding((ConstraintLayout) rootView, changeLanguage,
                    forgotPassword, line1, line2, loginBtn, loginLogo, loginPhone, loginPhoneEdit,
                    loginPrivacy, loginPwdEdit, loginRegist);
        }
        // The message comes from the resource name of whichever id was being looked up at the
        // break, so it names exactly one view even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
