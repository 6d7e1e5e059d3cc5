/*
 * Binds the SelectHolder's four TextView fields to views found under the source view, and sends
 * clicks on tvContent to the holder's onViewClicked through a debouncing listener. unbind clears
 * the fields and the listener, and it can run only once.
 */
package com.welbedex.shinephone.devicesetting.storage.es2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class StorageES2SetActivity$SelectHolder_ViewBinding implements Unbinder {
  private StorageES2SetActivity.SelectHolder target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvContentView;

  public StorageES2SetActivity$SelectHolder_ViewBinding(final StorageES2SetActivity.SelectHolder target,
      View source) {
    this.target = target;

    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
    target.mTvTitleNote = Utils.findRequiredViewAsType(source, R.id.tvTitleNote, "field 'mTvTitleNote'", TextView.class);
    View view;
    // Throws if tvContent is absent. The description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tvContent, "field 'mTvContent'", TextView.class);
    tvContentView = view;
    // Drops clicks that arrive in quick succession, so one tap opens at most one selection dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReadContent = Utils.findRequiredViewAsType(source, R.id.tvReadContent, "field 'mTvReadContent'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageES2SetActivity.SelectHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle2 = null;
    target.mTvTitleNote = null;
    target.mTvContent = null;
    target.mTvReadContent = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
  }
}
