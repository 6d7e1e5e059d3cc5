/*
 * Binds the system_operation_info_popup layout, whose root is a ScrollView holding a LinearLayout
 * list and a title text view; inflate builds the tree, and bind checks the two required children
 * before creating the binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class SystemOperationInfoPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout llList;

  /**
   * Public field for the root ScrollView itself, the same object as the private root returned by
   * getRoot; it is not the bind parameter of the same name.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvTitle;

  private SystemOperationInfoPopupBinding(@NonNull ScrollView root, @NonNull LinearLayout llList,
      @NonNull ScrollView rootView, @NonNull TextView tvTitle) {
    this.root = root;
    this.llList = llList;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SystemOperationInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemOperationInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand so bind sees the ScrollView rather than parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.system_operation_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemOperationInfoPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // Cast of the root, done between the two lookups; a root that is not a ScrollView fails here
      // with ClassCastException before tv_title is checked.
      ScrollView rootView2 = (ScrollView) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SystemOperationInfoPopupBinding((ScrollView) rootView, llList, rootView2, tvTitle);
    }
    // Resolves the failing id, ll_list or tv_title, to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
