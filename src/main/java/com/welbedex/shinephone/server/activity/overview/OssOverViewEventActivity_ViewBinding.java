/*
 * Binds the views of an OssOverViewEventActivity to its fields and sends clicks on the title and
 * the left icon to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view, casts it, stores it on the target, and keeps the two clickable views so unbind can
 * detach their listeners. Call unbind once, after which the target's view fields are null again.
 */
package com.welbedex.shinephone.server.activity.overview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssOverViewEventActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private OssOverViewEventActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvTitleView;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * inflated content, or a required lookup throws.
   */
  public OssOverViewEventActivity_ViewBinding(OssOverViewEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OssOverViewEventActivity_ViewBinding(final OssOverViewEventActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in ButterKnife's error if the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    tvTitleView = view;
    // The debouncing listener drops a click that comes right after another, and passes the clicked
    // view so one handler can serve both title and left icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right icon and list are bound as fields only, with no listener.
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'mIvRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OssOverViewEventActivity target = this.target;
    // A second unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mRecyclerView = null;

    // Removing the listener stops a view that outlives the binding from calling back into the
    // cleared target.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
