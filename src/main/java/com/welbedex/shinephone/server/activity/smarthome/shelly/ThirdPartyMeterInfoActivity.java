/*
 * Shows the live readings of a third-party energy meter and lets the user remove it or withdraw
 * its authorization. The static start methods put the meter SN, meter type, bound device SN and
 * bound device type into the Intent; onCreate reads them back, builds three phase grids, registers
 * LiveData observers and then requests the meter info. A successful info result goes through
 * showData, which caches the info and a resolved meter type that the delete path reuses later.
 * Deleting branches on isRemote: remote meters are checked for AC coupling and then sent to
 * ShellyAuthActivity, while local meters are confirmed and unbound, with missing values filled in
 * from the Intent extras.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityThirdPartyInfoBinding;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.DataView;
import com.welbedex.shinephone.view.GridDivider;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyMeterInfoActivity extends BaseActivity {

    private static final String KEY_METER_SN = "key_meter_sn";
    private static final String KEY_METER_TYPE = "key_meter_type";
    private static final String KEY_BIND_DEVICE_SN = "key_bind_device_sn";
    private static final String KEY_BIND_DEVICE_TYPE = "key_bind_device_type";
    /**
     * Sentinel for "not known", shared by the host device type and the meter-type fields;
     * initTitle also uses a literal -1 as the meter-type default, which has the same value.
     */
    private static final int BIND_DEVICE_TYPE_UNKNOWN = -1;

    /**
     * Passes the unknown host type, so performUnbindMeter must work out the host type from the
     * loaded info's deviceType or from the meter-type fallback.
     */
    public static void start(Context context, String meterSn, int meterType, String bindDeviceSn) {
        start(context, meterSn, meterType, bindDeviceSn, BIND_DEVICE_TYPE_UNKNOWN);
    }

    /**
     * prepareMeterInfoRequest is called here before launching, and initData calls it again with
     * the same SN and type before it fetches.
     */
    public static void start(Context context, String meterSn, int meterType, String bindDeviceSn, int bindDeviceType) {
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(meterSn, meterType);
        Intent intent = new Intent(context, ThirdPartyMeterInfoActivity.class);
        intent.putExtra(KEY_METER_SN, meterSn);
        intent.putExtra(KEY_METER_TYPE, meterType);
        intent.putExtra(KEY_BIND_DEVICE_SN, bindDeviceSn);
        intent.putExtra(KEY_BIND_DEVICE_TYPE, bindDeviceType);
        context.startActivity(intent);
    }


    /**
     * Read from the Intent in initTitle; -1 when the caller gave no type, which makes the info
     * observer look the type up from the cache or from the device name.
     */
    private int meterType;
    private String meterSn;
    private String bindDeviceSn;
    private int bindHostDeviceType = BIND_DEVICE_TYPE_UNKNOWN;

    private ActivityThirdPartyInfoBinding binding;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    /**
     * Set only in showData, so it stays null until the first successful load; onDeleteMeterClick
     * then falls back to the view model's copy.
     */
    private ThirdPartyMeterInfo currentMeterInfo;
    /**
     * Filled by showData; resolveDeleteMeterType returns it directly once it is no longer the
     * sentinel.
     */
    private int resolvedMeterType = BIND_DEVICE_TYPE_UNKNOWN;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initTitle must run before initData because initData reads meterSn, meterType and
        // bindDeviceSn, which initTitle sets from the Intent, and both need binding to exist
        // first.
        super.onCreate(savedInstanceState);

        binding = ActivityThirdPartyInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initViews();
        initData();
    }

    /**
     * One adapter per phase; showData fills A, B and C in the same shape, and
     * updatePhaseSectionVisibility decides which sections are shown.
     */
    private Adapter adapterA;
    private Adapter adapterB;
    private Adapter adapterC;

    private void initViews() {
        adapterA = new Adapter(R.layout.item_shelly_power);
        adapterB = new Adapter(R.layout.item_shelly_power);
        adapterC = new Adapter(R.layout.item_shelly_power);

        // Two columns, so four readings fill two rows and three readings leave the last cell of
        // the second row alone.
        binding.rvPowerA.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvPowerB.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvPowerC.setLayoutManager(new GridLayoutManager(this, 2));

        int decoration = this.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int bgColor = ContextCompat.getColor(this, R.color.white);

        // A single divider instance is added to all three lists, with the same white colour and
        // dp_10 spacing in both directions.
        GridDivider gridDivider = new GridDivider(bgColor,decoration,decoration);
        binding.rvPowerA.addItemDecoration(gridDivider);
        binding.rvPowerB.addItemDecoration(gridDivider);
        binding.rvPowerC.addItemDecoration(gridDivider);

        binding.rvPowerA.setAdapter(adapterA);
        binding.rvPowerB.setAdapter(adapterB);
        binding.rvPowerC.setAdapter(adapterC);
    }

    private void initTitle() {
        meterType = getIntent().getIntExtra(KEY_METER_TYPE, -1);
        meterSn = getIntent().getStringExtra(KEY_METER_SN);
        bindDeviceSn = getIntent().getStringExtra(KEY_BIND_DEVICE_SN);
        bindHostDeviceType = getIntent().getIntExtra(KEY_BIND_DEVICE_TYPE, BIND_DEVICE_TYPE_UNKNOWN);

        binding.headerView.ivLeft.setOnClickListener(v -> {
            finish();
        });

        // Kept invisible until showData makes it visible, so the delete or unauth action only
        // appears once meter info has loaded.
        binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        binding.headerView.tvRight.setOnClickListener(v -> onDeleteMeterClick());
        binding.tvMeterSn.setText(meterSn);
    }

    /**
     * Opens ShellyAuthActivity for this meter SN and closes this page only when that screen
     * returns RESULT_OK; any other result leaves the page open.
     */
    private void toCancelAuthorization() {
        ActivityBridge.startActivity(this, ShellyAuthActivity.getIntent(this, meterSn), new ActivityBridge.OnActivityForResult() {
            @Override
            public void onActivityForResult(Context context, int resultCode, Intent intent) {
                if (resultCode == RESULT_OK) {
                    finish();
                }
            }
        });
    }

    private void initData() {
        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        // A null error means the unbind worked: bind listeners are told with false, a success
        // toast is shown and the page closes. A non-null error is only toasted.
        thirdPartyMeterViewModel.getUnbindMeterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                Mydialog.Dismiss();
                if (error == null) {
                    AmmeterBindMonitor.notifyAmmeterBind(false);
                    toast(getString(R.string.删除成功));
                    finish();
                } else {
                    toast(error);
                }
            }
        });
        // The Pair carries the info first and an error string second; a null error with null info
        // closes the page without a message.
        thirdPartyMeterViewModel.getThirdPartyMeterInfoLiveData().observe(this, new Observer<Pair<ThirdPartyMeterInfo, String>>() {
            @Override
            public void onChanged(Pair<ThirdPartyMeterInfo, String> pair) {
                Mydialog.Dismiss();
                if (pair.second == null) {
                    if (pair.first == null) {
                        finish();
                        return;
                    }
                    // The meter type is tried in order: the Intent value, then the cached type for
                    // this SN, then the type derived from deviceName. For example, -1 from the
                    // Intent and 5 from the cache gives 5.
                    int effectiveMeterType = meterType;
                    if (effectiveMeterType == BIND_DEVICE_TYPE_UNKNOWN) {
                        effectiveMeterType = ThirdPartyMeterViewModel.getCachedMeterType(meterSn);
                    }
                    if (effectiveMeterType == BIND_DEVICE_TYPE_UNKNOWN) {
                        effectiveMeterType = ThirdPartyMeterBean.getMeterType(pair.first.deviceName);
                    }
                    String normalizedModel = ThirdPartyMeterBean.normalizeMeterModel(
                            pair.first.getModel(),
                            pair.first.deviceName,
                            effectiveMeterType
                    );
                    // The model is replaced only when normalization returns non-empty text, so an
                    // empty result keeps the server's model.
                    if (!normalizedModel.isEmpty()) {
                        pair.first.setModel(normalizedModel);
                    }
                    // The page closes only when all three checks fail: the model is unsupported,
                    // deviceName is empty and the device SN is empty. Any one of them is enough to
                    // show the data.
                    if (!ThirdPartyMeterBean.isSupportMeterModel(pair.first.getModel())
                            && TextUtils.isEmpty(pair.first.deviceName)
                            && TextUtils.isEmpty(pair.first.getDevieSn())) {
                        finish();
                        return;
                    }
                    showData(pair.first);
                } else {
                    // An empty error string is neither toasted nor closes the page; the loading
                    // dialog is already dismissed and the page stays as it is.
                    if (!TextUtils.isEmpty(pair.second)) {
                        toast(pair.second);
                        finish();
                    }
                }
            }
        });
        // true means AC coupling is on, so deletion is refused with a hint; false moves on to the
        // authorization screen. When an error is present, only the loading dialog is dismissed.
        thirdPartyMeterViewModel.getIsOpenAcCoupleEnableLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> pair) {
                Mydialog.Dismiss();
                if (pair.second == null) {
                    if (pair.first) {
                        toast(getString(R.string.cant_delete_meter_with_ac_couple_hint));
                    } else {
                        toCancelAuthorization();
                    }
                }
            }
        });

        // Shown after all observers are registered; each observer dismisses it when its result
        // arrives.
        Mydialog.Show(this);
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(meterSn, meterType);
        thirdPartyMeterViewModel.getThirdPartyMeterInfo(meterSn, ThirdPartyMeterBean.isDonghongOrChnt(meterType), bindDeviceSn);
    }

    private void onDeleteMeterClick() {
        // Prefers the info that is displayed; returns silently when neither source has one yet.
        ThirdPartyMeterInfo meterInfo = currentMeterInfo != null ? currentMeterInfo : thirdPartyMeterViewModel.getThirdPartyMeterInfo();
        if (meterInfo == null) {
            return;
        }

        // Remote meters are not unbound here; the AC-couple check runs first and its observer
        // decides what happens next.
        if (meterInfo.isRemote()) {
            Mydialog.Show(this);
            thirdPartyMeterViewModel.getAcCoupleEnable(meterSn);
        } else {
            // Wired meters get an informational dialog with only a confirm button, and nothing is
            // deleted.
            int deleteMeterType = resolveDeleteMeterType(meterInfo);
            if (ThirdPartyMeterBean.isWiredElectricityMeter(deleteMeterType)) {
                IKnowDialog2.show(
                        getSupportFragmentManager(),
                        getString(R.string.hint),
                        getString(R.string.delete_wired_electricity_meter_hint),
                        "",
                        getString(R.string.confirm)
                );
                return;
            }
            new OperationDialog.Builder()
                    .hint(getString(R.string.m134是否确定删除设备))
                    .hintGravity(Gravity.CENTER)
                    .setOnCancelOrConfirmListener(confirm -> {
                        if (confirm) {
                            performUnbindMeter(meterInfo);
                        }
                    }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
        }
    }

    /**
     * Uses the type cached by showData when there is one; otherwise it resolves the type from the
     * model, the device name, the SN, the Intent type and the cached type, like showData does.
     */
    private int resolveDeleteMeterType(@NonNull ThirdPartyMeterInfo meterInfo) {
        if (resolvedMeterType != BIND_DEVICE_TYPE_UNKNOWN) {
            return resolvedMeterType;
        }
        return ThirdPartyMeterBean.resolveMeterTypeForInfo(
                meterInfo.getModel(),
                meterInfo.deviceName,
                meterSn,
                meterType,
                ThirdPartyMeterViewModel.getCachedMeterType(meterSn)
        );
    }

    private void performUnbindMeter(@NonNull ThirdPartyMeterInfo meterInfo) {
        int effectiveMeterType = resolveDeleteMeterType(meterInfo);
        // The info's own bind device SN and device SN take priority; the Intent's bindDeviceSn and
        // the page's meterSn fill in when those are empty.
        String effectiveBindDeviceSn = !TextUtils.isEmpty(meterInfo.getBindDeviceSn())
                ? meterInfo.getBindDeviceSn()
                : bindDeviceSn;
        String effectiveDevieSn = !TextUtils.isEmpty(meterInfo.getDevieSn())
                ? meterInfo.getDevieSn()
                : meterSn;

        // The unbind needs a known meter type and both SNs; if any is missing, only a failure
        // toast is shown.
        if (effectiveMeterType != BIND_DEVICE_TYPE_UNKNOWN
                && !TextUtils.isEmpty(effectiveBindDeviceSn)
                && !TextUtils.isEmpty(effectiveDevieSn)) {
            Mydialog.Show(this);
            // The host type is tried in order: the Intent value, then a mapping of the info's
            // deviceType, then 2 when the meter type is 12. For example, start without a host
            // type, a mapping that returns -1 and meter type 12 gives 2.
            int effectiveBindDeviceType = bindHostDeviceType;
            if (effectiveBindDeviceType < 0) {
                effectiveBindDeviceType = ThirdPartyMeterViewModel.mapApiDeviceTypeToHostType(meterInfo.deviceType);
            }
            if (effectiveBindDeviceType < 0 && effectiveMeterType == 12) {
                effectiveBindDeviceType = 2;
            }
            if (effectiveBindDeviceType < 0) {
                // The loading dialog shown above must be closed here, because no request goes out
                // and no observer would dismiss it.
                Mydialog.Dismiss();
                toast(getString(R.string.set_failed));
                return;
            }
            thirdPartyMeterViewModel.unbindMeter(effectiveBindDeviceSn, effectiveMeterType, effectiveDevieSn, effectiveBindDeviceType);
        } else {
            toast(getString(R.string.set_failed));
        }
    }

    /**
     * A phaseCount of 1 shows only A, 2 adds B, and 3 or more shows all three; 0 or less also
     * hides B and C. The A section is not toggled here.
     */
    private void updatePhaseSectionVisibility(int phaseCount) {
        boolean showPhaseB = phaseCount >= 2;
        boolean showPhaseC = phaseCount >= 3;
        binding.llPhaseB.setVisibility(showPhaseB ? View.VISIBLE : View.GONE);
        binding.llPhaseC.setVisibility(showPhaseC ? View.VISIBLE : View.GONE);
    }

    /**
     * PF is hidden when the info says so, or when the meter type passes isHomewizardP1 and
     * isVeta2000BindDevice also holds; in every other case it is shown.
     */
    private boolean shouldShowPFValue(ThirdPartyMeterInfo meterInfo, int effectiveMeterType) {
        if (!meterInfo.isShowPFValue()) {
            return false;
        }
        return !ThirdPartyMeterBean.isHomewizardP1(effectiveMeterType) || !isVeta2000BindDevice(meterInfo);
    }

    /**
     * A host type of 3 from the Intent counts on its own; otherwise the info's deviceType must be
     * 1005. Null info gives false.
     */
    private boolean isVeta2000BindDevice(ThirdPartyMeterInfo meterInfo) {
        if (bindHostDeviceType == 3) {
            return true;
        }
        return meterInfo != null && meterInfo.deviceType == 1005;
    }

    private void showData(ThirdPartyMeterInfo meterInfo) {
        // Both caches are set before any view is updated, so a later delete click uses this info
        // and type.
        currentMeterInfo = meterInfo;
        resolvedMeterType = ThirdPartyMeterBean.resolveMeterTypeForInfo(
                meterInfo.getModel(),
                meterInfo.deviceName,
                meterSn,
                meterType,
                ThirdPartyMeterViewModel.getCachedMeterType(meterSn)
        );
        binding.headerView.tvTitle.setText(ThirdPartyMeterBean.getDetailPageMeterName(
                meterInfo.getModel(),
                meterInfo.deviceName,
                meterSn,
                resolvedMeterType
        ));
        // The label depends on isRemote (unauth versus delete), and both use red; the same click
        // handler serves both, and onDeleteMeterClick branches again.
        binding.headerView.tvRight.setVisibility(View.VISIBLE);
        if (meterInfo.isRemote()) {
            binding.headerView.tvRight.setText(R.string.unauth);
            binding.headerView.tvRight.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.headerView.tvRight.setText(R.string.m187删除);
            binding.headerView.tvRight.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        if (meterInfo.isOnline()) {
            binding.tvStatus.setText(R.string.connected);
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.headerView));
        } else {
            binding.tvStatus.setText(R.string.未连接);
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_33));
        }
        binding.tvTotalAct.setText(meterInfo.getTotal());
        binding.tvTotalReturned.setText(meterInfo.getTotal_returned());
        binding.tvTotalPower.setText(meterInfo.getTotal_power());
        binding.tvTotalAprtPower.setText(meterInfo.getTotal_aprt_power());
        binding.tvAveragePower.setText(meterInfo.getTavg());
        // The average-power row is shown only for the EverHome EcoTracker case; its text is set
        // either way.
        if (meterInfo.isEverHomeEcoTracker()) {
            binding.llAveragePower.setVisibility(View.VISIBLE);
        } else {
            binding.llAveragePower.setVisibility(View.GONE);
        }
        binding.llAprtPower.setVisibility(meterInfo.shouldShowAprtPower() ? View.VISIBLE : View.GONE);

        // When phases are hidden the lists keep whatever a previous showData put in them, because
        // only the container is hidden.
        if (meterInfo.isShowPhase()) {
            binding.llPhase.setVisibility(View.VISIBLE);
            updatePhaseSectionVisibility(meterInfo.getPhaseCount());
            // PF Values
            if (shouldShowPFValue(meterInfo, resolvedMeterType)) {
                // Empty PF labels keep the layout in place without showing a value.
                binding.tvPfa.setText(String.format("PF:%s", meterInfo.getPfA()));
                binding.tvPfb.setText(String.format("PF:%s", meterInfo.getPfB()));
                binding.tvPfc.setText(String.format("PF:%s", meterInfo.getPfC()));
            } else {
                binding.tvPfa.setText("");
                binding.tvPfb.setText("");
                binding.tvPfc.setText("");
            }
            List<PowerData> phaseAData = new ArrayList<>();
            List<PowerData> phaseBData = new ArrayList<>();
            List<PowerData> phaseCData = new ArrayList<>();
            // With apparent power, each phase gets four readings (active, apparent, current,
            // voltage); without it, three. The order is the same for A, B and C.
            if (meterInfo.shouldShowAprtPower()) {
                phaseAData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerA()));
                phaseAData.add(new PowerData(getString(R.string.视在功率), meterInfo.getPowerAprtA()));
                phaseAData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentA()));
                phaseAData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageA()));
                phaseBData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerB()));
                phaseBData.add(new PowerData(getString(R.string.视在功率), meterInfo.getPowerAprtB()));
                phaseBData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentB()));
                phaseBData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageB()));
                phaseCData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerC()));
                phaseCData.add(new PowerData(getString(R.string.视在功率), meterInfo.getPowerAprtC()));
                phaseCData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentC()));
                phaseCData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageC()));
            } else {
                phaseAData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerA()));
                phaseAData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentA()));
                phaseAData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageA()));
                phaseBData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerB()));
                phaseBData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentB()));
                phaseBData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageB()));
                phaseCData.add(new PowerData(getString(R.string.m493有功功率), meterInfo.getPowerC()));
                phaseCData.add(new PowerData(getString(R.string.m243电流), meterInfo.getCurrentC()));
                phaseCData.add(new PowerData(getString(R.string.m244电压), meterInfo.getVoltageC()));
            }
            // replaceData swaps in the new lists, so repeated showData calls do not pile up
            // entries.
            adapterA.replaceData(phaseAData);
            adapterB.replaceData(phaseBData);
            adapterC.replaceData(phaseCData);
        } else {
            binding.llPhase.setVisibility(View.GONE);
        }
    }

    /**
     * One title and value pair in a phase grid; both are plain display strings.
     */
    private static class PowerData {
        public String title;
        public String value;

        public PowerData(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * Binds each PowerData to the dv_power DataView in item_shelly_power, setting the title and a
     * bold value.
     */
    static class Adapter extends BaseQuickAdapter<PowerData, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PowerData item) {
            DataView dataView = helper.getView(R.id.dv_power);
            dataView.setTitle(item.title);
            dataView.setData(item.value);
            dataView.setDataBold();
        }
    }
}
