/*
 * Shows one charging pile picked by the "device_id" extra, one tab per connector, and a content
 * area whose view matches the selected connector's reported status. freshData loads the user's
 * pile list and keeps the matching pile in mCurrentPile. refreshChargingUI then rebuilds the tabs
 * and calls getChargeMode, which fills chargeModeBean and, on success, chains into
 * freshChargingGun. freshChargingGun either updates the current status view or builds a new one
 * through switchState. A one-minute timer, a short poll started by ChargeStartFreshMsg, tab
 * selection, pull-to-refresh and EventBus messages all re-enter this chain and share mCurrentPile,
 * gunId, currenStatus, state and chargeModeBean.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.server.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.server.bean.smarthome.Price;
import com.welbedex.shinephone.server.charge.ChargeStatus;
import com.welbedex.shinephone.server.charge.ChargeStatusCharging;
import com.welbedex.shinephone.server.charge.ChargeStatusException;
import com.welbedex.shinephone.server.charge.ChargeStatusFinish;
import com.welbedex.shinephone.server.charge.ChargeStatusIdle;
import com.welbedex.shinephone.server.charge.ChargeStatusLoading;
import com.welbedex.shinephone.server.charge.ChargeStatusPreparing;
import com.welbedex.shinephone.server.charge.ChargeStatusReservation;
import com.welbedex.shinephone.server.charge.ChargeStatusSuspendedEV;
import com.welbedex.shinephone.server.charge.ChargeStatusSuspendedEVSE;
import com.welbedex.shinephone.server.charge.ChargeStatusUnavailable;
import com.welbedex.shinephone.server.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.CustomTimer;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

@Deprecated
public class GroChargeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, BaseHandlerCallBack, TabLayout.OnTabSelectedListener {


    /**
     * onActivityResult reacts only to this request code with RESULT_OK; the result carries a
     * "preset" JSON string that is parsed into a ChargePresetBean.
     */
    public static final int REQUEST_PRESET_CODE = 100;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.charge_content)
    LinearLayout chargeContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.srl_pull2)
    SwipeRefreshLayout srlPull2;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tab_title)
    TabLayout tabTitle;

    @BindView(R.id.gp_data)
    Group  gpData;
    /**
     * Set only in freshData's success handler, from the list entry whose chargeId equals devId; it
     * stays null until such an entry arrives.
     */
    public ChargingBean.DataBean mCurrentPile;//当前桩
    private String devId;

    /**
     * Holds the whole gun response from freshChargingGun; toConfig reads its status to build the
     * "online" extra.
     */
    public GunBean mCurrentGunBean;//当前枪信息
    private String moneyUnit = "";//货币符号
    /**
     * Connector numbers are 1-based: onTabSelected maps tab position 0 to gunId 1.
     */
    private int gunId = 1;//默认第一把枪
    /**
     * The status the shown view was built for; freshChargingGun compares each new status with it
     * to decide between updating in place and rebuilding. "None" matches the loading view placed
     * in onCreate.
     */
    private String currenStatus = "None";//枪的状态

    /**
     * The active status view object; switchState replaces it, and onDestroy clears it.
     */
    private ChargeStatus state= null;
    /**
     * Reset to null each time freshChargingGun rebuilds the status view, and filled from
     * onActivityResult.
     */
    private ChargePresetBean chargePresetBean;//预设信息
    /**
     * One instance, reused: getChargeMode overwrites its fields on each successful response and
     * then hands it to the status view.
     */
    private ChargeModeBean chargeModeBean= new ChargeModeBean();//充电模式

    private CustomTimer mOperaterTimer;
    private CustomTimer mFreshTimer;

    /**
     * Counts queries made by the short poll and is reset by stopOperaterTimer. Because the check
     * is taskRunTimes<=3, ticks with counts 0, 1, 2 and 3 each query (four queries), and the fifth
     * tick destroys the timer.
     */
    int taskRunTimes=0;

    /**
     * Foreground start time set in onResume; 0 means no visit is being timed.
     */
    private long timeLong = 0;
    private int timer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_pile);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText(R.string.充电桩);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        tabTitle.addOnTabSelectedListener(this);
        // An empty or missing device id skips the first load and shows the placeholder instead of
        // the data group.
        devId = getIntent().getStringExtra("device_id");

        if (!TextUtils.isEmpty(devId)){
            // Places the loading view at once, so the content area is not empty while the first
            // list and gun requests are in flight.
            switchState("None");
            View view = state.getView();
            chargeContent.removeAllViews();
            chargeContent.addView(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            freshData();
        }else {
            // Only the second refresh layout is visible here, and pulling it still calls
            // freshData.
            gpData.setVisibility(View.GONE);
            srlPull2.setVisibility(View.VISIBLE);
        }

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull.setOnRefreshListener(() -> freshData());
        srlPull2.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull2.setOnRefreshListener(() -> freshData());

        // Started whatever devId is; exceptions thrown inside a tick, for example while no pile is
        // loaded yet, are caught and printed.
        startFreshTimer();

    }

    /**
     * 按给定周期查询充电模式，最多查询四次
     */
    private void startOperaterTimer(long period) {
        // Stopping first resets taskRunTimes and destroys any earlier poll, so only one short poll
        // runs and its four-query budget starts over.
        stopOperaterTimer();
        mOperaterTimer = new CustomTimer(() -> {

            // An empty status skips the tick without counting it toward the four queries.
            if (TextUtils.isEmpty(currenStatus)) {
                return;
            }
            try {
                if (taskRunTimes<=3){
                    getChargeMode(mCurrentPile.getChargeId(), gunId);
                    taskRunTimes++;
                }else {
                    mOperaterTimer.timerDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        },period, 300);
        mOperaterTimer.timerStart();
    }

    /**
     * Also zeroes the query count, so the next startOperaterTimer gets a full four queries.
     */
    private void stopOperaterTimer() {
        taskRunTimes=0;
        if (mOperaterTimer != null) {
            mOperaterTimer.timerDestroy();
            mOperaterTimer = null;
        }
    }


    /**
     * 开始刷新数据   加载刷新充电模式 1分钟
     */
    private void startFreshTimer() {
        // Each tick refreshes both the mode and the gun status, because getChargeMode chains into
        // freshChargingGun on success.
        mFreshTimer = new CustomTimer(() -> {
            try {
                getChargeMode(mCurrentPile.getChargeId(), gunId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 60000, 60000);
        mFreshTimer.timerStart();
    }

    /**
     * 停止刷新数据
     */
    private void stopFreshTimer() {
        if (mFreshTimer != null) {
            mFreshTimer.timerDestroy();
            mFreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
        // Restarts the refresh timer that onPause paused, so no refresh runs while the screen is
        // in the background.
        if (mFreshTimer != null && mFreshTimer.isPause()) {
            mFreshTimer.timerRuning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the visit length in whole seconds once per resume. For example, resuming at 10,000
        // ms and pausing at 75,500 ms gives timer = 65,500, and 65,500/1000 logs 65.
        if (timeLong != 0) {
            timer = (int) (System.currentTimeMillis() - timeLong) ;
            AppUtils.recordAppLog("freq_4_3", "time_4_3", timer/1000);
            timeLong = 0;
            timer = 0;
        }

        if (mFreshTimer != null && !mFreshTimer.isPause()) {
            mFreshTimer.timerPause();
        }
    }

    /**
     * 获取最新数据
     */
    private void freshData() {

        // The list request carries only the charging user name and the language.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String Json = SmartHomeUtil.mapToJsonString(map);

        LogUtil.i(Json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), Json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String Json) {
                // Both spinners stop first, whatever the response holds.
                try {
                    if (srlPull != null) {
                        srlPull.setRefreshing(false);
                    }
                    if (srlPull2 != null) {
                        srlPull2.setRefreshing(false);
                    }
                    // Starts empty, so a non-zero code, or a null data list, leads to the
                    // placeholder branch below.
                    List<ChargingBean.DataBean> datas = new ArrayList<>();
                    JSONObject dataObj = new JSONObject(Json);
                    if (dataObj.getInt("code") == 0) {
                        Gson gson = new Gson();
                        ChargingBean countryBeans = gson.fromJson(Json, ChargingBean.class);
                        if (countryBeans != null) {
                            datas = countryBeans.getData();
                            if (datas == null) {
                                datas = new ArrayList<>();
                            }
                            int count = datas.size();
                            for (int k = 0; k < count; k++) {
                                ChargingBean.DataBean dataBean = datas.get(k);
                                // Piles are tagged until the loop breaks at the match, so entries
                                // after the matching pile are left untouched.
                                dataBean.setDevType(1);
                                dataBean.setName(dataBean.getName());
                                // The comparison is exact and case-sensitive against the
                                // "device_id" extra.
                                if (dataBean.getChargeId().equals(devId)){
                                    mCurrentPile = dataBean;
                                    break;
                                }
                            }
                        }
                    } else if (dataObj.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                    // The data group is shown when the list has any pile, whether or not one
                    // matched devId; refreshChargingUI then works on whatever mCurrentPile
                    // currently holds.
                    if (datas.size() > 0) {
                        gpData.setVisibility(View.VISIBLE);
                        srlPull2.setVisibility(View.GONE);
                        refreshChargingUI();
                    }else {
                        gpData.setVisibility(View.GONE);
                        srlPull2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (srlPull != null) {
                        srlPull.setRefreshing(false);
                    }
                    if (srlPull2 != null) {
                        srlPull2.setRefreshing(false);
                    }
                    gpData.setVisibility(View.GONE);
                    srlPull2.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String ex) {
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
                if (srlPull2 != null) {
                    srlPull2.setRefreshing(false);
                }
                gpData.setVisibility(View.GONE);
                srlPull2.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 刷新充电页面UI
     */
    private void refreshChargingUI() {
        // The currency symbol is replaced only by a non-empty value, so an earlier symbol survives
        // a response without one.
        if (!TextUtils.isEmpty(mCurrentPile.getSymbol())) {
            moneyUnit = mCurrentPile.getSymbol();
        }
        String titleName = mCurrentPile.getName();
        // With no name, the title falls back to the chargeId.
        if (TextUtils.isEmpty(titleName)){
            titleName = mCurrentPile.getChargeId();
        }
        tvTitle.setText(titleName);

        // The selected position is read before the tabs are cleared, so the same index is
        // re-selected when the tabs are rebuilt, provided the pile still has that many connectors.
        int tabIndex = tabTitle.getSelectedTabPosition();
        int count = mCurrentPile.getConnectors();
        tabTitle.removeAllTabs();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabTitle.newTab();
            // Labels cycle every 26 connectors: i = 27 uses list index 27 % 26 = 1, the same label
            // as i = 1.
            String num=SmartHomeUtil.getLetter().get(i % 26);
            tab.setText(num + " " + getString(R.string.枪));
            if (i == tabIndex)
                tabTitle.addTab(tab, true);
            else
                tabTitle.addTab(tab);
        }

        // Loads the mode for the current gunId, which then chains into the gun status.
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询充电模式
     */
    private void getChargeMode(final String chargeId, final int connector) throws JSONException {

        // The "select" command reads the mode for one connector of one pile.
        JSONObject chargeModeJson = new JSONObject();
        chargeModeJson.put("cmd", "select");
        chargeModeJson.put("chargeId", chargeId);
        chargeModeJson.put("connectorId", connector);
        chargeModeJson.put("userId", SmartHomeUtil.getChargingUserName());

        String json = chargeModeJson.toString();

        PostUtil.postJson(SmartHomeUrlUtil.chargeMode(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }


            @Override
            public void success(String result) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // A missing code defaults to "1", which matches neither branch, so the bean
                    // and the view are left unchanged.
                    String code=resultObject.optString("code","1");
                    if ("0".equals(code)) {
                        JSONObject object = resultObject.optJSONObject("data");
                        // Without a data object, no field is set and no gun refresh follows.
                        if (object != null){
                            // Each field falls back to its default when the key is absent; for
                            // example, a response without "mode" stores "pvLinkage".
                            chargeModeBean.setMode(object.optString("mode","pvLinkage"));
                            chargeModeBean.setElockstate(object.optString("elockstate","unlocked"));
                            chargeModeBean.setChargeId(object.optString("chargeId","CP1001_1"));//chargeId
                            chargeModeBean.setConnectorId(object.optString("connectorId","1"));
                            chargeModeBean.setCtime(object.optString("ctime","0"));
                            chargeModeBean.setBoost(object.optString("boost","0"));//立即充电开关
                            chargeModeBean.setImportGrid(object.optString("importGrid",""));
                            chargeModeBean.setBoostType(object.optString("boostType","smart"));
                            chargeModeBean.setConfig(object.optString("config",""));
                            chargeModeBean.setUserId(object.optString("userId",""));
                            chargeModeBean.setCid(object.optString("cid","0"));
                            chargeModeBean.setG_PeriodTime(object.optString("G_PeriodTime","0"));

                            JSONArray priceArray = object.optJSONArray("price");
                            List<Price> priceList = new ArrayList<>();
                            // The price list is replaced only when the response has a "price"
                            // array, so an absent array keeps the previous prices in the bean.
                            if (priceArray != null){
                                for (int i = 0; i < priceArray.length(); i++) {
                                    JSONObject priceObject = priceArray.optJSONObject(i);
                                    Price price = new Price();
                                    price.setPrice(priceObject.optString("price","0"));
                                    price.setName(priceObject.optString("name",""));
                                    price.setTime(priceObject.optString("time",""));
                                    priceList.add(price);
                                }
                                chargeModeBean.setPrice(priceList);
                            }
                            // The gun request uses mCurrentPile and the gunId field rather than
                            // this method's parameters.
                            freshChargingGun(mCurrentPile.getChargeId(), gunId);
                        }
                    }else if("501".equals(code)){
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure the gun status is still refreshed, using the mode values from the last
            // successful response.
            @Override
            public void LoginError(String ex) {
                freshChargingGun(mCurrentPile.getChargeId(), gunId);
            }
        });
    }

    /**
     * 查询枪信息
     */
    private void freshChargingGun(final String chargeId, final int connector) {
        // The gun endpoint takes the pile id under "sn", not "chargeId".
        Map<String, Object> map = new HashMap<>();
        map.put("sn", chargeId);
        map.put("connectorId", connector);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String Json = SmartHomeUtil.mapToJsonString(map);

        LogUtil.i(Json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingGunNew(), Json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String Json) {
                try {
                    JSONObject dataObj = new JSONObject(Json);
                    if (dataObj.getInt("code") == 0) {
                        Gson gson = new Gson();
                        GunBean countryBeans = gson.fromJson(Json, GunBean.class);
                        if (countryBeans != null) {
                            GunBean.DataBean gun = countryBeans.getData();
                            // Stored even when data is null, so toConfig sees no status and sends
                            // online = 0.
                            mCurrentGunBean = countryBeans;
                            // A response without gun data shows the Unavailable view and
                            // returns before the status handling below.
                            if (gun == null){
                                switchState("Unavailable");
                                chargeContent.removeAllViews();
                                chargeContent.addView(state.getView());
                                currenStatus = "Unavailable";
                                return;
                            }
                            // The connector number is written into the gun data so the status
                            // views know which connector they show.
                            mCurrentGunBean.getData().setConnectorId(String.valueOf(connector));
                            gun.setConnectorId(String.valueOf(connector));
                            String status = gun.getStatus();
                            //选择进入的布局
                            if (status.equals(currenStatus)&&state != null){
                                state.setChargeInfo(mCurrentPile,mCurrentGunBean);
                                state.setChargeMode(chargeModeBean);
                            }else {
                                switchState(status);
                                chargePresetBean = null;
                                state.setPreset(chargePresetBean);
                                chargeContent.removeAllViews();
                                View view = state.getView();
                                chargeContent.addView(view);
                                state.setChargeInfo(mCurrentPile,mCurrentGunBean);
                                state.setChargeMode(chargeModeBean);
                                currenStatus = status;
                                // A status change ends the short poll, so a poll started to wait
                                // for a transition stops once one is seen.
                                stopOperaterTimer();
                            }

                        }
                    } else if (dataObj.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure the current view and currenStatus stay as they are.
            @Override
            public void LoginError(String ex) {

            }
        });
    }

    /**
     * Maps a status string to a new status view object bound to this activity; callers must attach
     * state.getView() themselves. Three strings share the reservation view, "None" gives the
     * loading view, and any unknown string gives the unavailable view. Matching is case-sensitive,
     * and status must be non-null, because a switch on a null String throws NullPointerException.
     */
    private void switchState(String status) {

        if (state != null) {
            state=null;
        }


        switch (status) {
            case "Available":
                state = new ChargeStatusIdle(this);
                break;
            case "Accepted":
            case "Reserved":
            case "ReserveNow":
                state = new ChargeStatusReservation(this);
                break;
            case "SuspendedEV":
                state = new ChargeStatusSuspendedEV(this);
                break;
            case "Finishing":
                state = new ChargeStatusFinish(this);
                break;
            case "Unavailable":
                state = new ChargeStatusUnavailable(this);
                break;
            case "Charging":
                state = new ChargeStatusCharging(this);
                break;
            case "None":
                state = new ChargeStatusLoading(this);
                break;
            case "SuspendedEVSE":
                state = new ChargeStatusSuspendedEVSE(this);
                break;
            case "Faulted":
                state = new ChargeStatusException(this);
                break;
            case "Preparing":
                state = new ChargeStatusPreparing(this);
                break;
            default:
                state = new ChargeStatusUnavailable(this);
                break;
        }
    }


    /**
     * Reloads the whole pile list, which re-runs the tab, mode and gun chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(FreshListMsg msg) {
        freshData();
    }

    /**
     * Starts the four-query poll with the period that the sender chose.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(ChargeStartFreshMsg msg) {
        startOperaterTimer(msg.getPeriod());
    }

    /**
     * Re-reads the mode and then the gun status for the current connector.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventfreshMode(ChargeModeFresh modeFresh) {
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both menu items check permission, that a pile is loaded and that the pile type is not 1,
     * showing a toast and stopping at the first check that fails.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_ap_setting) {
            if (!Cons.getEicUserAddSmartDvice()) {
                toast(getString(R.string.dataloggers_add_no_jurisdiction));
                return true;
            }
            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }
            if (mCurrentPile.getType() == 1){
                toast(getString(R.string.m7));
                return true;
            }
            // The no-config parameters are fetched once and cached in SmartHomeConstant; later
            // clicks go straight to toConfig.
            if (SmartHomeConstant.getNoConfigBean() == null) {
                getNoConfigParams();
            } else {
                toConfig();
            }

        } else if (itemId == R.id.action_charge_setting) {
            if (!Cons.getEicUserAddSmartDvice()) {
                toast(getString(R.string.m7));
                return true;
            }
            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }
            if (mCurrentPile.getType() == 1){
                toast(getString(R.string.m7));
                return true;
            }
            // Price configs are copied into an ArrayList for the parcelable extra; a null list
            // sends an empty one.
            List<ChargingBean.DataBean.PriceConfBean> priceConfBeans = mCurrentPile.getPriceConf();
            ArrayList rates = new ArrayList<>();
            if (priceConfBeans != null) {
                rates.addAll(priceConfBeans);
            }

            Intent intent = new Intent(this, ChargingSetActivity.class);
            intent.putExtra("sn", mCurrentPile.getChargeId());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putParcelableArrayListExtra("rate", rates);
            jumpTo(intent, false);
        }
        // Every item click is reported as consumed, including items that match neither id.
        return true;
    }


    /**
     * 获取未配置的无线等信息
     */
    private void getNoConfigParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "noConfig");
        map.put("lan", getLanguage());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String Json = SmartHomeUtil.mapToJsonString(map);

        LogUtil.i(Json);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), Json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String Json) {
                try {
                    NoConfigBean countryBeans = null;
                    JSONObject dataObj = new JSONObject(Json);
                    if (dataObj.getInt("code") == 0) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = dataObj.optJSONObject("data");
                        countryBeans = gson.fromJson(jsonObject.toString(), NoConfigBean.class);
                    } else if (dataObj.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                    SmartHomeConstant.setNoConfigBean(countryBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toConfig();
            }

            @Override
            public void LoginError(String ex) {
                toConfig();
            }
        });
    }

    private void toConfig() {
        // The Wi-Fi guide flag picks the screen: when set, ConnetWiFiActivity opens; otherwise
        // WifiSetGuideActivity opens.
        Class<?> curActivity = SharedPreferencesUnit.getInstance(this).getBoolean(SmartHomeConstant.WIFI_GUIDE_KEY) ? ConnetWiFiActivity.class : WifiSetGuideActivity.class;
        Intent intent = new Intent(this, curActivity);
        intent.putExtra("sn", mCurrentPile.getChargeId());
        //告诉下一个界面该设备是否离线，枪状态为Unavailable时传1
        intent.putExtra("online", mCurrentGunBean != null && mCurrentGunBean.getData() != null && "Unavailable".equals(mCurrentGunBean.getData().getStatus()) ? 1 : 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpTo(intent, false);
    }


    /**
     * A handler tick re-runs the mode and gun chain unless the status is empty.
     */
    @Override
    public void callBack(Message msg) {
        if (TextUtils.isEmpty(currenStatus)) {
            return;
        }
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parsed preset goes to the current status view, and the next status change clears it
        // again in freshChargingGun.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PRESET_CODE) {
            String preset = data.getStringExtra("preset");
            Gson gson = new Gson();
            chargePresetBean = gson.fromJson(preset, ChargePresetBean.class);
            state.setPreset(chargePresetBean);
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position 0 becomes connector 1, and position 2 becomes connector 3. If the new
        // connector reports the same status string as currenStatus, its data is shown in the
        // existing view rather than a rebuilt one.
        gunId = tab.getPosition() + 1;
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshRate(RefreshRateMsg refreshRateMsg) {
        // The list is reloaded only when the message carries a price list; a non-null empty list
        // still triggers it.
        List<ChargingBean.DataBean.PriceConfBean> priceConfBeans = refreshRateMsg.getPriceConfBeanList();
        if (priceConfBeans != null) {
            freshData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        state=null;
        // Ends the one-minute refresh and the short poll; the EventBus registration from onCreate
        // is released below.
        stopFreshTimer();
        stopOperaterTimer();
        EventBus.getDefault().unregister(this);
    }


}
