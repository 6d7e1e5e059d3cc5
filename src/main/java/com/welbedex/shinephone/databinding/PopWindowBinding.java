/*
 * Binds the pop_window layout to typed fields so callers reach its six AutoFitTextView children
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind, and bind can also take a root inflated elsewhere. bind finds each child by id and passes
 * them, with the root, to the private constructor, which only stores them.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public final class PopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView bt1;

  @NonNull
  public final AutoFitTextView bt2;

  @NonNull
  public final AutoFitTextView bt4;

  @NonNull
  public final AutoFitTextView btAddDevice;

  @NonNull
  public final AutoFitTextView btShare;

  @NonNull
  public final AutoFitTextView tvMultiMonitor;

  private PopWindowBinding(@NonNull LinearLayout rootView, @NonNull AutoFitTextView bt1,
      @NonNull AutoFitTextView bt2, @NonNull AutoFitTextView bt4,
      @NonNull AutoFitTextView btAddDevice, @NonNull AutoFitTextView btShare,
      @NonNull AutoFitTextView tvMultiMonitor) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt4 = bt4;
    this.btAddDevice = btAddDevice;
    this.btShare = btShare;
    this.tvMultiMonitor = tvMultiMonitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached and its layout attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is left to the next
    // step, so bind always gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.pop_window, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bt1;
      AutoFitTextView bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      AutoFitTextView bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt4;
      AutoFitTextView bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt_add_device;
      AutoFitTextView btAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btAddDevice == null) {
        break missingId;
      }

      id = R.id.btShare;
      AutoFitTextView btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.tv_multi_monitor;
      AutoFitTextView tvMultiMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiMonitor == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all six lookups have succeeded.
      return new PopWindowBinding((LinearLayout) rootView, bt1, bt2, bt4, btAddDevice, btShare,
          tvMultiMonitor);
    }
    // This line is reached only by a break, so id names the failed lookup. With bt1 and bt2 found
    // but bt4 absent, id is R.id.bt4 and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
