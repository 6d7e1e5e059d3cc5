/*
 * Inflates the dialog_traffic layout, or wraps a copy that already exists, and exposes its root
 * LinearLayout and thirteen children as final fields. Those children include two
 * MyHorizontalScrollView instances, a Toolbar, an AppCompatTextView and a plain View. inflate
 * passes the inflated root to bind, which resolves every child by id in the same order as the
 * fields. The binding is constructed only after every child is found. A missing id raises an
 * exception that names it, so a binding never holds a null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.MyHorizontalScrollView;

public final class DialogTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCanTraffic;

  @NonNull
  public final LinearLayout llCantTraffic;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final LinearLayout llParams2;

  @NonNull
  public final LinearLayout llSelectDate;

  /**
   * Typed as MyHorizontalScrollView, so the view at rv_table must be that class or a subclass; the
   * assignment in bind casts it and throws ClassCastException otherwise.
   */
  @NonNull
  public final MyHorizontalScrollView rvTable;

  @NonNull
  public final MyHorizontalScrollView rvTable2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as AppCompatTextView, unlike tvPrice, so the view at tv_title must be an
   * AppCompatTextView for the cast in bind to pass.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a bare View, so any view class at v_elevation_bottom is accepted.
   */
  @NonNull
  public final View vElevationBottom;

  private DialogTrafficBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llCanTraffic,
      @NonNull LinearLayout llCantTraffic, @NonNull LinearLayout llParams,
      @NonNull LinearLayout llParams2, @NonNull LinearLayout llSelectDate,
      @NonNull MyHorizontalScrollView rvTable, @NonNull MyHorizontalScrollView rvTable2,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrice, @NonNull AppCompatTextView tvTitle,
      @NonNull View vElevationBottom) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llAccount = llAccount;
    this.llCanTraffic = llCanTraffic;
    this.llCantTraffic = llCantTraffic;
    this.llParams = llParams;
    this.llParams2 = llParams2;
    this.llSelectDate = llSelectDate;
    this.rvTable = rvTable;
    this.rvTable2 = rvTable2;
    this.toolbar = toolbar;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vElevationBottom = vElevationBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root; addView
    // below attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrafficBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each R.id constant must match an id in the layout exactly; when several are missing, the
      // first one checked is named, for example btnPay before v_elevation_bottom.
      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_can_traffic;
      LinearLayout llCanTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llCanTraffic == null) {
        break missingId;
      }

      id = R.id.ll_cant_traffic;
      LinearLayout llCantTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llCantTraffic == null) {
        break missingId;
      }

      id = R.id.ll_params;
      LinearLayout llParams = ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.ll_params_2;
      LinearLayout llParams2 = ViewBindings.findChildViewById(rootView, id);
      if (llParams2 == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.rv_table;
      MyHorizontalScrollView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      id = R.id.rv_table_2;
      MyHorizontalScrollView rvTable2 = ViewBindings.findChildViewById(rootView, id);
      if (rvTable2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_elevation_bottom;
      View vElevationBottom = ViewBindings.findChildViewById(rootView, id);
      if (vElevationBottom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after all thirteen lookups, so a root of
      // another type shows up as ClassCastException rather than as the missing-view message.
      return new DialogTrafficBinding((LinearLayout) rootView, btnPay, llAccount, llCanTraffic,
          llCantTraffic, llParams, llParams2, llSelectDate, rvTable, rvTable2, toolbar, tvPrice,
          tvTitle, vElevationBottom);
    }
    // Reached only through a break, with id left at the lookup that failed; getResourceName turns
    // it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
