/*
 * Binds the evaluation_dialog layout under a ConstraintLayout root: a Button, four TextViews,
 * three LinearLayouts, an ImageView, two app-defined RatingBar views and a plain View under
 * gl_top. inflate produces the tree and routes it to bind, which checks twelve ids one after
 * another and either returns the full binding or throws on the first one that is absent. The
 * instance keeps only final references, so it stays tied to the one view tree it was bound to.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.RatingBar;

public final class EvaluationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComin;

  /**
   * This is typed as a plain View, so bind accepts any view class under gl_top; only the view
   * being absent makes it fail.
   */
  @NonNull
  public final View glTop;

  /**
   * RatingBar here is com.welbedex.shinephone.view.RatingBar, not android.widget.RatingBar; the
   * views with these ids must be of that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RatingBar installerCompanyRatingBar;

  @NonNull
  public final RatingBar installerRatingBar;

  @NonNull
  public final ImageView ivThemeIcon;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llInstaller;

  @NonNull
  public final LinearLayout llInstallerCompany;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInstaller;

  @NonNull
  public final TextView tvInstallerCompany;

  @NonNull
  public final TextView tvScoring;

  /**
   * Takes thirteen views in the same order as the fields. Several parameters share a type (four
   * TextViews, three LinearLayouts, two RatingBars), so swapping two of the same type would still
   * compile; bind's argument order is what ties each field to its id.
   */
  private EvaluationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComin,
      @NonNull View glTop, @NonNull RatingBar installerCompanyRatingBar,
      @NonNull RatingBar installerRatingBar, @NonNull ImageView ivThemeIcon,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llInstaller,
      @NonNull LinearLayout llInstallerCompany, @NonNull TextView tvCancel,
      @NonNull TextView tvInstaller, @NonNull TextView tvInstallerCompany,
      @NonNull TextView tvScoring) {
    this.rootView = rootView;
    this.btnComin = btnComin;
    this.glTop = glTop;
    this.installerCompanyRatingBar = installerCompanyRatingBar;
    this.installerRatingBar = installerRatingBar;
    this.ivThemeIcon = ivThemeIcon;
    this.llBackground = llBackground;
    this.llInstaller = llInstaller;
    this.llInstallerCompany = llInstallerCompany;
    this.tvCancel = tvCancel;
    this.tvInstaller = tvInstaller;
    this.tvInstallerCompany = tvInstallerCompany;
    this.tvScoring = tvScoring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates evaluation_dialog with attach set to false even when a parent is given, then adds the
   * root only if attachToParent is true. A true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static EvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve lookups run in field order from btn_comin to tv_scoring. If only ll_installer and
   * tv_scoring are missing, for example, the block exits at ll_installer and that is the id
   * reported.
   */
  @NonNull
  public static EvaluationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_comin;
      // A view of the wrong class under btn_comin is not treated as missing; the assignment throws
      // ClassCastException instead.
      Button btnComin = ViewBindings.findChildViewById(rootView, id);
      if (btnComin == null) {
        break missingId;
      }

      id = R.id.gl_top;
      View glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.installer_company_ratingBar;
      RatingBar installerCompanyRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (installerCompanyRatingBar == null) {
        break missingId;
      }

      id = R.id.installer_ratingBar;
      RatingBar installerRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (installerRatingBar == null) {
        break missingId;
      }

      id = R.id.iv_theme_icon;
      ImageView ivThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeIcon == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_installer;
      LinearLayout llInstaller = ViewBindings.findChildViewById(rootView, id);
      if (llInstaller == null) {
        break missingId;
      }

      id = R.id.ll_installer_company;
      LinearLayout llInstallerCompany = ViewBindings.findChildViewById(rootView, id);
      if (llInstallerCompany == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_installer;
      TextView tvInstaller = ViewBindings.findChildViewById(rootView, id);
      if (tvInstaller == null) {
        break missingId;
      }

      id = R.id.tv_installer_company;
      TextView tvInstallerCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallerCompany == null) {
        break missingId;
      }

      id = R.id.tv_scoring;
      TextView tvScoring = ViewBindings.findChildViewById(rootView, id);
      if (tvScoring == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EvaluationDialogBinding((ConstraintLayout) rootView, btnComin, glTop,
          installerCompanyRatingBar, installerRatingBar, ivThemeIcon, llBackground, llInstaller,
          llInstallerCompany, tvCancel, tvInstaller, tvInstallerCompany, tvScoring);
    }
    // id still holds the id whose lookup returned null, and getResourceName maps it to the
    // package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
