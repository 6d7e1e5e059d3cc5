/*
 * Butterknife view binding for the firmware-upgrade screen. The constructor looks up each
 * annotated view in the given root, assigns it to the activity's fields and wires the retry button
 * to onViewClicked; unbind reverses this. Binding has to run after the layout is set, because
 * every lookup here is required, and unbind may run only once.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DatalogBleUpdataActivity_ViewBinding implements Unbinder {
  private DatalogBleUpdataActivity target;

  private View btnRetryView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public DatalogBleUpdataActivity_ViewBinding(DatalogBleUpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatalogBleUpdataActivity_ViewBinding(final DatalogBleUpdataActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout and names the field in the
    // message; the typed form also checks the view's class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.gropUpdataing = Utils.findRequiredViewAsType(source, R.id.grop_updataing, "field 'gropUpdataing'", Group.class);
    target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'ivUpdata'", ImageView.class);
    target.bpProgress = Utils.findRequiredViewAsType(source, R.id.bp_progress, "field 'bpProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.gropUpdataError = Utils.findRequiredViewAsType(source, R.id.grop_updata_error, "field 'gropUpdataError'", Group.class);
    target.ivUpdataError = Utils.findRequiredViewAsType(source, R.id.iv_updata_error, "field 'ivUpdataError'", ImageView.class);
    target.tvErrorTittle = Utils.findRequiredViewAsType(source, R.id.tv_error_tittle, "field 'tvErrorTittle'", TextView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    View view;
    // The retry button is kept in its own field so unbind can detach its listener after the
    // activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot start two navigations to the scan screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupReseting = Utils.findRequiredViewAsType(source, R.id.grop_reseting, "field 'groupReseting'", Group.class);
    target.bpReseting = Utils.findRequiredViewAsType(source, R.id.bp_reseting, "field 'bpReseting'", ProgressBar.class);
    target.tvReseting = Utils.findRequiredViewAsType(source, R.id.tv_reseting, "field 'tvReseting'", TextView.class);
    target.tvTitleRestart = Utils.findRequiredViewAsType(source, R.id.tv_title_restart, "field 'tvTitleRestart'", TextView.class);
    target.tvTitleUpdating = Utils.findRequiredViewAsType(source, R.id.tv_title_updating, "field 'tvTitleUpdating'", TextView.class);
  }

  @Override
  public void unbind() {
    DatalogBleUpdataActivity target = this.target;
    // Because target is nulled first, a second call to unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.gropUpdataing = null;
    target.ivUpdata = null;
    target.bpProgress = null;
    target.tvProgress = null;
    target.tvTips = null;
    target.tvTips2 = null;
    target.gropUpdataError = null;
    target.ivUpdataError = null;
    target.tvErrorTittle = null;
    target.tvHostName = null;
    target.btnRetry = null;
    target.groupReseting = null;
    target.bpReseting = null;
    target.tvReseting = null;
    target.tvTitleRestart = null;
    target.tvTitleUpdating = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
