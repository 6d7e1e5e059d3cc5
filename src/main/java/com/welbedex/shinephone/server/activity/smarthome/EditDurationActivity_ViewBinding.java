/*
 * Connects an EditDurationActivity's views and click handlers to its layout, and undoes that
 * connection on request. The constructor looks up each required view by id and stores it in the
 * activity's fields. It routes clicks on the delete, start and close rows to the activity's single
 * onClickListener method. It keeps those three clickable views so that unbind can detach their
 * listeners and then clear every field it set.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class EditDurationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private EditDurationActivity target;

  private View view7f09101b;

  private View view7f091037;

  private View view7f091015;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole activity layout.
   */
  public EditDurationActivity_ViewBinding(EditDurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails on a missing id, and the string names the field or method for
   * that error.
   */
  public EditDurationActivity_ViewBinding(final EditDurationActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'tvDuration'", TextView.class);
    // This view is both stored in rlDelete and given a click listener, so it is kept in
    // view7f09101b for unbind.
    view = Utils.findRequiredView(source, R.id.rl_delete_reserva, "field 'rlDelete' and method 'onClickListener'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete_reserva, "field 'rlDelete'", RelativeLayout.class);
    view7f09101b = view;
    // Debouncing listeners pass a click on only after the previous click has been handled. All
    // three rows call the same method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.cbEveryday = Utils.findRequiredViewAsType(source, R.id.cb_everyday, "field 'cbEveryday'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onClickListener'");
    view7f091037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClickListener'");
    view7f091015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDurationActivity target = this.target;
    // A second call would otherwise act on a null target, so it fails at once instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvDuration = null;
    target.rlDelete = null;
    target.cbEveryday = null;

    // The listeners are detached so the kept views no longer refer back to the activity.
    view7f09101b.setOnClickListener(null);
    view7f09101b = null;
    view7f091037.setOnClickListener(null);
    view7f091037 = null;
    view7f091015.setOnClickListener(null);
    view7f091015 = null;
  }
}
