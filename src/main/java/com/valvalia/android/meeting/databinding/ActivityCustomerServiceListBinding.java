/*
 * Gives the customer-service list screen typed access to its ConstraintLayout root and the
 * RecyclerView with ID invite_recycle. inflate inflates the layout detached, attaches it only on
 * request, and hands the root to bind. bind then finds the list or throws, naming the missing ID.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class ActivityCustomerServiceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Marked non-null because bind constructs an instance only after this lookup succeeds.
     */
    @NonNull
    public final RecyclerView inviteRecycle;

    private ActivityCustomerServiceListBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull RecyclerView inviteRecycle) {
        this.rootView = rootView;
        this.inviteRecycle = inviteRecycle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means the parent only supplies layout params. Adding
        // happens on the next line and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_customer_service_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerServiceListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends in an early return on success; breaking out of it means the ID in
        // id was not found under rootView.
        missingId:
        {
            id = R.id.invite_recycle;
            RecyclerView inviteRecycle = ViewBindings.findChildViewById(rootView, id);
            if (inviteRecycle == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise it
            // throws ClassCastException.
            return new ActivityCustomerServiceListBinding((ConstraintLayout) rootView,
                    inviteRecycle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
