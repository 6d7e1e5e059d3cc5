/*
 * Binds the views of WarrantySearchActivity's layout into the activity's fields and routes five
 * clickable views to its single onViewClicked handler. The constructor looks each view up by id
 * under a root view and assigns it to the matching activity field. Along the way it keeps the
 * clickable views in private fields, because unbind nulls the activity's fields first and still
 * has to clear those listeners. unbind undoes everything and may run only once per binding.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class WarrantySearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private WarrantySearchActivity target;

  /**
   * Each of these five View fields holds one view that got a click listener, so unbind can detach
   * it without going through the activity.
   */
  private View ivLeftView;

  private View ivRightView;

  private View ivListView;

  private View ivTableView;

  private View llSearchView;

  public WarrantySearchActivity_ViewBinding(WarrantySearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantySearchActivity_ViewBinding(final WarrantySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier debounced tap is
    // still pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivLeft, ivRight, ivList, ivTable and llSearch all call the same method, so onViewClicked
        // must tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivList, "field 'ivList' and method 'onViewClicked'");
    target.ivList = Utils.castView(view, R.id.ivList, "field 'ivList'", ImageView.class);
    ivListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTable, "field 'ivTable' and method 'onViewClicked'");
    target.ivTable = Utils.castView(view, R.id.ivTable, "field 'ivTable'", ImageView.class);
    ivTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMainHeader = Utils.findRequiredViewAsType(source, R.id.rvMainHeader, "field 'rvMainHeader'", RecyclerView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    // The layout id is ll_Main while the field is llMain; the string names the field, not the id.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_Main, "field 'llMain'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WarrantySearchActivity target = this.target;
    // A repeated unbind throws here instead of failing later on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.ivList = null;
    target.ivTable = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rvMainHeader = null;
    target.rvMain = null;
    target.llMain = null;
    target.recyclerView = null;
    target.srlPull = null;

    // The activity fields were nulled just above, so listeners are removed through the kept
    // references; only the five clicked views ever had one.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
    ivTableView.setOnClickListener(null);
    ivTableView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
