/*
 * Binds SmartTimingActivity's layout views to its fields and sends taps on five of them (ivLeft,
 * tvRight, clTime, clRepeat, clTimeEnd) to its single onViewClicked method. The constructor does
 * every lookup at once, so the layout must already be in place; a missing id or a view of the
 * wrong type makes the required-view helpers throw rather than leave a field null. The five
 * clickable views are also kept in private fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

public class SmartTimingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private SmartTimingActivity target;

  private View view7f0906cb;

  private View view7f091507;

  private View view7f090226;

  private View view7f09021c;

  private View view7f090227;

  /**
   * Searches from the window's decor view, so setContentView must have run before this
   * constructor.
   */
  public SmartTimingActivity_ViewBinding(SmartTimingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartTimingActivity_ViewBinding(final SmartTimingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // The description string is used only in the exception thrown when the id is absent. The same
    // view fills ivLeft and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can remove this listener, because unbind nulls target.ivLeft before it
    // reaches the listeners.
    view7f0906cb = view;
    // All five listeners forward to the one onViewClicked, which has to tell the sources apart by
    // the clicked view's id. The debouncing base class ignores a tap that comes too soon after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f091507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast, so unbind only has to null their
    // fields.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.clTime, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.clRepeat, "field 'clRepeat' and method 'onViewClicked'");
    target.clRepeat = Utils.castView(view, R.id.clRepeat, "field 'clRepeat'", ConstraintLayout.class);
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeValueEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeValueEnd, "field 'tvTimeValueEnd'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.clTimeEnd, "field 'clTimeEnd' and method 'onViewClicked'");
    target.clTimeEnd = Utils.castView(view, R.id.clTimeEnd, "field 'clTimeEnd'", ConstraintLayout.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and clearing it first makes a second call fail with IllegalStateException
    // instead of clearing fields on an activity already released.
    SmartTimingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.clTime = null;
    target.tvRepeat = null;
    target.tvRepeatValue = null;
    target.clRepeat = null;
    target.tvTimeEnd = null;
    target.tvTimeValueEnd = null;
    target.clTimeEnd = null;
    target.content = null;

    // Listeners are cleared through the stored references because the matching activity fields
    // were already set to null above.
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
    view7f091507.setOnClickListener(null);
    view7f091507 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
  }
}
