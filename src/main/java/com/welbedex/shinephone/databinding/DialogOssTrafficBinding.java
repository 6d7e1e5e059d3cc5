/*
 * Wraps the LinearLayout root of the dialog_oss_traffic layout together with its two LinearLayout
 * children and its Button, so callers reach them as typed fields instead of looking them up. Both
 * inflate overloads end in bind, which resolves each child by id and either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for dialog_oss_traffic: follow, unfollow and renew the rows chosen.
 */
public final class DialogOssTrafficBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llNoAttention;

  @NonNull
  public final Button btnTraffic;

  private DialogOssTrafficBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAttention, @NonNull LinearLayout llNoAttention, @NonNull Button btnTraffic) {
    this.rootView = rootView;
    this.llAttention = llAttention;
    this.llNoAttention = llNoAttention;
    this.btnTraffic = btnTraffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOssTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOssTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout params. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_oss_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOssTrafficBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block leaves it on the one
    // that was missing. For example, if ll_attention is found but ll_no_attention is not, the
    // message names ll_no_attention and btn_traffic is never searched.
    missingId: {
      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_no_attention;
      LinearLayout llNoAttention = ViewBindings.findChildViewById(rootView, id);
      if (llNoAttention == null) {
        break missingId;
      }

      id = R.id.btn_traffic;
      Button btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      return new DialogOssTrafficBinding((LinearLayout) rootView, llAttention, llNoAttention, btnTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
