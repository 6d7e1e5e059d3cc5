/*
 * Binds the activity_phone_login layout: a Button, two EditTexts, a LinearLayout, a TextView and a
 * header held as a nested HeaderViewTitleBinding. inflate builds the tree and calls bind on its
 * root. bind checks six ids in order and constructs the instance only when all are present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llCode;

  /**
   * A header binding built from the view found under R.id.title, rather than that view itself.
   */
  @NonNull
  public final HeaderViewTitleBinding title;

  @NonNull
  public final TextView tvGetcode;

  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull LinearLayout llCode,
      @NonNull HeaderViewTitleBinding title, @NonNull TextView tvGetcode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llCode = llCode;
    this.title = title;
    this.tvGetcode = tvGetcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only shapes its LayoutParams, and
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // Requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Order of checks: btnLogin, et_code, et_phone, ll_code, title, tv_getcode. If et_phone is
      // missing, btnLogin and et_code are found first and the message names et_phone.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.title;
      // Only checked for presence here. HeaderViewTitleBinding.bind on the following line gives
      // typed access to its children.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      HeaderViewTitleBinding binding_title = HeaderViewTitleBinding.bind(title);

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      // Every argument passed its null check above. The root passed to bind must be a LinearLayout
      // for this cast.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, btnLogin, etCode, etPhone,
          llCode, binding_title, tvGetcode);
    }
    // Only reached by a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
