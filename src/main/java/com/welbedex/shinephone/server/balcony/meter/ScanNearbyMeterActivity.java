/*
 * Finds meters near an inverter and pairs one of them. A normal launch starts polling for found
 * meters at once. A silent launch first asks the device to scan and only polls once that call
 * succeeds. autoFetchMeterListRunnable asks the view model for the list, and the list observer
 * reschedules it every INTERVAL until a pick, a silent auto-pick or the MAX_TIME cutoff.
 * Confirming sends a pair request, and on success the pair observer opens ConfigMeterActivity and
 * finishes. The currentTime and pollingStopped fields link the handler posts to the observer, and
 * stopDelay must run before pairing so that late list responses are ignored.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.view.RippleAnimationView;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据逆变器周围搜索电表的功能
 */
public class ScanNearbyMeterActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_TYPE = "key_device_type";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_METER_TYPE = "key_meter_type";
    private static final String KEY_SILENT_PAIR = "key_silent_pair";
    /**
     * Only the serial auto-picked in silent mode is stripped of this prefix; serials picked from
     * the list are passed on unchanged.
     */
    private static final String TIC_METER_SN_PREFIX = "0DVS";

    private RippleAnimationView rav_search;
    private TextView tv_meter_type_name;
    private TextView tv_scan_status;
    private TextView tv_scan_fail_hint;
    private LinearLayout ll_click_retry;
    private ImageView iv_search_logo;
    private ConstraintLayout cl_scan_or_result;

    private TextView tv_confirm;
    private LinearLayout ll_meter_list;
    private RecyclerView rv_meter_list;

    private int deviceType;
    private String deviceSn;
    private MeterBrand.MeterModel meterModel;
    private int afterPairTarget;
    // 是否静默配对（自动扫描并配对第一个电表，无需用户操作页面）
    private boolean silentPair;
    private String silentPairMeterSn;

    /**
     * Constructed with the activity on the main thread, so posted fetches run on the same thread
     * as the LiveData observers.
     */
    private final Handler handler = new Handler();

    /**
     * The counter grows by 5000 after each response and is checked before it grows. Responses are
     * therefore checked at 0, 5000 … 60000, and polling stops on the 13th.
     */
    private final int MAX_TIME = 60 * 1000;
    private final int INTERVAL = 5 * 1000;
    private int currentTime = 0;
    /**
     * removeCallbacks cannot recall a fetch already sent, so the list observer uses this flag to
     * drop responses that arrive after polling stopped.
     */
    private boolean pollingStopped;
    private final Adapter adapter = new Adapter();
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_nearby_meter;
    }

    /**
     * 前往搜索附近电表页面
     *
     * @param context    上下文
     * @param deviceSn   设备序列号
     * @param deviceType 设备类型
     * @param meterModel 电表类型
     */
    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel) {
        // Normal launch with an after-pair target of 0.
        start(context, deviceSn, deviceType, meterModel, 0);
    }

    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel,
                             int afterPairTarget) {
        Intent intent = new Intent(context, ScanNearbyMeterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        // The key is a literal here and must match the one read at the end of initData.
        intent.putExtra("key_after_pair_target", afterPairTarget);
        context.startActivity(intent);
    }

    /**
     * 静默配对入口：直接搜索附近电表并自动配对，无需用户操作页面。
     */
    public static void startSilentPair(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel) {
        // The silent launcher puts no after-pair target extra, so initData reads 0.
        Intent intent = new Intent(context, ScanNearbyMeterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        intent.putExtra(KEY_SILENT_PAIR, true);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // The meter model must be supplied, because initView calls methods on it without a null
        // check.
        meterModel = (MeterBrand.MeterModel) getIntent().getSerializableExtra(KEY_METER_TYPE);
        silentPair = getIntent().getBooleanExtra(KEY_SILENT_PAIR, false);
        afterPairTarget = getIntent().getIntExtra("key_after_pair_target", 0);
        // NewInstanceFactory builds the view model through its no-argument constructor and scopes
        // it to this activity.
        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        // 配对结果
        thirdPartyMeterViewModel.getPairMeterLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> pair) {
                Mydialog.Dismiss();
                // A null second value means the pair request succeeded; otherwise it holds the
                // error text to show.
                if (pair.second == null) {
                    // 配对成功，跳转到电表参数配置页面
                    ConfigMeterActivity.start(ScanNearbyMeterActivity.this, deviceSn, deviceType, meterModel, silentPair ? silentPairMeterSn : adapter.getSelectMeterSn(), afterPairTarget);
                    finish();
                } else {
                    // 配对失败 弹toast提示
                    T.toast(pair.second);
                    // Polling is already stopped here, so silent mode shows the retry state, while
                    // normal mode leaves the list up for another pick.
                    if (silentPair) {
                        scanFail();
                    }
                }
            }
        });
        // 开启扫描电表结果
        thirdPartyMeterViewModel.getScanNearbyMeterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String resultStr) {
                Mydialog.Dismiss();
                // A null result means the device accepted the scan command.
                if (resultStr == null) {
                    // 扫描设定成功 开始轮询电表列表
                    startScan();
                } else {
                    // 失败toast提示
                    T.toast(resultStr);
                }
            }
        });
        // 取回附近电表列表
        thirdPartyMeterViewModel.getNearbyMeterListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> meterSnList) {
                if (pollingStopped) {
                    return;
                }
                // An empty response leaves the list on screen unchanged and only advances the
                // timer.
                if (!meterSnList.isEmpty()) {
                    if (silentPair) {
                        // 静默配对：取第一个电表自动配对，无需展示列表
                        stopDelay();
                        // Only the first serial found is used, and no list is shown.
                        silentPairMeterSn = normalizeTicMeterSn(meterSnList.get(0));
                        Mydialog.Show(ScanNearbyMeterActivity.this);
                        thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, silentPairMeterSn);
                        return;
                    }
                    showMeterList(meterSnList);
                }
                if (currentTime >= MAX_TIME) {
                    // 超时 停止循环请求
                    if (adapter.getItemCount() == 0) {
                        // 扫描失败
                        scanFail();
                    }
                    // 停止请求电表列表
                    stopDelay();
                } else {
                    // 定时继续请求电表列表
                    delayFetchMeterList();
                }
                // 记录时间
                currentTime += INTERVAL;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rav_search = findViewById(R.id.rav_search);
        tv_meter_type_name = findViewById(R.id.tv_meter_type_name);
        tv_scan_status = findViewById(R.id.tv_scan_status);
        tv_scan_fail_hint = findViewById(R.id.tv_scan_fail_hint);
        ll_click_retry = findViewById(R.id.ll_click_retry);
        iv_search_logo = findViewById(R.id.iv_search_logo);
        cl_scan_or_result = findViewById(R.id.cl_scan_or_result);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_meter_list = findViewById(R.id.ll_meter_list);
        rv_meter_list = findViewById(R.id.rv_meter_list);

        ll_click_retry.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Title and logo come from the meter model.
        tv_meter_type_name.setText(meterModel.getShowModelName());
        iv_search_logo.setImageResource(meterModel.getScanLogo());

        rv_meter_list.setAdapter(adapter);

        setTitleText(getString(R.string.config_meter));

        tv_scan_fail_hint.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_EEEEEE), 20));
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));

        // Only the silent path, and the retry button, send the scan command to the device; the
        // normal path goes straight to polling.
        if (silentPair) {
            // 静默配对：直接执行扫描，loading 后台运行
            Mydialog.Show(this);
            thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
        } else {
            startScan();
        }
    }

    // 去掉 TIC 电表序列号的 0DVS 前缀
    private String normalizeTicMeterSn(String meterSn) {
        // For example, "0DVS123" becomes "123"; null and serials without the prefix come back
        // unchanged.
        return meterSn != null && meterSn.startsWith(TIC_METER_SN_PREFIX) ? meterSn.substring(TIC_METER_SN_PREFIX.length()) : meterSn;
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        cl_scan_or_result.setVisibility(View.VISIBLE);
        rav_search.startAnimator();
        iv_search_logo.setVisibility(View.VISIBLE);
        ll_click_retry.setVisibility(View.GONE);
        tv_scan_fail_hint.setVisibility(View.GONE);
        tv_scan_status.setText(R.string.search_meter_ing);
        ll_meter_list.setVisibility(View.GONE);
        // Resets the timer and the stale-response flag, and empties the list, so that a retry
        // starts a fresh 60-second window.
        currentTime = 0;
        pollingStopped = false;
        adapter.refresh(new ArrayList<>());
        // The first fetch happens one interval after the scan starts, not immediately.
        delayFetchMeterList();
    }

    /**
     * 扫描失败
     */
    private void scanFail() {
        cl_scan_or_result.setVisibility(View.VISIBLE);
        rav_search.cancelAnimator();
        iv_search_logo.setVisibility(View.GONE);
        ll_click_retry.setVisibility(View.VISIBLE);
        tv_scan_fail_hint.setVisibility(View.VISIBLE);
        tv_scan_status.setText(R.string.search_meter_failure);
        ll_meter_list.setVisibility(View.GONE);

        // 停止请求电表列表
        stopDelay();
    }

    /**
     * 展示搜索到的电表列表
     *
     * @param meterList 电表列表
     */
    private void showMeterList(List<String> meterList) {
        // The scan view and the result list replace each other in the layout.
        cl_scan_or_result.setVisibility(View.GONE);
        ll_meter_list.setVisibility(View.VISIBLE);
        adapter.refresh(meterList);
    }

    private void delayFetchMeterList() {
        // Each call posts a single fetch. The next one is posted only after its response arrives,
        // so normally only one fetch is pending at a time.
        handler.postDelayed(autoFetchMeterListRunnable, INTERVAL);
    }

    @Override
    public void onClick(View v) {
        if (v == ll_click_retry) {
            // 重新搜索电表
            Mydialog.Show(this);
            // On success the scan observer calls startScan, which restarts polling.
            thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
        } else if (v == tv_confirm) {
            // 配对所选电表，成功后进入电表参数配置
            String meterSn = adapter.getSelectMeterSn();
            // Confirming with no selection does nothing.
            if (!TextUtils.isEmpty(meterSn)) {
                // Polling stops first so that later list responses cannot change the screen while
                // the pair request runs.
                stopDelay();
                Mydialog.Show(this);
                thirdPartyMeterViewModel.pairMeter(deviceSn, deviceType, meterModel, meterSn);
            }
        }
    }

    private void stopDelay() {
        pollingStopped = true;
        // Removes only posts that have not yet run; responses already on their way are handled by
        // the flag.
        handler.removeCallbacks(autoFetchMeterListRunnable);
    }

    private final Runnable autoFetchMeterListRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取设备已经搜到的电表数据
            thirdPartyMeterViewModel.fetchNearbyMeterList(deviceSn);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so that no fetch fires after the activity is gone.
        stopDelay();
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnClickPositionListener {

        /**
         * The adapter keeps its own copy, which refresh replaces on each update.
         */
        private final List<String> meterSnList = new ArrayList<>();
        private String selectMeterSn;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String meterSn = meterSnList.get(position);
            // The row matching the selected serial gets the checked style.
            holder.bindData(meterModel, meterSn, meterSn.equals(selectMeterSn));
        }

        @Override
        public int getItemCount() {
            return meterSnList.size();
        }

        public void refresh(List<String> meterSnList) {
            this.meterSnList.clear();
            this.meterSnList.addAll(meterSnList);
            // The first item becomes the default when nothing is selected yet or the new list no
            // longer contains the selection. An empty list keeps the existing selection.
            if (!this.meterSnList.isEmpty()) {
                if (TextUtils.isEmpty(selectMeterSn) || !this.meterSnList.contains(selectMeterSn)) {
                    selectMeterSn = this.meterSnList.get(0);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onClickPosition(int position) {
            // selectMeterSn is never null here, because clicks come only from rows that exist, and
            // refresh always selects a row once the list is not empty.
            int preSelectPosition = meterSnList.indexOf(selectMeterSn);
            String meterSn = meterSnList.get(position);
            if (selectMeterSn.equals(meterSn)) return;
            selectMeterSn = meterSn;
            // Only the previous row and the new row are rebound, not the whole list.
            notifyItemChanged(preSelectPosition);
            notifyItemChanged(position);
        }

        public String getSelectMeterSn() {
            return selectMeterSn;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tv_meter_model;
        private final TextView tv_meter_sn;
        private final ImageView iv_meter_icon;
        private final ImageView iv_check;
        private final OnClickPositionListener onClickPositionListener;

        private static ViewHolder create(ViewGroup parent, OnClickPositionListener onClickPositionListener) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meter, parent, false);
            return new ViewHolder(itemView, onClickPositionListener);
        }

        private ViewHolder(View itemView, OnClickPositionListener onClickPositionListener) {
            super(itemView);
            tv_meter_model = itemView.findViewById(R.id.tv_meter_model);
            tv_meter_sn = itemView.findViewById(R.id.tv_meter_sn);
            iv_meter_icon = itemView.findViewById(R.id.iv_meter_icon);
            iv_check = itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(this);
            this.onClickPositionListener = onClickPositionListener;
        }

        private void bindData(MeterBrand.MeterModel meterModel, String meterSn, boolean isSelect) {
            tv_meter_model.setText(meterModel.getShowModelName());
            // For example, the serial "123" displays as "SN:123".
            tv_meter_sn.setText(MessageFormat.format("SN:{0}", meterSn));
            iv_meter_icon.setImageResource(meterModel.getMeterIcon());
            if (isSelect) {
                iv_check.setVisibility(View.VISIBLE);
                // Selected rows get a white fill with a blue stroke of width 1 and a corner size
                // of 12; unselected rows get a plain white rounded fill.
                itemView.setBackground(ViewUtils.createStrokeShapeWithBackground(itemView.getContext(), itemView.getResources().getColor(android.R.color.white),
                        itemView.getResources().getColor(R.color.color_378FFA), 1, 12));
            } else {
                iv_check.setVisibility(View.INVISIBLE);
                itemView.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12));
            }
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // The click is turned into an adapter position and handed to the adapter, which
                // owns the selection.
                onClickPositionListener.onClickPosition(getAdapterPosition());
            }
        }

        public interface OnClickPositionListener {
            void onClickPosition(int position);
        }
    }
}
