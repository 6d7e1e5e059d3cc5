/*
 * Binds the layout's views of an OldInvConfigType6Activity into its fields and sends taps on the
 * setting button to its onViewClicked. The constructor looks up six title, input and content rows,
 * the header, the right-hand text and the button by id under one root view. unbind reverses all of
 * it: it clears every field and detaches the click listener. It can run only once per binding.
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

public class OldInvConfigType6Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private OldInvConfigType6Activity target;

  /**
   * The setting button, kept so unbind can remove the click listener attached to it.
   */
  private View view2131296596;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public OldInvConfigType6Activity_ViewBinding(OldInvConfigType6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist under source with a matching view type, or the findRequired lookups
   * throw and binding stops partway.
   */
  public OldInvConfigType6Activity_ViewBinding(final OldInvConfigType6Activity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    target.mEtContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'mEtContent1'", EditText.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
    target.mEtContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'mEtContent2'", EditText.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'mTvContent2'", TextView.class);
    // The button is fetched once as a plain View so the same reference serves the typed field, the
    // stored listener holder and the click wiring.
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    view2131296596 = view;
    // Taps arriving in quick succession are collapsed by the debouncing listener, so onViewClicked
    // is not re-entered by a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'mTvTitle3'", TextView.class);
    target.mEtContent3 = Utils.findRequiredViewAsType(source, R.id.etContent3, "field 'mEtContent3'", EditText.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'mTvContent3'", TextView.class);
    target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'mTvTitle4'", TextView.class);
    target.mEtContent4 = Utils.findRequiredViewAsType(source, R.id.etContent4, "field 'mEtContent4'", EditText.class);
    target.mTvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'mTvContent4'", TextView.class);
    target.mTvTitle5 = Utils.findRequiredViewAsType(source, R.id.tvTitle5, "field 'mTvTitle5'", TextView.class);
    target.mEtContent5 = Utils.findRequiredViewAsType(source, R.id.etContent5, "field 'mEtContent5'", EditText.class);
    target.mTvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'mTvContent5'", TextView.class);
    target.mTvTitle6 = Utils.findRequiredViewAsType(source, R.id.tvTitle6, "field 'mTvTitle6'", TextView.class);
    target.mEtContent6 = Utils.findRequiredViewAsType(source, R.id.etContent6, "field 'mEtContent6'", EditText.class);
    target.mTvContent6 = Utils.findRequiredViewAsType(source, R.id.tvContent6, "field 'mTvContent6'", TextView.class);
    // tvRight must be an AutoFitTextView in the layout, not just any TextView, or the typed lookup
    // fails.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    OldInvConfigType6Activity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mEtContent1 = null;
    target.mTvContent1 = null;
    target.mTvTitle2 = null;
    target.mEtContent2 = null;
    target.mTvContent2 = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvTitle3 = null;
    target.mEtContent3 = null;
    target.mTvContent3 = null;
    target.mTvTitle4 = null;
    target.mEtContent4 = null;
    target.mTvContent4 = null;
    target.mTvTitle5 = null;
    target.mEtContent5 = null;
    target.mTvContent5 = null;
    target.mTvTitle6 = null;
    target.mEtContent6 = null;
    target.mTvContent6 = null;
    target.mTvRight = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer reaches it after unbinding.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
