/*
 * Pairs a third-party meter with a device and then polls until the pairing is confirmed or time
 * runs out. The static starters put the device SN, device type, meter model, an optional meter SN
 * and a post-pairing target into the intent. initData reads these extras and subscribes to four
 * ThirdPartyMeterViewModel streams. initView, which depends on those values, then picks one of
 * three starts: scan nearby meters first, pair at once, or only poll the status. Each poll is a
 * Handler post whose reply comes back through LiveData. The reply leads to success, another post,
 * or failure once currentTime reaches the limit, and success routes onward by device type and
 * finishes this screen.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.activity.ConvenientSettingActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.view.RippleAnimationView;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * 配网电表
 */
public class ConfigMeterActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Extra keys shared by the static starters and initData; changing a key on only one side
     * leaves initData reading its defaults.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_METER_TYPE = "key_meter_type";
    private static final String KEY_DEVICE_TYPE = "key_device_type";
    private static final String KEY_METER_SN = "key_metert_sn";
    private static final String KEY_PAIR_ON_START = "key_pair_on_start";
    private static final String KEY_SEARCH_AND_PAIR_ON_START = "key_search_and_pair_on_start";
    private static final String KEY_AFTER_PAIR_TARGET = "key_after_pair_target";

    /**
     * Prefix removed from meter SNs by normalizeTicMeterSn.
     */
    private static final String TIC_METER_SN_PREFIX = "0DVS";

    /**
     * Every delayed poll goes through this one Handler, which is bound to the thread that
     * constructs the activity, so the polls run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * searchAndPairOnStart makes retry scan again. When pairTicMeterAfterScan is true, a
     * successful scan pairs the known SN directly instead of polling the nearby list, and the flag
     * is cleared once used.
     */
    private boolean searchAndPairOnStart;
    private boolean pairTicMeterAfterScan;

    /**
     * Held in a field, unlike the status poll, so stopDelayFetchMeterList can cancel exactly this
     * list poll by reference.
     */
    private final Runnable autoFetchMeterListRunnable = new Runnable() {
        @Override
        public void run() {
            thirdPartyMeterViewModel.fetchNearbyMeterList(deviceSn);
        }
    };

    private RippleAnimationView rav_search;
    private TextView tv_meter_type_name;
    private TextView tv_config_status;
    private TextView tv_config_fail_hint;
    private LinearLayout ll_click_retry;
    private ImageView iv_search_logo;
    private TextView tv_meter_sn;

    private int deviceType;
    private String deviceSn;
    private String meterSn;
    private MeterBrand.MeterModel meterModel;
    /**
     * Set only through startAndPair; it makes initView send the pair request itself instead of
     * only polling.
     */
    private boolean pairOnStart;

    /**
     * 全局倒计时间
     */
    private final int MAX_TIME = 60 * 1000;
    /**
     * TIC readers (meter type 12) get a longer window and a slower poll: 3 minutes polled every 60
     * s, against 60 s polled every 5 s for other meters.
     */
    private final int TIC_METER_MAX_TIME = 3 * 60 * 1000;
    /**
     * 间隔时间
     */
    private final int INTERVAL = 5 * 1000;
    private final int TIC_METER_INTERVAL = 60 * 1000;

    /**
     * 当前时间
     */
    private int currentTime = 0;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    /**
     * Raw SN from the intent. It stays unnormalized so pickMeterSnFromScanList can match it
     * against scan results, while meterSn holds the resolved form.
     */
    private String bleTargetMeterSn;
    /**
     * Read by handlePairSuccess only when deviceType is 2: a value of 1 returns to the detail
     * page, and any other value opens ConvenientSettingActivity.
     */
    private int afterPairTarget;

    /**
     * Plain start: no pair request or scan is sent, so initView only begins polling the pairing
     * status.
     */
    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, String meterSn) {
        start(context, deviceSn, deviceType, meterModel, meterSn, false, 0);
    }

    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, String meterSn, int afterPairTarget) {
        start(context, deviceSn, deviceType, meterModel, meterSn, false, afterPairTarget);
    }

    /**
     * Opens the page and sends the pair request for the resolved meterSn straight away.
     */
    public static void startAndPair(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, String meterSn) {
        start(context, deviceSn, deviceType, meterModel, meterSn, true, 0);
    }

    public static void startSearchAndPair(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel) {
        startSearchAndPair(context, deviceSn, deviceType, meterModel, (String) null, 0);
    }

    public static void startSearchAndPair(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, int afterPairTarget) {
        startSearchAndPair(context, deviceSn, deviceType, meterModel, (String) null, afterPairTarget);
    }

    /**
     * 进入页面后先扫描附近电表，扫描到后再配网。
     */
    public static void startSearchAndPair(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, String meterSn, int afterPairTarget) {
        Intent intent = new Intent(context, ConfigMeterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        intent.putExtra(KEY_SEARCH_AND_PAIR_ON_START, true);
        intent.putExtra(KEY_AFTER_PAIR_TARGET, afterPairTarget);
        // A null or empty meterSn is left out, so initData reads null and the meter has to come
        // from the scan list.
        if (meterSn != null && meterSn.length() > 0) {
            intent.putExtra(KEY_METER_SN, meterSn);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, String meterSn, boolean pairOnStart, int afterPairTarget) {
        Intent intent = new Intent(context, ConfigMeterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        // Put even when null or empty; resolveConfigMeterSn turns both into null.
        intent.putExtra(KEY_METER_SN, meterSn);
        intent.putExtra(KEY_PAIR_ON_START, pairOnStart);
        intent.putExtra(KEY_AFTER_PAIR_TARGET, afterPairTarget);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_meter;
    }

    /**
     * Wires the views, shows the model and SN, enters the in-progress look, then starts exactly
     * one of three flows. It reads meterModel and thirdPartyMeterViewModel, so initData must
     * already have run.
     */
    @Override
    protected void initView() {
        super.initView();
        rav_search = findViewById(R.id.rav_search);
        tv_meter_type_name = findViewById(R.id.tv_meter_type_name);
        tv_config_status = findViewById(R.id.tv_config_status);
        tv_config_fail_hint = findViewById(R.id.tv_config_fail_hint);
        ll_click_retry = findViewById(R.id.ll_click_retry);
        iv_search_logo = findViewById(R.id.iv_search_logo);
        tv_meter_sn = findViewById(R.id.tv_meter_sn);

        ll_click_retry.setOnClickListener(this);

        tv_meter_type_name.setText(meterModel.getShowModelName());
        iv_search_logo.setImageResource(meterModel.getConfigLogo());
        refreshMeterSn();

        setTitleText(getString(R.string.config_meter));

        tv_config_fail_hint.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_EEEEEE), 20));

        pairing();

        if (searchAndPairOnStart) {
            Mydialog.Show(this);
            // Only a TIC reader with an SN from the intent pairs right after the scan; in every
            // other case the scan is followed by polling the nearby list.
            pairTicMeterAfterScan = meterModel.getMeterType() == 12
                    && meterSn != null && meterSn.length() > 0;
            thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
            // Returning here keeps the scan path from also starting a status poll, because the
            // scan observer chooses the next step.
            return;
        }

        if (pairOnStart) {
            thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, getConfigMeterSn());
            return;
        }

        // Neither flag set: no request is sent from this page, and only the status poll is
        // started.
        delayFetchPairResult();
    }

    /**
     * In-progress look: ripple running, retry row and failure hint hidden. pairFail sets the exact
     * opposite.
     */
    private void pairing() {
        rav_search.startAnimator();
        iv_search_logo.setVisibility(View.VISIBLE);

        ll_click_retry.setVisibility(View.GONE);

        tv_config_fail_hint.setVisibility(View.GONE);

        tv_config_status.setText(R.string.config_meter_ing);
    }

    private void pairFail() {
        rav_search.cancelAnimator();
        iv_search_logo.setVisibility(View.GONE);

        ll_click_retry.setVisibility(View.VISIBLE);

        tv_config_fail_hint.setVisibility(View.VISIBLE);

        tv_config_status.setText(R.string.config_meter_failure);
    }

    /**
     * Each call posts a new anonymous one-shot poll that cannot be removed on its own; onDestroy
     * clears it along with all other messages. The reply reaches the pair-status observer, which
     * calls this again to keep the loop going.
     */
    private void delayFetchPairResult() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取配网结果
                thirdPartyMeterViewModel.getPairMeterStatus(deviceSn);
            }
        }, getPairResultInterval());
    }

    private int getPairResultInterval() {
        return isTicMeterReader() ? TIC_METER_INTERVAL : INTERVAL;
    }

    private int getPairResultMaxTime() {
        return isTicMeterReader() ? TIC_METER_MAX_TIME : MAX_TIME;
    }

    private boolean isTicMeterReader() {
        return meterModel != null && meterModel.getMeterType() == 12;
    }

    private String getConfigMeterSn() {
        return meterSn;
    }

    /**
     * Turns the intent SN into the SN sent for pairing. Null or empty input gives null, and
     * non-TIC meters only lose TIC_METER_SN_PREFIX. TIC readers are trimmed first, and a value
     * starting with "0TIC" loses its first character, so " 0TIC123 " becomes "TIC123"; any other
     * TIC value falls back to prefix removal.
     */
    private String resolveConfigMeterSn(String bleSn) {
        if (bleSn == null || bleSn.length() == 0) {
            return null;
        }
        if (!isTicMeterReader()) {
            return normalizeTicMeterSn(bleSn);
        }
        String sn = bleSn.trim();
        // 0TIC 前缀：去掉开头的 0
        if (sn.startsWith("0TIC") && sn.length() > 1) {
            return sn.substring(1);
        }
        return normalizeTicMeterSn(sn);
    }

    /**
     * Hides the SN label while meterSn is null or empty; a later scan hit calls this again to show
     * it.
     */
    private void refreshMeterSn() {
        if (meterSn == null || meterSn.length() == 0) {
            tv_meter_sn.setVisibility(View.GONE);
            return;
        }
        tv_meter_sn.setVisibility(View.VISIBLE);
        tv_meter_sn.setText(MessageFormat.format("SN:{0}", getConfigMeterSn()));
    }

    /**
     * TIC 读表器优先按蓝牙 SN 选取扫描列表中的条目，否则取第一个。
     */
    private String pickMeterSnFromScanList(List<String> meterSnList) {
        if (meterSnList == null || meterSnList.isEmpty()) {
            return null;
        }
        // Matching uses bleTargetMeterSn, the raw intent value, not the resolved meterSn.
        if (isTicMeterReader() && bleTargetMeterSn != null && bleTargetMeterSn.length() > 0) {
            String ticMatch = ThirdPartyMeterBean.findTicMeterSnInList(bleTargetMeterSn, meterSnList);
            if (ticMatch != null) {
                return ticMatch;
            }
        }
        return meterSnList.get(0);
    }

    /**
     * Returns sn unchanged when it is null or lacks the prefix; otherwise the prefix followed by
     * "123" gives "123".
     */
    private String normalizeTicMeterSn(String sn) {
        if (sn != null && sn.startsWith(TIC_METER_SN_PREFIX)) {
            return sn.substring(TIC_METER_SN_PREFIX.length());
        }
        return sn;
    }

    private void delayFetchMeterList() {
        // Uses the same spacing as the status poll: 5 s, or 60 s for TIC readers.
        handler.postDelayed(autoFetchMeterListRunnable, getPairResultInterval());
    }

    private void stopDelayFetchMeterList() {
        handler.removeCallbacks(autoFetchMeterListRunnable);
    }

    /**
     * Reads the extras, resolves meterSn and registers the four observers that form the poll loop,
     * all bound to this activity's lifecycle.
     */
    @Override
    protected void initData() {
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        meterModel = (MeterBrand.MeterModel) getIntent().getSerializableExtra(KEY_METER_TYPE);
        bleTargetMeterSn = getIntent().getStringExtra(KEY_METER_SN);
        meterSn = resolveConfigMeterSn(bleTargetMeterSn);
        pairOnStart = getIntent().getBooleanExtra(KEY_PAIR_ON_START, false);
        searchAndPairOnStart = getIntent().getBooleanExtra(KEY_SEARCH_AND_PAIR_ON_START, false);
        afterPairTarget = getIntent().getIntExtra(KEY_AFTER_PAIR_TARGET, 0);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        thirdPartyMeterViewModel = viewModelProvider.get(ThirdPartyMeterViewModel.class);

        // Reply to pairMeter: a null second value counts as success, so the clock resets and
        // status polling starts; any text there leads to the failure look.
        thirdPartyMeterViewModel.getPairMeterLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                Mydialog.Dismiss();
                if (stringStringPair.second == null) {
                    currentTime = 0;
                    pairing();
                    delayFetchPairResult();
                } else {
                    pairFail();
                }
            }
        });

        // Status reply. currentTime is checked before it grows, so for a non-TIC meter negative
        // replies at 0, 5000 … 55000 ms post again and the thirteenth, seen at 60000, fails. A TIC
        // reader fails on its fourth negative reply, at 180000.
        thirdPartyMeterViewModel.getPairMeterStatusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    handlePairSuccess();
                } else {
                    if (currentTime >= getPairResultMaxTime()) {
                        pairFail();
                    } else {
                        delayFetchPairResult();
                    }
                }
                // Grows in every branch; retry and each successful pair or scan reply set it back
                // to 0.
                currentTime += getPairResultInterval();
            }
        });

        // Scan reply. On success it either pairs the intent SN at once (the TIC case set up by
        // initView or retry) or starts polling the nearby list; an error goes straight to failure.
        thirdPartyMeterViewModel.getScanNearbyMeterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    currentTime = 0;
                    if (pairTicMeterAfterScan) {
                        // Cleared before use so the shortcut applies only to the scan that
                        // requested it.
                        pairTicMeterAfterScan = false;
                        Mydialog.Show(ConfigMeterActivity.this);
                        thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, getConfigMeterSn());
                    } else {
                        delayFetchMeterList();
                    }
                } else {
                    pairFail();
                }
            }
        });

        // Nearby-list reply. The first usable SN stops list polling and sends the pair request,
        // whose reply then starts status polling.
        thirdPartyMeterViewModel.getNearbyMeterListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> meterSnList) {
                final String scannedMeterSn = pickMeterSnFromScanList(meterSnList);
                if (scannedMeterSn != null) {
                    stopDelayFetchMeterList();
                    // TIC SNs are only trimmed; other SNs lose TIC_METER_SN_PREFIX, as in
                    // resolveConfigMeterSn.
                    meterSn = isTicMeterReader() ? scannedMeterSn.trim() : normalizeTicMeterSn(scannedMeterSn);
                    refreshMeterSn();
                    currentTime = 0;
                    Mydialog.Show(ConfigMeterActivity.this);
                    thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, getConfigMeterSn());
                } else {
                    if (currentTime >= getPairResultMaxTime()) {
                        pairFail();
                    } else {
                        delayFetchMeterList();
                    }
                    // Counted only on a miss, against the same limits as the status poll.
                    currentTime += getPairResultInterval();
                }
            }
        });

    }

    /**
     * Runs once status polling reports true. It hands the SN and meter type to
     * prepareMeterInfoRequest, clears the pending config, notifies bind listeners, opens the next
     * screen and finishes this one.
     */
    private void handlePairSuccess() {
        ThirdPartyMeterViewModel.prepareMeterInfoRequest(getConfigMeterSn(), meterModel.getMeterType());
        PendingMeterNetworkConfig.clear();
        AmmeterBindMonitor.notifyAmmeterBind(true);
        // Device type 2 routes by afterPairTarget; every other type goes to
        // ConfigMeterSuccessActivity.
        if (deviceType == 2) {
            if (afterPairTarget == 1) {
                BalconySetSuccessMonitor.notifyBalconySetSuccess();
                Aura5000InfoActivity.returnToDetail(this, deviceSn);
            } else {
                ConvenientSettingActivity.start(this, deviceSn);
            }
        } else {
            ConfigMeterSuccessActivity.start(this, deviceSn, deviceType);
        }
        finish();
    }

    /**
     * Retry resets the clock and the in-progress look. In search mode with no SN it scans again
     * and then polls the list. In search mode for a TIC reader with an SN it scans again and then
     * pairs that SN directly. In every other case it sends the pair request again.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_click_retry) {
            currentTime = 0;
            pairing();
            Mydialog.Show(this);
            if (searchAndPairOnStart && (meterSn == null || meterSn.length() == 0)) {
                pairTicMeterAfterScan = false;
                thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
            } else if (searchAndPairOnStart && meterModel.getMeterType() == 12) {
                pairTicMeterAfterScan = true;
                thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
            } else {
                thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, getConfigMeterSn());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable: the list poll and any anonymous status polls.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
