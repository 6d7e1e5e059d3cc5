/*
 * Shows one plant's devices and dataloggers, grouped into tabs, and routes each row to its detail,
 * settings or delete screen. DeviceListPresenter loads the data and calls back into
 * requestSuccess, which rebuilds the tabs and hands the selected tab to showDataByPos.
 * showDataByPos shows one of three containers: the device RecyclerView, the datalogger
 * RecyclerView, or a FrameLayout holding a charge or boost fragment. Tapping a datalogger row
 * opens a menu built from CollectorOperationMenu. Most menu choices call a view model or the
 * presenter, and the LiveData observers registered in initViewModel then dismiss the progress
 * dialog and navigate or edit the list. EventBus messages trigger reloads; the activity registers
 * in initViews and unregisters in onDestroy.
 */
package com.welbedex.shinephone.server.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.CollectorOperationMenu;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogerEditActivity;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment.BoostDeviceListFragment;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment.ChargeDeviceListFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2DeviceListActivity;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2ViewModel;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx3.Shine4GX3SetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXSetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2PSetActivity;
import com.welbedex.shinephone.devicesetting.spf6000.Spf6000DeviceHelper;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.FudaDatalogActivity;
import com.welbedex.shinephone.server.activity.InverterDetailActivity;
import com.welbedex.shinephone.server.activity.InverterDetailDevice3Activity;
import com.welbedex.shinephone.server.activity.MixDetailActivity;
import com.welbedex.shinephone.server.activity.Spa3000DetailActivity;
import com.welbedex.shinephone.server.activity.StorageDetailActivity;
import com.welbedex.shinephone.server.activity.TLXDNBDCetailActivity;
import com.welbedex.shinephone.server.activity.TLXDetailActivity;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.TLXHUsDetailActivity;
import com.welbedex.shinephone.server.activity.TlxhUsNoBdcDetialActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.device.BatterydevicedataActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeManagerDeviceListActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.control.GrohomeManagerControlListActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.dialog.OperationWithCloseIconDialog;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.activity.meter.OtherDeviceDetailDeviceActivity;
import com.welbedex.shinephone.server.activity.offgridbox.OffGridBoxActivity;
import com.welbedex.shinephone.server.activity.pid.PidDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.spe.SPEDetailActivity;
import com.welbedex.shinephone.server.activity.spe.SpeDetailRouter;
import com.welbedex.shinephone.server.activity.spf6000.Spf6000DeviceActivity;
import com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity;
import com.welbedex.shinephone.server.activity.welink.DataloggerConnectActivity;
import com.welbedex.shinephone.server.activity.welink.LookRFSignalActivity;
import com.welbedex.shinephone.server.activity.welink.WelinkDetailActivity;
import com.welbedex.shinephone.server.activity.welink.bean.RfInfo;
import com.welbedex.shinephone.server.activity.welink.viewmodel.RfViewModel;
import com.welbedex.shinephone.server.activity.welink.viewmodel.WelinkViewModel;
import com.welbedex.shinephone.server.activity.wilanx2.WilanDeviceActivity;
import com.welbedex.shinephone.server.activity.wit.witcommon.WitCommonDetailActivity;
import com.welbedex.shinephone.server.adapter.DataloglistAdapter;
import com.welbedex.shinephone.server.adapter.v2.Fragment1V2Adapter;
import com.welbedex.shinephone.server.auth.DatalogAuthListActivty;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteInverterOrDataloggerSuccessMonitor;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.PopBubble;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class DeviceListActivity extends NewBaseActivity<DeviceListPresenter> implements DeviceListView, BaseQuickAdapter.OnItemChildClickListener, TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra key written by both start helpers and read in initData, which copies the plant
     * id into presenter.mPlantId before any loading starts.
     */
    private static final String KEY_PLANT_ID = "key_plant_id";
    /**
     * Starting backing list for mAdapter. Later, showDataByPos swaps in the per-tab lists from
     * presenter.deviceMap through replaceData.
     */
    private List<ShineDeviceBean> mList;
    private Fragment1V2Adapter mAdapter;

    /**
     * Backs rlvDatalog. Every datalogger action (menu, permission, delete, alias, auth) looks its
     * bean up by index in this adapter's getData().
     */
    private DataloglistAdapter mDatalogAdapter;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.vContainerSearch)
    View mVContainerSearch;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_device)
    TabLayout tabDevice;
    @BindView(R.id.rlv_datalog)
    RecyclerView rlvDatalog;
    @BindView(R.id.fl_devicelist)
    FrameLayout flDevicelist;
    /**
     * Created in initViewModel. Its delete LiveData handles LanboxX2, WilanX2p and WilanLTE
     * loggers, which are routed here by showDeleteLanboxX2.
     */
    private LanboxX2ViewModel lanboxX2ViewModel;
    private String[] selects;

    /**
     * Opens the list with a status filter. initViews stores the status in presenter.deviceStatus,
     * and a missing or empty value becomes "-100".
     */
    public static void start(Context context, String status, String plantId) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    /**
     * Same as start but without a status extra, so initViews falls back to "-100".
     */
    public static void startWithPlantId(Context context, String plantId) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    /**
     * Gives the presenter this activity for both constructor arguments; the second is the
     * DeviceListView that receives requestSuccess, requestFail and the bind/unbind callbacks.
     */
    @Override
    protected DeviceListPresenter createPresenter() {
        return new DeviceListPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    /**
     * Wires both lists. The device list only gets child clicks, because a tap on its content view
     * is handled as a child click. The datalogger list gets both child clicks and whole-row
     * clicks, and the row click opens the operation menu. Pull-to-refresh reloads through
     * presenter.getDeviceList, and the spinner stops in requestSuccess or requestFail.
     */
    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.我的设备);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new Fragment1V2Adapter(mList);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        swipeRefresh.setColorSchemeResources(R.color.title_bg_white);
        swipeRefresh.setOnRefreshListener(() -> presenter.getDeviceList());
        // The divider's left inset comes from the xa1 dimension. Only the datalogger list gets
        // this divider.
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                1, false, R.color.white, leftMargin);
        rlvDatalog.setLayoutManager(new LinearLayoutManager(this));
        mDatalogAdapter = new DataloglistAdapter(new ArrayList<>());
        rlvDatalog.setAdapter(mDatalogAdapter);
        rlvDatalog.addItemDecoration(dividerItemDecoration);
        mDatalogAdapter.setOnItemChildClickListener(this);
        mDatalogAdapter.setOnItemClickListener(this);
        // Must run before any load, so that the presenter already holds the status filter when
        // initData or a refresh asks for the list.
        presenter.deviceStatus = getIntent().getStringExtra("status");
        if (TextUtils.isEmpty(presenter.deviceStatus)) {
            presenter.deviceStatus = "-100";
        }
        // Paired with the unregister in onDestroy. The subscribers are DatalogerEdit, both
        // onDeleteDevice overloads and BoostEditMsg. They stay registered while the activity is
        // paused, so events posted by other screens still arrive.
        EventBus.getDefault().register(this);
        tabDevice.addOnTabSelectedListener(this);
    }

    /**
     * Search stores the trimmed query in presenter.mContent, then reloads with the progress dialog
     * showing; an empty box stores an empty string. The right icon has no action.
     */
    @OnClick({R.id.ivLeft, R.id.ivSearch, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivSearch:
                presenter.mContent = mEtSearch.getText().toString().trim();
                Mydialog.Show(this);
                presenter.getDeviceList();
                break;
            case R.id.ivRight:
                break;
        }
    }

    /**
     * Time in milliseconds when the screen last resumed. 0 means no visible period is being
     * measured.
     */
    private long timeLong = 0;
    /**
     * Visible time in whole seconds, computed and logged in onPause.
     */
    private int timer = 0;
    /**
     * Set by a BoostEditMsg and cleared on every pause, so a reload on resume happens only if the
     * message arrived while this screen was away.
     */
    private boolean needFresh = false;

    /**
     * Starts a new visibility timer. It reloads with a progress dialog only if needFresh was set
     * after the last pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
        if (needFresh) {
            Mydialog.Show(this);
            presenter.getDeviceList();
        }
    }

    /**
     * Clearing needFresh here means that only a BoostEditMsg arriving while the activity is paused
     * causes the next resume to reload.
     */
    @Override
    protected void onPause() {
        super.onPause();
        needFresh = false;
        if (timeLong != 0) {
            // The cast applies to the millisecond difference before dividing. For example, a
            // resume at 1,000 ms and a pause at 16,500 ms gives 15,500 / 1000 = 15 seconds.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_3_2", "time_3_2", timer);
            // Resetting to 0 makes a second onPause without a resume in between skip the logging.
            timeLong = 0;
            timer = 0;
        }
    }

    /**
     * Read from the "id" extra in initData and passed to ConfigUtils.dataLogConfig by getWifiList.
     * Neither start helper shown puts this extra.
     */
    private String id;

    /**
     * The first load goes through getBindPlantLfdiDatalogSn, the same call that bindSuccess and
     * unbindSuccess repeat, so the LFDI relation (presenter.relationDatalogSn) is known before the
     * datalogger menu is built. initViewModel runs afterwards so its observers are attached before
     * any menu action can fire.
     */
    @Override
    protected void initData() {
        String plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        presenter.mPlantId = plantId;
        // getExtras() returns null when the intent carries no extras. Both start helpers always
        // put the plant id, so extras exist when the screen is opened through them.
        id = getIntent().getExtras().getString("id");
        Mydialog.Show(this);
        presenter.getBindPlantLfdiDatalogSn();
        initViewModel();
    }

    private WelinkViewModel welinkViewModel;
    private RfViewModel rfViewModel;


    /**
     * Creates four view models. Each observer reads the Pair's second element as an error code:
     * null (or empty, for LanboxX2) means success.
     */
    private void initViewModel() {
        welinkViewModel = new ViewModelProvider(this).get(WelinkViewModel.class);
        // Result of the online check started from the HOME menu item. On success (second null) it
        // opens WelinkAddDevActivity with the serial remembered by the view model; otherwise it
        // opens DataloggerConnectActivity with the first element.
        welinkViewModel.getDataloggerOnlineLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    WelinkAddDevActivity.start(DeviceListActivity.this, result.first, welinkViewModel.getDataloggerSn(), "from_datalogger_list");
                } else {
                    DataloggerConnectActivity.start(DeviceListActivity.this, result.first);
                }
            }
        });

        rfViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RfViewModel.class);
        // On success, an empty RfInfo array only shows a toast, and a non-empty one opens
        // LookRFSignalActivity for the queried serial. On failure the progress dialog is dismissed
        // and nothing else is shown.
        rfViewModel.getRfLiveData().observe(this, new Observer<Pair<RfInfo[], String>>() {
            @Override
            public void onChanged(Pair<RfInfo[], String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    RfInfo[] info = result.first;
                    if (info.length != 0) {
                        LookRFSignalActivity.start(DeviceListActivity.this, rfViewModel.getDatalogSn(), info);
                    } else {
                        toast(R.string.currently_unmonitored_devices);
                    }
                }
            }
        });
        grohomeManagerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        // On success it notifies other screens through a DatalogerOpera event and removes the row
        // found by indexOf of the deleted bean. This way the removal does not depend on a position
        // captured when the menu was opened. The code "504" gets the device-offline message, and
        // any other error gets a generic failure toast.
        grohomeManagerViewModel.getDelDataloggerLiveData().observe(this, new Observer<Pair<DatalogBean, String>>() {
            @Override
            public void onChanged(Pair<DatalogBean, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    toast(getString(R.string.删除成功));
                    EventBus.getDefault().post(new DatalogerOpera());
                    mDatalogAdapter.remove(mDatalogAdapter.getData().indexOf(result.first));
                } else {
                    if ("504".equals(result.second)) {
                        com.welbedex.shinephone.util.T.toast(getString(R.string.inverterset_set_interver_no_online));
                    } else {
                        com.welbedex.shinephone.util.T.toast(getString(R.string.删除失败));
                    }
                }
            }
        });
        lanboxX2ViewModel = new ViewModelProvider(this).get(LanboxX2ViewModel.class);
        // Same handling as the GrohomeManager observer, except that success is tested with
        // TextUtils.isEmpty, so both null and "" count as success.
        lanboxX2ViewModel.getDelDatalogerLiveData().observe(this, pair -> {
            if (TextUtils.isEmpty(pair.second)) {
                toast(getString(R.string.删除成功));
                EventBus.getDefault().post(new DatalogerOpera());
                mDatalogAdapter.remove(mDatalogAdapter.getData().indexOf(pair.first));
            } else {
                if ("504".equals(pair.second)) {
                    com.welbedex.shinephone.util.T.toast(getString(R.string.inverterset_set_interver_no_online));
                } else {
                    com.welbedex.shinephone.util.T.toast(getString(R.string.删除失败));
                }
            }
        });
    }

    //数据记录器信息修改回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DatalogerEdit(DatalogBean datalogBean) {
        // Scans the datalogger rows for the first one with the same serial, copies the new alias
        // onto it and redraws only that row. An event for a serial that is not listed changes
        // nothing.
        List<DatalogBean> adapterList = mDatalogAdapter.getData();
        for (int i = 0; i < adapterList.size(); i++) {
            if (adapterList.get(i).getDatalog_sn().equals(datalogBean.getDatalog_sn())) {
                adapterList.get(i).setAlias(datalogBean.getAlias());
                mDatalogAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (requestCode == 11005) {
            if (EasyPermissions.hasPermissions(this, locationPermissions)) {
                //有定位权限则直接发起wifi配置
                getWifiList(pos);
            }
        }
    }

    /**
     * Starts datalogger configuration for the row's serial, passing the fixed arguments shown
     * together with the id extra and the logged-in user's id. Cons.userBean must already be set.
     */
    private void getWifiList(int position) {
        ConfigUtils.dataLogConfig(mDatalogAdapter.getData().get(position).getDatalog_sn(), 7, "100", "", this,
                id, Cons.userBean.getId(), "config_onliy");
    }

    /**
     * Maps a device bean to its detail screen. Some branches start their screen directly and leave
     * intent null: ogb, sph, storage types 5 to 9, and tlx with type2 4. PIDBox, boost and charger
     * return early. All other matched types fall through to the shared extras below. The whole
     * body is in a try block, so an exception (for example a null deviceType reaching toLowerCase
     * in the spa3000 check) is only printed and nothing opens.
     */
    public static void toDeviceDetail(Context mContext, String mPlantId, ShineDeviceBean item) {
        try {
            String plantId = mPlantId;
            String deviceType = item.getDeviceType();
            boolean lost = item.isLost();
            int deviceStatus = item.getDeviceStatus();
            Intent intent = null;
            if ("ogb".equals(deviceType)) {
                OffGridBoxActivity.start(mContext, item.getDeviceSn());
            } else if ("sph".equals(deviceType)) {
                Sph10kDetailActivity.start(mContext, new Gson().toJson(item), mPlantId);
            } else if ("wit".equals(deviceType)) {
                // A null wit type throws here, and the outer catch swallows the exception, so no
                // screen opens.
                String witType = item.getWitType().toLowerCase();
                intent = new Intent(mContext, WitCommonDetailActivity.class);
                intent.putExtra("witType", witType);
            } else if ("inverter".equals(deviceType)) {
                intent = new Intent(mContext, InverterDetailActivity.class);
                String invType = item.getInvType();
                // The string invType becomes an int extra: "1", "2" and "4" map to 1, 2 and 4, and
                // anything else, including null, maps to 0. Only type 1 also carries maxType.
                if ("1".equals(invType)) {
                    intent.putExtra("invType", 1);
                    intent.putExtra("maxType", item.getType());
                } else if ("2".equals(invType)) {
                    intent.putExtra("invType", 2);
                } else if ("4".equals(invType)) {
                    intent.putExtra("invType", 4);
                } else {
                    intent.putExtra("invType", 0);
                }
            } else if ("storage".equals(deviceType)) {
                // Storage types 5, 6, 7, 8 and 9 take the SPE/Spf6000 route. Every other storage
                // type opens StorageDetailActivity with its type.
                if (item.getStorageType() != 5 && item.getStorageType() != 6 && item.getStorageType() != 7
                        && item.getStorageType() != 8 && item.getStorageType() != 9) {
                    intent = new Intent(mContext, StorageDetailActivity.class);
                    intent.putExtra("storageType", item.getStorageType());
                } else {
                    // True for any battery type other than "5", including null.
                    boolean batteryTypeNot5 = !"5".equals(item.getBatteryType());
                    // Spf6000DeviceActivity is used only when all three tests fail: the SPE router
                    // declines, the dtc is not "20807", and the storage type and dtc do not select
                    // the ES2 setting path. For example, storage type 7 with dtc "20807" opens
                    // SPEDetailActivity.
                    if (!SpeDetailRouter.shouldUseSpeDetailJvm(item.getDtc(), item.getDeviceModel(), item.getModel())
                            && !"20807".equals(item.getDtc())
                            && !Spf6000DeviceHelper.isEs2SettingPathJvm(item.getStorageType(), item.getDtc())) {
                        Spf6000DeviceActivity.Companion.start(mContext, item.getDeviceSn(), item.getDeviceAilas(),
                                item.getStorageType(), lost, deviceStatus, deviceType, mPlantId, item.getDatalogSn(),
                                batteryTypeNot5, item.getDtc(),
                                SpeDetailRouter.pickModelHint(item.getDeviceModel(), item.getModel()));
                    } else {
                        SPEDetailActivity.Companion.start(mContext, item.getDeviceSn(), item.getDeviceAilas(),
                                item.getStorageType(), lost, deviceStatus, deviceType, mPlantId, item.getDatalogSn(),
                                batteryTypeNot5);
                    }
                }
            } else if ("mix".equals(deviceType)) {
                intent = new Intent(mContext, MixDetailActivity.class);
            } else if ("spa3000".equals(deviceType.toLowerCase())) {
                intent = new Intent(mContext, Spa3000DetailActivity.class);
            } else if ("tlx".equals(deviceType.toLowerCase())) {
                // type 1 is split by type2: type2 2 opens the US hybrid screen with the pto flag,
                // and anything else opens TLXHDetailActivity. Other types follow type2 below. For
                // example, type 0 with type2 3 falls to the last branch and opens
                // TLXDNBDCetailActivity with dtcType 3.
                if (item.getType() == 1) {
                    if (item.getType2() == 2) {
                        intent = new Intent(mContext, TLXHUsDetailActivity.class);
                        intent.putExtra("pto", item.getPrePto());
                    } else {
                        intent = new Intent(mContext, TLXHDetailActivity.class);
                    }
                } else {
                    int type2 = item.getType2();
                    if (type2 == 0) {
                        intent = new Intent(mContext, TLXDetailActivity.class);
                        intent.putExtra("invType", 4);
                    } else if (type2 == 2) {
                        intent = new Intent(mContext, TlxhUsNoBdcDetialActivity.class);
                        intent.putExtra("pto", item.getPrePto());
                    } else if (type2 == 4) {
                        WelinkDetailActivity.start(mContext, new Gson().toJson(item), mPlantId);
                    } else {
                        intent = new Intent(mContext, TLXDNBDCetailActivity.class);
                        intent.putExtra("dtcType", item.getType2());
                    }
                }
            } else if ("inverter3".equalsIgnoreCase(deviceType)) {
                intent = new Intent(mContext, InverterDetailDevice3Activity.class);
                intent.putExtra("invType", item.getInvType());
                intent.putExtra("deviceStatusText", item.getDeviceStatusText());
            } else if ("other".equalsIgnoreCase(deviceType)) {
                intent = new Intent(mContext, OtherDeviceDetailDeviceActivity.class);
                intent.putExtra("invType", item.getInvType());
                intent.putExtra("ameterType", item.getType());
                intent.putExtra("deviceStatusText", item.getDeviceStatusText());
                intent.putExtra("address", item.getAddress());
            } else if ("bat".equalsIgnoreCase(deviceType)) {
                // Battery devices use the plant id from the bean itself instead of the one passed
                // in. The shared extras below send this value.
                plantId = item.getPlantId();
                intent = new Intent(mContext, BatterydevicedataActivity.class);
                intent.putExtra("invType", item.getInvType());
                intent.putExtra("deviceStatusText", item.getDeviceStatusText());
                intent.putExtra("address", item.getAddress());
                intent.putExtra("batteryType", item.getBatteryType());
            } else if ("PIDBox".equalsIgnoreCase(deviceType)) {
                PidDetailActivity.start(mContext, item.getDeviceSn());
                return;
            } else if ("boost".equalsIgnoreCase(deviceType)) {
                GroboostActivity.start(mContext, item.getDevId(), item.getAlias(), "");
                return;
            } else if ("charger".equalsIgnoreCase(deviceType)) {
                // The charger server address is switched to the bean's host before the charger
                // screen opens, but only when the host is non-empty; otherwise the previous server
                // setting is kept.
                if (!TextUtils.isEmpty(item.getHost())) {
                    SmartHomeUrlUtil.setChagerServer(item.getHost());
                }
                ChargeActivity.start(mContext, item.getDevId());
                return;
            }
            // intent is null when a branch started its own screen or the device type matched
            // nothing; in both cases nothing more happens. The Bundle extras are added last, so
            // "id" carries the device serial.
            if (intent != null) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceAilas", item.getDeviceAilas());
                bundle.putString("id", item.getDeviceSn());
                bundle.putString("datalogSn", item.getDatalogSn());
                bundle.putString("model", item.getModel());
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("plantId", plantId);
                intent.putExtra("lost", lost);
                intent.putExtra("deviceStatus", deviceStatus);
                intent.putExtra("type2", item.getType2());
                intent.putExtra("dtc", item.getDtc());
                intent.putExtra("onOff", item.getOnOff());
                intent.putExtra("proPto", item.getProPto());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row of the most recent child click in the datalogger list. onPermissionsGranted reads it
     * later.
     */
    private int pos;

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (adapter == mDatalogAdapter) {
            DatalogBean bean = mDatalogAdapter.getData().get(position);
            pos = position;
            switch (view.getId()) {
                case R.id.iv_relation:
                    PopBubble.show(this, view, getString(R.string.relationed_lfdi));
                    break;
                case R.id.ll_meter:
                    toMeterDetail(bean.getMeter());
                    break;
                case R.id.ll_setting:
                    // The settings button opens a different screen for each logger family. Logger
                    // kinds not listed here do nothing.
                    if (bean.isGrohomeManager() || bean.isGrohomeManagerXC()) {
                        // Falls back to the serial when the alias is empty, so the control list
                        // always has a title.
                        String datalogAlias = TextUtils.isEmpty(bean.getAlias()) ? bean.getDatalog_sn() : bean.getAlias();
                        GrohomeManagerControlListActivity.start(DeviceListActivity.this, bean.getDatalog_sn(), datalogAlias);
                    } else if (bean.isWilanX2p() || bean.isWilanLTE()) {
                        WilanX2PSetActivity.startActivity(this, bean.getDatalog_sn());
                    } else if (bean.isShineMaster4GX() || bean.isShineMaster4GX2()) {
                        ShineMaster4GXSetActivity.startActivity(this, bean.getDatalog_sn());
                    } else if (bean.isShine4GX3()) {
                        // An offline Shine4GX3 (lost is "true") shows a hint instead of opening
                        // settings.
                        if ("true".equals(bean.getLost())) {
                            com.welbedex.shinephone.util.T.make(R.string.shine4g_x3_offline_setting_hint, this);
                        } else {
                            Shine4GX3SetActivity.start(this, bean.getDatalog_sn());
                        }
                    }
                    break;
                case R.id.tv_more:
                    toFudaDatalog(position);
                    break;
            }
        } else {
            ShineDeviceBean deviceBean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.content:
                    try {
                        if (adapter == mAdapter) {
                            toDeviceDetail(this, presenter.mPlantId, deviceBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_edit:
                    // Opens the device editor with serial, type, alias and invType. A successful
                    // rename is expected to come back as DeviceEditNameSucessMsg, which reloads
                    // the list.
                    Intent intent = new Intent(mContext, EditDeviceActivity.class);
                    intent.putExtra("deviceId", deviceBean.getDeviceSn());
                    intent.putExtra("deviceType", deviceBean.getDeviceType());
                    intent.putExtra("deviceAilas", deviceBean.getDeviceAilas());
                    intent.putExtra("invType", deviceBean.getInvType());
                    startActivity(intent);
                    break;
                case R.id.tv_top:
                    // Moves the row to the top of the adapter's list only. For example, rows A, B,
                    // C with C pinned become C, A, B. Nothing is sent to the presenter, so the
                    // next load's replaceData restores the server order.
                    if (null != deviceBean) {
                        List<ShineDeviceBean> data = mAdapter.getData();
                        data.add(0, data.remove(position));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Opens the meter detail using the meter's own fields. The extras mirror those the "other"
     * branch of toDeviceDetail passes, including address and ameterType.
     */
    private void toMeterDetail(DatalogBean.Meter meter) {
        Intent intent = new Intent(mContext, OtherDeviceDetailDeviceActivity.class);
        intent.putExtra("id", meter.getDeviceSn());
        intent.putExtra("invType", meter.getInvType());
        intent.putExtra("deviceType", meter.getDeviceType());
        intent.putExtra("deviceAilas", meter.getDeviceAilas());
        intent.putExtra("datalogSn", meter.getDatalogSn());
        intent.putExtra("address", meter.getAddress());
        intent.putExtra("ameterType", meter.getType());
        startActivity(intent);
    }

    private GrohomeManagerViewModel grohomeManagerViewModel;

    /**
     * Asks how to delete a GrohomeManager logger. The left button (index 0) sends "1" for delete
     * only, and the right button (index 1) sends "0" for delete and unbind. The result arrives in
     * the GrohomeManager observer in initViewModel.
     */
    private void showDeleteGrohomeManager(DatalogBean datalogBean) {
        new OperationWithCloseIconDialog.Builder()
                .hint(getString(R.string.delete_grohome_manager_tip))
                .leftText(getString(R.string.only_delete_datalogger))
                .rightText(getString(R.string.delete_datalogger_and_unbind))
                .setOnButtonClickListener(new OperationWithCloseIconDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            //仅删除数据记录器
                            Mydialog.Show(DeviceListActivity.this);
                            grohomeManagerViewModel.delDatalogger(datalogBean, "1");
                        } else if (position == 1) {
                            //删除数据记录器并解绑
                            Mydialog.Show(DeviceListActivity.this);
                            grohomeManagerViewModel.delDatalogger(datalogBean, "0");
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationWithCloseIconDialog.class.getName());
    }

    /**
     * The same two-button choice as for GrohomeManager, sent through the LanboxX2 view model. The
     * result arrives in the lanboxX2 observer.
     */
    private void showDeleteLanboxX2(DatalogBean datalogBean) {
        new OperationWithCloseIconDialog.Builder()
                .hint(getString(R.string.delete_grohome_manager_tip))
                .leftText(getString(R.string.only_delete_datalogger))
                .rightText(getString(R.string.delete_datalogger_and_unbind))
                .setOnButtonClickListener(new OperationWithCloseIconDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            //仅删除数据记录器
                            Mydialog.Show(DeviceListActivity.this);
                            lanboxX2ViewModel.delDatalogDeviceLanBoxList(datalogBean, "1");
                        } else if (position == 1) {
                            //删除数据记录器并解绑
                            Mydialog.Show(DeviceListActivity.this);
                            lanboxX2ViewModel.delDatalogDeviceLanBoxList(datalogBean, "0");
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationWithCloseIconDialog.class.getName());
    }

    /**
     * Any device-deleted message reloads the whole list with a progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeleteDiviceMsg deviceMsg) {
        Mydialog.Show(this);
        presenter.getDeviceList();
    }

    /**
     * A rename elsewhere also triggers a full reload, so edited aliases show up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeviceEditNameSucessMsg deviceMsg) {
        Mydialog.Show(this);
        presenter.getDeviceList();
    }

    /**
     * Does not reload at once; it only marks the list stale so the next onResume reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BoostEditMsg(BoostEditMsg msg) {
        needFresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestSuccess(List<String> list, List<String> allcount) {
        showTabItem(list);
        swipeRefresh.setRefreshing(false);
        int selectedTabPosition = tabDevice.getSelectedTabPosition();
        showDataByPos(selectedTabPosition);
    }

    private void showDataByPos(int selectedTabPosition) {
        // presenter.items must be parallel to the tab titles: each tab index selects a key. An
        // index at or beyond its size is ignored.
        if (selectedTabPosition < presenter.items.size()) {
            String s = presenter.items.get(selectedTabPosition);
            // The "dataloger" key shows the datalogger list and passes the LFDI relation state to
            // the adapter. A null list leaves the previous rows in place.
            if ("dataloger".equals(s)) {
                mRecyclerView.setVisibility(View.GONE);
                rlvDatalog.setVisibility(View.VISIBLE);
                flDevicelist.setVisibility(View.GONE);
                List<DatalogBean> datalogList = presenter.datalogBeans;
                if (datalogList != null) {
                    mDatalogAdapter.setBindLfdiSn(presenter.relationDatalogSn, presenter.lfdiEnable);
                    mDatalogAdapter.replaceData(datalogList);
                }
            } else if ("charge".equals(s)) {
                mRecyclerView.setVisibility(View.GONE);
                rlvDatalog.setVisibility(View.GONE);
                flDevicelist.setVisibility(View.VISIBLE);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // A new fragment replaces the container each time the tab is shown.
                // commitAllowingStateLoss lets this run even after the activity state has been
                // saved.
                beginTransaction.replace(R.id.fl_devicelist, ChargeDeviceListFragment.newInstance(presenter.chargeList));
                beginTransaction.commitAllowingStateLoss();
            } else if ("groboost".equals(s)) {
                mRecyclerView.setVisibility(View.GONE);
                rlvDatalog.setVisibility(View.GONE);
                flDevicelist.setVisibility(View.VISIBLE);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.replace(R.id.fl_devicelist, BoostDeviceListFragment.newInstance(presenter.boostList));
                beginTransaction.commitAllowingStateLoss();
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                rlvDatalog.setVisibility(View.GONE);
                flDevicelist.setVisibility(View.GONE);
                // Any other key is looked up in deviceMap. A key with no entry leaves the previous
                // device rows unchanged.
                List<ShineDeviceBean> list = presenter.deviceMap.get(s);
                if (list != null) {
                    mAdapter.replaceData(list);
                }
            }
        }
    }

    /**
     * Rebuilds every tab from scratch and reselects the tab at the index that was selected before.
     * For example, if tab 1 was selected and the reload returns four titles, tab 1 is selected
     * again. If the new list is shorter than that index, this loop selects no tab.
     */
    public void showTabItem(List<String> list) {
        tabDevice.addOnTabSelectedListener(this);
        int selectedTabPosition = tabDevice.getSelectedTabPosition();
        tabDevice.removeAllTabs();
        for (int position = 0; position < list.size(); position++) {
            TabLayout.Tab tab = tabDevice.newTab();
            if (position == selectedTabPosition) {
                tabDevice.addTab(tab, true);
            } else {
                tabDevice.addTab(tab);
            }
            tab.setText(list.get(position));
            // Each tab's tag is the TabLayout itself.
            tab.setTag(tabDevice);
        }
    }

    @Override
    public void requestFail() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void bindSuccess() {
        toast(R.string.relation_success);
        Mydialog.Show(this);
        presenter.getBindPlantLfdiDatalogSn();
    }

    @Override
    public void bindFail() {
        toast(R.string.relation_fail);
    }

    @Override
    public void unbindSuccess() {
        toast(R.string.unrelation_success);
        Mydialog.Show(this);
        presenter.getBindPlantLfdiDatalogSn();
    }

    @Override
    public void unbindFail() {
        toast(R.string.unrelation_fail);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        showDataByPos(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dataloggers(position);
    }

    /**
     * Builds the menu for one logger. 4G loggers (isGprs4G "1") lose CONFIG. An LFDI logger gets
     * BIND_LFDI at the top when the plant has no related logger, and UNBIND_LFDI when the related
     * serial is this one; when another logger is related, it gets neither. A WilanX2p or WilanLTE
     * master gets its device list entry inserted at the very top, above any LFDI entry.
     */
    public void dataloggers(final int position) {
        DatalogBean bean = mDatalogAdapter.getData().get(position);
        boolean isShine4G = "1".equals(bean.getIsGprs4G());
        List<CollectorOperationMenu> baseConfig = CollectorOperationMenu.Companion.getBaseMenuConfig(bean);
        if (isShine4G) {
            List<CollectorOperationMenu> list = new ArrayList<>();
            for (CollectorOperationMenu item : baseConfig) {
                if (item != CollectorOperationMenu.CONFIG) {
                    list.add(item);
                }
            }
            baseConfig = list;
        }
        if (bean.isLfid()) {
            if (TextUtils.isEmpty(presenter.relationDatalogSn)) {
                //未绑定
                baseConfig.add(0, CollectorOperationMenu.BIND_LFDI);
            } else if (presenter.relationDatalogSn.equals(bean.getDatalog_sn())) {
                //已绑定
                baseConfig.add(0, CollectorOperationMenu.UNBIND_LFDI);
            }
        }
        if ((bean.isWilanX2p() || bean.isWilanLTE()) && bean.isMasterMachine == 1) {
            baseConfig.add(0, CollectorOperationMenu.WILANX2P_DEVICE_LIST);
        }
        // The titles are built in the same order as finalBaseConfig, so the tapped index maps
        // straight back to its menu entry.
        List<String> data = new ArrayList<>();
        for (CollectorOperationMenu menu : baseConfig) {
            data.add(menu.getTitle(this));
        }
        List<CollectorOperationMenu> finalBaseConfig = baseConfig;
        new CircleDialog.Builder()
                .setTitle(getString(R.string.please_select_setting_options))
                .setItems(data, (parent, view, position1, id) -> {
                    CollectorOperationMenu menu = finalBaseConfig.get(position1);
                    // bean was captured when the menu opened; datalogBean is read again by
                    // position when an item is tapped. The DELETE branch uses the second one.
                    DatalogBean datalogBean = mDatalogAdapter.getData().get(position);
                    switch (menu) {
                        case HOME:
                            // An offline logger (lost is "true") fills the shared ConfigValues
                            // bean with the serial, the Welink type and plant and user ids, then
                            // starts a BLE scan. An online logger instead gets an online check
                            // whose result goes to the Welink observer.
                            if ("true".equals(bean.getLost())) {
                                DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
                                configBean.setSerialNumber(bean.getDatalog_sn());
                                configBean.setWifiTypeName(WifiType.Type.WELINK.getName());
                                configBean.setTypeNumber(String.valueOf(WifiType.Type.WELINK.getCode()));
                                configBean.setPlantId(Cons.plant);
                                configBean.setUserId(Cons.userId);
                                configBean.setIsHave("1");
                                configBean.setConfigType("config_onliy");
                                configBean.setAction("100");
                                configBean.setIsNewDatalog("1");
                                BleScanActivity.start(this, bean.getDatalog_sn(), String.valueOf(173),
                                        BleScanActivity.BleScanAction.ACTION_BIND_WEILINK, Cons.plant, "-1", "100", 1, 3);
                            } else {
                                Mydialog.Show(this);
                                welinkViewModel.getDataloggerOnline(bean.getDatalog_sn());
                            }
                            break;
                        case EDIT:
                            updateAlias(position);
                            break;
                        case CONFIG:
                            // CONFIG asks for Bluetooth and then location permission before
                            // configuration starts.
                            requestPermission(position);
                            break;
                        case DELETE:
                            // GrohomeManager loggers and LanboxX2/Wilan loggers use the two-choice
                            // delete dialogs. All other loggers go through the
                            // confirm-then-request path in delectdatalog.
                            if (datalogBean.isGrohomeManager() || datalogBean.isGrohomeManagerXC()) {
                                showDeleteGrohomeManager(datalogBean);
                            } else if (datalogBean.isLanboxX2() || datalogBean.isWilanX2p() || datalogBean.isWilanLTE()) {
                                showDeleteLanboxX2(datalogBean);
                            } else {
                                this.delectdatalog(position);
                            }

                            break;
                        case AUTH:
                            this.toAuth(position);
                            break;
                        case DEVICE_LIST:
                            GrohomeManagerDeviceListActivity.start(this, bean.getDatalog_sn(), bean.isGrohomeManagerXC());
                            break;
                        case DEVICE:
                            WilanDeviceActivity.start(this, bean.getDatalog_sn());
                            break;
                        case LOOK_RF:
                            Mydialog.Show(this);
                            rfViewModel.getRF(bean.getDatalog_sn());
                            break;
                        case BIND_LFDI: {
                            // After confirmation it calls presenter.bindPlantLfdi, which answers
                            // through bindSuccess or bindFail.
                            new CircleDialog.Builder()
                                    .setTitle(getString(R.string.relation_lfdi))
                                    .setText(getString(R.string.is_it_related))
                                    .setWidth(0.75f)
                                    .setGravity(Gravity.CENTER)
                                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Mydialog.Show(DeviceListActivity.this);
                                            presenter.bindPlantLfdi(bean.getDatalog_sn());
                                        }
                                    })
                                    .setNegative(getString(R.string.all_no), null)
                                    .show(getSupportFragmentManager());
                            break;
                        }
                        case UNBIND_LFDI: {
                            // After confirmation it calls presenter.unbindPlantLfdi, which answers
                            // through unbindSuccess or unbindFail.
                            new CircleDialog.Builder()
                                    .setTitle(getString(R.string.unrelation_lfdi))
                                    .setText(getString(R.string.comfir_unbind_lfdi))
                                    .setWidth(0.75f)
                                    .setGravity(Gravity.CENTER)
                                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Mydialog.Show(DeviceListActivity.this);
                                            presenter.unbindPlantLfdi(bean.getDatalog_sn());
                                        }
                                    })
                                    .setNegative(getString(R.string.all_no), null)
                                    .show(getSupportFragmentManager());
                            break;
                        }
                        case WILANX2P_DEVICE_LIST:
                        // Both device-list entries open the same LanboxX2 list screen with the
                        // logger's type.
                        case LANBOXX2_DEVICE_LIST: {
                            LanboxX2DeviceListActivity.start(this, bean.getDatalog_sn(), bean.getType());
                            break;
                        }
                    }
                    return true;
                })
                .setNegative(getString(R.string.all_no), view -> {
                })
                .setGravity(Gravity.CENTER)
                .setWidth(0.75f)
                .show(getSupportFragmentManager());
    }

    /**
     * 修改数据记录器的别名
     *
     * @param position
     */
    public void updateAlias(final int position) {
        // Opens the alias editor with serial, current alias and unit id. DatalogerEdit updates the
        // row when a DatalogBean event with the same serial arrives.
        DatalogBean bean = mDatalogAdapter.getData().get(position);
        String tag_name = bean.getAlias();
        DatalogerEditActivity.start(this, bean.getDatalog_sn(), tag_name, bean.getUnit_id());
    }

    /**
     * Asks for confirmation first. If the logger is bound to LFDI, OK on the second dialog does
     * nothing and the row stays, so such a logger is not deleted through this path. Otherwise
     * deletion goes to deleteDialog.
     */
    public void delectdatalog(final int position) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.dataloggers_dialog_delete))
                .setText(getString(R.string.dataloggers_declte_prompt))
                .setWidth(0.75f)
                .setPositive(getString(R.string.all_ok), view -> {
                    if (mDatalogAdapter.getData().get(position).isBindLfdi) {
                        new CircleDialog.Builder()
                                .setTitle(getString(R.string.dialog_tips))
                                .setText(getString(R.string.unbind_lfdi_delete))
                                .setWidth(0.75f)
                                .setPositive(getString(R.string.all_ok), view1 -> {

                                }).show(getSupportFragmentManager());
                    } else {
                        deleteDialog(position);
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {

                }).show(getSupportFragmentManager());
    }

    /**
     * Posts the row's serial as datalogSN. A "success" value of "false" shows a failure toast. Any
     * other value notifies the delete monitor and removes the row at the same position. A reply
     * without a "success" key throws JSONException inside get, which is only printed, and no toast
     * appears.
     */
    private void deleteDialog(int position) {
        Mydialog.Show(this, "");
        PostUtil.post(new Urlsutil().datalogAdel, new PostUtil.postListener() {

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Object mObject = jsonObject.get("success");
                    if (mObject.toString().equals("false")) {
                        toast(R.string.all_failed);
                    } else {
                        toast(R.string.all_success);
                        DeleteInverterOrDataloggerSuccessMonitor.notifyDeleteInverterOrDataloggerSuccess();
                        mDatalogAdapter.remove(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String password_result) {

            }

            @Override
            public void Params(Map<String, String> mHashMap) {
                // The serial is read by position when the request parameters are built, so the row
                // must still be at that index.
                mHashMap.put("datalogSN", mDatalogAdapter.getData().get(position)
                        .getDatalog_sn());
            }

        });
    }


    /**
     * Asks for Bluetooth permission, then location permission, and configures the logger only when
     * both are granted. A denial at either step ends the flow silently.
     */
    private void requestPermission(final int position) {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), isGranted -> {
            if (isGranted) {
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) getWifiList(position);
                    }
                });
            }
        });
    }

    /**
     * Opens the authorization list for the row's serial.
     */
    private void toAuth(int position) {
        String datalog_sn = mDatalogAdapter.getData().get(position).getDatalog_sn();
        Intent intent = new Intent(this, DatalogAuthListActivty.class);
        intent.putExtra("datalogSn", datalog_sn);
        startActivity(intent);
    }

    /**
     * Acts only for logger types "91" and "93"; any other type returns without opening anything.
     * The ICCID stays empty when the bean has no SIM info.
     */
    private void toFudaDatalog(int position) {
        DatalogBean datalogBean = mDatalogAdapter.getData().get(position);
        DatalogBean.SimInfo info1 = datalogBean.getSimInfo();
        String deviceType = datalogBean.getType();
        String datalog_sn = datalogBean.getDatalog_sn();
        String device_type = datalogBean.getDevice_type();
        String infos = datalogBean.getInfos();
        String lost = datalogBean.getLost();
        String alias = datalogBean.getAlias();
        String ohterJson = datalogBean.getOhterJson();
        String iccid = "";

        if (!String.valueOf(91).equals(deviceType) && !String.valueOf(93).equals(deviceType)) {
            return;
        }
        if (info1 != null) {
            iccid = info1.getIccid();
        }
        Intent intent = new Intent(this, FudaDatalogActivity.class);
        intent.putExtra("alias", alias);
        intent.putExtra("datalogsn", datalog_sn);
        intent.putExtra("device_type", device_type);
        intent.putExtra("infos", infos);
        intent.putExtra("lost", lost);
        intent.putExtra("iccid", iccid);
        intent.putExtra("ohterJson", ohterJson);
        startActivity(intent);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }

}
