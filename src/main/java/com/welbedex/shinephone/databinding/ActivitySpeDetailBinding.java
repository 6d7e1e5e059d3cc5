/*
 * Maps the views of activity_spe_detail to typed fields: a title bar and a bottom section, each
 * wrapped in its own binding, plus a swipe-refresh container, a scroll view, two value text views,
 * a copy icon and a parameters container. inflate creates the view tree and passes its root to
 * bind. bind looks up all eight required ids in order and stops at the first one that is absent.
 * Only when every lookup succeeds is the private constructor called, so it receives only views
 * that were found.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_spe_detail.
 */
public final class ActivitySpeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvSnValue;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvModelValue;

  @NonNull
  public final LinearLayout llAllParams;

  @NonNull
  public final LayoutDeviceDetailBottomBinding llBottom;

  private ActivitySpeDetailBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvSnValue, @NonNull ImageView ivCopy, @NonNull TextView tvModelValue, @NonNull LinearLayout llAllParams, @NonNull LayoutDeviceDetailBottomBinding llBottom) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.swipeRefresh = swipeRefresh;
    this.nestedScrollView = nestedScrollView;
    this.tvSnValue = tvSnValue;
    this.ivCopy = ivCopy;
    this.tvModelValue = tvModelValue;
    this.llAllParams = llAllParams;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the inflated root instead of parent;
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_spe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for missing views: each null lookup breaks out with
    // id naming the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_sn_value;
      TextView tvSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnValue == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_model_value;
      TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.ll_all_params;
      LinearLayout llAllParams = ViewBindings.findChildViewById(rootView, id);
      if (llAllParams == null) {
        break missingId;
      }

      // ll_bottom is looked up as a plain View and only then wrapped in
      // LayoutDeviceDetailBottomBinding, the same way the header is handled above.
      id = R.id.ll_bottom;
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutDeviceDetailBottomBinding binding_llBottom = LayoutDeviceDetailBottomBinding.bind(llBottom);

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivitySpeDetailBinding((LinearLayout) rootView, binding_headerView, swipeRefresh, nestedScrollView, tvSnValue, ivCopy, tvModelValue, llAllParams, binding_llBottom);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a layout lacking
    // iv_copy yields a message ending in id/iv_copy rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
