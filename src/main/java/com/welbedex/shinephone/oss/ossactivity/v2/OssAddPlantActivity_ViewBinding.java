/*
 * Binds the add-plant layout into OssAddPlantActivity's fields and routes power_r2, power_r3,
 * power_r4, btnOk and power_r5 to the activity's onViewClicked. Each lookup runs under a root view
 * and throws if a required id is absent or has the wrong class. The clicked views are also kept
 * here, so unbind can detach their listeners after nulling the activity's fields. power_r5 has no
 * field on the activity and is reached only through this binding. unbind may run once; a second
 * call throws.
 */
package com.welbedex.shinephone.oss.ossactivity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssAddPlantActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; nulled by unbind to mark the binding as cleared.
   */
  private OssAddPlantActivity target;

  /**
   * These five fields keep the views that got click listeners; power_r5's is the only reference to
   * that view anywhere in this binding.
   */
  private View powerR2View;

  private View powerR3View;

  private View powerR4View;

  private View btnOkView;

  private View powerR5View;

  public OssAddPlantActivity_ViewBinding(OssAddPlantActivity target) {
    // The decor view is the lookup root, so the content view must already be set; ButterKnife.bind
    // in onCreate runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OssAddPlantActivity_ViewBinding(final OssAddPlantActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the field in the error thrown on a missing or mistyped
    // view.
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mPowerR1 = Utils.findRequiredViewAsType(source, R.id.power_r1, "field 'mPowerR1'", RelativeLayout.class);
    target.mTextView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'mTextView14'", AutoFitTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.power_r2, "field 'mPowerR2' and method 'onViewClicked'");
    target.mPowerR2 = Utils.castView(view, R.id.power_r2, "field 'mPowerR2'", RelativeLayout.class);
    powerR2View = view;
    // Every clickable row shares onViewClicked, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mTvPlantType = Utils.findRequiredViewAsType(source, R.id.tvPlantType, "field 'mTvPlantType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.power_r3, "field 'mPowerR3' and method 'onViewClicked'");
    target.mPowerR3 = Utils.castView(view, R.id.power_r3, "field 'mPowerR3'", RelativeLayout.class);
    powerR3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.power_r4, "field 'mPowerR4' and method 'onViewClicked'");
    target.mPowerR4 = Utils.castView(view, R.id.power_r4, "field 'mPowerR4'", RelativeLayout.class);
    powerR4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btnOk, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headerView is bound as a plain View with no cast, since the field is typed View.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // The description names only the method, since this view fills no activity field.
    view = Utils.findRequiredView(source, R.id.power_r5, "method 'onViewClicked'");
    powerR5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OssAddPlantActivity target = this.target;
    // A second unbind throws here rather than failing on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt1 = null;
    target.mPowerR1 = null;
    target.mTextView14 = null;
    target.mTv2 = null;
    target.mPowerR2 = null;
    target.mTv3 = null;
    target.mTvPlantType = null;
    target.mPowerR3 = null;
    target.mTv4 = null;
    target.mPowerR4 = null;
    target.mBtnOk = null;
    target.headerView = null;

    // Listeners are removed through the kept references, because the activity fields they mirror
    // were nulled just above.
    powerR2View.setOnClickListener(null);
    powerR2View = null;
    powerR3View.setOnClickListener(null);
    powerR3View = null;
    powerR4View.setOnClickListener(null);
    powerR4View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    powerR5View.setOnClickListener(null);
    powerR5View = null;
  }
}
