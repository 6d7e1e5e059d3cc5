/*
 * Holds typed references to the views of the activity_company layout: the root LinearLayout, a
 * nested header binding, a container LinearLayout and a ProgressBar. Callers either inflate the
 * layout through inflate, which ends in bind, or pass an already inflated root straight to bind.
 * bind resolves the three required children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderViewBinding headerView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar progressBar1;

  private ActivityCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderViewBinding headerView, @NonNull LinearLayout llContainer,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llContainer = llContainer;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params here; attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id naming the first view that was not found.
    missingId: {
      View headerView;
      id = R.id.headerView;
      headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Created right after the null check; if headerView is absent this never runs and id still
      // holds R.id.headerView.
      HeaderViewBinding binding_headerView = HeaderViewBinding.bind(headerView);

      LinearLayout llContainer;
      id = R.id.llContainer;
      llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      ProgressBar progressBar1;
      id = R.id.progressBar1;
      progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      return new ActivityCompanyBinding((LinearLayout) rootView, binding_headerView, llContainer,
          progressBar1);
    }
    // Turns the numeric id into its resource name, e.g. package:id/llContainer when headerView was
    // found but llContainer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
