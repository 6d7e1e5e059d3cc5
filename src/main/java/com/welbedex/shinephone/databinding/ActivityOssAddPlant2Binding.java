/*
 * Gives one immutable object with non-null, typed references to a title header binding and 22
 * further views of an inflated form layout. These are LinearLayout containers, TextViews,
 * EditTexts and one ImageView. inflate builds the tree and passes it to bind. bind looks the 23
 * ids up in a fixed order and, only when all are present, calls the constructor, which copies them
 * into fields. The first absent id stops the lookups and is reported by name in a
 * NullPointerException.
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
 * Binding for activity_oss_add_plant2: the header and the fields of a plant the OSS user adds for a user.
 */
public final class ActivityOssAddPlant2Binding implements ViewBinding {
  /**
   * The inflated top view that getRoot returns; bind casts its argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under the title id, so header children are reached through this nested
   * binding rather than directly.
   */
  @NonNull
  public final HeaderViewTitleBinding title;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final EditText etPlantName;

  @NonNull
  public final LinearLayout llPlantType;

  @NonNull
  public final TextView tvPlantType;

  @NonNull
  public final LinearLayout llTimeInstall;

  @NonNull
  public final TextView tvTimeInstall;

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

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null. The parameter
   * order must match the argument list in bind's return exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private ActivityOssAddPlant2Binding(@NonNull LinearLayout rootView, @NonNull HeaderViewTitleBinding title, @NonNull LinearLayout llUser, @NonNull TextView tvUserName, @NonNull EditText etPlantName, @NonNull LinearLayout llPlantType, @NonNull TextView tvPlantType, @NonNull LinearLayout llTimeInstall, @NonNull TextView tvTimeInstall, @NonNull EditText etPower, @NonNull LinearLayout llCountry, @NonNull TextView tvCountry, @NonNull EditText etCity, @NonNull LinearLayout llTimeZ, @NonNull TextView tvTimezoneTitle, @NonNull TextView tvTimezoneColon, @NonNull TextView tvTimeZ, @NonNull ImageView ivTimezoneDrop, @NonNull LinearLayout llState, @NonNull TextView tvState, @NonNull LinearLayout llNmi, @NonNull EditText etNmi, @NonNull LinearLayout llLocation, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.title = title;
    this.llUser = llUser;
    this.tvUserName = tvUserName;
    this.etPlantName = etPlantName;
    this.llPlantType = llPlantType;
    this.tvPlantType = tvPlantType;
    this.llTimeInstall = llTimeInstall;
    this.tvTimeInstall = tvTimeInstall;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOssAddPlant2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOssAddPlant2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params; addView
    // then attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_oss_add_plant2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOssAddPlant2Binding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path after the block can name the view that was
    // not found.
    int id;
    // Every null result breaks out of this labelled block. Control reaches the constructor only
    // after all 23 lookups succeed and then never reaches the throw.
    missingId: {
      id = R.id.title;
      // Searches the children of rootView and their subtrees but not rootView itself, returning
      // the first view with this id.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header is resolved through its own binding class before any form field is looked up.
      HeaderViewTitleBinding binding_title = HeaderViewTitleBinding.bind(title);

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.etPlantName;
      EditText etPlantName = ViewBindings.findChildViewById(rootView, id);
      if (etPlantName == null) {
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

      id = R.id.llTimeInstall;
      LinearLayout llTimeInstall = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInstall == null) {
        break missingId;
      }

      id = R.id.tvTimeInstall;
      TextView tvTimeInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInstall == null) {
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

      // The time-zone group takes five lookups: the container, three TextViews and the drop icon.
      // If any one is absent, the whole bind fails.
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

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here even after all lookups succeeded.
      return new ActivityOssAddPlant2Binding((LinearLayout) rootView, binding_title, llUser, tvUserName, etPlantName, llPlantType, tvPlantType, llTimeInstall, tvTimeInstall, etPower, llCountry, tvCountry, etCity, llTimeZ, tvTimezoneTitle, tvTimezoneColon, tvTimeZ, ivTimezoneDrop, llState, tvState, llNmi, etNmi, llLocation, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no view under etNmi's id, 19 earlier lookups succeed, id equals R.id.etNmi,
    // and the message is the fixed prefix followed by its full resource name. The views already
    // found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
