/*
 * Shows one storage plant's live power flow (PV, grid, battery, load and inverter) using data from
 * a view model whose live value is a pair of operation data and error message. A caller invokes
 * refresh() with the selected device, which hands the device to the quick setup view and asks the
 * view model to load data by plant id and getAmmerSn(). The observer set up in initData either
 * redraws every view through refreshUi or hides the whole root when the pair carries an error.
 * State passes between methods through view tags: refreshUi stores the operation on the root, and
 * refreshErrorNum stores the overview bean on the error row, and the click handler reads both
 * back.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.IRefreshListener;
import com.welbedex.shinephone.server.fragment.home.monitor.PlantInfoDeviceStatusMonitor;
import com.welbedex.shinephone.server.fragment.home.popup.SystemBatInfoPopup;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncBats;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncOperation;
import com.welbedex.shinephone.server.fragment.home.sync.storage.viewmodel.StorageSyncViewModel;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储-系统运行
 */
public class StorageSyncSystemOperationFragment extends BaseFragmentV2 implements IRefreshListener, View.OnClickListener {

    private TextView tv_pv_power;
    private TextView tv_battery_power;
    private TextView tv_grid_power;
    private TextView tv_load_power;
    private TextView tv_error_num;
    private TextView tv_battery_soc;
    private ImageView iv_pv;
    private ImageView iv_inverter;
    private ImageView iv_grid;
    private ImageView iv_load;
    private LottieAnimationView lav_pv;
    private LottieAnimationView lav_inverter;
    private LottieAnimationView lav_grid;
    private LottieAnimationView lav_battery;
    private LottieAnimationView lav_load;
    private ConstraintLayout cl_pv_point;
    private ConstraintLayout cl_grid_point;
    private ConstraintLayout cl_battery_point;
    private ConstraintLayout cl_load_point;
    private ImageView iv_battery;
    private LinearLayout ll_error;
    private ImageView iv_inverter_offline;
    private ImageView iv_battery_power_tip;
    private ImageView iv_load_power_tip;
    private StorageSyncViewModel storageSyncViewModel;
    private View root;
    private QuickSetupView quickSetupView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_storage_sync_system_operation, container, false);
        initData();
        initView(root);
        return root;
    }

    private void initData() {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment. The observer uses views bound later in initView, but LiveData only
        // delivers once the view lifecycle is started, which is after onCreateView returns.
        storageSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(StorageSyncViewModel.class);
        storageSyncViewModel.getOperationLiveData().observe(getViewLifecycleOwner(), result -> {
            // A non-null second element is the error message, so the panel is hidden; a later
            // success makes it visible again because refreshUi sets VISIBLE first.
            if (result.second == null) {
                refreshUi(result.first);
            } else {
                root.setVisibility(View.GONE);
            }
        });
    }


    private void refreshUi(StorageSyncOperation info) {
        root.setVisibility(View.VISIBLE);
        // Pushes the plant status text to the shared device status monitor on every successful
        // load.
        PlantInfoDeviceStatusMonitor.notifyFetchDeviceStatusSuccess(info.getStatusText());
        //光伏功率
        tv_pv_power.setText(info.getPvPowerText());

        //电池功率
        tv_battery_power.setText(info.getBatteryPowerText());
        // An empty list is treated like null here, so the tip is hidden when there are no
        // batteries.
        List<StorageSyncBats> infoBats = info.getBats();
        if (null == infoBats||infoBats.isEmpty()) {
            iv_battery_power_tip.setVisibility(View.GONE);
        }else {
            iv_battery_power_tip.setVisibility(View.VISIBLE);
        }

        //电网功率
        tv_grid_power.setText(info.getGridPowerText());

        //负载功率
        tv_load_power.setText(info.getLoadPowerText());

        //电池SOC
        tv_battery_soc.setText(info.getSocText());
       // Each power node either shows a static dot (value zero) or an arrow animation. For the
       // grid, feeding power (pactogrid > 0) plays the down arrow and drawing power plays the up
       // arrow. INVISIBLE rather than GONE keeps the hidden view's space in the layout.
       if (info.isGridPowerZero()) {
            cl_grid_point.setVisibility(View.VISIBLE);
            lav_grid.setVisibility(View.INVISIBLE);
        } else {
            cl_grid_point.setVisibility(View.INVISIBLE);
            lav_grid.setVisibility(View.VISIBLE);
            if (info.isToGrid()) {
                //送电到电网
                lav_grid.setAnimation(R.raw.lottie_arrow_down);
            } else {
                //市电
                lav_grid.setAnimation(R.raw.lottie_arrow_top);
            }
            lav_grid.playAnimation();
        }

//        光伏
        if (info.isPvPowerZero()) {
            // PV and load only swap visibility here; the animation resource of their Lottie views
            // is not changed in this method.
            cl_pv_point.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            cl_pv_point.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);

        }

