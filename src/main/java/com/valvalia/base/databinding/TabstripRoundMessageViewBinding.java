/*
 * Exposes a message text and an oval view for a round badge, both found under a container that
 * also serves as the root. inflate adds the layout's views into the required parent and binds
 * parent, and bind throws if either ID cannot be found.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class TabstripRoundMessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final View oval;

  private TabstripRoundMessageViewBinding(@NonNull View rootView, @NonNull TextView msg,
      @NonNull View oval) {
    this.rootView = rootView;
    this.msg = msg;
    this.oval = oval;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabstripRoundMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated content, so the views bind looks
    // for are already children of parent.
    inflater.inflate(R.layout.tabstrip_round_message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TabstripRoundMessageViewBinding bind(@NonNull View rootView) {

    int id;
    missingId:{
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }
      id = R.id.oval;
      // oval is typed as a plain View, so any view class with this ID is accepted.
      View oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }
      return new TabstripRoundMessageViewBinding(rootView, msg, oval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
