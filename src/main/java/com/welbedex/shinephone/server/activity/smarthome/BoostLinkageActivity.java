/*
 * Lets the user edit the linkage settings for a device's loads: a name, an on/off switch, the
 * meter to link to and a repeating time window. The load list comes from the launching intent's
 * "loadJson" extra, or from a server request when that extra is absent. loadBeans keeps every
 * parsed load, while the adapter shows only the loads whose number appears in the first load's
 * underscore-separated priority string. Edits that arrive as EventBus messages and long-press
 * deletions update both lists. Saving checks the fields, writes the screen state into every
 * LoadBean, posts the whole list as JSON, then broadcasts a BoostSwitchMode event with that same
 * JSON and closes. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.BoostLinkLoadAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles three adapter events: a child view tap, a long press on a whole row, and a long press on
 * certain child views.
 */
public class BoostLinkageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Request code for the timing screen; onActivityResult reads start, end and cycle back only
     * under this code.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_conditon)
    RecyclerView rvConditon;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.tv_ammeter_name)
    TextView tvAmmeterName;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tvTimgValue)
    AppCompatTextView tvTimgValue;
    @BindView(R.id.tvName)
    TextView tvName;
    private BoostLinkLoadAdapter mAdapter;
    private DialogFragment dialogFragment;
    private String action;
    private String loadJson;
    /**
     * Taken only from the first parsed load. It decides which loads are shown, is written back
     * into every load on save, and is rebuilt when a shown load is deleted.
     */
    private String priority;//可链接负载优先级
    /**
     * Holds every parsed load, including ones not shown in the list; this whole list is what gets
     * uploaded on save.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    private String devId;
    private String ammterId;
    /**
     * Meter ids from the intent or the server; the first one becomes the default selection.
     */
    private List<String> ameterlist = new ArrayList<>();
    /**
     * "1" means on; the toggle treats any other value, null included, as off.
     */
    private String linkageEnabled;
    /**
     * The first field is the mode ("0" for once, "1" for repeating) and each later field is a
     * per-day flag; this default of eight "1"s renders as every day.
     */
    private String cycleText = "1_1_1_1_1_1_1_1";
    /**
     * Mirrors the first field of cycleText; onActivityResult keeps the two in step.
     */
    private String cycleWay = "1";
    /**
     * With endTime, the default covers the whole day.
     */
    private String starTime = "00:00";
    private String endTime = "23:59";
    private String linkageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_linkage);
        ButterKnife.bind(this);
        // Needed so showDeviceStatus receives BoostAddTaskMsg; onDestroy must unregister to match.
        EventBus.getDefault().register(this);
        // 设置title
        tvTitle.setText(R.string.m400光伏联动);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //联动详情
        String linkageTtils = getString(R.string.m402联动详情);
        tvDetail.setText(linkageTtils);
        rvConditon.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoostLinkLoadAdapter(R.layout.item_boost_linkage, new ArrayList<LoadBean>());
        rvConditon.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        int space = getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.white, space);
        rvConditon.addItemDecoration(decoration);
        // Called before any data loads so the default full-day, every-day schedule is shown right
        // away.
        setCycleView();
        action = getIntent().getStringExtra("action");
        devId = getIntent().getStringExtra("devId");
        loadJson = getIntent().getStringExtra("loadJson");
        String ameterString = getIntent().getStringExtra("ameterlist");
        // The meter ids come as a JSON string array. A non-string element makes the cast throw,
        // and the broad catch keeps any ids already added before it.
        try {
            if (!TextUtils.isEmpty(ameterString)) {
                JSONArray jsonArray = new JSONArray(ameterString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String ameterId = (String) jsonArray.get(i);
                    ameterlist.add(ameterId);
                }
                // The first meter becomes the default; parserJson may later replace it with the
                // meter stored on a load.
                if (ameterlist.size() > 0) {
                    ammterId = ameterlist.get(0);
                    tvAmmeterName.setText(ammterId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When loads come with the intent, no request is made; otherwise getInfo fetches them, and
        // parsing happens in its callback.
        if (loadJson != null) {
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getInfo();
        }


    }


    //获取负载的信息
    private void getInfo() {
        // Progress dialog shown for the request.
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                // Device type and language are sent along with the device id.
                map.put("devType", "shineBoot");
                map.put("lan", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.optString("result");
                    // Only a result of "1" is processed; any other response leaves the screen
                    // empty.
                    if ("1".equals(result)) {
                        JSONObject jsonObject = object.optJSONObject("obj");
                        if (jsonObject != null) {
                            // Meters are appended to ameterlist here but no label is set;
                            // parserJson then applies the stored meter only if it appears in this
                            // list.
                            JSONArray jsonArray = jsonObject.optJSONArray("meterList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String ameterId = (String) jsonArray.get(i);
                                    ameterlist.add(ameterId);
                                }
                            }
                            JSONArray jsonArray1 = jsonObject.optJSONArray("loadList");
                            if (jsonArray1 != null) {
                                // Stored into the loadJson field first, because parserJson reads
                                // the field rather than taking an argument.
                                loadJson = jsonArray1.toString();
                                parserJson();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Login errors are ignored.
            @Override
            public void LoginError(String data) {

            }
        });
    }


    //解析负载信息
    private void parserJson() throws JSONException {
        // Throws JSONException if loadJson is not a JSON array; callers catch and print it.
        JSONArray jsonArray = new JSONArray(loadJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(jsonObject.toString(), LoadBean.class);
            // Appends without clearing, so loadBeans grows with each call.
            loadBeans.add(loadBean);
        }
        if (loadBeans.size() > 0) {

            // Only the first load's priority is used for all loads.
            priority = loadBeans.get(0).getPriority();
            if (!TextUtils.isEmpty(priority)) {
                List<LoadBean> checkedLoadBeans = new ArrayList<>();
                // Example: priority "1_3_0" with loads numbered 1, 2 and 3 shows loads 1 and 3;
                // load 2 stays only in loadBeans.
                List<String> priorityList = Arrays.asList(priority.split("_"));

                for (LoadBean loadBean1 : loadBeans) {
                    int index = priorityList.indexOf(loadBean1.getLoadNum());
                    if (index != -1) {
                        checkedLoadBeans.add(loadBean1);
                    }
                }

                // The adapter receives only the filtered subset.
                mAdapter.replaceData(checkedLoadBeans);

                if (checkedLoadBeans.size() > 0) {
                    // The first shown load supplies the name, switch state, meter and schedule for
                    // the whole screen.
                    LoadBean loadBean = checkedLoadBeans.get(0);
                    linkageName = loadBean.getLinkageName();
                    if (!TextUtils.isEmpty(linkageName)) {
                        etNameValue.setText(linkageName);
                    }

                    linkageEnabled = loadBean.getLinkageEnabled();
                    // Action "1" keeps the stored switch state; any other action starts with
                    // linkage switched on.
                    if ("1".equals(action)) {
                        setOnOff(linkageEnabled);
                    } else {
                        setOnOff("1");
                    }
                    String loadMeter = loadBean.getMeter();
                    // The stored meter is applied only when ameterlist contains it; otherwise the
                    // default first meter stays selected.
                    for (int i = 0; i < ameterlist.size(); i++) {

                        if (ameterlist.get(i).equals(loadMeter)) {
                            ammterId = loadMeter;
                            tvAmmeterName.setText(loadMeter);
                        }
                    }


                    cycleText = loadBean.getCycleText();
                    // An empty cycle resets all four schedule fields to the full-day, every-day
                    // defaults; otherwise the load's own way and times are used.
                    if (TextUtils.isEmpty(cycleText)) {
                        cycleText = "1_1_1_1_1_1_1_1";
                        cycleWay = "1";
                        starTime = "00:00";
                        endTime = "23:59";
                    } else {
                        cycleWay = loadBean.getCycleWay();
                        starTime = loadBean.getStartTime();
                        endTime = loadBean.getEndTime();
                    }
                    // Redraws the schedule label with the values just read.
                    setCycleView();
                }
            }
        }
    }

    private void setCycleView() {
        StringBuilder cycleTextBuilder = new StringBuilder();
        // With an empty cycle the label is left unchanged.
        if (!TextUtils.isEmpty(cycleText)) {
            String[] cycleS = cycleText.split("_");
            if (cycleS.length > 0) {
                String cycleTime = cycleS[0];
                // The first field picks the wording: "0" means single, "1" means a day list or
                // every day, and any other value leaves the day part empty.
                switch (cycleTime) {
                    case "0":
                        cycleTextBuilder = new StringBuilder(getString(R.string.m单次));
                        break;
                    case "1":
                        // Counts the day flags set to "1" after the first field.
                        int side = 0;
                        for (int i = 1; i < cycleS.length; i++) {
                            if (String.valueOf(cycleS[i]).equals("1")) {
                                side += 1;
                            }
                        }
                        // Example: "1_1_1_1_1_1_1_1" has seven set flags and 7 == 8 - 1, so every
                        // day; "1_1_0_1_0_0_0_0" lists week names at indexes 0 and 2, joined by
                        // commas.
                        if (side == cycleS.length - 1) {
                            cycleTextBuilder = new StringBuilder(getString(R.string.m186每天));
                        } else {
                            for (int i = 1; i < cycleS.length; i++) {
                                if (String.valueOf(cycleS[i]).equals("1")) {
                                    List<String> cycleT = SmartHomeUtil.getWeeks(this);
                                    // Flag position i maps to week name i - 1, so getWeeks must
                                    // return at least one name per flag.
                                    cycleTextBuilder.append(cycleT.get(i - 1)).append(",");
                                }
                            }
                        }
                        break;
                }
            }
            String week = cycleTextBuilder.toString();
            // Strips the trailing comma left by the append loop.
            if (week.endsWith(",")) {
                week = week.substring(0, week.length() - 1);
            }
            String timgText = "";
            // The time range is shown only when both times are set, while the day part is always
            // added in brackets, e.g. "00:00~23:59(" followed by the day text and ")".
            if (!TextUtils.isEmpty(starTime) && !TextUtils.isEmpty(endTime)) {
                timgText = starTime + "~" + endTime;
            }
            timgText = timgText + "(" + week + ")";
            tvTimgValue.setText(timgText);
        }
    }

    @OnClick({R.id.ivLeft, R.id.iv_status, R.id.iv_ps, R.id.btnSave, R.id.cl_select_ammeter, R.id.clTimging})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_status:
                // Toggles between "1" and "0"; any value other than "1" switches on.
                if ("1".equals(linkageEnabled)) {
                    setOnOff("0");
                } else {
                    setOnOff("1");
                }
                break;
            case R.id.iv_ps:
                // Explanatory tips dialog; its positive button handler does nothing.
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setTitle(getString(R.string.dialog_tips))
                        .setGravity(Gravity.CENTER)
                        .setText(getString(R.string.boost_linkage_l1))
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.gravity = Gravity.CENTER_VERTICAL;
                            }
                        })
                        .setPositive(getString(R.string.i_know), view1 -> {

                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnSave:
                // Validation and upload start here.
                showSaveLinakge();

                break;
            case R.id.cl_select_ammeter:
                //选择电表
                if (ameterlist != null && ameterlist.size() >= 2) {
                    selectorAmmeter();
                }
                break;
            case R.id.clTimging:
                // The timing screen opens only when at least one load is shown; the result comes
                // back through onActivityResult under REQUEST_RESET_CONDITION.
                if (mAdapter.getData().size() > 0) {
                    mAdapter.getData().get(0).getCycleText();
                    Intent intent = new Intent(this, BoostLinkaTimingActivity.class);
                    intent.putExtra("sTime", starTime);
                    intent.putExtra("eTime", endTime);
                    // Only the mode is passed, not the full day-flag string.
                    intent.putExtra("cycle", cycleWay);
                    startActivityForResult(intent, REQUEST_RESET_CONDITION);
                }
                break;

        }
    }

    /**
     * 选择电表
     */
    public void selectorAmmeter() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.m655关联电表))
                .setGravity(Gravity.CENTER)
                .setMaxHeight(0.45f)
                .setItems(ameterlist, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes ameterlist, the same list given to setItems.
                        ammterId = ameterlist.get(position);
                        tvAmmeterName.setText(ameterlist.get(position));
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }


    /**
     * 设置联动开关
     */
    private void setOnOff(String status) {
        // String.valueOf on a null reference gives the text "null", which then counts as off.
        linkageEnabled = String.valueOf(status);
        if ("1".equals(status)) {
            ivStatus.setImageResource(R.drawable.smarthome_on);
        } else {
            ivStatus.setImageResource(R.drawable.smarthome_off);
        }
    }

    /**
     * Checks run in order (name, then timing, then meter); the first failure shows a toast and
     * stops the save.
     */
    private void showSaveLinakge() {

        linkageName = etNameValue.getText().toString();
        if (TextUtils.isEmpty(linkageName)) {
            toast(R.string.m419联动名称未设置);
            return;
        }

        if (TextUtils.isEmpty(starTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(cycleText)) {
            toast(R.string.m482未设置定时);
            return;
        }


        if (TextUtils.isEmpty(ammterId)) {
            toast(R.string.pls_choose_ammeter);
            return;
        }
        setLinkageMde();

    }

    /**
     * 设置联动模式
     */
    private void setLinkageMde() {
        boolean isL1 = false;
        // getLoadLinkageBean writes the screen state into each load as a side effect, so this loop
        // also prepares every load for upload, shown or not.
        for (int i = 0; i < loadBeans.size(); i++) {
            LoadLinkageBean bean = getLoadLinkageBean(i);
            if (bean != null) {
                List<LoadPowerBean> beans = bean.getPowerBeans();
                if (beans != null && beans.size() > 0) {
                    // The save proceeds only if at least one load has a power task.
                    isL1 = true;
                }
            }
        }
        if (!isL1) {
            toast(R.string.未设置执行任务);
            return;
        }
        // Switching on asks for confirmation before uploading; switched off uploads at once.
        if ("1".equals(linkageEnabled)) {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.open_load_linkage), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateBoostSetInfo();

                }
            });
        } else {
            updateBoostSetInfo();
        }


    }


    @Nullable
    private LoadLinkageBean getLoadLinkageBean(int i) {
        LoadBean loadBean = loadBeans.get(i);
        loadBean.setLinkageName(linkageName);
        loadBean.setMeter(ammterId);
        // This is a substring check on the raw priority string, e.g. "1_3_0" contains "1", "3" and
        // "0". Matching loads get load mode "0".
        if (priority != null && priority.contains(loadBean.getLoadNum())) {
            loadBean.setLoadMode("0");
        }
        loadBean.setLinkageEnabled(linkageEnabled);
        loadBean.setStartTime(starTime);
        loadBean.setEndTime(endTime);
        loadBean.setCycleText(cycleText);
        loadBean.setCycleWay(cycleWay);
        loadBean.setPriority(priority);
        LoadLinkageBean linkageBean = loadBean.getLinkageList();
        return linkageBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostAddTaskMsg msg) {
        // The task and heating screens post one load's JSON; it replaces the matching entry here.
        updataLoadList(msg.getLoadJson());
    }

    private void updataLoadList(String loadJson) {

        if (!TextUtils.isEmpty(loadJson)) {
            // Only non-empty JSON is handled, and each list is matched by devId.
            LoadBean loadBean = new Gson().fromJson(loadJson, LoadBean.class);
            List<LoadBean> loadListData = mAdapter.getData();
            int itemIndex = -1;
            for (int i = 0; i < loadListData.size(); i++) {
                LoadBean loadBean1 = loadListData.get(i);
                // Only the first entry with the same devId is replaced in each list; a load not in
                // the shown list can still be replaced in loadBeans.
                if (loadBean.getDevId().equals(loadBean1.getDevId())) {
                    itemIndex = i;
                    break;
                }
            }
            if (itemIndex != -1) {
                mAdapter.setData(itemIndex, loadBean);
            }
            int loadBeansIndex = -1;
            for (int i = 0; i < loadBeans.size(); i++) {
                LoadBean loadBean2 = loadBeans.get(i);
                if (loadBean.getDevId().equals(loadBean2.getDevId())) {
                    loadBeansIndex = i;
                    break;
                }
            }
            if (loadBeansIndex != -1) {
                loadBeans.set(loadBeansIndex, loadBean);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the schedule unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_RESET_CONDITION:
                    // A RESULT_OK under this code is expected to carry the "sTime", "eTime" and
                    // "cycle" extras.
                    starTime = data.getStringExtra("sTime");
                    endTime = data.getStringExtra("eTime");
                    cycleText = data.getStringExtra("cycle");
                    if (!TextUtils.isEmpty(cycleText)) {
                        // The mode is the first field, e.g. a cycle of "0_1_0_0_0_0_0_0" gives
                        // cycleWay "0".
                        cycleWay = cycleText.split("_")[0];
                    }
                    setCycleView();
                    break;
                default:
                    break;
            }
        }


    }

    public void updateBoostSetInfo() {
        // The JSON is built once from a snapshot of every load and used for both the request and
        // the success event.
        ArrayList<LoadBean> loadBeanArrayList = new ArrayList<>(loadBeans);
        String updateLoadJson = new Gson().toJson(loadBeanArrayList);

        Mydialog.Show(this);
        PostUtil.postTimout(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                // The request type "linkage_mode" sends the full load list as param1.
                map.put("type", "linkage_mode");
                map.put("language", String.valueOf(getLanguage()));
                map.put("param1", updateLoadJson);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // A missing result defaults to "0" and falls through to showing the server's
                    // msg.
                    String result = object.optString("result", "0");

                    if ("1".equals(result)) {
                        toast(R.string.m243设置成功);
                        BoostSwitchMode msg = new BoostSwitchMode();
                        msg.setLoadJson(updateLoadJson);
                        // Other screens receive the uploaded JSON through this event before this
                        // screen closes.
                        EventBus.getDefault().post(msg);
                        finish();
                    } else {
                        String msg = object.optString("msg", "");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void LoginError(String data) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press on a row asks whether to delete that load.
        onLongDelete(position);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        List<LoadBean> data = mAdapter.getData();
        LoadBean loadBean = data.get(position);
        // The tapped load is serialized before any change, so the heating and detail screens get
        // its current state.
        String loadJson = new Gson().toJson(loadBean);
        switch (view.getId()) {
            // If guarantee entries exist, all are set to the opposite of the first one's state,
            // e.g. first "1" sets all to "0", and anything else sets all to "1". With no entries,
            // the heating screen opens instead.
            case R.id.iv_heating_check:
                LoadLinkageBean linkageBean = loadBean.getLinkageList();
                if (linkageBean != null) {
                    List<LoadGuaranteeBean> guaranteeBeans = linkageBean.getGuaranteeBeans();
                    if (guaranteeBeans != null && guaranteeBeans.size() > 0) {
                        String enable = guaranteeBeans.get(0).getEnabled();
                        if ("1".equals(enable)) {
                            enable = "0";
                        } else {
                            enable = "1";
                        }
                        for (int i = 0; i < guaranteeBeans.size(); i++) {
                            guaranteeBeans.get(i).setEnabled(enable);
                        }
                    } else {
                        toHeating(loadJson);
                    }

                    // The changed load is pushed back through updataLoadList so the adapter row
                    // and loadBeans both hold the new state.
                    String json = new Gson().toJson(loadBean);
                    updataLoadList(json);

                } else {
                    toHeating(loadJson);
                }


                break;
            case R.id.tv_heat_detail:
            case R.id.iv_heating_more:
                //发热功率进入发热保障
                toHeating(loadJson);

                break;


            case R.id.tv_task_detail:
            case R.id.iv_task_more:
                // Tells the detail screen whether any shown load has number "1".
                boolean isL1Load = false;
                for (LoadBean bean : data) {
                    if ("1".equals(bean.getLoadNum())) {
                        isL1Load = true;
                        break;
                    }
                }
                Intent intent1 = new Intent(this, BoostLinkDetailActivity.class);
                intent1.putExtra("LoadBean", loadJson);
                intent1.putExtra("isL1Load", isL1Load);
                jumpTo(intent1, false);
                break;
            case R.id.iv_tips:
                showHeartTips();
                break;

        }

    }

    private void toHeating(String loadBean) {
        // The heating screen receives the load as a JSON extra.
        Intent intent1 = new Intent(this, HeatingActivity.class);
        intent1.putExtra("LoadBean", loadBean);
        jumpTo(intent1, false);
    }

    private void showHeartTips() {
        View view = LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false);
        // Kept in a field so the close icon's listener can dismiss this dialog.
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(view, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View holder) {
                ImageView ivClose = holder.findViewById(R.id.iv_close);
                TextView tvTitle = holder.findViewById(R.id.tv_title);
                TextView tvContent = holder.findViewById(R.id.tv_content);

                //布局中控件初始化
                //监听
                ivClose.setOnClickListener(v -> dialogFragment.dismiss());
                tvTitle.setText(R.string.heating_guarantee);
                tvContent.setText(R.string.heart_tips);

            }
        });
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the two detail texts start a delete; other children return false and do not consume
        // the long press.
        switch (view.getId()) {
            case R.id.tv_task_detail:
            case R.id.tv_heat_detail:
                onLongDelete(position);
                return true;


        }
        return false;
    }

    private void onLongDelete(int position) {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.m134是否确定删除设备), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除一个
                List<LoadBean> loadBeans1 = mAdapter.getData();
                // The last shown load cannot be removed.
                if (loadBeans1.size() == 1) {
                    toast(R.string.m422联动设备不能为空);
                    return;
                }


                // Read before remove so its devId and number are still available.
                LoadBean currentLoadBean = loadBeans1.get(position);
                mAdapter.remove(position);


                // The load stays in loadBeans, so it is still uploaded, but with linkage switched
                // off and an empty linkage list.
                for (int i = 0; i < loadBeans.size(); i++) {
                    LoadBean loadBeanI = loadBeans.get(i);
                    if (currentLoadBean.getDevId().equals(loadBeanI.getDevId())) {
                        loadBeanI.setLinkageEnabled("0");
                        loadBeanI.setLinkageList(new LoadLinkageBean());
                    }
                }


                String[] prioritys = priority.split("_");
                List<String> priorityList = new ArrayList<>(Arrays.asList(prioritys));

                // The removed number is replaced by a trailing "0", keeping the entry count.
                // Example: deleting load 3 from "1_3_0" gives 1, 0, 0, joined as "100".
                int index = priorityList.indexOf(currentLoadBean.getLoadNum());
                if (index != -1) {
                    priorityList.remove(index);
                    priorityList.add("0");
                }

                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < priorityList.size(); i++) {
                    stringBuilder.append(priorityList.get(i));
                }
                // The joined string is passed to SmartHomeUtil.insertChart to form the stored
                // priority.
                priority = SmartHomeUtil.insertChart(stringBuilder.toString());


            }
        }, new View.OnClickListener() {
            // The cancel button does nothing.
            @Override
            public void onClick(View v) {

            }
        }, null);
    }
}
