/*
 * Shows one battery device's detail page and fills it from the presenter's callbacks. initViews
 * binds the views, passes the serial from the "id" extra to the presenter and builds three lists:
 * a two-column key-info grid, a BMS list and an EM list. initData then fills the grid with titles
 * from presenter.getImportantInfo() and blank values, and starts the info, detail and BMS
 * requests. showBatList writes into rows 0 to 6 by position, so the title order must match the
 * fields set there. Pull-to-refresh repeats the three requests, and the EM section appears only
 * for device type "550".
 */
package com.welbedex.shinephone.server.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.adapter.BatInfoAdapter;
import com.welbedex.shinephone.server.adapter.bat.BmsInfoAdapter;
import com.welbedex.shinephone.server.bean.BatBeanInfo;
import com.welbedex.shinephone.server.bean.BmsInfo;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池主页面
 */
public class BatterydevicedataActivity extends NewBaseActivity<BatteryPresenter> implements BatteryView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_snValue)
    TextView mTvSnValue;

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_bms_info)
    LinearLayout llBmsInfo;
    @BindView(R.id.rv_bat_info)
    RecyclerView rvBatInfo;

    @BindView(R.id.ll_em)
    LinearLayout llEm;
    @BindView(R.id.rv_em)
    RecyclerView rvEm;

    private List<DeviceInfoBean> importantlist = new ArrayList<>();

    @BindView(R.id.rv_important)
    RecyclerView rvImportant;

    private GridLayoutManager mImportantLayoutManager;
    private LinearLayoutManager infoLayoutManager;
    private BatInfoAdapter mInverterDataAdapter;
    private BmsInfoAdapter bmsInfoAdapter;
    private List<BmsInfo> bmslist = new ArrayList<>();

    @BindView(R.id.tv_firmware_value)
    TextView tvFirmwareValue; //固件版本
    @BindView(R.id.tv_m3_value)
    TextView tvM3Value; //M3版本
    @BindView(R.id.tv_bms_value)
    TextView tvBmsValue; //BMS软件版本
    @BindView(R.id.tv_bns_value)
    TextView tvBnsValue; //BMS硬件版本
    @BindView(R.id.tv_mailing_value)
    TextView tvMainlingValue; //BMS地址
    @BindView(R.id.tv_model_value)
    TextView tvModelValue; //电池型号
    @BindView(R.id.tv_datalog_value)
    TextView tvDatalogValue; //datalog

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bat_devicedata;
    }


    @Override
    protected void initViews() {
        // Every @BindView field stays null until this bind, and initHeaderView already uses
        // toolbar and mSwipeRefresh.
        ButterKnife.bind(this);
        initHeaderView();
        // The activity must be started with an "id" extra, because getExtras() returns null when
        // there are no extras and the next line would then throw.
        initIntent();
        initRvImportantv2();
        initRvBms();
        initRvEm();
    }

    private BatInfoAdapter mEmAdapter;

    private void initRvEm() {
        // The EM list starts empty and is filled only by freshData.
        mEmAdapter = new BatInfoAdapter(R.layout.item_title_value, new ArrayList<>());
        rvEm.setLayoutManager(new LinearLayoutManager(this));
        rvEm.setAdapter(mEmAdapter);
    }

    @Override
    protected void initData() {
        Mydialog.Show(this);
        presenter.getBatInfo();
        presenter.getBatDetailData();
        Mydialog.Show(this);
        presenter.getArkList();
        // Builds one placeholder row per title, so showBatList can later set values by index; this
        // needs mInverterDataAdapter from initViews to exist.
        List<DeviceInfoBean> data = new ArrayList<>();
        for (String s : presenter.getImportantInfo()) {
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            deviceInfoBean.setTitle(s);
            deviceInfoBean.setValue("");
            data.add(deviceInfoBean);
        }
        mInverterDataAdapter.replaceData(data);
    }

    private void initRvImportantv2() {
        // Two columns, so the key-info rows pair up side by side.
        mImportantLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mInverterDataAdapter = new BatInfoAdapter(R.layout.item_bdc_info, importantlist);
        rvImportant.setLayoutManager(mImportantLayoutManager);
        rvImportant.setAdapter(mInverterDataAdapter);
    }

    private void initRvBms() {
        infoLayoutManager = new LinearLayoutManager(this);
        bmsInfoAdapter = new BmsInfoAdapter(R.layout.item_ark_info, bmslist);
        rvBatInfo.setLayoutManager(infoLayoutManager);
        rvBatInfo.setAdapter(bmsInfoAdapter);
    }

    private void initHeaderView() {
        initToobar(toolbar);
        tvTitle.setText(R.string.m173我的设备);
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A refresh sends the same three requests as initData but shows no dialog; dissMissSrl
        // stops the spinner.
        mSwipeRefresh.setOnRefreshListener(() -> {
            presenter.getBatInfo();
            presenter.getArkList();
            presenter.getBatDetailData();
        });
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        String serialStr = bundle.getString("id");
        presenter.setSerialNum(serialStr);
    }


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    //关闭刷新动画
    @Override
    public void dissMissSrl() {
        // The null check means a callback that arrives while the field is unbound does nothing
        // instead of throwing.
        if (mSwipeRefresh != null)
            mSwipeRefresh.setRefreshing(false);
    }

    //电池信息
    @Override
    public void showBatInfo(BatBeanInfo bean) {
        // Each field is written only when its value is non-empty, so an empty value keeps the text
        // already shown, such as that of an earlier refresh.
        String serialNum = bean.getSerialNum();
        if (!TextUtils.isEmpty(serialNum)) {
            mTvSnValue.setText(serialNum);
        }
        //固件版本
        String dspVersion = bean.getDspVersion();
        if (!TextUtils.isEmpty(dspVersion)) {
            tvFirmwareValue.setText(dspVersion);
        }
        //M3版本
        String monitorVersion = bean.getMonitorVersion();
        if (!TextUtils.isEmpty(monitorVersion)) {
            tvM3Value.setText(monitorVersion);
        }
        //BMS版本
        String bcuSoftwareVersion = bean.getBcuSoftwareVersion();
        if (!TextUtils.isEmpty(bcuSoftwareVersion)) {
            tvBmsValue.setText(bcuSoftwareVersion);
        }
        //BNS版本
        String bcuHardwareVersion = bean.getBcuHardwareVersion();
        if (!TextUtils.isEmpty(bcuHardwareVersion)) {
            tvBnsValue.setText(bcuHardwareVersion);
        }
        //BMS地址
        String addressSet = bean.getAddressSet();
        if (!TextUtils.isEmpty(addressSet)) {
            tvMainlingValue.setText(addressSet);
        }
        //电池型号
        String bdcModel = bean.getBdcModel();
        if (!TextUtils.isEmpty(bdcModel)) {
            tvModelValue.setText(bdcModel);
        }
        //datalog
        String dataLogSn = bean.getDataLogSn();
        if (!TextUtils.isEmpty(dataLogSn)) {
            tvDatalogValue.setText(dataLogSn);
        }
        //550的设备 显示EM信息
        if ("550".equals(bean.getDeviceType())) {
            llEm.setVisibility(View.VISIBLE);
            rvEm.setVisibility(View.VISIBLE);
            presenter.getBatEMInfo();
        } else {
            llEm.setVisibility(View.GONE);
            rvEm.setVisibility(View.GONE);
        }
    }

    //电池列表list
    @Override
    public void showBatList(BatBeanInfo bean) {
        Mydialog.Dismiss();
        //重要信息
        List<DeviceInfoBean> mlist = mInverterDataAdapter.getData();
        // If the grid has fewer than seven rows, get() throws, the catch only logs, and rows set
        // before that stay unrefreshed on screen.
        try {
            String status = bean.getStatus();
            String[] arrStatus = presenter.getStatus();
            // A numeric code inside the label array is shown as its label, otherwise as the raw
            // code. With 5 labels, "2" shows arr[2] and "9" shows "9". A negative, missing or
            // non-numeric code is shown as the raw code.
            status = codeLabel(status, arrStatus);
            mlist.get(0).setValue(status);

            String systemWorkStatusStr = bean.getSystemWorkStatus();
            String[] arr = presenter.getSystemWorkStatus();
            systemWorkStatusStr = codeLabel(systemWorkStatusStr, arr);
            mlist.get(1).setValue(systemWorkStatusStr);

            // Plain string concatenation, for example a power of 120 gives "120W".
            String appPactiveTotal = bean.getChargeOrDisPower() + "W";
            mlist.get(2).setValue(appPactiveTotal);

            String ppv2TotalStr = bean.getDischargeTotal() + "kWh";
            mlist.get(3).setValue(ppv2TotalStr);


            String pacTotal = bean.getSoc() + "%";
            mlist.get(4).setValue(pacTotal);

            String spaTime = bean.getBmNum();
            mlist.get(5).setValue(spaTime);
            String errorCodeStr;
            // A code of 3 with sub-code 1 is shown as "3(1)".
            errorCodeStr = String.format("%s(%s)", bean.getErrorCode(), bean.getErrorSubCode());
            mlist.get(6).setValue(errorCodeStr);
            mInverterDataAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null code also raises NumberFormatException in parseInt, so null is returned unchanged.
     */
    private String codeLabel(String code, String[] labels) {
        try {
            int index = Integer.parseInt(code);
            return index >= 0 && index < labels.length ? labels[index] : code;
        } catch (NumberFormatException e) {
            return code;
        }
    }

    @Override
    public void showBatBmsInfo(List<BmsInfo> bmsInfos) {
        // A null or empty list is ignored, which also leaves the loading dialog open.
        if (bmsInfos != null && bmsInfos.size() != 0) {
            Mydialog.Dismiss();
            bmsInfoAdapter.replaceData(bmsInfos);
        }
    }

    @Override
    public void freshData() {
        // Copies the presenter's deviceInfoBeans into the EM list, replacing what it held.
        mEmAdapter.replaceData(presenter.deviceInfoBeans);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected BatteryPresenter createPresenter() {
        return new BatteryPresenter(this, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
