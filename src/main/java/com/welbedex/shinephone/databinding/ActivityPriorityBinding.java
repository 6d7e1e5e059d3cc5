/*
 * Binds the activity_priority layout to typed fields: an OK button, two RecyclerViews and two
 * TextViews under a LinearLayout root. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up every required child by id and calls the private constructor only once
 * all are found, so a returned binding never holds a null field. Callers that already have an
 * inflated root can call bind directly.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityPriorityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to the
   * concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvListL1;

  @NonNull
  public final RecyclerView rvOtherPriority;

  @NonNull
  public final TextView tvLongClick;

  @NonNull
  public final TextView tvPriority1;

  private ActivityPriorityBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RecyclerView rvListL1, @NonNull RecyclerView rvOtherPriority,
      @NonNull TextView tvLongClick, @NonNull TextView tvPriority1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvListL1 = rvListL1;
    this.rvOtherPriority = rvOtherPriority;
    this.tvLongClick = tvLongClick;
    this.tvPriority1 = tvPriority1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand, so bind
    // always receives this layout's own root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.activity_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriorityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by the first absent id in this
    // order, e.g. "com.welbedex.shinephone:id/btn_ok".
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below with id still holding the absent view's id.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_list_l1;
      RecyclerView rvListL1 = ViewBindings.findChildViewById(rootView, id);
      if (rvListL1 == null) {
        break missingId;
      }

      id = R.id.rv_other_priority;
      RecyclerView rvOtherPriority = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPriority == null) {
        break missingId;
      }

      id = R.id.tv_long_click;
      TextView tvLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClick == null) {
        break missingId;
      }

      id = R.id.tv_priority1;
      TextView tvPriority1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type would raise
      // ClassCastException here.
      return new ActivityPriorityBinding((LinearLayout) rootView, btnOk, rvListL1, rvOtherPriority,
          tvLongClick, tvPriority1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
