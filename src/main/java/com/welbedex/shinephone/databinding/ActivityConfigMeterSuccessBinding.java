/*
 * Binds the activity_config_meter_success layout: the root LinearLayout, exposed both as getRoot()
 * and as llBackground, and two TextViews. inflate creates the layout unattached, adds it to parent
 * when asked, and hands it to bind. bind throws a NullPointerException naming the first of the two
 * ids it cannot find.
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

public final class ActivityConfigMeterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvTalkToYouLater;

  @NonNull
  public final TextView tvTryItNow;

  private ActivityConfigMeterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvTalkToYouLater,
      @NonNull TextView tvTryItNow) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvTalkToYouLater = tvTalkToYouLater;
    this.tvTryItNow = tvTryItNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigMeterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigMeterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView does when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_config_meter_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigMeterSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First statement of bind, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched.
      LinearLayout llBackground = (LinearLayout) rootView;

      TextView tvTalkToYouLater;
      // Setting id before the search is what lets the code after the block report which view was
      // absent.
      id = R.id.tv_talk_to_you_later;
      tvTalkToYouLater = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkToYouLater == null) {
        break missingId;
      }

      TextView tvTryItNow;
      id = R.id.tv_try_it_now;
      tvTryItNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItNow == null) {
        break missingId;
      }

      return new ActivityConfigMeterSuccessBinding((LinearLayout) rootView, llBackground,
          tvTalkToYouLater, tvTryItNow);
    }
    // E.g. with tv_talk_to_you_later present and tv_try_it_now absent, id is R.id.tv_try_it_now
    // and the message ends with id/tv_try_it_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
