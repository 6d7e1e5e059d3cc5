/*
 * Binds the views of the item_data_log_swipe layout, whose root is an EasySwipeMenuLayout, to
 * typed final fields, so callers reach each child without doing their own lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind can also be called directly on a
 * view that was inflated elsewhere. It finds every required child by id and passes them all to the
 * private constructor. If a child is missing, construction stops with a NullPointerException, so a
 * binding that does exist holds only non-null references. The object keeps no other state.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemDataLogSwipeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the swipe layout so callers can use it
   * without a cast.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * Each public field below is assigned once by the constructor from a lookup in bind. Each one
   * refers to a view found by its id beneath rootView, so it stays fixed for the life of the
   * binding.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout llMeter;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLookRf;

  @NonNull
  public final TextView tvMeter;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvSNNote;

  @NonNull
  public final TextView tvSNTitle;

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
   * Private, so instances come only from bind, which has already rejected any null lookup result;
   * it stores references and does no searching of its own.
   */
  private ItemDataLogSwipeBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout llMeter,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout right, @NonNull TextView tvAlias,
      @NonNull TextView tvConfig, @NonNull TextView tvDelete, @NonNull TextView tvDeviceList,
      @NonNull TextView tvDeviceType, @NonNull TextView tvEdit, @NonNull TextView tvHome,
      @NonNull TextView tvLookRf, @NonNull TextView tvMeter, @NonNull TextView tvOtherContent,
      @NonNull TextView tvSNNote, @NonNull TextView tvSNTitle, @NonNull TextView tvSnvalue,
      @NonNull TextView tvStatus, @NonNull TextView tvTypeNote, @NonNull TextView tvTypeTitle,
      @NonNull View vContainer, @NonNull View vHolder, @NonNull View vHolder2) {
    this.rootView = rootView;
    this.content = content;
    this.llMeter = llMeter;
    this.llSetting = llSetting;
    this.right = right;
    this.tvAlias = tvAlias;
    this.tvConfig = tvConfig;
    this.tvDelete = tvDelete;
    this.tvDeviceList = tvDeviceList;
    this.tvDeviceType = tvDeviceType;
    this.tvEdit = tvEdit;
    this.tvHome = tvHome;
    this.tvLookRf = tvLookRf;
    this.tvMeter = tvMeter;
    this.tvOtherContent = tvOtherContent;
    this.tvSNNote = tvSNNote;
    this.tvSNTitle = tvSNTitle;
    this.tvSnvalue = tvSnvalue;
    this.tvStatus = tvStatus;
    this.tvTypeNote = tvTypeNote;
    this.tvTypeTitle = tvTypeTitle;
    this.vContainer = vContainer;
    this.vHolder = vHolder;
    this.vHolder2 = vHolder2;
  }

  /**
   * Returns the same view object that bind received, so listeners, tags or layout params set on it
   * act on the inflated row.
   */
  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to generate LayoutParams from, so the root's layout_
   * attributes in the XML produce none until the caller adds the view somewhere.
   */
  @NonNull
  public static ItemDataLogSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataLogSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams matching the
    // parent's type without adding the view; adding happens below only when requested, which suits
    // hosts that add item views themselves.
    View root = inflater.inflate(R.layout.item_data_log_swipe, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields. The root is cast to EasySwipeMenuLayout only after
   * every lookup succeeds, so a wrong root type surfaces as a ClassCastException, not as the
   * missing-id message.
   */
  @NonNull
  public static ItemDataLogSwipeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return; id still holds the
    // value tried last. For example, if content and ll_meter are found but ll_setting is not, the
    // break leaves id equal to R.id.ll_setting, and the later lookups never run.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and yields null when nothing there has the id.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_list;
      TextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_look_rf;
      TextView tvLookRf = ViewBindings.findChildViewById(rootView, id);
      if (tvLookRf == null) {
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

      // Reached only when every lookup returned non-null; the constructor receives the views in
      // the same order as its parameters.
      return new ItemDataLogSwipeBinding((EasySwipeMenuLayout) rootView, content, llMeter,
          llSetting, right, tvAlias, tvConfig, tvDelete, tvDeviceList, tvDeviceType, tvEdit,
          tvHome, tvLookRf, tvMeter, tvOtherContent, tvSNNote, tvSNTitle, tvSnvalue, tvStatus,
          tvTypeNote, tvTypeTitle, vContainer, vHolder, vHolder2);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.welbedex.shinephone:id/tv_delete". It throws Resources.NotFoundException if id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw integer, goes into the message, so it says which layout entry
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
