/*
 * Wraps the item_faulty_device layout, whose root is a LinearLayout holding four TextViews, and
 * gives typed access to them. Both inflate overloads end in bind, which resolves the four child
 * ids in a fixed order and builds the instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first id it failed on. The root is stored twice, as rootView for
 * getRoot and as llBackground, so both fields always refer to the same view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for item_faulty_device. Its root is also exposed as llBackground.
 */
public final class ItemFaultyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvDate;

  private ItemFaultyDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNo, @NonNull TextView tvModel, @NonNull TextView tvSn, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.llBackground = rootView;
    this.tvNo = tvNo;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaultyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaultyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so a non-null parent only supplies LayoutParams; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_faulty_device, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaultyDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break lands on the error path with that id; for example, if
    // only tv_sn is absent, the message names tv_sn.
    missingId: {
      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException.
      return new ItemFaultyDeviceBinding((LinearLayout) rootView, tvNo, tvModel, tvSn, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
