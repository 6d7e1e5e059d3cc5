/*
 * Binds the ragtepower_power_widget layout, exposing a charging icon, a nested RelativeLayout, a
 * RoundProgressBar and three text views as fields. inflate builds the layout and passes its root
 * to bind. bind resolves six ids in order, then hands them to the private constructor with the
 * root cast to RelativeLayout. Any missing id stops the lookups and raises a NullPointerException
 * naming it.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public final class RagtepowerPowerWidgetBinding implements ViewBinding {
  /**
   * This is the layout's outer RelativeLayout and is kept apart from rlRatepower, which is found
   * by id inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChargingIcon;

  /**
   * The view with id rl_ratepower must be a RelativeLayout. Any other type fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RelativeLayout rlRatepower;

  @NonNull
  public final RoundProgressBar roundProgressBar1;

  @NonNull
  public final AutofitTextViewThree tvCurrentPower;

  @NonNull
  public final TextView tvPowerTitle;

  @NonNull
  public final AutofitTextViewThree tvRatePower;

  private RagtepowerPowerWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChargingIcon, @NonNull RelativeLayout rlRatepower,
      @NonNull RoundProgressBar roundProgressBar1,
      @NonNull AutofitTextViewThree tvCurrentPower, @NonNull TextView tvPowerTitle,
      @NonNull AutofitTextViewThree tvRatePower) {
    this.rootView = rootView;
    this.ivChargingIcon = ivChargingIcon;
    this.rlRatepower = rlRatepower;
    this.roundProgressBar1 = roundProgressBar1;
    this.tvCurrentPower = tvCurrentPower;
    this.tvPowerTitle = tvPowerTitle;
    this.tvRatePower = tvRatePower;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RagtepowerPowerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RagtepowerPowerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. Attachment happens below, so bind gets the
    // widget's root, not parent.
    View root = inflater.inflate(R.layout.ragtepower_power_widget, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RagtepowerPowerWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_charging_icon;
      ImageView ivChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargingIcon == null) {
        break missingId;
      }

      id = R.id.rl_ratepower;
      RelativeLayout rlRatepower = ViewBindings.findChildViewById(rootView, id);
      if (rlRatepower == null) {
        break missingId;
      }

      id = R.id.roundProgressBar1;
      RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar1 == null) {
        break missingId;
      }

      id = R.id.tv_current_power;
      AutofitTextViewThree tvCurrentPower = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPower == null) {
        break missingId;
      }

      id = R.id.tv_power_title;
      TextView tvPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate_power;
      AutofitTextViewThree tvRatePower = ViewBindings.findChildViewById(rootView, id);
      if (tvRatePower == null) {
        break missingId;
      }

      // The cast happens only after all six lookups. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RagtepowerPowerWidgetBinding((RelativeLayout) rootView, ivChargingIcon, rlRatepower,
          roundProgressBar1, tvCurrentPower, tvPowerTitle, tvRatePower);
    }
    // id was set before the lookup that failed. If every view except tv_rate_power is found, the
    // message carries the resource name of R.id.tv_rate_power.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
