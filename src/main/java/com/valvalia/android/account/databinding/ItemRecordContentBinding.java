/*
 * Binds one record row: a ConstraintLayout root holding a CheckBox, an ImageView and seven
 * TextViews, plus itemRoot, which is the root itself. The inflate overloads build the row and pass
 * its root to bind. bind resolves the nine children by id in field order, fills itemRoot by
 * casting the root, and calls the private constructor only when all lookups succeed, so every
 * public field is non-null. The first absent child ends bind with a NullPointerException naming
 * its id, and later ids are not checked.
 */
package com.valvalia.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.account.R;

public final class ItemRecordContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView itemContentDesc;

  /**
   * Typed as ImageView, unlike the TextView of the same name in ItemMeetingContentBinding, so code
   * shared between the two row bindings cannot treat this field as text.
   */
  @NonNull
  public final ImageView itemContentDuration;

  @NonNull
  public final TextView itemContentFileNum;

  @NonNull
  public final TextView itemContentInitiate;

  @NonNull
  public final TextView itemContentMeetingid;

  @NonNull
  public final TextView itemContentParticipate;

  @NonNull
  public final TextView itemContentSize;

  @NonNull
  public final TextView itemContentTime;

  /**
   * The same object as rootView; bind fills it from the root and does not look it up, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * Private, so the eleven references always come from bind.
   */
  private ItemRecordContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemCheckbox, @NonNull TextView itemContentDesc,
      @NonNull ImageView itemContentDuration, @NonNull TextView itemContentFileNum,
      @NonNull TextView itemContentInitiate, @NonNull TextView itemContentMeetingid,
      @NonNull TextView itemContentParticipate, @NonNull TextView itemContentSize,
      @NonNull TextView itemContentTime, @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemContentDesc = itemContentDesc;
    this.itemContentDuration = itemContentDuration;
    this.itemContentFileNum = itemContentFileNum;
    this.itemContentInitiate = itemContentInitiate;
    this.itemContentMeetingid = itemContentMeetingid;
    this.itemContentParticipate = itemContentParticipate;
    this.itemContentSize = itemContentSize;
    this.itemContentTime = itemContentTime;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attaching is left to addView below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in field order, so a row layout lacking both item_content_file_num and
   * item_content_size reports item_content_file_num, and the size lookup is never reached.
   */
  @NonNull
  public static ItemRecordContentBinding bind(@NonNull View rootView) {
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
      // The assignment casts the result to ImageView, so a TextView under this id throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView itemContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemContentDuration == null) {
        break missingId;
      }

      id = R.id.item_content_file_num;
      TextView itemContentFileNum = ViewBindings.findChildViewById(rootView, id);
      if (itemContentFileNum == null) {
        break missingId;
      }

      id = R.id.item_content_initiate;
      TextView itemContentInitiate = ViewBindings.findChildViewById(rootView, id);
      if (itemContentInitiate == null) {
        break missingId;
      }

      id = R.id.item_content_meetingid;
      TextView itemContentMeetingid = ViewBindings.findChildViewById(rootView, id);
      if (itemContentMeetingid == null) {
        break missingId;
      }

      id = R.id.item_content_participate;
      TextView itemContentParticipate = ViewBindings.findChildViewById(rootView, id);
      if (itemContentParticipate == null) {
        break missingId;
      }

      id = R.id.item_content_size;
      TextView itemContentSize = ViewBindings.findChildViewById(rootView, id);
      if (itemContentSize == null) {
        break missingId;
      }

      id = R.id.item_content_time;
      TextView itemContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTime == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the root is cast directly instead of
      // looked up.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      return new ItemRecordContentBinding((ConstraintLayout) rootView, itemCheckbox,
          itemContentDesc, itemContentDuration, itemContentFileNum, itemContentInitiate,
          itemContentMeetingid, itemContentParticipate, itemContentSize, itemContentTime, itemRoot);
    }
    // id holds the last constant assigned above, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
