/*
 * Holds typed references to the views of the fragment_boost_model layout, so callers read fields
 * instead of searching by id. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up eight required child views in a fixed order. It then either builds the holder or
 * throws, naming the first id it could not find. The constructor is private, so bind is the only
 * way an instance is created.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentBoostModelBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is never looked up by id; it is only cast from the view passed
   * to bind, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivAssociationEnable;

  @NonNull
  public final ImageView ivBoost;

  @NonNull
  public final LinearLayout llAssociation;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final TextView tvAssociationTips;

  @NonNull
  public final AppCompatTextView tvBoostSn;

  @NonNull
  public final TextView tvToset;

  private FragmentBoostModelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivAssociationEnable,
      @NonNull ImageView ivBoost, @NonNull LinearLayout llAssociation, @NonNull RecyclerView rvMode,
      @NonNull TextView tvAssociationTips, @NonNull AppCompatTextView tvBoostSn,
      @NonNull TextView tvToset) {
    this.rootView = rootView;
    this.content = content;
    this.ivAssociationEnable = ivAssociationEnable;
    this.ivBoost = ivBoost;
    this.llAssociation = llAssociation;
    this.rvMode = rvMode;
    this.tvAssociationTips = tvAssociationTips;
    this.tvBoostSn = tvBoostSn;
    this.tvToset = tvToset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoostModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoostModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root, not the parent. The parent, if
    // given, still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_boost_model, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoostModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so leaving the block early leaves id set to the first
    // view not found. For example, if content and iv_association_enable are found but iv_boost is
    // not, the message names iv_boost and the later ids are never tried.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_association_enable;
      ImageView ivAssociationEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivAssociationEnable == null) {
        break missingId;
      }

      id = R.id.iv_boost;
      ImageView ivBoost = ViewBindings.findChildViewById(rootView, id);
      if (ivBoost == null) {
        break missingId;
      }

      id = R.id.ll_association;
      LinearLayout llAssociation = ViewBindings.findChildViewById(rootView, id);
      if (llAssociation == null) {
        break missingId;
      }

      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.tv_association_tips;
      TextView tvAssociationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationTips == null) {
        break missingId;
      }

      id = R.id.tv_boost_sn;
      AppCompatTextView tvBoostSn = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostSn == null) {
        break missingId;
      }

      id = R.id.tv_toset;
      TextView tvToset = ViewBindings.findChildViewById(rootView, id);
      if (tvToset == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new FragmentBoostModelBinding((LinearLayout) rootView, content, ivAssociationEnable,
          ivBoost, llAssociation, rvMode, tvAssociationTips, tvBoostSn, tvToset);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
