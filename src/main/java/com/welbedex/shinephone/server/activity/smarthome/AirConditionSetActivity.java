/*
 * Settings screen for one "wukong" air-conditioner device. It shows the room, name and serial
 * passed in the launching intent, and lists the scenes that include the device. From here the user
 * can set a default temperature, rename, move or delete the device, or open related screens.
 * onCreate binds the views, registers with EventBus, reads the intent extras and builds the list.
 * It then sends a setTmp request with no temperature and a scene query, both keyed by devSn. Other
 * screens report back through EventBus events, handled on the main thread, that update devName,
 * roomId and roomName and the text shown. Server calls post JSON bodies through PostUtil; most act
 * only on a reply whose code is 0.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.DeviceSettingAdapter;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the adapter's item click listener, so taps on scene rows arrive in
 * onItemClick.
 */
public class AirConditionSetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_type)
    TextView tvName;
    @BindView(R.id.tv_room_value)
    TextView tvRoomValue;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_status_value)
    AutofitTextViewThree tvStatusValue;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.v_open_temp)
    View vOpenTemp;
    @BindView(R.id.tv_open_value)
    TextView tvOpenValue;
    @BindView(R.id.rv_sences_list)
    RecyclerView rvSencesList;

    /**
     * Choices for the temperature picker, filled in initViews. A picked index maps straight into
     * this list.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Defaults to -1 when the intent has no "handle" extra. It is passed on unchanged to the
     * rename, remote-control and update screens.
     */
    private int handle;
    private String devName;
    private String devSn;
    private String roomName;
    /**
     * Kept as a string. transferDevice parses it as an int, and onEventDevTransferBean may replace
     * it.
     */
    private String roomId;
    private DeviceSettingAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_set);
        ButterKnife.bind(this);
        // Registration lets the @Subscribe methods below receive FreshScenesMsg, TransferDevMsg
        // and DevEditNameBean events.
        EventBus.getDefault().register(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.hide();
        // Order matters. initIntent must run before initViews, because initViews shows roomName,
        // devName and devSn and gives devSn to the adapter. setDefaultTemp and getScene need
        // devSn, and getScene's reply needs mAdapter.
        initheadView();
        initIntent();
        initViews();
        // An empty temperature leaves the setTmp key out of the request, so this call only reads
        // back the current default for tvOpenValue.
        setDefaultTemp("");
        getScene();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerControl();
        refreshDesc();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void registerControl() {
        initWukongControl();
    }

    private void initViews() {
        tvRoomValue.setText(roomName);
        tvNameValue.setText(devName);
        tvSnValue.setText(devSn);

        rvSencesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with empty lists; getScene later fills it through replaceData.
        mAdapter = new DeviceSettingAdapter(this, R.layout.item_device_setting, new ArrayList<>(), devSn, new ArrayList<>());

        // Shown by the adapter whenever the scene list is empty. It is inflated against the
        // RecyclerView without attaching, and its add icon is hidden so only the message shows.
        View emptyView = LayoutInflater.from(AirConditionSetActivity.this).inflate(
                R.layout.nodevice_layout, rvSencesList, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmptyAdd);
        tvEmpty.setText(R.string.m设备暂时未加入场景);
        View ivEmpty = emptyView.findViewById(R.id.ivEmptyAdd);
        ivEmpty.setVisibility(View.GONE);

        mAdapter.setEmptyView(emptyView);
        rvSencesList.setAdapter(mAdapter);
        rvSencesList.setFocusable(false);

        int orginInsert = getResources().getDimensionPixelSize(R.dimen.xa2);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.iphone_background, orginInsert);
        rvSencesList.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener(this);

        // i is a double, so String.valueOf yields "16.0", "17.0" … "30.0", which is 15 entries.
        // These exact strings are what setDefaultTemp later sends.
        for (double i = 16; i <= 30; i = i + 1) {
            temps.add(String.valueOf(i));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is serialized with Gson and passed as "beanJson". isCondition "1" opens the
        // condition detail; any other value, null included, opens the quick detail.
        ScenesBean.DataBean item = mAdapter.getData().get(position);
        if (item == null) return;
        String isCondition = item.getIsCondition();
        String s = new Gson().toJson(item);
        if ("1".equals(isCondition)) {//条件场景
            Intent intent = new Intent(this, ScenesConditionDetailActivity.class);
            intent.putExtra("beanJson", s);
            jumpTo(intent, false);
        } else {//手动，自动等,快捷跳转
            Intent intent = new Intent(this, ScenesQuickDetailActivity.class);
            intent.putExtra("beanJson", s);
            jumpTo(intent, false);
        }
    }

    private void initIntent() {
        // Every extra may be absent. The strings are then null, and handle is -1.
        handle = getIntent().getIntExtra("handle", -1);
        devName = getIntent().getStringExtra("devName");
        devSn = getIntent().getStringExtra("devSn");
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
    }

    private void initheadView() {
        tvTitle.setText(R.string.m371设置);
    }

    @OnClick({R.id.ivLeft, R.id.v_open_temp, R.id.iv_onoff, R.id.tv_delete, R.id.v_name, R.id.v_control, R.id.v_config, R.id.v_timing, R.id.v_preset, R.id.v_check_updata, R.id.v_room})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id for every id listed in @OnClick. An id bound there
        // but missing from the switch does nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
//          区域打开关闭
            case R.id.iv_onoff:
                onClickPower();
                break;
            case R.id.tv_delete:
                deleteAirconditionServer();
                break;
//          编辑名字
            case R.id.v_name:
                Intent intent = new Intent(this, WkDevEditNameActivity.class);
                intent.putExtra("handle", handle);
                intent.putExtra("name", devName);
                intent.putExtra("devSn", devSn);
                intent.putExtra("deviceType", "wukong");
                // Uses request code 100. Unlike the other screens opened here, this one is started
                // for a result.
                startActivityForResult(intent, 100);
                break;
//          控制
            case R.id.v_control:
                Intent setRemote = new Intent(this, ResetRemoteActivity.class);
                setRemote.putExtra("handle", handle);
                setRemote.putExtra("devSn", devSn);
                setRemote.putExtra("isTofunction", false);
                startActivity(setRemote);
                break;
//          设置默认温度
            case R.id.v_open_temp:
                onSetDefaultTemp();
                break;
            case R.id.v_config:
                // Reopens Wi-Fi setup for the "wukong" type with isRenew true.
                wukongDeviceConnet("wukong");
                break;
            case R.id.v_timing:
                Intent intentTime = new Intent(this, SmartDeviceTimeListActivity.class);
                intentTime.putExtra("devName", devName);
                intentTime.putExtra("devId", devSn);
                intentTime.putExtra("deviceType", "wukong");
                jumpTo(intentTime, false);
                break;
//          智能调节
            case R.id.v_preset:
                jumpPreset();
                break;
//          转移区域
            case R.id.v_room:
                transferDevice();
                break;
            case R.id.v_check_updata:
                Intent checkUpdate = new Intent(this, WukongDeviceUpdataActivity.class);
                checkUpdate.putExtra("handle", handle);
                checkUpdate.putExtra("name", devName);
                checkUpdate.putExtra("devSn", devSn);
                startActivity(checkUpdate);
                break;

        }
    }

    private void transferDevice() {
        // Runs after the user confirms. The bean is posted sticky so HomeRoomTransferActivity,
        // started next, can still receive it after it registers. If roomId is null or not numeric,
        // parseInt throws inside the try, so nothing is posted and no screen opens.
        OssUtils.circlerDialog(this, true, getString(R.string.m转移设备), -1, false, () -> {
            try {
                HomeRoomTransBean homeRoomTransBean = new HomeRoomTransBean();
                homeRoomTransBean.setRoomId(Integer.parseInt(roomId));
                homeRoomTransBean.setDevId(devSn);
                homeRoomTransBean.setDevType("wukong");
                EventBus.getDefault().postSticky(homeRoomTransBean);
                jumpTo(HomeRoomTransferActivity.class, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void wukongDeviceConnet(String deviceType) {
        Intent intent = new Intent(this, WiFiConfigActivity.class);
        intent.putExtra("type", deviceType);
        intent.putExtra("isRenew", true);
        startActivity(intent);
    }


    private void deleteAirconditionServer() {//删除
        // Only the positive button calls deleteDev; the negative button just closes the dialog.
        new CircleDialog.Builder()
                .setWidth(0.75f)//宽度为屏幕宽度*0.75
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.myquestion_isdecete))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v -> deleteDev())
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void deleteDev() {
        JSONObject json = new JSONObject();
        try {
            json.put("devType", "wukong");
            json.put("devId", devSn);
            json.put("userId", SmartHomeUtil.getUserName());
            json.put("lan", getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonObject = json.toString();
        // The reply is judged by its "code" read as a string, so a numeric 0 also matches "0". On
        // success, a DeviceAddOrDelMsg of type 1 is posted for other screens, then the activity
        // finishes and shows a toast. A reply that is not JSON leaves jsonDeatil null and shows
        // nothing.
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), jsonObject, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                JSONObject jsonDeatil = null;
                try {
                    jsonDeatil = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonDeatil != null) {
                    if ("0".equals(jsonDeatil.optString("code"))) {
                        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                        msg.setType(1);
                        msg.setDevType("wukong");
                        msg.setDevId(devSn);
                        EventBus.getDefault().post(msg);//删除设备
                        finish();
                        T.make(getString(R.string.删除成功), AirConditionSetActivity.this);
                    } else {
                        T.make(getString(R.string.删除失败), AirConditionSetActivity.this);
                    }
                }
            }

            @Override
            public void LoginError(String result) {

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    public void onClickPower() {
    }

    /**
     * The preset screen receives the serial under the key "devId", not "devSn".
     */
    private void jumpPreset() {
        Intent intent = new Intent(this, AirConditionPreTempActivity.class);
        intent.putExtra("devName", devName);
        intent.putExtra("devId", devSn);
        intent.putExtra("deviceType", "wukong");
        jumpTo(intent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg bean) {
        if (bean != null) {
            getScene();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getRoomId()))
                roomId = bean.getRoomId();
            if (!TextUtils.isEmpty(bean.getRoomName())) {
                roomName = bean.getRoomName();
                tvRoomValue.setText(roomName);
            }
        }
    }

    private void getScene() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request type comes from SmartTaskEnum as a key/value pair. It is sent along with
            // devId and userId to the device timing-task endpoint.
            jsonObject.put(SmartTaskEnum.SELECTSCENEBYDEVID.getKey(), SmartTaskEnum.SELECTSCENEBYDEVID.getValue());
            jsonObject.put("devId", devSn);
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            String getBodyMsg = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), getBodyMsg, new PostJsonListener() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws if "code" is missing or not numeric; the catch below only
                        // logs it, and the list stays as it was.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            ScenesBean scenesBean = new Gson().fromJson(response, ScenesBean.class);
                            if (scenesBean != null) {
                                List<ScenesBean.DataBean> data = scenesBean.getData();
                                // A null data array becomes an empty list, so replaceData clears
                                // any old rows and the empty view appears.
                                if (data == null) data = new ArrayList<>();
                                mAdapter.replaceData(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String errorMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true gives the "on" text and icon; false gives the "off" ones.
     */
    private void powerDesc(boolean onoff) {
        if (onoff) {
            tvStatusValue.setText(R.string.m435已开启);
            ivOnoff.setImageResource(R.drawable.smarthome_on);
        } else {
            tvStatusValue.setText(R.string.m436已关闭);
            ivOnoff.setImageResource(R.drawable.smarthome_off);
        }
    }


    private void initWukongControl() {
    }

    private void refreshDesc() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean msg) {
        if (msg != null) {
            // The name is taken as sent, including null, and also becomes the name passed to later
            // rename and timing screens.
            devName = msg.getName();
            tvNameValue.setText(devName);

        }
    }

    public void onSetDefaultTemp() {
        // Closes the soft keyboard before the picker appears.
        MyUtils.hideKeyboard(vOpenTemp);
        // A single-column picker over temps with the first entry ("16.0") preselected. Only
        // onSelectedListener acts on the choice.
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {

            @Override
            public void onSelectedListener(int option1, int option2, int option3) {
                // Example: picking the third row gives option1 = 2, so temps.get(2) = "18.0" is
                // sent as setTmp.
                String item = temps.get(option1);
                setDefaultTemp(item);
            }

            @Override
            public void onTimeSelectedListener(Date time) {

            }
        });
    }

    /**
     * @param setTemp 设置温度
     */
    private void setDefaultTemp(String setTemp) {
        // Every request sends onoff "1", and setTmp only when a temperature is given. On code 0, a
        // non-empty data.setTmp is shown with the Celsius sign appended, for example "26" becomes
        // "26℃". An empty value leaves the label unchanged. Any other code shows the reply's
        // "data" string as a toast.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "setTmp");
            json.put("devId", devSn);
            json.put("devType", "wukong");
            json.put("onoff", "1");
            if (!TextUtils.isEmpty(setTemp)) json.put("setTmp", setTemp);
            json.put("lan", getLanguage());
            String jsonObject = json.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), jsonObject, new PostJsonListener() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonDeatil = new JSONObject(response);
                        int code = jsonDeatil.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonDeatil.optJSONObject("data");
                            if (data != null) {
                                String setTmp = data.optString("setTmp");
                                if (!TextUtils.isEmpty(setTmp)) {
                                    setTmp += "\u2103";
                                    tvOpenValue.setText(setTmp);
                                }
                            }
                        } else {
                            // optString returns an empty string when "data" is missing, so the
                            // toast may show nothing.
                            String data = jsonDeatil.optString("data");
                            toast(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String errorMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void callback(int skdEvent, int obj_handle, int err_no) {
    }
}
