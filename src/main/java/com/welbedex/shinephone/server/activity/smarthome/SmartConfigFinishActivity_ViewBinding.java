/*
 * Connects the views of SmartConfigFinishActivity's layout to the activity's fields and sends
 * clicks on seven views to its single onViewClicked handler. The one-argument constructor searches
 * the activity window's decor view, so it only works after the content view has been set. The
 * two-argument constructor finds each view in source, casts it into the target field and attaches
 * a debouncing click listener. It also keeps every clickable view in this object's own fields, so
 * that unbind() can later remove their listeners. unbind() may run once; it clears the activity's
 * view fields and removes every listener.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class SmartConfigFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() call is detected.
   */
  private SmartConfigFinishActivity target;

  /**
   * Views that got a click listener are kept here because iv_save, cl_linkage and cl_scenes have
   * no field on the target, so unbind() could not reach them any other way.
   */
  private View ivLeftView;
  private View tvRightView;
  private View ivEditNameView;
  private View clTimingView;
  private View ivSaveView;
  private View clLinkageView;
  private View clScenesView;

  public SmartConfigFinishActivity_ViewBinding(SmartConfigFinishActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found,
    // provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public SmartConfigFinishActivity_ViewBinding(final SmartConfigFinishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // The view is looked up once and then reused for the cast, for the stored reference and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener in this constructor calls the same target method, which must tell the views
    // apart by their id; the debouncing base class drops taps that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClicked'");
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    ivEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpName = Utils.findRequiredViewAsType(source, R.id.gp_name, "field 'gpName'", Group.class);
    target.gpNameEdit = Utils.findRequiredViewAsType(source, R.id.gp_name_edit, "field 'gpNameEdit'", Group.class);
    view = Utils.findRequiredView(source, R.id.cl_timing, "field 'clTiming' and method 'onViewClicked'");
    target.clTiming = Utils.castView(view, R.id.cl_timing, "field 'clTiming'", ConstraintLayout.class);
    clTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only forward clicks, so they are found without a cast and are not stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_linkage, "method 'onViewClicked'");
    clLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_scenes, "method 'onViewClicked'");
    clScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartConfigFinishActivity target = this.target;
    // A second call fails here instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later call takes the exception path above.
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.tvName = null;
    target.etEditName = null;
    target.ivEditName = null;
    target.gpName = null;
    target.gpNameEdit = null;
    target.clTiming = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivEditNameView.setOnClickListener(null);
    ivEditNameView = null;
    clTimingView.setOnClickListener(null);
    clTimingView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    clLinkageView.setOnClickListener(null);
    clLinkageView = null;
    clScenesView.setOnClickListener(null);
    clScenesView = null;
  }
}
