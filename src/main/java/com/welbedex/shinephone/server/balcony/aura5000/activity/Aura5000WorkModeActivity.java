/*
 * Lets the user pick an operating mode for an Aura5000 device from a RecyclerView list and send it
 * to the server. On start it runs two loads, the Shelly check from the work-mode view model and
 * the device settings from the setting view model, and rebuilds the list only once both have
 * reported. Saving smart self mode first checks that the meter is online by alternating
 * system-status and meter-data requests on a main-thread Handler, with bounded retries, and then
 * submits. Other modes are submitted at once. Save results come back through LiveData observers,
 * which mark the guide completed on success and, for a model-select error of 515, retry or show a
 * hint.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000WorkModeGuideStorage;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000SmartScheduleActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity handles clicks on the save button itself; list rows report their clicks through the
 * inner Adapter.
 */
public class Aura5000WorkModeActivity extends BaseBalconyActivity implements View.OnClickListener {

    private RecyclerView rv_modes;
    private TextView tv_save;

    /**
     * Intent extra keys written by start and read back in initData.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private String deviceSn;
    private String plantName;
    private String plantId;
    private Adapter adapter;
    private Aura5000SettingViewModel aura5000SettingViewModel;
    private Aura5000WorkModeViewModel aura5000WorkModeViewModel;

    /**
     * Both flags are cleared by refresh, and each is set by one of the two load observers.
     * refreshUi acts only when both are true, so it does not matter which load finishes first.
     */
    private boolean isRefreshCTFinish = false;
    private boolean isRefreshInfoFinish = false;

    /**
     * Bound to the main looper so delayed retries run on the UI thread. onDestroy clears all its
     * callbacks, so no pending retry fires after the screen is gone.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts delayed system-status polls for the current smart-self save;
     * saveSmartSelfModeWhenMeterReady sets it back to 0 at the start of each save.
     */
    private int meterOnlineCheckAttempt = 0;
    /**
     * Counts resubmissions after a 515 error. It is set back to 0 in handleModelSelectSaveResult
     * when an error is not retried.
     */
    private int modelSelect515RetryCount = 0;

    /**
     * With 10 attempts at 1500 ms, the meter check waits about 15 s of delays in total, plus
     * request time, before submitting anyway. A 515 result is resubmitted at most twice, 3 s
     * apart, so there are at most three submissions.
     */
    private static final int METER_ONLINE_MAX_ATTEMPTS = 10;
    private static final long METER_ONLINE_RETRY_INTERVAL_MS = 1500L;
    private static final int MODEL_SELECT_515_MAX_RETRY = 2;
    private static final long MODEL_SELECT_515_RETRY_DELAY_MS = 3000L;

    /**
     * initData reads the device SN, plant name and plant ID only from these extras. Plant name and
     * ID are used only when opening the smart schedule screen.
     */
    public static void start(Context context, String deviceSn, String plantName, String plantId) {
        Intent starter = new Intent(context, Aura5000WorkModeActivity.class);
        starter.putExtra(KEY_DEVICE_SN, deviceSn);
        starter.putExtra(KEY_PLANT_NAME, plantName);
        starter.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // A missing extra leaves the field null; deviceSn is sent with every request made from
        // this screen.
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        // Both view models are obtained through a ViewModelProvider scoped to this activity.
        aura5000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000WorkModeViewModel.class);

