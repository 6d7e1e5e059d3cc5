/*
 * Binds the activity_connect_aura_5000_step_1 layout, whose root LinearLayout holds one required
 * TextView, tv_next. inflate creates the layout unattached, optionally adds it to parent, and
 * passes it to bind, which throws a NullPointerException when tv_next is absent.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConnectAura5000Step1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private ActivityConnectAura5000Step1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectAura5000Step1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectAura5000Step1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the addView below, so parent here only influences the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_connect_aura_5000_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectAura5000Step1Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, R.id.tv_next is the only id that can reach the exception below.
    missingId: {
      TextView tvNext;
      id = R.id.tv_next;
      tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast only after tv_next is found, so a non-LinearLayout root yields
      // ClassCastException rather than the missing-view message.
      return new ActivityConnectAura5000Step1Binding((LinearLayout) rootView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
