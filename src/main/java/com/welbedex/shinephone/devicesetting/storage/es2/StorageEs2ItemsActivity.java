/*
 * Builds the list of storage-device setting rows for one device and sends a tapped row to the
 * matching edit screen. initData reads deviceId from the intent and shows the base rows while
 * defaultJson is still empty. It then asks the presenter for the password and for setting data
 * with isToSetting false. The view callback getData stores the returned JSON and either rebuilds
 * the rows, adding the dtc-dependent ones, or opens the editor. A tap saves title and
 * presenter.key, may ask for the password, then fetches the data again with isToSetting true so
 * the editor gets fresh JSON.
 */
package com.welbedex.shinephone.devicesetting.storage.es2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.storage.es2.presenter.StorageEsItemPresenter;
import com.welbedex.shinephone.devicesetting.storage.es2.view.StorageEsItemsView;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.DeviceSettingPwdCache;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName StorageEs2ItemsActivity
 * @Description 存储设备sp设置
 */
public class StorageEs2ItemsActivity extends NewBaseActivity<StorageEsItemPresenter> implements StorageEsItemsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv_set_list)
    RecyclerView rvSetList;


    /**
     * Holds the rows; refreshSetItemUI replaces its whole content on each call.
     */
    private NewSetTypeV1Adapter mAdapter;

    private String deviceId; // 设备sn
    private String witType;
    /**
     * Starts from Constant.isNeedPwd and is cleared by a recent cached verification or a correct
     * password; it is only checked when userType is 0.
     */
    private boolean needPwd = Constant.isNeedPwd; // 是否需要验证密码
    private String title;
    /**
     * Latest setting JSON from getData; while it is empty, refreshSetItemUI skips parsing, so dtc
     * stays empty and no output-2 rows are added.
     */
    private String defaultJson = "";
    /**
     * 0 turns on the password gate and the experience-mode toast; any other value adds the
     * advanced-settings row.
     */
    private int userType; // 用户是否是普通用户还是安装商
    /**
     * Parallel to the title array in refreshSetItemUI: entry i is the type key of row i.
     */
    private String[] params;


    /**
     * Only deviceId is put in the intent, so witType, which initData also reads, is null when the
     * screen is opened this way.
     */
    public static void startSetting(Context context, String deviceId) {
        Intent intent = new Intent(context, StorageEs2ItemsActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected StorageEsItemPresenter createPresenter() {
        return new StorageEsItemPresenter(StorageEs2ItemsActivity.this, this);
    }

    @Override
    protected void initViews() {
        initTitle();
        rvSetList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        rvSetList.setAdapter(mAdapter);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        userType = ShineApplication.getInstance().getUserType();

        // A verification cached by DeviceSettingPwdCache skips the password prompt for this
        // screen.
        if (DeviceSettingPwdCache.isVerifiedRecently(this)) {
            needPwd = false;
        }

        // Shows the base rows at once; the fetch below with isToSetting false calls
        // refreshSetItemUI again through getData once data arrives.
        refreshSetItemUI();
        setlisteners();
        presenter.getPWD(deviceId);
        presenter.getStorageSetData(deviceId, false);
    }

    private void refreshSetItemUI() {
        String dtc = "";
        String battery_type = "";
        // If storageSetBean or dtc is missing, getJSONObject/getString throw and both values stay
        // empty, so the output-2 rows are skipped.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                dtc = new JSONObject(defaultJson).getJSONObject("storageSetBean").getString("dtc");
                // optString gives "0" when the battery-type key is absent, which leads to the
                // voltage rows below.
                battery_type = new JSONObject(defaultJson).getJSONObject("storageSetBean").optString(StorageSettingKey.STORAGE_SPF5000_BATTERY_TYPE, "0");
            } catch (JSONException e) {
            }
        }

        // Must match params in length and order, since the loop reads params[i] for every title
        // index; both hold 23 entries.
        String[] title = {
                getString(R.string.mSpf5k_AC输出源),
                getString(R.string.mSpf5k_充电源),
                getString(R.string.mSpf5k_AC输入模式),
                getString(R.string.mSpf5k_AC输出电压),
                getString(R.string.mSpf5k_AC输出频率),
                getString(R.string.mSpf5k_过载重启),
                getString(R.string.mSpf5k_过温重启),
                getString(R.string.mSpf5k_蜂鸣器),
                getString(R.string.mSpf5k_最大充电电流),
                getString(R.string.bulk_charge_voltage),
                getString(R.string.folat_charge_voltage),
                getString(R.string.mSpf5k_AC最大充电电流),
                getString(R.string.mSpf5k_电池类型),
                getString(R.string.battery_protocol_type),
                getString(R.string.lcd_blight_en),
                getString(R.string.output_control),
                getString(R.string.output_start_time_period),
                getString(R.string.output_end_time_period),
                getString(R.string.charging_start_time_period),
                getString(R.string.charging_end_time_period),
                getString(R.string.battery_to_mains_working_point),
                getString(R.string.mains_to_battery_operating_point),
                getString(R.string.undervoltage_cut_off_point),
        };
        params = new String[]{
                StorageSettingKey.STORAGE_SPF5000_AC_OUTPUT_SOURCE,
                StorageSettingKey.STORAGE_SPF5000_CHARGE_SOURCE,
                StorageSettingKey.STORAGE_SPF5000_AC_INPUT_MODEL,
                StorageSettingKey.STORAGE_SPF5000_AC_DISCHARGE_VOLTAGE,
                StorageSettingKey.STORAGE_SPF5000_AC_DISCHARGE_FREQUENCY,
                StorageSettingKey.STORAGE_SPF5000_OVERLAD_RESTART,
                StorageSettingKey.STORAGE_SPF5000_OVERTEMP_RESTART,
                StorageSettingKey.STORAGE_SPF5000_BUZZER,
                StorageSettingKey.STORAGE_SPF5000_MAX_CHARGE_CURRENT,
                StorageSettingKey.STORAGE_SPF5000_BULK_CHARGE_VOLTAGE,
                StorageSettingKey.STORAGE_SPF5000_FOLAT_CHARGE_VOLTAGE,
                StorageSettingKey.STORAGE_SPF5000_MAX_AC_CHARGE_CURRENT,
                StorageSettingKey.STORAGE_SPF5000_BATTERY_TYPE,
                StorageSettingKey.STORAGE_SAHNGKE_LITHIUM_BATTERY_PROTOCOL_TYPE,
                StorageSettingKey.STORAGE_SPF5000_BLIGHTEN,
                StorageSettingKey.STORAGE_SPF5000_MANUALSTARTEN,
                StorageSettingKey.STORAGE_SHANGKE_OUTPUT_START_TIME_PERIOD,
                StorageSettingKey.STORAGE_SHANGKE_OUTPUT_END_TIME_PERIOD,
                StorageSettingKey.STORAGE_SAHNGKE_CHARGING_START_TIME_PERIOD,
                StorageSettingKey.STORAGE_SAHNGKE_CHARGING_END_TIME_PERIOD,
                StorageSettingKey.STORAGE_SAHNGKE_BATTERY_TO_MAINS_WORKING_POINT,
                StorageSettingKey.STORAGE_SAHNGKE_MAINS_TO_BATTERY_OPERATING_POINT,
                StorageSettingKey.STORAGE_SAHNGKE_BATTERY_UNDERVOLTAGE_CUT_OFF_POINT,
        };


        List<NewSetTypeBeanV1> datas = new ArrayList<>();
        NewSetTypeBeanV1 setTypeBean = null;
        for (int i = 0; i < title.length; i++) {
            setTypeBean = new NewSetTypeBeanV1();
            setTypeBean.setTitle(title[i]);
            // Base rows get pos 0 to 22, equal to their list index.
            setTypeBean.setPos(i);
            setTypeBean.setFlag(true);
            setTypeBean.setType(params[i]);
            datas.add(setTypeBean);
        }

        // dtc 20008: 市电输出2设置项，锂电池(类型3)按SOC，其余按电压
        if ("20008".equals(dtc)) {
            List<Pair<String, String>> spfData = new ArrayList<>();
            // Battery type "3" gets the two SOC rows; any other value, including the default "0",
            // gets the two voltage rows.
            if ("3".equals(battery_type)) {
                spfData.add(Pair.create(getString(R.string.op2_soc_loss), StorageSettingKey.STORAGE_SPF5000_UTI_OUTPUT2_OFF_SOC));
                spfData.add(Pair.create(getString(R.string.op2_soc_back), StorageSettingKey.STORAGE_SPF5000_UTI_OUTPUT2_ON_SOC));
                for (Pair<String, String> spfPair : spfData) {
                    setTypeBean = new NewSetTypeBeanV1();
                    setTypeBean.setTitle(spfPair.first);
                    // With 23 base rows, the first extra row gets pos 24 and the second gets 25,
                    // because size grows after each add.
                    setTypeBean.setPos(datas.size() + 1);
                    setTypeBean.setFlag(true);
                    setTypeBean.setType(spfPair.second);
                    datas.add(setTypeBean);
                }
            } else {
                spfData.add(Pair.create(getString(R.string.op2_volt_loss), StorageSettingKey.STORAGE_SPF5000_UTI_OUTPUT2_OFF_VOLTAGE));
                spfData.add(Pair.create(getString(R.string.op2_volt_back), StorageSettingKey.STORAGE_SPF5000_UTI_OUTPUT2_ON_VOLTAGE));

                for (Pair<String, String> spfPair : spfData) {
                    setTypeBean = new NewSetTypeBeanV1();
                    setTypeBean.setTitle(spfPair.first);
                    setTypeBean.setPos(datas.size() + 1);
                    setTypeBean.setFlag(true);
                    setTypeBean.setType(spfPair.second);
                    datas.add(setTypeBean);
                }
            }
        }

        // The advanced row uses type "set_any_reg", which toSetting sends to
        // DeviceAdvanceSetActivity rather than the storage editor.
        if (userType != 0) {
            setTypeBean = new NewSetTypeBeanV1();
            setTypeBean.setPos(0);
            setTypeBean.setTitle(getString(R.string.m286高级设置));
            setTypeBean.setFlag(true);
            setTypeBean.setType("set_any_reg");
            datas.add(setTypeBean);
        }
        // The list is rebuilt from scratch, so rows from an earlier dtc or battery type do not
        // remain.
        mAdapter.replaceData(datas);
    }

    private void setlisteners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
            } else {
                // Saved before the asynchronous fetch because toSetting reads title and
                // presenter.key when the data returns.
                title = mAdapter.getItem(position).getTitle();
                presenter.key = mAdapter.getItem(position).getType();
                // The early return means data is fetched only after the password dialog succeeds,
                // through matchUserPwd.
                if (needPwd && userType == 0) {
                    if (!DeviceSettingPwdCache.isVerifiedRecently(this)) {
                        matchUserPwd(presenter.setPwd);
                        return;
                    }
                }
                // isToSetting true makes getData call toSetting instead of rebuilding the list.
                presenter.getStorageSetData(deviceId,true);
            }
        });
    }

    /**
     * 验证密码
     */
    private void matchUserPwd(final String pwd) {
        // pwd is presenter.setPwd captured at tap time. The callback always returns true. On a
        // match it clears needPwd, caches the time and fetches; otherwise it shows a prompt and
        // nothing opens.
        MyUtils.showSetPwd(StorageEs2ItemsActivity.this, (text, dialog) -> {
            if (text.equals(pwd)) {
                needPwd = false;
                DeviceSettingPwdCache.saveVerifiedTime(this);
                presenter.getStorageSetData(deviceId,true);
            } else {
                MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    /**
     * @param getSettingDataType 获取sp设置返回
     */
    @Override
    public void getData(String getSettingDataType, boolean isToSetting) {
        // Stored before branching, so both refreshSetItemUI and toSetting see the new JSON.
        this.defaultJson = getSettingDataType;
        if(isToSetting) {
            toSetting();
        }else{
            refreshSetItemUI();
        }
    }

    private void toSetting() {
        String key = presenter.key;
        // Compared with the same literal used for the advanced row; every other key opens
        // StorageES2SetActivity along with the current defaultJson.
        if ("set_any_reg".equals(key)) {
            DeviceAdvanceSetActivity.start(this, "STORAGE_SACOLAR", key, deviceId, title);
        } else {
            StorageES2SetActivity.startSetting(this, deviceId, title, key, defaultJson);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_storagees_set;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String msg) {

    }


}
