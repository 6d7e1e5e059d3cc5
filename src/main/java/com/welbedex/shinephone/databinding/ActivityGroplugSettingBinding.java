/*
 * Wraps the activity_groplug_setting layout in an object whose public final fields point straight
 * at its nine LinearLayouts, eight TextViews and one plain View, so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind, and bind is the
 * only caller of the private constructor. bind checks every required id in a fixed order and
 * throws on the first one that is absent, so a returned binding has all eighteen child fields
 * non-null. The object holds no state beyond these view references.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGroplugSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; bind casts
     * whatever view it is given to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAssociativeDeviceSn;

    @NonNull
    public final LinearLayout llDeviceNickName;

    @NonNull
    public final LinearLayout llFirmwareVersion;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final LinearLayout llGeneral;

    @NonNull
    public final LinearLayout llModel;

    @NonNull
    public final LinearLayout llOverloadProtection;

    @NonNull
    public final LinearLayout llPlant;

    @NonNull
    public final LinearLayout llPvLinkage;

    @NonNull
    public final TextView tvAssociativeDeviceSn;

    @NonNull
    public final TextView tvDeviceNickName;

    @NonNull
    public final TextView tvFirmwareVersion;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvOverloadProtection;

    @NonNull
    public final TextView tvPlantName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvUnbindAndDelete;

    /**
     * Typed as plain View, so any widget class found at view_new_version satisfies bind; callers
     * get only View methods unless they cast.
     */
    @NonNull
    public final View viewNewVersion;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the constructor
     * just stores the references and does no checking of its own.
     */
    private ActivityGroplugSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAssociativeDeviceSn,
            @NonNull LinearLayout llDeviceNickName, @NonNull LinearLayout llFirmwareVersion,
            @NonNull LinearLayout llFunction, @NonNull LinearLayout llGeneral, @NonNull LinearLayout llModel,
            @NonNull LinearLayout llOverloadProtection, @NonNull LinearLayout llPlant,
            @NonNull LinearLayout llPvLinkage, @NonNull TextView tvAssociativeDeviceSn,
            @NonNull TextView tvDeviceNickName, @NonNull TextView tvFirmwareVersion, @NonNull TextView tvModel,
            @NonNull TextView tvOverloadProtection, @NonNull TextView tvPlantName, @NonNull TextView tvSn,
            @NonNull TextView tvUnbindAndDelete, @NonNull View viewNewVersion) {
        this.rootView = rootView;
        this.llAssociativeDeviceSn = llAssociativeDeviceSn;
        this.llDeviceNickName = llDeviceNickName;
        this.llFirmwareVersion = llFirmwareVersion;
        this.llFunction = llFunction;
        this.llGeneral = llGeneral;
        this.llModel = llModel;
        this.llOverloadProtection = llOverloadProtection;
        this.llPlant = llPlant;
        this.llPvLinkage = llPvLinkage;
        this.tvAssociativeDeviceSn = tvAssociativeDeviceSn;
        this.tvDeviceNickName = tvDeviceNickName;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvModel = tvModel;
        this.tvOverloadProtection = tvOverloadProtection;
        this.tvPlantName = tvPlantName;
        this.tvSn = tvSn;
        this.tvUnbindAndDelete = tvUnbindAndDelete;
        this.viewNewVersion = viewNewVersion;
    }

    /**
     * Returns the same root that was passed to bind, typed as LinearLayout instead of the View
     * that the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
     * a caller that adds the root to a container later supplies the params there.
     */
    @NonNull
    public static ActivityGroplugSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build matching LayoutParams for the root;
     * attachment is always false there and done by hand with addView afterwards, so bind receives
     * the layout root itself rather than the parent. Calling with attachToParent true and a null
     * parent fails with a NullPointerException at addView.
     */
    @NonNull
    public static ActivityGroplugSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_groplug_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches the
     * descendants of rootView, in the fixed order listed below. If ll_model and tv_sn were both
     * absent, the first five lookups succeed, ll_model fails on the sixth, and the exception names
     * ll_model without ever reaching tv_sn. A view of the wrong class at a known id fails at the
     * typed assignment with ClassCastException instead.
     */
    @NonNull
    public static ActivityGroplugSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // A null result breaks out of this labeled block, skipping the return so control falls
        // through to the throw below while id still holds the id that failed.
        missingId: {
            id = R.id.ll_associative_device_sn;
            LinearLayout llAssociativeDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (llAssociativeDeviceSn == null) {
                break missingId;
            }

            id = R.id.ll_device_nick_name;
            LinearLayout llDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceNickName == null) {
                break missingId;
            }

            id = R.id.ll_firmware_version;
            LinearLayout llFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (llFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.ll_function;
            LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
            if (llFunction == null) {
                break missingId;
            }

            id = R.id.ll_general;
            LinearLayout llGeneral = ViewBindings.findChildViewById(rootView, id);
            if (llGeneral == null) {
                break missingId;
            }

            id = R.id.ll_model;
            LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
            if (llModel == null) {
                break missingId;
            }

            id = R.id.ll_overload_protection;
            LinearLayout llOverloadProtection = ViewBindings.findChildViewById(rootView, id);
            if (llOverloadProtection == null) {
                break missingId;
            }

            id = R.id.ll_plant;
            LinearLayout llPlant = ViewBindings.findChildViewById(rootView, id);
            if (llPlant == null) {
                break missingId;
            }

            id = R.id.ll_pv_linkage;
            LinearLayout llPvLinkage = ViewBindings.findChildViewById(rootView, id);
            if (llPvLinkage == null) {
                break missingId;
            }

            id = R.id.tv_associative_device_sn;
            TextView tvAssociativeDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (tvAssociativeDeviceSn == null) {
                break missingId;
            }

            id = R.id.tv_device_nick_name;
            TextView tvDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNickName == null) {
                break missingId;
            }

            id = R.id.tv_firmware_version;
            TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.tv_model;
            TextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_overload_protection;
            TextView tvOverloadProtection = ViewBindings.findChildViewById(rootView, id);
            if (tvOverloadProtection == null) {
                break missingId;
            }

            id = R.id.tv_plant_name;
            TextView tvPlantName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlantName == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_unbind_and_delete;
            TextView tvUnbindAndDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindAndDelete == null) {
                break missingId;
            }

            id = R.id.view_new_version;
            View viewNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (viewNewVersion == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ActivityGroplugSettingBinding((LinearLayout) rootView, llAssociativeDeviceSn,
                    llDeviceNickName, llFirmwareVersion, llFunction, llGeneral, llModel, llOverloadProtection,
                    llPlant, llPvLinkage, tvAssociativeDeviceSn, tvDeviceNickName, tvFirmwareVersion, tvModel,
                    tvOverloadProtection, tvPlantName, tvSn, tvUnbindAndDelete, viewNewVersion);
        }
        // getResourceName turns the failed int id into its full resource name for a readable
        // message; the error is thrown rather than returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
