/*
 * Wires a SmarthomeChargingActivity to its inflated layout. The constructor looks up each required
 * view by id and casts it into the activity's fields. It also attaches debounced click listeners
 * to seven views, all of which forward the clicked view to the activity's single onClickListener
 * method. The views that carry a listener are also held in this object's own fields so that unbind
 * can detach them. unbind is meant to run once after binding: it nulls the activity's view fields
 * and removes the listeners, and a second call throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class SmarthomeChargingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SmarthomeChargingActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the six view fields below serve the
   * same purpose.
   */
  private View view2131231681;

  private View view2131232752;

  private View view2131232194;

  private View view2131232324;

  private View view2131232233;

  private View view2131232756;

  private View view2131233052;

  /**
   * Convenience constructor that searches the whole window by using the decor view as the root, so
   * it can only find views after setContentView has installed the layout.
   */
  @UiThread
  public SmarthomeChargingActivity_ViewBinding(SmarthomeChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmarthomeChargingActivity_ViewBinding(final SmarthomeChargingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the id is absent from the layout. A missing view therefore fails at bind time rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickListener'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131231681 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // post, so a quick double tap reaches onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Views with no click handling are fetched with findRequiredViewAsType, which throws if the
    // view found is not of the requested class.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.mStatusGroup = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'mStatusGroup'", LinearLayout.class);
    target.emptyPage = Utils.findRequiredView(source, R.id.smart_home_empty_page, "field 'emptyPage'");
    target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_Charging, "field 'rlCharging'", RelativeLayout.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_AC_DC, "field 'tvModel'", TextView.class);
    target.tvGun = Utils.findRequiredViewAsType(source, R.id.tv_Gun, "field 'tvGun'", TextView.class);
    target.tvSwitchGun = Utils.findRequiredViewAsType(source, R.id.tvSwitchGun, "field 'tvSwitchGun'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivChargingStatus = Utils.findRequiredViewAsType(source, R.id.iv_charging_status, "field 'ivChargingStatus'", ImageView.class);
    target.tvChargingStatus = Utils.findRequiredViewAsType(source, R.id.tv_charging_status, "field 'tvChargingStatus'", TextView.class);
    target.ivChargingIcon = Utils.findRequiredViewAsType(source, R.id.iv_charging_icon, "field 'ivChargingIcon'", ImageView.class);
    target.llBottomGroup = Utils.findRequiredViewAsType(source, R.id.linearlayout3, "field 'llBottomGroup'", LinearLayout.class);
    target.ivfinishBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivfinishBackground'", ImageView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.mRvCharging = Utils.findRequiredViewAsType(source, R.id.rv_charging, "field 'mRvCharging'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_solar, "field 'mRlSolar' and method 'onClickListener'");
    target.mRlSolar = Utils.castView(view, R.id.rl_solar, "field 'mRlSolar'", RelativeLayout.class);
    view2131232752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mIvLimit = Utils.findRequiredViewAsType(source, R.id.iv_limit, "field 'mIvLimit'", ImageView.class);
    target.mTvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'mTvSolar'", TextView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", RelativeLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    // This view and the next four only get a click listener. The activity has no field for them,
    // so this object's view fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.ll_Authorization, "method 'onClickListener'");
    view2131232194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClickListener'");
    view2131232324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charging, "method 'onClickListener'");
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_gun, "method 'onClickListener'");
    view2131232756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_add_device, "method 'onClickListener'");
    view2131233052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws rather than silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmarthomeChargingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the resets below, so the guard above trips on any later call even
    // if a reset here fails part way.
    this.target = null;

    // Dropping the activity's references lets these views be garbage-collected while the activity
    // object itself is still alive.
    target.ivLeft = null;
    target.linearlayout = null;
    target.mStatusGroup = null;
    target.emptyPage = null;
    target.rlCharging = null;
    target.tvModel = null;
    target.tvGun = null;
    target.tvSwitchGun = null;
    target.tvStatus = null;
    target.ivChargingStatus = null;
    target.tvChargingStatus = null;
    target.ivChargingIcon = null;
    target.llBottomGroup = null;
    target.ivfinishBackground = null;
    target.srlPull = null;
    target.mRvCharging = null;
    target.mRlSolar = null;
    target.mIvLimit = null;
    target.mTvSolar = null;
    target.linearlayout1 = null;
    target.ivAnim = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener; after that, the held view is dropped.
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131232752.setOnClickListener(null);
    view2131232752 = null;
    view2131232194.setOnClickListener(null);
    view2131232194 = null;
    view2131232324.setOnClickListener(null);
    view2131232324 = null;
    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131232756.setOnClickListener(null);
    view2131232756 = null;
    view2131233052.setOnClickListener(null);
    view2131233052 = null;
  }
}
