/*
 * Binds the activity_connect_aura_5000_step_2 layout: an ImageView, a LinearLayout and a TextView
 * under a LinearLayout root. inflate creates the layout unattached, adds it to parent on request,
 * then calls bind. bind looks up iv_select, ll_enable_next and tv_next in that order and throws a
 * NullPointerException naming the first one missing.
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

public final class ActivityConnectAura5000Step2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id iv_select, the same id the confirm-screen binding looks up.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llEnableNext;

  @NonNull
  public final TextView tvNext;

  private ActivityConnectAura5000Step2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llEnableNext, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llEnableNext = llEnableNext;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectAura5000Step2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectAura5000Step2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connect_aura_5000_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectAura5000Step2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving this block by break means id names the view that
    // was missing.
    missingId: {
      ImageView ivSelect;
      id = R.id.iv_select;
      ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      LinearLayout llEnableNext;
      id = R.id.ll_enable_next;
      llEnableNext = ViewBindings.findChildViewById(rootView, id);
      if (llEnableNext == null) {
        break missingId;
      }

      TextView tvNext;
      id = R.id.tv_next;
      tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast of rootView here throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityConnectAura5000Step2Binding((LinearLayout) rootView, ivSelect, llEnableNext,
          tvNext);
    }
    // E.g. if iv_select is found but ll_enable_next is not, tv_next is never searched and the
    // message ends with id/ll_enable_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
