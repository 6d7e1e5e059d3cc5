/*
 * Binds the activity_already_latest_version layout, a LinearLayout with three TextViews, to typed
 * fields. inflate builds the tree and passes its root to bind, which resolves the views in order
 * and throws a NullPointerException naming the first absent id. Because the constructor is
 * private, a binding exists only when all three views were found.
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

public final class ActivityAlreadyLatestVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentVersionText;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvServerVersion;

  private ActivityAlreadyLatestVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCurrentVersionText, @NonNull TextView tvFinish,
      @NonNull TextView tvServerVersion) {
    this.rootView = rootView;
    this.tvCurrentVersionText = tvCurrentVersionText;
    this.tvFinish = tvFinish;
    this.tvServerVersion = tvServerVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyLatestVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyLatestVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added here only if asked, with parent supplying layout
    // parameters. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_already_latest_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyLatestVersionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed check jump straight to the error path, bypassing the
    // constructor.
    missingId: {
      id = R.id.tv_current_version_text;
      TextView tvCurrentVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_server_version;
      TextView tvServerVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvServerVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAlreadyLatestVersionBinding((LinearLayout) rootView, tvCurrentVersionText,
          tvFinish, tvServerVersion);
    }
    // Example: with tv_current_version_text and tv_finish present but tv_server_version absent,
    // the message ends in :id/tv_server_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
