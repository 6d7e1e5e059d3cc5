/*
 * Maps the views of the activity_oss_user_detical_total_v2 layout to typed fields, so callers need
 * no findViewById calls of their own. Callers either inflate the layout through an inflate method,
 * which hands the new root to bind, or pass an already inflated root to bind directly. bind checks
 * all four required ids before it builds an instance, so the constructor only ever receives views
 * that were found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_oss_user_detical_total_v2: header, detail grid, the jump to the user's server view and the action grid.
 */
public final class ActivityOssUserDeticalTotalV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewTitleBinding headerView;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TextView tvJumpServer;

  @NonNull
  public final RecyclerView rvEdit;

  private ActivityOssUserDeticalTotalV2Binding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding headerView, @NonNull RecyclerView rvDetail, @NonNull TextView tvJumpServer, @NonNull RecyclerView rvEdit) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvDetail = rvDetail;
    this.tvJumpServer = tvJumpServer;
    this.rvEdit = rvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOssUserDeticalTotalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOssUserDeticalTotalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the call returns the new root rather
    // than the parent, while parent still supplies layout parameters; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_oss_user_detical_total_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOssUserDeticalTotalV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id being
    // searched for, so the code after the block can name the missing view; a layout without
    // tvJumpServer leaves id at R.id.tvJumpServer.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleBinding binding_headerView = HeaderViewTitleBinding.bind(headerView);

      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.tvJumpServer;
      TextView tvJumpServer = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpServer == null) {
        break missingId;
      }

      id = R.id.rvEdit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      return new ActivityOssUserDeticalTotalV2Binding((LinearLayout) rootView, binding_headerView, rvDetail, tvJumpServer, rvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
