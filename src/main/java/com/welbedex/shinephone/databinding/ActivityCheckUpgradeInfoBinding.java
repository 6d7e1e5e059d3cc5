package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * A view binding for the root layout {@code R.layout.activity_check_upgrade_info}.
 */
public final class ActivityCheckUpgradeInfoBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout because bind casts the given view to it. Any other root class
   * throws ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three image views are required. bind throws before construction if any is absent, so these
   * fields are never null.
   */
  @NonNull
  public final ImageView ivAnimation1;

  @NonNull
  public final ImageView ivAnimation2;

  @NonNull
  public final ImageView ivBleState;

  private ActivityCheckUpgradeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnimation1, @NonNull ImageView ivAnimation2,
      @NonNull ImageView ivBleState) {
    this.rootView = rootView;
    this.ivAnimation1 = ivAnimation1;
    this.ivAnimation2 = ivAnimation2;
    this.ivBleState = ivBleState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityCheckUpgradeInfoBinding} by calling
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
   * {@code attachToParent = false}.
   * <p>
   * For more details, see {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityCheckUpgradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityCheckUpgradeInfoBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityCheckUpgradeInfoBinding} for the provided hierarchy of views. This
   * method is equivalent to inflating the layout and then calling {@link #bind(View)}.
   *
   * <p>This performs XML file inflation and will throw a
   * {@link UnsupportedOperationException} if a merge tag is in the outermost tag. Prefer using
   * {@link #bind(View)} explicitly with a fully inflated view hierarchy in these
   * cases.
   *
   * @param inflater The binding's layout inflater.
   * @param parent Optional view to be the parent of the generated hierarchy. May be null, as the
   * root parameter of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is
   * optional and can be null.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent. If {@code false},
   * {@code parent} is only used to create the correct subclass of
   * {@link ViewGroup.LayoutParams} for
   * the root view in the XML.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   * @see #bind(View)
   */
  @NonNull
  public static ActivityCheckUpgradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_upgrade_info, parent, false);
    if (attachToParent) {
      // Attaching manually means the returned binding wraps the layout root, not the parent. A
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy. The ids are checked in field order, and the first one not
   * found is reported in the exception.
   */
  @NonNull
  public static ActivityCheckUpgradeInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_animation1;
      // A view with this id but not an ImageView fails the cast with ClassCastException, not the
      // missing-view error.
      ImageView ivAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation1 == null) {
        break missingId;
      }

      id = R.id.iv_animation2;
      ImageView ivAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation2 == null) {
        break missingId;
      }

      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      return new ActivityCheckUpgradeInfoBinding((LinearLayout) rootView, ivAnimation1,
          ivAnimation2, ivBleState);
    }
    // The failing id is turned into its full resource name, e.g.
    // "com.welbedex.shinephone:id/iv_ble_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
