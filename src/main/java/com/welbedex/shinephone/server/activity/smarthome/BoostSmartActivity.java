/*
 * Edits the smart-mode settings of one load on a device. parserJson reads a JSON array of loads
 * from the launching intent, picks the one whose devId equals the "loadId" extra, and fills the
 * switches, power field and temperature controls from it. Timing periods are edited in
 * BoostTimingActivity: its result adds or replaces an adapter entry, and a BoostDelTiming event
 * removes one, with the add row hidden at five entries. Saving validates the form, writes it back
 * into the chosen bean and posts it as a one-element JSON list; on success a BoostSwitchMode event
 * carries that JSON and the screen closes. The string fields linkageEnabled, powerEnabled and
 * timingEnabled hold the form state and are kept in step with the views by setOnOff, setPowerOnOff
 * and setSeletTempType.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadNameUtils;
import com.welbedex.shinephone.server.adapter.smarthome.BoostSmartTimeAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostSmartActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * One request code serves both the add and the edit launch of BoostTimingActivity;
     * onActivityResult tells them apart by the returned "action" extra, not by this code.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;

    AppCompatTextView tvTitle;
    Toolbar toolbar;
    ImageView ivOnoffStatus;
    ImageView ivConstantTemperature;
    AppCompatTextView tvConstantTemperature;
    ImageView ivTiming;
    AppCompatTextView tvTiming;
    TextView tvAddTip;
    RecyclerView rvTiming;
    Group gpConstantTemperature;
    TextView etConstantTemperature;
    View vAddCondition;
    View ivAddCondition;
    TextView tvAddCondition;
    Group gpTiming;
    LinearLayout llConstantTemperature;
    TextView tvPowerEnable;
    ImageView ivPowerOnoff;
    EditText etPower;
    TextView tvHeartMode;
    LinearLayout ll_power;
    LinearLayout ll_work_power;
    Button btnSave;
    LinearLayout ll_mode_status_open;


    /**
     * "2" means smart mode is switched on, with the checkbox on and the settings panel shown; any
     * other value, null included, is treated as off.
     */
    private String linkageEnabled;
    /**
     * "1" shows the work power row and makes an empty power field block saving when loadNum is
     * also "1".
     */
    private String powerEnabled;
    /**
     * "1" shows the power control row; any other value hides it and skips the empty-power check on
     * save.
     */
    private String loadNum;
    /**
     * "1" offers the constant temperature option; otherwise parserJson forces timing mode.
     */
    private String tempSensor;
    /**
     * Upper bound of the temperature picker; showTempSelect uses "75" when this is empty.
     */
    private String maxTemp;
    /**
     * "0" selects constant temperature, "1" selects the list of timed periods; setSeletTempType
     * maps anything else to "0".
     */
    private String timingEnabled;
    /**
     * Last picked constant temperature; starting at "0" makes the picker preselect the first
     * entry.
     */
    private String constantTemp="0";


    /**
     * Every load parsed from the intent; only mCurrentBean is edited and sent.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    private String devId;
    /**
     * Stays null when loadJson is absent or no load matches loadId. onItemClick, the save, add and
     * tip clicks, and setSmartMode all dereference it, so a match is a precondition for using the
     * screen.
     */
    private LoadBean mCurrentBean;
    private String loadId;
    private String loadJson;
    private String action;
    private BoostSmartTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_smart);
        // Registration here pairs with unregister in onDestroy and is needed to receive
        // BoostDelTiming events.
        EventBus.getDefault().register(this);
        findViewByIdHere();

        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.m智能模式);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Default hint; parserJson replaces it with "1~" plus the bean's load power when that is
        // set.
        etPower.setHint("0~3600");
        String tip = "(" + getString(R.string.max_five) + ")";
        tvAddTip.setText(tip);

        rvTiming.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoostSmartTimeAdapter(R.layout.item_boost_timing, new ArrayList<>());
        rvTiming.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // In parserJson an action of "1" fills the form from the bean's saved settings; any other
        // value, null included, starts from default choices.
        action = getIntent().getStringExtra("action");
        devId = getIntent().getStringExtra("devId");
        loadJson = getIntent().getStringExtra("loadJson");
        loadId = getIntent().getStringExtra("loadId");

        // Without loadJson nothing is filled and mCurrentBean stays null.
        if (loadJson != null) {
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Binds the views and routes every clickable view to onClick; ll_timining, iv_tips and
     * iv_heard_tips are registered for clicks but not kept in fields.
     */
    private void findViewByIdHere() {
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        ivOnoffStatus = findViewById(R.id.iv_onoff_status);
        ivConstantTemperature = findViewById(R.id.iv_constant_temperature);
        tvConstantTemperature = findViewById(R.id.tv_constant_temperature);
        ivTiming = findViewById(R.id.iv_timing);
        tvTiming = findViewById(R.id.tv_timing);
        tvAddTip = findViewById(R.id.tv_add_tip);
        rvTiming = findViewById(R.id.rv_timing);
        gpConstantTemperature = findViewById(R.id.gp_constant_temperature);
        etConstantTemperature = findViewById(R.id.et_constant_temperature);
        vAddCondition = findViewById(R.id.v_add_condition);
        ivAddCondition = findViewById(R.id.iv_add_condition);
        tvAddCondition = findViewById(R.id.tv_add_condition);
        gpTiming = findViewById(R.id.gp_timing);
        llConstantTemperature = findViewById(R.id.ll_constant_temperature);
        tvPowerEnable = findViewById(R.id.tv_power_enable);
        ivPowerOnoff = findViewById(R.id.iv_power_onoff);
        etPower = findViewById(R.id.et_power);
        tvHeartMode = findViewById(R.id.tv_heart_mode);
        ll_power = (LinearLayout) findViewById(R.id.ll_power);
        ll_work_power = (LinearLayout) findViewById(R.id.ll_work_power);
        btnSave = findViewById(R.id.btnSave);
        ll_mode_status_open = findViewById(R.id.ll_mode_status_open);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.iv_power_onoff).setOnClickListener(this);
        findViewById(R.id.iv_onoff_status).setOnClickListener(this);
        findViewById(R.id.v_add_condition).setOnClickListener(this);
        findViewById(R.id.ll_constant_temperature).setOnClickListener(this);
        findViewById(R.id.ll_timining).setOnClickListener(this);
        findViewById(R.id.et_constant_temperature).setOnClickListener(this);
        findViewById(R.id.iv_tips).setOnClickListener(this);
        findViewById(R.id.iv_heard_tips).setOnClickListener(this);
    }


    /**
     * Each array element is turned back into JSON text and deserialized with Gson into a LoadBean.
     * If several loads share the devId, the last one becomes mCurrentBean.
     */
    private void parserJson() throws JSONException {

        JSONArray array = new JSONArray(loadJson);
        loadId = getIntent().getStringExtra("loadId");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(object.toString(), LoadBean.class);
            loadBeans.add(loadBean);
            if (loadBean.getDevId().equals(loadId)) {
                mCurrentBean = loadBean;
            }
        }
        if (mCurrentBean != null) {
            //功率默认提示
            if (!TextUtils.isEmpty(mCurrentBean.getLoadPower())) {
                // For example a load power of "3000" gives the hint "1~3000", matching the upper
                // limit checked on save.
                String hintStr = "1~" + mCurrentBean.getLoadPower();
                etPower.setHint(hintStr);
            }
            //最高温度

            maxTemp = mCurrentBean.getMaxTemp();
            // Restores the saved state: the stored switch values, power, temperature mode and
            // periods.
            if ("1".equals(action)) {
                //开启状态
                linkageEnabled = mCurrentBean.getLinkageEnabled();
                setOnOff(linkageEnabled);

                //功率控制
                loadNum = mCurrentBean.getLoadNum();
                if ("1".equals(loadNum)) {
                    ll_power.setVisibility(View.VISIBLE);
                    powerEnabled = mCurrentBean.getPowerEnabled();
                    setPowerOnOff(powerEnabled);
                } else {
                    ll_power.setVisibility(View.GONE);
                }

                //功率
                String workPower = mCurrentBean.getWorkPower();
                // An empty or "0" work power leaves the field blank so the hint shows instead.
                if (!TextUtils.isEmpty(workPower)&!"0".equals(workPower)){
                    etPower.setText(workPower);
                }

                //是否带温控器
                tempSensor = mCurrentBean.getTempSensor();
                // The adapter gets the sensor flag before its data is replaced below.
                mAdapter.setTempSensor(tempSensor);
                if ("1".equals(tempSensor)) {
                    timingEnabled = mCurrentBean.getTimingEnabled();
                    setSeletTempType(timingEnabled);
                    llConstantTemperature.setVisibility(View.VISIBLE);
                } else {
                    timingEnabled = "1";
                    setSeletTempType(timingEnabled);
                    llConstantTemperature.setVisibility(View.GONE);
                }
                //时间段记录
                List<LoadSmartInfoBean> timingList = mCurrentBean.getTimingList();
                // Loads the saved periods into the adapter; the same list object is then checked
                // for the constant temperature and the cap.
                mAdapter.replaceData(timingList);

                // In constant-temperature mode the temperature lives in the first period, which
                // mirrors how setSmartMode stores it as a single all-day entry.
                if ("0".equals(timingEnabled)) {
                    if (timingList.size() > 0) {
                        constantTemp = timingList.get(0).getTemp();
                        if (!TextUtils.isEmpty(constantTemp)) {
                            etConstantTemperature.setText(constantTemp);
                        }
                    }
                }

                // Five periods is the cap; INVISIBLE rather than GONE keeps the row's space in the
                // layout.
                if (timingList.size() >= 5) {
                    MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                } else {
                    MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                }


            } else {
                //开启过程
                setOnOff("2");

                loadNum = mCurrentBean.getLoadNum();
                if ("1".equals(loadNum)) {
                    ll_power.setVisibility(View.VISIBLE);
                    setPowerOnOff("1");
                } else {
                    ll_power.setVisibility(View.GONE);
                }
                tempSensor = mCurrentBean.getTempSensor();
                mAdapter.setTempSensor(tempSensor);
                if ("1".equals(tempSensor)) {
                    llConstantTemperature.setVisibility(View.VISIBLE);
                } else {
                    llConstantTemperature.setVisibility(View.GONE);
                }

                setSeletTempType("1");
                MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
            }
        }
    }

    /**
     * Stores the flag and swaps the checkbox image; only "1" counts as on and shows the work power
     * row.
     */
    private void setPowerOnOff(String setOnoff) {
        powerEnabled = setOnoff;
        if ("1".equals(setOnoff)) {
            ivPowerOnoff.setImageResource(R.drawable.checkbox_on);
            ll_work_power.setVisibility(View.VISIBLE);
        } else {
            ivPowerOnoff.setImageResource(R.drawable.checkbox_off);
            ll_work_power.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Serializes the clicked period with Gson and opens BoostTimingActivity in edit mode
        // (action 2). The position travels with the request and comes back in the result so the
        // same entry can be replaced.
        LoadSmartInfoBean loadSmartInfoBean = mAdapter.getData().get(position);
        String s = new Gson().toJson(loadSmartInfoBean);
        Intent intent = new Intent(this, BoostTimingActivity.class);
        intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
        intent.putExtra("LoadSmartInfoBean", s);
        intent.putExtra("position", position);
        intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
        intent.putExtra("action", 2);
        intent.putExtra("linkmode", 2);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_RESET_CONDITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned period always replaces the old one as a new bean. An empty temperature is
        // stored as "0".
        if (resultCode == RESULT_OK && requestCode == REQUEST_RESET_CONDITION) {
            String startT = data.getStringExtra("sTime");
            String endT = data.getStringExtra("eTime");
            String tempTv = data.getStringExtra("temp");
            String cycleStr = data.getStringExtra("cycle");
            if (TextUtils.isEmpty(tempTv)) {
                tempTv = "0";
            }
            // A missing action defaults to 1, which appends; any other value replaces the entry at
            // the returned position. For example action 2 with position 1 overwrites the second
            // entry.
            int action = data.getIntExtra("action", 1);
            int position = data.getIntExtra("position", -1);

            LoadSmartInfoBean bean = new LoadSmartInfoBean();
            bean.setCycle(cycleStr);
            bean.setEtime(endT);
            bean.setStime(startT);
            bean.setTemp(tempTv);

            List<LoadSmartInfoBean> data1 = mAdapter.getData();
            if (action == 1) {
                mAdapter.addData(bean);
            } else {
                if (data1.get(position) != null) {
                    data1.set(position, bean);
                    mAdapter.notifyDataSetChanged();
                }
            }


            // Re-applies the five-entry cap after an add or replace.
            if (data1.size() >= 5) {
                MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
            } else {
                MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
            }

        }
    }

    /**
     * Runs on the main thread for each BoostDelTiming event: removes the period at the posted
     * index, then re-applies the cap so the add row reappears below five entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostDelTiming boostDelTiming) {
        int position = boostDelTiming.getPosition();
        mAdapter.remove(position);
        if (mAdapter.getData().size() >= 5) {
            MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
        } else {
            MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                //check
                String loadPower = etPower.getText().toString();
                if ("1".equals(loadNum) && "1".equals(powerEnabled) && TextUtils.isEmpty(loadPower)) {
                    toast(R.string.功率未设置);
                    return;
                }
                // An entered power above the load's rated power is rejected, for example 4000
                // against 3600 shows a toast naming 3600. When either value is not an integer,
                // such as an empty field, the exception is logged and this check is skipped.
                try {
                    int hintPower = Integer.parseInt(loadPower);
                    int loadtPower = Integer.parseInt(mCurrentBean.getLoadPower());
                    if (hintPower > loadtPower) {
                        String toteltext = String.format("%s:%s%s", getString(R.string.m320功率), getString(R.string.photovoltaic_most), loadtPower);
                        toast(toteltext);
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Content checks apply only when smart mode is on: constant mode needs a
                // temperature, timed mode needs at least one period.
                if ("2".equals(linkageEnabled)) {
                    if ("0".equals(timingEnabled)) {
                        if (TextUtils.isEmpty(etConstantTemperature.getText().toString())) {
                            toast(getString(R.string.temp_not_set));
                            return;
                        }
                    } else {
                        if (mAdapter.getData().size() == 0) {
                            toast(R.string.m482未设置定时);
                            return;
                        }
                    }
                }


                // With smart mode on the settings are sent at once; otherwise a confirmation
                // dialog is shown first and setSmartMode runs from its button.
                if ("2".equals(linkageEnabled)) {
                    setSmartMode();
                } else {
                    CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                            getString(R.string.open_load_smart)
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setSmartMode();
                                }
                            });
                }
                break;
            case R.id.iv_onoff_status:
                // Toggles between "2" (on) and "0" (off); any other stored value switches to on.
                if ("2".equals(linkageEnabled)) {
                    setOnOff("0");
                } else {
                    setOnOff("2");
                }
                break;
            case R.id.iv_power_onoff:
                // Only "0" switches power control on, so a null powerEnabled turns it off on the
                // first click.
                if ("0".equals(powerEnabled)) {
                    setPowerOnOff("1");
                } else {
                    setPowerOnOff("0");
                }
                break;
            case R.id.ll_constant_temperature:
                setSeletTempType("0");

                break;
            case R.id.ll_timining:
                setSeletTempType("1");

                break;
            case R.id.et_constant_temperature:
                showTempSelect();



                break;
            case R.id.v_add_condition:
                // The cap is checked again here; the add request carries action 1 and position -1
                // so the result is appended.
                if (mAdapter.getData().size() < 5) {
                    Intent intent = new Intent(this, BoostTimingActivity.class);
                    intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
                    intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
                    intent.putExtra("action", 1);
                    intent.putExtra("position", -1);
                    intent.putExtra("linkmode", 2);
                    startActivityForResult(intent, REQUEST_RESET_CONDITION);
                } else {
                    toast(R.string.no_more_than);
                }
                break;
            case R.id.iv_tips:
                // Shows the power-control explanation in a tip dialog titled with the power
                // label's text.
                String loadNum = mCurrentBean.getLoadNum();
                String loadType = mCurrentBean.getLoadType();
                if (BoostLoadNameUtils.dx.contains(loadType+"_"+loadNum)){
                    String content = getString(R.string.Three_phase_workd);
                    showTips(tvPowerEnable.getText().toString(), content);
                }else{
                    String content = getString(R.string.Three_phase_workd);
                    showTips(tvPowerEnable.getText().toString(), content);
                }


                break;
            case R.id.iv_heard_tips:
                // Shows the explanation of the mode next to the heat mode label, titled with that
                // label's text.
                String str1 = getString(R.string.heard_mode);
                showTips(tvHeartMode.getText().toString(), str1);
                break;
        }
    }

    /**
     * Kept as a field so the close icon inside the dialog body can dismiss it; each showTips call
     * replaces it.
     */
    private DialogFragment dialogFragment;
    /**
     * Inflates the tip layout and fills its title and content when the dialog creates its body
     * view.
     */
    private void showTips(String title, String content) {
        View dialogView = LayoutInflater.from(BoostSmartActivity.this).
                inflate(R.layout.boost_tips_dialog, null, false);
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(dialogView,
                getSupportFragmentManager(), new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        ImageView ivClose = view.findViewById(R.id.iv_close);
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        TextView tvDialogTitle = view.findViewById(R.id.tv_title);
                        ivClose.setOnClickListener(v -> {
                            dialogFragment.dismiss();
                        });
                        tvDialogTitle.setText(title);
                        tvContent.setText(content);

                    }
                });
    }

    /**
     * Copies the form state into mCurrentBean, which is also an element of loadBeans, and sets
     * load mode "1". A constant temperature is stored as one period from 00:00 to 23:59 with the
     * fixed cycle string, so parserJson can read it back from the first entry. Timed mode stores
     * the adapter's list itself.
     */
    private void setSmartMode() {
        //智能模式
        mCurrentBean.setLoadMode("1");
        mCurrentBean.setLinkageEnabled(linkageEnabled);
        mCurrentBean.setPowerEnabled(powerEnabled);
        String powerStr = etPower.getText().toString();
        mCurrentBean.setWorkPower(powerStr);//功率
        mCurrentBean.setTimingEnabled(timingEnabled);
        //温度
        if ("1".equals(timingEnabled)) {
            List<LoadSmartInfoBean> data = mAdapter.getData();
            mCurrentBean.setTimingList(data);
        } else {
            String tempStr = etConstantTemperature.getText().toString();
            LoadSmartInfoBean bean = new LoadSmartInfoBean();
            bean.setStime("00:00");
            bean.setEtime("23:59");
            bean.setCycle("1_1_1_1_1_1_1_1");
            bean.setTemp(tempStr);//温度

            List<LoadSmartInfoBean> list = new ArrayList<>();
            list.add(bean);
            mCurrentBean.setTimingList(list);
        }
        updateBoostSetInfo();
    }

    /**
     * Stores the flag and swaps the checkbox image; only "2" counts as on and shows the settings
     * panel.
     */
    private void setOnOff(String setOnoff) {
        linkageEnabled = setOnoff;
        if ("2".equals(setOnoff)) {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_on);
            ll_mode_status_open.setVisibility(View.VISIBLE);
        } else {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_off);
            ll_mode_status_open.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a temperature mode: highlights the chosen option and shows its group while hiding
     * the other. Any value other than "0" or "1", null included, is treated as "0", so a bean
     * without a stored mode opens in constant-temperature mode.
     */
    private void setSeletTempType(String type) {
        if (!"1".equals(type) && !"0".equals(type)) {
            type = "0";
        }
        timingEnabled = type;
        switch (type) {
            case "0":
                ivConstantTemperature.setImageResource(R.drawable.shape_circle_blue_ring);
                ivTiming.setImageResource(R.drawable.shape_circle_gray_ring);
                tvConstantTemperature.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvTiming.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                gpConstantTemperature.setVisibility(View.VISIBLE);
                gpTiming.setVisibility(View.GONE);
                break;
            case "1":
                ivConstantTemperature.setImageResource(R.drawable.shape_circle_gray_ring);
                ivTiming.setImageResource(R.drawable.shape_circle_blue_ring);
                tvConstantTemperature.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvTiming.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                gpConstantTemperature.setVisibility(View.GONE);
                gpTiming.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts mCurrentBean wrapped in a one-element list as "param1", with the device id, an
     * "intelligent_mode" operation type and the language. Mydialog is shown before the request.
     */
    public void updateBoostSetInfo() {
        List<LoadBean> list = new ArrayList<>();
        list.add(mCurrentBean);
        final String requestJson = new Gson().toJson(list);
        Mydialog.Show(this);
        PostUtil.postTimout(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);//设备id
                params.put("type", "intelligent_mode");//操作类型
                params.put("language", String.valueOf(getLanguage()));
                params.put("param1", requestJson);
            }

            @Override
            public void success(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    // A response without "result" counts as "0", so only an explicit "1" is
                    // success.
                    String success = object.optString("result", "0");
                    if ("1".equals(success)) {
                        BoostSwitchMode boostSwitchMode = new BoostSwitchMode();
                        // The event carries the exact JSON that was sent, so subscribers can
                        // update their copy of the load without another request.
                        boostSwitchMode.setLoadJson(requestJson);
                        EventBus.getDefault().post(boostSwitchMode);
                        toast(R.string.m243设置成功);
                        finish();

                    } else {
                        toast(R.string.m244设置失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String string) {

            }
        });
    }





    /**
     * Builds picker entries "0" up to maxTemp inclusive, so a default of 75 gives 76 entries and
     * each entry's index equals its value.
     */
    private void showTempSelect() {
        if (TextUtils.isEmpty(maxTemp)){
            maxTemp ="75";
        }

        int selectTemp = 0;
        final List<String> tempList = new ArrayList<>();
        for (int i = 0; i <= Integer.parseInt(maxTemp); i++) {
            tempList.add(String.valueOf(i));
        }

        // Because index equals value, the current temperature is used directly as the preselected
        // index; for example "40" preselects entry 40.
        if (!TextUtils.isEmpty(constantTemp)){
            selectTemp=Integer.parseInt(constantTemp);
        }

        MyUtils.hideKeyboard(etConstantTemperature);
        CustomPickView.showPickView(BoostSmartActivity.this, getString(R.string.m设置温度), tempList, null, null, selectTemp, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int options1, int options2, int options3) {
                // The picked value updates both constantTemp, for the next preselection, and the
                // displayed field that setSmartMode reads on save.
                String stringTemp = tempList.get(options1);
                constantTemp=stringTemp;
                etConstantTemperature.setText(stringTemp);
            }

            @Override
            public void onTimeSelectedListener(Date date) {

            }
        });
    }

}
