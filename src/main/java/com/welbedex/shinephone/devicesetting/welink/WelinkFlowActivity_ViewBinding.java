/*
 * Connects the view fields and click handling of WelinkFlowActivity to its layout. The constructor
 * looks up each required view by id and stores it in the activity's field. It gives six views a
 * debouncing listener that forwards to onViewClicked, and it keeps those six views so unbind can
 * detach them later. unbind clears every field and listener, and it can succeed only once per
 * binding.
 */
package com.welbedex.shinephone.devicesetting.welink;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class WelinkFlowActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private WelinkFlowActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener. In field
   * order they are tvUnit, btn_finish, ll_param1, iv_choose, tvRight and ivLeft.
   */
  private View view2131301900;

  private View view2131296629;

  private View view2131299558;

  private View view2131298269;

  private View view2131301639;

  private View view2131297995;

  public WelinkFlowActivity_ViewBinding(WelinkFlowActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WelinkFlowActivity_ViewBinding(final WelinkFlowActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is missing from source, and
    // castView throws when the view has another type. The description text names the field in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    view2131301639 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvStorageAmmeter = Utils.findRequiredViewAsType(source, R.id.tv_storage_ammeter, "field 'tvStorageAmmeter'", TextView.class);
    target.rgDir = Utils.findRequiredViewAsType(source, R.id.rg_dir, "field 'rgDir'", RadioGroup.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llParams2 = Utils.findRequiredViewAsType(source, R.id.ll_params2, "field 'llParams2'", LinearLayout.class);
    // The etParam2 id fills the etParams field. The binding follows ids, not field names.
    target.etParams = Utils.findRequiredViewAsType(source, R.id.etParam2, "field 'etParams'", EditText.class);
    // tvUnit is both a field and a click target, so it is looked up once, cast, and then kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view2131301900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbReverse = Utils.findRequiredViewAsType(source, R.id.rb_reverse, "field 'rbReverse'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_param1, "method 'onViewClicked'");
    view2131299558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
    view2131298269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelinkFlowActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvRight = null;
    target.llContent = null;
    target.tvStorageAmmeter = null;
    target.rgDir = null;
    target.tvTips = null;
    target.llParams2 = null;
    target.etParams = null;
    target.tvUnit = null;
    target.rbReverse = null;

    // Detaching each listener drops its reference to the activity, so these views no longer hold
    // on to it after unbind.
    view2131301639.setOnClickListener(null);
    view2131301639 = null;
    view2131301900.setOnClickListener(null);
    view2131301900 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131299558.setOnClickListener(null);
    view2131299558 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
  }
}
