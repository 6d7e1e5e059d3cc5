/*
 * Lets the user rename a smart-home device, or one switch of a panel, and sends the new name to
 * the server as JSON. Two static launchers set the intent extras, and the isPanel extra decides
 * which request the confirm button sends. The panel-switch path posts a PanelSubNameBean and
 * simply finishes. The device path posts a DevEditNameBean carrying the new name and also returns
 * it as an activity result. A Timer-driven timeout delivers messages through a NoLeakHandler to
 * callBack(), which shows a timeout toast and dismisses the progress dialog.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.PanelSubNameBean;
import com.welbedex.shinephone.server.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.server.handler.NoLeakHandler;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditDevNameActivity extends BaseActivity implements BaseHandlerCallBack {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.etNameValue)
    EditText mEtNameValue;

    private String name;
    /**
     * True only when launched through startEditNameActivity, and false when the extra is absent.
     */
    private boolean isPanel;
    private String deviceType;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_name);
        ButterKnife.bind(this);
        // Must come before initViews(), because initViews() reads name to pre-fill the field.
        initIntent();
        initViews();
        initDevice();
        initHander();
    }

    private void initHander() {
        // Routes the timer's messages back into callBack() on this activity.
        mHandler = new NoLeakHandler<>(this);
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        isPanel = getIntent().getBooleanExtra("isPanel", false);
        deviceType = getIntent().getStringExtra("deviceType");
        devId = getIntent().getStringExtra("devId");
    }

    private void initViews() {
        //标题
        mTvTitle.setText(R.string.m297设置);
        mTvRight.setText(R.string.about_cache_ok);
        if (!TextUtils.isEmpty(name)) {
            mEtNameValue.setText(name);
            int length = name.length();
            // Places the cursor after the last character of the pre-filled name.
            mEtNameValue.setSelection(length);
        }

    }

    private void initDevice() {
    }

    /**
     * 启动编辑设备名称activity
     */
    public static void startEditDevNameActivity(int requestCode, Activity activity, String name, String type, String devId) {
        Intent intent = new Intent(activity, EditDevNameActivity.class);
        intent.putExtra("name", name);
        // isPanel false sends the confirm button to editName(), whose RESULT_OK intent reaches the
        // caller's onActivityResult with this requestCode.
        intent.putExtra("isPanel", false);
        intent.putExtra("deviceType", type);
        intent.putExtra("devId", devId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动编辑面板和子设备名字
     */
    public static void startEditNameActivity(Activity activity, String name, String deviceType, String devId, int positon) {
        Intent intent = new Intent(activity, EditDevNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isPanel", true);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("devId", devId);
        // switchId is written only by this launcher; editPanelSwitchName() reads it back with -1
        // as the default.
        intent.putExtra("switchId", positon);
        // Launched without a result, so the panel path reports success only through EventBus.
        activity.startActivity(intent);
    }


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight://完成
                if (isPanel) {//更新面板或者树枝 子设备名字
                    editPanelSwitchName();
                } else {
                    editName();
                }
                break;
            case R.id.ivDelete:
                // Clears the field; the next confirm tap is then stopped by the isEmpty check.
                mEtNameValue.setText("");
                break;
        }
    }


    /**
     * mTimer and timerTask are created in startTimer() and released in stopTimer(); mHandler is
     * set in onCreate().
     */
    private Timer mTimer;
    private NoLeakHandler mHandler;
    private TimerTask timerTask;

    /**
     * 修改树枝 设备名字
     */
    private void editPanelSwitchName() {
        if (isEmpty(mEtNameValue)) return;
        String newName = mEtNameValue.getText().toString().trim();
        // Defaults to -1 when the extra is missing.
        int positon = getIntent().getIntExtra("switchId", -1);//子设备id
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("name", newName);
        map.put("switchId", positon);
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        String url = SmartHomeUrlUtil.postPanelRename();
        PostUtil.postJson(url, json, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                // Dismissed before parsing so the dialog closes even when the body is not valid
                // JSON; that case is logged and shows the retry toast.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {//修改成功
                        PanelSubNameBean panelSubNameBean = new PanelSubNameBean();
                        // The event carries no data, so subscribers must reload names themselves
                        // rather than read them from it.
                        EventBus.getDefault().post(panelSubNameBean);
                        toast(R.string.修改成功);
                        finish();
                    } else {
                        toast(R.string.ahtool_wifi_falied_retry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.ahtool_wifi_falied_retry);
                }
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
                toast(R.string.ahtool_wifi_falied_retry);
            }

            @Override
            public void Params(Map<String, String> Params) {

            }
        });
    }

    /**
     * 修改插座名称, 面板名字
     */
    private void editName() {
        if (isEmpty(mEtNameValue)) return;
        final String reName = mEtNameValue.getText().toString().trim();
        // For example, deviceType "socket" or "thermostat" uses postRequestEditDevName(), while
        // any other value, including null, falls through to postRequestEditPanelName().
        String url = "socket".equals(deviceType) ? SmartHomeUrlUtil.postRequestEditDevName() : "thermostat".equals(deviceType) ? SmartHomeUrlUtil.postRequestEditDevName() : SmartHomeUrlUtil.postRequestEditPanelName();

        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("devType", deviceType);
        map.put("name", reName);
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(url, json, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        DevEditNameBean devEditName = new DevEditNameBean();
                        devEditName.setDevId(devId);
                        devEditName.setName(reName);
                        // Subscribers get both devId and the trimmed name, so they can update the
                        // matching device without reloading.
                        EventBus.getDefault().post(devEditName);
                        Intent intent = new Intent();
                        // Returned under the key "reName" for callers that started this screen
                        // with startActivityForResult.
                        intent.putExtra("reName", reName);
                        setResult(RESULT_OK, intent);
                        toast(R.string.修改成功);
                        finish();
                    } else {
                        toast(R.string.ahtool_wifi_falied_retry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.ahtool_wifi_falied_retry);
                }
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
                toast(R.string.ahtool_wifi_falied_retry);
            }

            @Override
            public void Params(Map<String, String> Params) {

            }
        });

    }

    private void startTimer() {
        // The Timer is reused across calls; stopTimer() cancels it and sets it to null, so a new
        // one is created here after that.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Cancels any pending timeout, so at most one task is scheduled at a time.
        if (timerTask != null) {
            timerTask.cancel();
        }
        Mydialog.Show(this);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // Fires once after 10,000 ms (10 s) and sends what = 1 to the handler, which callBack()
        // treats as a timeout.
        mTimer.schedule(timerTask, 10000);
    }

    private void stopTimer() {
        Mydialog.Dismiss();
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, which is why the field is cleared below.
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public void callBack(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    stopTimer();
                    break;
                case 1:
                    T.make(getString(R.string.m477等待设备响应超时), this);
                    stopTimer();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
