/*
 * Wraps the create-meeting layout, which exposes no child views, so binding only checks and casts
 * the root. inflate inflates the layout and passes its root to bind.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valvalia.android.meeting.R;

import java.util.Objects;

public final class ActivityCreateMeetingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private ActivityCreateMeetingBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_meeting, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateMeetingBinding bind(@NonNull View rootView) {
        // Rejects a null root up front with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // A root of any other type, for example a ConstraintLayout, fails here with
        // ClassCastException.
        return new ActivityCreateMeetingBinding((LinearLayoutCompat) rootView);
    }
}
