/*
 * Uses Butterknife to bind the views of a TLXModeSetActivity layout into fields of that activity,
 * and to route clicks on the setting button to its onViewClicked method. The constructor looks up
 * every view, casts it to its expected type, stores it in the activity and attaches one debounced
 * click listener. unbind reverses this by nulling the same fields and detaching the listener, and
 * it may run only once per binding.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class TLXModeSetActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: unbind reads it, throws if it is already null, and then clears
   * it.
   */
  private TLXModeSetActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button after the activity's own
   * field has been cleared.
   */
  private View btnSettingView;

  public TLXModeSetActivity_ViewBinding(TLXModeSetActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    // Otherwise each required lookup throws instead of returning null.
    this(target, target.getWindow().getDecorView());
  }

  public TLXModeSetActivity_ViewBinding(final TLXModeSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    // The button is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the listener. The description names both so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    btnSettingView = view;
    // Debouncing ignores a repeat click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    target.mEt4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'mEt4'", EditText.class);
    target.mEt5 = Utils.findRequiredViewAsType(source, R.id.et5, "field 'mEt5'", EditText.class);
    target.mEt6 = Utils.findRequiredViewAsType(source, R.id.et6, "field 'mEt6'", EditText.class);
    target.mEt7 = Utils.findRequiredViewAsType(source, R.id.et7, "field 'mEt7'", EditText.class);
    target.mEt8 = Utils.findRequiredViewAsType(source, R.id.et8, "field 'mEt8'", EditText.class);
    // Both the older and newer mode-type groups are required here. Each id must exist in the
    // layout even if only one group is shown at a time.
    target.mLlModeTypeOld2 = Utils.findRequiredViewAsType(source, R.id.llModeTypeOld2, "field 'mLlModeTypeOld2'", LinearLayout.class);
    target.mEt1New4 = Utils.findRequiredViewAsType(source, R.id.et1New4, "field 'mEt1New4'", EditText.class);
    target.mEt2New4 = Utils.findRequiredViewAsType(source, R.id.et2New4, "field 'mEt2New4'", EditText.class);
    target.mEt3New4 = Utils.findRequiredViewAsType(source, R.id.et3New4, "field 'mEt3New4'", EditText.class);
    target.mEt4New4 = Utils.findRequiredViewAsType(source, R.id.et4New4, "field 'mEt4New4'", EditText.class);
    target.mEt5New4 = Utils.findRequiredViewAsType(source, R.id.et5New4, "field 'mEt5New4'", EditText.class);
    target.mEt6New4 = Utils.findRequiredViewAsType(source, R.id.et6New4, "field 'mEt6New4'", EditText.class);
    target.mEt7New4 = Utils.findRequiredViewAsType(source, R.id.et7New4, "field 'mEt7New4'", EditText.class);
    target.mLlModeTypeNew4 = Utils.findRequiredViewAsType(source, R.id.llModeTypeNew4, "field 'mLlModeTypeNew4'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    TLXModeSetActivity target = this.target;
    // A second call to unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent1 = null;
    target.mBtnSetting = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mEt3 = null;
    target.mEt4 = null;
    target.mEt5 = null;
    target.mEt6 = null;
    target.mEt7 = null;
    target.mEt8 = null;
    target.mLlModeTypeOld2 = null;
    target.mEt1New4 = null;
    target.mEt2New4 = null;
    target.mEt3New4 = null;
    target.mEt4New4 = null;
    target.mEt5New4 = null;
    target.mEt6New4 = null;
    target.mEt7New4 = null;
    target.mLlModeTypeNew4 = null;
    target.headerView = null;
    target.mTvRight = null;

    // Removing the anonymous listener drops its captured reference to the activity, so the button
    // no longer keeps that activity reachable.
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
