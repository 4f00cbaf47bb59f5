/*
 * Binds the activity_scanner_card layout: a NestedScrollView root holding the card image, five
 * text inputs, and the commit and reshoot controls. bind looks each view up by ID and fails with
 * the name of the first missing one. The inflate methods inflate the layout and delegate to bind.
 */
package com.valvalia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.card.R;

public final class ActivityScannerCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView commitCard;

  @NonNull
  public final EditText inputCompany;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputPosition;

  @NonNull
  public final TextView reshoot;

  /**
   * Private, so instances come only from bind, which has checked that every view is present.
   */
  private ActivityScannerCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView cardImage, @NonNull TextView commitCard, @NonNull EditText inputCompany,
      @NonNull EditText inputEmail, @NonNull EditText inputName, @NonNull EditText inputPhone,
      @NonNull EditText inputPosition, @NonNull TextView reshoot) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.commitCard = commitCard;
    this.inputCompany = inputCompany;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputPosition = inputPosition;
    this.reshoot = reshoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null, the break leaves the block with
    // id naming that view. For example, a layout lacking inputEmail passes the first three checks
    // and breaks at the fourth, and the error reports a resource name ending in id/inputEmail.
    missingId: {
      id = R.id.cardImage;
      // findChildViewById searches below the root, so the views may sit at any depth under the
      // scroll view.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.commitCard;
      TextView commitCard = ViewBindings.findChildViewById(rootView, id);
      if (commitCard == null) {
        break missingId;
      }

      id = R.id.inputCompany;
      EditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputPosition;
      EditText inputPosition = ViewBindings.findChildViewById(rootView, id);
      if (inputPosition == null) {
        break missingId;
      }

      id = R.id.reshoot;
      TextView reshoot = ViewBindings.findChildViewById(rootView, id);
      if (reshoot == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to NestedScrollView, so a
      // different root type fails here.
      return new ActivityScannerCardBinding((NestedScrollView) rootView, cardImage, commitCard,
          inputCompany, inputEmail, inputName, inputPhone, inputPosition, reshoot);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
