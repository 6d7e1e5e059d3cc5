/*
 * Shows an energy overview card for a PV sync device with three rows, each giving a today and a
 * total figure written as "today/total". refresh asks this fragment's own PvSyncViewModel for the
 * data. The observer attached in onCreateView then rebuilds the rows on success, or hides the
 * whole card on failure. Each rebuild inflates fresh rows from item_energy_overview into ll_items
 * and replaces the earlier ones.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.IRefreshListener;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.sync.pv.viewmodel.PvSyncViewModel;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class PvSyncEnergyOverViewFragment extends BaseFragmentV2 implements IRefreshListener {

    private View root;
    private PvSyncViewModel pvSyncViewModel;
    private TextView tv_total;
    private LinearLayout ll_items;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_pv_sync_energy_overview, container, false);
        initData();
        initView(root);
        return root;
    }

    private void initView(View root) {
        tv_total = root.findViewById(R.id.tv_total);
        ll_items = root.findViewById(R.id.ll_items);
        // The header carries a fixed "(kWh)" unit, so the row values are shown without units.
        tv_total.setText(String.format("%s(kWh)", getString(R.string.m63_64)));
    }

    private void initData() {
        pvSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PvSyncViewModel.class);

        pvSyncViewModel.getEnergyOverviewLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<PvSyncEnergyOverview, String>>() {
            @Override
            public void onChanged(Pair<PvSyncEnergyOverview, String> result) {
                // A null second means success; any error text sends the card to the hidden branch.
                if (result.second == null) {
                    refreshUi(result.first);
                } else {//获取数据失败时，不展示自己
                    root.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refreshUi(PvSyncEnergyOverview energyOverview) {

        // Makes the card visible again in case an earlier failure hid it. Clearing ll_items keeps
        // rows from piling up over repeated refreshes.
        root.setVisibility(View.VISIBLE);
        ll_items.removeAllViews();
        List<Pair<String, String>> mList = new ArrayList<>();

        // Each value is ValueUtils.formatDouble of the today figure, a slash, then formatDouble of
        // the total. The order rows are added here is the order they are displayed.
        mList.add(Pair.create(getString(R.string.m591光伏产出_ios)
                , ValueUtils.formatDouble(energyOverview.getEpvToday()) + "/" + ValueUtils.formatDouble(energyOverview.getEpvTotal())
        ));

        mList.add(Pair.create(getString(R.string.m213馈回电网)
                , ValueUtils.formatDouble(energyOverview.getEtoGridToday()) + "/" + ValueUtils.formatDouble(energyOverview.getEtoGridTotal())
        ));

        mList.add(Pair.create(getString(R.string.m62)
                , ValueUtils.formatDouble(energyOverview.getElocalLoadToday()) + "/" + ValueUtils.formatDouble(energyOverview.getElocalLoadTotal())
        ));

        for (Pair<String, String> pair : mList) {
            ll_items.addView(generateView(pair));
        }
    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        // Unlike the chart fragment, this one keeps no reference to the device; results come back
        // only through the observer.
        pvSyncViewModel.getEnergyOverview(bean.getPlantId(), bean.getAmmerSn());
    }

    private View generateView(Pair<String, String> value) {
        // Inflating with ll_items as parent but without attaching gives the row the parent's
        // layout params, and refreshUi adds it afterwards.
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_energy_overview, ll_items, false);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvValue = itemView.findViewById(R.id.tv_value);
        tvTitle.setText(value.first);
        tvValue.setText(value.second);
        return itemView;
    }
}
