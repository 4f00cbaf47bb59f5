/*
 * Holds typed references to the six child views of the forgot-password layout under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * every child by id and either constructs the binding with all of them or throws if any one is
 * missing. Callers reach the views through public final fields that are set once in the private
 * constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.valvalia.android.login.R;
import com.valvalia.android.login.view.CityCodeSelectView;

public final class ActivityForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final CityCodeSelectView registCityCode;

    @NonNull
    public final EditText registerEmail;

    @NonNull
    public final TabLayout tableLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Private, so instances come only from bind, which makes sure every field is non-null.
     */
    private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button loginBtn, @NonNull CityCodeSelectView registCityCode,
            @NonNull EditText registerEmail, @NonNull TabLayout tableLayout,
            @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
        this.registCityCode = registCityCode;
        this.registerEmail = registerEmail;
        this.tableLayout = tableLayout;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params for it; attaching happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup so that, after a break, it still holds the id that
        // failed, and the code after the block turns that into the message. For example, if
        // login_btn and regist_city_code resolve but register_email does not, id holds
        // R.id.register_email and the exception names that resource.
        missingId: {
            id = R.id.login_btn;
            // ViewBindings.findChildViewById searches below the root, and the order of these
            // lookups decides which missing id is reported when several are absent.
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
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

            id = R.id.tableLayout;
            TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root is cast to ConstraintLayout,
            // so any other root type throws ClassCastException.
            return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, loginBtn,
                    registCityCode, registerEmail, tableLayout, text1, text2);
        }
        // getResourceName gives the id's full package:type/entry name for the error message, and
        // it throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
