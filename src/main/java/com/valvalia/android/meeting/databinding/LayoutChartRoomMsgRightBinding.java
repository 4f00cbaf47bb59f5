/*
 * Binds the two text views of the layout_chart_room_msg_right layout, a message body and a sender
 * name. Either inflate path ends in bind. bind resolves both children by ID and returns an
 * instance with final fields, or throws naming the first missing ID.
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

public final class LayoutChartRoomMsgRightBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextSelf;

  @NonNull
  public final TextView sendNameSelf;

  private LayoutChartRoomMsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextSelf, @NonNull TextView sendNameSelf) {
    this.rootView = rootView;
    this.messageTextSelf = messageTextSelf;
    this.sendNameSelf = sendNameSelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartRoomMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartRoomMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params. Attaching
    // happens only through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chart_room_msg_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartRoomMsgRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search. If message_text_self is found but send_name_self is not,
    // the break leaves id at send_name_self.
    missingId: {
      id = R.id.message_text_self;
      TextView messageTextSelf = ViewBindings.findChildViewById(rootView, id);
      if (messageTextSelf == null) {
        break missingId;
      }

      id = R.id.send_name_self;
      TextView sendNameSelf = ViewBindings.findChildViewById(rootView, id);
      if (sendNameSelf == null) {
        break missingId;
      }

      return new LayoutChartRoomMsgRightBinding((ConstraintLayout) rootView, messageTextSelf,
          sendNameSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
