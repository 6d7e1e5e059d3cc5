/*
 * Lists a plant's plan entries, filled through updata, and draws each row either as a smart
 * schedule or as a negative-price plan. Tapping a row opens a web page for that entry. Tapping a
 * checkbox sends a toggle request through SmartSchedulViewModel, and LiveData observers set up in
 * initData handle the results. The scheduling toggle is applied to the row at once and undone if
 * the request fails. The negative-price toggle changes nothing locally, and on success it posts a
 * DatalogerOpera event.
 */
package com.welbedex.shinephone.server.activity.smart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.databinding.FragmentSmartSchedulBinding;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.overview.SmartScheduleWebViewActivityV2;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartSchedulFragment extends BaseFragmentV2 {
    private PowerStationConfigAdapter adapter;
    /**
     * Item and previous value used to undo an optimistic scheduling toggle. Only one pair is kept,
     * so a second tap before the first result arrives overwrites it.
     */
    private PowerStationConfig pendingScheduleItem;
    private int pendingScheduleOldValue;
    /**
     * Set by updata and used to build web page URLs; they stay null until updata has been called.
     */
    private String plantId;
    private String plantName;

    class PowerStationConfigAdapter extends BaseQuickAdapter<PowerStationConfig,BaseViewHolder> {

        public PowerStationConfigAdapter(int layoutResId, List<PowerStationConfig> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PowerStationConfig item) {
            // Both sections are set on every bind because row views are recycled and may hold
            // another entry's state.
            helper.getView(R.id.cl_smart_schedule).setVisibility(item.isSmartSchedule() ? View.VISIBLE:View.GONE);
            helper.getView(R.id.ll_negative_electricity_price).setVisibility(item.isNegativeElectricityPrice() ? View.VISIBLE:View.GONE);

            if (item.isSmartSchedule()) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView tvMode = helper.getView(R.id.tv_mode);
                TextView tvSn = helper.getView(R.id.tv_sn);
                TextView tvEnable = helper.getView(R.id.tv_enable);
                ImageView ivCheck = helper.getView(R.id.iv_check);
                // Registering the child view is what makes taps on iv_check reach the fragment's
                // setOnItemChildClickListener.
                helper.addOnClickListener(R.id.iv_check);
                // planType 1 gets manual-mode styling in blue; any other value gets auto-mode
                // styling in green.
                if (item.getPlanType() == 1) {
                    ivIcon.setImageResource(R.drawable.smart_enable);
                    tvMode.setText(getString(R.string.手动模式));
                    tvMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1E87FF));
                    tvMode.setBackground(new CustomViewShape(mContext).setStroke(1,R.color.color_1E87FF).setRadius(8).create());
                } else {
                    ivIcon.setImageResource(R.drawable.smart_disenable);
                    tvMode.setText(getString(R.string.自动模式));
                    tvMode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6FBA2C));
                    tvMode.setBackground(new CustomViewShape(mContext).setStroke(1,R.color.color_6FBA2C).setRadius(8).create());
                }
                tvSn.setText(item.getSerialNum());
                // Only the value 1 counts as enabled; any other value shows the unchecked box.
                if (item.getScheduling_enabled() == 1) {
                    ivCheck.setImageResource(R.drawable.checkbox_on);
                    tvEnable.setText(getString(R.string.enable));
                } else {
                    ivCheck.setImageResource(R.drawable.checkbox_off);
                    tvEnable.setText(getString(R.string.m89禁止));
                }
            } else if (item.isNegativeElectricityPrice()) {
                helper.addOnClickListener(R.id.iv_mode);
                TextView tvMode = helper.getView(R.id.tv_negative_electricity_price_mode);
                ImageView iv_mode = helper.getView(R.id.iv_mode);
                TextView tv_deviceList = helper.getView(R.id.tv_device_list);
                TextView tv_mode_text = helper.getView(R.id.tv_mode_text);
                // Only mode 3 shows as enabled, matching the toggle in initViews, which switches
                // between 3 and 0.
                if (item.getMode() == 3) {
                    iv_mode.setImageResource(R.drawable.checkbox_on);
                    tv_mode_text.setText(getString(R.string.enable));
                } else {
                    iv_mode.setImageResource(R.drawable.checkbox_off);
                    tv_mode_text.setText(getString(R.string.m89禁止));
                }

                Context context = tvMode.getContext();
                Resources resources = tvMode.getResources();
                Drawable background = ViewUtils.createStrokeShapeWithBackground(context, resources.getColor(android.R.color.white), resources.getColor(R.color.color_EEAB45), 1, 6);
                tvMode.setBackground(background);


                List<String> deviceList = item.getDeviceList();
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // Joins the serials with coloured separators, e.g. ["A","B","C"] becomes "A | B |
                // C", with each " | " drawn in color_4D000000.
                for (int i = 0; i < deviceList.size(); i++) {
                    if(i > 0){
                        int start = builder.length();
                        builder.append(" | ");
                        int end = builder.length();
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4D000000)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(deviceList.get(i));
                }

                tv_deviceList.setText(builder);
            }
        }
    }

    private SmartSchedulViewModel smartSchedulViewModel;

    private FragmentSmartSchedulBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSmartSchedulBinding.inflate(inflater);
        // initViews creates the adapter that the observers in initData later refresh.
        initViews();
        initData();


        return binding.getRoot();
    }

    private void initData() {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment.
        smartSchedulViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SmartSchedulViewModel.class);

        // Result of a scheduling toggle: true only shows a toast, while false restores the pending
        // item's old value and redraws the list.
        smartSchedulViewModel.getAddLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
            } else {
                if (pendingScheduleItem != null) {
                    // Restores both the field and originalJson, because the setter rewrites the
                    // JSON too.
                    pendingScheduleItem.setScheduling_enabled(pendingScheduleOldValue);
                    adapter.notifyDataSetChanged();
                }
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
            // Cleared after every result, so a late failure cannot roll back the wrong item.
            pendingScheduleItem = null;
        });

        // A null value means success; any non-null value is treated as failure. The row's mode is
        // not changed here.
        smartSchedulViewModel.getSetNegativePricePlantLiveData().observe(getViewLifecycleOwner(), s -> {
            Mydialog.Dismiss();
            if (s == null) {
                EventBus.getDefault().post(new DatalogerOpera());
                AppToastUtils.toast(getString(R.string.m243设置成功));
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    private void initViews() {
        adapter = new PowerStationConfigAdapter(R.layout.item_smart_plan, new ArrayList<>());
        binding.rlList.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearDivider linearDivider = new LinearDivider(getContext(), RecyclerView.VERTICAL, 1, ContextCompat.getColor(getContext(), R.color.white1));
        binding.rlList.addItemDecoration(linearDivider);
        binding.rlList.setAdapter(adapter);

        // Empty state shown until updata supplies entries.
        binding.tvEmpty.setVisibility(View.VISIBLE);
        binding.rlList.setVisibility(View.GONE);
        binding.llAddPlan.setOnClickListener((view) ->{
            // Opens the create page with an empty serial number and the action "add".
            String createPlanPage = SmartSchedulViewModel.getCreatePlanPage(plantName, plantId, "", "add",String.valueOf(LanguageUtils.getLanguage(getContext())));
            SmartScheduleWebViewActivityV2.start(requireContext(), createPlanPage);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            PowerStationConfig item = this.adapter.getData().get(position);
            String serialNum = item.getSerialNum();

            // Negative-price entries pass their device serials joined by commas instead of a
            // serial number, e.g. ["A","B"] becomes "A,B".
            if(item.isNegativeElectricityPrice()){
                StringBuilder builder = new StringBuilder();
                List<String> deviceList = item.getDeviceList();
                for (int i = 0; i < deviceList.size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(deviceList.get(i));
                }
                serialNum = builder.toString();
            }

            String smartChartsPage = SmartSchedulViewModel.getSmartChartsPage(plantName, plantId, serialNum,String.valueOf(LanguageUtils.getLanguage(getContext())));
            SmartScheduleWebViewActivityV2.start(requireContext(), smartChartsPage);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PowerStationConfig item = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_check:
                    // 1 becomes 0, and any other value becomes 1.
                    int isCheck = item.getScheduling_enabled() == 1 ? 0 : 1;
                    pendingScheduleItem = item;
                    pendingScheduleOldValue = item.getScheduling_enabled();
                    // Applied before the request so the sent JSON already carries the new value,
                    // and the checkbox updates at once.
                    item.setScheduling_enabled(isCheck);
                    this.adapter.notifyDataSetChanged();
                    Mydialog.Show(getActivity());
                    smartSchedulViewModel.addSystemSchedule(item.getOriginalJson());
                    break;
                case R.id.iv_mode:
                    // Toggles between 3 and 0 but only sends the request; the row changes only
                    // after the list is reloaded.
                    int mode = item.getMode() == 3 ? 0 : 3;
                    Mydialog.Show(getActivity());
                    smartSchedulViewModel.setNegativePricePlant(mode, item.getDeviceList(), item.getPlantId());
                    break;
            }
        });

    }

    /**
     * Replaces all rows. A non-empty list shows the list and hides the empty text and the add
     * button; an empty list shows the empty text and the add button.
     */
    public void updata(List<PowerStationConfig> powerStationConfigs, String plantName, String plantId) {
        adapter.replaceData(powerStationConfigs);
        this.plantId = plantId;
        this.plantName = plantName;
        if (powerStationConfigs.size() > 0) {
            binding.tvEmpty.setVisibility(View.GONE);
            binding.rlList.setVisibility(View.VISIBLE);
            binding.llAddPlan.setVisibility(View.GONE);
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.rlList.setVisibility(View.GONE);
            binding.llAddPlan.setVisibility(View.VISIBLE);
        }
    }
}
