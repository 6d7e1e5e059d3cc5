/*
 * Holds typed references to every view with an id in the activity_register_v2_add_plant layout, so
 * callers reach them as public final fields instead of repeated lookups. The two inflate methods
 * build the layout from its resource, optionally add it to a parent, and hand the result to bind,
 * where all views are resolved. bind looks up each id in a fixed order inside the root, stops at
 * the first id it cannot find and throws a NullPointerException naming that id; otherwise it
 * passes every view to the private constructor, which only stores them. The view with id title is
 * wrapped in its own HeaderViewTitleV3Binding rather than kept as a plain view. An instance holds
 * nothing but these references, which never change after construction.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;

/**
 * Implements the ViewBinding contract, whose getRoot gives the layout's outermost view. The
 * constructor is private, so an instance can only come from inflate or bind, and every instance
 * has therefore passed the full set of lookups.
 */
public final class ActivityRegisterV2AddPlantBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the view it is given to RelativeLayout, so binding a
   * tree with any other root type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned exactly once, in the constructor. Because bind refuses to build
   * an instance when a lookup returns null, none of these fields is null on a constructed binding.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText etComponentPower;

  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final EditText etMoneyIncome;

  @NonNull
  public final EditText etNmi;

  /**
   * The five FragmentContainerView fields are the container views themselves; this binding neither
   * looks up nor holds any fragment placed in them.
   */
  @NonNull
  public final FragmentContainerView fragmentAntiReflux;

  @NonNull
  public final FragmentContainerView fragmentAugridfragment;

  @NonNull
  public final FragmentContainerView fragmentAuth;

  @NonNull
  public final FragmentContainerView fragmentInstallationMap;

  @NonNull
  public final FragmentContainerView fragmentTemperatureType;

  /**
   * Guideline is a View subclass from ConstraintLayout, so bind finds it by id the same way as any
   * other child.
   */
  @NonNull
  public final Guideline glBegin;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final ImageView ivInputSelect;

  @NonNull
  public final ImageView ivMapSelect;

  @NonNull
  public final ImageView ivPlantPic;

  @NonNull
  public final ImageView ivPlantPicAdd;

  @NonNull
  public final ImageView ivTimezoneDrop;

  /**
   * Fields typed as plain View expose only the View API; their lookups accept any view carrying
   * the id.
   */
  @NonNull
  public final View lineCity;

  @NonNull
  public final View lineCountry;

  @NonNull
  public final View lineState;

  @NonNull
  public final LinearLayout llAutoSelect;

  @NonNull
  public final LinearLayout llBusinessSelect;

  @NonNull
  public final LinearLayout llComponentPower;

  @NonNull
  public final LinearLayout llGroundSelect;

  @NonNull
  public final LinearLayout llInputSelect;

  @NonNull
  public final LinearLayout llMapSelect;

  @NonNull
  public final LinearLayout llMni;

  @NonNull
  public final LinearLayout llMoneyIncome;

  @NonNull
  public final LinearLayout llMoneyUnit;

  @NonNull
  public final LinearLayout llOuseholduseSelect;

  @NonNull
  public final LinearLayout llPlantType;

  @NonNull
  public final LinearLayout llSelectCity;

  @NonNull
  public final LinearLayout llSelectCountry;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout llSelectLatitude;

  @NonNull
  public final LinearLayout llSelectLongitude;

  @NonNull
  public final LinearLayout llSelectState;

  @NonNull
  public final LinearLayout llSelectZone;

  /**
   * Holds the nested binding for the header, not the header view itself. bind first finds the view
   * with id title and then wraps it, so the header's own child views are reached through this
   * object.
   */
  @NonNull
  public final HeaderViewTitleV3Binding title;

  /**
   * The AutofitTextViewThree fields keep their declared custom type, so that class's own methods
   * can be called without a cast.
   */
  @NonNull
  public final AutofitTextViewThree tvAutoSelect;

  @NonNull
  public final TextView tvBusinessSelect;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvGroundSelect;

  @NonNull
  public final AutofitTextViewThree tvIncomeTips;

  @NonNull
  public final AutofitTextViewThree tvInputSelect;

  @NonNull
  public final AutofitTextViewThree tvLatitude;

  @NonNull
  public final AutofitTextViewThree tvLongitude;

  @NonNull
  public final AutofitTextViewThree tvMapSelect;

  @NonNull
  public final TextView tvOuseholduseSelect;

  @NonNull
  public final TextView tvPlantAddress;

  @NonNull
  public final TextView tvPlantPicHint;

  @NonNull
  public final TextView tvPowerComponent;

  @NonNull
  public final TextView tvSelectCity;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectZone;

  @NonNull
  public final TextView tvState;

  /**
   * tvTimezoneTitle is an AutoFitTextView, a class distinct from the AutofitTextViewThree used by
   * the other auto-fit fields; the binding keeps each field's exact declared type.
   */
  @NonNull
  public final AutoFitTextView tvTimezoneTitle;

  @NonNull
  public final AutofitTextViewThree tvUnit;

  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewIncome;

  @NonNull
  public final View viewLatLng;

  @NonNull
  public final View viewPlant;

  @NonNull
  public final View viewPlantType;

  /**
   * Stores views that are already resolved, without checking them; the only caller is bind, which
   * has already ensured that each argument is non-null and of the right type. Adding a field
   * therefore means adding a parameter here, an assignment below, and a lookup plus a matching
   * argument in bind, all in the same position.
   */
  private ActivityRegisterV2AddPlantBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editText1, @NonNull EditText etComponentPower,
      @NonNull EditText etInputAddress, @NonNull EditText etMoneyIncome,
      @NonNull EditText etNmi, @NonNull FragmentContainerView fragmentAntiReflux,
      @NonNull FragmentContainerView fragmentAugridfragment,
      @NonNull FragmentContainerView fragmentAuth,
      @NonNull FragmentContainerView fragmentInstallationMap,
      @NonNull FragmentContainerView fragmentTemperatureType, @NonNull Guideline glBegin,
      @NonNull Guideline glEnd, @NonNull ImageView ivAutoSelect, @NonNull ImageView ivInputSelect,
      @NonNull ImageView ivMapSelect, @NonNull ImageView ivPlantPic,
      @NonNull ImageView ivPlantPicAdd, @NonNull ImageView ivTimezoneDrop, @NonNull View lineCity,
      @NonNull View lineCountry, @NonNull View lineState, @NonNull LinearLayout llAutoSelect,
      @NonNull LinearLayout llBusinessSelect, @NonNull LinearLayout llComponentPower,
      @NonNull LinearLayout llGroundSelect, @NonNull LinearLayout llInputSelect,
      @NonNull LinearLayout llMapSelect, @NonNull LinearLayout llMni,
      @NonNull LinearLayout llMoneyIncome, @NonNull LinearLayout llMoneyUnit,
      @NonNull LinearLayout llOuseholduseSelect, @NonNull LinearLayout llPlantType,
      @NonNull LinearLayout llSelectCity, @NonNull LinearLayout llSelectCountry,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llSelectLatitude,
      @NonNull LinearLayout llSelectLongitude, @NonNull LinearLayout llSelectState,
      @NonNull LinearLayout llSelectZone, @NonNull HeaderViewTitleV3Binding title,
      @NonNull AutofitTextViewThree tvAutoSelect, @NonNull TextView tvBusinessSelect,
      @NonNull TextView tvException, @NonNull TextView tvGroundSelect,
      @NonNull AutofitTextViewThree tvIncomeTips, @NonNull AutofitTextViewThree tvInputSelect,
      @NonNull AutofitTextViewThree tvLatitude, @NonNull AutofitTextViewThree tvLongitude,
      @NonNull AutofitTextViewThree tvMapSelect, @NonNull TextView tvOuseholduseSelect,
      @NonNull TextView tvPlantAddress, @NonNull TextView tvPlantPicHint,
      @NonNull TextView tvPowerComponent, @NonNull TextView tvSelectCity,
      @NonNull TextView tvSelectCountry, @NonNull TextView tvSelectDate,
      @NonNull TextView tvSelectZone, @NonNull TextView tvState,
      @NonNull AutoFitTextView tvTimezoneTitle, @NonNull AutofitTextViewThree tvUnit,
      @NonNull View view, @NonNull View view3, @NonNull View view4, @NonNull View viewIncome,
      @NonNull View viewLatLng, @NonNull View viewPlant, @NonNull View viewPlantType) {
    // These are plain assignments only: no view is changed, no listener is attached and nothing is
    // inflated, so constructing a binding has no effect on the view tree.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editText1 = editText1;
    this.etComponentPower = etComponentPower;
    this.etInputAddress = etInputAddress;
    this.etMoneyIncome = etMoneyIncome;
    this.etNmi = etNmi;
    this.fragmentAntiReflux = fragmentAntiReflux;
    this.fragmentAugridfragment = fragmentAugridfragment;
    this.fragmentAuth = fragmentAuth;
    this.fragmentInstallationMap = fragmentInstallationMap;
    this.fragmentTemperatureType = fragmentTemperatureType;
    this.glBegin = glBegin;
    this.glEnd = glEnd;
    this.ivAutoSelect = ivAutoSelect;
    this.ivInputSelect = ivInputSelect;
    this.ivMapSelect = ivMapSelect;
    this.ivPlantPic = ivPlantPic;
    this.ivPlantPicAdd = ivPlantPicAdd;
    this.ivTimezoneDrop = ivTimezoneDrop;
    this.lineCity = lineCity;
    this.lineCountry = lineCountry;
    this.lineState = lineState;
    this.llAutoSelect = llAutoSelect;
    this.llBusinessSelect = llBusinessSelect;
    this.llComponentPower = llComponentPower;
    this.llGroundSelect = llGroundSelect;
    this.llInputSelect = llInputSelect;
    this.llMapSelect = llMapSelect;
    this.llMni = llMni;
    this.llMoneyIncome = llMoneyIncome;
    this.llMoneyUnit = llMoneyUnit;
    this.llOuseholduseSelect = llOuseholduseSelect;
    this.llPlantType = llPlantType;
    this.llSelectCity = llSelectCity;
    this.llSelectCountry = llSelectCountry;
    this.llSelectDate = llSelectDate;
    this.llSelectLatitude = llSelectLatitude;
    this.llSelectLongitude = llSelectLongitude;
    this.llSelectState = llSelectState;
    this.llSelectZone = llSelectZone;
    this.title = title;
    this.tvAutoSelect = tvAutoSelect;
    this.tvBusinessSelect = tvBusinessSelect;
    this.tvException = tvException;
    this.tvGroundSelect = tvGroundSelect;
    this.tvIncomeTips = tvIncomeTips;
    this.tvInputSelect = tvInputSelect;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvMapSelect = tvMapSelect;
    this.tvOuseholduseSelect = tvOuseholduseSelect;
    this.tvPlantAddress = tvPlantAddress;
    this.tvPlantPicHint = tvPlantPicHint;
    this.tvPowerComponent = tvPowerComponent;
    this.tvSelectCity = tvSelectCity;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectZone = tvSelectZone;
    this.tvState = tvState;
    this.tvTimezoneTitle = tvTimezoneTitle;
    this.tvUnit = tvUnit;
    this.view = view;
    this.view3 = view3;
    this.view4 = view4;
    this.viewIncome = viewIncome;
    this.viewLatLng = viewLatLng;
    this.viewPlant = viewPlant;
    this.viewPlantType = viewPlantType;
  }

  /**
   * The return type is narrower than the View declared by ViewBinding, which Java's covariant
   * return types allow. It is the same object that bind received, so it can be handed to
   * setContentView or added to a container without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For the case with no parent, such as an activity's content view. It delegates with a null
   * parent and attachToParent false, so the root's layout_ attributes get no parent to build
   * layout params from, and the view is added nowhere.
   */
  @NonNull
  public static ActivityRegisterV2AddPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent is dereferenced to add
   * the view, so it must be non-null in that case. With false, parent may be null and, when given,
   * only shapes the root's layout params.
   */
  @NonNull
  public static ActivityRegisterV2AddPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, the inflater would
    // return the parent instead of the layout's root, and bind needs the layout's own
    // RelativeLayout. Passing the parent here still lets the inflater build layout params that
    // suit it.
    View root = inflater.inflate(R.layout.activity_register_v2_add_plant, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation has the same effect as letting the inflater attach
      // it, while this method keeps the reference to the root itself.
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after the root may already have been added to the
    // parent above.
    return bind(root);
  }

  /**
   * Builds a binding around an existing view tree, for example one inflated elsewhere. rootView
   * must be a RelativeLayout, and every id looked up below must exist inside it with a compatible
   * type. Calling bind twice on the same tree gives two bindings that share the same view objects.
   */
  @NonNull
  public static ActivityRegisterV2AddPlantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block is a single exit for every failed lookup. A break missingId skips the
    // remaining lookups and the return and lands on the error code after the block, while success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // findChildViewById searches the children of rootView and returns null when none has the id.
      // Its generic result is cast to the declared local type at the assignment, so a view with
      // the right id but the wrong class causes a ClassCastException rather than a break.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first break ends the search. If both editText1 and
      // et_nmi were absent, only editText1 would be reported, because et_nmi is never tried.
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.et_component_power;
      EditText etComponentPower = ViewBindings.findChildViewById(rootView, id);
      if (etComponentPower == null) {
        break missingId;
      }

      id = R.id.et_input_address;
      EditText etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.et_money_income;
      EditText etMoneyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyIncome == null) {
        break missingId;
      }

      id = R.id.et_nmi;
      EditText etNmi = ViewBindings.findChildViewById(rootView, id);
      if (etNmi == null) {
        break missingId;
      }

      // Only the container view is located here; nothing in bind touches a fragment.
      id = R.id.fragment_anti_reflux;
      FragmentContainerView fragmentAntiReflux = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAntiReflux == null) {
        break missingId;
      }

      id = R.id.fragment_augridfragment;
      FragmentContainerView fragmentAugridfragment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAugridfragment == null) {
        break missingId;
      }

      id = R.id.fragment_auth;
      FragmentContainerView fragmentAuth = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuth == null) {
        break missingId;
      }

      id = R.id.fragment_installation_map;
      FragmentContainerView fragmentInstallationMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallationMap == null) {
        break missingId;
      }

      id = R.id.fragment_temperature_type;
      FragmentContainerView fragmentTemperatureType = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemperatureType == null) {
        break missingId;
      }

      id = R.id.gl_begin;
      Guideline glBegin = ViewBindings.findChildViewById(rootView, id);
      if (glBegin == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.iv_auto_select;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.iv_input_select;
      ImageView ivInputSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivInputSelect == null) {
        break missingId;
      }

      id = R.id.iv_map_select;
      ImageView ivMapSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSelect == null) {
        break missingId;
      }

      id = R.id.iv_plant_pic;
      ImageView ivPlantPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlantPic == null) {
        break missingId;
      }

      id = R.id.iv_plant_pic_add;
      ImageView ivPlantPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPlantPicAdd == null) {
        break missingId;
      }

      id = R.id.iv_timezone_drop;
      ImageView ivTimezoneDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezoneDrop == null) {
        break missingId;
      }

      // These locals are typed as plain View, so this lookup and others like it fail only when the
      // id is absent, never on a type mismatch.
      id = R.id.line_city;
      View lineCity = ViewBindings.findChildViewById(rootView, id);
      if (lineCity == null) {
        break missingId;
      }

      id = R.id.line_country;
      View lineCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineCountry == null) {
        break missingId;
      }

      id = R.id.line_state;
      View lineState = ViewBindings.findChildViewById(rootView, id);
      if (lineState == null) {
        break missingId;
      }

      id = R.id.ll_auto_select;
      LinearLayout llAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAutoSelect == null) {
        break missingId;
      }

      id = R.id.ll_business_select;
      LinearLayout llBusinessSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessSelect == null) {
        break missingId;
      }

      id = R.id.ll_component_power;
      LinearLayout llComponentPower = ViewBindings.findChildViewById(rootView, id);
      if (llComponentPower == null) {
        break missingId;
      }

      id = R.id.ll_ground_select;
      LinearLayout llGroundSelect = ViewBindings.findChildViewById(rootView, id);
      if (llGroundSelect == null) {
        break missingId;
      }

      id = R.id.ll_input_select;
      LinearLayout llInputSelect = ViewBindings.findChildViewById(rootView, id);
      if (llInputSelect == null) {
        break missingId;
      }

      id = R.id.ll_map_select;
      LinearLayout llMapSelect = ViewBindings.findChildViewById(rootView, id);
      if (llMapSelect == null) {
        break missingId;
      }

      id = R.id.ll_mni;
      LinearLayout llMni = ViewBindings.findChildViewById(rootView, id);
      if (llMni == null) {
        break missingId;
      }

      id = R.id.ll_money_income;
      LinearLayout llMoneyIncome = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyIncome == null) {
        break missingId;
      }

      id = R.id.ll_money_unit;
      LinearLayout llMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyUnit == null) {
        break missingId;
      }

      id = R.id.ll_ouseholduse_select;
      LinearLayout llOuseholduseSelect = ViewBindings.findChildViewById(rootView, id);
      if (llOuseholduseSelect == null) {
        break missingId;
      }

      id = R.id.ll_plant_type;
      LinearLayout llPlantType = ViewBindings.findChildViewById(rootView, id);
      if (llPlantType == null) {
        break missingId;
      }

      id = R.id.ll_select_city;
      LinearLayout llSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCity == null) {
        break missingId;
      }

      id = R.id.ll_select_country;
      LinearLayout llSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCountry == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_select_latitude;
      LinearLayout llSelectLatitude = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLatitude == null) {
        break missingId;
      }

      id = R.id.ll_select_longitude;
      LinearLayout llSelectLongitude = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLongitude == null) {
        break missingId;
      }

      id = R.id.ll_select_state;
      LinearLayout llSelectState = ViewBindings.findChildViewById(rootView, id);
      if (llSelectState == null) {
        break missingId;
      }

      id = R.id.ll_select_zone;
      LinearLayout llSelectZone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectZone == null) {
        break missingId;
      }

      // The view with id title is the root that HeaderViewTitleV3Binding describes. It is fetched
      // as a plain View and then wrapped on the next step.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so any exception thrown by the header's
      // bind propagates from here before the later ids are checked. The local is named
      // binding_title to keep it apart from the title view it wraps.
      HeaderViewTitleV3Binding binding_title = HeaderViewTitleV3Binding.bind(title);

      // The text-view lookups require the layout to declare each id with the local's class or a
      // subclass of it. Otherwise the assignment's cast fails before the null check is reached.
      id = R.id.tv_auto_select;
      AutofitTextViewThree tvAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSelect == null) {
        break missingId;
      }

      id = R.id.tv_business_select;
      TextView tvBusinessSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessSelect == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_ground_select;
      TextView tvGroundSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvGroundSelect == null) {
        break missingId;
      }

      id = R.id.tv_income_tips;
      AutofitTextViewThree tvIncomeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTips == null) {
        break missingId;
      }

      id = R.id.tv_input_select;
      AutofitTextViewThree tvInputSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSelect == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      AutofitTextViewThree tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      AutofitTextViewThree tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_map_select;
      AutofitTextViewThree tvMapSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSelect == null) {
        break missingId;
      }

      id = R.id.tv_ouseholduse_select;
      TextView tvOuseholduseSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOuseholduseSelect == null) {
        break missingId;
      }

      id = R.id.tv_plant_address;
      TextView tvPlantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantAddress == null) {
        break missingId;
      }

      id = R.id.tv_plant_pic_hint;
      TextView tvPlantPicHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantPicHint == null) {
        break missingId;
      }

      id = R.id.tv_power_component;
      TextView tvPowerComponent = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerComponent == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_zone;
      TextView tvSelectZone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectZone == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_timezone_title;
      AutoFitTextView tvTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AutofitTextViewThree tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The last seven lookups, this one included, use View-typed locals, so they too stop bind
      // only when their id is missing.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_income;
      View viewIncome = ViewBindings.findChildViewById(rootView, id);
      if (viewIncome == null) {
        break missingId;
      }

      id = R.id.view_lat_lng;
      View viewLatLng = ViewBindings.findChildViewById(rootView, id);
      if (viewLatLng == null) {
        break missingId;
      }

      id = R.id.view_plant;
      View viewPlant = ViewBindings.findChildViewById(rootView, id);
      if (viewPlant == null) {
        break missingId;
      }

      id = R.id.view_plant_type;
      View viewPlantType = ViewBindings.findChildViewById(rootView, id);
      if (viewPlantType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly: many neighbouring parameters share a type, such as runs of
      // LinearLayout or TextView, so a swap would still compile but would wire fields to the wrong
      // views.
      return new ActivityRegisterV2AddPlantBinding((RelativeLayout) rootView, btnNext, editText1,
          etComponentPower, etInputAddress, etMoneyIncome, etNmi, fragmentAntiReflux,
          fragmentAugridfragment, fragmentAuth, fragmentInstallationMap, fragmentTemperatureType,
          glBegin, glEnd, ivAutoSelect, ivInputSelect, ivMapSelect, ivPlantPic, ivPlantPicAdd,
          ivTimezoneDrop, lineCity, lineCountry, lineState, llAutoSelect, llBusinessSelect,
          llComponentPower, llGroundSelect, llInputSelect, llMapSelect, llMni, llMoneyIncome,
          llMoneyUnit, llOuseholduseSelect, llPlantType, llSelectCity, llSelectCountry,
          llSelectDate, llSelectLatitude, llSelectLongitude, llSelectState, llSelectZone,
          binding_title, tvAutoSelect, tvBusinessSelect, tvException, tvGroundSelect, tvIncomeTips,
          tvInputSelect, tvLatitude, tvLongitude, tvMapSelect, tvOuseholduseSelect, tvPlantAddress,
          tvPlantPicHint, tvPowerComponent, tvSelectCity, tvSelectCountry, tvSelectDate,
          tvSelectZone, tvState, tvTimezoneTitle, tvUnit, view, view3, view4, viewIncome,
          viewLatLng, viewPlant, viewPlantType);
    }
    // id still holds the id of the lookup that broke out of the block, and getResourceName turns
    // it into a readable name. For a missing et_nmi, the name has the form package:id/et_nmi.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate and bind see this exception when the layout lacks a required view. For
    // et_nmi, the message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
