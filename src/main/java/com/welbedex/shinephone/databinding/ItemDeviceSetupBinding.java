/*
 * Binds the item_device_setup layout, a LinearLayout root containing a QuickSetupView. bind treats
 * the root itself as llQuickSetup and finds the QuickSetupView by id beneath the root. If it is
 * missing, bind throws a NullPointerException naming qst_setup.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;

public final class ItemDeviceSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQuickSetup;

  @NonNull
  public final QuickSetupView qstSetup;

  private ItemDeviceSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQuickSetup, @NonNull QuickSetupView qstSetup) {
    this.rootView = rootView;
    this.llQuickSetup = llQuickSetup;
    this.qstSetup = qstSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only on the next step, and only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * llQuickSetup and getRoot() return the same object. The root is not searched by
   * findChildViewById, so it is cast directly; that cast throws ClassCastException before any
   * lookup when the root is not a LinearLayout.
   */
  @NonNull
  public static ItemDeviceSetupBinding bind(@NonNull View rootView) {
    // The root layout itself is the llQuickSetup view.
    LinearLayout llQuickSetup = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.qst_setup;
      // If a view with this id exists but is not a QuickSetupView, the assignment throws
      // ClassCastException instead of taking the null branch.
      QuickSetupView qstSetup = ViewBindings.findChildViewById(rootView, id);
      if (qstSetup == null) {
        break missingId;
      }

      return new ItemDeviceSetupBinding((LinearLayout) rootView, llQuickSetup, qstSetup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
