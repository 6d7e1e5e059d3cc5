/*
 * Fills ScenesDetailActivity's view fields by looking up each id under one root view. It also
 * gives nine views a debounced click listener that forwards to the activity's single
 * onViewClicked, passing the tapped view. Some of those views are clicks only and get no field.
 * The binding has to be created after the layout is set. unbind() nulls every field and removes
 * all nine listeners, and a second call throws.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds ScenesDetailActivity's views and click handlers, and releases them in unbind().
 */
public class ScenesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which lets a repeated call be detected.
   */
  private ScenesDetailActivity target;

  /**
   * This field and the eight after it keep each clickable view so that unbind() can remove its
   * listener, including views that have no field in the activity.
   */
  private View view_ivLeft;

  private View view_clIcon;

  private View view_clName;

  private View view_clTime;

  private View view_ivTimging;

  private View view_tvRight;

  private View view_tvDelete;

  private View view_ivStatus;

  private View view_ivAddDevice;

  @UiThread
  public ScenesDetailActivity_ViewBinding(ScenesDetailActivity target) {
    // The decor view serves as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenesDetailActivity_ViewBinding(final ScenesDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws IllegalStateException, with the quoted text naming
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'tvNameValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tvStatusValue, "field 'tvStatusValue'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tvWeeks, "field 'tvWeeks'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // Views that are both a field and a click target are found once, stored, and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method. The view passed in is the only thing that tells
        // one tap from another.
        target.onViewClicked(p0);
      }
    });
    // clIcon, clName, clTime, tvDelete and ivAddDevice are wired for clicks only, so they are
    // never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.clIcon, "method 'onViewClicked'");
    view_clIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clName, "method 'onViewClicked'");
    view_clName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTime, "method 'onViewClicked'");
    view_clTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id spelling "ivTimging" is the one the layout uses and must match it.
    view = Utils.findRequiredView(source, R.id.ivTimging, "field 'ivTimging' and method 'onViewClicked'");
    target.ivTimging = Utils.castView(view, R.id.ivTimging, "field 'ivTimging'", ImageView.class);
    view_ivTimging = view;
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
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    view_tvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    view_ivStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddDevice, "method 'onViewClicked'");
    view_ivAddDevice = view;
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
    ScenesDetailActivity target = this.target;
    // A second unbind() call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, and views with no field are untouched here.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.tvTime = null;
    target.tvStatusValue = null;
    target.ivTimging = null;
    target.ivStatus = null;
    target.rvDevice = null;
    target.tvWeeks = null;
    target.headerView = null;

    // Each listener holds target, so it is detached before the saved view is dropped.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_clIcon.setOnClickListener(null);
    view_clIcon = null;

    view_clName.setOnClickListener(null);
    view_clName = null;

    view_clTime.setOnClickListener(null);
    view_clTime = null;

    view_ivTimging.setOnClickListener(null);
    view_ivTimging = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;

    view_tvDelete.setOnClickListener(null);
    view_tvDelete = null;

    view_ivStatus.setOnClickListener(null);
    view_ivStatus = null;

    view_ivAddDevice.setOnClickListener(null);
    view_ivAddDevice = null;
  }
}
