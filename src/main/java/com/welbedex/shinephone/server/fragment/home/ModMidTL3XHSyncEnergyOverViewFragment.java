/*
 * Shows an energy overview card with one row per quantity, each giving a today value and a total
 * value, for a bean that passes isModMidTl3xhSync. refresh asks a fragment-scoped ViewModel for
 * the overview, and the single LiveData observer either rebuilds the rows or hides the card on
 * error. The card is hidden from creation until the first successful result.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.viewmodel.ModMidTL3XHSyncViewModel;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class ModMidTL3XHSyncEnergyOverViewFragment extends BaseFragmentV2 implements IRefreshListener  {

    /**
     * Card hidden in initView and shown only by a successful overview result.
     */
    private View root;
    private TextView tv_total;
    private LinearLayout ll_items;

    private ModMidTL3XHSyncViewModel modMidTL3XHSyncViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mod_mid_tl3_xh_sync_energy_overview, container, false);
        initData();
        initView(root);
        return root;
    }

    private void initView(View root) {
        root.setVisibility(View.GONE);
        tv_total = (TextView) root.findViewById(R.id.tv_total);
        ll_items = (LinearLayout) root.findViewById(R.id.ll_items);
        // The header label gets a kWh suffix, so every row value is read in that unit.
        tv_total.setText(String.format("%s(kWh)", getString(R.string.m63_64)));
    }

    private void initData() {
        // Scoped to this fragment, so this fragment gets its own instance, separate from the chart
        // fragment's.
        modMidTL3XHSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ModMidTL3XHSyncViewModel.class);

        modMidTL3XHSyncViewModel.getEnergyOverviewLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ModMidTL3XHSyncEnergyOverview, String>>() {
            @Override
            public void onChanged(Pair<ModMidTL3XHSyncEnergyOverview, String> result) {
                if (result.second == null) {
                    refreshUi(result.first);
                } else {
                    // On error the whole card is hidden rather than left showing stale rows.
                    root.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Clears the old rows first, so repeated refreshes do not duplicate them. Then it adds five
     * rows in a fixed order, each valued as the today figure, a slash and the total figure, both
     * formatted by ValueUtils.formatDouble.
     */
    private void refreshUi(ModMidTL3XHSyncEnergyOverview energyOverview) {
        root.setVisibility(View.VISIBLE);
        ll_items.removeAllViews();
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create(getString(R.string.m592_s),
                ValueUtils.formatDouble(energyOverview.getEpvTodayM()) + "/" + ValueUtils.formatDouble(energyOverview.getEpvTotalM())));
        items.add(Pair.create(getString(R.string.m1260Discharged),
                ValueUtils.formatDouble(energyOverview.getEdischargeTodayM()) + "/" + ValueUtils.formatDouble(energyOverview.getEdischargeTotalM())));
        items.add(Pair.create(getString(R.string.mSpf5k_充电电量),
                ValueUtils.formatDouble(energyOverview.getEchargetodayM()) + "/" + ValueUtils.formatDouble(energyOverview.getEchargetotalM())));
        items.add(Pair.create(getString(R.string.m213馈回电网),
                ValueUtils.formatDouble(energyOverview.getEtoGridTodayM()) + "/" + ValueUtils.formatDouble(energyOverview.getEtoGridTotalM())));
        items.add(Pair.create(getString(R.string.m62),
                ValueUtils.formatDouble(energyOverview.getElocalLoadTodayM()) + "/" + ValueUtils.formatDouble(energyOverview.getElocalLoadTotalM())));

        for (Pair<String, String> item : items) {
            View itemView = generateView(item);
            ll_items.addView(itemView);
        }
    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        // A qualifying bean leaves visibility to the observer, so the card appears only once data
        // arrives. A null or other bean hides it at once.
        if (bean != null && bean.isModMidTl3xhSync()) {
            modMidTL3XHSyncViewModel.getEnergyOverview(bean.getPlantId(), bean.getDatalogSn());
        } else {
            root.setVisibility(View.GONE);
        }
    }

    private View generateView(Pair<String, String> value) {
        // ll_items is passed as the parent only so the row gets its layout params. attachToRoot is
        // false, so the caller adds it. This local root shadows the field.
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.item_energy_overview, ll_items, false);
        TextView tv_title = (TextView) root.findViewById(R.id.tv_title);
        TextView tv_value = (TextView) root.findViewById(R.id.tv_value);
        tv_title.setText(value.first);
        tv_value.setText(value.second);
        return root;
    }
}
