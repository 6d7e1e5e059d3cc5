/*
 * Exposes the views of activity_sph_work_mode3 as typed fields: a season-enable switch, display
 * and selection rows for seasons, start and end rows for three seasons, seven week switches and a
 * save button. Callers get an instance from inflate, which inflates the layout and passes the root
 * to bind, or by calling bind on an existing tree. bind looks up all 28 child views in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws, naming the first
 * id that was missing.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_sph_work_mode3.
 */
public final class ActivitySphWorkMode3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header wrapped in its own binding via HeaderViewTitleV3Binding.bind, not the header view
   * itself.
   */
  @NonNull
  public final HeaderViewTitleV3Binding headerView;

  @NonNull
  public final Switch swSeasonEnable;

  /**
   * The container row of the display-season entry; the text and tip icon that follow are looked up
   * separately under their own ids.
   */
  @NonNull
  public final LinearLayout llDisplaySeason;

  @NonNull
  public final TextView tvDisplaySeason;

  @NonNull
  public final ImageView ivDisplaySeasonTip;

  /**
   * The container of the season-selection entry, paired with the tip icon ivSeasonSelectTip.
   */
  @NonNull
  public final LinearLayout llSeasonSelect;

  @NonNull
  public final ImageView ivSeasonSelectTip;

  /**
   * Each season boundary is a pair of a LinearLayout row and a TextView, looked up under ll_ and
   * tv_ ids. The same pattern repeats for the end of season 1 and for the start and end of seasons
   * 2 and 3, giving six pairs in all.
   */
  @NonNull
  public final LinearLayout llSeason1Start;

  @NonNull
  public final TextView tvSeason1Start;

  @NonNull
  public final LinearLayout llSeason1End;

  @NonNull
  public final TextView tvSeason1End;

  @NonNull
  public final LinearLayout llSeason2Start;

  @NonNull
  public final TextView tvSeason2Start;

  @NonNull
  public final LinearLayout llSeason2End;

  @NonNull
  public final TextView tvSeason2End;

  @NonNull
  public final LinearLayout llSeason3Start;

  @NonNull
  public final TextView tvSeason3Start;

  @NonNull
  public final LinearLayout llSeason3End;

  @NonNull
  public final TextView tvSeason3End;

  /**
   * The container of the week row, separate from the seven switches swWeek1 to swWeek7 below.
   */
  @NonNull
  public final LinearLayout llWeekSelect;

  @NonNull
  public final Switch swWeek1;

  @NonNull
  public final Switch swWeek2;

  @NonNull
  public final Switch swWeek3;

  @NonNull
  public final Switch swWeek4;

  @NonNull
  public final Switch swWeek5;

  @NonNull
  public final Switch swWeek6;

  @NonNull
  public final Switch swWeek7;

  @NonNull
  public final Button btnSave;

  /**
   * Only bind calls this private constructor, and only after all 28 lookups have returned
   * non-null, so every field of a constructed instance is set.
   */
  private ActivitySphWorkMode3Binding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleV3Binding headerView, @NonNull Switch swSeasonEnable, @NonNull LinearLayout llDisplaySeason, @NonNull TextView tvDisplaySeason, @NonNull ImageView ivDisplaySeasonTip, @NonNull LinearLayout llSeasonSelect, @NonNull ImageView ivSeasonSelectTip, @NonNull LinearLayout llSeason1Start, @NonNull TextView tvSeason1Start, @NonNull LinearLayout llSeason1End, @NonNull TextView tvSeason1End, @NonNull LinearLayout llSeason2Start, @NonNull TextView tvSeason2Start, @NonNull LinearLayout llSeason2End, @NonNull TextView tvSeason2End, @NonNull LinearLayout llSeason3Start, @NonNull TextView tvSeason3Start, @NonNull LinearLayout llSeason3End, @NonNull TextView tvSeason3End, @NonNull LinearLayout llWeekSelect, @NonNull Switch swWeek1, @NonNull Switch swWeek2, @NonNull Switch swWeek3, @NonNull Switch swWeek4, @NonNull Switch swWeek5, @NonNull Switch swWeek6, @NonNull Switch swWeek7, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.swSeasonEnable = swSeasonEnable;
    this.llDisplaySeason = llDisplaySeason;
    this.tvDisplaySeason = tvDisplaySeason;
    this.ivDisplaySeasonTip = ivDisplaySeasonTip;
    this.llSeasonSelect = llSeasonSelect;
    this.ivSeasonSelectTip = ivSeasonSelectTip;
    this.llSeason1Start = llSeason1Start;
    this.tvSeason1Start = tvSeason1Start;
    this.llSeason1End = llSeason1End;
    this.tvSeason1End = tvSeason1End;
    this.llSeason2Start = llSeason2Start;
    this.tvSeason2Start = tvSeason2Start;
    this.llSeason2End = llSeason2End;
    this.tvSeason2End = tvSeason2End;
    this.llSeason3Start = llSeason3Start;
    this.tvSeason3Start = tvSeason3Start;
    this.llSeason3End = llSeason3End;
    this.tvSeason3End = tvSeason3End;
    this.llWeekSelect = llWeekSelect;
    this.swWeek1 = swWeek1;
    this.swWeek2 = swWeek2;
    this.swWeek3 = swWeek3;
    this.swWeek4 = swWeek4;
    this.swWeek5 = swWeek5;
    this.swWeek6 = swWeek6;
    this.swWeek7 = swWeek7;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySphWorkMode3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySphWorkMode3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout's root,
    // which is what bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sph_work_mode3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySphWorkMode3Binding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups in this labelled block decides which id is reported when several
    // are absent: the header first, then the season views, then the week switches, and the save
    // button last.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

      // As with every lookup here, id is assigned before the search so that a break leaves it
      // naming the view that was not found.
      id = R.id.sw_season_enable;
      Switch swSeasonEnable = ViewBindings.findChildViewById(rootView, id);
      if (swSeasonEnable == null) {
        break missingId;
      }

      id = R.id.ll_display_season;
      LinearLayout llDisplaySeason = ViewBindings.findChildViewById(rootView, id);
      if (llDisplaySeason == null) {
        break missingId;
      }

      id = R.id.tv_display_season;
      TextView tvDisplaySeason = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplaySeason == null) {
        break missingId;
      }

      id = R.id.iv_display_season_tip;
      ImageView ivDisplaySeasonTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplaySeasonTip == null) {
        break missingId;
      }

      id = R.id.ll_season_select;
      LinearLayout llSeasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonSelect == null) {
        break missingId;
      }

      id = R.id.iv_season_select_tip;
      ImageView ivSeasonSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonSelectTip == null) {
        break missingId;
      }

      // The season rows are checked start before end, and season 1 before 2 before 3. For example,
      // a layout missing both ll_season2_end and ll_season3_start reports ll_season2_end.
      id = R.id.ll_season1_start;
      LinearLayout llSeason1Start = ViewBindings.findChildViewById(rootView, id);
      if (llSeason1Start == null) {
        break missingId;
      }

      id = R.id.tv_season1_start;
      TextView tvSeason1Start = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason1Start == null) {
        break missingId;
      }

      id = R.id.ll_season1_end;
      LinearLayout llSeason1End = ViewBindings.findChildViewById(rootView, id);
      if (llSeason1End == null) {
        break missingId;
      }

      id = R.id.tv_season1_end;
      TextView tvSeason1End = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason1End == null) {
        break missingId;
      }

      id = R.id.ll_season2_start;
      LinearLayout llSeason2Start = ViewBindings.findChildViewById(rootView, id);
      if (llSeason2Start == null) {
        break missingId;
      }

      id = R.id.tv_season2_start;
      TextView tvSeason2Start = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason2Start == null) {
        break missingId;
      }

      id = R.id.ll_season2_end;
      LinearLayout llSeason2End = ViewBindings.findChildViewById(rootView, id);
      if (llSeason2End == null) {
        break missingId;
      }

      id = R.id.tv_season2_end;
      TextView tvSeason2End = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason2End == null) {
        break missingId;
      }

      id = R.id.ll_season3_start;
      LinearLayout llSeason3Start = ViewBindings.findChildViewById(rootView, id);
      if (llSeason3Start == null) {
        break missingId;
      }

      id = R.id.tv_season3_start;
      TextView tvSeason3Start = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason3Start == null) {
        break missingId;
      }

      id = R.id.ll_season3_end;
      LinearLayout llSeason3End = ViewBindings.findChildViewById(rootView, id);
      if (llSeason3End == null) {
        break missingId;
      }

      id = R.id.tv_season3_end;
      TextView tvSeason3End = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason3End == null) {
        break missingId;
      }

      id = R.id.ll_week_select;
      LinearLayout llWeekSelect = ViewBindings.findChildViewById(rootView, id);
      if (llWeekSelect == null) {
        break missingId;
      }

      // Each of the seven week switches is required on its own. Example: without sw_week6 and
      // sw_week7, the checks for sw_week1 to sw_week5 pass, id becomes R.id.sw_week6, and the
      // break happens there, so sw_week7 is never checked or reported.
      id = R.id.sw_week1;
      Switch swWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek1 == null) {
        break missingId;
      }

      id = R.id.sw_week2;
      Switch swWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek2 == null) {
        break missingId;
      }

      id = R.id.sw_week3;
      Switch swWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek3 == null) {
        break missingId;
      }

      id = R.id.sw_week4;
      Switch swWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek4 == null) {
        break missingId;
      }

      id = R.id.sw_week5;
      Switch swWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek5 == null) {
        break missingId;
      }

      id = R.id.sw_week6;
      Switch swWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek6 == null) {
        break missingId;
      }

      id = R.id.sw_week7;
      Switch swWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (swWeek7 == null) {
        break missingId;
      }

      // The save button is the last required view; reaching the return below means all earlier
      // lookups succeeded.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException instead of binding.
      return new ActivitySphWorkMode3Binding((LinearLayout) rootView, binding_headerView, swSeasonEnable, llDisplaySeason, tvDisplaySeason, ivDisplaySeasonTip, llSeasonSelect, ivSeasonSelectTip, llSeason1Start, tvSeason1Start, llSeason1End, tvSeason1End, llSeason2Start, tvSeason2Start, llSeason2End, tvSeason2End, llSeason3Start, tvSeason3Start, llSeason3End, tvSeason3End, llWeekSelect, swWeek1, swWeek2, swWeek3, swWeek4, swWeek5, swWeek6, swWeek7, btnSave);
    }
    // getResourceName turns the stored int id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