//负载
        if (info.isLoadPowerZero()) {
            cl_load_point.setVisibility(View.VISIBLE);
            lav_load.setVisibility(View.INVISIBLE);
        } else {
            cl_load_point.setVisibility(View.INVISIBLE);
            lav_load.setVisibility(View.VISIBLE);
        }

//battery
        if (info.isBatteryPowerZero()) {
            // Battery charging (chargePower > 0) plays the left arrow; otherwise discharging plays
            // the right arrow.
            cl_battery_point.setVisibility(View.VISIBLE);
            lav_battery.setVisibility(View.INVISIBLE);

        } else {
            cl_battery_point.setVisibility(View.INVISIBLE);
            lav_battery.setVisibility(View.VISIBLE);
            if (info.isCharge()) {
                lav_battery.setAnimation(R.raw.lottie_arrow_left);
            } else {
                lav_battery.setAnimation(R.raw.lottie_arrow_right);
            }
            lav_battery.playAnimation();
        }

        //inverter
        if (info.isLost()) {
            // A lost inverter swaps its animation for the offline icon.
            lav_inverter.setVisibility(View.INVISIBLE);
            iv_inverter_offline.setVisibility(View.VISIBLE);
        } else {
            lav_inverter.setVisibility(View.VISIBLE);
            iv_inverter_offline.setVisibility(View.INVISIBLE);
        }
        // The load tip appears only for the datalog type checked by showLoadPowerTip and when
        // GroBoost or other load power is positive.
        if (info.showLoadPowerTip()) {
            iv_load_power_tip.setVisibility(View.VISIBLE);
        }else {
            iv_load_power_tip.setVisibility(View.GONE);
        }
        // Sets the battery tip's final state for this refresh: visible only with more than two
        // batteries, because the battery text lists just the first two SOC values; otherwise
        // INVISIBLE.
        iv_battery_power_tip.setVisibility(info.isShowiv_battery_power_tip() ?View.VISIBLE:View.INVISIBLE);

        //电池图片更新：所有电池都在充电或已充满时显示充电图标
        boolean isFull = true;
        // isFull stays true only if every battery is charging (pcharge > 0) or reports soc "100".
        // Example: pcharge "1.5" and "0" with soc "80" and "100" keeps it true; pcharge "0" with
        // soc "80" sets it false. A null or empty list also leaves it true.
        List<StorageSyncBats> bats = info.getBats();
        try {
            if (bats != null) {
                for (StorageSyncBats item : bats) {
                    double pcharge = Double.parseDouble(item.getPcharge());
                    if (!(pcharge > 0 || "100".equals(item.getSoc()))) {
                        isFull = false;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // getPcharge parses the raw string, so a null or non-numeric value throws, and in that
            // case the charge icon is shown.
            isFull = true;
        }

        iv_battery.setImageResource(isFull ? R.drawable.ic_battery_charge : R.drawable.ic_battery_discharge);

        // The load tip click reads this tag back to build its popup list.
        root.setTag(info);
    }

    private void initView(View root) {
        // Stays hidden until the first successful data delivery.
        root.setVisibility(View.GONE);
        tv_pv_power = root.findViewById(R.id.tv_pv_power);
        tv_grid_power = root.findViewById(R.id.tv_grid_power);
        tv_battery_power = root.findViewById(R.id.tv_battery_power);
        tv_load_power = root.findViewById(R.id.tv_load_power);
        tv_error_num = root.findViewById(R.id.tv_error_num);
        tv_battery_soc = root.findViewById(R.id.tv_battery_soc);
        iv_pv = root.findViewById(R.id.iv_pv);
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_load = root.findViewById(R.id.iv_load);

        lav_pv = root.findViewById(R.id.lav_pv);
        lav_inverter = root.findViewById(R.id.lav_inverter);
        lav_grid = root.findViewById(R.id.lav_grid);
        lav_battery = root.findViewById(R.id.lav_battery);
        lav_load = root.findViewById(R.id.lav_load);

        cl_pv_point = root.findViewById(R.id.cl_pv_point);
        cl_grid_point = root.findViewById(R.id.cl_grid_point);
        cl_battery_point = root.findViewById(R.id.cl_battery_point);
        cl_load_point = root.findViewById(R.id.cl_load_point);
        iv_battery = root.findViewById(R.id.iv_battery);
        ll_error = root.findViewById(R.id.ll_error);
        iv_inverter_offline = root.findViewById(R.id.iv_inverter_offline);
        iv_load_power_tip = root.findViewById(R.id.iv_load_power_tip);
        iv_battery_power_tip = root.findViewById(R.id.iv_battery_power_tip);

        quickSetupView = root.findViewById(R.id.qst_setup);
        // Gives the quick setup view a linear gradient between the two colors; it starts hidden
        // here.
        quickSetupView.setBackground(new CustomViewShape(getContext())
                .setLinearGradient(R.color.color_008DE7, R.color.white1).create());
        quickSetupView.setVisibility(View.GONE);

        ll_error.setOnClickListener(this);
        iv_load_power_tip.setOnClickListener(this);
        iv_battery_power_tip.setOnClickListener(this);
    }

    @Override
    public void refresh(ShineDeviceBean shineDeviceBean) {
        // Passes the device to the quick setup view before the request, so it is updated even if
        // loading fails.
        quickSetupView.setDevice(shineDeviceBean);
        storageSyncViewModel.getOperationInfo(shineDeviceBean.getPlantId(), shineDeviceBean.getAmmerSn());
    }

    /**
     * 设置当前电站的故障信息
     */
    public void refreshErrorNum(Fragment1v3OverviewBean fragment1v3OverviewBean) {
        // The bean is kept as the error row's tag so the click handler can send its event list to
        // the event screen.
        tv_error_num.setText(String.valueOf(fragment1v3OverviewBean.getAlarmValue()));
        ll_error.setTag(fragment1v3OverviewBean);
    }

    @Override
    public void onClick(View v) {
        // Sends an empty string when no bean is set yet or its event list is null or empty;
        // otherwise the list is serialized to JSON with Gson.
        if (v == ll_error) {
            Object data = ll_error.getTag();
            String str = "";
            if (data != null) {
                Fragment1v3OverviewBean dataBean = (Fragment1v3OverviewBean) data;
                List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanListBeans = dataBean.getEventMessBeanList();
                if (eventMessBeanListBeans != null && eventMessBeanListBeans.size() > 0) {
                    str = new Gson().toJson(eventMessBeanListBeans);
                }
            }
            OverViewEventActivity.jumpActivity(getActivity(), str);
        } else if (v == iv_load_power_tip) {
            // The tip only becomes visible inside refreshUi, after the root tag has been set to
            // the current operation.
            StorageSyncOperation operation = (StorageSyncOperation) root.getTag();
            List<SystemOperationInfoPopup.IShowText> loadPowerList = operation.getLoadPowerList();

            SystemOperationInfoPopup.show(requireContext(), loadPowerList, iv_load_power_tip);
        } else if (v == iv_battery_power_tip) {
            // Reads the latest live value. The ArrayList copy widens the battery list to the
            // popup's IShowText element type.
            Pair<StorageSyncOperation, String> data = storageSyncViewModel.getOperationLiveData().getValue();
            if (data != null &&data.first!=null) {
                ArrayList<SystemBatInfoPopup.IShowText> list = new ArrayList<>(data.first.getBats());
                SystemBatInfoPopup.show(requireContext(), list, iv_battery_power_tip);
            }
        }
    }
}
