/*
 * Binds the right and title text views, the recycler view and the header of a MixToolMainActivity
 * layout to its fields, with no click handlers, and nulls those fields on unbind. Each lookup
 * under the root view throws if the id is missing or the view has the wrong type.
 */
package com.welbedex.shinephone.server.activity.mixtool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class MixToolMainActivity_ViewBinding implements Unbinder {
  private MixToolMainActivity target;

  public MixToolMainActivity_ViewBinding(MixToolMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MixToolMainActivity_ViewBinding(MixToolMainActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
  }

  @Override
  public void unbind() {
    MixToolMainActivity target = this.target;
    // A second unbind call throws here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
  }
}
