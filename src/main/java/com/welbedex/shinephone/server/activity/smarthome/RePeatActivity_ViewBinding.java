/*
 * Fills RePeatActivity's view fields by looking up each id under one root view. It gives ivLeft
 * and tvRight click listeners that both call the activity's onViewClicked with the tapped view.
 * The binding has to be created after the activity's layout is set, and unbind() is meant to be
 * called exactly once. unbind() nulls the fields and removes both listeners, so the views no
 * longer hold the activity.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SelectorItemGroup;

/**
 * Binds RePeatActivity's views and click handlers, and releases them in unbind().
 */
public class RePeatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private RePeatActivity target;

  /**
   * The views that carry listeners are kept only so that unbind() can remove those listeners.
   */
  private View view_ivLeft;

  private View view_tvRight;

  @UiThread
  public RePeatActivity_ViewBinding(RePeatActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePeatActivity_ViewBinding(final RePeatActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view has another class. The quoted
    // text names the field in that message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.sigOnetime = Utils.findRequiredViewAsType(source, R.id.sigOnetime, "field 'sigOnetime'", SelectorItemGroup.class);
    target.sigEveryday = Utils.findRequiredViewAsType(source, R.id.sigEveryday, "field 'sigEveryday'", SelectorItemGroup.class);
    target.sigMon = Utils.findRequiredViewAsType(source, R.id.sigMon, "field 'sigMon'", SelectorItemGroup.class);
    target.sigTue = Utils.findRequiredViewAsType(source, R.id.sigTue, "field 'sigTue'", SelectorItemGroup.class);
    target.sigWed = Utils.findRequiredViewAsType(source, R.id.sigWed, "field 'sigWed'", SelectorItemGroup.class);
    target.sigThu = Utils.findRequiredViewAsType(source, R.id.sigThu, "field 'sigThu'", SelectorItemGroup.class);
    target.sigFri = Utils.findRequiredViewAsType(source, R.id.sigFri, "field 'sigFri'", SelectorItemGroup.class);
    target.sigSat = Utils.findRequiredViewAsType(source, R.id.sigSat, "field 'sigSat'", SelectorItemGroup.class);
    target.sigSun = Utils.findRequiredViewAsType(source, R.id.sigSun, "field 'sigSun'", SelectorItemGroup.class);
    // ivLeft is both stored and clickable, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view_tvRight = view;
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
    RePeatActivity target = this.target;
    // A second unbind() call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvText = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.sigOnetime = null;
    target.sigEveryday = null;
    target.sigMon = null;
    target.sigTue = null;
    target.sigWed = null;
    target.sigThu = null;
    target.sigFri = null;
    target.sigSat = null;
    target.sigSun = null;

    // The listener refers to target, so it is removed before the view reference is dropped.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;
  }
}
