/*
 * Binds the card_fragment_card layout: a ConstraintLayout root that is also exposed as cardRooView
 * and contains a WebView. bind requires the WebView child and reports its resource name if it is
 * absent.
 */
package com.valvalia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.card.R;

public final class CardFragmentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardRooView;

  @NonNull
  public final WebView cardWebView;

  private CardFragmentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRooView, @NonNull WebView cardWebView) {
    this.rootView = rootView;
    this.cardRooView = cardRooView;
    this.cardWebView = cardWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflater, and only when asked. A true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.card_fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFragmentCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root serves as cardRooView directly, so no lookup can fail for it; only the WebView is
      // searched for below it.
      ConstraintLayout cardRooView = (ConstraintLayout) rootView;

      id = R.id.cardWebView;
      WebView cardWebView = ViewBindings.findChildViewById(rootView, id);
      // A missing WebView breaks out with id still set to cardWebView, producing an error that
      // names that ID.
      if (cardWebView == null) {
        break missingId;
      }

      // rootView and cardRooView are the same object, cast twice.
      return new CardFragmentCardBinding((ConstraintLayout) rootView, cardRooView, cardWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
