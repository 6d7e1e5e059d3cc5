/*
 * Wraps one inflated edit form in an immutable object with non-null, typed references to a title
 * header binding and 32 further views. These are ten EditTexts, nine TextViews, ten LinearLayout
 * containers and three ImageViews. A caller gets an instance from inflate, which creates the tree
 * and passes it to bind, or from bind on an existing tree. bind looks up the 33 ids in a fixed
 * order and calls the constructor only when every one is found, so no field is ever null. The
 * first id not found aborts the lookups and is reported by its resource name.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welbedex.shinephone.R;

/**
 * Binding for activity_oss_plant_manager_detical_edit: the header and the fields of a plant the OSS user edits.
 */
public final class ActivityOssPlantManagerDeticalEditBinding implements ViewBinding {
  /**
   * The top view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under the title id; header children are reached
   * through it.
   */
  @NonNull
  public final HeaderViewTitleBinding title;

  @NonNull
  public final EditText etPlantName;

  @NonNull
  public final EditText etAlias;

  @NonNull
  public final LinearLayout llPlantType;

  @NonNull
  public final TextView tvPlantType;

  @NonNull
  public final LinearLayout llInstallTime;

  @NonNull
  public final TextView tvInstallTime;

  @NonNull
  public final EditText etPower;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final LinearLayout llTimeZ;

  @NonNull
  public final TextView tvTimezoneTitle;

  @NonNull
  public final TextView tvTimezoneColon;

  @NonNull
  public final TextView tvTimeZ;

  @NonNull
  public final ImageView ivTimezoneDrop;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout llNmi;

  @NonNull
  public final EditText etNmi;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etCO2;

  @NonNull
  public final EditText etSO2;

  @NonNull
  public final EditText etMei;

