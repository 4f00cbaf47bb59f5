/*
 * Exposes the icon, label and message badge of a material-style tab item. inflate adds the
 * layout's views straight into parent and binds parent itself, so the root is the caller's
 * container rather than a new view. bind finds each child by ID and throws, naming the first one
 * it cannot find.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;
import com.valvalia.base.weight.navigation.internal.RoundMessageView;

public final class TabstripItemMaterialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundMessageView messages;

  private TabstripItemMaterialBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull RoundMessageView messages) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.messages = messages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabstripItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are placed inside it and it becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to the non-null parent. Its return value is not
    // needed because bind works from parent.
    inflater.inflate(R.layout.tabstrip_item_material, parent);
    return bind(parent);
  }

  @NonNull
  public static TabstripItemMaterialBinding bind(@NonNull View rootView) {

    int id;
    missingId:{
      // Lookups run in the order icon, label, messages, and id is reassigned first so a missing
      // view's ID survives the break.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.messages;
      RoundMessageView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }
      return new TabstripItemMaterialBinding(rootView, icon, label, messages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
