/*
 * Lists, adds, edits, deletes and toggles the charging time periods stored on one datalogger for
 * the slot given by loadId. Every read goes through readManageSetData, whose LiveData result takes
 * sublist loadId-1 from getChargerGunTimeList and replaces the adapter's data. Reads run on
 * create, on each resume, on pull-to-refresh and after every write. Adding and editing hand the
 * current periods to ChargeTimingActivity. Deleting and toggling change the adapter list in place,
 * then send the whole list through setDatalogerValue; each write result is toasted and followed by
 * a fresh read, so the device's copy replaces the local edit.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.databinding.GroboostChargeSetTimingBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.ChargeTimingAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeTimingActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeTimingModel;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GrohomeSetModel;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeTimingFragment extends BaseFragmentV2 {
    private GroboostChargeSetTimingBinding binding;
    private ChargeTimingAdapter timingAdapter;
    private GrohomeManagerViewModel controlParamViewModel;
    private String datalogSn ;
    private int loadId ; //1 or 2
    private LinearLayout llAddTime;
    private TextView tv_most_five;
    /**
     * Footer row holding the add button (llAddTime) and the five-period note (tv_most_five);
     * inflated in onCreateView before initViews looks up its children.
     */
    private View footerView;

    /**
     * Serial and slot are fixed per instance and are used by every read and write the fragment
     * makes.
     */
    public ChargeTimingFragment(String datalogSn , int loadId){
        this.datalogSn = datalogSn;
        this.loadId = loadId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The footer must exist before initViews, which finds its children, and the ViewModel
        // before initData, which observes it; initViews runs first because the observers use
        // timingAdapter and llAddTime.
        binding = GroboostChargeSetTimingBinding.inflate(inflater);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.charge_time_foot,container,false);
        // Scoped to this fragment, so each ChargeTimingFragment gets its own
        // GrohomeManagerViewModel and its own LiveData.
        controlParamViewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory ()).get(GrohomeManagerViewModel.class);
        initViews();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads on every resume, which covers coming back from ChargeTimingActivity after a
        // period was added or edited there.
        Mydialog.Show(getContext());
        controlParamViewModel.readManageSetData(datalogSn);
    }

    private void initViews() {
        llAddTime = footerView.findViewById(R.id.ll_addtime);
        tv_most_five = footerView.findViewById(R.id.tv_most_five);
        // Opens ChargeTimingActivity in add mode: true with index -1 marks a new period, and the
        // current periods go along as an array.
        llAddTime.setOnClickListener(v->{
            ChargeTimingActivity.startSetting(getContext(), getString(R.string.定时设置),
                    true, datalogSn, timingAdapter.getData().toArray(new ChargeTimingModel[0]), -1
            ,loadId
            );
        });
        binding.srl.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh; the manager-data observer stops the spinner with setRefreshing(false).
        binding.srl.setOnRefreshListener(() -> {
            Mydialog.Show(getActivity());
            controlParamViewModel.readManageSetData(datalogSn);
        });
        timingAdapter = new ChargeTimingAdapter(R.layout.item_charge_timing);
        timingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChargeTimingModel item = timingAdapter.getData().get(position);
            if (view.getId() == R.id.content) {
                ChargeTimingActivity.startSetting(getContext(), getString(R.string.定时设置),
                        false, datalogSn, timingAdapter.getData().toArray(new ChargeTimingModel[0]), position
                        ,loadId);
            } else if (view.getId() == R.id.tv_delete) {
                new OperationDialog.Builder()
                        .hint(getString(R.string.confirm_delete_time_period))
                        .hintGravity(Gravity.CENTER)
                        .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                            @Override
                            public void onSelect(boolean confirm) {
                                if (confirm) {
                                    Mydialog.Show(getContext());
                                    // The period is removed locally first so getParamSetTimePeriod
                                    // sends the list without it; deleting the first of [A, B, C]
                                    // sends param1=B, param2=C.
                                    timingAdapter.remove(position);
                                    // Slot 1 writes chargerGunTime1; any other loadId writes
                                    // chargerGunTime2.
                                    String type =  loadId == 1 ? "chargerGunTime1" : "chargerGunTime2";
                                    controlParamViewModel.setDatalogerValue(datalogSn
                                            , 1
                                            , type
                                            , getParamSetTimePeriod());
                                }
                            }
                        }).createDialog().show(getChildFragmentManager(), OperationDialog.class.getName());
            } else if (view.getId() == R.id.iv_enable) {
                // Only enabling is validated: a disabled period must pass checkInputAvailable
                // against all current periods, while disabling is sent with no check.
                if (!item.isEnable()) {
                    if (!item.checkInputAvailable(timingAdapter.getData().toArray(new ChargeTimingModel[0]))) {
                        T.toast(R.string.please_set_available_time_period);
                        return;
                    }
                }

                Mydialog.Show(getContext());
                // Flips the flag on the adapter's own item before building params, so the sent
                // list carries the new state.
                item.switchEnable();
                String type = loadId == 1 ? "chargerGunTime1" : "chargerGunTime2";
                // Deletion sends 1 and toggling sends 6, both with the full period list.
                controlParamViewModel.setDatalogerValue(datalogSn
                        , 6
                        , type
                        , getParamSetTimePeriod());
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(timingAdapter);
        // Footer stays hidden until a read supplies a list for this slot.
        timingAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        //设置分割线
        LinearDivider linearDivider = new LinearDivider(getContext(), 1,
                20
                , ContextCompat.getColor(getContext(), R.color.white));
        binding.recyclerView.addItemDecoration(linearDivider);
    }

    @NonNull
    private Map<String, String> getParamSetTimePeriod() {
        // Keys are 1-based and follow adapter order: three periods give param1, param2 and param3,
        // and an empty list gives an empty map.
        Map<String, String> params = new HashMap<>();
        List<ChargeTimingModel> timingModels = timingAdapter.getData();
        for (int i = 0; i < timingModels.size(); i++) {
            String timingModel = timingModels.get(i).toParam();
            String key = "param" + (i + 1);
            params.put(key, timingModel);
        }
        return params;
    }

    private void initData() {
        // Any write result closes the progress dialog and toasts by status ("200" success, "504"
        // the inverterset_set_interver_no_online text, anything else failure), then rereads.
        controlParamViewModel.getSetParamValueLiveData().observe(this.getViewLifecycleOwner(), pair -> {
            Mydialog.Dismiss();
            if ("200".equals(pair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(pair.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
            controlParamViewModel.readManageSetData(datalogSn);
        });
        // Read result: pair.first carries a status code and pair.second the settings, or null,
        // which switches to the no-data view.
        controlParamViewModel.getManagerSetDataLiveData().observe(this.getViewLifecycleOwner(), pair -> {
            Mydialog.Dismiss();
            binding.srl.setRefreshing(false);
            if (pair.second != null) {
                binding.llNoData.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                GrohomeSetModel grohomeSetModel = pair.second;
                List<List<ChargeTimingModel>> timeList = grohomeSetModel.getChargerGunTimeList();
                // The size check keeps get(loadId-1) in range: loadId 2 needs at least two
                // sublists and takes index 1; if it fails, the adapter keeps its old data.
                if(timeList != null && timeList.size() >= loadId){
                    List<ChargeTimingModel> list = timeList.get(loadId-1);
                    timingAdapter.replaceData(list);
                    footerView.setVisibility(View.VISIBLE);
                    //显示添加按钮
                    if(list.size() < 5){
                        llAddTime.setVisibility(View.VISIBLE);
                        tv_most_five.setVisibility(View.GONE);
                    }else {
                        llAddTime.setVisibility(View.GONE);
                        tv_most_five.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            if ("504".equals(pair.first)) {
                AppToastUtils.toast(R.string.inverterset_set_interver_no_online);
            }
            // Runs after every read, including null or short results, so the footer matches the
            // adapter's current size even when no new list arrived.
            showRightBySize();
        });

        // First read once the observers are attached; onResume issues another right after
        // creation.
        Mydialog.Show(getContext());
        controlParamViewModel.readManageSetData(datalogSn);
    }

    private void showRightBySize() {
        // Five periods is the cap: sizes 0 to 4 show the add row, 5 or more show tv_most_five
        // instead.
        if(timingAdapter.getData().size() < 5){
            llAddTime.setVisibility(View.VISIBLE);
            tv_most_five.setVisibility(View.GONE);
            return;
        }
        llAddTime.setVisibility(View.GONE);
        tv_most_five.setVisibility(View.VISIBLE);
    }
}
