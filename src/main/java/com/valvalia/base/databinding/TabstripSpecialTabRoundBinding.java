/*
 * Gives direct access to the icon, RoundMessageView badge and title of a round special tab whose
 * root is a FrameLayout. Instances come only from bind, reached directly or through inflate, which
 * inflates the layout detached and, if asked, adds it to parent afterward. bind stops at the first
 * child ID it cannot find and reports it, so no holder is created with a null view.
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

public final class TabstripSpecialTabRoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundMessageView messages;

  @NonNull
  public final TextView title;

  private TabstripSpecialTabRoundBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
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
  public static TabstripSpecialTabRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ALL")
  public static TabstripSpecialTabRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply parent-based layout params while
    // still returning the inflated root for bind.
    View view = inflater.inflate(R.layout.tabstrip_special_tab_round, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TabstripSpecialTabRoundBinding bind(@NonNull View rootView) {

    int id;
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
      // title is checked last, so reaching it means icon and messages were both found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new TabstripSpecialTabRoundBinding((FrameLayout) rootView, icon, messages, title);
    }
    // The stored id is turned into its resource name so the thrown message identifies the view,
    // e.g. the title's ID when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
