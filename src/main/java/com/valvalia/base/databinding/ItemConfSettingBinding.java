/*
 * Binds the item_conf_setting layout, a RelativeLayout root with seven required children: a
 * CheckBox, a plain View, an ImageView, two TextViews, a SwitchButton from the
 * com.kyleduo.switchbutton package and a LinearLayout. bind looks each child up in a fixed order
 * and builds the holder only after all seven are found; the inflate methods create the tree and
 * pass it to bind. The root is exposed twice, through getRoot and the confSettingRootview field.
 */
package com.valvalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.base.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ItemConfSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox confItemCheckbox;

  /**
   * This field is declared as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View confItemDivider;

  @NonNull
  public final ImageView confSettingArrow;

  /**
   * This is the same object as rootView; bind takes it from the root by a cast rather than by a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout confSettingRootview;

  @NonNull
  public final TextView confSettingSubText;

  @NonNull
  public final SwitchButton confSettingSwitch;

  @NonNull
  public final TextView confSettingText;

  @NonNull
  public final LinearLayout infoView;

  private ItemConfSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox confItemCheckbox, @NonNull View confItemDivider,
      @NonNull ImageView confSettingArrow, @NonNull RelativeLayout confSettingRootview,
      @NonNull TextView confSettingSubText, @NonNull SwitchButton confSettingSwitch,
      @NonNull TextView confSettingText, @NonNull LinearLayout infoView) {
    this.rootView = rootView;
    this.confItemCheckbox = confItemCheckbox;
    this.confItemDivider = confItemDivider;
    this.confSettingArrow = confSettingArrow;
    this.confSettingRootview = confSettingRootview;
    this.confSettingSubText = confSettingSubText;
    this.confSettingSwitch = confSettingSwitch;
    this.confSettingText = confSettingText;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the view is added only by the branch below, while the parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_conf_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: when several views are missing, the first in this sequence
      // (checkbox, divider, arrow, sub-text, switch, text, info view) is the one reported.
      id = R.id.conf_item_checkbox;
      CheckBox confItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confItemCheckbox == null) {
        break missingId;
      }

      id = R.id.conf_item_divider;
      View confItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (confItemDivider == null) {
        break missingId;
      }

      id = R.id.conf_setting_arrow;
      ImageView confSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (confSettingArrow == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root itself fills this field; a root
      // that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout confSettingRootview = (RelativeLayout) rootView;

      id = R.id.conf_setting_sub_text;
      TextView confSettingSubText = ViewBindings.findChildViewById(rootView, id);
      if (confSettingSubText == null) {
        break missingId;
      }

      id = R.id.conf_setting_switch;
      SwitchButton confSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confSettingSwitch == null) {
        break missingId;
      }

      id = R.id.conf_setting_text;
      TextView confSettingText = ViewBindings.findChildViewById(rootView, id);
      if (confSettingText == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      return new ItemConfSettingBinding((RelativeLayout) rootView, confItemCheckbox,
          confItemDivider, confSettingArrow, confSettingRootview, confSettingSubText,
          confSettingSwitch, confSettingText, infoView);
    }
    // Reached only by a break; id holds the last assigned resource id, for example R.id.info_view
    // when just that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
