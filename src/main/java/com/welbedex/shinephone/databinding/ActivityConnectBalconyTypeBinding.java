/*
 * Binds the activity_connect_balcony_type layout, a LinearLayout root holding one RecyclerView.
 * inflate creates the layout unattached, optionally adds it to parent, and calls bind, which
 * throws a NullPointerException when rv_content is absent.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConnectBalconyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id rv_content; bind does not set an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  private ActivityConnectBalconyTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBalconyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBalconyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.activity_connect_balcony_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBalconyTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rvContent;
      // The only lookup, so R.id.rv_content is the only id the exception below can name.
      id = R.id.rv_content;
      rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new ActivityConnectBalconyTypeBinding((LinearLayout) rootView, rvContent);
    }
    // Reached only by the break, with id still equal to R.id.rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
