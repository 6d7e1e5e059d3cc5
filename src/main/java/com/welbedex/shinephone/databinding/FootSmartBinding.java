/*
 * Binds the foot_smart layout: a LinearLayout root holding a FragmentContainerView and a View,
 * each reached through a final field. inflate builds the tree and calls bind, which looks up both
 * ids in turn and throws, naming the first one not found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FootSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by the id fl_smart_schedul; a view of another class under that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FragmentContainerView flSmartSchedul;

  /**
   * This is typed as a plain View, so any view class with the id vCO2Line1 satisfies bind.
   */
  @NonNull
  public final View vCO2Line1;

  private FootSmartBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView flSmartSchedul, @NonNull View vCO2Line1) {
    this.rootView = rootView;
    this.flSmartSchedul = flSmartSchedul;
    this.vCO2Line1 = vCO2Line1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootSmartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_smart_schedul;
      FragmentContainerView flSmartSchedul = ViewBindings.findChildViewById(rootView, id);
      if (flSmartSchedul == null) {
        break missingId;
      }

      id = R.id.vCO2Line1;
      View vCO2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (vCO2Line1 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast then throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FootSmartBinding((LinearLayout) rootView, flSmartSchedul, vCO2Line1);
    }
    // A missing vCO2Line1, for example, leaves id at R.id.vCO2Line1, so the message ends with that
    // resource's package:id/vCO2Line1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
