/*
 * Gives typed access to the item_multi_device layout, whose root is a RoundRectLayout, and its
 * content LinearLayout and three TextViews. inflate builds the view tree and passes the root to
 * bind. bind looks up the four children by id in a fixed order and builds the binding only when
 * all exist. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.welbedex.shinephone.view.RoundRectLayout;

public final class ItemMultiDeviceBinding implements ViewBinding {
  @NonNull
  private final RoundRectLayout rootView;

  @NonNull
  public final LinearLayout clContentView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMeterValue;

  @NonNull
  public final TextView tvPvSn;

  private ItemMultiDeviceBinding(@NonNull RoundRectLayout rootView,
      @NonNull LinearLayout clContentView, @NonNull TextView tvDelete,
      @NonNull TextView tvMeterValue, @NonNull TextView tvPvSn) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.tvDelete = tvDelete;
    this.tvMeterValue = tvMeterValue;
    this.tvPvSn = tvPvSn;
  }

  @Override
  @NonNull
  public RoundRectLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_multi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundRectLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ItemMultiDeviceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in order, so with several ids missing only the earliest one is named; for
    // example, with tv_delete and tv_pv_sn both absent, the message names tv_delete.
    missingId: {
      id = R.id.cl_content_view;
      LinearLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_meter_value;
      TextView tvMeterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterValue == null) {
        break missingId;
      }

      id = R.id.tv_pv_sn;
      TextView tvPvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvPvSn == null) {
        break missingId;
      }

      return new ItemMultiDeviceBinding((RoundRectLayout) rootView, clContentView, tvDelete,
          tvMeterValue, tvPvSn);
    }
    // The resource name rather than the integer id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
