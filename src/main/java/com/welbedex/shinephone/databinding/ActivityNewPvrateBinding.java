/*
 * Binds the activity_new_pvrate layout under a ConstraintLayout root. It exposes a finish Button,
 * the etParam2 EditText, a header bound through HeaderViewTitleV3Binding, a SwitchImageView from
 * the app's own view package and three TextViews. The inflate overloads create the tree and pass
 * it to bind. bind resolves seven IDs in a fixed order and stops at the first absent one with a
 * NullPointerException, so the constructor only ever receives found views.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.SwitchImageView;

public final class ActivityNewPvrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText etParam2;

  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  /**
   * A custom view type; the lookup in bind casts to it, so a plain view under iv_switch throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchImageView ivSwitch;

  @NonNull
  public final TextView tvParam1;

  @NonNull
  public final TextView tvParam3Key;

  @NonNull
  public final TextView tvTitle2;

  private ActivityNewPvrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull EditText etParam2,
      @NonNull HeaderViewTitleV3Binding headerView, @NonNull SwitchImageView ivSwitch,
      @NonNull TextView tvParam1, @NonNull TextView tvParam3Key, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etParam2 = etParam2;
    this.headerView = headerView;
    this.ivSwitch = ivSwitch;
    this.tvParam1 = tvParam1;
    this.tvParam3Key = tvParam3Key;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPvrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPvrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching; the addView below attaches only when asked, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_pvrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPvrateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etParam2;
      EditText etParam2 = ViewBindings.findChildViewById(rootView, id);
      if (etParam2 == null) {
        break missingId;
      }

      View headerView;
      id = R.id.headerView;
      headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding is built third, after btnFinish and etParam2; a failure inside its own
      // bind surfaces before iv_switch or any TextView is checked.
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.iv_switch;
      SwitchImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvParam1;
      TextView tvParam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvParam1 == null) {
        break missingId;
      }

      id = R.id.tvParam3Key;
      TextView tvParam3Key = ViewBindings.findChildViewById(rootView, id);
      if (tvParam3Key == null) {
        break missingId;
      }

      // This is the last lookup: if only tvTitle2 were missing, id would be R.id.tvTitle2 at the
      // break and the six views already found would be discarded.
      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivityNewPvrateBinding((ConstraintLayout) rootView, btnFinish, etParam2,
          binding_headerView, ivSwitch, tvParam1, tvParam3Key, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
