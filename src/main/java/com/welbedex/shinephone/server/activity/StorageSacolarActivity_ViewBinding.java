/*
 * Binds the activity's view fields to views looked up by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is a required one, so a missing id or a view of the wrong type fails during binding and
 * not later in the activity.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ui.WaveView;

public class StorageSacolarActivity_ViewBinding implements Unbinder {
  private StorageSacolarActivity target;

  public StorageSacolarActivity_ViewBinding(StorageSacolarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps target only so that unbind can null out the same fields later.
   */
  public StorageSacolarActivity_ViewBinding(StorageSacolarActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.tvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tvIncomeToday, "field 'tvIncomeToday'", TextView.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tvIncomeTotal, "field 'tvIncomeTotal'", TextView.class);
    target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textview2'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textview4'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageview'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageview3'", ImageView.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageview4'", ImageView.class);
    target.textview7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textview7'", TextView.class);
    target.textview9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textview9'", TextView.class);
    target.textview10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textview10'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageSacolarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call reaches the exception above,
    // not a silent repeat.
    this.target = null;

    target.headerView = null;
    target.tvIncomeToday = null;
    target.tvIncomeTotal = null;
    target.waveview = null;
    target.textview2 = null;
    target.textview4 = null;
    target.imageview = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.textview7 = null;
    target.textview9 = null;
    target.textview10 = null;
  }
}
