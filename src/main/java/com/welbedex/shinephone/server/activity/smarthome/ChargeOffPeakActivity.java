/*
 * Edits a charging pile connector's off-peak mode: up to five daily time windows, each with a
 * rate, plus an optional boost with a time and an energy amount. onCreate reads JSON extras;
 * initData loads a saved offPeak mode, and if there is no saved window string initIntent seeds the
 * rows with the pile's cheapest-priced windows. Row dialogs write into the adapter's beans, and
 * confirm checks every row before savePvLinkage sends a ChargeModeBean through ChargeCommentUtil.
 * Windows travel as "time1=HH:MM-HH:MM&time2=..." and boost as "contime=...&energy=...", the same
 * formats initData parses back.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.welbedex.shinephone.server.adapter.smarthome.OffPeakItemAdapter;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ChargeOffPeakActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key for the edit flag; when it is absent the screen is editable, because
     * onCreate reads it with a default of true.
     */
    public static final String CHARGE_OFFPEAK_ACTION = "chargeOffpeakAction";
    /**
     * When false, the confirm button is hidden and both click handlers return at once, so the
     * screen is read-only.
     */
    private boolean isEditEnable;
    private OffPeakItemAdapter mAdapter;
    @BindView(R.id.cl_manual_smart)
    ConstraintLayout clManualSmart;
    @BindView(R.id.et_ele_value)
    EditText etEleValue;
    @BindView(R.id.tv_ele_value)
    TextView tvEleValue;
    @BindView(R.id.tv_time_value)
    AppCompatTextView tvTimeValue;
    @BindView(R.id.tv_mode_tips)
    AppCompatTextView tvModeTips;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv_rates)
    RecyclerView rvRates;
    @BindView(R.id.v_padding_bottom)
    View vPaddingBottom;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Boost state as "1" (on) or anything else (off); setBoostOnOff is the only writer, so the
     * icon and visible fields always match it.
     */
    private String boost;

    /**
     * Starts as an empty bean so initIntent can call its getters even when no saved mode was
     * passed in.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private String contime;
    private String energy;
    private DialogFragment dialogFragment;
    /**
     * Currency symbol copied onto each row; initIntent only sets it when there is no saved window
     * string, so rows added later may carry whatever value it holds then.
     */
    private String symbol;
    /**
     * Sent unchanged as the boost type on every save.
     */
    private String boostType = "smart";
    @BindView(R.id.iv_boost_onoff)
    ImageView ivBoostOnoff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: boost is reset to off before initData can restore it, and initIntent runs
        // last so it sees the bean initData loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_offpeak);
        ButterKnife.bind(this);
        // Button visibility follows the edit flag, so a read-only screen never reaches
        // savePvLinkage through confirm.
        isEditEnable = getIntent().getBooleanExtra(CHARGE_OFFPEAK_ACTION, true);
        if (isEditEnable) {
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        initToobar(toolbar);
        tvTitle.setText(R.string.charge_off_peak);
        mAdapter = new OffPeakItemAdapter(R.layout.item_offpeak_rate, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRates.setLayoutManager(layoutManager);
        rvRates.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        setBoostOnOff("0");
        String chargeBean = getIntent().getStringExtra("chargepile_charge_bean");
        if (!TextUtils.isEmpty(chargeBean)) {
            // Replaces the empty default bean, and initData then fills the screen only if its mode
            // is offPeak.
            mCurrentChargeBean = new Gson().fromJson(chargeBean, ChargeModeBean.class);
            initData();
        }
        String chargepile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(chargepile)) {
            mCurrentPile = new Gson().fromJson(chargepile, ChargingBean.DataBean.class);
        }
        String gun = getIntent().getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(gun)) {
            mCurrentGunBean = new Gson().fromJson(gun, GunBean.class);
        }
        // This step needs the "chargepile" extra whenever the loaded mode has no window string,
        // because initIntent reads the pile's symbol and prices.
        initIntent();
    }

    private void initData() {
        if ("offPeak".equals(mCurrentChargeBean.getMode())) {
            String boost = mCurrentChargeBean.getBoost();
            setBoostOnOff(boost);
            String config = mCurrentChargeBean.getConfig();
            // Starts empty so that a missing config skips the loop below instead of splitting
            // null.
            String[] split = new String[0];
            if (!TextUtils.isEmpty(config)) {
                split = config.split("&");
            }
            if (split.length != 0) {
                for (String s : split) {
                    // Keys are matched case-insensitively by substring, and the value is
                    // everything after the first "="; with no "=", indexOf gives -1 and the whole
                    // piece is used. Example: "contime=07:30&energy=20" sets the time to 07:30 and
                    // both energy fields to 20.
                    if (s.toLowerCase().contains("contime")) {
                        String substring = s.substring(s.indexOf("=") + 1);
                        if (!TextUtils.isEmpty(substring)) {
                            tvTimeValue.setText(substring);
                        }
                    } else if (s.toLowerCase().contains("energy")) {
                        String substring = s.substring(s.indexOf("=") + 1);
                        if (!TextUtils.isEmpty(substring)) {
                            etEleValue.setText(substring);
                            // Both the editable and the read-only energy fields are filled, since
                            // setBoostOnOff chooses which one is visible.
                            tvEleValue.setText(substring);
                        }
                    }
                }
            }
            String g_peroidTime = mCurrentChargeBean.getG_PeriodTime();
            if (!TextUtils.isEmpty(g_peroidTime)) {
                //time1=08:00-15:59&time2=18:00-23:59&time3=16:00-16:59&time4=17:00-17:59
                String[] times = g_peroidTime.split("&");
                List<ChargingBean.DataBean.PriceConfBean> data = new ArrayList<>();
                for (String time : times) {
                    // A bean is added for every piece, even one with an empty value, so such a row
                    // has no window and later fails the isItemAllSetting check on confirm.
                    ChargingBean.DataBean.PriceConfBean priceConfBean = new ChargingBean.DataBean.PriceConfBean();
                    String timeString = time.substring(time.indexOf("=") + 1);
                    if (!TextUtils.isEmpty(timeString)) {
                        if (timeString.contains("-")) {
                            String[] split1 = timeString.split("-");
                            if (split1.length >= 2) {
                                String start = split1[0];
                                String end = split1[1];
                                priceConfBean.setStartTime(start);
                                priceConfBean.setEndTime(end);
                            }
                        }
                        // timeX keeps the whole "HH:MM-HH:MM" text; it is the field the checks and
                        // the save read, while start and end feed the dialogs.
                        priceConfBean.setTimeX(timeString);
                    }
                    data.add(priceConfBean);
                }
                mAdapter.replaceData(data);
            }
        }
    }

    @OnClick({R.id.iv_rates_add, R.id.tv_time_value, R.id.btn_confirm, R.id.tv_rates_add, R.id.iv_boost_onoff})
    public void onViewClicked(View view) {
        // Every button is inert on a read-only screen.
        if (!isEditEnable) return;
        switch (view.getId()) {
            case R.id.iv_rates_add:
            case R.id.tv_rates_add:
                addItem();
                break;
            case R.id.iv_boost_onoff:
                if ("1".equals(boost)) {
                    setBoostOnOff("0");
                } else {
                    setBoostOnOff("1");
                }
                break;
            case R.id.tv_time_value:
                MyUtils.showTimeDialog(this, tvTimeValue);
                break;
            case R.id.btn_confirm:
                // Checked first because savePvLinkage removes a trailing "&" and needs at least
                // one row.
                if (mAdapter.getData().size() == 0) {
                    toast(R.string.最少要有一条);
                    return;
                }
                if (isItemAllSetting()) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ChargingBean.DataBean.PriceConfBean priceConfBean = mAdapter.getData().get(i);
                        String startTime = priceConfBean.getStartTime();
                        String endTime = priceConfBean.getEndTime();
                        String[] start = startTime.split(":");
                        String[] end = endTime.split(":");
                        // Times become minutes since midnight, e.g. "08:30" gives 8*60+30 = 510.
                        int start_i = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
                        int end_i = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]);
                        // Passing i makes isTimeCoincide skip this row when comparing it with the
                        // others.
                        if (isTimeCoincide(start_i, end_i, i)){
                            toast(R.string.时间不能重叠);
                            return;
                        }
                        // Equal start and end give a zero-length window, rejected with the same
                        // message as an overlap.
                        if (start_i == end_i) {
                            toast(R.string.时间不能重叠);
                            return;
                        }
                    }
                    savePvLinkage();
                } else {
                    toast(R.string.有时间或费率未设置);
                }
                break;
        }
    }

    private void addItem() {
        // The list is capped at five rows; each new row is empty until its time and rate dialogs
        // are used.
        if (mAdapter.getData().size() < 5) {
            ChargingBean.DataBean.PriceConfBean p = new ChargingBean.DataBean.PriceConfBean();
            p.setSymbol(symbol);
            mAdapter.addData(p);
        } else {
            toast(R.string.no_more_than);
        }
    }

    private void initIntent() {
        String g_peroidTime = mCurrentChargeBean.getG_PeriodTime();
        // Seeding from the pile only happens when no saved window string exists, so saved windows
        // are never overwritten.
        if (TextUtils.isEmpty(g_peroidTime)) {
            symbol = mCurrentPile.getSymbol();
            if (TextUtils.isEmpty(symbol)) {
                symbol = "";
            }
            List<ChargingBean.DataBean.PriceConfBean> priceConf = mCurrentPile.getPriceConf();
            if (priceConf == null) {
                priceConf = new ArrayList<>();
            }
            if (priceConf.size() > 0) {
                List<ChargingBean.DataBean.PriceConfBean> data = new ArrayList<>();
                // Entries with an empty price sort after priced ones, so they are never picked as
                // the minimum while any entry has a price.
                ChargingBean.DataBean.PriceConfBean min = Collections.min(priceConf, (o1, o2) -> {
                    String price1 = o1.getPrice();
                    String price2 = o2.getPrice();
                    if (!TextUtils.isEmpty(price1) && !TextUtils.isEmpty(price2)) {
                        return Double.compare(Double.parseDouble(price1), Double.parseDouble(price2));
                    }
                    return Boolean.compare(TextUtils.isEmpty(price1), TextUtils.isEmpty(price2));
                });
                // Prices are compared as numbers, so "0.30" and "0.3" both match a minimum of 0.3.
                // Example: prices 0.5, 0.3, 0.3 keep the two 0.3 rows. If every price is empty,
                // the minimum has no price, nothing matches and the list ends up empty.
                for (int i = 0; i < priceConf.size(); i++) {
                    // keep only the entries priced at the minimum
                    ChargingBean.DataBean.PriceConfBean barner = priceConf.get(i);
                    String price1 = min.getPrice();
                    String price2 = barner.getPrice();
                    if (!TextUtils.isEmpty(price2) && !TextUtils.isEmpty(price1)) {
                        if (Double.parseDouble(price1) == Double.parseDouble(price2)) {
                            barner.setSymbol(symbol);
                            String timeX = barner.getTimeX();
                            // Start and end are split from timeX only when it holds a "-";
                            // otherwise the row keeps timeX alone.
                            if (!TextUtils.isEmpty(timeX)) {
                                if (timeX.contains("-")) {
                                    String[] split1 = timeX.split("-");
                                    if (split1.length >= 2) {
                                        String start = split1[0];
                                        String end = split1[1];
                                        barner.setStartTime(start);
                                        barner.setEndTime(end);
                                    }
                                }
                            }
                            data.add(barner);
                        }
                    }
                }
                // Replaces the rows already shown, which are empty here because initData only
                // fills rows when a window string exists.
                mAdapter.replaceData(data);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isEditEnable) return;
        switch (view.getId()) {
            case R.id.fl_delete:
                // Deleting the last row is refused, so the list never drops below one row through
                // this handler.
                if (mAdapter.getData().size() > 1) {
                    mAdapter.remove(position);
                } else {
                    toast(R.string.最少要有一条);
                }
                break;
            case R.id.ll_select_time:
                selectStartTime(position);
                break;
            case R.id.tv_rate_value:
                inputEdit(position);
                break;
        }
    }

    private void selectStartTime(int position) {
        String title = getString(R.string.m204开始时间);
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        final ChargingBean.DataBean.PriceConfBean bean = mAdapter.getData().get(position);
        // The picker opens at the current clock time. The shared dialogFragment field is dismissed
        // and cleared in ok before seleteEndTime stores the next dialog in it.
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean is24, int hour, int min) {
                // Hours and minutes are zero-padded, e.g. hour 7 and minute 5 give "07:05",
                // matching the HH:MM form the overlap check parses.
                String start = (hour < 10 ? "0" + hour : hour + "") + ":" + (min < 10 ? "0" + min : min + "");
                // timeX is only rebuilt when an end time already exists; for a new row it is
                // filled by the end-time dialog that opens next.
                if (!TextUtils.isEmpty(bean.getEndTime())) {
                    String startAndend = start + "-" + bean.getEndTime();
                    mAdapter.getData().get(position).setTimeX(startAndend);
                }
                bean.setStartTime(start);
                mAdapter.notifyItemChanged(position);
                dialogFragment.dismiss();
                dialogFragment = null;
                // Picking a start always chains into the end-time dialog; cancelling that dialog
                // leaves a new row without timeX.
                seleteEndTime(position);
            }
        });
    }

    private void seleteEndTime(int position) {
        String title = getString(R.string.m结束时间);
        Calendar instance = Calendar.getInstance();
        final int hour = instance.get(Calendar.HOUR_OF_DAY);
        final int minute = instance.get(Calendar.MINUTE);
        final ChargingBean.DataBean.PriceConfBean bean = mAdapter.getData().get(position);
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean is24, int hour, int min) {
                String end = (hour < 10 ? "0" + hour : hour + "") + ":" + (min < 10 ? "0" + min : min + "");
                // The start is always present after the chained start dialog, so this normally
                // completes the row's "start-end" window.
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    String startAndend = bean.getStartTime() + "-" + end;
                    mAdapter.getData().get(position).setTimeX(startAndend);
                }
                bean.setEndTime(end);
                mAdapter.notifyItemChanged(position);
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        });
    }

    private void inputEdit(int position) {
        String oldPrice = mAdapter.getData().get(position).getPrice();
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.m152充电费率))
                .setInputText(oldPrice == null ? "" : oldPrice)
                .setNegative(getString(R.string.all_no), null)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    // The keyboard allows digits and a decimal point, but the text is stored as
                    // typed without any numeric check here.
                    params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty input keeps the old price.
                        if (!TextUtils.isEmpty(text)) {
                            mAdapter.getData().get(position).setPrice(text);
                            mAdapter.notifyItemChanged(position);
                        }
                        return true;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * A row counts as set once timeX is non-empty; the price is not checked.
     */
    private boolean isItemAllSetting() {
        List<ChargingBean.DataBean.PriceConfBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String timeX = data.get(i).getTimeX();
            if (TextUtils.isEmpty(timeX)) {
                return false;
            }
        }
        return true;
    }

    private boolean isTimeCoincide(int start, int end, int position) {
        List<ChargingBean.DataBean.PriceConfBean> data = mAdapter.getData();
        List<Integer> list = new ArrayList<>();
        // Minutes are listed inclusive of both ends; if start is after end the window wraps past
        // midnight. Example: 22:00-02:00 covers 1320..1439 and 0..120.
        if (start > end) {
            for (int i = start; i < 1440; i++) {
                list.add(i);
            }
            for (int i = 0; i < end + 1; i++) {
                list.add(i);
            }
        } else {
            for (int i = start; i < end + 1; i++) {
                list.add(i);
            }
        }

        for (int i = 0; i < data.size(); i++) {
            String timeX = data.get(i).getTimeX();
            if (!TextUtils.isEmpty(timeX)) {
                if (i == position) {
                    continue;
                }
                List<Integer> list1 = new ArrayList<>();
                // Splitting on non-digits turns "08:00-15:59" into 08, 00, 15, 59.
                String[] split = timeX.split("[\\D]");
                int start_i = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                int end_i = Integer.parseInt(split[2]) * 60 + Integer.parseInt(split[3]);
                if (end_i < start_i) {//跨天
                    for (int j = start_i; j < 1440; j++) {
                        list1.add(j);
                    }
                    for (int j = 0; j < end_i + 1; j++) {
                        list1.add(j);
                    }
                } else {
                    for (int j = start_i; j < end_i + 1; j++) {
                        list1.add(j);
                    }
                }
                // Because both ends are inclusive, windows sharing a minute overlap: 08:00-12:00
                // and 12:00-15:00 both hold minute 720, so adjacent rows must end at 11:59 and
                // start at 12:00.
                if (!Collections.disjoint(list, list1)) {//有交集
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isTimeCoveredOneDay() {
        List<ChargingBean.DataBean.PriceConfBean> data = mAdapter.getData();
        int totalMinutes = 0;
        for (int i = 0; i < data.size(); i++) {
            String timeX = data.get(i).getTimeX();
            if (!TextUtils.isEmpty(timeX)) {
                String[] split = timeX.split("[\\D]");
                int start_i = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                // The +1 makes the end inclusive, so 00:00-23:59 counts 1440 minutes and the
                // wrapped window 22:00-01:59 counts (1440-1320)+120 = 240.
                int end_i = Integer.parseInt(split[2]) * 60 + Integer.parseInt(split[3]) + 1;
                if (start_i > end_i) {
                    int temp = (1440 - start_i) + end_i;
                    totalMinutes = totalMinutes + temp;
                } else {
                    int temp = end_i - start_i;
                    totalMinutes = totalMinutes + temp;
                }
            }
        }
        // Totals of 1439 or 1440 are both accepted as a full day.
        return totalMinutes == 1439 || totalMinutes == 1440;
    }

    private void setNosetRateDialog() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.不满24小时))
                .setWidth(0.7f)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the notice continues straight into the save.
                        savePvLinkage();
                    }
                }).show(getSupportFragmentManager());
    }

    private void setBoostOnOff(String boost) {
        this.boost = boost;
        if ("1".equals(boost)) {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_on);
            // Boost on shows the tips, padding and manual section, and the edit flag decides
            // whether energy is editable or shown as plain text.
            MyUtils.showAllView(tvModeTips, vPaddingBottom, clManualSmart);
            if (isEditEnable) {
                etEleValue.setVisibility(View.VISIBLE);
                tvEleValue.setVisibility(View.GONE);
            } else {
                tvEleValue.setVisibility(View.VISIBLE);
                etEleValue.setVisibility(View.GONE);
            }
        } else {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_off);
            // Any value but "1", including null from a saved bean, is treated as off.
            MyUtils.hideAllView(View.GONE, tvModeTips, vPaddingBottom, clManualSmart);
        }
    }

    private void savePvLinkage() {
        // Piles of type 1 are refused with a message before anything is read or sent.
        if (mCurrentPile.getType() == 1) {
            toast(getString(R.string.m7));
            return;
        }
        contime = tvTimeValue.getText().toString();
        energy = etEleValue.getText().toString();
        String config = "";
        String g_peroidTime = "";
        // Boost settings are validated and sent only when boost is on; otherwise config stays an
        // empty string.
        if ("1".equals(boost)) {
            if (TextUtils.isEmpty(contime) || TextUtils.isEmpty(energy)) {
                toast(R.string.all_blank);
                return;
            } else if (Float.parseFloat(energy) <= 0f) {
                toast(R.string.charge_energy);
                return;
            }
            // Example: time 07:30 and energy 20 give "contime=07:30&energy=20", the format
            // initData reads back.
            config = "contime=" + contime + "&" + "energy=" + energy;
        }
        StringBuilder sb = new StringBuilder();
        List<ChargingBean.DataBean.PriceConfBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChargingBean.DataBean.PriceConfBean priceConfBean = data.get(i);
            int j = i + 1;
            // Keys are numbered from 1 in list order, e.g. two rows give
            // "time1=08:00-15:59&time2=18:00-23:59" once the trailing "&" is removed.
            String key = "time" + j;
            String timeX = priceConfBean.getTimeX();
            sb.append(key).append("=").append(timeX).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        g_peroidTime = sb.toString();
        ChargeModeBean chargeModeBean = new ChargeModeBean();
        chargeModeBean.setChargeId(mCurrentPile.getChargeId());
        // Needs the "chargepile_gun" extra for the connector id.
        chargeModeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
        chargeModeBean.setMode("offPeak");
        chargeModeBean.setBoost(boost);
        chargeModeBean.setBoostType(boostType);
        chargeModeBean.setConfig(config);
        chargeModeBean.setG_PeriodTime(g_peroidTime);
        chargeModeBean.setUserId(SmartHomeUtil.getUserName());
        try {
            ChargeCommentUtil.requestMode(this, chargeModeBean, new ChargeCommentUtil.ISwitchModeListener() {
                @Override
                public void switchSuccess() {
                    // The event lets other subscribers refresh their mode display before the
                    // notice appears; its OK button closes this screen.
                    EventBus.getDefault().post(new ChargeModeFresh());
                    CircleDialogUtils.showCommentDialog(ChargeOffPeakActivity.this, getString(R.string.温馨提示), getString(R.string.draw_gun), getString(R.string.all_ok),
                            "", Gravity.CENTER, v -> finish(), null, null);
                }

                @Override
                public void switchFail(String error) {
                    // Failure shows the error text and leaves the screen open so the user can
                    // retry.
                    T.make(error, ChargeOffPeakActivity.this);
                }
            });
        } catch (JSONException e) {
            // Only a JSONException thrown by requestMode reaches here; it is printed and no
            // message is shown.
            e.printStackTrace();
        }
    }
}
