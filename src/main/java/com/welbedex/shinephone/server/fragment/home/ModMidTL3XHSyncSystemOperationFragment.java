/*
 * Shows live power flow for one device family as a panel of PV, grid, battery, load and inverter
 * readings with animated arrows, and opens detail popups or an event screen when its tip icons or
 * error row are tapped. A caller passes a device through refresh, which asks the view model for
 * operation data. The result comes back through a LiveData observer and is drawn by refreshUi.
 * refreshUi also stores the operation object as the root view's tag, and onClick later reads it
 * from there to fill the popups. The panel stays hidden until a result arrives with no
 * accompanying string. It is hidden again when the device does not match or a result carries a
 * string.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncOperation;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import com.welbedex.shinephone.server.fragment.home.viewmodel.ModMidTL3XHSyncViewModel;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IRefreshListener so a parent screen can push the selected device in, and acts as its
 * own click listener for the tip icons and the error row.
 */
public class ModMidTL3XHSyncSystemOperationFragment extends BaseFragmentV2 implements IRefreshListener, View.OnClickListener {
    /**
     * Scoped to this fragment; its operation LiveData is the only path by which data reaches
     * refreshUi.
     */
    private ModMidTL3XHSyncViewModel modMidTL3XHSyncViewModel;

    /**
     * Besides being the inflated layout, root carries the latest ModMidTL3XHSyncOperation as its
     * tag, and its visibility is the panel's overall shown or hidden state.
     */
    private View root;
    private QuickSetupView quickSetupView;

    private TextView tv_pv_power;
    private TextView tv_grid_power;
    private TextView tv_battery_power;
    private TextView tv_load_power;
    private TextView tv_error_num;
    //图标
    private ImageView iv_pv;
    private ImageView iv_inverter;
    private ImageView iv_grid;
    private ImageView iv_battery;
    private ImageView iv_load;

    /**
     * Tapping one of these opens a SystemOperationInfoPopup anchored to that icon.
     */
    private ImageView iv_pv_power_tip;
    private ImageView iv_battery_power_tip;
    private ImageView iv_inverter_tip;

    private LottieAnimationView lav_pv;
    private LottieAnimationView lav_inverter;
    private LottieAnimationView lav_grid;
    private LottieAnimationView lav_battery;
    private LottieAnimationView lav_load;

    /**
     * Each point layout is shown in place of its matching Lottie arrow when that flow's power is
     * zero, and hidden when the arrow plays.
     */
    private ConstraintLayout cl_pv_point;
    private ConstraintLayout cl_grid_point;
    private ConstraintLayout cl_battery_point;
    private ConstraintLayout cl_load_point;

