/*
 * Wires a BoostIconActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields, and puts a debounced click listener on the OK button that forwards to
 * onViewClicked. unbind() reverses both steps and can run only once per binding; a second call
 * throws.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds BoostIconActivity's views and click handlers, and releases them in unbind().
 */
public class BoostIconActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). That null is how unbind() recognises a second
   * call.
   */
  private BoostIconActivity target;

  /**
   * Kept so unbind() can detach the listener, since the activity has no field for this button.
   */
  private View view_btn_ok;

  @UiThread
  public BoostIconActivity_ViewBinding(BoostIconActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostIconActivity_ViewBinding(final BoostIconActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids stops binding with an
    // exception instead of leaving the field null.
    target.rlvLoad = Utils.findRequiredViewAsType(source, R.id.rlv_load, "field 'rlvLoad'", RecyclerView.class);
    target.rlvOther = Utils.findRequiredViewAsType(source, R.id.rv_icon_other, "field 'rlvOther'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view_btn_ok = view;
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
    BoostIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its reference to the activity.
    this.target = null;

    target.rlvLoad = null;
    target.rlvOther = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.headerView = null;

    // Removing the listener releases the anonymous class, which captured the activity.
    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;
  }
}
