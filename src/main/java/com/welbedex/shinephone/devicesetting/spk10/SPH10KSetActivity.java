/*
 * Lists the parameter setting groups for one SPH device and opens the matching editor when one is
 * tapped. onCreate reads the device id, device type and sphType extras and builds the list with a
 * battery assumed. It then requests the password and setting data through Sph10kSetViewModel. When
 * getDeviceLiveData delivers device info, the list is rebuilt, hiding entries by user type, dtc
 * range and battery type. A tap may first need a password and then loads the setting JSON; only
 * after that JSON arrives does toSetting pick the screen by the entry's type key.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivitySph10kSetBinding;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.spk10.itemSet.SphSetItemActivity;
import com.welbedex.shinephone.devicesetting.spk10.monitor.BatteryTypeSetSuccessMonitor;
import com.welbedex.shinephone.devicesetting.spk10.viewmodel.Sph10kSetViewModel;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPH10KSetActivity extends BaseActivity {
    private ActivitySph10kSetBinding binding;

    /**
     * Starts from Constant.isNeedPwd and is cleared after one correct password, so later taps on
     * this screen skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    private int userType;
    private String deviceId;
    private String sphType;

    private NewSetTypeV1Adapter mAdapter;
    /**
     * Set from the device's dtc in onDeviceInfoSuccess; until then it is false, which keeps
     * sys_work_mode3 hidden.
     */
    private boolean showWorkMode3;
    private String deviceType;
    /**
     * Type key of the last tapped entry; toSetting reads it, together with title, only after the
     * JSON arrives.
     */
    private String key;
    private Sph10kSetViewModel sph10kSetViewModel;
    private String defaultJson = "";
    private String title;
    //防止点击设置 未获取到默认参数
    private boolean pendingNavigate;

    /**
     * The three extras set here are the ones onCreate reads back; sphType "290" decides whether
     * battery entries can be hidden.
     */
    public static void startSetting(Context context, String deviceId, String deviceType, String sphType) {
        Intent intent = new Intent(context, SPH10KSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("sphType", sphType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySph10kSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deviceId = getIntent().getStringExtra("deviceId");
        sphType = getIntent().getStringExtra("sphType");
        userType = ShineApplication.getInstance().getUserType();
        deviceType = getIntent().getStringExtra("deviceType");
        sph10kSetViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Sph10kSetViewModel.class);
        // Order matters: initViews creates mAdapter, which initList uses, and the observers are
        // attached before initData starts the requests they answer.
        initViews();
        initObservers();
        initData();
    }


    private void initViews() {
        initTitle();
        binding.rvSetList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        binding.rvSetList.setAdapter(mAdapter);
        setlisteners();
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText(R.string.m152参数设置_ios);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.ivLeft.setOnClickListener(view -> finish());
    }

    private void initObservers() {
        sph10kSetViewModel.getDeviceLiveData.observe(
                this,
                this::onDeviceInfoSuccess
        );
        // The loading dialog is dismissed on every delivery, but navigation happens only when a
        // tap set pendingNavigate and the JSON is non-null, so a value delivered without a tap
        // opens nothing. The flag is cleared first, so one tap leads to one screen.
        sph10kSetViewModel.sphSetJsonLiveData.observe(this, json -> {
            Mydialog.Dismiss();
            if (!pendingNavigate || json == null) {
                return;
            }
            pendingNavigate = false;
            defaultJson = json;
            toSetting();
        });
    }

    private void initData() {
        // The first build assumes a battery, so all battery entries show until device info says
        // otherwise.
        initList(true);
        sph10kSetViewModel.getPWD(this, this.deviceId);
        fetchIfNeed();
        // Requests the setting data again each time BatteryTypeSetSuccessMonitor calls back.
        BatteryTypeSetSuccessMonitor.watch(getLifecycle(), this::fetchIfNeed);
    }

    private void fetchIfNeed() {
        sph10kSetViewModel.getSPHSetData(this.deviceId);
    }

    private void onDeviceInfoSuccess(String s) {
        if (s == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(s);
            String batteryType = obj.optString("battery_type", "");
            int dtc = obj.optInt("dtc", -1);
            // Only dtc 21100 to 21199 shows sys_work_mode3, and a missing dtc defaults to -1,
            // which hides it. Battery type "3" rebuilds the list as having no battery.
            showWorkMode3 = dtc >= 21100 && dtc <= 21199;
            initList(!"3".equals(batteryType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initList(boolean hasBattery) {
        List<NewSetTypeBeanV1> list = new ArrayList<>();
        List<SettingEntry> layout = buildSettingEntries();
        for (int i = 0; i < layout.size(); i++) {
            SettingEntry entry = layout.get(i);
            if (!isSettingVisible(entry.type, hasBattery)) {
                continue;
            }
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setFlag(true);
            bean.setTitle(entry.title);
            // pos is the index in the full entry list, not the visible row, so it stays the same
            // when earlier entries are hidden.
            bean.setPos(i);
            bean.setType(entry.type);
            list.add(bean);
        }
        mAdapter.replaceData(list);
    }

    private List<SettingEntry> buildSettingEntries() {
        List<SettingEntry> entries = new ArrayList<>();
        entries.add(entry(R.string.set_onoff, "pv_on_off"));
        entries.add(entry(getString(R.string.bat_set) + "1", "bat_set_1"));
        entries.add(entry(getString(R.string.bat_set) + "2", "bat_set_2"));
        entries.add(entry(getString(R.string.bat_set) + "3", "bat_set_3"));
        entries.add(entry(getString(R.string.sys_work_model_set) + "1", "sys_work_mode1"));
        entries.add(entry(R.string.tou_set, "sys_work_mode2"));
        entries.add(entry(getString(R.string.tou_set) + "2", "sys_work_mode3"));
        entries.add(entry(R.string.sph_grid_set, "grid_set"));
        entries.add(entry(getString(R.string.sph_grid_set) + "1", "grid_set1"));
        entries.add(entry(getString(R.string.sph_grid_set) + "2(" + getString(R.string.special_regulations) + ")", "grid_set2"));
        entries.add(entry(R.string.hight_low_vol_set, "hl_vol_set"));
        entries.add(entry(R.string.hl_frency_set, "hl_frency_set"));
        entries.add(entry(R.string.alternator_device_set, "generator_settings"));
        entries.add(entry(R.string.base_set, "basic_settings"));
        entries.add(entry(R.string.m155高级设置, "Advanced_Features"));
        if (userType != 0) {
            entries.add(entry(R.string.m286高级设置, "set_any_reg"));
        }
        return entries;
    }

    private boolean isSettingVisible(String type, boolean hasBattery) {
        // Three rules apply: user type 0 never sees grid_set, sys_work_mode3 needs showWorkMode3,
        // and for sphType "290" without a battery bat_set_2 and bat_set_3 are hidden. All else
        // shows; e.g. with sphType "290" and battery type "3", bat_set_1 stays and bat_set_2 goes.
        if (userType == 0 && "grid_set".equals(type)) {
            return false;
        }
        if ("sys_work_mode3".equals(type) && !showWorkMode3) {
            return false;
        }
        return !isDtc21300()
                || hasBattery
                || (!"bat_set_2".equals(type) && !"bat_set_3".equals(type));
    }

    private SettingEntry entry(int titleRes, String type) {
        return entry(getString(titleRes), type);
    }

    private SettingEntry entry(String title, String type) {
        return new SettingEntry(title, type);
    }

    private static final class SettingEntry {
        final String title;
        final String type;

        SettingEntry(String title, String type) {
            this.title = title;
            this.type = type;
        }
    }

    private void setlisteners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With Cons.isflag set, user type 0 only gets a toast and cannot open any setting.
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            title = mAdapter.getItem(position).getTitle();
            key = mAdapter.getItem(position).getType();
            // The password is asked only when needPwd is still set, the user type is 0 and
            // isNeedPwd(key) holds; the expected value is whatever passwordLiveData holds at tap
            // time.
            if (needPwd && userType == 0 && isNeedPwd(key)) {
                matchUserPwd(sph10kSetViewModel.passwordLiveData.getValue());
            } else {
                loadSphSetAndGo();
            }
        });
    }

    private void loadSphSetAndGo() {
        // The flag is set before the request so the sphSetJsonLiveData observer knows this
        // delivery should navigate.
        pendingNavigate = true;
        Mydialog.Show(SPH10KSetActivity.this);
        sph10kSetViewModel.loadSphSetJson(deviceId);
    }

    //是否需要输入密码的类型
    private boolean isNeedPwd(String key) {
        // On the AU or test server the listed keys skip the password; on any other server every
        // key needs it.
        if (Urlsutil.isAuServer() || Urlsutil.isTest()) {
            return !"pv_on_off".equals(key)
                    && !"bat_set_1".equals(key)
                    && !"bat_set_2".equals(key)
                    && !"bat_set_3".equals(key)
                    && !"sys_work_mode1".equals(key)
                    && !"sys_work_mode2".equals(key)
                    && !"sys_work_mode3".equals(key)
                    && !"basic_settings".equals(key);
        }
        return true;
    }

    private boolean isDtc21300() {
        return "290".equals(sphType);
    }

    private void matchUserPwd(final String pwd) {
        MyUtils.showSetPwd(SPH10KSetActivity.this, (password, dialog) -> {
            // If passwordLiveData was still null when tapped, no input matches and the error
            // dialog is shown.
            if (password.equals(pwd)) {
                needPwd = false;
                loadSphSetAndGo();
            } else {
                MyControl.circlerDialog(SPH10KSetActivity.this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    private void toSetting() {
        // set_any_reg and sys_work_mode3 have their own screens; every other key goes to
        // SphSetItemActivity, which also receives sphType.
        if ("set_any_reg".equals(key)) {
            DeviceAdvanceSetActivity.start(this, "SPH10K", key, deviceId, title);
        }else if ("sys_work_mode3".equals(key)) {
            SphWorkMode3Activity.start(this, deviceId, title, defaultJson);
        } else {
            SphSetItemActivity.startSetting(this, deviceId, title, key, defaultJson, sphType);
        }
    }
}
