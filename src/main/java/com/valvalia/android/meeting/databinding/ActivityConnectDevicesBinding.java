/*
 * Gives the device-connection screen typed access to its ConstraintLayout root and one
 * RecyclerView. inflate inflates the layout and passes the root to bind, which finds the list by
 * ID or throws.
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

public final class ActivityConnectDevicesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recycler;

    private ActivityConnectDevicesBinding(ConstraintLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attaching stays under the attachToParent flag; a parent,
        // if given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_connect_devices, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectDevicesBinding bind(@NonNull View rootView) {
        int id;
        // A missing list view jumps out of this block to the exception, whose message gives the
        // full resource name, such as com.valvalia.android.meeting:id/recycler.
        missingId:
        {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a ConstraintLayout.
            return new ActivityConnectDevicesBinding((ConstraintLayout) rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
