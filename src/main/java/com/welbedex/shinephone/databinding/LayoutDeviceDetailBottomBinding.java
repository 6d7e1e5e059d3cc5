/*
 * Gives typed access to the views of the layout_device_detail_bottom layout. These are three
 * groups (control, edit and log), each with a LinearLayout, an ImageView and a TextView. inflate
 * builds the layout and passes its root to bind, and bind may also be called on a root the caller
 * already holds. bind looks up all nine children in a fixed order and creates the binding only
 * when each one is found. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class LayoutDeviceDetailBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is fixed by the cast in bind, so a layout root that is not a
   * LinearLayout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLog;

  private LayoutDeviceDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivControl, @NonNull ImageView ivEdit, @NonNull ImageView ivLog,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llEdit, @NonNull LinearLayout llLog,
      @NonNull TextView tvControl, @NonNull TextView tvEdit, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.ivControl = ivControl;
    this.ivEdit = ivEdit;
    this.ivLog = ivLog;
    this.llControl = llControl;
    this.llEdit = llEdit;
    this.llLog = llLog;
    this.tvControl = tvControl;
    this.tvEdit = tvEdit;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself, which bind needs,
    // rather than the parent. The parent is still used for layout params. When attachToParent is
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_device_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDetailBottomBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    // id is overwritten before each lookup, so after a break it names the absent view. For
    // example, if ll_edit and tv_log are both absent, the message names ll_edit, because it is
    // checked first.
    missingId: {
      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_log;
      ImageView ivLog = ViewBindings.findChildViewById(rootView, id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayout llLog = ViewBindings.findChildViewById(rootView, id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every field of the new object is non-null.
      return new LayoutDeviceDetailBottomBinding((LinearLayout) rootView, ivControl, ivEdit, ivLog,
          llControl, llEdit, llLog, tvControl, tvEdit, tvLog);
    }
    // getResourceName turns the integer id into its resource name so the message points at the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
