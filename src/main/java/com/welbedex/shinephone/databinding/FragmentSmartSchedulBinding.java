/*
 * Binds fragment_smart_schedul, whose LinearLayout root holds a RecyclerView, a TextView and a
 * LinearLayout, into one object of typed fields. The inflate overloads inflate the layout and call
 * bind, which resolves the three children in order and throws a NullPointerException naming the
 * first id it cannot find.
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
 * Binding for fragment_smart_schedul.
 */
public final class FragmentSmartSchedulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout llAddPlan;

  private FragmentSmartSchedulBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlList, @NonNull TextView tvEmpty, @NonNull LinearLayout llAddPlan) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.tvEmpty = tvEmpty;
    this.llAddPlan = llAddPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSchedulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSchedulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout params for the root. The addView below attaches it
    // only on request, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_schedul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSchedulBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the shared throw with id still set to that lookup's id. For
    // example, rl_list found and tv_empty missing gives a message naming tv_empty, and ll_add_plan
    // is not searched.
    missingId: {
      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      id = R.id.ll_add_plan;
      LinearLayout llAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlan == null) {
        break missingId;
      }
      return new FragmentSmartSchedulBinding((LinearLayout) rootView, rlList, tvEmpty, llAddPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
