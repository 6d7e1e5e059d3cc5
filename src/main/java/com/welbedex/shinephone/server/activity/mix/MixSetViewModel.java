/*
 * Builds the list of mix-device settings entries for a screen and exposes it as LiveData. After
 * init stores the serial, dtc, device type and user type, loadListData fetches device values to
 * read the winter flag and then chains into loadPwd. loadPwd fetches the password response,
 * filters the static CONFIG through MixSetItem.isShow, passes the result through
 * AFCIUtils.showAfci, appends the winter and advanced entries when they apply, and posts the list.
 * getOptions and isNeedPwd answer later per-key lookups against the same CONFIG keys.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MixSetViewModel extends ViewModel {

    /**
     * Order here is the display order. Each key needs to be unique, because getOptions returns the
     * first match and a later duplicate would never be reached.
     */
    private static final List<MixSetItem> CONFIG = Arrays.asList(
            MixSetItem.of(R.string.grid_first, "mix_ac_discharge_time_period"),
            MixSetItem.suffix(R.string.grid_first, "1", "mix_ac_discharge_time_multi_1", MixSetItem.TYPE_MIX6K | MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.m209电池优先_ios, "mix_ac_charge_time_period"),
            MixSetItem.suffix(R.string.m209电池优先_ios, "1", "mix_ac_charge_time_multi_1", MixSetItem.TYPE_MIX6K | MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.load_first, "mix_load_flast_value_multi"),
            MixSetItem.of(R.string.低频设置, "lfrt_1_2_time", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.高频设置, "hfrt_1_2_time", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.高压设置, "hvrt_1_2_time", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.低压设置, "lvrt_1_2_3_time", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.inverterset_switch, "pv_on_off", MixSetItem.Options.CLOSE_OPEN),
            MixSetItem.of(R.string.m249设置是否存储PF命令, "pv_pf_cmd_memory_state", MixSetItem.Options.REPEAT),
            MixSetItem.of(R.string.inverterset_activepower, "pv_active_p_rate"),
            MixSetItem.of(R.string.inverterset_wattlesspower, "pv_reactive_p_rate"),
            MixSetItem.of(R.string.inverterset_pfvalue, "pv_power_factor"),
            MixSetItem.of(R.string.inverterset_time, "pf_sys_year"),
            MixSetItem.of(R.string.inverterset_voltage_high, "pv_grid_voltage_high"),
            MixSetItem.of(R.string.m87设置市电电压下限, "pv_grid_voltage_low"),
            MixSetItem.of(R.string.m离网使能, "mix_off_grid_enable", MixSetItem.Options.DISABLE_ENABLE),
            MixSetItem.of(R.string.m离网频率, "mix_ac_discharge_frequency", MixSetItem.Options.FREQ),
            MixSetItem.of(R.string.m离网电压, "mix_ac_discharge_voltage", MixSetItem.Options.VOLTAGE),
            MixSetItem.of(R.string.m防逆流设置, "backflow_setting", MixSetItem.Options.REPEAT),
            MixSetItem.of(R.string.mCC电流, "mix_cc_current", MixSetItem.TYPE_SPH),
            MixSetItem.of(R.string.mCV电压, "mix_cv_voltage", MixSetItem.TYPE_SPH),
            MixSetItem.of(R.string.mLV电压, "mix_lv_voltage", MixSetItem.TYPE_SPH),
            MixSetItem.of(R.string.可选的额定市电电压, "nominal_grid_volt", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.电压有功曲线的延迟时间, "grid_watt_delay", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.发生故障重连后的软启速率, "reconnect_start_slope", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.backUp使能, "back_up_enable", MixSetItem.TYPE_V2),
            MixSetItem.of(R.string.强放使能, "sgip_enable", MixSetItem.TYPE_V2),
            MixSetItem.raw("Pro PTO", "pro_pto", new String[]{"3503", "3504"}, MixSetItem.Options.DISABLE_ENABLE),
            MixSetItem.extra(R.string.ct_mode, "mix_ct_select", new String[]{"3503", "3504"}),
            MixSetItem.extra(R.string.one_key_charge_discharge_test, "one_key_charge_discharge", new String[]{"3503", "3504", "3601"})
    );

    /**
     * Set by init, which has to run before loadListData: sn is sent in the requests, and
     * deviceType and dtc drive the filtering.
     */
    public String sn;
    public String dtc;
    public int deviceType;
    public int userType;

    /**
     * Private mutable holder; observers see it only as read-only LiveData through getItems.
     */
    private final MutableLiveData<List<NewSetTypeBeanV1>> items = new MutableLiveData<>();
    public String setPwd = "";
    public String defaultJson = "";
    /**
     * Read once when the view model is constructed, so later changes to Constant.isNeedPwd don't
     * reach this instance.
     */
    public boolean needPwd = Constant.isNeedPwd;
    public boolean isShowWinterMode;

    public void init(String sn, String dtc, int deviceType, int userType) {
        this.sn = sn;
        this.dtc = dtc;
        this.deviceType = deviceType;
        this.userType = userType;
    }

    public LiveData<List<NewSetTypeBeanV1>> getItems() {
        return items;
    }

    /**
     * The response parms is parsed as JSON, and a winterOrMaintain value of 1 under obj.mixBean
     * turns on the winter entry.
     */
    public void loadListData(Activity activity) {
        MyUtils.getDevcieSetValue(activity, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int tab, String parms) {
                try {
                    JSONObject object = new JSONObject(parms);
                    // A missing obj or mixBean makes optJSONObject return null and the chained
                    // call throw. The catch absorbs this and leaves isShowWinterMode at its
                    // previous value, which is false on a first load.
                    isShowWinterMode = object.optJSONObject("obj")
                            .optJSONObject("mixBean")
                            .optInt("winterOrMaintain") == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after the flag is settled and also when parsing failed, so the list is
                // still built when the response is malformed.
                loadPwd(activity);
            }
        });
    }

    public void loadPwd(Activity activity) {
        // Relies on isShowWinterMode already being set; loadListData guarantees this by calling it
        // from its own callback.
        MyControl.getPasswordByDeviceV2((FragmentActivity) activity, 3, sn, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String parms) {
                try {
                    NewPwdBean resData = new Gson().fromJson(parms,
                            NewPwdBean.class);
                    // The message of the password response is kept in the public setPwd field of
                    // this view model.
                    setPwd = resData.getMsg();
                    List<NewSetTypeBeanV1> result = buildItems(activity);
                    result = AFCIUtils.showAfci(resData, result);

                    if (isShowWinterMode) {
                        NewSetTypeBeanV1 winterItem = new NewSetTypeBeanV1();
                        winterItem.setTitle(activity.getString(R.string.winter_mode));
                        winterItem.setFlag(true);
                        winterItem.setType("winter_mode");
                        result.add(winterItem);
                    }

                    // Appended after the winter entry, so when both appear, winter is second to
                    // last and advanced is last.
                    if (userType != 0) {
                        NewSetTypeBeanV1 advancedItem = new NewSetTypeBeanV1();
                        advancedItem.setPos(0);
                        advancedItem.setTitle(activity.getString(R.string.m286高级设置));
                        advancedItem.setFlag(true);
                        advancedItem.setType("set_any_reg");
                        result.add(advancedItem);
                    }

                    // postValue may be called from any thread; if several posts arrive before the
                    // main thread runs, observers may see only the last one.
                    items.postValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Positions come from list.size() at insert time, so they run 0, 1, 2… over the visible
     * entries only, not over the CONFIG index. For example, on a deviceType 1 device the MIX6K|V2
     * and V2-only entries are skipped, so the SPH-only "mix_cc_current" gets a lower pos than its
     * CONFIG index.
     */
    private List<NewSetTypeBeanV1> buildItems(Context context) {
        List<NewSetTypeBeanV1> list = new ArrayList<>();
        for (MixSetItem config : CONFIG) {
            if (!config.isShow(deviceType, dtc)) continue;

            NewSetTypeBeanV1 item = new NewSetTypeBeanV1();
            item.setPos(list.size());
            item.setTitle(buildTitle(context, config));
            item.setFlag(true);
            item.setType(config.key);
            list.add(item);
        }
        return list;
    }

    /**
     * A non-empty rawTitle wins. Otherwise the resource text gets the suffix appended, e.g. the
     * grid_first text plus "1" for "mix_ac_discharge_time_multi_1"; entries from of() have an
     * empty suffix and show the resource text alone.
     */
    private String buildTitle(Context context, MixSetItem config) {
        if (config.rawTitle != null && !config.rawTitle.isEmpty()) {
            return config.rawTitle;
        }
        return context.getString(config.titleRes) + config.titleSuffix;
    }

    /**
     * Returns true for every key unless Urlsutil reports the AU server or test. In that case the
     * seven listed keys return false, and all other keys, including unknown ones, return true.
     */
    public boolean isNeedPwd(String type) {
        if (!Urlsutil.isAuServer() && !Urlsutil.isTest()) return true;
        return !"mix_ac_discharge_time_period".equals(type)
                && !"mix_ac_discharge_time_multi_1".equals(type)
                && !"mix_ac_charge_time_period".equals(type)
                && !"mix_ac_charge_time_multi_1".equals(type)
                && !"mix_load_flast_value_multi".equals(type)
                && !"pv_on_off".equals(type)
                && !"pf_sys_year".equals(type);
    }

    /**
     * Linear scan over CONFIG; an unknown key, or a known key with Options.NONE, yields an empty
     * array.
     */
    public String[] getOptions(Context context, String key) {
        for (MixSetItem config : CONFIG) {
            if (config.key.equals(key)) {
                return resolveOptions(context, config.options);
            }
        }
        return new String[0];
    }

    /**
     * The array order is the order of choices handed to callers, e.g. CLOSE_OPEN puts the close
     * text at index 0 and the open text at index 1.
     */
    private String[] resolveOptions(Context context, MixSetItem.Options options) {
        switch (options) {
            case CLOSE_OPEN:
                return new String[]{context.getString(R.string.all_close), context.getString(R.string.all_open)};
            case DISABLE_ENABLE:
                return new String[]{context.getString(R.string.m89禁止), context.getString(R.string.m88使能)};
            case FREQ:
                return new String[]{"50Hz", "60Hz"};
            case VOLTAGE:
                return new String[]{"230V", "208V", "240V"};
            case REPEAT:
                return new String[]{context.getString(R.string.重复5), context.getString(R.string.重复4)};
            default:
                return new String[0];
        }
    }

    /**
     * Makes the same request as loadListData but passes the caller's listener straight through; it
     * does not touch isShowWinterMode, defaultJson or items.
     */
    public void fetchDefaultJson(Activity activity, OnHandlerListener listener) {
        MyUtils.getDevcieSetValue(activity, sn, 0, listener);
    }
}
