/*
 * Gives typed access to the thirteen required child views of the account_fragment_account layout,
 * whose root is a NestedScrollView. A caller either inflates the layout, which ends in bind, or
 * passes an already inflated view to bind directly. Either way, bind resolves every id once and
 * stores the results in final fields, so later reads do no lookups. Seven of the children are
 * AccountTextMore rows; the rest are text, image, layout and button views.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;
import com.valvalia.android.account.weight.AccountTextMore;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountFragmentAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names follow the layout ids exactly, so a capitalised id such as GeneralSettings gives a
   * capitalised field.
   */
  @NonNull
  public final AccountTextMore GeneralSettings;

  @NonNull
  public final AccountTextMore RemoteExhibitionRecord;

  @NonNull
  public final AccountTextMore RemoteExhibitionVideo;

  @NonNull
  public final CircleImageView accountHeader;

  @NonNull
  public final TextView accountJobTitle;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView currenVersionTv;

  @NonNull
  public final RelativeLayout headerRootView;

  @NonNull
  public final Button logOutBtn;

  @NonNull
  public final AccountTextMore openCamera;

  @NonNull
  public final AccountTextMore openMicrophone;

  @NonNull
  public final AccountTextMore openSpeak;

  @NonNull
  public final AccountTextMore receptionVideo;

  /**
   * The constructor is private, so instances come only from bind, which passes it no null view.
   */
  private AccountFragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AccountTextMore GeneralSettings,
      @NonNull AccountTextMore RemoteExhibitionRecord,
      @NonNull AccountTextMore RemoteExhibitionVideo, @NonNull CircleImageView accountHeader,
      @NonNull TextView accountJobTitle, @NonNull TextView accountName,
      @NonNull TextView currenVersionTv, @NonNull RelativeLayout headerRootView,
      @NonNull Button logOutBtn, @NonNull AccountTextMore openCamera,
      @NonNull AccountTextMore openMicrophone, @NonNull AccountTextMore openSpeak,
      @NonNull AccountTextMore receptionVideo) {
    this.rootView = rootView;
    this.GeneralSettings = GeneralSettings;
    this.RemoteExhibitionRecord = RemoteExhibitionRecord;
    this.RemoteExhibitionVideo = RemoteExhibitionVideo;
    this.accountHeader = accountHeader;
    this.accountJobTitle = accountJobTitle;
    this.accountName = accountName;
    this.currenVersionTv = currenVersionTv;
    this.headerRootView = headerRootView;
    this.logOutBtn = logOutBtn;
    this.openCamera = openCamera;
    this.openMicrophone = openMicrophone;
    this.openSpeak = openSpeak;
    this.receptionVideo = receptionVideo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This shortcut inflates with no parent. The returned root has no container layout params, and
   * the caller must attach it.
   */
  @NonNull
  public static AccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root is built with the parent's layout params but
   * added by addView only when attachToParent is true. A null parent with attachToParent true
   * throws from addView.
   */
  @NonNull
  public static AccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and the error path below reuses it after a break.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the constructor and falls to the
    // exception below. Only the first missing id in this order is reported: if both open_camera
    // and reception_video are absent, only open_camera appears.
    missingId: {
      id = R.id.GeneralSettings;
      AccountTextMore GeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (GeneralSettings == null) {
        break missingId;
      }

      id = R.id.RemoteExhibitionRecord;
      AccountTextMore RemoteExhibitionRecord = ViewBindings.findChildViewById(rootView, id);
      if (RemoteExhibitionRecord == null) {
        break missingId;
      }

      id = R.id.RemoteExhibitionVideo;
      AccountTextMore RemoteExhibitionVideo = ViewBindings.findChildViewById(rootView, id);
      if (RemoteExhibitionVideo == null) {
        break missingId;
      }

      id = R.id.account_header;
      CircleImageView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_job_title;
      TextView accountJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountJobTitle == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.currenVersionTv;
      TextView currenVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (currenVersionTv == null) {
        break missingId;
      }

      id = R.id.headerRootView;
      RelativeLayout headerRootView = ViewBindings.findChildViewById(rootView, id);
      if (headerRootView == null) {
        break missingId;
      }

      id = R.id.logOutBtn;
      Button logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.open_camera;
      AccountTextMore openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.open_microphone;
      AccountTextMore openMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (openMicrophone == null) {
        break missingId;
      }

      id = R.id.open_speak;
      AccountTextMore openSpeak = ViewBindings.findChildViewById(rootView, id);
      if (openSpeak == null) {
        break missingId;
      }

      id = R.id.reception_video;
      AccountTextMore receptionVideo = ViewBindings.findChildViewById(rootView, id);
      if (receptionVideo == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The cast fails with ClassCastException if the layout's
      // root is not a NestedScrollView.
      return new AccountFragmentAccountBinding((NestedScrollView) rootView, GeneralSettings,
          RemoteExhibitionRecord, RemoteExhibitionVideo, accountHeader, accountJobTitle,
          accountName, currenVersionTv, headerRootView, logOutBtn, openCamera, openMicrophone,
          openSpeak, receptionVideo);
    }
    // The message carries the resource name of the id still held in id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
