/*
 * Connects EditDevNameActivity to its layout. The constructor looks up four views by id, stores
 * three of them in the activity's fields, and routes clicks on the back, save and delete views to
 * the activity's one onViewClicked(View), which must tell them apart by id. unbind() reverses this
 * and may run only once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Binds EditDevNameActivity's views and click handlers, and releases them in unbind().
 */
public class EditDevNameActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; once it is null the bindings count as
   * released.
   */
  private EditDevNameActivity target;

  /**
   * Clicked views are kept so unbind() can remove their listeners, even for views the activity has
   * no field for, such as the back and delete views.
   */
  private View view_ivLeft;

  private View view_tvRight;

  private View view_ivDelete;

  @UiThread
  public EditDevNameActivity_ViewBinding(EditDevNameActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDevNameActivity_ViewBinding(final EditDevNameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout change fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mEtNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'mEtNameValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view_ivLeft = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    view_tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onViewClicked'");
    view_ivDelete = view;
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
    EditDevNameActivity target = this.target;
    // A second unbind() throws here instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtNameValue = null;

    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;

    view_tvRight.setOnClickListener(null);
    view_tvRight = null;

    view_ivDelete.setOnClickListener(null);
    view_ivDelete = null;
  }
}