        // Only the arrival of a value matters here. The value itself is read later through
        // isHaveShelly in canUseSmartSelfMode.
        aura5000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHaveShelly) {
                isRefreshCTFinish = true;
                refreshUi();
            }
        });

        aura5000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);

        // Like the Shelly observer, this only marks the load as done. refreshUi reads the cached
        // settings from the view model rather than using the emitted pair.
        aura5000SettingViewModel.getAura5000SettingLiveData().observe(this, new Observer<Pair<Aura5000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SettingInfo, String> integerStringPair) {
                isRefreshInfoFinish = true;
                refreshUi();
            }
        });

        // Results of type model_select are skipped here, leaving model-select outcomes to
        // handleModelSelectSaveResult. Any other type is treated as a finished save.
        aura5000SettingViewModel.getSetAura5000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                if ("model_select".equals(typeAndErrorMsg.first)) {
                    return;
                }
                handleNonSmartSelfSaveResult(typeAndErrorMsg);
            }
        });

        aura5000WorkModeViewModel.getSetModelSelectLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                handleModelSelectSaveResult(typeAndErrorMsg);
            }
        });
        // Starts both loads; refresh shows Mydialog and clears the flags first.
        refresh();
    }

    /**
     * A null second element means success: the guide is marked done for this device, the success
     * monitor is notified and the screen closes. Otherwise the error text is shown and the screen
     * stays open.
     */
    private void handleNonSmartSelfSaveResult(Pair<String, String> typeAndErrorMsg) {
        Mydialog.Dismiss();
        if (typeAndErrorMsg.second == null) {
            Aura5000WorkModeGuideStorage.markGuideCompleted(this, deviceSn);
            BalconySetSuccessMonitor.notifyBalconySetSuccess();
            T.toast(getString(R.string.successfully_set));
            finish();
        } else {
            T.toast(typeAndErrorMsg.second);
        }
    }

    /**
     * Unlike the other result handler, success here keeps the screen open. A 515 failure while
     * smart self mode is still selected is resubmitted after 3 s with Mydialog shown again. For
     * example, three 515 results in a row give two retries; the third resets the counter and shows
     * the meter_offline_hint dialog.
     */
    private void handleModelSelectSaveResult(Pair<String, String> typeAndErrorMsg) {
        if (typeAndErrorMsg.second == null) {
            Mydialog.Dismiss();
            Aura5000WorkModeGuideStorage.markGuideCompleted(this, deviceSn);
            BalconySetSuccessMonitor.notifyBalconySetSuccess();
            T.toast(getString(R.string.successfully_set));
            return;
        }
        if ("515".equals(typeAndErrorMsg.second)
                && modelSelect515RetryCount < MODEL_SELECT_515_MAX_RETRY
                && adapter != null
                && adapter.getSelectWorkMode() == ModeSelect.SMART_SELF_MODE) {
            modelSelect515RetryCount++;
            Mydialog.Show(this);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitSmartSelfMode();
                }
            }, MODEL_SELECT_515_RETRY_DELAY_MS);
            return;
        }
        // Reached when the retries are used up, the error is not 515, or the selection has
        // changed, so the next save starts with a fresh retry budget.
        modelSelect515RetryCount = 0;
        if ("515".equals(typeAndErrorMsg.second)) {
            new HintDialogV2.Builder()
                    .hint(getString(R.string.meter_offline_hint))
                    .confirmText(getString(R.string.close))
                    .createDialog()
                    .show(getSupportFragmentManager(), HintDialogV2.class.getName());
            return;
        }

        // Any other error string is shown as it is.
        T.toast(typeAndErrorMsg.second);
    }

    /**
     * Returns -1 when there is no setting or no meter. Otherwise the type is worked out from the
     * meter model and SN, together with the type ThirdPartyMeterViewModel has cached for that SN.
     */
    private int resolveAssociatedMeterType(Aura5000SettingInfo.Aura5000 aura5000) {
        if (aura5000 == null || !aura5000.hasMeter()) {
            return -1;
        }
        return ThirdPartyMeterBean.resolveMeterTypeForDetail(
                aura5000.getAmmeterModel(),
                aura5000.getAmmeterSn(),
                ThirdPartyMeterViewModel.getCachedMeterType(aura5000.getAmmeterSn()));
    }

    /**
     * Runs on each load completion but does nothing until both flags are set. A device whose
     * settings mark it as a parallel slave gets a hint dialog, and the screen closes before the
     * list is built.
     */
    private void refreshUi() {
        if (isRefreshCTFinish && isRefreshInfoFinish) {
            Mydialog.Dismiss();
            Aura5000SettingInfo aura5000SettingInfo = aura5000SettingViewModel.getAura5000SettingInfo();
            if (aura5000SettingInfo != null && aura5000SettingInfo.getAura5000().isParallelSlaveDevice()) {
                IKnowDialog2.show(getSupportFragmentManager(),
                        getString(R.string.hint),
                        getString(R.string.this_device_cant_set_this_function));
                finish();
                return;
            }

            // The list is rebuilt from scratch each time, in a fixed order: smart self mode if
            // allowed, smart schedule if the settings show it, then TOU mode, which is always
            // added.
            List<WorkModeBean> workModeList = adapter.workModeList;
            workModeList.clear();
            if (canUseSmartSelfMode(aura5000SettingInfo)) {
                workModeList.add(new WorkModeBean(getString(R.string.smart_self_mode), getString(R.string.smart_self_mode_hint), false, ModeSelect.SMART_SELF_MODE));
            }

            if (aura5000SettingInfo != null && aura5000SettingInfo.getAura5000().isShowSmartSchedule()) {
                workModeList.add(new WorkModeBean(getString(R.string.smart_schedule_mode), getString(R.string.smart_schedule_mode_hint), true, ModeSelect.SMART_SCHEDULE_MODE));
            }

            workModeList.add(new WorkModeBean(getString(R.string.tou_mode), getString(R.string.tou_mode_hint), true, ModeSelect.TOU_MODE));
            // When settings are present, the device's current model select becomes the selection,
            // and select also notifies the adapter and refreshes the button. Without settings the
            // previous selection is kept.
            if (aura5000SettingInfo != null) {
                adapter.select(aura5000SettingInfo.getAura5000().getModelSelect());
            } else {
                adapter.notifyDataSetChanged();
                refreshButtonUi();
            }
        }
    }

    /**
     * Smart self mode is offered when the Shelly check is true. Otherwise it is offered only when
     * the device has an associated meter whose resolved type is known and is not one of the
     * isDonghongOrChnt types.
     */
    private boolean canUseSmartSelfMode(Aura5000SettingInfo settingInfo) {
        if (aura5000WorkModeViewModel.isHaveShelly()) {
            return true;
        }
        return isAssociatedSmartMeter(settingInfo);
    }

    private boolean isAssociatedSmartMeter(Aura5000SettingInfo settingInfo) {
        Aura5000SettingInfo.Aura5000 aura5000 = settingInfo == null ? null : settingInfo.getAura5000();
        if (aura5000 == null || !aura5000.hasMeter()) {
            return false;
        }
        // A value of -1 means the type could not be resolved, which also rules out smart self
        // mode.
        int meterType = resolveAssociatedMeterType(aura5000);
        return meterType != -1 && !ThirdPartyMeterBean.isDonghongOrChnt(meterType);
    }

    /**
     * Clears both flags before starting the two loads, so refreshUi waits for a fresh result from
     * each.
     */
    private void refresh() {
        Mydialog.Show(this);
        isRefreshCTFinish = false;
        isRefreshInfoFinish = false;
        aura5000WorkModeViewModel.getHaveShelly(deviceSn);
        aura5000SettingViewModel.getAura5000SettingInfo(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_modes = findViewById(R.id.rv_modes);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        setTitleText(getString(R.string.operation_mode));
        // The adapter starts with only TOU mode and no selection, so the save button stays
        // disabled until data arrives.
        adapter = new Adapter();
        rv_modes.setAdapter(adapter);
        refreshButtonUi();
    }

    /**
     * The save button is enabled only when the selected mode is in the current list. For example,
     * if the device reports mode 1 but smart self mode is not offered, nothing counts as selected
     * and the button stays disabled in the lighter colour.
     */
    public void refreshButtonUi() {
        boolean hasSelected = adapter.hasSelected();
        tv_save.setEnabled(hasSelected);
        tv_save.setClickable(hasSelected);
        tv_save.setBackground(ViewUtils.createShape(this,
                getResources().getColor(hasSelected ? R.color.color_378FFA : R.color.color_66378FFA),
                12));
    }

    @Override
    public void onClick(View v) {
        // The hasSelected check repeats the button's enabled state as a guard.
        if (v == tv_save && adapter.hasSelected()) {
            saveSelectedWorkMode();
        }
    }

    /**
     * Smart schedule and TOU modes are sent directly with no meter SN or brand; only smart self
     * mode goes through the meter-online check first.
     */
    private void saveSelectedWorkMode() {
        int selectWorkMode = adapter.getSelectWorkMode();
        if (selectWorkMode == ModeSelect.SMART_SELF_MODE) {
            saveSmartSelfModeWhenMeterReady();
            return;
        }
        Mydialog.Show(this);
        aura5000WorkModeViewModel.setModelSelect(deviceSn, selectWorkMode, null, null);
    }

    /**
     * 智能自发自用：下发前先确认电表在线。
     * 有本地 setting 的 ammeterSn 时先查 getMeterData；不在线或无电表 SN 时再轮询 systemStatus。
     */
    private void saveSmartSelfModeWhenMeterReady() {
        // Resets the attempt counter so each save gets the full 10 delayed retries.
        Mydialog.Show(this);
        meterOnlineCheckAttempt = 0;

        Aura5000SettingInfo.Aura5000 aura5000 = getAura5000Setting();
        // With a meter in the cached settings, the meter-data check runs first with
        // preferMeterDataRetry true. If that check fails, it falls back to an immediate
        // system-status poll rather than a delay.
        if (aura5000 != null && aura5000.hasMeter()) {
            checkMeterDataOnlineThenSave(aura5000.getAmmeterSn(), resolveAssociatedMeterType(aura5000), true);
            return;
        }

        pollMeterOnlineThenSave();
    }

    /**
     * 查 systemStatus：电表在线则下发；否则有电表 SN 时查 getMeterData，无则延时重试。
     */
    private void pollMeterOnlineThenSave() {
        // Request failures also go to scheduleMeterOnlineRetry, so a single save leads to at most
        // 10 delayed polls before it submits anyway.
        PostUtil.post(Urlsutil.getAura5000SystemStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String response) {
                // Settings are read again on each response so the latest cached values are used.
                Aura5000SettingInfo.Aura5000 aura5000 = getAura5000Setting();
                if (isSystemMeterReady(response)) {
                    submitSmartSelfMode();
                    return;
                }

                // When system status says the meter is not ready, a meter-data check runs with
                // preferMeterDataRetry false. Its own failure then goes to a delayed retry instead
                // of coming straight back here.
                if (aura5000 != null && aura5000.hasMeter()) {
                    checkMeterDataOnlineThenSave(aura5000.getAmmeterSn(), resolveAssociatedMeterType(aura5000), false);
                    return;
                }

                scheduleMeterOnlineRetry();
            }

            @Override
            public void LoginError(String responseStr) {
                scheduleMeterOnlineRetry();
            }
        });
    }

    /**
     * preferMeterDataRetry decides what happens when the meter is not online: true polls system
     * status at once, false schedules a delayed retry. Request errors always schedule a delayed
     * retry.
     */
    private void checkMeterDataOnlineThenSave(String meterSn, int meterType, boolean preferMeterDataRetry) {
        PostUtil.post(Urlsutil.getMeterData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("meterSn", meterSn);
                // Only P1 meters also get the device SN, sent as noahSn.
                if (ThirdPartyMeterBean.isP1Meter(meterType)) {
                    params.put("noahSn", deviceSn);
                }
            }

            @Override
            public void success(String response) {
                if (parseMeterOnlineFromMeterData(response)) {
                    submitSmartSelfMode();
                    return;
                }

                if (preferMeterDataRetry) {
                    pollMeterOnlineThenSave();
                } else {
                    scheduleMeterOnlineRetry();
                }
            }

            @Override
            public void LoginError(String responseStr) {
                scheduleMeterOnlineRetry();
            }
        });
    }

    private boolean isSystemMeterReady(String response) {
        return parseMeterOnlineFromSystemStatus(response);
    }

    /**
     * Returns true only for result 1 with an obj that maps to an Aura5000SystemInfo reporting the
     * meter online. Unparsable JSON, a missing obj or any other result counts as not ready.
     */
    private boolean parseMeterOnlineFromSystemStatus(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("result") == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                Aura5000SystemInfo systemInfo = new Gson().fromJson(obj.toString(), Aura5000SystemInfo.class);
                return systemInfo != null && systemInfo.isMeterOnline();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The meter counts as online only when obj.lost is the string "0". A missing lost field gives
     * an empty string and so counts as offline, as does any parse error.
     */
    private boolean parseMeterOnlineFromMeterData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("result") == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                return "0".equals(obj.optString("lost"));
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * After 10 delayed attempts the save is submitted even though the meter was never confirmed
     * online. For example, calls with the counter at 0 to 9 each post a poll 1500 ms later, and
     * the eleventh call, with the counter at 10, submits.
     */
    private void scheduleMeterOnlineRetry() {
        if (meterOnlineCheckAttempt >= METER_ONLINE_MAX_ATTEMPTS) {
            submitSmartSelfMode();
            return;
        }

        meterOnlineCheckAttempt++;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pollMeterOnlineThenSave();
            }
        }, METER_ONLINE_RETRY_INTERVAL_MS);
    }

    /**
     * Returns the cached device settings, or null if the view model has not been created yet or no
     * settings have loaded.
     */
    private Aura5000SettingInfo.Aura5000 getAura5000Setting() {
        Aura5000SettingInfo settingInfo = aura5000SettingViewModel == null
                ? null
                : aura5000SettingViewModel.getAura5000SettingInfo();
        return settingInfo == null ? null : settingInfo.getAura5000();
    }

    /**
     * Sends smart self mode with the meter SN and model from the cached settings, or with nulls
     * when none are loaded. Both the meter check and the 515 retry path end here.
     */
    private void submitSmartSelfMode() {
        Aura5000SettingInfo.Aura5000 aura5000 = getAura5000Setting();
        String meterSn = aura5000 == null ? null : aura5000.getAmmeterSn();
        String meterBrand = aura5000 == null ? null : aura5000.getAmmeterModel();
        aura5000WorkModeViewModel.setModelSelect(deviceSn, ModeSelect.SMART_SELF_MODE, meterSn, meterBrand);
    }

    @Override
    protected void onDestroy() {
        // Drops pending meter and 515 retries so they cannot call the view models after the
        // activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_work_mode;
    }

    /**
     * isShowSetting is stored, but bindData decides whether to show the settings link from
     * workMode instead.
     */
    private static final class WorkModeBean {
        String title;
        String desc;
        boolean isShowSetting;
        int workMode;

        public WorkModeBean(String title, String desc, boolean isShowSetting, int workMode) {
            this.title = title;
            this.desc = desc;
            this.isShowSetting = isShowSetting;
            this.workMode = workMode;
        }
    }

    /**
     * These codes are compared with the model select value read from settings and are passed to
     * setModelSelect.
     */
    public @interface ModeSelect {
        //智能自发自用
        int SMART_SELF_MODE = 1;
        //智能计划
        int SMART_SCHEDULE_MODE = 2;
        //分时电价
        int TOU_MODE = 3;
    }

    /**
     * Inflates one mode row. A tap on the row selects the mode and a tap on the settings link
     * opens that mode's settings; both are reported by adapter position.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tv_mode_name;
        private final TextView tv_mode_desc;
        private final TextView tv_setting;
        private final ImageView iv_select;
        private final LinearLayout ll_background;
        private final OnActionListener onActionListener;

        private static ViewHolder create(ViewGroup parent, OnActionListener onActionListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_aura_5000_work_mode, parent, false);
            return new ViewHolder(view, onActionListener);
        }

        private ViewHolder(@NonNull View itemView, OnActionListener onActionListener) {
            super(itemView);
            tv_mode_name = itemView.findViewById(R.id.tv_mode_name);
            tv_mode_desc = itemView.findViewById(R.id.tv_mode_desc);
            tv_setting = itemView.findViewById(R.id.tv_setting);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_background = itemView.findViewById(R.id.ll_background);
            ll_background.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12));
            ll_background.setOnClickListener(this);
            tv_setting.setOnClickListener(this);
            this.onActionListener = onActionListener;
        }

        public void bindData(WorkModeBean workModeBean, int selectWorkMode) {
            tv_mode_name.setText(workModeBean.title);
            tv_mode_desc.setText(workModeBean.desc);
            // The tick shows only on the row whose mode equals the adapter's selection.
            iv_select.setImageResource(workModeBean.workMode == selectWorkMode ? R.drawable.ic_select_2 : R.drawable.ic_unselect_2);
            // Only the smart schedule and TOU rows show the settings link.
            tv_setting.setVisibility(workModeBean.workMode == ModeSelect.SMART_SCHEDULE_MODE || workModeBean.workMode == ModeSelect.TOU_MODE ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (v == ll_background) {
                onActionListener.onClickSelect(getAdapterPosition());
            } else if (v == tv_setting) {
                onActionListener.onSetting(getAdapterPosition());
            }
        }

        public interface OnActionListener {
            void onClickSelect(int position);

            void onSetting(int position);
        }
    }

    /**
     * Holds the displayed modes and the selected mode code, where -1 means nothing is selected.
     * The list lives here but is refilled by refreshUi.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnActionListener {

        private final List<WorkModeBean> workModeList = new ArrayList<>();

        private int selectWorkMode = -1;

        private Adapter() {
            workModeList.add(new WorkModeBean(getString(R.string.tou_mode), getString(R.string.tou_mode_hint), true, ModeSelect.TOU_MODE));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(workModeList.get(position), selectWorkMode);
        }

        @Override
        public int getItemCount() {
            return workModeList.size();
        }

        @Override
        public void onClickSelect(int position) {
            WorkModeBean bean = workModeList.get(position);
            // Tapping the row that is already selected does nothing.
            if (selectWorkMode == bean.workMode) {
                return;
            }
            this.selectWorkMode = bean.workMode;
            notifyDataSetChanged();
            refreshButtonUi();
        }

        /**
         * Always notifies and refreshes the button, even when the mode is unchanged, because
         * refreshUi relies on this after rebuilding the list.
         */
        public void select(int selectWorkMode) {
            if (this.selectWorkMode != selectWorkMode) {
                this.selectWorkMode = selectWorkMode;
            }
            notifyDataSetChanged();
            refreshButtonUi();
        }

        /**
         * Checks the mode code against the current list instead of just testing for -1, so a mode
         * not offered on this device is treated as unselected.
         */
        public boolean hasSelected() {
            for (WorkModeBean bean : workModeList) {
                if (bean.workMode == selectWorkMode) return true;
            }
            return false;
        }

        public int getSelectWorkMode() {
            return selectWorkMode;
        }

        /**
         * Opening a mode's settings first selects that mode in the list, so the screen is ready to
         * save when the user comes back.
         */
        @Override
        public void onSetting(int position) {
            WorkModeBean bean = workModeList.get(position);
            if (bean.workMode == ModeSelect.TOU_MODE) {
                select(ModeSelect.TOU_MODE);
                Aura5000TouActivity.start(Aura5000WorkModeActivity.this, deviceSn);
            } else if (bean.workMode == ModeSelect.SMART_SCHEDULE_MODE) {
                select(ModeSelect.SMART_SCHEDULE_MODE);
                Nexa2000SmartScheduleActivity.start(Aura5000WorkModeActivity.this, deviceSn, plantName, plantId);
            }
        }
    }
}
