/*
 * Fills SelectPlantListActivity's view fields by looking up each id under one root view, and
 * unbind() nulls them again. No click listeners are wired, so there are no extra views to keep. A
 * second unbind() call throws.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;

/**
 * Binds SelectPlantListActivity's views and click handlers, and releases them in unbind().
 */
public class SelectPlantListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is caught.
   */
  private SelectPlantListActivity target;

  @UiThread
  public SelectPlantListActivity_ViewBinding(SelectPlantListActivity target) {
    // Looks up the views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlantListActivity_ViewBinding(final SelectPlantListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing or has another class. Some ids differ from
    // the field names, for example tv_title for tvTitle.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.vTitleBaground = Utils.findRequiredViewAsType(source, R.id.v_title_baground, "field 'vTitleBaground'", ImageView.class);
    target.rvPlant = Utils.findRequiredViewAsType(source, R.id.rvPlant, "field 'rvPlant'", RecyclerView.class);
    // Stored as a plain View, so any view class under this id is accepted.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlantListActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released along with the activity's layout.
    target.rootView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.headerView = null;
    target.vTitleBaground = null;
    target.rvPlant = null;
    target.statusBarView = null;
  }
}
