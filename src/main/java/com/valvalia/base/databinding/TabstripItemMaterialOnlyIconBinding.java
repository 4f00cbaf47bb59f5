/*
 * Binds an icon-only tab item: an image and a RoundMessageView badge found beneath a
 * caller-supplied container. inflate requires that container, inflates the layout into it and
 * binds the container as root. bind can also be called on a container that already holds these
 * views.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;
import com.valvalia.base.weight.navigation.internal.RoundMessageView;

public final class TabstripItemMaterialOnlyIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundMessageView messages;

  private TabstripItemMaterialOnlyIconBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull RoundMessageView messages) {
    this.rootView = rootView;
    this.icon = icon;
    this.messages = messages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabstripItemMaterialOnlyIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here means bind(parent) searches parent's subtree for the newly added
    // icon and messages.
    inflater.inflate(R.layout.tabstrip_item_material_only_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static TabstripItemMaterialOnlyIconBinding bind(@NonNull View rootView) {

    int id;
    // If the icon lookup fails, id remains R.id.icon; if only messages fails, it is R.id.messages,
    // and that value is what the exception reports.
    missingId:{
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.messages;
      RoundMessageView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }
      return new TabstripItemMaterialOnlyIconBinding(rootView, icon, messages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
