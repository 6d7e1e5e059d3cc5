/*
 * Shows the timed tasks of one smart-home device in a list, loaded from the server with a
 * "selectSmartTask" request, and lets the user switch a task on or off, edit it or add a new one.
 * onCreate reads the intent extras first because refresh() and the click handlers use the device
 * id, type, mode and unit. It then builds the views, the adapter and its listeners, and starts the
 * first load. Pull-to-refresh and any DeviceTimingMsg posted on EventBus reload the list. Toggling
 * a row sends "updateSmartTask" and changes the row only after the server answers with success.
 * Adding or editing a task opens SwitchTimingActivity for "switch" devices and
 * DeviceTimingSetActivity for every other type.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.DeviceTimingAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.server.bean.smarthome.DeviceTimingBean;
import com.welbedex.shinephone.server.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.util.ActivityUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 定时控制列表
 */
public class SmartDeviceTimeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;
    private String mDevName;
    private String mDevId;
    //设备类型 switch(开关),socket(插座),wukong(悟空)
    private String devType;
    /**
     * Created in initRecyclerView with an empty list; refresh() later replaces its contents.
     */
    private DeviceTimingAdapter mAdapter;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    private String roomName;
    private String roomId;
    private String tempUnit;
    /**
     * Defaults to "smart" in initIntent and is passed on as temp_mode to the timing screen.
     */
    private String mode;
    /**
     * When true, the back icon goes to the device detail screen through jumpToDeviceDetail instead
     * of closing this screen.
     */
    private boolean config = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timing);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; while registered, onEventTimingList
        // reloads the list.
        EventBus.getDefault().register(this);
        // Intent extras must be read before refresh(), which sends mDevId and devType.
        initIntent();
        initViews();
        initRecyclerView();
        initListeners();
        refresh();
    }

    /**
     * Must run after initRecyclerView, because mAdapter is null until then.
     */
    private void initListeners() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initIntent() {
        mDevName = getIntent().getStringExtra("devName");
        mDevId = getIntent().getStringExtra("devId");
        devType = getIntent().getStringExtra("deviceType");
        //温度单位（摄氏度：℃ 华氏度：℉）
        tempUnit = getIntent().getStringExtra("unit");
        mode = getIntent().getStringExtra("mode");
        config = getIntent().getBooleanExtra("config", false);
        roomId = getIntent().getStringExtra("roomId");
        roomName = getIntent().getStringExtra("roomName");

        // Missing extras fall back to Celsius and "smart" mode, so the timing screen always
        // receives non-empty values.
        if (TextUtils.isEmpty(tempUnit)) {
            tempUnit = "℃";
        }
        if (TextUtils.isEmpty(mode)) {
            mode = "smart";
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.m178定时);
        tvRight.setText(R.string.m179新增);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Each pull calls refresh(), which stops the spinner on every outcome it reports.
        srlPull.setOnRefreshListener(this::refresh);
    }

    private void initRecyclerView() {
        rvTiming.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DeviceTimingAdapter(R.layout.item_device_timing_list, new ArrayList<>());
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        LinearDivider divider = new LinearDivider(this, LinearLayoutManager.VERTICAL, padding, ContextCompat.getColor(this, R.color.white));
        rvTiming.setAdapter(mAdapter);
        rvTiming.addItemDecoration(divider);
        // The RecyclerView's parent is passed only to supply layout params; false keeps the
        // inflated view detached, because the adapter shows it when the list is empty.
        View practiceEmpty = LayoutInflater.from(this).inflate(R.layout.comment_empty_view, (ViewGroup) rvTiming.getParent(), false);
        TextView emptyTips = practiceEmpty.findViewById(R.id.tv_empty_tips);
        emptyTips.setText(R.string.m没有数据);
        mAdapter.setEmptyView(practiceEmpty);
    }

    /**
     * The request carries the user, device id, device type and app language. The list is replaced
     * only when the server returns code 0 together with a "data" array. A non-zero code, a missing
     * array or a parse failure leaves the current rows in place.
     */
    private void refresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            jsonObject.put("cmd", "selectSmartTask");
            jsonObject.put("devId", mDevId);
            jsonObject.put("devType", devType);
            jsonObject.put("lan", MyUtils.getLanguage(this));
        } catch (JSONException e) {
            e.printStackTrace();
            // No request is sent on this path, so the spinner is stopped here, since no callback
            // would stop it.
            srlPull.setRefreshing(false);
            return;
        }
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonObject.toString(), new PostUtil
                .postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                // The spinner stops on any success callback, even one that carries an error code.
                srlPull.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // optJSONArray returns null when "data" is absent or is not an array; the
                        // list is then left unchanged.
                        JSONArray ja1 = jsonObject.optJSONArray("data");
                        if (ja1 != null) {
                            List<DeviceTimingBean> mList = new ArrayList<>();
                            JSONObject jo1;
                            for (int i = 0; i < ja1.length(); i++) {
                                jo1 = ja1.getJSONObject(i);
                                // Each element is turned back into text and parsed by Gson into a
                                // DeviceTimingBean.
                                DeviceTimingBean deviceTimingBean = new Gson().fromJson(jo1.toString(),
                                        DeviceTimingBean.class);
                                mList.add(deviceTimingBean);
                            }
                            mAdapter.replaceData(mList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errMsg) {
                // A failed request only stops the spinner and keeps the old rows.
                srlPull.setRefreshing(false);

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // With config set, the back icon never closes this screen directly;
                // jumpToDeviceDetail decides what happens.
                if (config) {
                    jumpToDeviceDetail();
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                //新增定时
                jumpToSwitchTimgSet(null);
                break;
        }
    }

    private void jumpToDeviceDetail() {
        // An empty device type does nothing at all, so in config mode the back icon then has no
        // effect.
        if (TextUtils.isEmpty(devType)) return;
        // Only "wukong" opens a detail screen. "thermostat", "switch" and "socket" show the
        // unsupported-device dialog, and any other type shows a toast.
        switch (devType) {
            case "thermostat":
                showDontSupportTuyaDialog();
                break;
            case "wukong":
                Intent intent = new Intent(this, AirConditionNewActivity.class);
                intent.putExtra("devId", mDevId);
                intent.putExtra("devName", mDevName);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                jumpTo(intent, true);
                break;
            case "switch":
            case "socket":
                showDontSupportTuyaDialog();
                break;
            default:
                T.make(R.string.m暂未开放, this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into the adapter's data list.
        DeviceTimingBean item = mAdapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.iv_switch) {
            int status = item.getStatus();
            // The new status flips between 0 and 1; any non-zero status, such as 2, becomes 0.
            status = status == 0 ? 1 : 0;
            try {
                // The item takes the new status, and the row is redrawn, only after the server
                // answers with code 0.
                editTiming(item, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceTimingBean item = mAdapter.getData().get(position);
        if (item != null) {
            jumpToSwitchTimgSet(item);
        }
    }

    /**
     * Uses the same endpoint as refresh() but with cmd "updateSmartTask". cValue and conf are sent
     * only when they are non-empty. status is sent instead of the item's own.
     */
    private void editTiming(DeviceTimingBean item, int status) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cid", item.getCid());
        jsonObject.put("userId", SmartHomeUtil.getUserName());
        jsonObject.put("devId", mDevId);
        jsonObject.put("devType", devType);
        jsonObject.put("loopType", item.getLoopType());
        jsonObject.put("loopValue", item.getLoopValue());
        jsonObject.put("cKey", item.getcKey());
        jsonObject.put("status", status);
        jsonObject.put("timeValue", item.getTimeValue());
        jsonObject.put("cmd", "updateSmartTask");
        jsonObject.put("lan", MyUtils.getLanguage(this));
        jsonObject.put("road", item.getRoad());
        if (!TextUtils.isEmpty(item.getcValue())) {
            jsonObject.put("cValue", item.getcValue());
        }

        // Each conf entry is written to JSON with Gson and parsed again, so it nests as an object
        // in the request and not as a quoted string.
        JSONArray jsonArray = new JSONArray();
        List<SwitchTimingBean> conf = item.getConf();
        if (conf != null && conf.size() > 0) {
            for (SwitchTimingBean timingBean : conf) {
                String json1 = new Gson().toJson(timingBean);
                JSONObject jo1 = new JSONObject(json1);
                jsonArray.put(jo1);
            }
            jsonObject.put("conf", jsonArray);
        }

        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonObject.toString(), new PostUtil
                .postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // The local item changes only when the server returns code 0, so a failed
                        // call leaves the switch as it was.
                        item.setStatus(status);
                        toast(jsonObject.getString("data"));
                        // The whole list is redrawn, not just the changed row.
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errMsg) {

            }
        });
    }


    /**
     * 跳转到定时设置界面
     *
     * @param dataBean
     */
    private void jumpToSwitchTimgSet(DeviceTimingBean dataBean) {
        // Only a devType of exactly "switch" keeps SwitchTimingActivity; a null devType also leads
        // to DeviceTimingSetActivity.
        Class<?> claz = SwitchTimingActivity.class;
        if (!"switch".equals(devType)) {
            claz = DeviceTimingSetActivity.class;
        }
        Intent intent = null;
        // A null bean means "add", which sends the device id. Editing sends the whole task as Gson
        // JSON in timing_bean and no device_id.
        if (dataBean == null) {
            intent = new Intent(SmartDeviceTimeListActivity.this, claz);
            intent.putExtra("action", "add");
            intent.putExtra("device_name", mDevName);
            intent.putExtra("device_id", mDevId);
            intent.putExtra("device_type", devType);
            intent.putExtra("temp_mode", mode);
            intent.putExtra("temp_unit", tempUnit);
        } else {
            intent = new Intent(SmartDeviceTimeListActivity.this, claz);
            intent.putExtra("action", "edit");
            intent.putExtra("device_name", mDevName);
            intent.putExtra("temp_mode", mode);
            intent.putExtra("temp_unit", tempUnit);
            intent.putExtra("device_type", devType);
            String json = new Gson().toJson(dataBean);
            intent.putExtra("timing_bean", json);
        }
        ActivityUtils.startActivity(SmartDeviceTimeListActivity.this, intent, 0, false);
    }

    // 涂鸦设备设置定时不支持,提示用涂鸦APP操作
    private void showDontSupportTuyaDialog() {
        IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.dont_support_tuya_tip));
    }

    /**
     * Delivered on the main thread, because refresh() ends by updating the spinner and the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTimingList(DeviceTimingMsg msg) {
        refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