    private LinearLayout ll_error;
    private ImageView iv_inverter_offline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mod_mid_tl3_xh_sync_system_operation, container, false);
        // The observer is registered before the views are bound, but LiveData only delivers once
        // the view lifecycle has started, which is after initView has filled every field.
        initData();
        initView(root);
        return root;
    }

    private void initData() {
        modMidTL3XHSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ModMidTL3XHSyncViewModel.class);
        // The pair's first element is the parsed operation and its second is a string; only a null
        // second counts as a usable result.
        modMidTL3XHSyncViewModel.getOperationLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ModMidTL3XHSyncOperation, String>>() {
            @Override
            public void onChanged(Pair<ModMidTL3XHSyncOperation, String> pair) {

                // A null second means the operation can be drawn, which also makes the panel
                // visible.
                if (pair.second == null) {
                    refreshUi(pair.first);
                    return;
                }

                // Any non-null second, even an empty one, hides the whole panel and leaves the
                // previous tag on root.
                root.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws every reading from one operation snapshot; each flow toggles between a static point
     * marker and a playing arrow, so exactly one of the two is visible per flow.
     */
    private void refreshUi(ModMidTL3XHSyncOperation operation) {
        root.setVisibility(View.VISIBLE);

        tv_pv_power.setText(operation.getPvPowerText());
        tv_battery_power.setText(operation.getBatteryPowerText());
        tv_grid_power.setText(operation.getGridPowerText());
        tv_load_power.setText(operation.getLoadPowerText());

        //工作流程，角标，网线图标
        if (operation.isGridPowerZero()) {
            cl_grid_point.setVisibility(View.VISIBLE);
            lav_grid.setVisibility(View.INVISIBLE);
        } else {
            cl_grid_point.setVisibility(View.INVISIBLE);
            lav_grid.setVisibility(View.VISIBLE);

            // Power going to the grid plays the downward arrow; anything else, meaning power drawn
            // from the grid, plays the upward one.
            if (operation.isToGrid()) {
                lav_grid.setAnimation(R.raw.lottie_arrow_down);
            } else {
                lav_grid.setAnimation(R.raw.lottie_arrow_top);
            }
            lav_grid.playAnimation();
        }

        // PV and load only toggle visibility and keep whatever animation the layout assigned.
        if (operation.isPvPowerZero()) {
            cl_pv_point.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            cl_pv_point.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);
        }

        if (operation.isLoadPowerZero()) {
            cl_load_point.setVisibility(View.VISIBLE);
            lav_load.setVisibility(View.INVISIBLE);
        } else {
            cl_load_point.setVisibility(View.INVISIBLE);
            lav_load.setVisibility(View.VISIBLE);
        }


        // As with the grid, a non-zero battery flow reloads its arrow: left while charging, right
        // otherwise.
        if (operation.isBatteryPowerZero()) {
            cl_battery_point.setVisibility(View.VISIBLE);
            lav_battery.setVisibility(View.INVISIBLE);
        } else {
            cl_battery_point.setVisibility(View.INVISIBLE);
            lav_battery.setVisibility(View.VISIBLE);

            if (operation.isCharge()) {
                lav_battery.setAnimation(R.raw.lottie_arrow_left);
            } else {
                lav_battery.setAnimation(R.raw.lottie_arrow_right);
            }
            lav_battery.playAnimation();
        }

        //图标
        if (operation.isLost()) {
            //离线
            lav_inverter.setVisibility(View.INVISIBLE);
            // A lost device swaps the inverter animation for a static offline image and switches
            // all five device icons to their offline drawables; the else branch restores the
            // online set.
            iv_inverter_offline.setVisibility(View.VISIBLE);

            iv_battery.setImageResource(R.drawable.ic_battery_offline);
            iv_pv.setImageResource(R.drawable.plant_solar_offline);
            iv_load.setImageResource(R.drawable.plant_load_offline);
            iv_grid.setImageResource(R.drawable.plant_grid_offline);
            iv_inverter.setImageResource(R.drawable.plant_inveter_offline);
        } else {
            lav_inverter.setVisibility(View.VISIBLE);
            iv_inverter_offline.setVisibility(View.INVISIBLE);

            iv_battery.setImageResource(R.drawable.ic_battery_online);
            iv_pv.setImageResource(R.drawable.plant_solar);
            iv_load.setImageResource(R.drawable.plant_load);
            iv_grid.setImageResource(R.drawable.plant_grid);
            iv_inverter.setImageResource(R.drawable.plant_inveter);
        }

        // Kept so onClick can build the popup lists from the same snapshot that is on screen.
        root.setTag(operation);
    }

    private void initView(View root) {
        // Hidden until the first usable operation arrives through the observer.
        root.setVisibility(View.GONE);

        tv_pv_power = root.findViewById(R.id.tv_pv_power);
        tv_grid_power = root.findViewById(R.id.tv_grid_power);
        tv_battery_power = root.findViewById(R.id.tv_battery_power);
        tv_load_power = root.findViewById(R.id.tv_load_power);
        tv_error_num = root.findViewById(R.id.tv_error_num);

        iv_pv = root.findViewById(R.id.iv_pv);
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_load = root.findViewById(R.id.iv_load);

        iv_pv_power_tip = root.findViewById(R.id.iv_pv_power_tip);
        iv_battery_power_tip = root.findViewById(R.id.iv_battery_power_tip);
        iv_inverter_tip = root.findViewById(R.id.iv_inverter_tip);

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

        quickSetupView = root.findViewById(R.id.qst_setup);
        // The quick-setup view gets a gradient background, but it starts GONE and nothing in this
        // class shows it.
        CustomViewShape customViewShape = new CustomViewShape(getContext()).setLinearGradient(R.color.color_008DE7, R.color.white1);
        quickSetupView.setBackground(customViewShape.create());
        quickSetupView.setVisibility(View.GONE);

        // All four clickable views route to onClick, which tells them apart by identity.
        iv_pv_power_tip.setOnClickListener(this);
        iv_battery_power_tip.setOnClickListener(this);
        iv_inverter_tip.setOnClickListener(this);
        ll_error.setOnClickListener(this);
    }

    @Override
    public void refresh(ShineDeviceBean bean) {
        // A missing device, or one that fails the isModMidTl3xhSync check, hides the panel and
        // skips the request entirely.
        if (bean == null || !bean.isModMidTl3xhSync()) {
            root.setVisibility(View.GONE);
            return;
        }

        quickSetupView.setDevice(bean);

        // The request is asynchronous; the panel keeps its current visibility until the observer
        // receives the result.
        modMidTL3XHSyncViewModel.getOperationInfo(bean.getPlantId(), bean.getDatalogSn());
    }

    public void refreshErrorNum(Fragment1v3OverviewBean overviewBean) {
        // The alarm count is shown as plain text, and the whole bean is kept on the error row so a
        // tap can pass its event list on.
        tv_error_num.setText(String.valueOf(overviewBean.getAlarmValue()));
        ll_error.setTag(overviewBean);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_pv_power_tip) {
            // Reads the snapshot that refreshUi stored; the tip icons can only be tapped while the
            // panel is visible, which happens after refreshUi has run.
            ModMidTL3XHSyncOperation operation = (ModMidTL3XHSyncOperation) root.getTag();
            // The list is copied into a raw ArrayList so the popup's list parameter accepts it
            // whatever its element type.
            ArrayList ppvBeans = new ArrayList<>(operation.getPpvList());
            SystemOperationInfoPopup.show(requireContext(), ppvBeans, iv_pv_power_tip);
        } else if (v == iv_battery_power_tip) {
            ModMidTL3XHSyncOperation operation = (ModMidTL3XHSyncOperation) root.getTag();
            ArrayList modeLists = new ArrayList<>(operation.getBatList());
            SystemOperationInfoPopup.show(requireContext(), modeLists, iv_battery_power_tip);
        } else if (v == iv_inverter_tip) {
            ModMidTL3XHSyncOperation operation = (ModMidTL3XHSyncOperation) root.getTag();
            ArrayList modelInfos = new ArrayList<>(operation.getModeList());
            // Unlike the PV and battery popups, the inverter popup also gets a title string before
            // its mode list.
            SystemOperationInfoPopup.show(requireContext(),
                    getString(R.string.mod_parallel_slave_online_status_tip),
                    modelInfos, iv_inverter_tip);
        } else if (v == ll_error) {
            Object tag = ll_error.getTag();
            Fragment1v3OverviewBean overviewBean = null;
            if (tag != null) {
                overviewBean = (Fragment1v3OverviewBean) tag;
            }

            // Stays empty when no overview bean has been stored yet, or when its event list is
            // null or has no entries; a non-empty list is passed on as JSON.
            String eventMessBeanList = "";
            if (overviewBean != null) {
                List<OVUserCenterDataBean.EventMessBeanListBean> eventMessList = overviewBean.getEventMessBeanList();
                if (eventMessList != null && eventMessList.size() > 0) {
                    eventMessBeanList = new Gson().toJson(eventMessList);
                }
            }

            // The event screen always opens, with either the JSON text or the empty string.
            OverViewEventActivity.jumpActivity(getActivity(), eventMessBeanList);
        }
    }
}
