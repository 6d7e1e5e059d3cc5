/*
 * Binds the two AutoFitTextView fields of EnergyDetial3Activity, from the decor view when only the
 * activity is given. The lookup throws if either id is missing from the layout. unbind clears both
 * fields, and a second call throws IllegalStateException. No click listeners are bound here.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class EnergyDetial3Activity_ViewBinding implements Unbinder {
  private EnergyDetial3Activity target;

  public EnergyDetial3Activity_ViewBinding(EnergyDetial3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnergyDetial3Activity_ViewBinding(EnergyDetial3Activity target, View source) {
    this.target = target;

    target.mTvPart2Param1 = Utils.findRequiredViewAsType(source, R.id.tvPart2Param1, "field 'mTvPart2Param1'", AutoFitTextView.class);
    target.mTvPart2Param2 = Utils.findRequiredViewAsType(source, R.id.tvPart2Param2, "field 'mTvPart2Param2'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    EnergyDetial3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPart2Param1 = null;
    target.mTvPart2Param2 = null;
  }
}
