/*
 * Binds the dialog_grid_param_disclaimer layout to typed, non-null view fields. Either inflate
 * method builds the view tree and passes its root to bind. bind looks up fourteen descendant views
 * by ID in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * When every lookup succeeds, the private constructor stores the views, and getRoot returns the
 * top LinearLayout for the caller to show or attach.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogGridParamDisclaimerBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree, and callers reach it only through getRoot(); every
   * public field below refers to a view inside this same tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and set once by the constructor, so a binding stays tied to one
   * inflated tree; a new tree needs a new bind call.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout llAgreeRow;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAgreeLabel;

  @NonNull
  public final TextView tvConfirmNotice;

  @NonNull
  public final TextView tvImportantNotice;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLegalClause;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before calling it.
   */
  private DialogGridParamDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnContinue, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout llAgreeRow, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llPoints,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvAgreeLabel,
      @NonNull TextView tvConfirmNotice, @NonNull TextView tvImportantNotice,
      @NonNull TextView tvIntro, @NonNull TextView tvLegalClause, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.cbAgree = cbAgree;
    this.llAgreeRow = llAgreeRow;
    this.llButtons = llButtons;
    this.llFooter = llFooter;
    this.llPoints = llPoints;
    this.scrollContent = scrollContent;
    this.tvAgreeLabel = tvAgreeLabel;
    this.tvConfirmNotice = tvConfirmNotice;
    this.tvImportantNotice = tvImportantNotice;
    this.tvIntro = tvIntro;
    this.tvLegalClause = tvLegalClause;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DialogGridParamDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the inflated root is added to
   * it with addView.
   */
  @NonNull
  public static DialogGridParamDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, and bind can cast that root to LinearLayout. The parent is still passed so the
    // root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.dialog_grid_param_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a tree that was inflated elsewhere. Lookups run in field order, and the
   * first absent view ends the search, so at most one missing ID is reported per call.
   */
  @NonNull
  public static DialogGridParamDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for a goto: any break jumps past the return to the error path,
    // and the views found so far are discarded.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed; the error path relies on this.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.ll_agree_row;
      LinearLayout llAgreeRow = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeRow == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_agree_label;
      TextView tvAgreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_notice;
      TextView tvConfirmNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmNotice == null) {
        break missingId;
      }

      id = R.id.tv_important_notice;
      TextView tvImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNotice == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_legal_clause;
      TextView tvLegalClause = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalClause == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new DialogGridParamDisclaimerBinding((LinearLayout) rootView, btnCancel, btnContinue,
          cbAgree, llAgreeRow, llButtons, llFooter, llPoints, scrollContent, tvAgreeLabel,
          tvConfirmNotice, tvImportantNotice, tvIntro, tvLegalClause, tvTitle);
    }
    // For example, if the first twelve lookups succeed and tv_legal_clause is absent, id equals
    // R.id.tv_legal_clause, and the message ends with that resource's full name, in the form
    // package:id/tv_legal_clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
