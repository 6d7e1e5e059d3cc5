/*
 * Gives typed access to the item_load layout, whose root is an EasySwipeMenuLayout, and its
 * thirteen child views, so callers skip repeated id lookups. Callers either call inflate, which
 * builds the view tree and hands its root to bind, or call bind directly on a tree built
 * elsewhere. bind looks up each child by id in a fixed order and calls the private constructor
 * only when all are present. The first absent id ends the lookup and is reported by name in a
 * NullPointerException. All fields are final and set once, so a binding stays tied to the tree it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ImageTextView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemLoadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as EasySwipeMenuLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout flPower;

  @NonNull
  public final LinearLayout flTemp;

  @NonNull
  public final LinearLayout flType;

  @NonNull
  public final ImageView ivLoadIcon;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLoadName;

  @NonNull
  public final ImageTextView tvPower;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageTextView tvTemp;

  @NonNull
  public final ImageTextView tvType;

  @NonNull
  public final TextView tvWorkMode;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private ItemLoadBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull ConstraintLayout content,
      @NonNull LinearLayout flPower, @NonNull LinearLayout flTemp, @NonNull LinearLayout flType,
      @NonNull ImageView ivLoadIcon, @NonNull LinearLayout right, @NonNull TextView tvDelete,
      @NonNull TextView tvLoadName, @NonNull ImageTextView tvPower, @NonNull TextView tvStatus,
      @NonNull ImageTextView tvTemp, @NonNull ImageTextView tvType, @NonNull TextView tvWorkMode) {
    this.rootView = rootView;
    this.content = content;
    this.flPower = flPower;
    this.flTemp = flTemp;
    this.flType = flType;
    this.ivLoadIcon = ivLoadIcon;
    this.right = right;
    this.tvDelete = tvDelete;
    this.tvLoadName = tvLoadName;
    this.tvPower = tvPower;
    this.tvStatus = tvStatus;
    this.tvTemp = tvTemp;
    this.tvType = tvType;
    this.tvWorkMode = tvWorkMode;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while the returned
    // view is still the layout's own root rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_load, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an EasySwipeMenuLayout, or the cast in the return statement throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ItemLoadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out past the return and lands on the error path with id still set;
    // for example, if content and fl_power are found but fl_temp is not, id equals R.id.fl_temp
    // when the block exits.
    missingId: {
      id = R.id.content;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // each null check catches.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_power;
      LinearLayout flPower = ViewBindings.findChildViewById(rootView, id);
      if (flPower == null) {
        break missingId;
      }

      id = R.id.fl_temp;
      LinearLayout flTemp = ViewBindings.findChildViewById(rootView, id);
      if (flTemp == null) {
        break missingId;
      }

      id = R.id.fl_type;
      LinearLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.iv_load_icon;
      ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadIcon == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_load_name;
      TextView tvLoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadName == null) {
        break missingId;
      }

      id = R.id.tv_power;
      ImageTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      ImageTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ImageTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_work_mode;
      TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemLoadBinding((EasySwipeMenuLayout) rootView, content, flPower, flTemp, flType,
          ivLoadIcon, right, tvDelete, tvLoadName, tvPower, tvStatus, tvTemp, tvType, tvWorkMode);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
