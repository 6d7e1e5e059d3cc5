/*
 * Inflates the dialog_system_upgrade_promotion layout, or wraps a copy that is already inflated,
 * and exposes its root ConstraintLayout and fifteen child views as final fields. Both inflate
 * overloads lead into bind. bind resolves every child by resource id in a fixed order and calls
 * the private constructor only after every lookup succeeds, so an instance never holds a null
 * view. If the layout lacks any listed id, bind throws instead of returning a partial binding.
 * Nothing here sets text, images or listeners on the views; callers do that through the fields.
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

public final class DialogSystemUpgradePromotionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFeature1;

  @NonNull
  public final ImageView ivFeature2;

  @NonNull
  public final ImageView ivFeature3;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llFeatureCard;

  @NonNull
  public final LinearLayout llNoMoreReminders;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContentClosing;

  @NonNull
  public final TextView tvContentIntro;

  @NonNull
  public final TextView tvContentSalutation;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the only way to build an instance; it receives views that were already
   * checked non-null and only stores them.
   */
  private DialogSystemUpgradePromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFeature1, @NonNull ImageView ivFeature2,
      @NonNull ImageView ivFeature3, @NonNull ImageView ivHeaderBg, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llFeatureCard, @NonNull LinearLayout llNoMoreReminders,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContentClosing,
      @NonNull TextView tvContentIntro, @NonNull TextView tvContentSalutation,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFeature1 = ivFeature1;
    this.ivFeature2 = ivFeature2;
    this.ivFeature3 = ivFeature3;
    this.ivHeaderBg = ivHeaderBg;
    this.ivSelect = ivSelect;
    this.llFeatureCard = llFeatureCard;
    this.llNoMoreReminders = llNoMoreReminders;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContentClosing = tvContentClosing;
    this.tvContentIntro = tvContentIntro;
    this.tvContentSalutation = tvContentSalutation;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemUpgradePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemUpgradePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, while parent still lets it build matching layout params; bind therefore
    // always receives that root.
    View root = inflater.inflate(R.layout.dialog_system_upgrade_promotion, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemUpgradePromotionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed; the only normal exit is the return at the end.
    missingId: {
      // Lookup order decides which id is reported: if both iv_close and tv_header_title are
      // absent, the message names iv_close because the first break wins. Each assignment casts the
      // generic result, so a view of the wrong class throws ClassCastException instead of counting
      // as missing.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_feature_1;
      ImageView ivFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature1 == null) {
        break missingId;
      }

      id = R.id.iv_feature_2;
      ImageView ivFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature2 == null) {
        break missingId;
      }

      id = R.id.iv_feature_3;
      ImageView ivFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature3 == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_feature_card;
      LinearLayout llFeatureCard = ViewBindings.findChildViewById(rootView, id);
      if (llFeatureCard == null) {
        break missingId;
      }

      id = R.id.ll_no_more_reminders;
      LinearLayout llNoMoreReminders = ViewBindings.findChildViewById(rootView, id);
      if (llNoMoreReminders == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content_closing;
      TextView tvContentClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvContentClosing == null) {
        break missingId;
      }

      id = R.id.tv_content_intro;
      TextView tvContentIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIntro == null) {
        break missingId;
      }

      id = R.id.tv_content_salutation;
      TextView tvContentSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSalutation == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new DialogSystemUpgradePromotionBinding((ConstraintLayout) rootView, ivClose,
          ivFeature1, ivFeature2, ivFeature3, ivHeaderBg, ivSelect, llFeatureCard,
          llNoMoreReminders, tvCancel, tvConfirm, tvContentClosing, tvContentIntro,
          tvContentSalutation, tvHeaderSubtitle, tvHeaderTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called inflate or bind when the
    // layout lacks a view this binding expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
