/*
 * Binds the views of a WitSetActivity to its fields and sends clicks on the left icon to the
 * activity's onViewClicked. Only the left icon gets a listener, so it is the only view this
 * binding keeps for unbind to detach.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class WitSetActivity_ViewBinding implements Unbinder {
  private WitSetActivity target;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so the layout must already contain every
   * required id.
   */
  public WitSetActivity_ViewBinding(WitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WitSetActivity_ViewBinding(final WitSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // Looked up as a plain View so one reference can fill the field and take the click listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right text and settings list are bound as fields only and react to no click here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvSetList = Utils.findRequiredViewAsType(source, R.id.rv_set_list, "field 'rvSetList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WitSetActivity target = this.target;
    // Throws on a second call, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.rvSetList = null;

    // Detaching the listener stops a view that lives on from calling a released target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
