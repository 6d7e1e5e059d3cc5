/*
 * Connects BusinessFormActivity's view fields to its layout. The constructor looks up each view by
 * id, assigns it to the activity field and, for five ids, attaches a listener that forwards clicks
 * to onCLick. It keeps those five clickable views so that unbind can detach their listeners after
 * clearing every field. unbind may run only once per binding.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.TitleValueItemView;

public class BusinessFormActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that makes a second unbind throw.
   */
  private BusinessFormActivity target;

  /**
   * Kept only so unbind can remove the listeners it attached.
   */
  private View ivLeftClick;
  private View startDateClick;
  private View endDateClick;
  private View submitClick;
  private View transportationClick;

  /**
   * Searches the activity's whole window, using the decor view as the lookup root.
   */
  public BusinessFormActivity_ViewBinding(BusinessFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw when an id is missing from the layout or the view has a different
   * type, so a layout change fails at bind time instead of later.
   */
  public BusinessFormActivity_ViewBinding(final BusinessFormActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onCLick'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftClick = view;
    // Debounced, so rapid repeat taps do not call onCLick twice; each forwarded call passes the
    // clicked view, which onCLick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onCLick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    startDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onCLick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    endDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onCLick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // These views take no clicks, so they are looked up and cast in one step.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.etBusinessTrip = Utils.findRequiredViewAsType(source, R.id.et_business_trip, "field 'etBusinessTrip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_transportation, "field 'orderTransportation' and method 'onCLick'");
    target.orderTransportation = Utils.castView(view, R.id.order_transportation, "field 'orderTransportation'", TitleValueItemView.class);
    transportationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.orderPeers = Utils.findRequiredViewAsType(source, R.id.order_peers, "field 'orderPeers'", TitleValueItemView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.resultRejectReson = Utils.findRequiredViewAsType(source, R.id.result_reject_reson, "field 'resultRejectReson'", EditText.class);
    target.llApprovalResults = Utils.findRequiredViewAsType(source, R.id.ll_approval_results, "field 'llApprovalResults'", LinearLayout.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
  }

  /**
   * Clears the target first, so a second call throws instead of dereferencing released views.
   */
  @Override
  public void unbind() {
    BusinessFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSubmit = null;
    target.etValue = null;
    target.etBusinessTrip = null;
    target.orderTransportation = null;
    target.orderPeers = null;
    target.tvReject = null;
    target.resultRejectReson = null;
    target.llApprovalResults = null;
    target.rlvList = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    startDateClick.setOnClickListener(null);
    startDateClick = null;
    endDateClick.setOnClickListener(null);
    endDateClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    transportationClick.setOnClickListener(null);
    transportationClick = null;
  }
}
