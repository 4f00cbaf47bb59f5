/*
 * Binds the phone-login layout, whose root is a FrameLayout rather than the ConstraintLayout of
 * the other bindings here, and exposes five child views, including the phone login button and a
 * CityCodeSelectView. bind looks each one up by id and builds the binding only when all of them
 * are found; otherwise it names the first missing id in a NullPointerException.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.login.R;
import com.valvalia.android.login.view.CityCodeSelectView;

public final class ActivityLoginOfPhoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat line1;

    @NonNull
    public final TextView loginAccountPwd;

    @NonNull
    public final Button phoneLogin;

    @NonNull
    public final CityCodeSelectView registCityCode;

    @NonNull
    public final TextView text1;

    private ActivityLoginOfPhoneBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat line1, @NonNull TextView loginAccountPwd,
            @NonNull Button phoneLogin, @NonNull CityCodeSelectView registCityCode,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.line1 = line1;
        this.loginAccountPwd = loginAccountPwd;
        this.phoneLogin = phoneLogin;
        this.registCityCode = registCityCode;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout type, so callers get the root without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityLoginOfPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOfPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A layout whose root is not a FrameLayout still inflates here and only fails at bind's
        // cast.
        View root = inflater.inflate(R.layout.activity_login_of_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOfPhoneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each id is recorded before its lookup; if regist_city_code is absent, line1,
        // login_account_pwd and phone_login were already found, id equals R.id.regist_city_code,
        // and text1 is never checked.
        missingId: {
            id = R.id.line1;
            LinearLayoutCompat line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.login_account_pwd;
            TextView loginAccountPwd = ViewBindings.findChildViewById(rootView, id);
            if (loginAccountPwd == null) {
                break missingId;
            }

            id = R.id.phone_login;
            Button phoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (phoneLogin == null) {
                break missingId;
            }

            // The forgot-password binding looks up the same regist_city_code id, so both screens
            // expect a CityCodeSelectView under it.
            id = R.id.regist_city_code;
            CityCodeSelectView registCityCode = ViewBindings.findChildViewById(rootView, id);
            if (registCityCode == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // All five children are non-null at this point, matching the @NonNull fields.
            return new ActivityLoginOfPhoneBinding((FrameLayout) rootView, line1, loginAccountPwd,
                    phoneLogin, registCityCode, text1);
        }
        // getResourceName turns the id that failed into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
