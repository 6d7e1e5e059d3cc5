/*
 * Holds typed references to the views of the storage_es2_sys_view layout: a LinearLayout root and
 * five included sections, each wrapped in its own binding. Callers either use one of the inflate
 * overloads, which end in bind, or call bind on a view that is already inflated. bind finds each
 * section by ID and binds it through that section's own bind method before moving to the next, so
 * the whole tree below is checked in one pass. The storageEs2Sys section reuses
 * StorageEsSysViewBinding, so its view must also meet that class's requirements.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class StorageEs2SysViewBinding implements ViewBinding {
    /**
     * The root LinearLayout element. Do not use directly.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemEnergyProportionBinding itemEnergyProportion;
    @NonNull
    public final ItemOverviewBinding overview;
    @NonNull
    public final PlantDetailChartBinding plantDetailChart;
    @NonNull
    public final ItemDeviceSetupBinding quickSetup;
    @NonNull
    public final StorageEsSysViewBinding storageEs2Sys;

    private StorageEs2SysViewBinding(@NonNull LinearLayout rootView,
            @NonNull ItemEnergyProportionBinding itemEnergyProportion,
            @NonNull ItemOverviewBinding overview,
            @NonNull PlantDetailChartBinding plantDetailChart,
            @NonNull ItemDeviceSetupBinding quickSetup,
            @NonNull StorageEsSysViewBinding storageEs2Sys) {
        this.rootView = rootView;
        this.itemEnergyProportion = itemEnergyProportion;
        this.overview = overview;
        this.plantDetailChart = plantDetailChart;
        this.quickSetup = quickSetup;
        this.storageEs2Sys = storageEs2Sys;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StorageEs2SysViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StorageEs2SysViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always giving false lets the inflater build layout params for the
        // root from parent without attaching it. Attaching is left to the addView below, which
        // runs only when asked.
        View root = inflater.inflate(R.layout.storage_es2_sys_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StorageEs2SysViewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one aborts with its ID.
        int id;
        missingId: {
            id = R.id.item_energy_proportion;
            View itemEnergyProportion = ViewBindings.findChildViewById(rootView, id);
            if (itemEnergyProportion == null) {
                break missingId;
            }
            // A nested bind throws its own missing-view error, so a fault inside this section is
            // reported before the IDs after it are checked.
            ItemEnergyProportionBinding binding_itemEnergyProportion = ItemEnergyProportionBinding.bind(itemEnergyProportion);

            id = R.id.overview;
            View overview = ViewBindings.findChildViewById(rootView, id);
            if (overview == null) {
                break missingId;
            }
            ItemOverviewBinding binding_overview = ItemOverviewBinding.bind(overview);

            id = R.id.plant_detail_chart;
            View plantDetailChart = ViewBindings.findChildViewById(rootView, id);
            if (plantDetailChart == null) {
                break missingId;
            }
            PlantDetailChartBinding binding_plantDetailChart = PlantDetailChartBinding.bind(plantDetailChart);

            id = R.id.quick_setup;
            View quickSetup = ViewBindings.findChildViewById(rootView, id);
            if (quickSetup == null) {
                break missingId;
            }
            ItemDeviceSetupBinding binding_quickSetup = ItemDeviceSetupBinding.bind(quickSetup);

            id = R.id.storage_es2_sys;
            View storageEs2Sys = ViewBindings.findChildViewById(rootView, id);
            if (storageEs2Sys == null) {
                break missingId;
            }
            StorageEsSysViewBinding binding_storageEs2Sys = StorageEsSysViewBinding.bind(storageEs2Sys);

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new StorageEs2SysViewBinding((LinearLayout) rootView, binding_itemEnergyProportion,
                    binding_overview, binding_plantDetailChart, binding_quickSetup, binding_storageEs2Sys);
        }
        // After a break, id still holds the ID whose lookup failed, and getResourceName turns it
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
