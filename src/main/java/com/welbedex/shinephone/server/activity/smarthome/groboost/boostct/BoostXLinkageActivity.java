/*
 * Edits the linkage settings shared by a group of loads on one device and saves them through
 * BoostViewModel. onCreate builds a fixed column of setting rows, each tagged with a key.
 * getBoostData then seeds loadList from the launching intent's JSON, and parserJson copies one
 * lead LoadBean into the screen's fields and rows before fresh device info is requested. Row
 * clicks, picker dialogs, the timing screen's result and the public update methods change the
 * shared fields and loadList, and the mode decides which fragment is hosted. Save checks the
 * fields, writes them into the LoadBeans, sends the list as JSON, posts a successful reply on
 * EventBus and closes.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.boostct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityBoostxLinkageBinding;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem.SelectItem;
import com.welbedex.shinephone.dialog.InputDialog3;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkaTimingActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostViewModel;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen's state is held in the string fields below. The hosted fragment gets only a JSON copy
 * of loadList when it is created, so its edits are not part of the saved list unless they are
 * written back, for example through updataLoadList.
 */
public class BoostXLinkageActivity extends BaseActivity {


    private ActivityBoostxLinkageBinding binding;
    /**
     * Device id from the intent. It is passed to every view model call and to the grohome
     * fragment.
     */
    private String devId;
    //模式 0光伏模式 2grohome模式 3ct模式
    private String loadMode = "0";

    /**
     * Selected meter name. It starts as the first entry of ameterlist, is overridden by the lead
     * bean's meter, and can then be changed in the picker. Saving requires it in modes "0" and
     * "2".
     */
    private String currentMeter = "";
    /**
     * Underscore-separated flags: the first token is the cycle type ("0" single, "1" repeating)
     * and the remaining tokens are per-day flags read by setCycleView. The default therefore shows
     * as every day.
     */
    private String cycleText = "1_1_1_1_1_1_1_1";
    /**
     * First token of cycleText, kept on its own so it can be sent to the timing screen.
     */
    private String cycleWay = "1";
    /**
     * The defaults together cover the whole day until the lead bean or the timing screen supplies
     * other times.
     */
    private String starTime = "00:00";
    private String endTime = "23:59";
    /**
     * Request code for the timing screen, matched in onActivityResult.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;
    /**
     * "1" or "0", toggled by the enable switch row. Saving with "1" in mode "0" shows a
     * confirmation dialog first.
     */
    private String linkageEnable = "1";
    /**
     * Meter names parsed from the intent. It can become null when the JSON parses to null, which
     * chooseAmeter guards against.
     */
    private List<String> ameterlist = new ArrayList<>();
    /**
     * Created in getBoostData. saveBoostUpdate relies on it having been created.
     */
    private BoostViewModel groboostHomeViewModel;
    /**
     * The list that is serialised and saved. It is replaced wholesale by the intent JSON and
     * edited in place by save and the public update methods.
     */
    private List<LoadBean> loadList = new ArrayList<>();
    /**
     * Taken from server info. "0" or "1" makes chooseModel offer grohome mode, and any other value
     * offers CT mode instead.
     */
    private String boostAssociation = "0";
    /**
     * Null until loaded. The switch treats anything but "1" as off, so the first tap from null
     * sets "1".
     */
    private String ctLowPowerMode;
    /**
     * Response time in seconds, kept as the typed text. The input dialog limits it to 60–900.
     */
    private String ctSleepTime1;

    /**
     * loadJson is expected to be a JSON array of LoadBean and ameterlist a JSON array of strings.
     * Both are parsed in getBoostData and parserJson, and a null loadJson skips local seeding.
     */
    public static void start(Context context,String devId,String loadJson,String ameterlist){
        Intent intent = new Intent(context,BoostXLinkageActivity.class);
        intent.putExtra("devId",devId);
        intent.putExtra("loadJson",loadJson);
        intent.putExtra("ameterlist",ameterlist);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra("devId");
        // The binding and the rows built by initViews must exist before getBoostData runs.
        // parserJson writes into the rows by tag, and getViewsByKey would return null for rows not
        // yet added.
        binding = ActivityBoostxLinkageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();

        initViews();
        getBoostData();

    }


