/*
 * Binds the account_fragment_meeting_no_start layout, whose ConstraintLayout root holds a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads lead into bind, which requires
 * both children and throws naming the first one it cannot find.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class AccountFragmentMeetingNoStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * recycler and swipeLayout are looked up separately, so bind never checks how the two are nested
   * in the layout.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private AccountFragmentMeetingNoStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentMeetingNoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent's layout params but attached only when attachToParent is
   * true. In that case parent must not be null, or addView throws.
   */
  @NonNull
  public static AccountFragmentMeetingNoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_meeting_no_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentMeetingNoStartBinding bind(@NonNull View rootView) {
    int id;
    // recycler is checked before swipeLayout, so if both ids are missing the message names
    // recycler only.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AccountFragmentMeetingNoStartBinding((ConstraintLayout) rootView, recycler,
          swipeLayout);
    }
    // The missing id is reported by its resource name, for example the swipeLayout entry when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
