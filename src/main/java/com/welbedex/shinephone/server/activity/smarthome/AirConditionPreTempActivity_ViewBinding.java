/*
 * Binds the views of an AirConditionPreTempActivity layout to that activity's fields and routes
 * clicks on eight views to its onViewClicked. The constructor looks up each required view by id
 * under a root view, casts it to the field's type and stores it on the activity. For each
 * clickable view it keeps its own reference and installs a DebouncingOnClickListener. unbind
 * reverses all of it: it clears the activity's fields and removes the listeners, and may run only
 * once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.VerticalProgressBar;

public class AirConditionPreTempActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which is why a second unbind throws.
   */
  private AirConditionPreTempActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners. Four of them
   * (vTimeView, vModeView, vSingleView, vEveryCustomView) belong to views that have no field on
   * the activity. vEveryDayView is the same.
   */
  private View ivLeftView;

  private View tvRightView;

  private View ivOnoffView;

  private View vTimeView;

  private View vModeView;

  private View vSingleView;

  private View vEveryDayView;

  private View vEveryCustomView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set. A required id that cannot be found makes the lookup throw.
   */
  public AirConditionPreTempActivity_ViewBinding(AirConditionPreTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirConditionPreTempActivity_ViewBinding(final AirConditionPreTempActivity target,
      View source) {
    this.target = target;

    // The quoted description is only used to build the error message when the view is missing or
    // of the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    View view;
    // ivLeft is both stored as a field and given a click listener, so the view is fetched once,
    // cast for the field and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled. Every clickable view delegates to the same onViewClicked, which tells them
    // apart by view id.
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
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeRange'", AutofitTextViewThree.class);
    target.tvModeValue = Utils.findRequiredViewAsType(source, R.id.tv_mode_value, "field 'tvModeValue'", AutofitTextViewThree.class);
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    ivOnoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSingleSelect = Utils.findRequiredViewAsType(source, R.id.iv_single_select, "field 'ivSingleSelect'", ImageView.class);
    target.ivEverySelect = Utils.findRequiredViewAsType(source, R.id.iv_every_select, "field 'ivEverySelect'", ImageView.class);
    target.tvCustomContent = Utils.findRequiredViewAsType(source, R.id.tv_custom_content, "field 'tvCustomContent'", AutofitTextViewThree.class);
    target.ivCustomSelect = Utils.findRequiredViewAsType(source, R.id.iv_custom_select, "field 'ivCustomSelect'", ImageView.class);
    target.rvTemp = Utils.findRequiredViewAsType(source, R.id.rv_temp_list, "field 'rvTemp'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progreebar_temp, "field 'progressBar'", VerticalProgressBar.class);
    // From here on, views are bound only for their click listener, with no activity field. The
    // local reference is still required because unbind detaches the listener through it.
    view = Utils.findRequiredView(source, R.id.v_time, "method 'onViewClicked'");
    vTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mode, "method 'onViewClicked'");
    vModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_single, "method 'onViewClicked'");
    vSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_every_day, "method 'onViewClicked'");
    vEveryDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_every_custom, "method 'onViewClicked'");
    vEveryCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled before anything else, so a repeated call fails at the check
    // instead of touching fields twice.
    AirConditionPreTempActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTimeRange = null;
    target.tvModeValue = null;
    target.ivOnoff = null;
    target.ivSingleSelect = null;
    target.ivEverySelect = null;
    target.tvCustomContent = null;
    target.ivCustomSelect = null;
    target.rvTemp = null;
    target.srlPull = null;
    target.progressBar = null;

    // Each anonymous listener captures target. Setting it to null lets the views stop referring to
    // the activity, and dropping the stored views releases them from this object.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivOnoffView.setOnClickListener(null);
    ivOnoffView = null;
    vTimeView.setOnClickListener(null);
    vTimeView = null;
    vModeView.setOnClickListener(null);
    vModeView = null;
    vSingleView.setOnClickListener(null);
    vSingleView = null;
    vEveryDayView.setOnClickListener(null);
    vEveryDayView = null;
    vEveryCustomView.setOnClickListener(null);
    vEveryCustomView = null;
  }
}
