/*
 * Shows a storage system's today and lifetime energy figures as a list of title/value rows.
 * refresh requests the overview from this fragment's own StorageSyncViewModel, and the observer
 * then rebuilds the rows on success or hides the whole view on failure. The view starts hidden, so
 * it appears only after a successful response.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage;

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
import com.welbedex.shinephone.server.fragment.home.IRefreshListener;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.sync.storage.viewmodel.StorageSyncViewModel;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class StorageSyncEnergyOverViewFragment extends BaseFragmentV2 implements IRefreshListener {
    private View root;
    private StorageSyncViewModel syncViewModel;
    private TextView tv_total;
    private LinearLayout ll_items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_storage_sync_energy_overview, container, false);
        initData();
        initView(root);
        return root;
    }

    private void initView(View root) {
        root.setVisibility(View.GONE);
        tv_total = root.findViewById(R.id.tv_total);
        ll_items = root.findViewById(R.id.ll_items);
        // The header is the localized total label followed by the unit (kWh).
        tv_total.setText(String.format("%s(kWh)", getString(R.string.m63_64)));
    }

    private void initData() {
        syncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(StorageSyncViewModel.class);
        syncViewModel.getEnergyOverviewLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<StorageSyncEnergyOverview, String>>() {
            @Override
            public void onChanged(Pair<StorageSyncEnergyOverview, String> result) {
                // A null second element marks success. Any failure hides the card rather than
                // leaving stale rows visible.
                if(result.second==null){
                    refreshUi(result.first);
                }else {
                    root.setVisibility(View.GONE);
                }
            }
        });

    }

    private void refreshUi(StorageSyncEnergyOverview energyOverview) {
        root.setVisibility(View.VISIBLE);
        // Old rows are removed first so repeated refreshes do not stack duplicate rows.
        ll_items.removeAllViews();

        List<Pair<String, String>> dataList = new ArrayList<>();

        // There are four fixed rows in this order. Each value joins the formatted today figure and
        // the formatted total with a slash, with today first.
        dataList.add(Pair.create(getString(R.string.m591光伏产出_ios), ValueUtils.formatDouble(energyOverview.getEpvToday()) + "/" + ValueUtils.formatDouble(energyOverview.getEpvTotal())));
        dataList.add(Pair.create(getString(R.string.m1260Discharged), ValueUtils.formatDouble(energyOverview.getEdischarge1Today()) + "/" + ValueUtils.formatDouble(energyOverview.getEdischarge1Total())));
        dataList.add(Pair.create(getString(R.string.m213馈回电网), ValueUtils.formatDouble(energyOverview.getEtoGridToday()) + "/" + ValueUtils.formatDouble(energyOverview.getEtoGridTotal())));
        dataList.add(Pair.create(getString(R.string.m62), ValueUtils.formatDouble(energyOverview.getElocalLoadToday()) + "/" + ValueUtils.formatDouble(energyOverview.getElocalLoadTotal())));

        for (Pair<String, String> value : dataList) {
            ll_items.addView(generateView(value));
        }
    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        // Unlike the chart fragment, no loading dialog is shown here; the response comes back
        // through the observer registered in initData.
        syncViewModel.getEnergyOverview(bean.getPlantId(), bean.getAmmerSn());
    }

    private View generateView(Pair<String,String> value){
        // The row is inflated with ll_items as parent so it gets the right layout params, but it
        // is not attached; refreshUi adds it itself.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_energy_overview, ll_items, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_value = view.findViewById(R.id.tv_value);
        tv_title.setText(value.first);
        tv_value.setText(value.second);
        return view;
    }
}
