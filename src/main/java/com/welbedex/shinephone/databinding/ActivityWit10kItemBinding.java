/*
 * Binds the activity_wit10k_item layout's views to typed fields in the same way. The inflate
 * overloads inflate the layout and route into bind, which resolves each required id below the root
 * and wraps the included header in its own binding. bind then either returns a fully populated
 * instance or throws, naming the first missing id. Its fields cover a button, a scroll view and
 * several linear layouts alongside the header.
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

public final class ActivityWit10kItemBinding implements ViewBinding {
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

  private ActivityWit10kItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llBtn,
      @NonNull View place, @NonNull LinearLayout rlvSettingList, @NonNull ScrollView sclList) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.headerView = headerView;
    this.llBtn = llBtn;
    this.place = place;
    this.rlvSettingList = rlvSettingList;
    this.sclList = sclList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWit10kItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWit10kItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is returned and bound. A true
    // attachToParent therefore needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_wit10k_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWit10kItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the failure path with id still holding the id
    // whose lookup came back null. Checks run from btnOK first to scl_list last.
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
      // The header view is wrapped in its own nested binding only once it is known to be present.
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

      // The root passed to bind must itself be a LinearLayout for this cast to succeed.
      return new ActivityWit10kItemBinding((LinearLayout) rootView, btnOK, binding_headerView, llBtn,
          place, rlvSettingList, sclList);
    }
    // Reached only through a break; turns the numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
