/*
 * Binds the layout_invite_list_item layout, a LinearLayoutCompat row holding a divider view, a
 * CircleImageView and three text views. inflate builds the row and calls bind. bind requires all
 * five children by ID and throws for the first missing one. The resulting fields are final and set
 * once.
 */
package com.valvalia.android.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvalia.android.meeting.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutInviteListItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayoutCompat, narrowing the interface's View return type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View companyInputLine;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  @NonNull
  public final TextView userStatus;

  private LayoutInviteListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View companyInputLine, @NonNull CircleImageView userHead,
      @NonNull TextView userName, @NonNull TextView userRole, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.companyInputLine = companyInputLine;
    this.userHead = userHead;
    this.userName = userName;
    this.userRole = userRole;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater uses parent only for layout params. addView attaches
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go company_input_line, userHead, userName, userRole, userStatus. The first null
    // breaks out with id still holding that view's ID, so later views are not searched.
    missingId: {
      id = R.id.company_input_line;
      View companyInputLine = ViewBindings.findChildViewById(rootView, id);
      if (companyInputLine == null) {
        break missingId;
      }

      id = R.id.userHead;
      // The found view is assigned to CircleImageView without a type check, so a view of another
      // type with this ID would fail with ClassCastException.
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayoutCompat.
      return new LayoutInviteListItemBinding((LinearLayoutCompat) rootView, companyInputLine,
          userHead, userName, userRole, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
