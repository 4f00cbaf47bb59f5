/*
 * Binds the two text views of the layout_chart_room_msg_lift layout, one for a message body and
 * one for a sender name. inflate builds the tree and calls bind, which requires both children and
 * throws naming the first one absent.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class LayoutChartRoomMsgLiftBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sendName;

  private LayoutChartRoomMsgLiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull TextView sendName) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.sendName = sendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartRoomMsgLiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartRoomMsgLiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so addView alone attaches, and only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chart_room_msg_lift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartRoomMsgLiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // message_text is checked before send_name, so if both are missing the error names
    // message_text.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.send_name;
      TextView sendName = ViewBindings.findChildViewById(rootView, id);
      if (sendName == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws.
      return new LayoutChartRoomMsgLiftBinding((ConstraintLayout) rootView, messageText, sendName);
    }
    // The ID is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
