/*
 * Looks up each of BoostLoadListActivity's five required views by id under a root view and stores
 * it in the activity's field, then nulls those fields again in unbind(). The one-argument
 * constructor uses the activity window's decor view as that root, so it must run after the
 * activity's content view is set.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds BoostLoadListActivity's views and click handlers, and releases them in unbind().
 */
public class BoostLoadListActivity_ViewBinding implements Unbinder {
  private BoostLoadListActivity target;

  @UiThread
  public BoostLoadListActivity_ViewBinding(BoostLoadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostLoadListActivity_ViewBinding(final BoostLoadListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so layout changes must keep these ids and types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvBoostLoad = Utils.findRequiredViewAsType(source, R.id.rv_boost_load, "field 'rvBoostLoad'", RecyclerView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostLoadListActivity target = this.target;
    // A second unbind() throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rvBoostLoad = null;
    target.statusBarView = null;
  }
}
