/*
 * Wraps the toobar_title layout and holds its Toolbar and title TextView, both required. inflate
 * inflates the layout, optionally adds it to a parent and calls bind, which finds the two views by
 * id and throws, naming the missing id, if either is absent.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Binds the toolbar and title of the toobar_title title bar.
 */
public final class ToobarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ToobarTitleBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so a caller without a parent passes null and false;
   * passing true with null throws NullPointerException at addView.
   */
  @NonNull
  public static ToobarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toobar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToobarTitleBinding bind(@NonNull View rootView) {
    // Nested ifs replace the labelled block: on failure id still holds the lookup that failed,
    // R.id.toolbar or R.id.tv_title.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        // The root is cast to LinearLayout, so a layout with a different top element fails with
        // ClassCastException.
        return new ToobarTitleBinding((LinearLayout) rootView, toolbar, tvTitle);
      }
    }
    // Example: if the toolbar exists but tv_title does not, the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
