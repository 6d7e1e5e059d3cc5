/*
 * Binds fragment_fragment1_v3: a LinearLayout root with fourteen required child views, among them
 * a LooperMarqueeView, a SwipeRefreshLayout, a RecyclerView and an included layout under the
 * vPadding id. inflate builds the tree, and bind resolves the views in a fixed order, failing on
 * the first one absent. The included view is exposed through HeaderEmptyviewPaddingV3Binding
 * rather than as a raw view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;

public final class FragmentFragment1V3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCancleLooper;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBackOss;

  @NonNull
  public final LooperMarqueeView looperMarquee;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeaderView;

  @NonNull
  public final RelativeLayout rlMarquee;

  /**
   * Unlike FragmentDeviceDataBinding, this swipe layout is a child found by id, not the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGravity;

  @NonNull
  public final TextView tvOss;

  /**
   * Holds the binding built from the included view found under the vPadding id, so its children
   * are read through it.
   */
  @NonNull
  public final HeaderEmptyviewPaddingV3Binding vPadding;

  private FragmentFragment1V3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCancleLooper, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView ivBack, @NonNull LinearLayout llBackOss,
      @NonNull LooperMarqueeView looperMarquee, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlHeaderView, @NonNull RelativeLayout rlMarquee,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull TextView tvGravity, @NonNull TextView tvOss,
      @NonNull HeaderEmptyviewPaddingV3Binding vPadding) {
    this.rootView = rootView;
    this.flCancleLooper = flCancleLooper;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.llBackOss = llBackOss;
    this.looperMarquee = looperMarquee;
    this.recyclerView = recyclerView;
    this.rlHeaderView = rlHeaderView;
    this.rlMarquee = rlMarquee;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.tvGravity = tvGravity;
    this.tvOss = tvOss;
    this.vPadding = vPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragment1V3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragment1V3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the LinearLayout root. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_fragment1_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragment1V3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run in field order, and id is overwritten before each one. So if only
    // tvGravity and tvOss were absent, the message would name tvGravity, the first one reached.
    // The ids mix styles (rl_headerView, swipe_refresh, tvOss), so they must match the layout
    // exactly.
    missingId: {
      id = R.id.flCancleLooper;
      FrameLayout flCancleLooper = ViewBindings.findChildViewById(rootView, id);
      if (flCancleLooper == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBackOss;
      LinearLayout llBackOss = ViewBindings.findChildViewById(rootView, id);
      if (llBackOss == null) {
        break missingId;
      }

      id = R.id.looperMarquee;
      // findChildViewById returns whatever type the local variable has. A view with this id but of
      // another class therefore fails with ClassCastException, not the missing-view error.
      LooperMarqueeView looperMarquee = ViewBindings.findChildViewById(rootView, id);
      if (looperMarquee == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_headerView;
      RelativeLayout rlHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderView == null) {
        break missingId;
      }

      id = R.id.rlMarquee;
      RelativeLayout rlMarquee = ViewBindings.findChildViewById(rootView, id);
      if (rlMarquee == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGravity;
      TextView tvGravity = ViewBindings.findChildViewById(rootView, id);
      if (tvGravity == null) {
        break missingId;
      }

      id = R.id.tvOss;
      TextView tvOss = ViewBindings.findChildViewById(rootView, id);
      if (tvOss == null) {
        break missingId;
      }

      id = R.id.vPadding;
      // Looked up as a plain View; its concrete type is left to the nested binding.
      View vPadding = ViewBindings.findChildViewById(rootView, id);
      if (vPadding == null) {
        break missingId;
      }
      // Runs last, after every other view is confirmed. The nested binding replaces the raw view
      // in the constructor call.
      HeaderEmptyviewPaddingV3Binding binding_vPadding = HeaderEmptyviewPaddingV3Binding.bind(vPadding);

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException here.
      return new FragmentFragment1V3Binding((LinearLayout) rootView, flCancleLooper, imageView1,
          imageView2, ivBack, llBackOss, looperMarquee, recyclerView, rlHeaderView, rlMarquee,
          swipeRefresh, title, tvGravity, tvOss, binding_vPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
