/*
 * Wires the views of the service-information screen into fields of OrderServiceInfomationActivity,
 * routes clicks from six of those views to its onclickListeners method, and undoes both on unbind.
 * The constructor looks up each required view under a root view and casts it into the target's
 * field. For a clickable view it also keeps the view in a private field here and attaches a
 * debouncing listener. unbind relies on those kept references to detach the listeners, and it can
 * succeed only once per binding.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.TitleValueItemView;

public class OrderServiceInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private OrderServiceInfomationActivity target;

  /**
   * Clickable views are kept here as plain View references so that unbind can still remove their
   * listeners after the target's own fields have been nulled.
   */
  private View viewIvLeft;

  private View viewOrderFinishDate;

  private View viewOrderDeviceType;

  private View viewBtnLocation;

  private View viewOrderCompleteStatus;

  private View viewBtnSave;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be in
   * place or the required-view lookups throw.
   */
  public OrderServiceInfomationActivity_ViewBinding(OrderServiceInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent under source; the quoted strings only go
   * into that error message.
   */
  public OrderServiceInfomationActivity_ViewBinding(final OrderServiceInfomationActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onclickListeners'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run again after the previous debounced click, so a rapid double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, which receives the clicked view and has
        // to tell them apart by its id.
        target.onclickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_finish_date, "field 'orderFinishDate' and method 'onclickListeners'");
    target.orderFinishDate = Utils.castView(view, R.id.order_finish_date, "field 'orderFinishDate'", TitleValueItemView.class);
    viewOrderFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_device_type, "field 'orderDeviceType' and method 'onclickListeners'");
    target.orderDeviceType = Utils.castView(view, R.id.order_device_type, "field 'orderDeviceType'", TitleValueItemView.class);
    viewOrderDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListeners(p0);
      }
    });
    target.orderDeviceSn = Utils.findRequiredViewAsType(source, R.id.order_device_sn, "field 'orderDeviceSn'", TitleValueItemView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'onclickListeners'");
    target.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", Button.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complete_status, "field 'orderCompleteStatus' and method 'onclickListeners'");
    target.orderCompleteStatus = Utils.castView(view, R.id.order_complete_status, "field 'orderCompleteStatus'", TitleValueItemView.class);
    viewOrderCompleteStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListeners(p0);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.etReMark = Utils.findRequiredViewAsType(source, R.id.etReMark, "field 'etReMark'", EditText.class);
    // Bound as a plain View with no cast, so any view type at that id is accepted.
    target.llAddRemarks2 = Utils.findRequiredView(source, R.id.llAddRemarks2, "field 'llAddRemarks2'");
    target.etRemarks2 = Utils.findRequiredViewAsType(source, R.id.etRemarks2, "field 'etRemarks2'", EditText.class);
    target.rlvReport = Utils.findRequiredViewAsType(source, R.id.rlv_report, "field 'rlvReport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onclickListeners'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListeners(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderServiceInfomationActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.orderFinishDate = null;
    target.orderDeviceType = null;
    target.orderDeviceSn = null;
    target.tvLocation = null;
    target.btnLocation = null;
    target.orderCompleteStatus = null;
    target.rvImage = null;
    target.etReMark = null;
    target.llAddRemarks2 = null;
    target.etRemarks2 = null;
    target.rlvReport = null;
    target.btnSave = null;

    // Removing the listeners stops later clicks on these views from calling back into the activity
    // after it has been unbound.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewOrderFinishDate.setOnClickListener(null);
    viewOrderFinishDate = null;
    viewOrderDeviceType.setOnClickListener(null);
    viewOrderDeviceType = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewOrderCompleteStatus.setOnClickListener(null);
    viewOrderCompleteStatus = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
