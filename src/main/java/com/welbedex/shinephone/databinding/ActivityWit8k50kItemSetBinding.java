/*
 * Binds the activity_wit8k50k_item_set layout. As with the other bindings, inflate routes into
 * bind, which checks each required id below the root in turn and throws on the first one that is
 * absent. It differs in that the root LinearLayout is also exposed as sphItemSetting, so that
 * field and getRoot return the same object. The included header becomes a nested binding; the
 * remaining fields are a button, a hint text view, a scroll view and linear layouts.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityWit8k50kItemSetBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout rlvSettingList;

  @NonNull
  public final ScrollView sclList;

  /**
   * Refers to the same object as rootView. It is filled from the root itself, not from a lookup,
   * so it can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout sphItemSetting;

  @NonNull
  public final TextView tvHint;

  private ActivityWit8k50kItemSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llBtn,
      @NonNull View place, @NonNull LinearLayout rlvSettingList, @NonNull ScrollView sclList,
      @NonNull LinearLayout sphItemSetting, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.headerView = headerView;
    this.llBtn = llBtn;
    this.place = place;
    this.rlvSettingList = rlvSettingList;
    this.sclList = sclList;
    this.sphItemSetting = sphItemSetting;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWit8k50kItemSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWit8k50kItemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wit8k50k_item_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWit8k50kItemSetBinding bind(@NonNull View rootView) {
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

      // No lookup here: findChildViewById only searches views beneath rootView, so an id carried
      // by the root itself would not be found, and the root is cast directly instead.
      LinearLayout sphItemSetting = (LinearLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reaching here means all seven lookups, btnOK through tv_hint, returned views.
      return new ActivityWit8k50kItemSetBinding((LinearLayout) rootView, btnOK, binding_headerView,
          llBtn, place, rlvSettingList, sclList, sphItemSetting, tvHint);
    }
    // id still holds tv_hint if only the hint view was missing, because each assignment precedes
    // its lookup and the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
