/*
 * Connects EditMyScenesActivity to its layout. Six views go into the activity's fields, and clicks
 * on the back button, the clHead row and the save view all go to onViewClicked(View), which has to
 * switch on the view id. unbind() clears those fields and listeners and may be called only once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

/**
 * Binds EditMyScenesActivity's views and click handlers, and releases them in unbind().
 */
public class EditMyScenesActivity_ViewBinding implements Unbinder {
  private EditMyScenesActivity target;

  /**
   * Each clicked view is kept so unbind() can detach its listener; clHead and tvSave have no
   * activity field of their own.
   */
  private View view_ivLeft;

  private View view_clHead;

  private View view_tvSave;

  @UiThread
  public EditMyScenesActivity_ViewBinding(EditMyScenesActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyScenesActivity_ViewBinding(final EditMyScenesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field name, when the id is absent or the view has
    // another type, so layout mismatches fail at bind time instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rvScenes, "field 'rvScenes'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AutoFitTextViewTwo.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // ivLeft is both stored in a field and given a click handler, so it is found once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // Debouncing ignores extra clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clHead, "method 'onViewClicked'");
    view_clHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view_tvSave = view;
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
    EditMyScenesActivity target = this.target;
    // Calling unbind twice throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvScenes = null;
    target.tvName = null;
    target.tvRight = null;
    target.headerView = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_clHead.setOnClickListener(null);
    view_clHead = null;

    view_tvSave.setOnClickListener(null);
    view_tvSave = null;
  }
}
