/*
 * Gives the invite screen typed access to its ConstraintLayout root and five required child views:
 * an ImageView, a RecyclerView, a TextView, a RelativeLayout and an EditText. inflate inflates the
 * layout and passes its root to bind. bind finds each view by ID in order and throws on the first
 * one that is absent.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class ActivityInviteBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView inviteClose;

    public final RecyclerView inviteRecycle;

    public final TextView inviteTitle;

    public final RelativeLayout inviteTitleRoot;

    public final EditText searchList;

    /**
     * Private, so the only way to obtain an instance is bind, which passes in views it has already
     * found.
     */
    private ActivityInviteBinding(ConstraintLayout rootView, ImageView inviteClose,
                                  RecyclerView inviteRecycle, TextView inviteTitle,
                                  RelativeLayout inviteTitleRoot, EditText searchList) {
        this.rootView = rootView;
        this.inviteClose = inviteClose;
        this.inviteRecycle = inviteRecycle;
        this.inviteTitle = inviteTitle;
        this.inviteTitleRoot = inviteTitleRoot;
        this.searchList = searchList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the ID of the view that was
        // not found.
        int id;
        missingId:
        {
            // When several views are absent, the exception names the first one in this order, for
            // example invite_close before search_list.
            id = R.id.invite_close;
            ImageView inviteClose = ViewBindings.findChildViewById(rootView, id);
            if (inviteClose == null) {
                break missingId;
            }

            id = R.id.invite_recycle;
            RecyclerView inviteRecycle = ViewBindings.findChildViewById(rootView, id);
            if (inviteRecycle == null) {
                break missingId;
            }

            id = R.id.invite_title;
            TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (inviteTitle == null) {
                break missingId;
            }

            id = R.id.invite_title_root;
            RelativeLayout inviteTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (inviteTitleRoot == null) {
                break missingId;
            }

            id = R.id.search_list;
            EditText searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            // The top-level view must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ActivityInviteBinding((ConstraintLayout) rootView, inviteClose,
                    inviteRecycle, inviteTitle, inviteTitleRoot, searchList);
        }
        // The message carries the full resource name, for example
        // "com.valvalia.android.meeting:id/search_list".
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks a required view as a NullPointerException at bind time,
        // rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
