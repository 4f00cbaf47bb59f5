/*
 * Holds the icon, message badge and title of a special tab under a FrameLayout root. The
 * one-argument inflate delegates with no parent and no attach. The three-argument form inflates,
 * optionally adds the root to parent and calls bind. bind resolves icon, messages and title in
 * that order and builds the holder only if every lookup succeeds.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;
import com.valvalia.base.weight.navigation.internal.RoundMessageView;

public final class TabstripSpecialTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundMessageView messages;

  @NonNull
  public final TextView title;

  private TabstripSpecialTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull RoundMessageView messages, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.messages = messages;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabstripSpecialTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the layout root's own layout params, so they
    // must be supplied when the root is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ALL")
  public static TabstripSpecialTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.tabstrip_special_tab, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TabstripSpecialTabBinding bind(@NonNull View rootView) {

    int id;
    // Each failed lookup jumps past the return with id holding the missing view's ID, e.g.
    // R.id.messages when the icon exists but the badge does not.
    missingId:{
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.messages;
      RoundMessageView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new TabstripSpecialTabBinding((FrameLayout) rootView, icon, messages, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
