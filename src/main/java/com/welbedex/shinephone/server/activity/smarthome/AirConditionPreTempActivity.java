/*
 * Shows and edits one device's preset temperature schedule: a time range, a mode, an on/off
 * switch, a repeat rule and one temperature for each hour in the range. onCreate reads the device
 * id, sets the defaults and builds the views, then posts a query whose first result refills all
 * the fields and the hourly list. Picking a time range arrives as an EventBus message and rebuilds
 * the hourly list. A custom repeat rule comes back through onActivityResult. Saving posts either
 * an add or an update command, chosen by editAdd, with the same fields and the adapter's current
 * hourly temperatures.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.AirPresetTempAdapter;
import com.welbedex.shinephone.server.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.server.bean.smarthome.AirPreTempBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.VerticalProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also handles taps on hour rows, through its role as the adapter's child-click listener.
 */
public class AirConditionPreTempActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code passed to startActivityForResult for the repeat screen; onActivityResult only
     * accepts results that carry this code.
     */
    public static final int REQUEST_SET_REPEAT_CODE = 10000;
    /**
     * Marks that no preset was loaded, so saving sends the addWukongPreset command.
     */
    public static final String PRE_TEMP_ADD = "1";
    /**
     * Set once a preset is loaded, so saving sends the updateWukongPreset command instead.
     */
    public static final String PRE_TEMP_EDIT = "2";

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_time_range)
    AutofitTextViewThree tvTimeRange;
    @BindView(R.id.tv_mode_value)
    AutofitTextViewThree tvModeValue;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.iv_single_select)
    ImageView ivSingleSelect;
    @BindView(R.id.iv_every_select)
    ImageView ivEverySelect;
    @BindView(R.id.iv_custom_select)
    ImageView ivCustomSelect;
    @BindView(R.id.rv_temp_list)
    RecyclerView rvTemp;
    @BindView(R.id.progreebar_temp)
    VerticalProgressBar progressBar;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.tv_custom_content)
    AutofitTextViewThree tvCustomContent;

    private String devId;
    /**
     * Repeat rule: "-1" runs once, "0" runs every day, "1" uses the weekday flags in loopValue.
     */
    private String loopType;
    /**
     * One character per weekday from SmartHomeUtil.getWeeks, where '1' selects that day; it is
     * only read when loopType is "1".
     */
    private String loopValue;
    /**
     * Time range as sent to the server, "start-end", without the next-day label that the screen
     * adds.
     */
    private String times;
    /**
     * Index, held as a string, into coldArray; setModelView parses it, so it must stay between 0
     * and 4.
     */
    private String model;
    /**
     * "1" means on; any other value shows the switch as off.
     */
    private String onoff;
    private String cid;
    private AirPresetTempAdapter airPresetTempAdapter;
    /**
     * Temperatures 16 to 30 offered by the picker; the picker's selected index maps straight into
     * this list.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Start and end text from the last time selection; both must be non-empty before the hourly
     * list is rebuilt.
     */
    private String startTime;
    private String endTime;
    private String[] coldArray;
    private CommonPopupWindow coldwindow;
    /**
     * Holds PRE_TEMP_ADD or PRE_TEMP_EDIT and decides which command the save button sends.
     */
    private String editAdd;
    private SimpleStringAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initResource must fill coldArray and the defaults before setViews calls
        // setModelView. setViews must create the adapter before initListener attaches to it.
        // Registering with EventBus here pairs with unregistering in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_pre_temp);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initIntent();
        initResource();
        initPullView();
        setViews();
        initListener();
        getPreTemp();
    }

    private void initListener() {
        airPresetTempAdapter.setOnItemChildClickListener(this);
    }

    private void initPullView() {
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Pull-to-refresh repeats the same query as the first load.
        srlPull.setOnRefreshListener(this::getPreTemp);
    }

    /**
     * Asks the server for the presets of devId; a swipe refresh also lands here, so both paths
     * stop the refresh spinner in success and in error.
     */
    private void getPreTemp() {
        Mydialog.Show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "selectWukongPresetByDevId");
            jsonObject.put("devId", devId);
            jsonObject.put("lan",getLanguage());
            String toString = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), toString, new PostJsonListener() {
                @Override
                public void success(String result) {
                    srlPull.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            // Only the first preset in data is used; an empty or missing array
                            // leaves the defaults and the add mode in place.
                            if (array != null && array.length() > 0) {
                                JSONObject jsonObject1 = array.optJSONObject(0);
                                updataViews(jsonObject1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                    srlPull.setRefreshing(false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updataViews(JSONObject jsonObject1) {
        // A preset now exists on the server, so saving switches from add to update.
        editAdd = PRE_TEMP_EDIT;
        devId = jsonObject1.optString("devId");
        loopType = jsonObject1.optString("loopType");
        loopValue = jsonObject1.optString("loopValue");
        times = jsonObject1.optString("times");
        model = jsonObject1.optString("model");
        cid = jsonObject1.optString("devId");
        onoff = jsonObject1.optString("onoff");

        setTimes();
        setModelView();
        setOnoff();
        setRepeat();

        // Each conf element is an object keyed by hour number with the temperature as value. Hours
        // from 24 up belong to the next day. For example, key "25" becomes hour 1, is padded to
        // "01" and is shown as "01:00", while the bean keeps "25" as its hour for saving.
        JSONArray jsonArray = jsonObject1.optJSONArray("conf");
        if (jsonArray != null) {
            List<AirPreTempBean> tempList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                AirPreTempBean bean = new AirPreTempBean();
                JSONObject object = jsonArray.optJSONObject(i);

                Iterator<String> it = object.keys();
                while(it.hasNext()) {
                    String key = it.next();

                    String hour = key;
                    // Integer.parseInt throws NumberFormatException on a key that is not a number,
                    // and nothing in this method catches it.
                    if(Integer.parseInt(hour)>=24){
                        hour = String.valueOf(Integer.parseInt(hour)-24);
                    }
                    if(Integer.parseInt(hour)<10){
                        hour ="0"+hour;
                    }
                    String time = hour+":00";
                    bean.setHour(key);
                    bean.setTime(time);
                    bean.setTemp(object.optString(key));
                    tempList.add(bean);
                }

            }
            // Replaces the adapter data only when conf is present; without conf the list shown
            // before stays.
            setTempList(tempList);

        }
    }

    private void initIntent() {
        // devId comes from the launching Intent and keys every request; a loaded preset overwrites
        // it with the server's value.
        devId = getIntent().getStringExtra("devId");
    }

    private void initResource() {
        // Order of labels defines the mode codes: position 0 to 4 in this array is the value
        // stored in model.
        coldArray = new String[]{getString(R.string.m438自动), getString(R.string.m439制冷), getString(R.string.m440除湿), getString(R.string.m441送风), getString(R.string.m442制热)};
        // Defaults for a new preset: run once, switched off, and mode 1, the second label.
        loopType = "-1";
        onoff = "0";
        model = "1";
        for (int i = 16; i <= 30; i++) {
            temps.add(String.valueOf(i));
        }
        editAdd = "1";
    }

    private void setViews() {
        tvTitle.setText(R.string.预设温度);
        tvRight.setText(R.string.m182保存);
        setTimes();
        setOnoff();
        setModelView();
        // Hour temperatures scroll horizontally, one item per hour.
        rvTemp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<AirPreTempBean> mlist = new ArrayList<>();
        airPresetTempAdapter = new AirPresetTempAdapter(this, R.layout.item_pre_temp, mlist);
        rvTemp.setAdapter(airPresetTempAdapter);
        int dimension = getResources().getDimensionPixelSize(R.dimen.xa46);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false, R.color.white, dimension);
        rvTemp.addItemDecoration(dividerItemDecoration);
        // Empty view says there is no data and hides the add icon, since rows appear only after a
        // time range is chosen.
        View view = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvTemp, false);
        TextView tvErrorAdd = view.findViewById(R.id.tvEmptyAdd);
        tvErrorAdd.setText(R.string.m188暂无数据);
        ImageView ivAdd = view.findViewById(R.id.ivEmptyAdd);
        ivAdd.setVisibility(View.GONE);
        airPresetTempAdapter.setEmptyView(view);
        setRepeat();
    }

    private void setOnoff() {
        ivOnoff.setImageResource(onoff.equals("1") ? R.drawable.switch_blue_on : R.drawable.switch_off);
    }

    private void setTimes() {
        if (TextUtils.isEmpty(times)) {
            tvTimeRange.setText(R.string.m185未设置);
        } else {
            tvTimeRange.setText(times);
        }
    }

    @OnClick({R.id.ivLeft, R.id.iv_onoff, R.id.v_time, R.id.v_mode, R.id.tvRight, R.id.v_single, R.id.v_every_day, R.id.v_every_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_onoff:
                setStatus();
                break;
            case R.id.v_time:
                // The chosen range does not come back as an activity result; it arrives in
                // onEventPeriod through EventBus.
                Intent intent = new Intent(this, TimeSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.v_mode:
                setCold();
                break;
            case R.id.tvRight:
                // Update if a preset was loaded, otherwise add.
                if (PRE_TEMP_EDIT.equals(editAdd)) {
                    updateWukongPreset();
                } else {
                    addUpdateWukongPreset();
                }
                break;
            case R.id.v_single:
                // Single run and every day need no extra value, so loopValue is left as it is and
                // is still sent on save.
                loopType = "-1";
                setRepeat();
                break;
            case R.id.v_every_day:
                loopType = "0";
                setRepeat();
                break;
            case R.id.v_every_custom:
                toSetRepeat();
                break;
        }
    }

    private void setStatus() {
        // Toggle: "0" becomes "1" and any other value becomes "0".
        if ("0".equals(onoff)) {
            onoff = "1";
        } else {
            onoff = "0";
        }
        ivOnoff.setImageResource("1".equals(onoff)? R.drawable.switch_blue_on:R.drawable.switch_off);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly; parsing errors in
     * setTimeViews are caught here and the screen keeps its old range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg msg) {
        startTime = msg.getStartTime();
        endTime = msg.getEndTime();
        String startPeriod = msg.getStartHour();
        String endPeriod = msg.getEndHour();
        try {
            setTimeViews(startPeriod, endPeriod);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one row per whole hour from start to end, counting both ends. If start is later than
     * end, the range wraps past midnight. For example, 22 to 2 gives 24 - 22 + 2 + 1 = 5 rows,
     * with hours 22 to 26 and labels 22:00, 23:00, 00:00, 01:00, 02:00. A same-day range of 8 to
     * 10 gives 3 rows. Each new row starts at 24 degrees and replaces any temperatures set
     * earlier.
     */
    private void setTimeViews(String startHour, String endHour) throws Exception {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            int startPeriod = Integer.parseInt(startHour);
            int endPeriod = Integer.parseInt(endHour);
            String timeRange;
            int count;
            if (startPeriod > endPeriod) {
                //次日
                timeRange = startTime + "-" + getString(R.string.次日) + endTime;
                count = 24 - startPeriod + endPeriod + 1;

            } else {
                //当日
                timeRange = startTime + "-" + endTime;
                count = endPeriod - startPeriod + 1;
            }
            times = startTime + "-" + endTime;
            tvTimeRange.setText(timeRange);
            List<AirPreTempBean> newlist = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                AirPreTempBean bean = new AirPreTempBean();
                bean.setTemp(String.valueOf(24));
                // Label of the current hour: below 10 it is zero-padded, from 24 up it has 24
                // subtracted and is padded again, otherwise it is used as is.
                String time = startPeriod < 10 ? ("0" + startPeriod + ":00") : (startPeriod >= 24 ? ((startPeriod - 24 < 10 ? "0" : "") + (startPeriod - 24) + ":00") : (startPeriod + ":00"));
                bean.setTime(time);
                // The saved hour keeps the unwrapped value, such as "25", which is the same form
                // updataViews reads back from conf.
                String hour = String.valueOf(startPeriod);
                bean.setHour(hour);
                newlist.add(bean);
                startPeriod++;
            }
            setTempList(newlist);
        }
    }

    private void setTempList(List<AirPreTempBean> newlist) {
        if (newlist != null) {
            airPresetTempAdapter.replaceData(newlist);
        }
    }

    /**
     * Mode picker: the popup and its list are built on first use and reused after that. Tapping
     * row n sets model to n, so row order must match coldArray.
     */
    private void setCold() {

        if (coldwindow == null) {

            coldwindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT){
                @Override
                protected void initView() {
                    List<String> list = Arrays.asList(coldArray);
                    View view = getContentView();
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(AirConditionPreTempActivity.this,LinearLayoutManager.VERTICAL,false));
                    adapter = new SimpleStringAdapter(R.layout.simple_list_item_layout,list);
                    recyclerView.setAdapter(adapter);
                    int dimensionPixelSize = AirConditionPreTempActivity.this.getResources().getDimensionPixelSize(R.dimen.xa1);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(AirConditionPreTempActivity.this, LinearLayoutManager.VERTICAL,false,R.color.style_divider_color,dimensionPixelSize);
                    recyclerView.addItemDecoration(dividerItemDecoration);

                    adapter.setOnItemClickListener((adapter,view1,position)->{
                        model = String.valueOf(position);
                        setModelView();
                        coldwindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }

        // Dims the activity window to 30% alpha before the popup shows.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        // 当弹出Popupwindow时，背景变半透明
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The popup is anchored at the bottom of the first child of the content view, the root of
        // this screen's layout.
        View parent = contentView.getChildAt(0);
        coldwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Hands the current rule to the repeat screen so it can show it; the edited rule returns in
     * onActivityResult.
     */
    private void toSetRepeat() {
        Intent intent = new Intent(this, RePeatActivity.class);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);
        startActivityForResult(intent, REQUEST_SET_REPEAT_CODE);
    }

    /**
     * Updates the three check marks from loopType; an empty or unknown value leaves them as they
     * were. For a custom rule, loopValue "0100010" selects the weekday labels at indexes 1 and 5
     * and joins them with a comma. The trailing comma is then removed.
     */
    private void setRepeat() {
        if (!TextUtils.isEmpty(loopType)) {
            if ("-1".equals(loopType)) {
                //单次执行
                ivSingleSelect.setVisibility(View.VISIBLE);
                ivEverySelect.setVisibility(View.INVISIBLE);
                ivCustomSelect.setVisibility(View.INVISIBLE);
            } else if ("0".equals(loopType)) {
                ivSingleSelect.setVisibility(View.INVISIBLE);
                ivEverySelect.setVisibility(View.VISIBLE);
                ivCustomSelect.setVisibility(View.INVISIBLE);
            } else if ("1".equals(loopType)) {
                ivSingleSelect.setVisibility(View.INVISIBLE);
                ivEverySelect.setVisibility(View.INVISIBLE);
                ivCustomSelect.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(loopValue)){
                    char[] c = loopValue.toCharArray();
                    StringBuilder sb = new StringBuilder();
                    for (int i =0;i<c.length;i++){
                        if (String.valueOf(c[i]).equals("1")){
                            sb.append(SmartHomeUtil.getWeeks(this).get(i));
                            sb.append(",");
                        }
                    }
                    String str = sb.toString();
                    if(str.endsWith(",")){
                        str = str.substring(0,str.length()-1);
                   }
                    tvCustomContent.setText(str);
                }
            }
        }
    }

    private void setModelView() {
        // Throws if model is not a number, and indexing throws if it is outside 0 to 4.
        int pos = Integer.parseInt(model);
        tvModeValue.setText(coldArray[pos]);
    }

    /**
     * Sends a new preset. Both a time range and at least one hour row are required, and either one
     * missing shows the same time-not-set message. conf is sent as a list of one-key objects, hour
     * to temperature, in adapter order.
     */
    private void addUpdateWukongPreset() {
        if (TextUtils.isEmpty(times)) {
            toast(R.string.m394时间未设置);
            return;
        }
        List<AirPreTempBean> preTempBeans = airPresetTempAdapter.getData();
        if(preTempBeans.isEmpty()){
            toast(R.string.m394时间未设置);
            return;
        }
        Mydialog.Show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "addWukongPreset");
            jsonObject.put("devId", devId);
            jsonObject.put("times", times);
            jsonObject.put("model", model);
            jsonObject.put("onoff", onoff);
            jsonObject.put("loopType", loopType);
            jsonObject.put("loopValue", loopValue);
            jsonObject.put("lan",getLanguage());

            JSONArray jsonArray = new JSONArray();
            if (preTempBeans.size()>0){

                for (AirPreTempBean bean : preTempBeans) {
                    JSONObject object = new JSONObject();
                    object.put(bean.getHour(), bean.getTemp());
                    jsonArray.put(object);
                }
                jsonObject.put("conf", jsonArray);
            }

            String toString = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), toString, new PostJsonListener() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A non-zero code shows the server's data text as the message.
                        if (jsonObject.getInt("code") == 0) {
                            T.make(R.string.all_success, AirConditionPreTempActivity.this);
                        } else {
                            String data = jsonObject.getString("data");
                            T.make(data, AirConditionPreTempActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload and checks as addUpdateWukongPreset; only the cmd differs, so the server
     * changes the existing preset of devId.
     */
    private void updateWukongPreset() {
        if (TextUtils.isEmpty(times)) {
            toast(R.string.m394时间未设置);
            return;
        }
        List<AirPreTempBean> preTempBeans = airPresetTempAdapter.getData();
        if(preTempBeans.isEmpty()){
            toast(R.string.m394时间未设置);
            return;
        }
        Mydialog.Show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "updateWukongPreset");
            jsonObject.put("devId", devId);
            jsonObject.put("times", times);
            jsonObject.put("model", model);
            jsonObject.put("onoff", onoff);
            jsonObject.put("loopType", loopType);
            jsonObject.put("loopValue", loopValue);
            jsonObject.put("lan", getLanguage());
            JSONArray jsonArray = new JSONArray();
            if (preTempBeans.size()>0){

                for (AirPreTempBean bean : preTempBeans) {
                    JSONObject object = new JSONObject();
                    object.put(bean.getHour(), bean.getTemp());
                    jsonArray.put(object);
                }
                jsonObject.put("conf", jsonArray);

            }

            String toString = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), toString, new PostJsonListener() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            T.make(R.string.all_success, AirConditionPreTempActivity.this);
                        } else {
                            String data = jsonObject.getString("data");
                            T.make(data, AirConditionPreTempActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled repeat screen returns another result code, and the current rule is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SET_REPEAT_CODE) {
            loopType = data.getStringExtra("loopType");
            loopValue = data.getStringExtra("loopValue");
            setRepeat();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that time selections made after this screen closes are no longer
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped row by adapter position; only taps on the row's progress bar open
        // the temperature picker.
        AirPreTempBean bean = airPresetTempAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.progreebar_temp:
                if (bean != null) {
                    showTempView(bean);
                }
                break;
        }
    }

    /**
     * Picker over temps; the chosen index maps to a value from 16 to 30. The bean is changed in
     * place inside the adapter's list, so the next save sends the new temperature without
     * rebuilding the list.
     */
    private void showTempView(AirPreTempBean bean) {
        MyUtils.hideKeyboard(progressBar);

        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int options1, int options2, int options3) {
                String temp = temps.get(options1);
                bean.setTemp(temp);
                airPresetTempAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTimeSelectedListener(Date date) {

            }
        });
    }
}
