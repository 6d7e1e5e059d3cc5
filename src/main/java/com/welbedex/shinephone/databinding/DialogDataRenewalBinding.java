/*
 * Turns the dialog_data_renewal layout into a holder whose public fields point at the dialog's
 * buttons, agreement checkbox, close icon, scroll area, texts and five nested rule rows. Both
 * inflate overloads end in bind, and bind can also be called on a view tree the caller already
 * has. bind looks up each required child in a fixed order and builds the holder only after every
 * lookup succeeds. The first absent id stops the walk and is named in a NullPointerException. The
 * root must be a LinearLayout, and llRoot is that same root object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Only bind constructs this class, so every field of a holder a caller receives is non-null, and
 * the fields are final.
 */
public final class DialogDataRenewalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * rule1 to rule5 are sub-holders built by ItemRenewalRuleBinding.bind over the rows with ids
   * rule1 to rule5, so views inside a row are reached through these fields.
   */
  @NonNull
  public final ItemRenewalRuleBinding rule1;

  @NonNull
  public final ItemRenewalRuleBinding rule2;

  @NonNull
  public final ItemRenewalRuleBinding rule3;

  @NonNull
  public final ItemRenewalRuleBinding rule4;

  @NonNull
  public final ItemRenewalRuleBinding rule5;

  @NonNull
  public final NestedScrollView svHint;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRisk;

  @NonNull
  public final TextView tvTitle;

  private DialogDataRenewalBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnLogin, @NonNull CheckBox cbAgreement, @NonNull ImageView ivClose,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llRoot, @NonNull ItemRenewalRuleBinding rule1,
      @NonNull ItemRenewalRuleBinding rule2, @NonNull ItemRenewalRuleBinding rule3,
      @NonNull ItemRenewalRuleBinding rule4, @NonNull ItemRenewalRuleBinding rule5,
      @NonNull NestedScrollView svHint, @NonNull TextView tvIntro, @NonNull TextView tvRisk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.ivClose = ivClose;
    this.llActions = llActions;
    this.llAgreement = llAgreement;
    this.llRoot = llRoot;
    this.rule1 = rule1;
    this.rule2 = rule2;
    this.rule3 = rule3;
    this.rule4 = rule4;
    this.rule5 = rule5;
    this.svHint = svHint;
    this.tvIntro = tvIntro;
    this.tvRisk = tvRisk;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind received, the same object that llRoot holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot forced to false gives the root LayoutParams
    // suited to the parent without attaching it, so the value returned here is the inflated layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_data_renewal, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the descendants of rootView, not rootView itself. Each found view is cast
   * to its field's type, so an id placed on another view class throws ClassCastException.
   */
  @NonNull
  public static DialogDataRenewalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId jumps past this block with id still set to the lookup that failed. For
    // example, if btn_cancel and btnLogin are found but cb_agreement is not, id holds
    // R.id.cb_agreement when the throw is reached.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      // The root needs no lookup and cannot break out here, but a root that is not a LinearLayout
      // throws ClassCastException before any rule row is examined.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rule1;
      View rule1 = ViewBindings.findChildViewById(rootView, id);
      if (rule1 == null) {
        break missingId;
      }
      // Each rule row is bound right after its own check, so whatever ItemRenewalRuleBinding.bind
      // does runs before later ids such as rule2 or sv_hint are looked up.
      ItemRenewalRuleBinding binding_rule1 = ItemRenewalRuleBinding.bind(rule1);

      id = R.id.rule2;
      View rule2 = ViewBindings.findChildViewById(rootView, id);
      if (rule2 == null) {
        break missingId;
      }
      ItemRenewalRuleBinding binding_rule2 = ItemRenewalRuleBinding.bind(rule2);

      id = R.id.rule3;
      View rule3 = ViewBindings.findChildViewById(rootView, id);
      if (rule3 == null) {
        break missingId;
      }
      ItemRenewalRuleBinding binding_rule3 = ItemRenewalRuleBinding.bind(rule3);

      id = R.id.rule4;
      View rule4 = ViewBindings.findChildViewById(rootView, id);
      if (rule4 == null) {
        break missingId;
      }
      ItemRenewalRuleBinding binding_rule4 = ItemRenewalRuleBinding.bind(rule4);

      id = R.id.rule5;
      View rule5 = ViewBindings.findChildViewById(rootView, id);
      if (rule5 == null) {
        break missingId;
      }
      ItemRenewalRuleBinding binding_rule5 = ItemRenewalRuleBinding.bind(rule5);

      id = R.id.sv_hint;
      NestedScrollView svHint = ViewBindings.findChildViewById(rootView, id);
      if (svHint == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      TextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed, and the root is passed twice, as rootView and as
      // llRoot.
      return new DialogDataRenewalBinding((LinearLayout) rootView, btnCancel, btnLogin, cbAgreement,
          ivClose, llActions, llAgreement, llRoot, binding_rule1, binding_rule2, binding_rule3,
          binding_rule4, binding_rule5, svHint, tvIntro, tvRisk, tvTitle);
    }
    // Resolves the last id set, which is the first one missing, to its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
