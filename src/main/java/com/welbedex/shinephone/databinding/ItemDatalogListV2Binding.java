/*
 * Gives typed access to the children of the item_datalog_list_v2 layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and pass its root to bind. bind
 * resolves each required child by id and feeds the results to the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first absent id, and no binding
 * is created. The resulting object holds only these final references.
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

public final class ItemDatalogListV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once in the constructor from a successful lookup in bind, so none of
   * them is ever null on a constructed binding.
   */
  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final ImageView ivSettingArrow;

  @NonNull
  public final LinearLayout llMeter;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvMeter;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvSNNote;

  @NonNull
  public final TextView tvSNTitle;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSnvalue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeNote;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final View vContainer;

  @NonNull
  public final View vHolder;

  @NonNull
  public final View vHolder2;

  /**
   * Reachable only through bind; it copies the references it is given and performs no checks,
   * relying on bind's null tests.
   */
  private ItemDatalogListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRelation, @NonNull ImageView ivSettingArrow,
      @NonNull LinearLayout llMeter, @NonNull LinearLayout llSetting, @NonNull TextView tvAlias,
      @NonNull TextView tvDeviceType, @NonNull TextView tvMeter, @NonNull TextView tvOtherContent,
      @NonNull TextView tvSNNote, @NonNull TextView tvSNTitle, @NonNull TextView tvSetting,
      @NonNull TextView tvSnvalue, @NonNull TextView tvStatus, @NonNull TextView tvTypeNote,
      @NonNull TextView tvTypeTitle, @NonNull View vContainer, @NonNull View vHolder,
      @NonNull View vHolder2) {
    this.rootView = rootView;
    this.ivRelation = ivRelation;
    this.ivSettingArrow = ivSettingArrow;
    this.llMeter = llMeter;
    this.llSetting = llSetting;
    this.tvAlias = tvAlias;
    this.tvDeviceType = tvDeviceType;
    this.tvMeter = tvMeter;
    this.tvOtherContent = tvOtherContent;
    this.tvSNNote = tvSNNote;
    this.tvSNTitle = tvSNTitle;
    this.tvSetting = tvSetting;
    this.tvSnvalue = tvSnvalue;
    this.tvStatus = tvStatus;
    this.tvTypeNote = tvTypeNote;
    this.tvTypeTitle = tvTypeTitle;
    this.vContainer = vContainer;
    this.vHolder = vHolder;
    this.vHolder2 = vHolder2;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind, typed so no cast is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout_ attributes yield no LayoutParams until the
   * view is added to some container.
   */
  @NonNull
  public static ItemDatalogListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatalogListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting LayoutParams; the view is not
    // added here, whatever attachToParent says.
    View root = inflater.inflate(R.layout.item_datalog_list_v2, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these ids. The cast to ConstraintLayout waits until all
   * lookups pass, so a root of another type throws ClassCastException.
   */
  @NonNull
  public static ItemDatalogListV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // If iv_relation, iv_setting_arrow and ll_meter are found but ll_setting is not, the break
    // leaves id equal to R.id.ll_setting. The message then names ll_setting even if children
    // searched after it are missing too.
    missingId: {
      id = R.id.iv_relation;
      // The search covers rootView's descendants only; if a view with this id exists but is not an
      // ImageView, the assignment throws ClassCastException instead of reaching the null test.
      ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRelation == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow;
      ImageView ivSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingArrow == null) {
        break missingId;
      }

      id = R.id.ll_meter;
      LinearLayout llMeter = ViewBindings.findChildViewById(rootView, id);
      if (llMeter == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_meter;
      TextView tvMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeter == null) {
        break missingId;
      }

      id = R.id.tvOtherContent;
      TextView tvOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tvSNNote;
      TextView tvSNNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSNNote == null) {
        break missingId;
      }

      id = R.id.tvSNTitle;
      TextView tvSNTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSNTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_snvalue;
      TextView tvSnvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnvalue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTypeNote;
      TextView tvTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNote == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.vContainer;
      View vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      id = R.id.vHolder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vHolder2;
      View vHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (vHolder2 == null) {
        break missingId;
      }

      // Only reached after all lookups succeed, with arguments in constructor order.
      return new ItemDatalogListV2Binding((ConstraintLayout) rootView, ivRelation, ivSettingArrow,
          llMeter, llSetting, tvAlias, tvDeviceType, tvMeter, tvOtherContent, tvSNNote, tvSNTitle,
          tvSetting, tvSnvalue, tvStatus, tvTypeNote, tvTypeTitle, vContainer, vHolder, vHolder2);
    }
    // Turns the numeric id into "package:type/entry", e.g.
    // "com.welbedex.shinephone:id/iv_relation", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so handlers for other exception types do not catch a
    // layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
