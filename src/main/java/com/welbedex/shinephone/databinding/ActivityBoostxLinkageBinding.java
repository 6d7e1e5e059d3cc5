/*
 * Holds the views of activity_boostx_linkage: a header bar, a linear layout that holds the list
 * and a save button. bind finds each required child by id, binds the header as its own nested
 * layout and throws, naming the first id it cannot find. The inflate methods pass a newly inflated
 * layout to bind.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * {@link ViewBinding} implementation for R.layout.activity_boostx_linkage.
 */
public final class ActivityBoostxLinkageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final HeaderViewTitleV4Binding header;

  @NonNull
  public final LinearLayout llList;

  private ActivityBoostxLinkageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull HeaderViewTitleV4Binding header, @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.header = header;
    this.llList = llList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostxLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostxLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_boostx_linkage, parent, false);
    // Inflates with parent for its layout params and adds the view only on request, so parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostxLinkageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves the missing one for the message below.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderViewTitleV4Binding binding_header = HeaderViewTitleV4Binding.bind(header);

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type of the layout's root view.
      return new ActivityBoostxLinkageBinding((LinearLayout) rootView, btnSave, binding_header, llList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
