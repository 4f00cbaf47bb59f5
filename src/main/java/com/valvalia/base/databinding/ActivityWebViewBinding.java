/*
 * Binds the activity_web_view layout, exposing its ConstraintLayout root and the WebView with id
 * webview_load. Inflation and binding are split so a view created elsewhere can still be wrapped
 * through bind.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewLoad;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webviewLoad) {
    this.rootView = rootView;
    this.webviewLoad = webviewLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; whether the root joins the parent is decided by the
    // branch below, after which bind sees the same view.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_load;
      // findChildViewById searches the root's descendants for webview_load and yields null when no
      // match exists, which sends control to the exception.
      WebView webviewLoad = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoad == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, webviewLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
