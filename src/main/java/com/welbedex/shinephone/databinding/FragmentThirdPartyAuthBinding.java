/*
 * Binds the fragment_third_party_auth layout, a LinearLayout root with five required children: two
 * TextViews, an ImageView, a nested LinearLayout and a RecyclerView. The inflate overloads load
 * the layout and pass its root to bind. bind resolves the ids in a fixed order and either returns
 * a binding with every field set or throws, naming the first id it could not find. The binding
 * only holds references, and nothing here gives the RecyclerView an adapter or layout manager.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentThirdPartyAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_get_auth_code must be a TextView or a subclass such
   * as Button. Any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView btnGetAuthCode;

  @NonNull
  public final ImageView ivToggleIcon;

  @NonNull
  public final LinearLayout layoutExpandToggle;

  @NonNull
  public final RecyclerView rvInverterList;

  @NonNull
  public final TextView tvToggleText;

  /**
   * The two TextView parameters, btnGetAuthCode and tvToggleText, sit at opposite ends of the
   * list. bind's argument list must keep the same order, or the two would swap without a compile
   * error.
   */
  private FragmentThirdPartyAuthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetAuthCode, @NonNull ImageView ivToggleIcon,
      @NonNull LinearLayout layoutExpandToggle, @NonNull RecyclerView rvInverterList,
      @NonNull TextView tvToggleText) {
    this.rootView = rootView;
    this.btnGetAuthCode = btnGetAuthCode;
    this.ivToggleIcon = ivToggleIcon;
    this.layoutExpandToggle = layoutExpandToggle;
    this.rvInverterList = rvInverterList;
    this.tvToggleText = tvToggleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the LinearLayout root. A null parent with
    // attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.fragment_third_party_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_get_auth_code;
      TextView btnGetAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAuthCode == null) {
        break missingId;
      }

      id = R.id.iv_toggle_icon;
      ImageView ivToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleIcon == null) {
        break missingId;
      }

      id = R.id.layout_expand_toggle;
      LinearLayout layoutExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandToggle == null) {
        break missingId;
      }

      id = R.id.rv_inverter_list;
      RecyclerView rvInverterList = ViewBindings.findChildViewById(rootView, id);
      if (rvInverterList == null) {
        break missingId;
      }

      id = R.id.tv_toggle_text;
      TextView tvToggleText = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleText == null) {
        break missingId;
      }

      return new FragmentThirdPartyAuthBinding((LinearLayout) rootView, btnGetAuthCode, ivToggleIcon,
          layoutExpandToggle, rvInverterList, tvToggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
