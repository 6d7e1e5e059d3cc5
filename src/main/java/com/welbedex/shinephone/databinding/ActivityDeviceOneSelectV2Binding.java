/*
 * Holds typed references to the one-device selection layout's views: finish and select buttons, an
 * included V3 title header and two text views under a LinearLayout root. inflate loads the layout
 * and gives its root to bind. bind resolves five IDs in order and either builds the holder or
 * throws naming the first absent ID.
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

public final class ActivityDeviceOneSelectV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvOveruserEnable;

  private ActivityDeviceOneSelectV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnSelect,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull TextView tvLine,
      @NonNull TextView tvOveruserEnable) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnSelect = btnSelect;
    this.headerView = headerView;
    this.tvLine = tvLine;
    this.tvOveruserEnable = tvOveruserEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOneSelectV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOneSelectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The addView below attaches the view, and throws
    // if the flag is true with a null parent.
    View root = inflater.inflate(R.layout.activity_device_one_select_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOneSelectV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if both buttons exist but headerView does not,
    // the error names headerView and tvLine is never searched.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding, whose bind can throw for that layout's
      // missing children.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_overuser_enable;
      TextView tvOveruserEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvOveruserEnable == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityDeviceOneSelectV2Binding((LinearLayout) rootView, btnFinish, btnSelect,
          binding_headerView, tvLine, tvOveruserEnable);
    }
    // getResourceName turns the int ID into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
