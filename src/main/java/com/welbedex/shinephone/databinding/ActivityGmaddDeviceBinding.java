/*
 * Binds the activity_gmadd_device layout, giving typed access to nine required children, one of
 * which is a nested HeaderViewTitleV4Binding for the header. inflate creates the tree, optionally
 * attaches it to a parent, and always finishes in bind. bind resolves every id before constructing
 * anything, so a binding instance exists only for a tree that has all nine views. The root must be
 * a LinearLayout, as both the field type and the cast in bind require.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGmaddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the layout's view with id btn_back must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView etContent;

  /**
   * Wraps the header subtree in HeaderViewTitleV4Binding, which gives the header its own typed
   * fields.
   */
  @NonNull
  public final HeaderViewTitleV4Binding headerView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llRf;

  @NonNull
  public final LinearLayout llRs485;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuccessTitle;

  private ActivityGmaddDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView etContent, @NonNull HeaderViewTitleV4Binding headerView,
      @NonNull ImageView ivNext, @NonNull ImageView ivSuccess, @NonNull LinearLayout llRf,
      @NonNull LinearLayout llRs485, @NonNull TextView tvName, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etContent = etContent;
    this.headerView = headerView;
    this.ivNext = ivNext;
    this.ivSuccess = ivSuccess;
    this.llRf = llRf;
    this.llRs485 = llRs485;
    this.tvName = tvName;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmaddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root receives default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmaddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind therefore always receives the tree this binding owns.
    View root = inflater.inflate(R.layout.activity_gmadd_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmaddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in declaration order, and id is overwritten before each lookup. On a break
      // it names the view that failed. For example, with btn_back present but et_content absent,
      // the error names et_content.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The header is first fetched as a plain View, and only then bound, because its children are
      // resolved by HeaderViewTitleV4Binding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_rf;
      LinearLayout llRf = ViewBindings.findChildViewById(rootView, id);
      if (llRf == null) {
        break missingId;
      }

      id = R.id.ll_rs485;
      LinearLayout llRs485 = ViewBindings.findChildViewById(rootView, id);
      if (llRs485 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even after
      // all child lookups have passed.
      return new ActivityGmaddDeviceBinding((LinearLayout) rootView, btnBack, etContent,
          binding_headerView, ivNext, ivSuccess, llRf, llRs485, tvName, tvSuccessTitle);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
