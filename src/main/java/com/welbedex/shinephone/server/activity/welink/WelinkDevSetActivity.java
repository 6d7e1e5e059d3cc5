/*
 * Shows a settings menu for one device whose serial number arrives through startSetting, and opens
 * the matching editor screen for the entry the user taps. initData builds the rows from the
 * parallel arrays names and params, then fetchListConfiguration reads the device's setting values,
 * after which presenter.getPWD runs and getPassword rebuilds the row list through AFCIUtils. A tap
 * stores the row index in presenter.pos, may ask for a password, and then asks the presenter for
 * the setting JSON. The presenter answers through getData, which stores defaultJson and calls
 * toSetting; toSetting reads presenter.pos back and chooses the target screen from the row's type
 * key.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.welink.WelinkFlowActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.NewPVRateActivity;
import com.welbedex.shinephone.server.activity.PVRateMemoryActivity;
import com.welbedex.shinephone.server.activity.ProtectParamActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneSelectActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneSelectV2Activity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneTextActivity;
import com.welbedex.shinephone.server.activity.welink.presenter.WelinkDevSetPresenter;
import com.welbedex.shinephone.server.activity.welink.view.WelinkDevSetView;
import com.welbedex.shinephone.server.activity.wit.WitDualLoadHelper;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.ReadTypeBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for WelinkDevSetPresenter, which calls back into getData and getPassword; the
 * activity in turn reads and writes the presenter's pos field and reads its setPwd field.
 */
public class WelinkDevSetActivity extends NewBaseActivity<WelinkDevSetPresenter> implements WelinkDevSetView, View.OnClickListener {

