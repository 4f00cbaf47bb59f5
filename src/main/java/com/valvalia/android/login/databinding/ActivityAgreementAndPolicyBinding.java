/*
 * Binds the agreement-and-policy layout, whose root must be a ConstraintLayout, and exposes only
 * that root. inflate inflates the layout without attaching it, optionally adds it to the parent,
 * then hands it to bind.
 */
package com.valvalia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvalia.android.login.R;

public final class ActivityAgreementAndPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityAgreementAndPolicyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgreementAndPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementAndPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards applies the parent's
        // layout params while still returning the inflated root itself; parent must be non-null
        // when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_agreement_and_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementAndPolicyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        return new ActivityAgreementAndPolicyBinding((ConstraintLayout) rootView);
    }
}
