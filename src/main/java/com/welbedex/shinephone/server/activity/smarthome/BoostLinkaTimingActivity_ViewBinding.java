/*
 * Looks up the views of the GroBoost linkage timing screen and assigns them to the activity's
 * fields. It wires taps on the back icon, the right header text, the time row and the repeat row
 * to the activity's onViewClicked. The binding keeps those four views so unbind() can strip their
 * listeners; unbind() works once and throws on a second call.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds BoostLinkaTimingActivity's views and click handlers, and releases them in unbind().
 */
public class BoostLinkaTimingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value marks the binding as
   * already released.
   */
  private BoostLinkaTimingActivity target;

  private View view_ivLeft;

  private View view_tvRight;

  private View view_clTime;

  private View view_clRepeat;

  /**
   * Roots the lookups at the decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public BoostLinkaTimingActivity_ViewBinding(BoostLinkaTimingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostLinkaTimingActivity_ViewBinding(final BoostLinkaTimingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException here, naming the field,
    // rather than failing later when the view is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", AppCompatTextView.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked must tell the four sources apart by
        // it.
        target.onViewClicked(p0);
      }
    });
    // tvRight is both stored in a field and made clickable, so its description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view_tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clTime and clRepeat get listeners but no activity field; only the binding's own reference
    // reaches them.
    view = Utils.findRequiredView(source, R.id.clTime, "method 'onViewClicked'");
    view_clTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRepeat, "method 'onViewClicked'");
    view_clRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostLinkaTimingActivity target = this.target;
    // A second unbind() finds target null and throws, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.tvTimeValue = null;
    target.tvRepeatValue = null;
    target.tvTime = null;

    // Clearing the listener detaches the anonymous listener that holds target, so the views stop
    // referencing the activity.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;

    view_clTime.setOnClickListener(null);
    view_clTime = null;

    view_clRepeat.setOnClickListener(null);
    view_clRepeat = null;
  }
}
