/*
 * Binds PlantListActivity to its layout. The constructor fills five view fields and the save
 * button, whose clicks pass through a debounced listener to onCLick. unbind() nulls all the
 * fields, removes that listener, and refuses a second call by throwing.
 */
package com.welbedex.shinephone.server.activity.smarthome.mygro;

import android.view.View;
import android.widget.Button;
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
 * Binds PlantListActivity's views and click handlers, and releases them in unbind().
 */
public class PlantListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind() checks this to detect a repeat call.
   */
  private PlantListActivity target;

  /**
   * The same view as target.btnSave, kept here so unbind() can still detach the listener after the
   * activity's field has been nulled.
   */
  private View view_btn_save;

  @UiThread
  public PlantListActivity_ViewBinding(PlantListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantListActivity_ViewBinding(final PlantListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // statusBarView is bound as a plain View, so any view class with that id fits.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
    target.rlvPlant = Utils.findRequiredViewAsType(source, R.id.rlv_plant, "field 'rlvPlant'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // Looked up once as a View for the click listener, then cast to Button for the field. A
    // non-Button at btn_save fails that cast with an exception naming 'btnSave'.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onCLick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantListActivity target = this.target;
    // Stops a second unbind() before it dereferences view_btn_save, which the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.statusBarView = null;
    target.rlvPlant = null;
    target.headerView = null;
    target.btnSave = null;

    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
