/*
 * Shows a power-flow panel for a PV-sync device. The host calls refresh with a device, which asks
 * PvSyncViewModel for operation data by plant id and getAmmerSn. The LiveData observer then either
 * fills the panel from the returned PvSyncOperation or hides the whole root when the pair carries
 * a non-null string. The root stays GONE from initView until the first successful result, and each
 * drawn result is kept as the root's tag for the load-tip click. The host pushes alarm data
 * separately through refreshErrorNum; that bean is kept as the error row's tag and sent as JSON
 * when the row is tapped.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv;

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
import com.welbedex.shinephone.server.fragment.home.IRefreshListener;
import com.welbedex.shinephone.server.fragment.home.monitor.PlantInfoDeviceStatusMonitor;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncOperation;
import com.welbedex.shinephone.server.fragment.home.sync.pv.viewmodel.PvSyncViewModel;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.List;

public class PvSyncSystemOperationFragment extends BaseFragmentV2 implements IRefreshListener, View.OnClickListener {
    private TextView tv_pv_power,tv_grid_power,tv_load_power,tv_error_num,tv_bakcflow_enable;
    private ImageView iv_pv,iv_inverter,iv_grid,iv_load,iv_inverter_offline,iv_load_power_tip;
    private LottieAnimationView lav_pv,lav_inverter,lav_grid,lav_load;
    private ConstraintLayout cl_pv_point,cl_grid_point,cl_load_point;
    private LinearLayout ll_error;
    private QuickSetupView quickSetupView;
    private PvSyncViewModel pvSyncViewModel;
    /**
     * Inflated layout, which also carries the last drawn PvSyncOperation as its tag; onClick casts
     * that tag back.
     */
    private View root;

    public PvSyncSystemOperationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_pv_sync_system_operation, container, false);
        // initData registers the observer before initView binds the views its callback touches.
        // LiveData delivers only to a started owner, so no callback can reach the unbound fields
        // while onCreateView is still running.
        initData();
        initView(root);
        return root;
    }

    private void initData() {
        // NewInstanceFactory builds PvSyncViewModel through its no-argument constructor. Scoping
        // to this fragment keeps one instance per fragment.
        pvSyncViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PvSyncViewModel.class);
        pvSyncViewModel.getOperationLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<PvSyncOperation, String>>() {
            @Override
            public void onChanged(Pair<PvSyncOperation,String> result) {
                // The second element acts as an error marker: null means success and the first
                // element is drawn. Any non-null value hides the whole panel and leaves the
                // previous texts in place until the next success.
                if(result.second == null) {
                    refreshUi(result.first);
                } else {
                    root.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps PvSyncOperation flags onto paired views. For pv, grid and load, a zero power shows the
     * static dot layout and hides the Lottie arrow, and a nonzero power does the reverse.
     */
    private void refreshUi(PvSyncOperation operation) {
        root.setVisibility(View.VISIBLE);
        // The status text goes to the shared device-status monitor before any view is filled.
        PlantInfoDeviceStatusMonitor.notifyFetchDeviceStatusSuccess(operation.getStatusText());
        tv_pv_power.setText(operation.getPvPowerText());
        tv_grid_power.setText(operation.getGridPowerText());
        tv_load_power.setText(operation.getLoadPowerText());
        tv_bakcflow_enable.setText(operation.getBackflowText());

        if(operation.isGridPowerZero()) {
            cl_grid_point.setVisibility(View.VISIBLE);
            lav_grid.setVisibility(View.INVISIBLE);
        } else {
            cl_grid_point.setVisibility(View.INVISIBLE);
            lav_grid.setVisibility(View.VISIBLE);
            // Direction follows isToGrid, which is true only when pactogrid > 0. For example,
            // pactogrid 0 with pactouser 1.5 is not zero overall, so the right arrow plays.
            if(operation.isToGrid()) {
                lav_grid.setAnimation(R.raw.lottie_arrow_left);
            } else {
                lav_grid.setAnimation(R.raw.lottie_arrow_right);
            }
            // Only the grid arrow gets a new animation file and a replay here. The pv and load
            // arrows only change visibility.
            lav_grid.playAnimation();
        }

        if(operation.isPvPowerZero()) {
            cl_pv_point.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            cl_pv_point.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);
        }

        if(operation.isLoadPowerZero()) {
            cl_load_point.setVisibility(View.VISIBLE);
            lav_load.setVisibility(View.INVISIBLE);
        } else {
            cl_load_point.setVisibility(View.INVISIBLE);
            lav_load.setVisibility(View.VISIBLE);
        }

        if (operation.isLost()) {
            lav_inverter.setVisibility(View.INVISIBLE);
            iv_inverter_offline.setVisibility(View.VISIBLE);
        } else {
            lav_inverter.setVisibility(View.VISIBLE);
            iv_inverter_offline.setVisibility(View.INVISIBLE);
        }

        // GONE rather than INVISIBLE, so the tip gives up its layout space when hidden.
        if (operation.showLoadPowerTip()) {
            iv_load_power_tip.setVisibility(View.VISIBLE);
        } else {
            iv_load_power_tip.setVisibility(View.GONE);
        }

        // Set after the views are updated, so the load-tip click reads the same operation that is
        // currently on screen.
        root.setTag(operation);
    }

    private void initView(View root) {
        // Hidden until a successful result reaches refreshUi. This also keeps both clickable views
        // out of reach until then.
        root.setVisibility(View.GONE);
        tv_pv_power = root.findViewById(R.id.tv_pv_power);
        tv_grid_power = root.findViewById(R.id.tv_grid_power);
        tv_load_power = root.findViewById(R.id.tv_load_power);
        tv_error_num = root.findViewById(R.id.tv_error_num);
        tv_bakcflow_enable = root.findViewById(R.id.tv_bakcflow_enable);
        iv_pv = root.findViewById(R.id.iv_pv);
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_load = root.findViewById(R.id.iv_load);
        lav_pv = root.findViewById(R.id.lav_pv);
        lav_inverter = root.findViewById(R.id.lav_inverter);
        lav_grid = root.findViewById(R.id.lav_grid);
        lav_load = root.findViewById(R.id.lav_load);
        cl_pv_point = root.findViewById(R.id.cl_pv_point);
        cl_grid_point = root.findViewById(R.id.cl_grid_point);
        cl_load_point = root.findViewById(R.id.cl_load_point);
        ll_error = root.findViewById(R.id.ll_error);
        iv_inverter_offline = root.findViewById(R.id.iv_inverter_offline);
        iv_load_power_tip = root.findViewById(R.id.iv_load_power_tip);
        
        // 初始化快捷安装控件
        quickSetupView = root.findViewById(R.id.qst_setup);
        // Gives the quick-setup view a linear gradient background built from two colour resources.
        quickSetupView.setBackground(new CustomViewShape(getContext())
                .setLinearGradient(R.color.color_008DE7, R.color.white1)
                .create());
        quickSetupView.setVisibility(View.GONE); // 初始隐藏

        // Both views route to this fragment's onClick, which tells them apart by identity.
        ll_error.setOnClickListener(this);
        iv_load_power_tip.setOnClickListener(this);

    }

    /**
     * Called by the host for each device. It hands the device to the quick-setup view and starts
     * the operation request, whose result comes back through the observer in initData. A null
     * deviceBean throws here.
     */
    @Override
    public void refresh(ShineDeviceBean deviceBean) {
        // 更新快捷操作控件
        quickSetupView.setDevice(deviceBean);
        pvSyncViewModel.getOperationInfo(deviceBean.getPlantId(), deviceBean.getAmmerSn());
    }

    /**
     * Updates only the alarm count and the tag that onClick reads. It does not change the root's
     * visibility.
     */
    public void refreshErrorNum(Fragment1v3OverviewBean overviewBean) {
        tv_error_num.setText(String.valueOf(overviewBean.getAlarmValue()));
        ll_error.setTag(overviewBean);
    }

    @Override
    public void onClick(View v) {
        // With no tag, or with a null or empty event list, the event screen still opens and
        // receives an empty string instead of JSON.
        if (v == ll_error) {
            Object tag = ll_error.getTag();
            String data = "";
            if (tag != null) {
                //事件数据
                Fragment1v3OverviewBean bean = (Fragment1v3OverviewBean) tag;
                List<OVUserCenterDataBean.EventMessBeanListBean> listBeans = bean.getEventMessBeanList();
                if (listBeans != null && listBeans.size() > 0) {
                    data = new Gson().toJson(listBeans);
                }
            }
            OverViewEventActivity.jumpActivity(getActivity(), data);
        } else if (v == iv_load_power_tip) {
            // The cast depends on refreshUi having set the tag. The tip can only be tapped after
            // that, because the root starts hidden.
            PvSyncOperation tag = (PvSyncOperation) root.getTag();
            List<SystemOperationInfoPopup.IShowText> loadPowerList = tag.getLoadPowerList();
            SystemOperationInfoPopup.show(requireContext(), loadPowerList, iv_load_power_tip);

        }
    }

}
