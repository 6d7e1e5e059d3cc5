/*
 * Wraps an inflated detail-header layout with a LinearLayout root. It exposes two image views, a
 * nested LinearLayout, a plain TextView and seven AutoFitTextView fields, all non-null. Both
 * inflate methods end in bind, which finds each ID beneath the root and throws on the first one
 * absent, so a returned binding always has every field set.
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
import com.welbedex.shinephone.view.AutoFitTextView;

public final class HeaderOssgdDeticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llPhoneOrEmail;

  @NonNull
  public final TextView tvContent;

  /**
   * The AutoFitTextView fields are typed to the project's own view class, so a view with one of
   * these IDs must be of that class or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final AutoFitTextView tvEmail;

  /**
   * Despite its prefix, this field is an ImageView, and bind finds and types it as one.
   */
  @NonNull
  public final ImageView tvImage;

  @NonNull
  public final AutoFitTextView tvPhone;

  @NonNull
  public final AutoFitTextView tvQuestionDevice;

  @NonNull
  public final AutoFitTextView tvQuestionType;

  @NonNull
  public final AutoFitTextView tvStatus;

  @NonNull
  public final AutoFitTextView tvTime;

  @NonNull
  public final AutoFitTextView tvTitle;

  /**
   * Only bind calls this, after checking every lookup, so it stores the references without checks.
   */
  private HeaderOssgdDeticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
                                    @NonNull LinearLayout llPhoneOrEmail,
                                    @NonNull TextView tvContent,
                                    @NonNull AutoFitTextView tvEmail, @NonNull ImageView tvImage,
                                    @NonNull AutoFitTextView tvPhone,
                                    @NonNull AutoFitTextView tvQuestionDevice,
                                    @NonNull AutoFitTextView tvQuestionType,
                                    @NonNull AutoFitTextView tvStatus,
                                    @NonNull AutoFitTextView tvTime,
                                    @NonNull AutoFitTextView tvTitle) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llPhoneOrEmail = llPhoneOrEmail;
    this.tvContent = tvContent;
    this.tvEmail = tvEmail;
    this.tvImage = tvImage;
    this.tvPhone = tvPhone;
    this.tvQuestionDevice = tvQuestionDevice;
    this.tvQuestionType = tvQuestionType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOssgdDeticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOssgdDeticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attachment is done by hand below so the returned
    // root is the inflated layout, and that step needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_ossgd_detical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attachment, so if a required view is missing the root stays attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * IDs are checked in field order, from ivPhoto to tvTitle, and the first absent one ends the
   * search. For example, with both tvTime and tvTitle missing, only tvTime is reported.
   */
  @NonNull
  public static HeaderOssgdDeticalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return and lands on the throw below, with id set to the missing view's ID.
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llPhoneOrEmail;
      LinearLayout llPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AutoFitTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvImage;
      ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AutoFitTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQuestionDevice;
      AutoFitTextView tvQuestionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDevice == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      AutoFitTextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AutoFitTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AutoFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eleven lookups, so a root of another type
      // fails here with ClassCastException rather than with a missing-ID error.
      return new HeaderOssgdDeticalBinding((LinearLayout) rootView, ivPhoto, llPhoneOrEmail,
          tvContent, tvEmail, tvImage, tvPhone, tvQuestionDevice, tvQuestionType, tvStatus, tvTime,
          tvTitle);
    }
    // Converts the numeric ID to its package:id/entryName form so the exception can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
