/*
 * Maps the layout_chart_room_dialog layout, rooted in a LinearLayout, to fields for its title,
 * close image, message RecyclerView, send image, text input and the row holding the input. inflate
 * creates the tree and delegates to bind. bind finds the six children by ID in a fixed order and
 * throws if any is missing. A successful bind yields an object whose fields never change.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class LayoutChartRoomDialogBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout rather than the interface's View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chartRoomTitle;

  @NonNull
  public final ImageView closeChartRoom;

  @NonNull
  public final RecyclerView imMsgListview;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final EditText sendMsg;

  @NonNull
  public final LinearLayout sendMsgLl;

  private LayoutChartRoomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chartRoomTitle, @NonNull ImageView closeChartRoom,
      @NonNull RecyclerView imMsgListview, @NonNull ImageView sendButton,
      @NonNull EditText sendMsg, @NonNull LinearLayout sendMsgLl) {
    this.rootView = rootView;
    this.chartRoomTitle = chartRoomTitle;
    this.closeChartRoom = closeChartRoom;
    this.imMsgListview = imMsgListview;
    this.sendButton = sendButton;
    this.sendMsg = sendMsg;
    this.sendMsgLl = sendMsgLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build the root's layout params. addView below attaches the root
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chart_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartRoomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from chart_room_title to send_msg_ll. If, say, im_msg_listview is absent, id
    // holds that ID when the break fires, and the last three are never searched.
    missingId: {
      id = R.id.chart_room_title;
      TextView chartRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartRoomTitle == null) {
        break missingId;
      }

      id = R.id.close_chart_room;
      ImageView closeChartRoom = ViewBindings.findChildViewById(rootView, id);
      if (closeChartRoom == null) {
        break missingId;
      }

      id = R.id.im_msg_listview;
      RecyclerView imMsgListview = ViewBindings.findChildViewById(rootView, id);
      if (imMsgListview == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_msg;
      EditText sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.send_msg_ll;
      LinearLayout sendMsgLl = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgLl == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new LayoutChartRoomDialogBinding((LinearLayout) rootView, chartRoomTitle,
          closeChartRoom, imMsgListview, sendButton, sendMsg, sendMsgLl);
    }
    // The thrown message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
