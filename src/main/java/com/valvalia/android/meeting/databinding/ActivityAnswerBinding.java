/*
 * Gives the answer-call screen typed access to its ten required child views and their
 * ConstraintLayout root. An instance comes either from inflate, which inflates the layout and
 * hands its root to bind, or from bind alone on a root inflated elsewhere. bind looks up each view
 * by resource ID, stops at the first one that is absent and throws, so a returned binding holds no
 * null view fields. All fields are final and are set once in the private constructor.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

/**
 * 呼叫页面的View
 *
 */
public final class ActivityAnswerBinding implements ViewBinding {
    /**
     * The inflated layout's top-level view, returned by getRoot; its type is enforced by the cast
     * in bind.
     */
    private final ConstraintLayout rootView;

    /**
     * 水平方向的guideline
     */
    public final Guideline glHorizontalBottom;

    public final ImageView ivDialing;
    /**
     * 挂断按钮
     */
    public final ImageView ivHangup;
    public final ImageView ivSponsorAvatar;
    public final LinearLayout llDialing;
    public final LinearLayout llHangup;
    public final TextView tvAnswer;
    public final TextView tvHangup;
    public final TextView tvSponsorUserName;
    /**
     * 直播文字
     */
    public final TextView tvSponsorVideoTag;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityAnswerBinding(ConstraintLayout rootView,
                                  Guideline glHorizontalBottom,
                                  ImageView ivDialing,
                                  ImageView ivHangup,
                                  ImageView ivSponsorAvatar,
                                  LinearLayout llDialing,
                                  LinearLayout llHangup,
                                  TextView tvAnswer,
                                  TextView tvHangup,
                                  TextView tvSponsorUserName,
                                  TextView tvSponsorVideoTag) {
        this.rootView = rootView;
        this.glHorizontalBottom = glHorizontalBottom;
        this.ivDialing = ivDialing;
        this.ivHangup = ivHangup;
        this.ivSponsorAvatar = ivSponsorAvatar;
        this.llDialing = llDialing;
        this.llHangup = llHangup;
        this.tvAnswer = tvAnswer;
        this.tvHangup = tvHangup;
        this.tvSponsorUserName = tvSponsorUserName;
        this.tvSponsorVideoTag = tvSponsorVideoTag;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached hierarchy and leaves it to the caller to attach getRoot wherever it is
     * needed.
     */
    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false still lets the inflater build layout params from it, while
        // adding the view is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_answer, parent, false);
        // When attachToParent is true, parent must be non-null because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnswerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the code after the block can name whichever view was
        // missing.
        int id;
        // Every null lookup breaks out of this labeled block to the exception below. Reaching the
        // return means all ten child views were found.
        missingId:
        {
            // The search order decides which ID is reported when several views are absent: the
            // first missing one in this sequence is named.
            id = R.id.gl_horizontal_bottom;
            Guideline glHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
            if (glHorizontalBottom == null) {
                break missingId;
            }

            id = R.id.iv_dialing;
            ImageView ivDialing = ViewBindings.findChildViewById(rootView, id);
            if (ivDialing == null) {
                break missingId;
            }

            id = R.id.iv_hangup;
            ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
            if (ivHangup == null) {
                break missingId;
            }

            id = R.id.iv_sponsor_avatar;
            ImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSponsorAvatar == null) {
                break missingId;
            }

            id = R.id.ll_dialing;
            LinearLayout llDialing = ViewBindings.findChildViewById(rootView, id);
            if (llDialing == null) {
                break missingId;
            }

            id = R.id.ll_hangup;
            LinearLayout llHangup = ViewBindings.findChildViewById(rootView, id);
            if (llHangup == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_hangup;
            TextView tvHangup = ViewBindings.findChildViewById(rootView, id);
            if (tvHangup == null) {
                break missingId;
            }

            id = R.id.tv_sponsor_user_name;
            TextView tvSponsorUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsorUserName == null) {
                break missingId;
            }

            id = R.id.tv_sponsor_video_tag;
            TextView tvSponsorVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsorVideoTag == null) {
                break missingId;
            }

            // The root itself is not looked up. This cast throws ClassCastException if the
            // layout's top-level view is not a ConstraintLayout.
            return new ActivityAnswerBinding((ConstraintLayout) rootView, glHorizontalBottom,
                    ivDialing, ivHangup, ivSponsorAvatar, llDialing, llHangup, tvAnswer, tvHangup,
                    tvSponsorUserName, tvSponsorVideoTag);
        }
        // The message carries the full resource name, for example
        // "com.valvalia.android.meeting:id/iv_hangup".
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException instead of returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
