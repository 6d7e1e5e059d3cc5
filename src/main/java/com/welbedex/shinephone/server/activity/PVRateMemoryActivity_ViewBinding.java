/*
 * Connects PVRateMemoryActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, casts it into the matching activity field, and routes clicks
 * on the read, parameter, back and finish views through DebouncingOnClickListener to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class PVRateMemoryActivity_ViewBinding implements Unbinder {
  private PVRateMemoryActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View tvRightView;

  private View tvParam1View;

  private View ivLeftView;

  private View btnFinishView;

  public PVRateMemoryActivity_ViewBinding(PVRateMemoryActivity target) {
    // Binds against the activity window's decor view, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PVRateMemoryActivity_ViewBinding(final PVRateMemoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with this description if the id is missing or the view is of
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on a later main-thread pass, so a double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParam1, "field 'mTvParam1' and method 'onViewClicked'");
    target.mTvParam1 = Utils.castView(view, R.id.tvParam1, "field 'mTvParam1'", TextView.class);
    tvParam1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtParam2 = Utils.findRequiredViewAsType(source, R.id.etParam2, "field 'mEtParam2'", EditText.class);
    target.mSwTurn = Utils.findRequiredViewAsType(source, R.id.swTurn, "field 'mSwTurn'", Switch.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    // Back and finish are bound only for clicks, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PVRateMemoryActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvParam1 = null;
    target.mEtParam2 = null;
    target.mSwTurn = null;
    target.mTvTitle2 = null;
    target.tvRange = null;

    // Listeners are cleared as well as fields, because the anonymous listeners capture target and
    // would otherwise keep the activity reachable from its views.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvParam1View.setOnClickListener(null);
    tvParam1View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
