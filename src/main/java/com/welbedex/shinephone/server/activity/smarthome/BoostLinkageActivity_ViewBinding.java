/*
 * Wires the views of the GroBoost linkage screen into the activity. Ten views are only looked up
 * and stored, two (the back icon and the status icon) are stored and made clickable, and four more
 * (iv_ps, the save button, the meter selector and the timing row) are clickable without a field.
 * All six taps go to onViewClicked with the tapped view. unbind() reverses this once: it clears
 * target, nulls every field and removes each listener, and it throws if called again.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds BoostLinkageActivity's views and click handlers, and releases them in unbind().
 */
public class BoostLinkageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(); a null value means the binding is
   * already unbound.
   */
  private BoostLinkageActivity target;

  /**
   * Kept solely so unbind() can clear the listener. The iv_ps, btnSave, cl_select_ammeter and
   * clTimging views have no other holder in the binding.
   */
  private View view_ivLeft;

  private View view_iv_status;

  private View view_iv_ps;

  private View view_btnSave;

  private View view_cl_select_ammeter;

  private View view_clTimging;

  /**
   * Defaults the root to the window's decor view, which needs the content view to be set first.
   */
  @UiThread
  public BoostLinkageActivity_ViewBinding(BoostLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostLinkageActivity_ViewBinding(final BoostLinkageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description when the id is missing
    // or the class differs, so renaming a layout id breaks binding at once.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // tvRight is bound here as a plain field and gets no click listener.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvConditon = Utils.findRequiredViewAsType(source, R.id.rv_conditon, "field 'rvConditon'", RecyclerView.class);
    // etNameValue is typed EditText, so the view in the layout must be an EditText or a subclass
    // of it.
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    target.tvAmmeterName = Utils.findRequiredViewAsType(source, R.id.tv_ammeter_name, "field 'tvAmmeterName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.tvTimgValue = Utils.findRequiredViewAsType(source, R.id.tvTimgValue, "field 'tvTimgValue'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // Debounced: a tap that comes before the main thread re-enables clicks after an earlier tap is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStatus is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view_iv_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: the tapped view passed to onViewClicked is the only way the activity sees
    // it.
    view = Utils.findRequiredView(source, R.id.iv_ps, "method 'onViewClicked'");
    view_iv_ps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view_btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select_ammeter, "method 'onViewClicked'");
    view_cl_select_ammeter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTimging, "method 'onViewClicked'");
    view_clTimging = view;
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
    BoostLinkageActivity target = this.target;
    // target is cleared before the fields so that a repeat call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including tvRight, which has no listener to
    // remove.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvConditon = null;
    target.etNameValue = null;
    target.tvAmmeterName = null;
    target.ivStatus = null;
    target.tvDetail = null;
    target.relativeLayout1 = null;
    target.tvTimgValue = null;
    target.tvName = null;

    // Listeners are removed because each anonymous listener captures target and would keep the
    // activity reachable from the view.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_iv_status.setOnClickListener(null);
    view_iv_status = null;

    view_iv_ps.setOnClickListener(null);
    view_iv_ps = null;

    view_btnSave.setOnClickListener(null);
    view_btnSave = null;

    view_cl_select_ammeter.setOnClickListener(null);
    view_cl_select_ammeter = null;

    view_clTimging.setOnClickListener(null);
    view_clTimging = null;
  }
}
