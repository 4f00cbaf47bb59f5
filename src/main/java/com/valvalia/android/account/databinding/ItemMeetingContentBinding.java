/*
 * Binds one list row: a ConstraintLayout root with a CheckBox and five TextViews, plus itemRoot,
 * which is the root itself. The inflate overloads build the row and pass its root to bind. bind
 * finds the six children by id in field order, fills itemRoot by casting the root, and builds the
 * binding only when every lookup succeeded. A missing child ends bind with a NullPointerException
 * naming the first absent id.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class ItemMeetingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView itemContentDesc;

  @NonNull
  public final TextView itemContentDuration;

  @NonNull
  public final TextView itemContentInitiate;

  @NonNull
  public final TextView itemContentParticipate;

  @NonNull
  public final TextView itemContentTime;

  /**
   * Always the same object as rootView and getRoot(); bind takes it from the root and never finds
   * it by lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  private ItemMeetingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemCheckbox, @NonNull TextView itemContentDesc,
      @NonNull TextView itemContentDuration, @NonNull TextView itemContentInitiate,
      @NonNull TextView itemContentParticipate, @NonNull TextView itemContentTime,
      @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemContentDesc = itemContentDesc;
    this.itemContentDuration = itemContentDuration;
    this.itemContentInitiate = itemContentInitiate;
    this.itemContentParticipate = itemContentParticipate;
    this.itemContentTime = itemContentTime;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a row inside a list, passing the list as parent with attachToParent false gives the row
   * the parent's layout params and leaves attachment to the list; attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemMeetingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With item_content_desc and item_content_time both missing, the lookups stop at
   * item_content_desc, so only that id is reported.
   */
  @NonNull
  public static ItemMeetingContentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.item_content_desc;
      TextView itemContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemContentDesc == null) {
        break missingId;
      }

      id = R.id.item_content_duration;
      TextView itemContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemContentDuration == null) {
        break missingId;
      }

      id = R.id.item_content_initiate;
      TextView itemContentInitiate = ViewBindings.findChildViewById(rootView, id);
      if (itemContentInitiate == null) {
        break missingId;
      }

      id = R.id.item_content_participate;
      TextView itemContentParticipate = ViewBindings.findChildViewById(rootView, id);
      if (itemContentParticipate == null) {
        break missingId;
      }

      id = R.id.item_content_time;
      TextView itemContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTime == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root's own id can never match a
      // lookup; the root is cast and used directly, which also means itemRoot can never be the
      // missing view.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      return new ItemMeetingContentBinding((ConstraintLayout) rootView, itemCheckbox,
          itemContentDesc, itemContentDuration, itemContentInitiate, itemContentParticipate,
          itemContentTime, itemRoot);
    }
    // getResourceName needs id to be a defined resource, which holds because id always comes from
    // one of the R.id constants above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
