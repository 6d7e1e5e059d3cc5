/*
 * Finds each view of the air conditioner settings screen under the given root, stores it in the
 * activity's fields, and routes taps on eleven views to the activity's onViewClicked. The binding
 * keeps its own reference to every clickable view so unbind() can detach the listeners later. The
 * constructor must run after the layout is set, and unbind() once at teardown; a second unbind()
 * throws.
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
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Binds AirConditionSetActivity's views and click handlers, and releases them in unbind().
 */
public class AirConditionSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind(), which is how a repeat call
   * is detected.
   */
  private AirConditionSetActivity target;

  /**
   * The view_ fields hold the clickable views only so that unbind() can remove their listeners.
   * Some of them, such as view_tv_delete, have no matching field on the activity.
   */
  private View view_ivLeft;

  private View view_v_open_temp;

  private View view_iv_onoff;

  private View view_tv_delete;

  private View view_v_name;

  private View view_v_control;

  private View view_v_config;

  private View view_v_timing;

  private View view_v_preset;

  private View view_v_check_updata;

  private View view_v_room;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  @UiThread
  public AirConditionSetActivity_ViewBinding(AirConditionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionSetActivity_ViewBinding(final AirConditionSetActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is looked up once, cast into a field where the activity
    // has one, kept, and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view is of another class, so a layout change shows up here at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // The field tvName takes the view whose id is tv_type; the id and field names differ.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvName'", TextView.class);
    target.tvRoomValue = Utils.findRequiredViewAsType(source, R.id.tv_room_value, "field 'tvRoomValue'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", AutofitTextViewThree.class);
    target.tvOpenValue = Utils.findRequiredViewAsType(source, R.id.tv_open_value, "field 'tvOpenValue'", TextView.class);
    target.rvSencesList = Utils.findRequiredViewAsType(source, R.id.rv_sences_list, "field 'rvSencesList'", RecyclerView.class);
    // The description string goes into the exception message if the id is missing, and it names
    // both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after an earlier tap, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the tapped view, so the activity must
        // branch on that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_open_temp, "field 'vOpenTemp' and method 'onViewClicked'");
    target.vOpenTemp = Utils.castView(view, R.id.v_open_temp, "field 'vOpenTemp'", View.class);
    view_v_open_temp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view_iv_onoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for clicks: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view_tv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_name, "method 'onViewClicked'");
    view_v_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_control, "method 'onViewClicked'");
    view_v_control = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_config, "method 'onViewClicked'");
    view_v_config = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_timing, "method 'onViewClicked'");
    view_v_timing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_preset, "method 'onViewClicked'");
    view_v_preset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_check_updata, "method 'onViewClicked'");
    view_v_check_updata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_room, "method 'onViewClicked'");
    view_v_room = view;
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
    // Reads and clears target first, so a second call finds null and throws instead of touching
    // the views again.
    AirConditionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled so the activity no longer holds views after
    // teardown.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvName = null;
    target.tvRoomValue = null;
    target.tvNameValue = null;
    target.tvSnValue = null;
    target.tvStatusValue = null;
    target.ivOnoff = null;
    target.vOpenTemp = null;
    target.tvOpenValue = null;
    target.rvSencesList = null;

    // Removing each listener drops the anonymous class, which captures target, from the view. The
    // view reference itself is released next.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_v_open_temp.setOnClickListener(null);
    view_v_open_temp = null;

    view_iv_onoff.setOnClickListener(null);
    view_iv_onoff = null;

    view_tv_delete.setOnClickListener(null);
    view_tv_delete = null;

    view_v_name.setOnClickListener(null);
    view_v_name = null;

    view_v_control.setOnClickListener(null);
    view_v_control = null;

    view_v_config.setOnClickListener(null);
    view_v_config = null;

    view_v_timing.setOnClickListener(null);
    view_v_timing = null;

    view_v_preset.setOnClickListener(null);
    view_v_preset = null;

    view_v_check_updata.setOnClickListener(null);
    view_v_check_updata = null;

    view_v_room.setOnClickListener(null);
    view_v_room = null;
  }
}
