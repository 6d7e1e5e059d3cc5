/*
 * Shows the list of setting categories for one device and opens the matching settings screen when
 * a row is tapped. onCreate reads the device id and type from the launching intent, then
 * initSubscription attaches observers and asks the view model for the device password and the
 * device settings. The settings reply fills dtc and m3Version, which showItems uses to pick one of
 * two category lists. A tap passes experience-account and password checks, then setItemsByDtc uses
 * dtc and the row key to choose the target screen. needPwd, dtc and m3Version are shared by these
 * steps.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityWit8k15kSetBinding;
import com.welbedex.shinephone.devicesetting.wit.viewmodel.Wit8k50kViewModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.DeviceSettingPwdCache;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Wit8k50kSetActivity extends BaseActivity {


    /**
     * Created in onCreate and scoped to this activity; it sends every device request and holds the
     * LiveData observed below.
     */
    private Wit8k50kViewModel controlParamViewModel;

    /**
     * Entry point for this screen; onCreate reads the extras back under the same "witType" and
     * "deviceId" keys, so a renamed key must change in both places.
     */
    public static void start(Context context, String deviceId, String witType) {
        Intent intent = new Intent(context, Wit8k50kSetActivity.class);
        intent.putExtra("witType", witType);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private ActivityWit8k15kSetBinding binding;
    private int userType;
    private String deviceId;
    private String witType;
    /**
     * Starts from Constant.isNeedPwd and is only ever set to false, by a cached recent
     * verification or by a correct password entry, for the life of this instance.
     */
    private boolean needPwd = Constant.isNeedPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds the view model through its no-argument constructor, and tying
        // it to this activity keeps it across configuration changes.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Wit8k50kViewModel.class);
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        binding = ActivityWit8k15kSetBinding.inflate(getLayoutInflater());
        userType = ShineApplication.getInstance().getUserType();
        // A verification recorded recently by DeviceSettingPwdCache skips the password prompt for
        // this screen.
        if (DeviceSettingPwdCache.isVerifiedRecently(this)) {
            needPwd = false;
        }
        setContentView(binding.getRoot());

        // initSubscription attaches the observers and then sends the password and settings
        // requests, so it must run after the binding and view model exist.
        initSubscription();
        initTitle();
        initViews();
    }

    private void initSubscription() {
        // Reports the result of the read started from the header button and closes the loading
        // dialog shown there.
        controlParamViewModel.readLiveData.observe(this, success -> {
            Mydialog.Dismiss();
            if (success) {
                toast(R.string.read_succeeded);
            } else {
                toast(R.string.m376读取失败);
            }
        });
        // Only getValue() in the row click reads this password; until a value arrives that call
        // returns null, and text.equals(null) is false, so no entry can match yet.
        controlParamViewModel.passwordLiveData.observe(this, pwd -> {
            Mydialog.Dismiss();
        });
        // Only this reply sets dtc and m3Version, and showItems builds the rows only after both
        // are set, so no row can be tapped while dtc is still empty.
        controlParamViewModel.getDeviceLiveData.observe(this, deviceSettingBean -> {
            try {
                // The reply is parsed as a JSON string. A missing "dtc" or "m3Version" key throws
                // JSONException, which is reported as a failed read.
                dtc = new JSONObject(deviceSettingBean).getString("dtc");
                m3Version = new JSONObject(deviceSettingBean).getString("m3Version");
                showItems();
            } catch (JSONException e) {
                toast(R.string.m376读取失败);
            }
        });
        // The dialog is closed by the password or read observer; the settings observer does not
        // close it.
        Mydialog.Show(this);
        controlParamViewModel.getPWD(this, deviceId);
        controlParamViewModel.getWITSetData(deviceId);
    }

    private void initViews() {
        binding.headerView.tvRight.setText(R.string.m370读取);
        // The read asks for confirmation first; OK shows the loading dialog and calls readWitHold,
        // whose result arrives through readLiveData, and Cancel does nothing.
        binding.headerView.tvRight.setOnClickListener(v -> {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.dialog_tips))
                    .setText(getString(R.string.loading_large_dataset_message))
                    .setWidth(0.75f)
                    .setGravity(Gravity.CENTER)
                    .setPositive(getString(R.string.all_ok), view -> {
                        Mydialog.Show(Wit8k50kSetActivity.this);
                        controlParamViewModel.readWitHold(deviceId);
                    })
                    .setNegative(getString(R.string.all_no), view -> {
                    })
                    .show(getSupportFragmentManager());
        });
    }

    /**
     * Each pair holds the localized label shown in the row and a key passed to setItemsByDtc and
     * on to the target screen. The WIT 5606/5608 branch builds eleven rows; the other branch
     * builds seven, with no country, time-price, peak-shaving, microgrid or meter rows, and lists
     * advanced settings before parallel parameters.
     */
    private void showItems() {
        List<Pair<String, String>> items = new ArrayList<>();
        if (WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))) {
             items.add(Pair.create(getString(R.string.country_safety_standards), "country_and_area"));//国家安全标准
            items.add(Pair.create(getString(R.string.time_electricity_price), "DEVICE_MODE_SELECTION_AND_TIME_SETTINGS"));//分时电价
            items.add(Pair.create(getString(R.string.demand_management_peak_shaving), "DEMAND_MANAGEMENT_PEAK_SHAVING"));//需求量管理调峰
            items.add(Pair.create(getString(R.string.microgrid_system), "MICROGRID_SYSTEM"));//微电网系统
            items.add(Pair.create(getString(R.string.meter_setting), "METER_SETTING"));//电表设置
            items.add(Pair.create(getString(R.string.general_settings), "General settings"));//一般设定
            items.add(Pair.create(getString(R.string.bat_set), "Battery settings"));//电池设定
            items.add(Pair.create(getString(R.string.fhh_Off_grid_parameter_settings), "Grid-connected and off-grid settings"));//并离网参数设定
            items.add(Pair.create(getString(R.string.single_machine_anti_reverse_flow_settings), "Single-machine anti-reverse current settings"));//单机防逆流设定
            items.add(Pair.create(getString(R.string.parallel_parameters), "Parallel machine parameters"));//并机参数
            items.add(Pair.create(getString(R.string.高级设置), "Advanced settings"));//高级设置
        } else {
            items.add(Pair.create(getString(R.string.safety_regulations_settings), "Safety regulation parameter setting"));//安规参数设置
            items.add(Pair.create(getString(R.string.general_settings), "General settings"));//一般设定
            items.add(Pair.create(getString(R.string.bat_set), "Battery settings"));//电池设定
            items.add(Pair.create(getString(R.string.fhh_Off_grid_parameter_settings), "Grid-connected and off-grid settings"));//并离网参数设定
            items.add(Pair.create(getString(R.string.single_machine_anti_reverse_flow_settings), "Single-machine anti-reverse current settings"));//单机防逆流设定
            items.add(Pair.create(getString(R.string.高级设置), "Advanced settings"));//高级设置
            items.add(Pair.create(getString(R.string.parallel_parameters), "Parallel machine parameters"));//并机参数
        }
        // Clearing first means a second settings reply rebuilds the list instead of adding the
        // rows again.
        binding.llList.removeAllViews();
        // Each row is followed by a divider, so the list also ends with one.
        for (Pair<String, String> item : items) {
            binding.llList.addView(generateItemView(item));
            binding.llList.addView(generateItemLine());
        }
    }

    private View generateItemView(Pair<String, String> nameAndItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, binding.llList, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(nameAndItem.first);
        view.setOnClickListener(v -> {
            // In experience mode, a user of type 0 sees only a toast, and no password prompt or
            // navigation follows.
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            // The prompt appears only when a password is still needed, the user type is 0 and no
            // recent verification is cached; all other cases open the item at once.
            if (needPwd && userType == 0 && !DeviceSettingPwdCache.isVerifiedRecently(this)) {
                matchUserPwd(controlParamViewModel.passwordLiveData.getValue(), nameAndItem);
            } else {
                setItemsByDtc(nameAndItem);
            }
        });
        return view;
    }

    /**
     * A match clears needPwd, records the time so later visits within the cache window skip the
     * prompt, and opens the item; a mismatch shows an error dialog. The callback returns true in
     * both cases.
     */
    private void matchUserPwd(final String wPassword, Pair<String, String> nameAndItem) {
        MyUtils.showSetPwd(this, (text, dialog) -> {
            if (text.equals(wPassword)) {
                needPwd = false;
                DeviceSettingPwdCache.saveVerifiedTime(this);
                setItemsByDtc(nameAndItem);
            } else {
                MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    /**
     * Both stay empty until the device settings reply sets them.
     */
    private String dtc = "";
    private String m3Version = "";
    /**
     * For WIT 5606/5608, the country, time-price, peak-shaving and meter keys open
     * Wit8k50kItemSetActvity, and every other key opens the sub-page screen with m3Version added.
     * Other device types always open the sub-page screen.
     */
    private void setItemsByDtc(Pair<String, String> nameAndItem) {
        if (WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))) {
            //分时电价和需求管理调峰有特殊的页面，在自己的界面中编写逻辑
            switch (nameAndItem.second) {
                case "country_and_area"://国家安全标准
                case "DEVICE_MODE_SELECTION_AND_TIME_SETTINGS"://分时电价
                case "DEMAND_MANAGEMENT_PEAK_SHAVING"://需求量管理调峰
                case "METER_SETTING"://电表设置
                    Wit8k50kItemSetActvity.startSetting(this, nameAndItem.first, deviceId, nameAndItem.second, witType, dtc);
                    break;
                default:
                    Wit8k50kSetSubPageActivity.start(this, nameAndItem.first, nameAndItem.second, deviceId, witType, dtc,m3Version);
            }
        } else {
                Wit8k50kSetSubPageActivity.start(this, nameAndItem.first, nameAndItem.second, deviceId, witType, dtc, m3Version);
        }
    }

    /**
     * Builds a one-pixel-high gray divider as wide as its parent, placed after each row.
     */
    private View generateItemLine() {
        TextView line = new TextView(this);
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.charge_pile_gray));
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * The title shows the device id, and the left icon closes the screen.
     */
    private void initTitle() {
        binding.headerView.tvTitle.setText(deviceId);
        binding.headerView.ivLeft.setOnClickListener(v -> finish());

    }
}
