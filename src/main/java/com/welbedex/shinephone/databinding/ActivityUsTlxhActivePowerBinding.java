/*
 * Exposes the views of activity_us_tlxh_active_power as typed fields: a header, a title, an edit
 * field with unit and range texts, a switch and a finish button. Callers use an inflate method,
 * which inflates the layout and passes the root to bind, or call bind on a tree they already have.
 * bind looks up all seven children in a fixed order and builds the binding only when all are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_us_tlxh_active_power.
 */
public final class ActivityUsTlxhActivePowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the header binding returned by HeaderViewTitleV3Binding.bind, not the header view.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final TextView tvTitle2;

  /**
   * An EditText, so the layout must declare an EditText or a subclass of it under etParam2.
   */
  @NonNull
  public final EditText etParam2;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final Switch swTurn;

  @NonNull
  public final Button btnFinish;

  /**
   * Only bind reaches this private constructor, after every lookup has returned non-null.
   */
  private ActivityUsTlxhActivePowerBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull TextView tvTitle2, @NonNull EditText etParam2, @NonNull TextView tvUnit, @NonNull TextView tvRange, @NonNull Switch swTurn, @NonNull Button btnFinish) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tvTitle2 = tvTitle2;
    this.etParam2 = etParam2;
    this.tvUnit = tvUnit;
    this.tvRange = tvRange;
    this.swTurn = swTurn;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsTlxhActivePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsTlxhActivePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. Attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_us_tlxh_active_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsTlxhActivePowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id naming the view that was not found.
    // The order is header, title, edit field, unit, range, switch, button.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Example: with both etParam2 and tvRange absent, the header and title checks pass, id
      // becomes R.id.etParam2, and the break happens before tvRange is checked, so only etParam2
      // is reported.
      id = R.id.etParam2;
      EditText etParam2 = ViewBindings.findChildViewById(rootView, id);
      if (etParam2 == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.swTurn;
      Switch swTurn = ViewBindings.findChildViewById(rootView, id);
      if (swTurn == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityUsTlxhActivePowerBinding((LinearLayout) rootView, binding_headerView, tvTitle2, etParam2, tvUnit, tvRange, swTurn, btnFinish);
    }
    // getResourceName gives the package:id/name form of the stored id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