    AutoFitTextView tvTitle;
    ImageView ivLeft;
    TextView tvRight;
    RecyclerView rvSetList;
    private String deviceId;
    /**
     * Starts from the global Constant.isNeedPwd flag. It is set to false once the password is
     * entered correctly, so later taps on this screen skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Holds the JSON passed in by the last getData call. It stays empty until then and is
     * forwarded to each opened screen as the "defaultJson" extra.
     */
    private String defaultJson = "";
    private int userType;
    private NewSetTypeV1Adapter mAdapter;
    private String title;
    /**
     * Parameter keys that line up by index with the names array in initData; each key becomes a
     * row's type and decides the branch taken in toSetting.
     */
    private String[] params;
    /**
     * Option label sets for selection screens: index 0 is used by tlx_on_off, 1 by the first three
     * AFCI entries, and 4 by tlx_dry_contact_enable.
     */
    private String[] mItems[];
    private int deviceType;
    /**
     * Labels for the AFCI chooser. Entry i pairs with paramAFCI[i], so both arrays must keep the
     * same order and length of seven.
     */
    private String[] afciParametersSetting;
    private String[] paramAFCI;
    private int ratedPower;
    /**
     * Type keys that are refused with a toast at tap time, before any password check or data
     * request.
     */
    private List<String> noSupport = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_set;
    }

    @Override
    protected void findViewByIdReplaceButterKnife() {
        tvTitle = findViewById(R.id.tvTitle);
        ivLeft = findViewById(R.id.ivLeft);
        tvRight = findViewById(R.id.tvRight);
        rvSetList = findViewById(R.id.rv_set_list);
        ivLeft.setOnClickListener(this);
    }

    @Override
    protected WelinkDevSetPresenter createPresenter() {
        return new WelinkDevSetPresenter(this, this);
    }

    @Override
    protected void initViews() {
        rvSetList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        rvSetList.setAdapter(mAdapter);
    }

    /**
     * Stores ratedPower as a String extra; initData parses it with WitDualLoadHelper.parsePower.
     */
    public static void startSetting(Context context, String deviceSn, int deviceType, String ratedPower) {
        Intent intent = new Intent(context, WelinkDevSetActivity.class);
        intent.putExtra("deviceId", deviceSn);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("ratedPower", ratedPower);
        context.startActivity(intent);
    }


    private void initTitle() {
        tvTitle.setText(deviceId);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Runs once at setup: reads the extras, builds the label and key tables, fills the adapter,
     * attaches the tap listener, and then starts the first data fetch.
     */
    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitle();
        userType = ShineApplication.getInstance().getUserType();
        deviceType = getIntent().getIntExtra("deviceType", -1);
        // startSetting stores ratedPower as a String, so this int read falls back to -1; the
        // parsed value assigned further down replaces it.
        ratedPower = getIntent().getIntExtra("ratedPower", -1);
        String[] items1 = {
                getString(R.string.all_close),
                getString(R.string.all_open),
        };
        String[] items2 = {
                getString(R.string.m89禁止),
                getString(R.string.m88使能)
        };
        String[] items5 = {
                getString(R.string.重复5),
                getString(R.string.重复4)
        };
        String[] items6 = {
                getString(R.string.重复5),
                getString(R.string.重复4)
        };
        mItems = new String[][]{
                items1,
                items2,
                {"50Hz", "60Hz"},
                {"230V", "208V", "240V"},
                items5,
                items6
        };

        afciParametersSetting = new String[]{
                getString(R.string.AFCI使能),
                getString(R.string.AFCI自检),
                getString(R.string.AFCI复位),
                getString(R.string.AFCI阈值) + "1",
                getString(R.string.AFCI阈值) + "2",
                getString(R.string.AFCI阈值) + "3",
                getString(R.string.FFT最大累计次数)
        };
        paramAFCI = new String[]{
                "afci_enabled",
                "afci_self_check",
                "afci_reset",
                "afci_thresholdl",
                "afci_thresholdd",
                "afci_thresholdh",
                "fft_threshold_count"
        };

        // Reads ratedPower again from the string extra set by startSetting, with default 0. This
        // second value is the one kept and later passed on to the backflow screen as "rated power".
        ratedPower = (int) WitDualLoadHelper.parsePower(getIntent().getStringExtra("ratedPower"));
        // names and params are matched by index in the loop below, so an entry added to one must
        // be added to the other at the same position.
        String[] names = {getString(R.string.inverterset_switch),//开关机
                getString(R.string.m国家安规),//国家安规
                getString(R.string.inverterset_activepower),//有功功率
                getString(R.string.inverterset_wattlesspower),//无功功率
                getString(R.string.inverterset_time),//时间设置
                getString(R.string.m并网高电网电压),//高电网电压
                getString(R.string.m并网低电网电压),//低电网电压
                getString(R.string.m并网高电网频率),//高电网频率
                getString(R.string.m并网低电网频率),//低电网频率
                getString(R.string.m恢复出厂设置),//恢复出厂设置
                getString(R.string.AFCI功能),//AFCI功能
        };
        params = new String[]{"tlx_on_off",
                "safety_correspond_num",
                "pv_active_p_rate",
                "pv_reactive_p_rate",
                "pf_sys_year",
                "pv_grid_voltage_high",
                "pv_grid_voltage_low",
                "pv_grid_frequency_high",
                "pv_grid_frequency_low",
                "tlx_reset_to_factory",
                "afci",
        };

        // Arrays.asList returns a fixed-size list, so this list cannot grow or shrink after it is
        // assigned.
        noSupport = Arrays.asList(
                new String[]{"tlx_dry_contact_enable",
                "tlx_dry_contact_power",
                "tlx_backflow_default_power",
                "pv_reactive_p_rate"
                }
        );

        // Each row's pos is its index in names, not its adapter position. pv_reactive_p_rate at
        // index 3 is skipped, so the 11 names yield 10 rows, and "pf_sys_year" sits at adapter
        // position 3 while its pos is 4.
        List<NewSetTypeBeanV1> beanList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setFlag(true);
            bean.setTitle(names[i]);
            bean.setPos(i);
            bean.setFlag(true);
            String type = params[i];
            bean.setType(type);

            if ("pv_reactive_p_rate".equals(type)) {
                continue;
            }
            beanList.add(bean);
        }
        // The advanced-settings row is added only when userType is non-zero; getPassword adds it
        // again when it rebuilds the list.
        if (this.userType != 0) {
            NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
            bean.setPos(0);
            bean.setTitle(getString(R.string.m286高级设置));
            bean.setFlag(true);
            bean.setType("set_any_reg");
            beanList.add(bean);
        }

        // The list is filled before the listener is set and before the fetch whose callback leads
        // to getPassword replacing it.
        mAdapter.replaceData(beanList);
        setlisteners();
        fetchListConfiguration();
    }

    /**
     * Reads the device's setting values through MyUtils, then requests the password. A missing
     * "obj" or "tlxSetBean" throws inside the try block and is caught, so getPWD still runs
     * whenever the handler is called.
     */
    private void fetchListConfiguration() {
        MyUtils.getDevcieSetValueTlx(this, deviceId, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int what, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject object = jsonObject.optJSONObject("obj");
                    JSONObject tlxJson = object.optJSONObject("tlxSetBean");
                    int modbusVersion = tlxJson.optInt("modbusVersion");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presenter.getPWD(deviceId);
            }
        });
    }

    private void setlisteners() {
        // The order of checks matters: experience mode for userType 0 first, then title and
        // presenter.pos are stored, then the noSupport filter, then either the password prompt or
        // the data request.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            title = mAdapter.getItem(position).getTitle();
            // toSetting reads this index back when the presenter's data arrives, so it must be set
            // before getWITSetData is called.
            presenter.pos = position;
            String type = mAdapter.getItem(position).getType();
            if (noSupport.contains(type)) {
                toast(R.string.m444该项暂不能设置);
                return;
            }

            // Only userType 0 is asked for a password, and only while needPwd is still true; it is
            // checked against the presenter's setPwd.
            if (needPwd && userType == 0) {
                matchUserPwd(presenter.setPwd);
            } else {
                Mydialog.Show(this);
                presenter.getWITSetData(deviceId);
            }
        });
    }

    /**
     * Compares the entered text with the expected password exactly. On a match it clears needPwd
     * and requests the data; otherwise it shows a prompt dialog and leaves needPwd true.
     */
    private void matchUserPwd(String pwd) {
        MyUtils.showSetPwd(this, (text, view) -> {
            if (text.equals(pwd)) {
                needPwd = false;
                Mydialog.Show(this);
                presenter.getWITSetData(deviceId);
            } else {
                MyControl.circlerDialog(WelinkDevSetActivity.this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Called by the presenter with the setting JSON for the tapped row; it stores the JSON and
     * opens the matching screen right away.
     */
    @Override
    public void getData(String json) {
        defaultJson = json;
        toSetting();
    }

    /**
     * Replaces the adapter rows with the list returned by AFCIUtils.showAfci, which is built from
     * the password bean and the current rows, then appends the advanced-settings row for non-zero
     * userType.
     */
    @Override
    public void getPassword(NewPwdBean bean) {
        List<NewSetTypeBeanV1> beanList = AFCIUtils.showAfci(bean, mAdapter.getData());
        if (this.userType != 0) {
            NewSetTypeBeanV1 typeBean = new NewSetTypeBeanV1();
            typeBean.setPos(0);
            typeBean.setTitle(getString(R.string.m286高级设置));
            typeBean.setFlag(true);
            typeBean.setType("set_any_reg");
            beanList.add(typeBean);
        }
        mAdapter.replaceData(beanList);
    }

    /**
     * 跳转至设置页面
     */
    private void toSetting() {
        // The row is looked up by presenter.pos in the adapter's current data, as set by the tap
        // listener.
        int position = presenter.pos;
        NewSetTypeBeanV1 item = mAdapter.getData().get(position);
        String title = item.getTitle();
        String type = item.getType();
        // This bean is used only by the clz route at the end, where it is posted as a sticky event
        // for the next screen.
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(deviceId);
        bean.setTitle(title);
        bean.setId(type);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        bean.setReadType(ReadTypeBean.TLX_TYPE);
        bean.setDeviceType(20);

        // A branch opens its screen in one of three ways: by setting intent (common extras added
        // after the switch), by setting clz (sticky bean and jumpTo), or by starting it directly
        // inside the case.
        Intent intent = null;
        Class clz = null;
        // A type that matches no case leaves both intent and clz null, so nothing opens.
        switch (type) {

            case "tlx_on_off"://开关机
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", deviceId);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[0]);
                break;
            // tlx_dry_contact_enable is also in noSupport, so a tap on such a row is stopped in
            // setlisteners before it reaches this case.
            case "tlx_dry_contact_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", deviceId);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", type);
                intent.putExtra("items", mItems[4]);
                break;
            // Builds the option list from the JSON rather than from mItems: the labels come from
            // countryAndArea and the values sent back come from safetyCorrespondNum, matched by
            // index.
            case "safety_correspond_num":// 国家安规
                intent = new Intent(mContext, DeviceOneSelectV2Activity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", deviceId);
                intent.putExtra("paramId", type);
                List<String> customStr = new ArrayList<>();
                List<String> customValues = new ArrayList<>();
                String tlx_safety_correspond_num;
                try {
                    JSONObject res = new JSONObject(defaultJson);
                    JSONObject obj = res.getJSONObject("obj");
                    JSONObject tlxSetBean = obj.getJSONObject("tlxSetBean");
                    tlx_safety_correspond_num = tlxSetBean.getString("safety_correspond_num");
                    // For example, an array of two objects {countryAndArea: A,
                    // safetyCorrespondNum: 1} and {countryAndArea: B, safetyCorrespondNum: 2}
                    // gives items [A, B] and mItemsValue [1, 2], with the device's current value
                    // passed as mSelectValue.
                    JSONArray array = tlxSetBean.getJSONArray("safetyCorrespondNumList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String countryAndArea = jsonObject.getString("countryAndArea");
                        String safetyCorrespondNum = jsonObject.getString("safetyCorrespondNum");
                        customStr.add(countryAndArea);
                        customValues.add(safetyCorrespondNum);
                    }
                } catch (JSONException e) {
                    // If any expected field is missing, the user is told, no screen opens and the
                    // loading dialog is left to the presenter.
                    e.printStackTrace();
                    toast(R.string.m444该项暂不能设置);
                    return;
                }

                intent.putExtra("items", customStr.toArray(new String[customStr.size()]));
                intent.putExtra("mItemsValue", customValues.toArray(new String[customValues.size()]));
                intent.putExtra("mSelectValue", tlx_safety_correspond_num);

                break;
            case "pv_active_p_rate"://有功功率
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", deviceId);
                intent.putExtra("title", title);
                break;
            case "pv_reactive_p_rate"://无功功率
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", deviceId);
                intent.putExtra("title", title);
                break;
            // The time screen is opened through clz, so it gets the NewSetJumpBean posted below
            // instead of intent extras.
            case "pf_sys_year"://时间设置
                clz = NewSetTimeActivity.class;
                break;
            // The four grid limits share one screen; only paramId and title differ between them.
            case "pv_grid_voltage_high"://高电网电压
            case "pv_grid_voltage_low"://低电网电压
            case "pv_grid_frequency_high"://高电网频率
            case "pv_grid_frequency_low"://低电网频率
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7 );
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", type);
                intent.putExtra("sn", deviceId);
                intent.putExtra("title", title);
                break;
            case "tlx_reset_to_factory"://恢复出厂设置
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", deviceId);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", type);
                break;
            case "protect_param_read":
                intent = new Intent(mContext, ProtectParamActivity.class);
                intent.putExtra("jumpType", 1);
                intent.putExtra("sn", deviceId);
                break;
            // Shows a chooser and sets neither intent nor clz, so the common block below is
            // skipped; each choice builds and starts its own intent.
            case "afci"://AFCI功能
                dialogShow(Arrays.asList(afciParametersSetting), (parent, view, position1, id) -> {
                    Intent intent1 = null;
                    String str;
                    // Positions 0 to 2 open a two-option selection screen using mItems[1];
                    // positions 3 to 6 open the single-value screen. For example, position 4 sends
                    // the AFCI threshold label with "2" appended and the key "afci_thresholdd".
                    switch (position1) {
                        case 0:
                        case 1:
                        case 2:
                            intent1 = new Intent(mContext, DeviceOneSelectActivity.class);
                            str = afciParametersSetting[position1];
                            intent1.putExtra("title", str);
                            intent1.putExtra("sn", deviceId);
                            intent1.putExtra("type", 106);
                            intent1.putExtra("paramId", paramAFCI[position1]);
                            intent1.putExtra("items", mItems[1]);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            intent1 = new Intent(mContext, OssPVGridSingleSetActivity.class);
                            str = afciParametersSetting[position1];
                            intent1.putExtra("type", 7);
                            intent1.putExtra("deviceCode", "tlx");
                            intent1.putExtra("paramId", paramAFCI[position1]);
                            intent1.putExtra("sn", deviceId);
                            intent1.putExtra("title", str);
                            break;
                    }
                    if (intent1 != null) {
                        intent1.putExtra("deviceType", 20);
                        // These AFCI screens get ReadTypeBean.TLXH_US_BDC_TYPE as their read type,
                        // while the common block below uses TLX_TYPE.
                        intent1.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                        intent1.putExtra("defaultJson", defaultJson);
                        startActivity(intent1);
                    }
                    return true;
                });

                break;
            // Started directly with the fixed device code "TLX"; no common extras are added.
            case "set_any_reg"://高级设置
                DeviceAdvanceSetActivity.start(this, "TLX", type, deviceId, title);
                break;
            // Passes the ratedPower parsed in initData under the key "rated power", space
            // included, which the receiving screen must read with the same key.
            case "backflow_setting"://逆流设置
                intent = new Intent(mContext, WelinkFlowActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", type);
                intent.putExtra("sn", deviceId);
                intent.putExtra("title", title);
                intent.putExtra("rated power", ratedPower);
                break;
            // The first two of these keys are also in noSupport, so taps on them stop in
            // setlisteners.
            case "tlx_backflow_default_power":
            case "tlx_dry_contact_power":
            case "tlx_dry_contact_off_power":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", type);
                intent.putExtra("sn", deviceId);
                intent.putExtra("title", title);
                break;
        }

        // Common extras for every intent route: a fixed device type of 20, the TLX read type and
        // the stored setting JSON.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLX_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        // The sticky post comes before jumpTo, so the bean is already waiting when the target
        // screen subscribes.
        if (clz != null) {
            EventBus.getDefault().postSticky(bean);
            jumpTo(clz, false);
        }
    }

    /**
     * Shows a centred list dialog with a cancel button whose click handler does nothing more; item
     * clicks go to the given listener.
     */
    private void dialogShow(List<String> mlist, OnLvItemClickListener onLvItemClickListener) {
        CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择), mlist, Gravity.CENTER, getString(R.string.all_no), onLvItemClickListener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Only the back icon has this listener attached, in findViewByIdReplaceButterKnife.
     */
    @Override
    public void onClick(View v) {
        if (v == ivLeft) {
            finish();
        }
    }
}
