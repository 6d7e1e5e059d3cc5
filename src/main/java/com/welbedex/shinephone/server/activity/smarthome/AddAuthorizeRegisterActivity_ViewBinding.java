/*
 * Binds AddAuthorizeRegisterActivity's views into its fields and wires the finish button to
 * toRegister. unbind then nulls every bound field and detaches the listener, and it may run only
 * once per binding.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds AddAuthorizeRegisterActivity's views and click handlers, and releases them in unbind().
 */
public class AddAuthorizeRegisterActivity_ViewBinding implements Unbinder {
  private AddAuthorizeRegisterActivity target;

  /**
   * The button is kept here only so unbind can remove its listener.
   */
  private View view_btFinish;

  @UiThread
  public AddAuthorizeRegisterActivity_ViewBinding(AddAuthorizeRegisterActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthorizeRegisterActivity_ViewBinding(final AddAuthorizeRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing view or wrong type makes binding fail here rather than
    // leaving a null field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInstanller = Utils.findRequiredViewAsType(source, R.id.et_installer, "field 'etInstanller'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etConfirm'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox'", CheckBox.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'terms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btFinish, "method 'toRegister'");
    view_btFinish = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive in quick succession, so
    // a double tap calls toRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAuthorizeRegisterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the state counts as unbound even if a later line
    // throws.
    this.target = null;

    target.headerView = null;
    target.tvTitle = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etEmail = null;
    target.etPostCode = null;
    target.etPhone = null;
    target.etInstanller = null;
    target.etConfirm = null;
    target.checkBox = null;
    target.terms = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view_btFinish.setOnClickListener(null);
    view_btFinish = null;
  }
}
