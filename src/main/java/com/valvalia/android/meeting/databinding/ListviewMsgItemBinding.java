/*
 * Binds the single text view of the listview_msg_item layout, which is rooted in a LinearLayout.
 * inflate builds the row, and bind looks up sendcontext and throws if it is absent.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class ListviewMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sendcontext;

  private ListviewMsgItemBinding(@NonNull LinearLayout rootView, @NonNull TextView sendcontext) {
    this.rootView = rootView;
    this.sendcontext = sendcontext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so addView alone attaches, and only when attachToParent is true; that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment inside the call sets id before the search, so the error path below can name
      // sendcontext.
      TextView sendcontext = ViewBindings.findChildViewById(rootView, id = R.id.sendcontext);
      if (sendcontext == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws.
      return new ListviewMsgItemBinding((LinearLayout) rootView, sendcontext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
