/*
 * Wires OssPlantListActivty's views from a root view with ButterKnife helpers, storing each
 * required view in an activity field and routing clicks on four views to onViewClick through
 * debouncing listeners. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.welbedex.shinephone.oss.plant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class OssPlantListActivty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private OssPlantListActivty target;

  private View ivStyleView;

  private View tvSortView;

  private View tvStatusView;

  /**
   * tv_filter has no activity field, so this reference is the only way unbind can reach it to
   * clear its listener.
   */
  private View tvFilterView;

  public OssPlantListActivty_ViewBinding(OssPlantListActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OssPlantListActivty_ViewBinding(final OssPlantListActivty target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not under source, and the quoted field name goes into
    // that error message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'cardRecyclerView'", RecyclerView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.ll_Main = Utils.findRequiredView(source, R.id.ll_Main, "field 'll_Main'");
    target.mRvMainHeader = Utils.findRequiredViewAsType(source, R.id.rvMainHeader, "field 'mRvMainHeader'", RecyclerView.class);
    View view;
    // castView throws if the found view is not an ImageView; the description names both the field
    // and the method for error text.
    view = Utils.findRequiredView(source, R.id.iv_style, "field 'ivStyle' and method 'onViewClick'");
    target.ivStyle = Utils.castView(view, R.id.iv_style, "field 'ivStyle'", ImageView.class);
    ivStyleView = view;
    // The debouncing listener ignores a click that comes before the previous debounced click is
    // released, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.vFilter = Utils.findRequiredView(source, R.id.v_filter, "field 'vFilter'");
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is only a click target, so it is not stored on the activity and its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClick'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OssPlantListActivty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that the check above catches any later call.
    this.target = null;

    target.statusBarView = null;
    target.toolbar = null;
    target.cardRecyclerView = null;
    target.rvMain = null;
    target.ll_Main = null;
    target.mRvMainHeader = null;
    target.ivStyle = null;
    target.mSwipeRefresh = null;
    target.vRight = null;
    target.vFilter = null;
    target.tvSort = null;
    target.tvStatus = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    ivStyleView.setOnClickListener(null);
    ivStyleView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
