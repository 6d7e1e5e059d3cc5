/*
 * Binds the activity_shinemaster4gx_set layout, holding a V4 header binding and four
 * ArrowPreference views under a LinearLayout root. inflate creates the tree and delegates to bind.
 * bind finds the header first and then each ArrowPreference. Only when all five are present does
 * it build the instance, so every public field is non-null afterwards.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ArrowPreference;

public final class ActivityShinemaster4gxSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV4Binding headerTitle;

  /**
   * The four ArrowPreference fields hold the custom view type itself, found by ID. Unlike
   * headerTitle, they are not wrapped in a nested binding.
   */
  @NonNull
  public final ArrowPreference prefAdvancedSetting;

  @NonNull
  public final ArrowPreference prefMeterSetting;

  @NonNull
  public final ArrowPreference prefPowerControl;

  @NonNull
  public final ArrowPreference prefTouSet;

  private ActivityShinemaster4gxSetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewTitleV4Binding headerTitle,
      @NonNull ArrowPreference prefAdvancedSetting, @NonNull ArrowPreference prefMeterSetting,
      @NonNull ArrowPreference prefPowerControl, @NonNull ArrowPreference prefTouSet) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.prefAdvancedSetting = prefAdvancedSetting;
    this.prefMeterSetting = prefMeterSetting;
    this.prefPowerControl = prefPowerControl;
    this.prefTouSet = prefTouSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinemaster4gxSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinemaster4gxSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's own root rather than the parent. attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shinemaster4gx_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinemaster4gxSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if
    // pref_meter_setting is missing, the header and pref_advanced_setting have already been found
    // but are discarded, and the message names pref_meter_setting.
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // The included header's root is passed to its own binding type before any preference is
      // searched, so the header is always bound first.
      HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

      id = R.id.pref_advanced_setting;
      ArrowPreference prefAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
      if (prefAdvancedSetting == null) {
        break missingId;
      }

      id = R.id.pref_meter_setting;
      ArrowPreference prefMeterSetting = ViewBindings.findChildViewById(rootView, id);
      if (prefMeterSetting == null) {
        break missingId;
      }

      id = R.id.pref_power_control;
      ArrowPreference prefPowerControl = ViewBindings.findChildViewById(rootView, id);
      if (prefPowerControl == null) {
        break missingId;
      }

      id = R.id.pref_tou_set;
      ArrowPreference prefTouSet = ViewBindings.findChildViewById(rootView, id);
      if (prefTouSet == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException.
      return new ActivityShinemaster4gxSetBinding((LinearLayout) rootView, binding_headerTitle,
          prefAdvancedSetting, prefMeterSetting, prefPowerControl, prefTouSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
