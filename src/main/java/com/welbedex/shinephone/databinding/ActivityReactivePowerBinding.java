/*
 * Binds the activity_reactive_power layout to typed fields under a LinearLayout root: a button, a
 * nested header binding, two custom setting views and a tips TextView. The inflate overloads
 * create the tree and hand it to bind. bind checks each required id in declaration order and
 * constructs the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing id. The header is an included layout, so it is exposed as its own
 * binding object rather than as a plain view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingInputView;

public final class ActivityReactivePowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSetting;

  /**
   * Nested binding for the included header; its inner views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final HeaderViewV3Binding headerView;

  @NonNull
  public final SettingChooseView settingPf;

  @NonNull
  public final SettingInputView settingViewReativep;

  @NonNull
  public final TextView tvTips;

  private ActivityReactivePowerBinding(@NonNull LinearLayout rootView, @NonNull Button btSetting,
      @NonNull HeaderViewV3Binding headerView, @NonNull SettingChooseView settingPf,
      @NonNull SettingInputView settingViewReativep, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btSetting = btSetting;
    this.headerView = headerView;
    this.settingPf = settingPf;
    this.settingViewReativep = settingViewReativep;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReactivePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReactivePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so the returned root is always this layout's root,
    // which bind expects; a non-null parent still lets inflation generate layout params from it.
    View root = inflater.inflate(R.layout.activity_reactive_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReactivePowerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.bt_setting;
      Button btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Fetched as a plain View because the include's root type comes from the header layout;
      // HeaderViewV3Binding.bind then resolves the header's inner views.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewV3Binding binding_headerView = HeaderViewV3Binding.bind(headerView);

      id = R.id.setting_pf;
      SettingChooseView settingPf = ViewBindings.findChildViewById(rootView, id);
      if (settingPf == null) {
        break missingId;
      }

      id = R.id.setting_view_reativep;
      SettingInputView settingViewReativep = ViewBindings.findChildViewById(rootView, id);
      if (settingViewReativep == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // fails.
      return new ActivityReactivePowerBinding((LinearLayout) rootView, btSetting,
          binding_headerView, settingPf, settingViewReativep, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