  /**
   * llPlantImg and ivPlantImg are two separate required lookups in bind, as are llLocationImg and
   * ivLocationImg. Removing either view of a pair from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llPlantImg;

  @NonNull
  public final ImageView ivPlantImg;

  @NonNull
  public final LinearLayout llLocationImg;

  @NonNull
  public final ImageView ivLocationImg;

  /**
   * Called only from bind once all 33 lookups have succeeded. Its 34 parameters must stay in the
   * same order as the argument list in bind's return. Runs of same-typed parameters, such as
   * etMoney, etCO2, etSO2 and etMei, would still compile if swapped.
   */
  private ActivityOssPlantManagerDeticalEditBinding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding title, @NonNull EditText etPlantName, @NonNull EditText etAlias, @NonNull LinearLayout llPlantType, @NonNull TextView tvPlantType, @NonNull LinearLayout llInstallTime, @NonNull TextView tvInstallTime, @NonNull EditText etPower, @NonNull LinearLayout llCountry, @NonNull TextView tvCountry, @NonNull EditText etCity, @NonNull LinearLayout llTimeZ, @NonNull TextView tvTimezoneTitle, @NonNull TextView tvTimezoneColon, @NonNull TextView tvTimeZ, @NonNull ImageView ivTimezoneDrop, @NonNull LinearLayout llState, @NonNull TextView tvState, @NonNull LinearLayout llNmi, @NonNull EditText etNmi, @NonNull LinearLayout llLocation, @NonNull TextView tvLocation, @NonNull EditText etInputAddress, @NonNull LinearLayout llUnit, @NonNull TextView tvUnit, @NonNull EditText etMoney, @NonNull EditText etCO2, @NonNull EditText etSO2, @NonNull EditText etMei, @NonNull LinearLayout llPlantImg, @NonNull ImageView ivPlantImg, @NonNull LinearLayout llLocationImg, @NonNull ImageView ivLocationImg) {
    this.rootView = rootView;
    this.title = title;
    this.etPlantName = etPlantName;
    this.etAlias = etAlias;
    this.llPlantType = llPlantType;
    this.tvPlantType = tvPlantType;
    this.llInstallTime = llInstallTime;
    this.tvInstallTime = tvInstallTime;
    this.etPower = etPower;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
    this.etCity = etCity;
    this.llTimeZ = llTimeZ;
    this.tvTimezoneTitle = tvTimezoneTitle;
    this.tvTimezoneColon = tvTimezoneColon;
    this.tvTimeZ = tvTimeZ;
    this.ivTimezoneDrop = ivTimezoneDrop;
    this.llState = llState;
    this.tvState = tvState;
    this.llNmi = llNmi;
    this.etNmi = etNmi;
    this.llLocation = llLocation;
    this.tvLocation = tvLocation;
    this.etInputAddress = etInputAddress;
    this.llUnit = llUnit;
    this.tvUnit = tvUnit;
    this.etMoney = etMoney;
    this.etCO2 = etCO2;
    this.etSO2 = etSO2;
    this.etMei = etMei;
    this.llPlantImg = llPlantImg;
    this.ivPlantImg = ivPlantImg;
    this.llLocationImg = llLocationImg;
    this.ivLocationImg = ivLocationImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityOssPlantManagerDeticalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOssPlantManagerDeticalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only supplies layout params. Attaching
    // happens in the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oss_plant_manager_detical_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on any existing view tree whose root is a LinearLayout containing all
   * 33 ids; the views are looked up, not created.
   */
  @NonNull
  public static ActivityOssPlantManagerDeticalEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Labelled block used as a forward jump: any null lookup breaks to the error path, and only a
    // complete set of 33 views reaches the return inside it.
    missingId: {
      id = R.id.title;
      // findChildViewById looks among rootView's children and their subtrees, not at rootView
      // itself, and returns the first match.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header is resolved first and wrapped in its own binding before any form field is
      // looked up.
      HeaderViewTitleBinding binding_title = HeaderViewTitleBinding.bind(title);

      id = R.id.etPlantName;
      EditText etPlantName = ViewBindings.findChildViewById(rootView, id);
      if (etPlantName == null) {
        break missingId;
      }

      id = R.id.etAlias;
      EditText etAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.llPlantType;
      LinearLayout llPlantType = ViewBindings.findChildViewById(rootView, id);
      if (llPlantType == null) {
        break missingId;
      }

      id = R.id.tvPlantType;
      TextView tvPlantType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantType == null) {
        break missingId;
      }

      id = R.id.llInstallTime;
      LinearLayout llInstallTime = ViewBindings.findChildViewById(rootView, id);
      if (llInstallTime == null) {
        break missingId;
      }

      id = R.id.tvInstallTime;
      TextView tvInstallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTime == null) {
        break missingId;
      }

      id = R.id.etPower;
      EditText etPower = ViewBindings.findChildViewById(rootView, id);
      if (etPower == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      // The time-zone group takes five required lookups: the container, three TextViews and the
      // drop icon.
      id = R.id.llTimeZ;
      LinearLayout llTimeZ = ViewBindings.findChildViewById(rootView, id);
      if (llTimeZ == null) {
        break missingId;
      }

      id = R.id.tvTimezoneTitle;
      TextView tvTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneTitle == null) {
        break missingId;
      }

      id = R.id.tvTimezoneColon;
      TextView tvTimezoneColon = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneColon == null) {
        break missingId;
      }

      id = R.id.tvTimeZ;
      TextView tvTimeZ = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZ == null) {
        break missingId;
      }

      id = R.id.ivTimezoneDrop;
      ImageView ivTimezoneDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezoneDrop == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.llNmi;
      LinearLayout llNmi = ViewBindings.findChildViewById(rootView, id);
      if (llNmi == null) {
        break missingId;
      }

      id = R.id.etNmi;
      EditText etNmi = ViewBindings.findChildViewById(rootView, id);
      if (etNmi == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // From here the lookups cover an address field, the unit row with its TextView, four
      // EditTexts and two image rows. A layout lacking any of them fails bind.
      id = R.id.etInputAddress;
      EditText etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.etMoney;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.etCO2;
      EditText etCO2 = ViewBindings.findChildViewById(rootView, id);
      if (etCO2 == null) {
        break missingId;
      }

      id = R.id.etSO2;
      EditText etSO2 = ViewBindings.findChildViewById(rootView, id);
      if (etSO2 == null) {
        break missingId;
      }

      id = R.id.etMei;
      EditText etMei = ViewBindings.findChildViewById(rootView, id);
      if (etMei == null) {
        break missingId;
      }

      id = R.id.llPlantImg;
      LinearLayout llPlantImg = ViewBindings.findChildViewById(rootView, id);
      if (llPlantImg == null) {
        break missingId;
      }

      id = R.id.ivPlantImg;
      ImageView ivPlantImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlantImg == null) {
        break missingId;
      }

      id = R.id.llLocationImg;
      LinearLayout llLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (llLocationImg == null) {
        break missingId;
      }

      id = R.id.ivLocationImg;
      ImageView ivLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException even
      // though every lookup succeeded, and the 33 found views are then discarded.
      return new ActivityOssPlantManagerDeticalEditBinding((LinearLayout) rootView, binding_title, etPlantName, etAlias, llPlantType, tvPlantType, llInstallTime, tvInstallTime, etPower, llCountry, tvCountry, etCity, llTimeZ, tvTimezoneTitle, tvTimezoneColon, tvTimeZ, ivTimezoneDrop, llState, tvState, llNmi, etNmi, llLocation, tvLocation, etInputAddress, llUnit, tvUnit, etMoney, etCO2, etSO2, etMei, llPlantImg, ivPlantImg, llLocationImg, ivLocationImg);
    }
    // Example: if only ivLocationImg is absent, 32 lookups succeed and id still equals
    // R.id.ivLocationImg. The thrown message is then the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null return, when the layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
