/*
 * Holds typed references to the plant list layout's views: a next button, an included toolbar
 * header, a RecyclerView and two text views under a RelativeLayout root. inflate loads the layout
 * and passes its root to bind. bind checks each child by ID in order and either builds the holder
 * or throws for the first absent ID. The root is stored twice: privately for getRoot, and publicly
 * as rootView.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityDebugModelPlantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ToobarTitleBinding headerView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPlant;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityDebugModelPlantBinding(@NonNull RelativeLayout rootView_, @NonNull Button btnNext,
      @NonNull ToobarTitleBinding headerView, @NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPlant, @NonNull TextView tvSubContent,
      @NonNull TextView tvSubTitle) {
    this.rootView_ = rootView_;
    this.btnNext = btnNext;
    this.headerView = headerView;
    this.rootView = rootView;
    this.rvPlant = rvPlant;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDebugModelPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugModelPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The addView below does the attaching, and throws
    // if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.activity_debug_model_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugModelPlantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The included header is wrapped in its own binding. Its bind can throw for that layout's
      // own missing children before rv_plant is checked.
      ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

      // The root is cast rather than looked up, so rootView and rootView_ end up as the same
      // object. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.rv_plant;
      RecyclerView rvPlant = ViewBindings.findChildViewById(rootView, id);
      if (rvPlant == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ActivityDebugModelPlantBinding((RelativeLayout) rootView, btnNext,
          binding_headerView, rootView1, rvPlant, tvSubContent, tvSubTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
