/*
 * Shows the user's smart devices in a swipeable list and handles opening, pinning, transferring
 * and deleting each one. Loading runs as a chain. freshData hands the device JSON to the
 * presenter, and each list callback appends its devices to the adapter's own list. It then
 * re-sorts through sort, redraws and starts the presenter's next request, while each fail callback
 * skips straight to that next request. The third-party meter step ends the chain by marking the
 * refresh finished. sort puts devices pinned in the local Realm store first, then online and then
 * offline devices. Several delete actions go through fragment-scoped ViewModels shared with the
 * only-Gro-devices fragment, whose LiveData observers close the loading dialog and report the
 * result.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.power.device.JumpInfinityDeviceInfoUtil;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.GroplugBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.NoahBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyAuthActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ThirdPartyMeterInfoActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HomeDeviceMainAdapter;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.DeleteAura5000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.DeleteNexa2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugInfoActivity;
import com.welbedex.shinephone.server.balcony.plug.monitor.DeleteGroplugSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000InfoActivity;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.DeleteVeta2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000SettingViewModel;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.fragment.HomeEnergyFragment;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;
import com.welbedex.shinephone.server.fragment.smart.presenter.SmartDevicePrenter;
import com.welbedex.shinephone.server.fragment.smart.view.SmartDeviceView;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosted by a parent fragment that deleteGroDev casts to HomeEnergyFragment, and feeds every
 * sorted list it builds to the OnlyShowGroDevicesFragment it is given or finds. initView attaches
 * only the child-click listener, so all row taps arrive through onItemChildClick and onItemClick
 * stays empty.
 */
