/*
 * Gives typed access to the views of the activity_sph10k_item_setting layout, whose root is a
 * LinearLayout. inflate hands the inflated root to bind. bind looks up six children by id, wraps
 * the header in its own binding, and throws with the first missing id, so a built instance has
 * every field set.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivitySph10kItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final View place;

  /**
   * Typed as LinearLayout despite the rlv prefix, because bind fetches it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlvSettingList;

  @NonNull
  public final ScrollView sclList;

  /**
   * Refers to the same object as rootView; see how bind fills it.
   */
  @NonNull
  public final LinearLayout sphItemSetting;

  private ActivitySph10kItemSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llBtn, @NonNull View place,
      @NonNull LinearLayout rlvSettingList, @NonNull ScrollView sclList,
      @NonNull LinearLayout sphItemSetting) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.headerView = headerView;
    this.llBtn = llBtn;
    this.place = place;
    this.rlvSettingList = rlvSettingList;
    this.sclList = sclList;
    this.sphItemSetting = sphItemSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySph10kItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySph10kItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not the parent, is returned; it is added by
    // hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sph10k_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySph10kItemSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id, which is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header's own bind may throw for one of its missing children before the lookups below
      // run.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.place;
      View place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.rlv_setting_list;
      LinearLayout rlvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rlvSettingList == null) {
        break missingId;
      }

      id = R.id.scl_list;
      ScrollView sclList = ViewBindings.findChildViewById(rootView, id);
      if (sclList == null) {
        break missingId;
      }

      // This is the root view itself, so it is taken by cast rather than looked up by id; it and
      // getRoot return the same object.
      LinearLayout sphItemSetting = (LinearLayout) rootView;

      return new ActivitySph10kItemSettingBinding((LinearLayout) rootView, btnOK, binding_headerView,
          llBtn, place, rlvSettingList, sclList, sphItemSetting);
    }
    // For example, if btnOK is found but the header is absent, id is R.id.headerView and the
    // message ends in id/headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
