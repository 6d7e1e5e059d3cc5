/*
 * Binds a TimerSetActivity's title text, right-hand text and four number pickers into its fields,
 * and sends clicks on the right text and the left image to the activity's onViewClicked. The
 * constructor does all lookups and listener setup at once. unbind reverses it by nulling the
 * fields and removing both listeners.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.NumberPicker;

public class TimerSetActivity_ViewBinding implements Unbinder {
  private TimerSetActivity target;

  private View view2131297464;

  private View view2131296870;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public TimerSetActivity_ViewBinding(TimerSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimerSetActivity_ViewBinding(final TimerSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    // tvRight is looked up as a plain View because the same view is both stored in mTvRight and
    // given a listener; castView then checks it is an AutoFitTextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNpChoose1 = Utils.findRequiredViewAsType(source, R.id.np_choose1, "field 'mNpChoose1'", NumberPicker.class);
    target.mNpChoose2 = Utils.findRequiredViewAsType(source, R.id.np_choose2, "field 'mNpChoose2'", NumberPicker.class);
    target.mNpChoose1End = Utils.findRequiredViewAsType(source, R.id.np_choose1_end, "field 'mNpChoose1End'", NumberPicker.class);
    target.mNpChoose2End = Utils.findRequiredViewAsType(source, R.id.np_choose2_end, "field 'mNpChoose2End'", NumberPicker.class);
    // ivLeft only gets a click listener and is not stored on the activity, so it is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerSetActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mNpChoose1 = null;
    target.mNpChoose2 = null;
    target.mNpChoose1End = null;
    target.mNpChoose2End = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