public class SmarDeviceFragment extends NewBaseFragment<SmartDevicePrenter> implements SmartDeviceView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * ivMore, vDivider and vMoreDevice together form the expand/collapse row; initView hides them
     * and showListMore shows them only when more than three devices are listed.
     */
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.v_more_device)
    View vMoreDevice;
    /**
     * Plus button on the no-device view that the adapter shows while the list is empty; it opens
     * the add-device screen.
     */
    private ImageView ivEmptyAdd;

    /**
     * Cleared by startRefresh and set by refreshFinish, which runs when the third-party meter
     * step, the last of the load chain, succeeds or fails.
     */
    public boolean isRefreshFinish; //刷新是否完成

    /**
     * Its getData list is the one the chain callbacks append to in place, staticky reorders, and
     * showDeviceList replaces with each sorted result.
     */
    public HomeDeviceMainAdapter mDeviceAdapter;
    /**
     * Companion view that receives the same sorted lists; it must be set before initViewModel and
     * the chain callbacks run, as they use it without a null check.
     */
    private OnlyShowGroDevicesFragment onlyShowGroDevicesFragment;
    /**
     * These ViewModels are created in initViewModel with this fragment as owner and handed to the
     * companion fragment, so both fragments work on the same instances while this fragment
     * observes their unbind results.
     */
    private Noah2000SettingViewModel noah2000SettingViewModel;
    private Nexa2000SettingViewModel nexa2000SettingViewModel;
    private GroplugViewModel groplugViewModel;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    private Aura5000SettingViewModel aura5000SettingViewModel;
    private Veta2000SettingViewModel veta2000SettingViewModel;

    /**
     * Used when the parent already holds the companion fragment, so initData skips looking it up.
     */
    public SmarDeviceFragment(OnlyShowGroDevicesFragment onlyShowGroDevicesFragment) {
        this.onlyShowGroDevicesFragment = onlyShowGroDevicesFragment;
    }

    /**
     * Used by the fragment manager when it recreates the fragment; initData then finds the
     * parent's only-Gro-devices fragment by its id, as the parent does.
     */
    public SmarDeviceFragment() {
    }

    /**
     * Adds nothing to the base class; this fragment starts no reload on resume, only through
     * freshData.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers with EventBus while creating the presenter so showEditSuccess gets rename events;
     * onDestroy undoes the registration.
     */
    @Override
    protected SmartDevicePrenter createPresenter() {
        EventBus.getDefault().register(this);
        return new SmartDevicePrenter(getContext(), this);
    }

    /**
     * Starts with an empty adapter and the expand row hidden; the inflated no-device view, with
     * its add button, is set as the adapter's empty view so it appears whenever the list has no
     * rows.
     */
    @Override
    protected void initView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<GroDeviceBean> homeBeanList = new ArrayList<>();
        MyUtils.hideAllView(View.GONE,vMoreDevice, vDivider, ivMore);
        mDeviceAdapter = new HomeDeviceMainAdapter(homeBeanList);
        rvDevice.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setOnItemChildClickListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.nodevice_layout, rvDevice, false);
        ((TextView) emptyView.findViewById(R.id.tvEmptyAdd)).setText(R.string.m297暂无设备);
        ivEmptyAdd = emptyView.findViewById(R.id.ivEmptyAdd);
        ivEmptyAdd.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AddhomeDeviceActivity.class));
        });
        mDeviceAdapter.setEmptyView(emptyView);
    }

    /**
     * Whatever Cons.getEicUserAddSmartDvice returns, only a click on the more-devices row reaches
     * showMoreDevice, because the inner check requires that id.
     */
    @OnClick({R.id.v_more_device})
    public void onViewClicked(View view) {
        if (Cons.getEicUserAddSmartDvice() || view.getId() == R.id.v_more_device) {
            if (view.getId() == R.id.v_more_device) {
                showMoreDevice();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.smart_device_list;
    }

    /**
     * The companion fragment is looked up by id in the parent's fragment manager only when the
     * no-argument constructor left it null. Any device JSON passed as an argument is then parsed
     * before the ViewModels are wired.
     */
    @Override
    protected void initData() {
        if (onlyShowGroDevicesFragment == null) {
            onlyShowGroDevicesFragment = (OnlyShowGroDevicesFragment) getParentFragmentManager().findFragmentById(R.id.fragment_only_show_gro_devices);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing alldevice key yields an empty string, which is still handed to the
            // presenter.
            String alldevice = arguments.getString("alldevice", "");
            freshData(alldevice);
        }
        initViewModel();
    }

    /**
     * Each ViewModel comes from a provider owned by this fragment, so it lives as long as this
     * fragment. Every observer below treats a null message as success. It closes the loading
     * dialog shown when the user confirmed the delete, then notifies the matching success monitor.
     * A non-null message is shown as a toast instead.
     */
    private void initViewModel() {
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        nexa2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000SettingViewModel.class);
        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        aura5000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);
        veta2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000SettingViewModel.class);
        onlyShowGroDevicesFragment.setNoah2000SettingViewModel(noah2000SettingViewModel);
        onlyShowGroDevicesFragment.setNexa2000SettingViewModel(nexa2000SettingViewModel);
        onlyShowGroDevicesFragment.setThirdPartyMeterViewModel(thirdPartyMeterViewModel);
        onlyShowGroDevicesFragment.setAura5000SettingViewModel(aura5000SettingViewModel);
        onlyShowGroDevicesFragment.setVeta2000SettingViewModel(veta2000SettingViewModel);
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        noah2000SettingViewModel.getUnbindNoah2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errMsg) {
                Mydialog.Dismiss();
                if (errMsg == null) {
                    DeleteNoahSuccessMonitor.notifyDeleteNoahSuccess();
                } else {
                    T.toast(errMsg);
                }
            }
        });
        nexa2000SettingViewModel.getUnbindNexa2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errMsg) {
                Mydialog.Dismiss();
                if (errMsg == null) {
                    DeleteNexa2000SuccessMonitor.notifyDeleteNexa2000Success();
                } else {
                    T.toast(errMsg);
                }
            }
        });
        // groplugViewModel is created apart from the others and is not passed to the companion
        // fragment; it serves only the groplug delete in onItemChildClick.
        groplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugViewModel.class);
        groplugViewModel.getDeleteGroplugLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errMsg) {
                Mydialog.Dismiss();
                if (errMsg == null) {
                    DeleteGroplugSuccessMonitor.notifyDeleteGroplugSuccess();
                } else {
                    T.toast(errMsg);
                }
            }
        });
        // A successful meter unbind notifies BalconySetSuccessMonitor rather than a
        // delete-specific monitor.
        thirdPartyMeterViewModel.getUnbindMeterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        aura5000SettingViewModel.getUnbindAura5000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    DeleteAura5000SuccessMonitor.notifyDeleteAura5000Success();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        veta2000SettingViewModel.getUnbindVeta2000LiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                if (s == null) {
                    DeleteVeta2000SuccessMonitor.notifyDeleteVeta2000Success();
                } else {
                    T.toast(s);
                }
            }
        });
    }

    /**
     * parserDevice takes no argument, so the JSON must be stored on the presenter's DeviceJson
     * field before it is called.
     */
    public void freshData(String deviceJson) {
        presenter.DeviceJson = deviceJson;
        presenter.parserDevice();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Acts only when the add-smart-device flag is on and the click came from this list's adapter.
     * The touched row's swipe menu is reset first, so it closes before any dialog or screen opens.
     * The id of the clicked child view then picks the action.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (Cons.getEicUserAddSmartDvice() && adapter == mDeviceAdapter) {
            GroDeviceBean deviceBean = mDeviceAdapter.getData().get(position);
            if (deviceBean != null) {
                String devType = deviceBean.getDevType();
                String devId = deviceBean.getDevId();
                String boostId = deviceBean.getBoostId();
                //每个item有可能是两步式菜单
                EasySwipeMenuLayout esl = (EasySwipeMenuLayout) mDeviceAdapter.getViewByPosition(rvDevice, position, R.id.es);
                if (esl != null) {
                    esl.resetStatus();
                }
                switch (view.getId()) {
                    case R.id.content:
                    case R.id.card_current_power: {
                        // A shineBoot with no load opens the add-load screen only when
                        // getDeviceOnline is exactly 1; otherwise it gets an offline notice whose
                        // confirm does nothing. A shineBoot whose IsHaveLoad is the string "true"
                        // matches none of the later types and falls through to
                        // presenter.jumpTodevice.
                        if ("shineBoot".equals(devType) && !"true".equals(deviceBean.getIsHaveLoad())) {
                            if (1 != deviceBean.getDeviceOnline()) {
                                CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示), getString(R.string.inverterset_set_interver_no_online), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, null);
                            } else {
                                BoostLoadActivity.startForAdd(getContext(), devId, boostId);
                            }
                        } else if ("gro".equals(devType)) {
                            GroBean groBean = deviceBean.groBean;
                            final String plantId = groBean.plantId;
                            if (!TextUtils.isEmpty(plantId)) {
                                JumpInfinityDeviceInfoUtil.jumpInfinityDeviceInfo(groBean.getInfinityDevType(), getContext(), groBean.deviceName, plantId,
                                        groBean.plantName, groBean.deviceSn, groBean.online);
                            } else {
                                CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.reminder), getString(R.string.band_plant),
                                        getString(R.string.to_bind), getString(R.string.mCancel_ios), Gravity.CENTER,
                                        v -> PlantListActivity.start(getContext(), groBean.deviceSn), v -> {
                                        });
                            }
                        } else if ("noah".equals(devType)) {
                            NoahBean noahBean = deviceBean.getNoahBean();
                            Noah2000InfoActivity.start(requireContext(), noahBean.getDeviceSn());
                        } else if ("groplug".equals(devType)) {
                            GroplugBean groplugBean = deviceBean.getGroplugBean();
                            GroplugInfoActivity.start(requireContext(), groplugBean.getDeviceSn());
                        } else if ("nexa2000".equals(devType)) {
                            NoahBean noahBean = deviceBean.getNoahBean();
                            Nexa2000InfoActivity.start(requireContext(), noahBean.getDeviceSn());
                        } else if ("third_party_meter".equals(devType)) {
                            ThirdPartyMeterBean thirdPartyMeterBean = deviceBean.getThirdPartyMeterBean();
                            // The meter type is handed to prepareMeterInfoRequest before the info
                            // screen starts.
                            ThirdPartyMeterViewModel.prepareMeterInfoRequest(thirdPartyMeterBean.getMeterType());
                            ThirdPartyMeterInfoActivity.start(getContext(), deviceBean.getThirdPartyMeterBean().getMeterSn(), thirdPartyMeterBean.getMeterType(), thirdPartyMeterBean.getBindDeviceSn());
                        } else if ("aura5000".equals(devType)) {
                            NoahBean aura500OBean = deviceBean.getNoahBean();
                            Aura5000InfoActivity.start(requireContext(), aura500OBean.getDeviceSn(), aura500OBean.getPlantId(), aura500OBean.getPlantName());
                        } else if ("veta2000".equals(devType)) {
                            NoahBean veta2000OBean = deviceBean.getNoahBean();
                            Veta2000InfoActivity.start(requireContext(), veta2000OBean.getDeviceSn(), veta2000OBean.getPlantId(), veta2000OBean.getPlantName());
                        } else {
                            // Every other type, including a shineBoot that already has a load, is
                            // opened by the presenter.
                            presenter.jumpTodevice(deviceBean);
                        }
                    }
                    break;
                    case R.id.tv_transfer: {
                        // A shineBoot only gets a toast and the click ends; other types go through
                        // a confirm dialog that passes the row position to
                        // presenter.transferDevice.
                        if ("shineBoot".equals(devType)) {
                            T.make(R.string.该设备不能转移, getContext());
                            return;
                        }
                        OssUtils.circlerDialog(getActivity(), true, getString(R.string.m转移设备), -1, false, () -> presenter.transferDevice(position));
                    }
                    break;
                    case R.id.tv_delete: {
                        // The row is read again through getItem; a null item ends the click
                        // without action.
                        GroDeviceBean deleteDevice = mDeviceAdapter.getItem(position);
                        if (deleteDevice == null) {
                            return;
                        }
                        // The path depends on the type. A shineBoot asks first, then deletes
                        // through SmartIntenetUtils. A load is deleted at once with no dialog. An
                        // ameter goes to the presenter with its position. Any other type warns
                        // that scenes and linkages lose the device, then calls
                        // presenter.deleteDevice with its host.
                        switch (deleteDevice.getDevType()) {
                            case "shineBoot":
                                CircleDialogUtils.showDeleteDialog(getActivity(), "", getString(R.string.groboost_delete_tips)
                                        + "\n", getString(R.string.m187删除), getString(R.string.all_no), Gravity.CENTER, view1 -> SmartIntenetUtils.deleteDeivce(getContext(), devId, "shineBoot"), view12 -> {
                                });
                                break;

                            case "load":
                                SmartIntenetUtils.deleteDeivce(getContext(), devId, "load");
                                break;

                            case "ameter":
                                presenter.deleteAmeter(this, deleteDevice.getDevId(), position);
                                break;
                            default:
                                OssUtils.circlerDialog(getActivity(), true, getString(R.string.删除该设备将会删除情景和联动下的该设备), -1, false, () -> {
                                    presenter.deleteDevice(position, deleteDevice.getHost());
                                });
                                break;
                        }
                    }
                    break;
                    case R.id.tv_gro_delete: {
                        // Confirming shows the loading dialog and passes the Gro serial to
                        // presenter.deleteDevice; a row without a GroBean does nothing on confirm.
                        CircleDialogUtils.showDeleteDialog(getActivity(), getString(R.string.confirm_del_gro), getString(R.string.del_gro_clear_data),
                                getString(R.string.m187删除), getString(R.string.all_no), Gravity.CENTER,
                                v -> {
                                    GroBean devBean = deviceBean.groBean;
                                    if (devBean != null) {
                                        Mydialog.Show(getContext());
                                        presenter.deleteDevice(devBean.deviceSn);
                                    }
                                },
                                v -> {
                                });
                    }
                    break;
                    // Confirming shows the loading dialog and calls deleteGroplug. The groplug
                    // observer in initViewModel closes the dialog and either notifies
                    // DeleteGroplugSuccessMonitor or toasts the error; cancel does nothing.
                    case R.id.tv_groplug_delete: {
                        GroplugBean groplugBean = deviceBean.getGroplugBean();
                        String title = getString(R.string.confirm_delete_format, groplugBean.getNickName());
                        OperationBottomV2Dialog deleteGroplugDialog = new OperationBottomV2Dialog.Builder()
                                .title(title).hint(getString(R.string.delete_groplug_tip))
                                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(requireContext());
                                            groplugViewModel.deleteGroplug(groplugBean.getDeviceSn());
                                        }
                                    }
                                }).createDialog();
                        deleteGroplugDialog.show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                    }
                    break;
                    // Same confirm flow as the groplug delete, answered by the Noah observer in
                    // initViewModel; the Nexa, Aura and Veta deletes below reuse this hint text.
                    case R.id.tv_noah_delete: {
                        NoahBean noahBean = deviceBean.getNoahBean();
                        String title = getString(R.string.confirm_delete_format, noahBean.getNickName());
                        OperationBottomV2Dialog deleteNoahDialog = new OperationBottomV2Dialog.Builder()
                                .title(title).hint(getString(R.string.unbind_noah2000_tip))
                                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(requireContext());
                                            noah2000SettingViewModel.unbindNoah2000(noahBean.getDeviceSn());
                                        }
                                    }
                                }).createDialog();
                        deleteNoahDialog.show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                    }
                    break;
                    // Unbinds through the Nexa ViewModel; its observer closes the loading dialog
                    // and notifies DeleteNexa2000SuccessMonitor on success.
                    case R.id.tv_nexa2000_delete: {
                        NoahBean nexa2000Bean = deviceBean.getNoahBean();
                        String title = getString(R.string.confirm_delete_format, nexa2000Bean.getNickName());
                        OperationBottomV2Dialog deleteNexa2000Dialog = new OperationBottomV2Dialog.Builder()
                                .title(title).hint(getString(R.string.unbind_noah2000_tip))
                                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(requireContext());
                                            nexa2000SettingViewModel.unbindNexa2000(nexa2000Bean.getDeviceSn());
                                        }
                                    }
                                }).createDialog();
                        deleteNexa2000Dialog.show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                    }
                    break;
                    // Wired meters are not deleted from here; they only get a hint dialog and the
                    // click ends. Other meters are unbound by bind-device serial, meter type and
                    // meter serial after confirmation.
                    case R.id.tv_third_party_meter_delete: {
                        ThirdPartyMeterBean thirdPartyMeterBean = deviceBean.getThirdPartyMeterBean();
                        if (ThirdPartyMeterBean.isWiredElectricityMeter(thirdPartyMeterBean.getMeterType())) {
                            IKnowDialog2.show(getChildFragmentManager(), getString(R.string.hint), getString(R.string.delete_wired_electricity_meter_hint), "", getString(R.string.confirm));
                            return;
                        }
                        OperationDialog operationDialog = new OperationDialog.Builder().hint(getString(R.string.m134是否确定删除设备)).hintGravity(Gravity.CENTER)
                                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(getContext());
                                            thirdPartyMeterViewModel.unbindMeter(thirdPartyMeterBean.getBindDeviceSn(), thirdPartyMeterBean.getMeterType(), thirdPartyMeterBean.getMeterSn());
                                        }
                                    }
                                }).createDialog();
                        operationDialog.show(getChildFragmentManager(), OperationDialog.class.getName());
                    }
                    break;
                    // Unbinds through the Aura ViewModel; its observer closes the loading dialog
                    // and notifies DeleteAura5000SuccessMonitor on success.
                    case R.id.tv_aura5000_delete: {
                        NoahBean aura5000Bean = deviceBean.getNoahBean();
                        String title = getString(R.string.confirm_delete_format, aura5000Bean.getNickName());
                        OperationBottomV2Dialog deleteAura5000Dialog = new OperationBottomV2Dialog.Builder()
                                .title(title).hint(getString(R.string.unbind_noah2000_tip))
                                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(requireContext());
                                            aura5000SettingViewModel.unbindAura5000(aura5000Bean.getDeviceSn());
                                        }
                                    }
                                }).createDialog();
                        deleteAura5000Dialog.show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                    }
                    break;
                    // Unbinds through the Veta ViewModel; its observer closes the loading dialog
                    // and notifies DeleteVeta2000SuccessMonitor on success.
                    case R.id.tv_veta2000_delete: {
                        NoahBean veta2000Bean = deviceBean.getNoahBean();
                        String title = getString(R.string.confirm_delete_format, veta2000Bean.getNickName());
                        OperationBottomV2Dialog deleteVeta2000Dialog = new OperationBottomV2Dialog.Builder()
                                .title(title).hint(getString(R.string.unbind_noah2000_tip))
                                .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                    @Override
                                    public void onSelect(boolean isConfirm) {
                                        if (isConfirm) {
                                            Mydialog.Show(requireContext());
                                            veta2000SettingViewModel.unbindVeta2000(veta2000Bean.getDeviceSn());
                                        }
                                    }
                                }).createDialog();
                        deleteVeta2000Dialog.show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                    }
                    break;
                    // The pin action of every card type ends in the same staticky call.
                    case R.id.tv_sticky:
                    case R.id.tv_gro_sticky:
                    case R.id.tv_noah_sticky:
                    case R.id.tv_nexa2000_sticky:
                    case R.id.tv_groplug_sticky:
                    case R.id.tv_third_party_meter_sticky:
                    case R.id.tv_aura5000_sticky:
                    case R.id.tv_veta2000_sticky:
                        staticky(deviceBean, position);
                        break;
                    // Only the positive button acts, opening ShellyAuthActivity with the value 2;
                    // the negative button just closes the dialog.
                    case R.id.tv_cancel_authorization: {
                        new CircleDialog.Builder()
                                .setWidth(0.75f)
                                .setTitle(getString(R.string.dialog_tips))
                                .setText(getString(R.string.add_shelly_device_and_revoke_access))
                                .setGravity(Gravity.CENTER)
                                .setNegative(getString(R.string.all_no), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositive(getString(R.string.onwards), view1 -> {
                                    ShellyAuthActivity.start(getContext(), 2);
                                })
                                .show(getActivity().getSupportFragmentManager());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Toggles between three rows and all rows, using the adapter's item count to tell the current
     * state. Example: with 7 devices and 3 shown, a tap sets isShowMore and shows all 7 with the
     * up arrow. A second tap, with 7 shown, goes back to 3 with the down arrow. The flag lives on
     * the presenter so showDeviceList keeps the choice across reloads.
     */
    public void showMoreDevice() {
        if (mDeviceAdapter.getItemCount() == 3) {
            presenter.isShowMore = true;
            mDeviceAdapter.setItemCount(presenter.deviceCount);
            mDeviceAdapter.notifyDataSetChanged();
            ivMore.setImageResource(R.drawable.device_data_up);
        } else {
            presenter.isShowMore = false;
            mDeviceAdapter.setItemCount(3);
            mDeviceAdapter.notifyDataSetChanged();
            ivMore.setImageResource(R.drawable.device_data_down);
        }
    }

    /**
     * Pins a device by storing user id, device id and the current time in Realm, then moves the
     * row to the top of the live list without a full re-sort. On the next reload isTop copies that
     * stored time onto the bean, so the most recent pin sorts first.
     */
    private void staticky(GroDeviceBean deviceBean, int position) {
        if (deviceBean == null) return;
        HomeDevSortBean homeDevSortBean = new HomeDevSortBean();
        homeDevSortBean.setUserId(Cons.userBean.getId());
        homeDevSortBean.setDevId(deviceBean.getDevId());
        homeDevSortBean.setTime(String.valueOf(System.currentTimeMillis()));
        RealmUtils.addSmartTopDev(homeDevSortBean);
        List<GroDeviceBean> data = mDeviceAdapter.getData();
        // The Realm record alone keeps the pin across reloads; this move only updates the rows on
        // screen now.
        GroDeviceBean remove = data.remove(position);
        data.add(0, remove);
        mDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAmmeter(Set<AmmeterBean> ammeterList) {

    }

    /**
     * First step of the load chain. The parsed devices are sorted on their own, so the rows shown
     * replace whatever the adapter held. The companion fragment is cleared with an empty list
     * without changing its mode, and the groplug request starts.
     */
    @Override
    public void getDevice(List<GroDeviceBean> deviceList, int count) {
        sort(deviceList, new QueryCallback() {
            @Override
            public void result(List<GroDeviceBean> sortedResult) {
                showDeviceList(sortedResult);
            }
        });
        onlyShowGroDevicesFragment.showGroDevices(new ArrayList<>(), false);
        presenter.getGroplugList(Cons.userBean.getAccountName());
    }

    /**
     * The item count is set before replaceData so the row limit applies at once, and deviceCount
     * keeps the full size for showMoreDevice. Example: 5 devices while collapsed gives a count of
     * 3 and a visible expand row; expanded gives 5.
     */
    private void showDeviceList(List<GroDeviceBean> list) {
        //默认显示三个设备
        mDeviceAdapter.setItemCount(presenter.isShowMore ? list.size() : 3);
        showListMore(list);
        presenter.deviceCount = list.size();
        mDeviceAdapter.replaceData(list);
    }

    /**
     * Clears the companion fragment and still moves on to groplugs, so a failed parse does not
     * stop the chain.
     */
    @Override
    public void getDeviceFail() {
        onlyShowGroDevicesFragment.showGroDevices(new ArrayList<>(), false);
        presenter.getGroplugList(Cons.userBean.getAccountName());
    }

    /**
     * Drops the ammeter row at the position that onItemChildClick passed to the presenter.
     */
    @Override
    public void deleteAmeter(int position) {
        mDeviceAdapter.remove(position);
    }

    @Override
    public GroDeviceBean getGroDevice(int position) {
        return mDeviceAdapter.getItem(position);
    }

    /**
     * Drops the row whose delete the presenter completed, by the position given in
     * onItemChildClick.
     */
    @Override
    public void deleteDevice(int position) {
        mDeviceAdapter.remove(position);
    }

    /**
     * The room, linkage, scene, income, energy and permission callbacks of the shared view
     * interface play no part in this list and are left empty.
     */
    @Override
    public void showRoomInfo() {

    }

    @Override
    public void getLinkage(List<PvLinkageBean> dataList) {

    }

    @Override
    public void getLinkageFail() {

    }

    @Override
    public void showSystemAnim(LinkageStatusBean linkage) {

    }

    @Override
    public void showInCome(Income income) {

    }

    @Override
    public void showIncomeError(String error) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void getRoom(List<HomeRoomBean> dataList) {

    }

    @Override
    public void hideswip() {

    }

    @Override
    public void noLinkageSys() {
    }

    @Override
    public void getScenece(List<ScenesBean.DataBean> sceneList) {
    }

    @Override
    public void getSceneceFail() {
    }

    @Override
    public void showAddScenece(ScenesBean.DataBean scene) {

    }

    @Override
    public void shoLoginTuyaFail() {

    }

    @Override
    public void showLinkageSys(String error) {

    }

    @Override
    public void showLinkageSys2(String linkage) {
    }

    @Override
    public void setAlldeviceJson(String alldeviceJson) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @Override
    public void showRoomData(HomeRoomDeviceBeanList bean) {

    }

    @Override
    public void showRoomDeviceList(List<HomeRoomDeviceBean> roomDeviceList) {

    }

    @Override
    public void showPowerEnergy(SmartEnergyBean bean) {

    }


    /**
     * An empty list leaves the expand row as it was. More than three devices shows it and sets
     * isMoreVisible, while one to three devices hides it. Example: 4 devices show the row, 3 hide
     * it.
     */
    @Override
    public void showListMore(List<GroDeviceBean> list) {
        if (list.size() > 0) {
            if (list.size() > 3) {
                presenter.isMoreVisible = true;
                MyUtils.showAllView(vMoreDevice, vDivider, ivMore);
            } else {
                presenter.isMoreVisible = false;
                MyUtils.hideAllView(View.GONE, vMoreDevice, vDivider, ivMore);
            }
        }
    }

    /**
     * Returns the adapter's own list, the same one the chain callbacks append to.
     */
    @Override
    public List<GroDeviceBean> getdata() {
        return mDeviceAdapter.getData();
    }

    @Override
    public void freshDevice() {
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Appends Gro devices to the current rows, re-sorts, redraws, and stores the sorted list in
     * DeviceManager before passing it to the companion fragment. It then requests the Noah
     * devices.
     */
    @Override
    public void getGro(List<GroDeviceBean> list) {
        List<GroDeviceBean> data = mDeviceAdapter.getData();
        // Taken before the append: true only if there were no rows and no ammeters. Example: empty
        // before and 2 devices after sorting gives changeShowModel true. A companion that is
        // already showing also gives true.
        boolean emptyOld = data.isEmpty() && presenter.ammeterList.isEmpty();
        data.addAll(list);
        sort(data, new QueryCallback() {
            @Override
            public void result(List<GroDeviceBean> sortedResult) {
                showDeviceList(sortedResult);
                DeviceManager.getInstance().setDeviceBeans(sortedResult);
                boolean changeShowModel = onlyShowGroDevicesFragment.isShow() || (emptyOld && sortedResult.size() > 0);
                onlyShowGroDevicesFragment.showGroDevices(sortedResult, changeShowModel);
            }
        });
        presenter.getNoahList(Cons.userBean.getAccountName());
    }

    /**
     * A Gro failure still continues to the Noah request.
     */
    @Override
    public void getGroFail(String error) {
        presenter.getNoahList(Cons.userBean.getAccountName());
    }

    /**
     * Same append, sort and companion update as getGro, without the DeviceManager store; the meter
     * request follows.
     */
    @Override
    public void getNoahList(List<GroDeviceBean> noahList) {
        List<GroDeviceBean> data = mDeviceAdapter.getData();
        boolean emptyOld = data.isEmpty() && presenter.ammeterList.isEmpty();
        data.addAll(noahList);
        sort(data, new QueryCallback() {
            @Override
            public void result(List<GroDeviceBean> sortedResult) {
                showDeviceList(sortedResult);
                boolean changeShowModel = onlyShowGroDevicesFragment.isShow() || (emptyOld && sortedResult.size() > 0);
                onlyShowGroDevicesFragment.showGroDevices(sortedResult, changeShowModel);
            }
        });
        presenter.getThirdPartyMeterList();
    }

    /**
     * Reads this user's pin records from Realm and splits the given devices into three groups:
     * pinned, then those whose getOnline is "1", then the rest. Each group is ordered newest
     * first. Pinned rows order by the pin time that isTop copies, parsed with Long.valueOf; the
     * others order by getUpdateTime. Example: pins stored at 200 and 100 come out as 200, 100,
     * followed by the online rows.
     */
    private void sort(List<GroDeviceBean> deviceBeanList, QueryCallback callback) {
        RealmUtils.querySmartDevList(Cons.userBean.getId(), new DataRepository.SearchCallBack<HomeDevSortBean>() {
            @Override
            public void searchResult(List<HomeDevSortBean> dbResult) {
                List<GroDeviceBean> res = new ArrayList<>();
                List<GroDeviceBean> top = new ArrayList<>();
                List<GroDeviceBean> on = new ArrayList<>();
                List<GroDeviceBean> off = new ArrayList<>();
                // When Realm gives null no device is grouped, so the callback receives an empty
                // list.
                if (dbResult != null) {
                    for (GroDeviceBean bean : deviceBeanList) {
                        if (isTop(bean, dbResult)) {
                            top.add(bean);
                        } else if ("1".equals(bean.getOnline())) {
                            on.add(bean);
                        } else { //离线
                            off.add(bean);
                        }
                    }
                    // Comparing o2 against o1 gives descending order, latest time first.
                    Collections.sort(top, (o1, o2) -> {
                        Long aLong = Long.valueOf(o1.getTime());
                        return Long.valueOf(o2.getTime()).compareTo(aLong);
                    });
                    Collections.sort(on, (o1, o2) -> {
                        Long aLong = o1.getUpdateTime();
                        return Long.valueOf(o2.getUpdateTime()).compareTo(aLong);
                    });
                    Collections.sort(off, (o1, o2) -> {
                        Long aLong = o1.getUpdateTime();
                        return Long.valueOf(o2.getUpdateTime()).compareTo(aLong);
                    });
                }
                res.addAll(top);
                res.addAll(on);
                res.addAll(off);
                callback.result(res);
            }
        });
    }

    //是否置顶
    private boolean isTop(GroDeviceBean bean, List<HomeDevSortBean> dbResult) {
        // The first record with the same device id wins. Its time is copied onto the bean, a side
        // effect the pinned group's sort depends on.
        if (dbResult != null) {
            for (HomeDevSortBean homeDevSortBean : dbResult) {
                if (bean.getDevId().equals(homeDevSortBean.getDevId())) {
                    bean.setTime(homeDevSortBean.getTime());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A Noah failure skips to the meter request, so the chain still ends in refreshFinish.
     */
    @Override
    public void getNoahListFail(String error) {
        presenter.getThirdPartyMeterList();
    }

    /**
     * Receives the grouped list built by sort; each caller redraws the list with it.
     */
    interface QueryCallback {
        void result(List<GroDeviceBean> result);
    }

    private void refreshFinish() {
        isRefreshFinish = true;
    }

    /**
     * Clears the flag; in this class only refreshFinish sets it back, at the end of the meter
     * step.
     */
    public void startRefresh() {
        isRefreshFinish = false;
    }

    /**
     * Appends groplugs, re-sorts and redraws without updating the companion fragment. It then
     * requests the convenient list with the account name and the server URL.
     */
    @Override
    public void getGroplugList(List<GroDeviceBean> groplugList) {
        List<GroDeviceBean> listOld = mDeviceAdapter.getData();
        listOld.addAll(groplugList);
        sort(listOld, new QueryCallback() {
            @Override
            public void result(List<GroDeviceBean> deviceBeans) {
                showDeviceList(deviceBeans);
            }
        });
        presenter.getconvenientlistofuser(Cons.userBean.getAccountName(), Urlsutil.GetUrl());
    }

    /**
     * A groplug failure continues to the same next request.
     */
    @Override
    public void getGroplugListFail(String errorMsg) {
        presenter.getconvenientlistofuser(Cons.userBean.getAccountName(), Urlsutil.GetUrl());
    }

    /**
     * Passes the Gro delete result up to the parent; the cast needs the parent fragment to be a
     * HomeEnergyFragment, or it throws ClassCastException.
     */
    @Override
    public void deleteGroDev(boolean delete, String msg) {
        ((HomeEnergyFragment) getParentFragment()).deleteGroDev(delete, msg);
    }

    /**
     * Last step of the chain. It appends meters, re-sorts and updates both lists as the Gro and
     * Noah steps do. refreshFinish is called right after sort is started, not inside its callback.
     */
    @Override
    public void getThirdPartyMeterList(List<GroDeviceBean> thirdPartyMeterList) {
        List<GroDeviceBean> data = mDeviceAdapter.getData();
        boolean emptyOld = data.isEmpty() && presenter.ammeterList.isEmpty();//没有设备
        data.addAll(thirdPartyMeterList);
        sort(data, new QueryCallback() {
            @Override
            public void result(List<GroDeviceBean> sortedResult) {
                showDeviceList(sortedResult);
                boolean hasDevicesNow = sortedResult.size() > 0;
                boolean changeShowModel = onlyShowGroDevicesFragment.isShow() || (emptyOld && hasDevicesNow);
                onlyShowGroDevicesFragment.showGroDevices(sortedResult, changeShowModel);
            }
        });
        refreshFinish();
    }

    /**
     * A meter failure also ends the refresh.
     */
    @Override
    public void getThirdPartyMeterListFail(String errorMsg) {
        refreshFinish();
    }

    /**
     * Runs on the main thread when a device is renamed. A probe bean holding only the device id is
     * found with indexOf, which goes through GroDeviceBean.equals. A match takes the new name and
     * the list redraws; no match is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean devEditName) {
        if (devEditName != null) {
            String devId = devEditName.getDevId();
            List<GroDeviceBean> data = mDeviceAdapter.getData();
            GroDeviceBean groDeviceBean = new GroDeviceBean();
            groDeviceBean.setDevId(devId);
            int indexOf = data.indexOf(groDeviceBean);
            if (indexOf != -1) {
                data.get(indexOf).setName(devEditName.getName());
                mDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Undoes the EventBus registration made in createPresenter, after the base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
