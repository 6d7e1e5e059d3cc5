/*
 * Waits for a datalogger to come online after network setup, polling its status while a 90-second
 * countdown runs. initIntent reads the serial number, action and server id from the ConfigValues
 * config bean. When action is "101" it polls the OSS device search by POST; otherwise it uses a
 * GET request to the server's datalog-info URL. A "lost" reply or a failed request schedules
 * handler message 102 five seconds later, which repeats the poll, for up to maxNum attempts. A
 * reply that is not lost stops the animation, posts DatalogConfigfinish and opens the success
 * screen. Message 105 ticks the countdown once a second and, when it runs out, opens
 * Gif5GConfigActivity. The destroyed flag and the handler cleanup in onDestroy keep late callbacks
 * from acting.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.oss.bean.OssDeviceDatalogBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.RippleBackground;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 *
 * @Description 采集器 等待配网
 *
 */
public class DatalogConfig5GWaitActivity extends BaseActivity {
    @BindView(R.id.content)
    RippleBackground rippleBackground;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.centerImage)
    TextView tvTime;

    private final int TIME_COUNT = 90;
    /**
     * Counts down once per 105 message; message 106 restores it to TIME_COUNT.
     */
    int timeCount = TIME_COUNT;//倒计时
    /**
     * Filled from each server-path reply; here it is only logged.
     */
    private String isNewWIFI = "0";
    private String id;
    private String serverId;
    private String action;
    private String serverUrl;
    /**
     * num counts polls that ended lost or failed. With maxNum 18 and a 5 s gap between polls,
     * retries span about 18 × 5 = 90 s plus request time, which is roughly the countdown length.
     */
    private int num;
    private int maxNum = 18;
    /**
     * Set in onDestroy so that network callbacks arriving after the screen closes return without
     * scheduling or navigating.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config5_gwait);
        ButterKnife.bind(this);
        initIntent();
        mTvTitle.setText(R.string.m配置);
        String baseurl = new Urlsutil().getDatalogInfo;
        String url = baseurl + "&datalogSn=" + id;
        String urlStr = url;

        // OSS 查询接口
        if ("101".equals(action)) {
            urlStr = OssUrls.postOssSearchDevice();
        }

        // The countdown's first tick comes one second after start, while the first poll below is
        // sent immediately.
        handler.sendEmptyMessageDelayed(105, 1000);
        rippleBackground.startRippleAnimation();
        getDataLogInfo(urlStr);
    }

    private void initIntent() {
        // Without a config bean the activity finishes, and id, action and serverId stay null.
        DatalogConfigBean bean = ConfigValues.getInstance().getConfigBean();
        if (bean == null) {
            finish();
            return;
        }
        this.id = bean.getSerialNumber();
        this.action = bean.getAction();
        this.serverId = bean.getServerId();
        this.serverUrl = MyUtils.getServerUrlvById(serverId);
    }

    public void getDataLogInfo(final String url) {
        // Stored globally so that message 102 can re-run the same query; it is set to null once
        // the device reports online.
        FragUtil.dataLogUrl = url;

        // OSS 查询设备
        if ("101".equals(action)) {
            parseOssConfig(url);
        } else {
            parseServerConfig(url);
        }
    }

    private void parseOssConfig(String url) {
        // Once maxNum is reached, num is reset and nothing is scheduled, so polling stops while
        // the countdown keeps running.
        if (num < maxNum) {

            String deviceSn = id;
            String alias = "";
            int deviceType = 0;
            int page = 1;

            searchSnDownDeviceInfor(
                    deviceSn,
                    alias,
                    url,
                    deviceType,
                    page);

        } else {
            num = 0;
        }
    }

    private void searchSnDownDeviceInfor(final String deviceSn,
                                         final String alias,
                                         final String url,
                                         final int deviceType,
                                         final int page) {
        // This local value shadows the serverUrl field; the request always goes to the OSS search
        // endpoint.
        final String serverUrl = OssUrls.postOssSearchDevice();
        PostUtil.post(serverUrl, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("alias", alias);
                params.put("serverAddr", OssUrls.ossConfigDatalog);
                params.put("serverId", serverId);
                params.put("deviceType", deviceType + "");
                params.put("page", page + "");
            }

            @Override
            public void success(String json) {
                parseDeviceInfor(json);

            }

            @Override
            public void LoginError(String msg) {
                // A failed request is treated the same way as a lost device: one more attempt
                // after 5 s.
                retryLater();
            }
        });
    }

    private void parseDeviceInfor(String json) {
        if (destroyed) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("result") == 1) {
                JSONObject result = jsonObject.getJSONObject("obj");
                // Only a successful reply with deviceType 0 and a non-empty datalogList is
                // checked, and only its first entry is used. Any other reply, like a parse
                // exception, schedules nothing, which ends polling.
                if (result.getInt("deviceType") == 0) {
                    JSONArray datalogList = result.getJSONArray("datalogList");
                    if (datalogList != null && datalogList.length() > 0) {
                        JSONObject datalog = datalogList.getJSONObject(0);
                        OssDeviceDatalogBean bean = new Gson().fromJson(datalog.toString(), OssDeviceDatalogBean.class);
                        boolean lost = bean.isLost();
                        if (lost) {
                            num++;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(102);
                                }
                            }, 5000);
                        } else {
                            // Message 106 is queued before navigating, so the animation stops and
                            // the countdown resets once the handler runs it.
                            handler.sendEmptyMessage(106);
                            num = 0;
                            FragUtil.dataLogUrl = null;
                            showConfigSuccess();
                        }
                     }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseServerConfig(String url) {
        // After maxNum polls, polling stops and the counter resets. A failed request retries
        // after 5 s, as a "lost" reply does.
        if (num < maxNum) {
            GetUtil.get1(url, new GetUtil.GetListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The JSON is parsed first, but nothing is acted on if the activity has
                        // already been destroyed.
                        if (destroyed) return;
                        boolean lost = jsonObject.getBoolean("lost");
                        // JSONObject.get throws when "isNewWIFI" is missing; the catch below then
                        // swallows the error and no retry is scheduled.
                        isNewWIFI = jsonObject.get("isNewWIFI").toString();
                        LogUtil.i(lost + ";isNewWifi:" + isNewWIFI);
                        if (lost) {
                            num++;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(102);
                                }
                            }, 5000);
                        } else {
                            handler.sendEmptyMessage(106);
                            num = 0;
                            FragUtil.dataLogUrl = null;
                            showConfigSuccess();
                         }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String json) {
                    retryLater();
                }
            });
        } else {
            num = 0;
        }
    }

    /**
     * Increments num here; the maxNum limit is applied only on the next pass through the parse
     * methods.
     */
    private void retryLater() {
        if (destroyed) return;
        num++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(102);
            }
        }, 5000);
    }

    private void configError() {
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, Gif5GConfigActivity.class);
        // Reports elapsed seconds. When the countdown expires, timeCount is -1 at this point,
        // because the queued 106 reset has not run yet, so the value sent is 90 - (-1) = "91".
        intent.putExtra("time_long", String.valueOf(TIME_COUNT - timeCount));
        jumpTo(intent, true);
    }

    private void showConfigSuccess() {
        EventBus.getDefault().post(new DatalogConfigfinish());
        Intent intent = new Intent(this, DatalogConfigSuccessActivity.class);
        jumpTo(intent, true);
    }

    /**
     * Created as a field initializer on the main thread, so its messages and Runnables run on the
     * UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Mydialog.Dismiss();
            switch (msg.what) {
                case 102:
                    // Re-polls the URL saved by getDataLogInfo, going through the same OSS or
                    // server branch.
                    getDataLogInfo(FragUtil.dataLogUrl);
                    break;
                case 105:
                    timeCount--;
                    // Reaching below zero ends the wait: message 106 is queued, but configError
                    // runs first in this same call.
                    if (timeCount < 0) {
                        handler.sendEmptyMessage(106);
                        if (timeCount < 0) {
                            configError();
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(105, 1000);
                        // Displays the remaining seconds, for example "89" followed by the unit
                        // string on the first tick.
                        tvTime.setText(timeCount + getString(R.string.WifiNewtoolAct_time_s));
                    }
                    break;
                case 106:
                    timeCount = TIME_COUNT;
                    rippleBackground.stopRippleAnimation();
                    break;
            }
            return false;
        }
    });

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops pending countdown ticks, 106 messages and the delayed 5 s Runnables, so no poll or
        // navigation fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
