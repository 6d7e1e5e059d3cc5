/*
 * Shows a list of settings for one inverter and opens a matching editor screen when a row is
 * tapped. On start the activity reads its extras, builds parallel title and parameter-id arrays,
 * and then makes two chained requests. The first request reads the device's current values to get
 * the brazilRule flag. The second fetches the settings password, which also triggers building the
 * rows. Each tap runs the experience-mode check and optional password prompt, re-reads the current
 * values into defaultJson, and then dispatches on the row's parameter id to an editor activity, an
 * EventBus jump, or the AFCI sub-menu.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.welink.WelinkFlowActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneSelectActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneTextActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.ReadTypeBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tlxset)
public class TLXSetActivity extends BaseActivity {
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    private String sn;
    /**
     * Created in initRecyclerView and filled only when getPWD's callback calls replaceData, so the
     * list stays empty until the password request returns.
     */
    private NewSetTypeV1Adapter mAdapter;

    /**
     * Option label sets indexed by position and built in initIntent; setInv uses indices 0, 4 and
     * 6, and toSetAfci uses index 1.
     */
    private String[][] mItems;
    /**
     * Starts from the global Constant flag and is cleared once the user enters the right password,
     * so later taps in this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    private View headerView;
    /**
     * Raw response of the most recent value read, refreshed by setData before every jump and
     * forwarded to editors as the "defaultJson" extra.
     */
    private String defaultJson = "";
    /**
     * Taken from obj.tlxSetBean.brazilRule in the first response; "1" limits the AFCI sub-menu to
     * its enable entry.
     */
    private String brazilRule;
    /**
     * Password text from the password request, compared verbatim against user input in
     * matchUserPwd.
     */
    private String setPwd = "";
    private int deviceType;
    private int userType;
    /**
     * Read from the "rated power" extra with a default of 0 and passed on only to the Welink
     * backflow screen.
     */
    private int ratedPower;

    /**
     * Row titles, kept index-aligned with paramName; getPWD pairs them by index, so any change
     * must be made in both arrays at the same position.
     */
    private String[] datas;
    /**
     * Parameter ids that select the editor in setInv and key the enable map in getPWD; 18 entries,
     * or 17 once protect_param_read is filtered out.
     */
    private String[] paramName = {"tlx_on_off",//逆变器开关机
            "pv_active_p_rate", //有功功率
            "pv_reactive_p_rate", //无功功率
            "pf_sys_year", //时间
            "pv_grid_voltage_high",//并网高电压
            "pv_grid_voltage_low", //并网低电压
            "pv_grid_frequency_high",//并网高频
            "pv_grid_frequency_low", //并网低频
            "backflow_setting", //防逆流设置
            "tlx_backflow_default_power",//防逆流失效后默认功率百分比
            "tlx_dry_contact_enable",//干接点功能
            "tlx_dry_contact_power",//干接点开通功率百分比
            "tlx_dry_contact_off_power",//干接点关闭功率百分比
            "tlx_lcd_Language", //LCD语言
            "tlx_reset_to_factory", //恢复出厂设置
            "afci", //afci功能
            "protect_param_read",
            "com_address"//通讯地址
    };


    /**
     * AFCI parameter ids, index-aligned with afciParametersSetting and with the position of the
     * item tapped in the AFCI dialog.
     */
    private String[] paramAFCI;
    private String[] afciParametersSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. initIntent sets sn before the header shows it, and
        // initRecyclerView creates mAdapter before SetListeners attaches to it. The network fetch
        // runs last, once the adapter exists to receive rows.
        super.onCreate(savedInstanceState);
        initIntent();
        initHeaderView();
        initRecyclerView();
        SetListeners();
        fetchListConfiguration();
    }

    private void fetchListConfiguration() {
        // The 0 argument and the tlx-specific reader are the same as in setData, so this call
        // reads the same value set later used as defaultJson.
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int code, String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    // A missing obj or tlxSetBean makes an optJSONObject call return null, so the
                    // chained call throws; the catch below then leaves brazilRule null.
                    brazilRule = obj.optJSONObject("obj").optJSONObject("tlxSetBean").optString("brazilRule", "");
                    // Rebuilds sn, deviceType, mItems, ratedPower and userType from the unchanged
                    // intent and the application.
                    initIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the rows are still requested even when the response could
                // not be parsed.
                getPWD();
            }
        });
    }

    public void getPWD() {
        // The 5 is passed through to the password request unchanged.
        MyControl.getPasswordByDeviceV2(TLXSetActivity.this, 5, sn, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String msg) {
                try {
                    NewPwdBean newPwdBean;
                    // An empty reply falls back to a fresh NewPwdBean so the steps below still
                    // run; if getObj() then yields null, the catch swallows the error and no rows
                    // are shown.
                    if (TextUtils.isEmpty(msg)) {
                        newPwdBean = new NewPwdBean();
                    } else {
                        newPwdBean = new Gson().fromJson(msg, NewPwdBean.class);
                    }
                    setPwd = newPwdBean.getMsg();
                    HashMap<String, String> enable = newPwdBean.getObj().getEnable();
                    List<NewSetTypeBeanV1> list = new ArrayList<>();
                    // Iterates by datas.length and reads paramName[i], which only works while both
                    // arrays have the same length; a mismatch throws and the catch leaves the list
                    // empty.
                    for (int i = 0; i < datas.length; i++) {
                        String data = datas[i];
                        String flag = enable.get(paramName[i]);
                        NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
                        // pos records the index in the unfiltered list; setInv looks rows up by
                        // adapter position instead.
                        bean.setPos(i);
                        bean.setTitle(data);
                        bean.setFlag(true);
                        bean.setType(paramName[i]);
                        list.add(bean);
                    }
                    // The list and brazilRule are handed to AFCIUtils, and its return value
                    // replaces the list that gets displayed.
                    list = AFCIUtils.showBaxiAfci(newPwdBean, list, brazilRule);
                    // A userType other than 0 also bypasses the password prompt in SetListeners.
                    if (userType != 0) {
                        NewSetTypeBeanV1 bean = new NewSetTypeBeanV1();
                        bean.setPos(0);
                        bean.setTitle(getString(R.string.m286高级设置));
                        bean.setFlag(true);
                        // set_any_reg has no paramName entry; setInv routes it to
                        // DeviceAdvanceSetActivity.
                        bean.setType("set_any_reg");
                        list.add(bean);
                    }
                    mAdapter.replaceData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        // getExtras() is dereferenced without a check, so the activity needs to be started with
        // extras that include "sn".
        sn = extras.getString("sn");
        deviceType = extras.getInt("deviceType", -1);
        String[] items0 = {getString(R.string.all_close), getString(R.string.all_open)};
        String[] items1 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
        String[] items2 = {getString(R.string.重复5), getString(R.string.重复4)};
        String[] items3 = {getString(R.string.重复5), getString(R.string.重复4)};
        //tlx_lcd_Language
        String[] items4 = {getString(R.string.意大利),
                getString(R.string.英语),
                getString(R.string.德语),
                getString(R.string.西班牙语),
                getString(R.string.法语),
                getString(R.string.m653汉语_ios),};

        // Resulting indices: 0 off/on, 1 disable/enable, 2 frequencies, 3 voltages, 4 and 5 the
        // two repeat labels, 6 LCD languages. Existing callers depend on these positions.
        mItems = new String[][]{items0, items1, new String[]{"50Hz", "60Hz"}, new String[]{"230V", "208V", "240V"}, items2, items3, items4};
        ratedPower = extras.getInt("rated power", 0);
        userType = ShineApplication.getInstance().getUserType();
    }

    private void initRecyclerView() {
        // Seven titles; the three threshold entries share one label with 1, 2 or 3 appended. Index
        // i matches paramAFCI[i] and the dialog position in toSetAfci.
        afciParametersSetting = new String[]{
                getString(R.string.AFCI使能),
                getString(R.string.AFCI自检),
                getString(R.string.AFCI复位),
                getString(R.string.AFCI阈值) + 1,
                getString(R.string.AFCI阈值) + 2,
                getString(R.string.AFCI阈值) + 3,
                getString(R.string.FFT最大累计次数)
        };
        paramAFCI = new String[]{
                "afci_enabled",
                "afci_self_check",
                "afci_reset",
                "afci_thresholdl",
                "afci_thresholdd",
                "afci_thresholdh",
                "fft_threshold_count"};
        datas = new String[]{
                getString(R.string.inverterset_switch), //逆变器开关机
                getString(R.string.inverterset_activepower), //有功功率
                getString(R.string.inverterset_wattlesspower), //无功功率
                getString(R.string.inverterset_time), //时间
                getString(R.string.m并网高电网电压), //并网高电压
                getString(R.string.m并网低电网电压), //并网低电压
                getString(R.string.m并网高电网频率), //并网高频
                getString(R.string.m并网低电网频率), //并网低频
                getString(R.string.m防逆流设置), //防逆流设置
                getString(R.string.m防逆流失效后默认功率百分比), //防逆流失效后默认功率百分比
                getString(R.string.m干接点功能), //干接点功能
                getString(R.string.m干接点开通的功率百分比), //干接点开通功率百分比
                getString(R.string.m干接点关闭功率百分比), //干接点关闭功率百分比
                getString(R.string.mLCD语言), //LCD语言
                getString(R.string.m恢复出厂设置), //恢复出厂设置
                getString(R.string.AFCI功能), //AFCI功能
                getString(R.string.保护参数),
                getString(R.string.oa192_com_address_setting),//通讯地址
        };

        // 非中文时不显示保护参数
        if (getLanguage() != 0) {
            // Both arrays are rebuilt in a single pass so each surviving title stays paired with
            // its id. For example, 18 entries with protect_param_read at index 16 become 17, and
            // com_address moves from 17 to 16.
            List<String> mList = new ArrayList<>();
            List<String> paramNameList = new ArrayList<>();
            for (int i = 0; i < paramName.length; i++) {
                String data = datas[i];
                String param = paramName[i];
                if (!param.equals("protect_param_read")) {
                    mList.add(data);
                    paramNameList.add(param);
                }
            }
            // The copies are sized from mList, which always has the same size as paramNameList
            // because both are added to together.
            String[] dataNews = new String[mList.size()];
            String[] paramNameNews = new String[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                dataNews[i] = mList.get(i);
                paramNameNews[i] = paramNameList.get(i);
            }
            datas = dataNews;
            paramName = paramNameNews;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<NewSetTypeBeanV1>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // -1 is passed as the image argument; the click handler closes the screen.
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, sn);
    }

    private void matchUserPwd(final String pws, final int pos) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                // Plain string comparison; if pws is empty, only empty input matches.
                if (text.equals(pws)) {
                    needPwd = false;
                    // On a match the read-then-jump proceeds for the row that was tapped.
                    setData(pos);
                } else {
                    MyControl.circlerDialog(TLXSetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                // Returns true in both branches, so a wrong password shows the prompt dialog and
                // does not call setData.
                return true;
            }
        });
    }


    private void setData(int pos) {
        // Re-reads the current values on every tap so the editor receives fresh data rather than
        // the response from fetchListConfiguration.
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int code, String msg) {
                defaultJson = msg;
                setInv(pos);
            }
        });
    }

    private void setInv(int pos) {
        // pos is the adapter position, so it indexes the displayed list, including any entries
        // added or removed by AFCIUtils and the appended advanced item.
        NewSetTypeBeanV1 v1 = mAdapter.getData().get(pos);
        String title = v1.getTitle();
        String id = v1.getType();
        // The jump bean is used only on the cls path, where it is posted as a sticky event for the
        // next screen to pick up.
        NewSetJumpBean set = new NewSetJumpBean();
        set.setDeviceSn(sn);
        set.setTitle(title);
        set.setId(id);
        set.setPosition(pos);
        set.setDefaultJson(defaultJson);
        set.setReadType(ReadTypeBean.TLX_TYPE);
        // 20 is the device type sent to every editor opened from here; the deviceType field only
        // decides the backflow branch.
        set.setDeviceType(20);
        Intent intent = null;
        Class<?> cls = null;
        // Each branch sets intent for a direct start, or cls for an EventBus jump, or handles
        // navigation itself. Ids with no branch leave both null, so the tap does nothing.
        switch (id) {
            case "tlx_on_off": {//开关机
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", id);
                // mItems[0] gives the off/on labels for the selector.
                intent.putExtra("items", mItems[0]);
                break;
            }
            case "pv_active_p_rate": {//有功功率
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            }
            case "pv_reactive_p_rate": {//无功功率
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            }
            case "pf_sys_year": {//时间
                cls = NewSetTimeActivity.class;
                break;
            }
            case "pv_grid_voltage_high":
            case "pv_grid_voltage_low":
            case "pv_grid_frequency_high":
            case "pv_grid_frequency_low": {//并网电压、频率
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            }
            case "backflow_setting": {//防逆流设置
                // For deviceType 4 the Welink screen is started here with its own extras,
                // including ratedPower. The return skips the common extras added below.
                if (deviceType == 4) {
                    Intent intent1 = new Intent(mContext, WelinkFlowActivity.class);
                    intent1.putExtra("type", 1);
                    intent1.putExtra("paramId", id);
                    intent1.putExtra("sn", sn);
                    intent1.putExtra("title", title);
                    intent1.putExtra("readType", ReadTypeBean.TLX_TYPE);
                    intent1.putExtra("defaultJson", defaultJson);
                    intent1.putExtra("rated power", ratedPower);
                    startActivity(intent1);
                    return;
                }
                intent = new Intent(mContext, BackFlowActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            }
            case "tlx_backflow_default_power":
            case "com_address":
            case "tlx_dry_contact_power":
            // These four ids share the single-value editor used for grid limits; com_address is
            // grouped here even though the inline comment names only the backflow percentage.
            case "tlx_dry_contact_off_power": {//防逆流失效后默认功率百分比
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            }
            case "tlx_dry_contact_enable": {//干接点功能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", id);
                // Passes mItems[4], the same repeat-label pair as the time-related entries, rather
                // than mItems[1]; changing the index changes which labels the selector shows.
                intent.putExtra("items", mItems[4]);
                break;
            }
            case "tlx_lcd_Language": {//LCD语言
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[6]);
                break;
            }
            case "tlx_reset_to_factory"://恢复出厂设置
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", id);
                break;
            case "afci": //AFCI功能
                // The AFCI entry opens a list dialog instead of a screen, so intent and cls stay
                // null here.
                toSetAfci();
                break;
            case "set_any_reg":
                // The advanced screen starts through its own helper, which leaves intent and cls
                // null as well.
                DeviceAdvanceSetActivity.start(this, "TLX", id, sn, title);
                break;
            case "protect_param_read":
                intent = new Intent(mContext, ProtectParamActivity.class);
                // Unlike the other intent branches, this one sends no title or paramId; it still
                // gets the common extras below.
                intent.putExtra("jumpType", 1);
                intent.putExtra("sn", sn);
                break;
            default:
                break;
        }
        // Every screen started through intent gets these three extras, so editors can fill
        // themselves from defaultJson without another read.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLX_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        // Posting a sticky event keeps the bean available even if the target subscribes after it
        // starts.
        if (cls != null) {
            EventBus.getDefault().postSticky(set);
            jumpTo(cls, false);
        }
    }

    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Experience mode blocks edits only for userType 0; other user types pass through
            // unprompted.
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
            } else {
                // needPwd starts from Constant.isNeedPwd and becomes false after one correct
                // entry, so this check only prompts until then.
                if (needPwd && userType == 0) {
                    matchUserPwd(setPwd, position);
                } else {
                    setData(position);
                }
            }
        });
    }

    private void dialogShow(List<String> list, OnLvItemClickListener listener) {
        // Single-choice dialog with a cancel button; the empty click handler means cancelling only
        // closes it.
        CircleDialogUtils.showCommentItemDialog(this,
                getString(R.string.m225请选择),
                list,
                Gravity.CENTER,
                getString(R.string.all_no),
                listener,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    private void toSetAfci() {
        List<String> list;
        // With brazilRule "1" the dialog shows only the enable entry at position 0, which still
        // maps to afciParametersSetting[0] and paramAFCI[0].
        if ("1".equals(brazilRule)) {
            list = Collections.singletonList(getString(R.string.AFCI使能));
        } else {
            list = Arrays.asList(afciParametersSetting);
        }
        dialogShow(list, new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The tapped position indexes afciParametersSetting and paramAFCI directly, so the
                // dialog list must keep their order.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        intent = new Intent(mContext, DeviceOneSelectActivity.class);
                        intent.putExtra("title", afciParametersSetting[position]);
                        intent.putExtra("sn", sn);
                        intent.putExtra("type", 106);
                        intent.putExtra("paramId", paramAFCI[position]);
                        // Enable, self-check and reset all use the disable/enable labels from
                        // mItems[1].
                        intent.putExtra("items", mItems[1]);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    // The three thresholds and the FFT count use the numeric single-value editor.
                    case 6:
                        intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("deviceCode", "tlx");
                        intent.putExtra("paramId", paramAFCI[position]);
                        intent.putExtra("sn", sn);
                        intent.putExtra("title", afciParametersSetting[position]);
                        break;
                    default:
                        break;
                }

                if (intent != null) {
                    intent.putExtra("deviceType", 20);
                    // Unlike the main list, the AFCI editors receive TLXH_US_BDC_TYPE as the read
                    // type, along with brazilRule.
                    intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                    intent.putExtra("defaultJson", defaultJson);
                    intent.putExtra("brazilRule", brazilRule);
                    startActivity(intent);
                }
                // Returning true reports the item click as handled to the dialog's listener.
                return true;
            }
        });
    }
}
