/*
 * Binds fragment_device_data, whose SwipeRefreshLayout root holds a NestedScrollView and an
 * included content layout. bind finds the included view and hands it to
 * LayoutDeviceDataContentBinding.bind, so callers reach its children through deviceDataContent
 * rather than through this class. The root is exposed both by getRoot and as swipeRefresh.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentDeviceDataBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutDeviceDataContentBinding deviceDataContent;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDeviceDataBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutDeviceDataContentBinding deviceDataContent, @NonNull NestedScrollView nsv,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.deviceDataContent = deviceDataContent;
    this.nsv = nsv;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.device_data_content;
      // Looked up as a plain View, because the nested binding's bind takes a View.
      View deviceDataContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceDataContent == null) {
        break missingId;
      }
      // The nested bind runs before nsv is looked up, so anything it throws surfaces ahead of a
      // missing nsv.
      LayoutDeviceDataContentBinding binding_deviceDataContent = LayoutDeviceDataContentBinding.bind(deviceDataContent);

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast instead of searched for; swipeRefresh
      // and rootView are the same object.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentDeviceDataBinding((SwipeRefreshLayout) rootView, binding_deviceDataContent,
          nsv, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
