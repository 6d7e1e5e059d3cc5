/*
 * Gives typed access to the header, two SettingChooseView rows and the OK button of
 * activity_tlxh_grid_connet_set. The inflate methods inflate the layout unattached and pass its
 * root to bind, and bind can also be called on an existing tree. bind requires all four children
 * and throws, naming the first absent one, instead of returning a partial binding.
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
import com.welbedex.shinephone.view.SettingChooseView;

/**
 * Binding for activity_tlxh_grid_connet_set.
 */
public final class ActivityTlxhGridConnetSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header, wrapped in HeaderViewTitleV3Binding rather than kept as a raw view.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  /**
   * Both SettingChooseView fields are typed directly as the app's own view class, so the layout
   * must declare views of that class under these ids.
   */
  @NonNull
  public final SettingChooseView scvAutoManul;

  @NonNull
  public final SettingChooseView scvStatus;

  @NonNull
  public final Button btnOK;

  /**
   * This private constructor is reached only from bind, after every lookup has returned non-null.
   */
  private ActivityTlxhGridConnetSetBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull SettingChooseView scvAutoManul, @NonNull SettingChooseView scvStatus, @NonNull Button btnOK) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.scvAutoManul = scvAutoManul;
    this.scvStatus = scvStatus;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlxhGridConnetSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlxhGridConnetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tlxh_grid_connet_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlxhGridConnetSetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out of this labelled block leaves the absent
    // view's id for the exception message.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      // Example: if scv_auto_manul is missing, the header check has passed, id now holds
      // R.id.scv_auto_manul, and the message names it even if scv_status is also missing.
      id = R.id.scv_auto_manul;
      SettingChooseView scvAutoManul = ViewBindings.findChildViewById(rootView, id);
      if (scvAutoManul == null) {
        break missingId;
      }

      id = R.id.scv_status;
      SettingChooseView scvStatus = ViewBindings.findChildViewById(rootView, id);
      if (scvStatus == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityTlxhGridConnetSetBinding((LinearLayout) rootView, binding_headerView, scvAutoManul, scvStatus, btnOK);
    }
    // getResourceName converts the stored int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