    private void initTitle() {
        binding.header.ivBack.setOnClickListener(v -> finish());
        binding.header.tvTitle.setText(R.string.m400光伏联动);
    }

    private void initViews() {

        // keys and titles are paired by index. Each key becomes a row tag and is matched by string
        // literals in parserJson, getViewsByKey and the save handler, so it must stay spelled
        // exactly as used there.
        String[] keys = new String[]{
                "linkage_name",
                "linkage_model",
                "linkage_enable",
                "likage_ameter",
                "linkage_time",
                "ct_low_enery_enable",
                "linkage_respon_time"
        };
        String[] titles = new String[]{getString(R.string.m404联动名称),
                getString(R.string.model_choise),
                getString(R.string.enabled_state),
                getString(R.string.m655关联电表),
                getString(R.string.执行时间),
                getString(R.string.ct_low_energy_enable),
                getString(R.string.linkage_reponse_time)
        };
        // Clearing first means a repeated call rebuilds the column instead of appending duplicate
        // rows.
        binding.llList.removeAllViews();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            View view;
            // The two on/off settings use the switch layout and every other key uses the info
            // layout. Initial switch images are set later in parserJson.
            if ("linkage_enable".equals(key) || "ct_low_enery_enable".equals(key)) {
                view = LayoutInflater.from(this).inflate(R.layout.item_switch, binding.llList, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(titles[i]);
                ImageView ivSwitch = view.findViewById(R.id.iv_switch);
                if ("linkage_enable".equals(key)){

                    // The tap flips the field and its image together. The field, not the image, is
                    // what save reads.
                    ivSwitch.setOnClickListener(v -> {
                        if ("1".equals(linkageEnable)){
                            linkageEnable = "0";
                            ivSwitch.setImageResource(R.drawable.checkbox_off);
                        }else {
                            linkageEnable = "1";
                            ivSwitch.setImageResource(R.drawable.checkbox_on);
                        }
                    });
                }else {
                    // Any value other than "1", including null, counts as off, so a tap sets "1".
                    ivSwitch.setOnClickListener(v -> {
                        if ("1".equals(ctLowPowerMode)){
                            ctLowPowerMode = "0";
                            ivSwitch.setImageResource(R.drawable.checkbox_off);
                        }else {
                            ctLowPowerMode = "1";
                            ivSwitch.setImageResource(R.drawable.checkbox_on);
                        }
                    });
                }
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.item_info, binding.llList, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvValue = view.findViewById(R.id.tv_value);
                EditText etValue = view.findViewById(R.id.et_value);
                TextView tvUnit = view.findViewById(R.id.tv_unit);
                tvTitle.setText(titles[i]);
                // Only the name row is editable. Its EditText is read back at save time through
                // getViewsByKey.
                if ("linkage_name".equals(key)) {
                    tvValue.setVisibility(View.GONE);
                    etValue.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.GONE);
                } else if ("linkage_model".equals(key)) {
                    tvValue.setVisibility(View.VISIBLE);
                    etValue.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                    // loadMode is read when the row is tapped, so the picker opens on the mode
                    // that is current at that moment.
                    view.setOnClickListener(v -> {
                        chooseModel(getString(R.string.model_choise), tvValue, loadMode);
                    });
                }
                // These are separate ifs rather than an else chain, but each key matches at most
                // one branch.
                if ("likage_ameter".equals(key)) {
                    tvValue.setVisibility(View.VISIBLE);
                    etValue.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                    view.setOnClickListener(v -> {
                        chooseAmeter(getString(R.string.m655关联电表), tvValue, currentMeter);
                    });
                }
                if ("linkage_time".equals(key)) {
                    tvValue.setVisibility(View.VISIBLE);
                    etValue.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                    view.setOnClickListener(v -> {
                        chooseTime();
                    });
                }
                if ("linkage_respon_time".equals(key)) {
                    tvValue.setVisibility(View.VISIBLE);
                    etValue.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("s");
                    view.setOnClickListener(v -> {
                        // The dialog restricts input to digits in the range 60–900. Its positive
                        // callback is the only place ctSleepTime1 changes apart from parserJson.
                        new InputDialog3.Builder()
                                .setTitle(tvTitle.getText().toString())
                                .setValue(tvValue.getText().toString())
                                .setNegativeTitle(getString(R.string.all_no))
                                .setPositiveTitle(getString(R.string.all_ok))
                                .setRange("[60,900]")
                                .setRangeS(getString(R.string.pls_input_range, "60", "900") + "s")
                                .setUnit("")
                                .setInputType(InputType.TYPE_CLASS_NUMBER)
                                .setOnNegativeLisener(() -> {
                                })
                                .setPositiveLisener((content) -> {
                                    // The typed text is shown and stored as entered, with no
                                    // conversion.
                                    tvValue.setText(content);
                                    ctSleepTime1 = content;
                                })
                                .create()
                                .show(getSupportFragmentManager(), "devName");
                    });
                }
            }
            // The tag is the row's identity for getViewsByKey and the refill loop in parserJson.
            view.setTag(key);
            binding.llList.addView(view);
        }
        binding.btnSave.setOnClickListener(v -> {
            // The timing fields can become null after the timing screen returns without those
            // extras. The save then stops here until timing is set again.
            if (TextUtils.isEmpty(starTime)||TextUtils.isEmpty(endTime)||TextUtils.isEmpty(cycleText)){
                toast(R.string.m482未设置定时);
                return;
            }
            // Photovoltaic ("0") and grohome ("2") modes need a meter, while CT mode ("3") can
            // save without one.
            if (TextUtils.isEmpty(currentMeter) && ("2".equals(loadMode) || "0".equals(loadMode))) {
                toast(R.string.pls_choose_ammeter);
                return;
            }
            // The first bean's priority decides which beans receive the chosen mode, through a
            // substring check. For example, with priority "12", beans with loadNum "1" or "2" get
            // loadMode while one with "3" keeps its own.
            String priority = "";
            if (!loadList.isEmpty()){
                priority = loadList.get(0).getPriority();
            }
            // Grohome mode saves straight away, without the fragment-type check and without
            // requiring any power tasks.
            if ("2".equals(loadMode)){
                View linkageName = getViewsByKey("linkage_name");
                EditText linkageNameValue = linkageName.findViewById(R.id.et_value);
                String trim = linkageNameValue.getText().toString();
                if (TextUtils.isEmpty(trim)){
                    toast(R.string.m419联动名称未设置);
                    return;
                }
                // Every bean gets the same name, meter, enable flag, timing and CT values,
                // whatever its loadNum.
                for (int i = 0; i < loadList.size(); i++) {
                    LoadBean loadBean = loadList.get(i);
                    loadBean.setLinkageName(trim);
                    loadBean.setMeter(currentMeter);
                    String loadNum = loadBean.getLoadNum();
                    if (priority != null && loadNum != null && priority.contains(loadNum)){
                        loadBean.setLoadMode(loadMode);
                    }
                    loadBean.setLinkageEnabled(linkageEnable);
                    loadBean.setStartTime(starTime);
                    loadBean.setEndTime(endTime);
                    loadBean.setCycleText(cycleText);
                    loadBean.setCycleWay(cycleWay);
                    loadBean.setCtLowPowerMode(ctLowPowerMode);
                    loadBean.setCtSleepTime1(ctSleepTime1);
                }
                String json = new Gson().toJson(loadList);
                saveBoostUpdate(json);
                return;
            }
            // Other modes save only while the hosted fragment is a BoostLinkageFragment, which
            // showFragmentByModel puts there for every mode except "2". Otherwise the tap does
            // nothing.
            Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fcv_model);
            if (findFragmentById instanceof BoostLinkageFragment){
                View linkageName = getViewsByKey("linkage_name");
                EditText linkageNameValue = linkageName.findViewById(R.id.et_value);
                String trim = linkageNameValue.getText().toString();
                if (TextUtils.isEmpty(trim)){
                    toast(R.string.m419联动名称未设置);
                    return;
                }
                // hasTask turns true if any bean has a non-empty power list. The beans are updated
                // in memory before this check, so a refused save still leaves the new values in
                // loadList.
                boolean hasTask = false;
                for (int i = 0; i < loadList.size(); i++) {
                    LoadBean loadBean = loadList.get(i);
                    loadBean.setLinkageName(trim);
                    loadBean.setMeter(currentMeter);
                    String loadNum = loadBean.getLoadNum();
                    if (priority != null && loadNum != null && priority.contains(loadNum)){
                        loadBean.setLoadMode(loadMode);
                    }
                    loadBean.setLinkageEnabled(linkageEnable);
                    loadBean.setStartTime(starTime);
                    loadBean.setEndTime(endTime);
                    loadBean.setCycleText(cycleText);
                    loadBean.setCycleWay(cycleWay);
                    loadBean.setCtLowPowerMode(ctLowPowerMode);
                    loadBean.setCtSleepTime1(ctSleepTime1);
                    LoadLinkageBean linkageList = loadBean.getLinkageList();
                    if (linkageList != null){
                        List<LoadPowerBean> powerBeans = linkageList.getPowerBeans();
                        if (powerBeans != null && !powerBeans.isEmpty()){
                            hasTask = true;
                        }
                    }
                }
                if (!hasTask){
                    toast(R.string.未设置执行任务);
                    return;
                }
                String json = new Gson().toJson(loadList);
                saveBoostUpdate(json);
            }
        });
    }

    /**
     * In photovoltaic mode with linkage enabled, the request is sent only after the user confirms
     * the dialog, and dismissing it sends nothing. The loading dialog shown here is closed by the
     * observers registered in getBoostData.
     */
    public void saveBoostUpdate(String json) {

        if ("1".equals(linkageEnable) && "0".equals(loadMode)) {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.open_load_linkage), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Mydialog.Show(BoostXLinkageActivity.this);
                    groboostHomeViewModel.updateBoostSetInfo(devId, json, String.valueOf(LanguageUtils.getLanguage(BoostXLinkageActivity.this)));
                }
            });
        } else {
            Mydialog.Show(this);
            groboostHomeViewModel.updateBoostSetInfo(devId, json, String.valueOf(LanguageUtils.getLanguage(this)));
        }

    }

    private void getBoostData() {
        // The view model is scoped to this activity, so both observers below stay bound to it.
        groboostHomeViewModel = new ViewModelProvider(this).get(BoostViewModel.class);
        // Each info result closes the loading dialog and refreshes boostAssociation. loadList is
        // replaced only when it is null, so a list already seeded from the intent is kept.
        groboostHomeViewModel.getBoostInfoLiveData().observe(this, new Observer<GroboostInfo>() {
            @Override
            public void onChanged(GroboostInfo groboostInfo) {
                Mydialog.Dismiss();
                if (groboostInfo != null) {
                    if (loadList == null) {
                        loadList = groboostInfo.getLoadList();
                        parserJson(groboostInfo.getLoadList());
                    }
                    boostAssociation = groboostInfo.getGroHomeAssociation();
                }
            }
        });

        // first is "1" on success, with second holding the returned load JSON. Otherwise second is
        // the message shown in the toast.
        groboostHomeViewModel.getUpdataBoostLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                Mydialog.Dismiss();
                if ("1".equals(stringStringPair.first)) {
                    toast(R.string.m243设置成功);
                    //通知界面刷新
                    BoostSwitchMode event = new BoostSwitchMode();

                    // The event carries the server's returned JSON so other screens can refresh
                    // before this one finishes.
                    event.setLoadJson(stringStringPair.second);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    toast(stringStringPair.second);
                }
            }
        });

        // When the intent JSON is present, the form is filled before the server info arrives. A
        // parse failure is rethrown unchecked and ends the activity.
        String loadJson = getIntent().getStringExtra("loadJson");
        if (loadJson != null){
            try {
                List<LoadBean> loadBeans = new Gson().fromJson(loadJson, new TypeToken<List<LoadBean>>() {
                }.getType());
                loadList = loadBeans;
                parserJson(loadBeans);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
        // The request is sent after both observers are registered, so its results reach them.
        groboostHomeViewModel.getBoostInfo(devId, String.valueOf(LanguageUtils.getLanguage(this)));
    }

    private void parserJson(List<LoadBean> loadBeans) {
        // The meter list is read before the empty check, so currentMeter gets the first meter even
        // when there are no beans.
        String stringExtra = getIntent().getStringExtra("ameterlist");
        if (!TextUtils.isEmpty(stringExtra)){
            List<String> strings = new Gson().fromJson(stringExtra, new TypeToken<List<String>>() {
            }.getType());
            ameterlist = strings;
            if (strings != null && !strings.isEmpty()){
                currentMeter = ameterlist.get(0);
            }
        }


        if (loadBeans == null || loadBeans.isEmpty()){
            return;
        }
        // The lead bean is the first one whose non-empty priority contains its own loadNum,
        // falling back to index 0. For example, with loadNums "3" and "2" and priority "2", index
        // 1 is chosen.
        LoadBean loadBean = null;
        int maxPrioritLengthIndex = 0;
        for (int i = 0; i < loadBeans.size(); i++) {
            String loadNum = loadBeans.get(i).getLoadNum();
            String priority = loadBeans.get(i).getPriority();
            if (!TextUtils.isEmpty(priority) && priority.contains(loadNum)){
                maxPrioritLengthIndex = i;
                break;
            }
        }
        loadBean = loadBeans.get(maxPrioritLengthIndex);


        String linkageName = loadBean.getLinkageName();
        // Empty values keep the current defaults rather than clearing them.
        if (!TextUtils.isEmpty(loadBean.getLoadMode())) {
            loadMode = loadBean.getLoadMode();
        }

        if (!TextUtils.isEmpty(loadBean.getLinkageEnabled())) {
            linkageEnable = loadBean.getLinkageEnabled();
        }
        if (!TextUtils.isEmpty(loadBean.getMeter())) {
            currentMeter = loadBean.getMeter();
        }

        // The four timing fields are copied together, and only when the bean has a cycle text.
        if (!TextUtils.isEmpty(loadBean.getCycleText())) {
            cycleText = loadBean.getCycleText();
            cycleWay = loadBean.getCycleWay();
            starTime = loadBean.getStartTime();
            endTime = loadBean.getEndTime();
        }
        // The CT values are copied unconditionally, so they may become null.
        ctLowPowerMode = loadBean.getCtLowPowerMode();
        ctSleepTime1 = loadBean.getCtSleepTime1();
        // Each row is refreshed by its tag. The model row refreshes visibility for every other
        // row, which all exist already.
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childAt = binding.llList.getChildAt(i);
            String key = (String) childAt.getTag();
            if ("linkage_name".equals(key)) {
                EditText etValue = childAt.findViewById(R.id.et_value);
                etValue.setText(linkageName);

            } else if ("linkage_model".equals(key)) {
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                // Mode "1" is normalised to "0" here, so only "0", "2" or another value such as
                // "3" remains after loading.
                if ("0".equals(loadMode)){
                    tvValue.setText(R.string.cloud_photovoltaic_model);
                }else if ("1".equals(loadMode)){
                    loadMode = "0";
                    tvValue.setText(R.string.cloud_photovoltaic_model);
                }else if ("2".equals(loadMode)){
                    tvValue.setText(R.string.grohome_linkage);
                }else {
                    tvValue.setText(R.string.ct_smart);
                }

                showTitleByModel();
            } else if ("linkage_enable".equals(key)) {
                ImageView ivSwitch = childAt.findViewById(R.id.iv_switch);
                if ("1".equals(linkageEnable)) {
                    ivSwitch.setImageResource(R.drawable.checkbox_on);
                } else {
                    ivSwitch.setImageResource(R.drawable.checkbox_off);
                }
            } else if ("likage_ameter".equals(key)) {
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                tvValue.setText(currentMeter);
            } else if ("linkage_time".equals(key)) {
                //设置时间
                setCycleView();
            } else if ("ct_low_enery_enable".equals(key)) {
                ImageView ivSwitch = childAt.findViewById(R.id.iv_switch);
                if ("1".equals(ctLowPowerMode)) {
                    ivSwitch.setImageResource(R.drawable.checkbox_on);
                } else {
                    ivSwitch.setImageResource(R.drawable.checkbox_off);
                }
            } else if ("linkage_respon_time".equals(key)) {
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                tvValue.setText(ctSleepTime1);
            }
        }
        // The fragment is rebuilt from the loaded list and the final mode.
        showFragmentByModel();
    }

    /**
     * Shows or hides the mode-dependent rows, while the name and model rows always stay visible.
     * Photovoltaic shows meter, enable and time; modes "1" and "2" hide all five; any other mode
     * hides the meter and shows enable, time and both CT rows.
     */
    private void showTitleByModel() {
        View linkageEnable = getViewsByKey("linkage_enable");
        View ameter = getViewsByKey("likage_ameter");
        View linkageTime = getViewsByKey("linkage_time");
        View ctLowEnable = getViewsByKey("ct_low_enery_enable");
        View ctReponseTime = getViewsByKey("linkage_respon_time");
        if ("0".equals(loadMode)){
            ameter.setVisibility(View.VISIBLE);
            linkageEnable.setVisibility(View.VISIBLE);
            linkageTime.setVisibility(View.VISIBLE);
            ctLowEnable.setVisibility(View.GONE);
            ctReponseTime.setVisibility(View.GONE);
        } else if ("1".equals(loadMode)){
            ameter.setVisibility(View.GONE);
            linkageEnable.setVisibility(View.GONE);
            linkageTime.setVisibility(View.GONE);
            ctLowEnable.setVisibility(View.GONE);
            ctReponseTime.setVisibility(View.GONE);
        }else if ("2".equals(loadMode)){
            ameter.setVisibility(View.GONE);
            linkageEnable.setVisibility(View.GONE);
            linkageTime.setVisibility(View.GONE);
            ctLowEnable.setVisibility(View.GONE);
            ctReponseTime.setVisibility(View.GONE);
        }else {
            ameter.setVisibility(View.GONE);
            linkageEnable.setVisibility(View.VISIBLE);
            linkageTime.setVisibility(View.VISIBLE);
            ctLowEnable.setVisibility(View.VISIBLE);
            ctReponseTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the time row text as "start~end(days)". The default "1_1_1_1_1_1_1_1" yields
     * "00:00~23:59" plus the every-day text. "1_1_0_1_0_0_0_0" lists the weekday names at indexes
     * 0 and 2, and an unknown first token gives empty parentheses.
     */
    private void setCycleView() {
        String timeCycle = "";
        StringBuilder cycleStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(cycleText)) {
            String[] cycleArr = cycleText.split("_");
            if (cycleArr != null && cycleArr.length > 0) {
                switch (cycleArr[0]) {
                    case "0":
                        timeCycle = getString(R.string.m单次);
                        cycleStringBuilder = new StringBuilder(timeCycle);
                        break;
                    case "1":
                        int sum = 0;
                        for (int i = 1; i < cycleArr.length; i++) {
                            if (String.valueOf(cycleArr[i]).equals("1")) {
                                sum = sum + 1;
                            }
                        }
                        // Every flag after the type being "1" means every day. Otherwise each "1"
                        // at position i picks entry i-1 of the week name list.
                        if (sum == (cycleArr.length - 1)) {
                            timeCycle = getString(R.string.m186每天);
                            cycleStringBuilder = new StringBuilder(timeCycle);
                        } else {
                            for (int i = 1; i < cycleArr.length; i++) {
                                if (String.valueOf(cycleArr[i]).equals("1")) {
                                    cycleStringBuilder.append(SmartHomeUtil.getWeeks(this).get(i - 1));
                                    cycleStringBuilder.append(",");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            String cycleString = cycleStringBuilder.toString();
            // Drops the single trailing comma left by the loop above.
            cycleString = cycleString.endsWith(",") ? cycleString.substring(0, cycleString.length() - 1) : cycleString;
            String timeStr = "";
            if (!TextUtils.isEmpty(starTime) && !TextUtils.isEmpty(endTime)) {
                timeStr = starTime + "~" + endTime;
            }
            // The parentheses are added even when no time range is set.
            timeStr  += ("(" + cycleString + ")");
            View time = getViewsByKey("linkage_time");
            TextView tvValue = time.findViewById(R.id.tv_value);
            EditText editValue = time.findViewById(R.id.et_value);
            tvValue.setText(timeStr);
            // Both views get the text, though the time row shows only the TextView.
            editValue.setText(timeStr);
        }
    }

    /**
     * Linear scan that returns the last row carrying the key, or null when none does.
     */
    private View getViewsByKey(String key) {
        View view = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childAt = binding.llList.getChildAt(i);
            if (key.equals((String) childAt.getTag())) {
                view = childAt;
            }
        }
        return view;
    }

    private void chooseModel(String title, TextView tvResule, String model) {
        OneSelectItem item = new OneSelectItem();
        item.title = title;

        // Grohome and CT modes are never offered together; photovoltaic is always the first
        // option.
        if ("0".equals(boostAssociation) || "1".equals(boostAssociation)){
            item.selectItems = Arrays.asList(
                    new SelectItem(getString(R.string.cloud_photovoltaic_model), "0"),
                    new SelectItem(getString(R.string.grohome_linkage), "2")
            );
        }else {
            item.selectItems = Arrays.asList(
                    new SelectItem(getString(R.string.cloud_photovoltaic_model), "0"),
                    new SelectItem(getString(R.string.ct_smart), "3")
            );
        }

        String[] itemTitles = item.getSelectItemTitles();
        int currentIndex = item.getIndexByValue(model);
        // Picking a value updates the mode, its text, the row visibility and the hosted fragment
        // at once.
        PickerDialog2.Companion.show(getSupportFragmentManager(), item.title, itemTitles, currentIndex, (textView, index) -> {
            SelectItem selectItem = item.selectItems.get(index);
            loadMode = selectItem.value;
            tvResule.setText(selectItem.title);
            showTitleByModel();
            showFragmentByModel();
        });
    }

    /**
     * The parameter shadows the field of the same name. indexOf gives -1 when the current meter is
     * not in the list, and that -1 is passed on to the picker.
     */
    private void chooseAmeter(String title, TextView tvResult, String currentMeter) {

        if (ameterlist==null){
            ameterlist = new ArrayList<>();
        }
        int index = ameterlist.indexOf(currentMeter);
        PickerDialog2.Companion.show(getSupportFragmentManager(), title, ameterlist.toArray(new String[0]), index, (textView, selectedIndex) -> {
            tvResult.setText(textView);
            // Assigning through this writes the field rather than the parameter.
            this.currentMeter = ameterlist.get(selectedIndex);
        });
    }

    /**
     * Sends the current times and cycle type to the timing screen. Its answer arrives in
     * onActivityResult under REQUEST_RESET_CONDITION.
     */
    private void chooseTime() {
        Intent intent = new Intent(this, BoostLinkaTimingActivity.class);
        intent.putExtra("sTime", starTime);
        intent.putExtra("eTime", endTime);
        intent.putExtra("cycle", cycleWay);
        startActivityForResult(intent, REQUEST_RESET_CONDITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the timing fields untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RESET_CONDITION) {
            starTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            cycleText = data.getStringExtra("cycle");
            if (!TextUtils.isEmpty(cycleText)) {
                // cycleWay is refreshed only when a cycle came back, so an empty result keeps the
                // previous type.
                cycleWay = cycleText.split("_")[0];
            }
            setCycleView();
        }
    }

    /**
     * Mode "2" hosts the grohome fragment, and every other mode hosts the linkage fragment with a
     * JSON copy of the current loadList. The save handler's fragment check depends on this choice.
     */
    private void showFragmentByModel(){
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fcv_model,"2".equals(loadMode) ? BoostGrohomeFragment.newInstance(devId) : BoostLinkageFragment.newInstance(new Gson().toJson(loadList)));
        fragmentTransaction.commit();
    }



    /**
     * 同步修改后的值
     */
    public void updataLoadList(LoadBean loadBean) {
        // Replaces the first bean whose devId matches the argument's, keeping its position in the
        // list. Nothing changes when there is no match.
        int position = -1;
        for (int i = 0; i < loadList.size(); i++) {
            LoadBean loadBean2 = loadList.get(i);
            if (loadBean.getDevId().equals(loadBean2.getDevId())){
                position = i;
                break;
            }
        }
        if (position != -1){
            loadList.set(position,loadBean);
        }
    }

    /**
     * Every bean gets the same priority string, which the save handler later reads from the first
     * bean.
     */
    public void updatePriority(String updatePriority) {
        for (LoadBean loadBean : loadList) {
            loadBean.setPriority(updatePriority);
        }
    }

    /**
     * Matching beans stay in the list with linkage disabled and an empty linkage list, so they are
     * still sent on save.
     */
    public void deleteLoad(String devId) {
        for (int i = 0; i < loadList.size(); i++) {
            LoadBean loadBean = loadList.get(i);
            if (devId.equals(loadBean.getDevId())){
                loadBean.setLinkageEnabled("0");
                loadBean.setLinkageList(new LoadLinkageBean());
            }
        }
    }
}
