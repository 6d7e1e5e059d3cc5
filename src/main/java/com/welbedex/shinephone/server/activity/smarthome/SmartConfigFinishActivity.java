/*
 * Finishes the setup of a smart-home device that has just been configured. It reads the device's
 * identity from the launching Intent, lets the user rename it in place, and offers jumps to the
 * timing, linkage, scene and device-detail screens. The devType extra ("wukong", "charger",
 * "socket", "thermostat", "switch") decides which id and name fields apply and which server
 * endpoint handles a rename. Server replies come back through PostUtil callbacks, which update the
 * name views and post a DevEditNameBean on EventBus. A 10-second Timer and the rename callbacks
 * send messages through NoLeakHandler into callBack, which dismisses the progress dialog and stops
 * the timer.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.server.handler.NoLeakHandler;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.ShineSmartApi;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SmartConfigFinishActivity extends BaseActivity implements BaseHandlerCallBack {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.cl_timing)
    ConstraintLayout clTiming;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.gp_name)
    Group gpName;
    @BindView(R.id.edit_name)
    EditText etEditName;
    @BindView(R.id.gp_name_edit)
    Group gpNameEdit;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    /**
     * Device id used by the socket, thermostat and switch types; the wukong type uses airDevSn and
     * the charger uses chargingId instead.
     */
    private String deviceId;
    private String devName;
    private String roomName;
    /**
     * Comes from the "roomId" extra, and is -1 when the Intent has no such extra.
     */
    private int roomId;
    private String sceneName;
    private int handle;
    private String devType;
    private String chargingId;
    private String chargingName;

    private String airDevSn;
    private String airName;
    /**
     * Kept in a field so the OK button inside the dialog's own body view can dismiss the dialog
     * that contains it.
     */
    private DialogFragment linkageDialog;

    /**
     * Created in initViews before any timer can start. TimerTask runs and rename callbacks send
     * their messages here, and callBack receives them.
     */
    private NoLeakHandler mHandler;
    /**
     * Created lazily by startTimer and set back to null by stopTimer. A cancelled java.util.Timer
     * cannot schedule again, so the next startTimer must build a new one.
     */
    private Timer mTimer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_config_finish);
        // Binding must follow setContentView so that the @BindView fields point at inflated views
        // before initViews uses them.
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending rename timeout so its message is not handled after the screen is
        // gone, and dismisses the progress dialog.
        stopTimer();
    }

    private void initViews() {
        // The back arrow and title are hidden, and the right header text is styled as the action
        // that onViewClicked routes to jumpToDeviceDetail.
        ivLeft.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        tvRight.setText(R.string.m504跳过);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Starts in display mode. editName and saveName switch these three views between the
        // label-plus-pencil state and the edit-field state.
        gpName.setVisibility(View.VISIBLE);
        ivEditName.setVisibility(View.VISIBLE);
        gpNameEdit.setVisibility(View.GONE);

        // A missing string extra yields null and a missing int extra yields -1, so later code must
        // cope with null names and ids.
        deviceId = getIntent().getStringExtra("devId");
        devType = getIntent().getStringExtra("devType");
        roomName = getIntent().getStringExtra("roomName");
        devName = getIntent().getStringExtra("devName");
        roomId = getIntent().getIntExtra("roomId", -1);

        airName = getIntent().getStringExtra("airName");
        handle = getIntent().getIntExtra("handle", -1);
        airDevSn = getIntent().getStringExtra("devSn");
        chargingId = getIntent().getStringExtra("chargingId");
        chargingName = getIntent().getStringExtra("chargingName");

        // Each type takes its name from a different extra. If that extra is empty, or the type is
        // not one of the five, the name views keep their layout text.
        if ("wukong".equals(devType)) {
            if (!TextUtils.isEmpty(airName)) {
                tvName.setText(airName);
                etEditName.setText(airName);
            }
        } else if ("charger".equals(devType)) {
            // Chargers hide the timing row and the rename pencil, then getChargeHost looks up the
            // server host that belongs to this charger.
            clTiming.setVisibility(View.GONE);
            ivEditName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(chargingName)) {
                tvName.setText(chargingName);
                etEditName.setText(chargingName);
            }
            getChargeHost();
        } else if ("switch".equals(devType) || "thermostat".equals(devType) || "socket".equals(devType)) {
            if (!TextUtils.isEmpty(devName)) {
                tvName.setText(devName);
                etEditName.setText(devName);
            }
        }

        mHandler = new NoLeakHandler(this);

        sceneName = getString(R.string.m370我的场景);

        ShineSmartApi.openSmartFamily(Cons.userBean.getAccountName());
    }

    /**
     * The seven bound view ids map one-to-one onto actions. Saving a rename goes through
     * deviceEditName and the linkage row goes through the meter check in refreshAllAmmeter.
     */
    @OnClick({R.id.tvRight, R.id.iv_edit_name, R.id.iv_save, R.id.cl_linkage, R.id.cl_scenes, R.id.cl_timing, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                jumpToDeviceDetail();
                break;
            case R.id.iv_edit_name:
                editName();
                break;
            case R.id.iv_save:
                deviceEditName();
                break;
            case R.id.cl_timing:
                deviceTiming();
                break;
            case R.id.cl_linkage:
                refreshAllAmmeter();
                break;
            case R.id.cl_scenes:
                deviceAddtoScene();
                break;
            default:
                break;
        }
    }

    /**
     * Wukong and the three Tuya-style types open the timing list with "config" set to true and
     * their type-specific id and name. Chargers go to ChargeActivity with the id under "devId",
     * while jumpToDeviceDetail passes it under "device_id".
     */
    private void deviceTiming() {
        switch (devType) {
            case "wukong":
                Intent intent = new Intent(SmartConfigFinishActivity.this, SmartDeviceTimeListActivity.class);
                intent.putExtra("devName", airName);
                intent.putExtra("devId", airDevSn);
                intent.putExtra("deviceType", "wukong");
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("config", true);
                jumpTo(intent, true);
                break;
            case "socket":
            case "thermostat":
            case "switch":
                Intent intent1 = new Intent(SmartConfigFinishActivity.this, SmartDeviceTimeListActivity.class);
                intent1.putExtra("devId", deviceId);
                intent1.putExtra("devName", devName);
                intent1.putExtra("deviceType", devType);
                intent1.putExtra("roomName", roomName);
                intent1.putExtra("roomId", roomId);
                intent1.putExtra("config", true);
                jumpTo(intent1, true);
                break;
            case "charger":
                Intent chargeIntent = new Intent(SmartConfigFinishActivity.this, ChargeActivity.class);
                chargeIntent.putExtra("devId", chargingId);
                jumpTo(chargeIntent, true);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches the save tap by type. Each handler first treats a blank trimmed name as a cancel
     * and only returns to display mode. Wukong starts the timeout timer, the charger calls
     * requestEdit, and Tuya-style types call editDevceServerName.
     */
    private void deviceEditName() {
        switch (devType) {
            case "wukong":
                editNameByWukong();
                break;
            case "charger":
                editNameByServer();
                break;
            case "socket":
            case "thermostat":
            case "switch":
                editNameByServerForTuyaDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Linkage needs at least one meter. This shows the progress dialog and fetches the user's
     * meter list. An empty list shows showNotAddDialog; otherwise setLinkageRunDevice runs. For
     * example, an "obj" array of two entries yields two beans and moves on to setLinkageRunDevice.
     */
    private void refreshAllAmmeter() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postGetUserAmmeterList(), new PostUtil.postListener() {
            @Override
            public void success(String josn) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(josn);
                } catch (JSONException e) {
                    // If the reply is not valid JSON, jsonObject stays null and the whole success
                    // branch is skipped, so neither dialog nor linkage follows.
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    List<AmmeterBean> ammeterBeans = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("obj");
                    // A reply without an "obj" array leaves the list empty, so it is handled like
                    // zero meters and shows the not-available dialog.
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            AmmeterBean ammeterBean = new Gson().fromJson(obj.toString(), AmmeterBean.class);
                            ammeterBeans.add(ammeterBean);
                        }
                    }
                    if (ammeterBeans.size() == 0) {
                        showNotAddDialog();
                    } else {
                        setLinkageRunDevice();
                    }
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The meter list is requested for the logged-in user's account name.
                params.put("accountName", Cons.userBean.accountName);
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /**
     * Builds a CircleDialog at 85% of the screen width with equally rounded corners, fills the
     * custom layout's title, picture and text, and relabels its single button as OK, which
     * dismisses the dialog.
     */
    private void showNotAddDialog() {
        linkageDialog = new CircleDialog.Builder()
                .setWidth(0.85f)
                .setBodyView(R.layout.dialog_layout_linkage, view -> {
                    view.setBackgroundDrawable(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS
                            , CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS));
                    TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
                    ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
                    TextView textContent = (TextView) view.findViewById(R.id.tv_content);
                    Button btnLeft = (Button) view.findViewById(R.id.btn_next);
                    pic.setImageResource(R.drawable.linkage_notadd_dialog);
                    textContent.setText(R.string.m507请检查是否接入电表或者智慧家庭设备);
                    textTitle.setText(getString(R.string.m506暂不满足使用此功能的要求));
                    btnLeft.setText(R.string.all_ok);
                    view.findViewById(R.id.btn_next).setOnClickListener(v1 -> {
                        linkageDialog.dismiss();
                    });
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Posts {"cmd":"deviceLoadList","deviceType":devType,"lan":...} as raw JSON. When the reply
     * has code 0, it opens AddLinkageActivity with addType 1 and the device bean as the Parcelable
     * "settingBean".
     */
    private void setLinkageRunDevice() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "deviceLoadList");
            obj.put("deviceType", devType);
            obj.put("lan", getLanguage());
            String json = obj.toString();
            Mydialog.Show(this);
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {
                @Override
                public void success(String success) {
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        if (jsonObject.getInt("code") == 0) {
                            // Every path opens AddLinkageActivity, which takes devices with or
                            // without loads. A response with no data array throws here and
                            // the catch skips the jump, and a non-zero code does nothing.
                            JSONObject data = jsonObject.optJSONArray("data").optJSONObject(0);
                            Class to = null;
                            if (data != null) {
                                int isHaveLoad = data.optInt("isHaveLoad");
                                if (isHaveLoad == 1) {
                                    to = AddLinkageActivity.class;
                                } else {
                                    to = AddLinkageActivity.class;
                                }
                            } else {
                                to = AddLinkageActivity.class;
                            }
                            // The bean is built from the current fields, so a rename already saved
                            // on this screen is carried into the linkage screen.
                            AllSmartDeviceBean.DataBean deviceBean = getDeviceBean();
                            Intent intent = new Intent(SmartConfigFinishActivity.this, to);
                            Bundle bundle = new Bundle();
                            bundle.putInt("addType", 1);
                            bundle.putParcelable("settingBean", deviceBean);
                            intent.putExtras(bundle);
                            jumpTo(intent, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String error) {
                }
            });

        } catch (Exception e) {
            // A JSONException while building the request body lands here, and then no request is
            // sent.
            e.printStackTrace();
        }
    }

    //添加到场景
    private void deviceAddtoScene() {
        // Unlike the linkage path, the scene editor receives the device as a Gson JSON string
        // under "deviceBeanJson" rather than as a Parcelable.
        AllSmartDeviceBean.DataBean deviceBean = getDeviceBean();
        String json = new Gson().toJson(deviceBean);
        Intent intent = new Intent(SmartConfigFinishActivity.this, EditMyScenesActivity.class);
        intent.putExtra("deviceBeanJson", json);
        jumpTo(intent, true);
    }

    /**
     * Always sets devType. The id and name are filled from the field pair for that type
     * (airDevSn/airName, chargingId/chargingName or deviceId/devName), and stay unset for any
     * other type.
     */
    private AllSmartDeviceBean.DataBean getDeviceBean() {
        AllSmartDeviceBean.DataBean deviceBean = new AllSmartDeviceBean.DataBean();
        deviceBean.setDevType(devType);
        switch (devType) {
            case "wukong":
                deviceBean.setDevId(airDevSn);
                deviceBean.setName(airName);
                break;
            case "charger":
                deviceBean.setDevId(chargingId);
                deviceBean.setName(chargingName);
                break;
            case "socket":
            case "thermostat":
            case "switch":
                deviceBean.setDevId(deviceId);
                deviceBean.setName(devName);
                break;
            default:
                break;
        }
        return deviceBean;
    }

    //点击编辑
    private void editName() {
        // Edit mode hides the label group and pencil. The cursor is moved to the end and the soft
        // keyboard opened only when devName is non-empty.
        gpNameEdit.setVisibility(View.VISIBLE);
        gpName.setVisibility(View.GONE);
        ivEditName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(devName)) {
            etEditName.setSelection(devName.length());
            MyUtils.showSoftInputFromWindow(this, etEditName);
        }
    }

    private void saveName() {
        // Only restores display mode and sends nothing. Callers use it both to cancel a blank
        // rename and to close the editor after the server accepts a name.
        gpNameEdit.setVisibility(View.GONE);
        gpName.setVisibility(View.VISIBLE);
        ivEditName.setVisibility(View.VISIBLE);
    }

    //跳转到设备详情页面
    private void jumpToDeviceDetail() {
        // With no device type the skip action does nothing at all.
        if (TextUtils.isEmpty(devType)) {
            return;
        }
        switch (devType) {
            case "wukong":
                Intent intentAir = new Intent(SmartConfigFinishActivity.this, AirConditionNewActivity.class);
                intentAir.putExtra("devId", airDevSn);
                intentAir.putExtra("devName", airName);
                intentAir.putExtra("roomName", roomName);
                intentAir.putExtra("roomId", roomId);
                jumpTo(intentAir, true);
                break;
            case "socket":
            case "thermostat":
            case "switch":
                // Tuya-style types do not navigate. They show an informational dialog, and the
                // user stays on this screen.
                showDontSupportTuyaDialog();
                break;
            case "charger":
                Intent intent = new Intent(SmartConfigFinishActivity.this, ChargeActivity.class);
                intent.putExtra("device_id", chargingId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", chargingName);
                jumpTo(intent, true);
                break;
            default:
                // Any other type only shows a short toast.
                T.make(R.string.m暂未开放, this);
                break;
        }
    }

    //充电桩
    private void editNameByServer() {
        // A blank or whitespace-only entry cancels the edit; otherwise the trimmed name is sent to
        // the charging server.
        String name = etEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            saveName();
        } else {
            requestEdit(name);
        }
    }

    //悟空
    private void editNameByWukong() {
        // A blank entry cancels. A non-blank one starts the 10-second timeout, which shows the
        // progress dialog and, if no stop message arrives, toasts a timeout.
        String name = etEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            saveName();
        } else {
            startTimer();
        }
    }

    //涂鸦设备编辑名字
    private void editNameByServerForTuyaDevice() {
        // A blank entry cancels; otherwise editDevceServerName reads the field again and sends it.
        String name = etEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            saveName();
        } else {
            editDevceServerName();
        }
    }

    //不支持涂鸦设备
    private void showDontSupportTuyaDialog() {
        // Shows a dialog with the hint title and the Tuya-not-supported text.
        IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.dont_support_tuya_tip));
    }

    @Override
    public void callBack(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    stopTimer();
                    break;
                case 1: {
                    T.make(getString(R.string.m477等待设备响应超时), this);
                    stopTimer();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改名称超时计时器
     */
    private void startTimer() {
        // The existing Timer is reused if present. Any earlier task is cancelled, so at most one
        // timeout is pending.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        Mydialog.Show(this);
        // The task runs on the Timer's background thread, so it only hands a message to mHandler
        // and touches no views itself.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // One-shot delay of 10000 ms. For example, a rename confirmed at 3 s sends what 0, and
        // stopTimer cancels this task before it fires.
        mTimer.schedule(timerTask, 10000);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // The progress dialog is dismissed even when no timer exists. That is why the stop message
        // also closes the dialog that requestEdit-style flows show.
        Mydialog.Dismiss();
        if (mTimer != null) {
            // Cancelling, purging and nulling the Timer means a later startTimer builds a fresh
            // Timer instead of scheduling on a cancelled one.
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Sends the trimmed name to the Tuya rename endpoint. Socket and thermostat share the
     * device-name URL and switch uses the panel-name URL. The body holds devId, devType, name and
     * lan.
     */
    private void editDevceServerName() {
        LogUtil.d("修改设备名成功");
        final String reName = etEditName.getText().toString().trim();
        String url = "";
        if ("socket".equals(devType)) {
            url = SmartHomeUrlUtil.postRequestEditDevName();
        } else if ("thermostat".equals(devType)) {
            url = SmartHomeUrlUtil.postRequestEditDevName();
        } else if ("switch".equals(devType)) {
            url = SmartHomeUrlUtil.postRequestEditPanelName();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("devId", deviceId);
        map.put("devType", devType);
        map.put("name", reName);
        map.put("lan", getLanguage());
        // On code 0 this sends what 0 to close the dialog, posts a DevEditNameBean so other
        // screens can update the device's name, stores the name in devName (airName for wukong),
        // updates the label and returns to display mode. Any other code, or a login error, shows
        // the retry toast.
        PostUtil.postJson(url, SmartHomeUtil.mapToJsonString(map), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    if (jsonObject.getInt("code") == 0) {
                        sendStopMessage();

                        DevEditNameBean devEditNameBean = new DevEditNameBean();
                        devEditNameBean.setDevId(deviceId);
                        devEditNameBean.setName(reName);
                        EventBus.getDefault().post(devEditNameBean);

                        // The name is read from the field again when the reply arrives, not taken
                        // from reName captured before the request.
                        String name = etEditName.getText().toString().trim();
                        if ("wukong".equals(devType)) {
                            airName = name;
                        } else {
                            devName = name;
                        }
                        tvName.setText(name);
                        etEditName.clearFocus();
                        toast(R.string.修改成功);
                        saveName();
                    } else {
                        toast(R.string.ahtool_wifi_falied_retry);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String loginError) {
                toast(R.string.ahtool_wifi_falied_retry);
            }
        });
    }


    /**
     * Same flow as editDevceServerName, but against the air-conditioner rename endpoint with
     * airDevSn as the id. On success only airName is updated, and the posted event carries
     * deviceId.
     */
    private void editWukongServerName() {
        LogUtil.d("修改设备名成功");
        final String reName = etEditName.getText().toString().trim();
        String url = SmartHomeUrlUtil.postAirConditionEditName();

        Map<String, Object> map = new HashMap<>();
        map.put("devId", airDevSn);
        map.put("devType", devType);
        map.put("name", reName);
        map.put("lan", getLanguage());
        PostUtil.postJson(url, SmartHomeUtil.mapToJsonString(map), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    if (jsonObject.getInt("code") == 0) {
                        sendStopMessage();

                        DevEditNameBean devEditNameBean = new DevEditNameBean();
                        devEditNameBean.setDevId(deviceId);
                        devEditNameBean.setName(reName);
                        EventBus.getDefault().post(devEditNameBean);

                        String name = etEditName.getText().toString().trim();
                        airName = name;
                        tvName.setText(name);
                        etEditName.clearFocus();
                        toast(R.string.修改成功);
                        saveName();
                    } else {
                        toast(R.string.ahtool_wifi_falied_retry);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String loginError) {
                toast(R.string.ahtool_wifi_falied_retry);
            }
        });
    }

    /**
     * Shows the progress dialog and posts chargeId, the charging user's id, lan and the new name
     * to the charger-parameter endpoint. The dialog is dismissed as soon as any success reply
     * arrives.
     */
    private void requestEdit(String editName) {
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", chargingId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        map.put("name", editName);

        String json = SmartHomeUtil.mapToJsonString(map);

        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String josn) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(josn);
                    int code = jsonObject.getInt("code");
                    // Code 0 stores the trimmed field text as chargingName, updates the label,
                    // posts the rename event and closes the editor. Code 501 sends the user to the
                    // charging login through SmartHomeUtil.
                    if (code == 0) {
                        //保存成功
                        DevEditNameBean devEditNameBean = new DevEditNameBean();
                        devEditNameBean.setDevId(chargingId);
                        devEditNameBean.setName(editName);
                        EventBus.getDefault().post(devEditNameBean);

                        chargingName = etEditName.getText().toString().trim();
                        tvName.setText(chargingName);
                        etEditName.clearFocus();
                        toast(R.string.修改成功);
                        saveName();
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(SmartConfigFinishActivity.this);
                    }
                    // The server's "data" string is shown for every code that reaches here, after
                    // the success toast when code is 0. A reply without "data" throws and is only
                    // logged.
                    toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String loginError) {

            }
        });
    }

    /**
     * Requests the user's device list from the room-info endpoint. The entry whose devId equals
     * chargingId supplies the host that becomes the charger server URL.
     */
    private void getChargeHost() {
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in insertion order, so the JSON body lists userId, the
        // DEVLIST action pair, userServerUrl and lan in that order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        map.put("userServerUrl", Urlsutil.GetUrl());
        map.put("lan", smarthomeGetLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostJsonListener() {

            @Override
            public void success(String josn) {
                try {
                    JSONObject jsonObject = new JSONObject(josn);
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null) {
                            // The scan stops at the first match. For example, with three devices
                            // where the second matches, its non-empty host is set and the third is
                            // never read. A matching entry with an empty host leaves the current
                            // server unchanged.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                GroDeviceBean deviceBean = new Gson().fromJson(obj.toString(), GroDeviceBean.class);
                                if (deviceBean.getDevId().equals(chargingId)) {
                                    String host = deviceBean.getHost();
                                    if (!TextUtils.isEmpty(host)) {
                                        SmartHomeUrlUtil.setChagerServer(host);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Used only by the rename success callbacks. Routing what 0 through mHandler makes callBack
     * run stopTimer, which cancels the pending timeout and dismisses the dialog.
     */
    private void sendStopMessage() {
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);
    }

    /**
     * Has no body, so the event code, handle and error number passed in are ignored.
     */
    public void callback(int skdEvent, int objHandle, int errNo) {

    }
}
