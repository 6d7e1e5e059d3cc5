/*
 * Lets the user choose how the charging pile from the "device_id" extra is put onto a network:
 * phone hotspot, dedicated cable, or skipping straight to the charger screen. Choosing a method
 * chains two posts. The first is a "noConfig" query whose result is stored in SmartHomeConstant.
 * The second asks for an AP-mode switch, and only then does the screen open
 * ChargeApHostConnetActivity with an action code for the chosen method. Neither post's outcome
 * stops navigation, and a CharConfigSuccessMsg arriving over EventBus closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * <p>Title:ChargeConfigMethodActivity</p>
 * <p>Description:充电桩配网方式选择</p>
 */
public class ChargeConfigMethodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.v_wifi_background)
    View vWifiBackground;
    @BindView(R.id.iv_wifi_icon)
    ImageView ivWifiIcon;
    @BindView(R.id.tv_wifi_title)
    AppCompatTextView tvWifiTitle;
    @BindView(R.id.iv_wifi_right)
    ImageView ivWifiRight;
    @BindView(R.id.v_cable_bacground)
    View vCableBacground;
    @BindView(R.id.iv_cable_icon)
    ImageView ivCableIcon;
    @BindView(R.id.tv_cable_title)
    AppCompatTextView tvCableTitle;
    @BindView(R.id.iv_cable_right)
    ImageView ivCableRight;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_skip_icon)
    TextView tvSkipIcon;
    /**
     * Charger id read from the "device_id" extra; it may be null if the caller omitted it, and it
     * is forwarded unchanged to every request body and next screen.
     */
    private String devId;
    @BindView(R.id.headerView)
    LinearLayout headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so onEventClose receives CharConfigSuccessMsg for the
        // whole life of the screen; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_charge_config_method);
        // Fills every @BindView field and wires onViewClicked; the fields are null before this
        // call, so the toolbar and title setup must follow it.
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m298设备配网);
        // Must run before any click, since getNoConfigParams, requestApmode and toconfig all read
        // devId.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("device_id");
    }

    @OnClick({R.id.v_wifi_background, R.id.v_cable_bacground, R.id.tv_skip, R.id.tv_skip_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The progress dialog shown here stays up until one of the post callbacks below calls
            // Mydialog.Dismiss.
            case R.id.v_wifi_background:
                Mydialog.Show(this);
                getNoConfigParams(1);
                break;
            case R.id.v_cable_bacground:
                getNoConfigParams(2);
                break;
            case R.id.tv_skip:
            case R.id.tv_skip_icon:
                // The positive button skips network setup and opens ChargeActivity for the same
                // device; the negative button has an empty body, so cancelling only closes the
                // dialog.
                CircleDialogUtils.showCommentDialog(this, getString(R.string.config_skip_title), getString(R.string.config_skip_content)
                        , getString(R.string.all_ok), getString(R.string.all_no)
                        , Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ChargeConfigMethodActivity.this, ChargeActivity.class);
                                intent.putExtra("device_id", devId);
                                jumpTo(intent, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, null);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前未配置信息，然后按类型进行配网
     *
     * @param type 1-代表手机热点方式，2-代表直连专用通信线缆方式
     */
    public void getNoConfigParams(final int type) {
        // Request body for the "noConfig" command, tagged with the UI language and the charging
        // user name; SmartHomeUtil turns the map into the JSON string posted to postByCmd.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cmd", "noConfig");
        hashMap.put("lan", getLanguage());
        hashMap.put("userId", SmartHomeUtil.getChargingUserName());
        final String json = SmartHomeUtil.mapToJsonString(hashMap);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json, new PostUtil.postListener() {
            // Whatever the body holds, even malformed JSON whose exception is caught and printed
            // below, control continues to requestApmode with the same type.
            public void success(String json) {
                //更新 当前未充电配置信息
                try {
                    JSONObject obj = new JSONObject(json);
                    NoConfigBean noConfigBean = null;
                    // Code 0 parses the "data" object into a NoConfigBean; code 501 starts a
                    // charging login and leaves the bean null; any other code also leaves it null.
                    if (obj.getInt("code") == 0) {
                        JSONObject object = obj.optJSONObject("data");
                        noConfigBean = new Gson().fromJson(object.toString(), NoConfigBean.class);
                    } else if (obj.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(ChargeConfigMethodActivity.this);
                    }
                    // Reached for every parsed response, so a non-zero code overwrites any earlier
                    // stored bean with null; a JSON error skips this line and keeps the old value.
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //请求切换AP模式
                requestApmode(type);
            }

            @Override
            public void LoginError(String message) {
                // A failed noConfig post still continues to the AP switch request, so a network
                // error does not keep the user from the configuration screen.
                Mydialog.Dismiss();
                requestApmode(type);
            }

            @Override
            public void Params(Map<String, String> params) {
            }
        });
    }

    /**
     * Asks the server to switch the pile named by devId into AP mode; both success and failure
     * callbacks dismiss the dialog and go on to toconfig, so the server's answer is not inspected.
     */
    private void requestApmode(final int type) {
        //请求切换AP模式
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("chargeId", devId);
        hashMap.put("userId", SmartHomeUtil.getChargingUserName());
        hashMap.put("lan", getLanguage());
        final String json = SmartHomeUtil.mapToJsonString(hashMap);

        PostUtil.postJson(SmartHomeUrlUtil.postRequestSwitchAp(), json, new PostUtil.postListener() {
            public void success(String json) {
                Mydialog.Dismiss();
                toconfig(type);
            }

            @Override
            public void LoginError(String message) {
                Mydialog.Dismiss();
                toconfig(type);
            }

            @Override
            public void Params(Map<String, String> params) {
            }
        });
    }

    /**
     * Wraps only the charge id in a ChargingBean.DataBean, serialises it with Gson into the
     * "chargepile" extra and opens ChargeApHostConnetActivity; the branches differ only in the
     * "action" extra, 2 when type is 1 and 3 for any other type, so type 2 gives action 3.
     */
    private void toconfig(int type) {
        if (type == 1) {//手机热点方式 进行配网
            ChargingBean.DataBean dataBean = new ChargingBean.DataBean();
            dataBean.setChargeId(devId);
            String json = new Gson().toJson(dataBean);
            Intent intent = new Intent(ChargeConfigMethodActivity.this, ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile", json);
            intent.putExtra("action", 2);
            jumpTo(intent, false);
        } else {//直接专用线缆通讯方式进行配网
            ChargingBean.DataBean dataBean = new ChargingBean.DataBean();
            dataBean.setChargeId(devId);
            String json = new Gson().toJson(dataBean);
            Intent intent = new Intent(ChargeConfigMethodActivity.this, ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile", json);
            intent.putExtra("action", 3);
            jumpTo(intent, false);
        }
    }

    /**
     * Delivered on the main thread; any CharConfigSuccessMsg posted while this screen is
     * registered finishes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and call finish on
        // it for later messages.
        EventBus.getDefault().unregister(this); // 注销事件消息
    }
}
