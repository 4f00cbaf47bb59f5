/*
 * Binds five views of the tuiroom_head_bar layout: a Chronometer, two ImageViews and two
 * TextViews. Unlike an owned root, the root here is the parent passed to inflate. inflate adds the
 * layout's views into that parent and then binds the parent. bind searches the given view for the
 * five ids in order and throws naming the first one absent.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;

public final class TuiroomHeadBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Chronometer confTimeShow;

  @NonNull
  public final ImageView imgCameraSwitch;

  @NonNull
  public final ImageView imgHeadset;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  private TuiroomHeadBarBinding(@NonNull View rootView, @NonNull Chronometer confTimeShow,
      @NonNull ImageView imgCameraSwitch, @NonNull ImageView imgHeadset, @NonNull TextView tvExit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confTimeShow = confTimeShow;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgHeadset = imgHeadset;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiroomHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with message "parent" on null, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to parent. The layout's
    // views therefore become descendants of parent, which is why bind is called on parent.
    inflater.inflate(R.layout.tuiroom_head_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TuiroomHeadBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it naming the first missing view. With
    // conf_time_show found but img_camera_switch missing, the message names img_camera_switch.
    missingId: {
      id = R.id.conf_time_show;
      Chronometer confTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (confTimeShow == null) {
        break missingId;
      }

      id = R.id.img_camera_switch;
      ImageView imgCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_headset;
      ImageView imgHeadset = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadset == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No root cast is made, so any View type is accepted as the root.
      return new TuiroomHeadBarBinding(rootView, confTimeShow, imgCameraSwitch, imgHeadset, tvExit,
          tvTitle);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
