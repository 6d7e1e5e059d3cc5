/*
 * Binds SocketWorkSelectActivity's eleven view fields to its layout and wires seven clickable
 * views (the back image, the four mode rows, and the save and cancel buttons) to its
 * onViewClicked. Only ivLeft is both a field and a click source. The rows and buttons are looked
 * up just to attach listeners and are held only in this class. Lookups throw on a missing id or a
 * wrong view type, and unbind undoes both the fields and the listeners, once.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class SocketWorkSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is nulled by unbind, which makes a repeated unbind
   * detectable.
   */
  private SocketWorkSelectActivity target;

  private View view7f0906cb;

  private View view7f09100a;

  private View view7f09102c;

  private View view7f091035;

  private View view7f09101d;

  private View view7f090140;

  private View view7f090124;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SocketWorkSelectActivity_ViewBinding(SocketWorkSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocketWorkSelectActivity_ViewBinding(final SocketWorkSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // The same looked-up view fills ivLeft and receives the click listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept so the listener can be removed after unbind has nulled target.ivLeft.
    view7f0906cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.ivSelect1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.ivSelect2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.ivSelect3, "field 'ivSelect3'", ImageView.class);
    target.ivSelect4 = Utils.findRequiredViewAsType(source, R.id.ivSelect4, "field 'ivSelect4'", ImageView.class);
    target.etPowerOpen = Utils.findRequiredViewAsType(source, R.id.et_power_open, "field 'etPowerOpen'", EditText.class);
    target.etPowerClose = Utils.findRequiredViewAsType(source, R.id.et_power_close, "field 'etPowerClose'", EditText.class);
    target.llDiyCondition = Utils.findRequiredViewAsType(source, R.id.ll_diy_condition, "field 'llDiyCondition'", ConstraintLayout.class);
    // The error string names only the method because rl_all has no field on the activity. The
    // private field below is the only reference kept to this row.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    view7f09100a = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. The
    // debouncing base class ignores a tap that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nor, "method 'onViewClicked'");
    view7f09102c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_saving, "method 'onViewClicked'");
    view7f091035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diy, "method 'onViewClicked'");
    view7f09101d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save and cancel are bound like the rows. onViewClicked decides whether to validate and
    // return the bean or just finish.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and clearing it first makes a second call throw IllegalStateException.
    SocketWorkSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven fields set in the constructor are nulled. The six views bound only for
    // clicks have no activity field.
    target.tvTitle = null;
    target.ivLeft = null;
    target.headerView = null;
    target.text = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;
    target.ivSelect4 = null;
    target.etPowerOpen = null;
    target.etPowerClose = null;
    target.llDiyCondition = null;

    // Listeners are detached through the stored references, because the activity's ivLeft field is
    // already null at this point.
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
    view7f09100a.setOnClickListener(null);
    view7f09100a = null;
    view7f09102c.setOnClickListener(null);
    view7f09102c = null;
    view7f091035.setOnClickListener(null);
    view7f091035 = null;
    view7f09101d.setOnClickListener(null);
    view7f09101d = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
