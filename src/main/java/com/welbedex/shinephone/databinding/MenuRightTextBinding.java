/*
 * Wraps the menu_right_text layout, whose root is a single TextView. bind exposes that same view
 * as both getRoot and tvRightText, so there is no child to look up.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class MenuRightTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRightText;

  private MenuRightTextBinding(@NonNull TextView rootView, @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the TextView itself is returned, and addView attaches it only on
    // request. A null parent then fails.
    View root = inflater.inflate(R.layout.menu_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRightTextBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a fixed message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field aliases the root; a root that is not a TextView fails at this cast.
    TextView tvRightText = (TextView) rootView;

    return new MenuRightTextBinding((TextView) rootView, tvRightText);
  }
}
