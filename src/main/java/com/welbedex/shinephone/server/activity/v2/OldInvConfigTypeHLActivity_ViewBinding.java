/*
 * Binds an OldInvConfigTypeHLActivity's single title, input and content row, its header, its
 * right-hand text and its setting button. Taps on the button are routed to onViewClicked. unbind
 * clears those fields and detaches the listener, and it can run only once.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OldInvConfigTypeHLActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a later unbind throw.
   */
  private OldInvConfigTypeHLActivity target;

  /**
   * The setting button, kept so its click listener can be removed on unbind.
   */
  private View view2131296596;

  /**
   * Takes the window's decor view as root, so setContentView must have run first, as the
   * activity's onCreate does before binding.
   */
  public OldInvConfigTypeHLActivity_ViewBinding(OldInvConfigTypeHLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldInvConfigTypeHLActivity_ViewBinding(final OldInvConfigTypeHLActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    target.mEtContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'mEtContent1'", EditText.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    // The lookup fails if btnSetting is missing from the layout, since the button is both a field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    view2131296596 = view;
    // Debounced so a quick double tap does not start two write sequences through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    OldInvConfigTypeHLActivity target = this.target;
    // Guards against a second call after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mEtContent1 = null;
    target.mTvContent1 = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Detaching the listener stops the button from calling back into a finished activity.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
