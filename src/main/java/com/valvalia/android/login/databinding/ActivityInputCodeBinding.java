/*
 * Holds typed references to the input-code screen's four child views, including a VerifyEditText,
 * under a ConstraintLayout root. bind resolves each child by id in a fixed order and builds the
 * binding only when all of them are present; otherwise it reports the first missing id in a
 * NullPointerException. Both inflate overloads end in bind.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.login.R;
import com.valvalia.base.weight.verifyedittext.VerifyEditText;

public final class ActivityInputCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerifyEditText intputVerify;

    @NonNull
    public final TextView resendTv;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private ActivityInputCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerifyEditText intputVerify, @NonNull TextView resendTv,
            @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.intputVerify = intputVerify;
        this.resendTv = resendTv;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever attachToParent is, so inflate returns the root
        // itself rather than the parent, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_input_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labelled block skips the constructor call and falls through to the
        // exception; for example, a missing resend_tv leaves id at R.id.resend_tv, so text1 and
        // text2 are never looked up.
        missingId: {
            id = R.id.intput_verify;
            VerifyEditText intputVerify = ViewBindings.findChildViewById(rootView, id);
            if (intputVerify == null) {
                break missingId;
            }

            id = R.id.resend_tv;
            TextView resendTv = ViewBindings.findChildViewById(rootView, id);
            if (resendTv == null) {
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

            // The cast to ConstraintLayout comes after all four lookups, so a wrong root type is
            // only noticed once every child has been found.
            return new ActivityInputCodeBinding((ConstraintLayout) rootView, intputVerify, resendTv,
                    text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
