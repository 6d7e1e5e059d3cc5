/*
 * Screen for choosing how a charge on one connector runs: with no limit, or with an amount, energy
 * or duration preset, and starting now or at a clock time, optionally repeated every day. onCreate
 * reads the pile, gun and an optional existing reservation from the intent as JSON, and initData
 * prefills the screen from that reservation. Click handlers and dialogs then update the shared
 * string fields presetType, presetValue, startType, startTime and everyDayStatus. setResultBack
 * turns those fields into one of three ChargeCommentUtil requests, and the screen closes itself
 * when a ChargeStartFreshMsg arrives on the EventBus.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePresetActivity extends BaseActivity {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.iv_cost)
    ImageView ivCost;
    @BindView(R.id.tv_cost)
    AppCompatTextView tvCost;
    @BindView(R.id.ll_energy)
    LinearLayout llEnergy;
    @BindView(R.id.iv_energy)
    ImageView ivEnergy;
    @BindView(R.id.tv_energy)
    AppCompatTextView tvEnergy;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_preset_title)
    TextView tvPresetTitle;
    @BindView(R.id.tv_preset_value)
    TextView tvPresetValue;
    @BindView(R.id.cl_preset_value)
    ConstraintLayout clPresetValue;
    @BindView(R.id.tv_starttime)
    TextView tvStartTime;
    @BindView(R.id.cl_start_time)
    ConstraintLayout clStartTime;
    @BindView(R.id.cl_every_day)
    ConstraintLayout clEveryDay;
    @BindView(R.id.iv_every_day_next)
    ImageView ivEveryDayNext;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * presetType is "0" for no preset, "1" amount, "2" energy and "3" time; startType is "0" to
     * start immediately and "1" to start at a scheduled clock time.
     */
    private String presetType, startType;
    /**
     * presetValue holds the raw number the user entered (for a time preset, a count of minutes),
     * with no symbol or unit; startTime holds minutes since midnight as a string, e.g. "510" for
     * 08:30.
     */
    private String presetValue, startTime;
    /**
     * Both are decoded from intent JSON and stay null when their extra is empty; setResultBack
     * reads the charge id and connector id from them.
     */
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * A value of 1 hides the start-time and daily rows in onCreate.
     */
    private int userType;
    /**
     * 每天开关
     **/
    private String everyDayStatus;
    /**
     * Read from the intent and true by default; when false, onViewClicked ignores every click and
     * the confirm button is drawn grey.
     */
    private boolean isEditEnable;
    /**
     * Holds whichever time picker is currently open, so its own callbacks can dismiss it; the
     * start-time picker and the duration picker both use this field.
     */
    private DialogFragment dialogFragment;
    /**
     * Prefixed to amount values when they are shown and appended to the amount dialog message; it
     * may be absent from the intent.
     */
    private String symbol;

    /**
     * Intent extra key for the boolean that enables editing.
     */
    public static final String CHARGE_FASTPRESET_ACTION = "chargeFastAction";
    private String chargeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_preset);
        ButterKnife.bind(this);
        // Registration is needed for freshAll to receive events and is undone in onDestroy.
        EventBus.getDefault().register(this);
        isEditEnable = getIntent().getBooleanExtra(CHARGE_FASTPRESET_ACTION, true);
        if (isEditEnable) {
            btnConfirm.setBackgroundResource(R.drawable.selector_circle_btn_blue);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.shape_gray_corner_360bg);
        }

        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText(R.string.m196预设);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String chargePileStr = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(chargePileStr)) {
            mCurrentPile = new Gson().fromJson(chargePileStr, ChargingBean.DataBean.class);
        }
        String gunBeanStr = getIntent().getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(gunBeanStr)) {
            mCurrentGunBean = new Gson().fromJson(gunBeanStr, GunBean.class);
        }
        // Default state is no preset, start now, daily off; initData may then overwrite all of it
        // from a reservation.
        presetType = "0";
        initPresetViews(presetType);
        startType = "0";
        tvStartTime.setText(R.string.start_now);
        clEveryDay.setVisibility(View.GONE);
        this.everyDayStatus = "-1";
        // setEveryDay also writes everyDayStatus, so the assignment above and this call both leave
        // it at "-1".
        setEveryDay("-1");
        symbol = getIntent().getStringExtra("symbol");
        chargeId = getIntent().getStringExtra("chargeId");
        userType = getIntent().getIntExtra("userType", 0);
        // userType 1 hides the scheduling rows.
        if (1 == userType) {
            clStartTime.setVisibility(View.GONE);
            clEveryDay.setVisibility(View.GONE);
        }
        // Runs last so that the reservation prefill wins over the defaults set above.
        initData();
    }

    /**
     * Prefills the screen from an existing reservation passed as JSON; without that extra the
     * defaults from onCreate stay.
     */
    private void initData() {
        String xzStr = getIntent().getStringExtra("chargepile_reservation");
        if (!TextUtils.isEmpty(xzStr)) {
            ReservationBean.DataBean dataBean = new Gson().fromJson(xzStr, ReservationBean.DataBean.class);
            //预约的类型
            String ckey = dataBean.getCKey();
            //预约的数值
            String cvalue = dataBean.getcValue2();
            //预约的循环，0 是每天
            String loopType = String.valueOf(dataBean.getLoopType());
            //预约时间
            String expiryDate = dataBean.getExpiryDate();
            // No expiry date means the reservation starts immediately, so the daily row stays
            // hidden.
            if (TextUtils.isEmpty(expiryDate)) {
                startType = "0";
                tvStartTime.setText(R.string.start_now);
                clEveryDay.setVisibility(View.GONE);
            } else {
                startType = "1";
                // Characters 11 to 15 of a timestamp shaped like yyyy-MM-ddTHH:mm:ss are the HH:mm
                // part, e.g. "08:30".
                String subex = expiryDate.substring(11, 16);
                tvStartTime.setText(subex);
                clEveryDay.setVisibility(View.VISIBLE);
                // A loop type of 0 turns the daily switch on; any other value turns it off.
                if ("0".equals(loopType)) {
                    //循环执行，这里只用开和关，自定义日期不启用
                    everyDayStatus = "0";
                } else {
                    everyDayStatus = "-1";
                }
                setEveryDay(everyDayStatus);
                String[] split = subex.split(":");
                if (split.length > 1) {
                    // Converts HH:mm to minutes since midnight, e.g. "08:30" gives 8 * 60 + 30 =
                    // 510, the same form startTiming stores.
                    startTime = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]) + "";
                } else {
                    startTime = "";
                }
            }
            // The reservation key chooses the preset type and how the stored value is shown; an
            // unknown key falls back to no preset.
            if ("G_SetAmount".equals(ckey)) {
                //金额
                presetType = "1";
                String showValue = cvalue;
                if (!TextUtils.isEmpty(symbol)) {
                    showValue = symbol + cvalue;
                }
                tvPresetValue.setText(showValue);
            } else if ("G_SetEnergy".equals(ckey)) {
                //电量
                presetType = "2";
                String showValue = cvalue + "kWh";
                tvPresetValue.setText(showValue);
            } else if ("G_SetTime".equals(ckey)) {
                //时间
                presetType = "3";
                // The time value is a minute count; text that is not an integer is treated as 0.
                int value;
                try {
                    value = Integer.parseInt(cvalue);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // E.g. 95 minutes gives h = 1 and m = 35, shown as "01h35min"; 0 shows "00h00min".
                int h = value / 60;
                int m = value % 60;
                String hStr = h < 10 ? "0" + h : h + "";
                String mStr = m < 10 ? "0" + m : m + "";
                String showValue = hStr + "h" + mStr + "min";
                tvPresetValue.setText(showValue);
            } else {
                //未设置
                presetType = "0";
            }
            // Highlight the chosen tile only after presetType is final.
            initPresetViews(presetType);
            // The raw value is kept without symbol or unit, so confirming unchanged resends it
            // exactly as the reservation held it.
            this.presetValue = cvalue;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ll_cost, R.id.ll_energy, R.id.ll_time, R.id.cl_preset_value, R.id.cl_start_time, R.id.cl_every_day, R.id.iv_every_day_next})
    public void onViewClicked(View view) {
        // When editing is disabled every bound view, including the confirm button, does nothing.
        if (!isEditEnable) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm: {
                //完成
                setResultBack();
                break;
            }
            case R.id.ll_cost: {
                //点击金额预设
                setSeletType("1");
                break;
            }
            case R.id.ll_energy: {
                //点击电量
                setSeletType("2");
                break;
            }
            case R.id.ll_time: {
                //点击时间
                setSeletType("3");
                break;
            }
            case R.id.cl_preset_value: {
                //预设值
                showInputValue();
                break;
            }
            case R.id.cl_start_time: {
                //开始时间
                showStartSelect();
                break;
            }
            case R.id.cl_every_day:
            case R.id.iv_every_day_next: {
                //开关
                if ("0".equals(everyDayStatus)) {
                    setEveryDay("-1");
                } else {
                    setEveryDay("0");
                }
                break;
            }
        }
    }


    /**
     * Lets the user choose between starting now and picking a clock time.
     */
    private void showStartSelect() {
        final String[] items = {getString(R.string.start_now),
                getString(R.string.m178定时)};
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.m204开始时间))
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.styleText = Typeface.BOLD;
                    }
                })
                .setItems(Arrays.asList(items), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: {
                                // Choosing immediate start hides the daily row but leaves
                                // startTime and everyDayStatus as they were; setResultBack ignores
                                // both when startType is "0".
                                startType = "0";
                                tvStartTime.setText(items[0]);
                                clEveryDay.setVisibility(View.GONE);
                                break;
                            }
                            case 1: {
                                // startType changes to "1" only when the picker is confirmed, so
                                // cancelling keeps the previous start mode.
                                startTiming();
                                break;
                            }
                        }
                        return true;
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.dividerHeight = 0;
                        params.textColor = ContextCompat.getColor(ChargePresetActivity.this, com.welbedex.shinephone.R.color.title_bg_white);
                    }
                })
                .setGravity(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    /**
     * Opens a time picker for the scheduled start and stores the result in minutes.
     */
    private void startTiming() {
        String message = getString(R.string.m596选择时间);
        int hour = 0, minute = 0;
        // Prefills the picker from the last chosen start, e.g. "510" opens at 8:30; with no start
        // time it opens at 0:00.
        if (!TextUtils.isEmpty(startTime)) {
            hour = Integer.parseInt(startTime) / 60;
            minute = Integer.parseInt(startTime) % 60;
        }

        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, message, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean b, int hour, int minute) {
                // E.g. hour 7 and minute 5 give startTime "425" and the label "07:05".
                startType = "1";
                String hourString = hour < 10 ? "0" + hour : hour + "";
                String minuteString = minute < 10 ? "0" + minute : minute + "";
                startTime = (hour * 60 + minute) + "";
                String result = hourString + ":" + minuteString;
                tvStartTime.setText(result);

                dialogFragment.dismiss();
                dialogFragment = null;
                // The daily switch only applies to a scheduled start, so its row appears once a
                // time is chosen.
                clEveryDay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tapping the type that is already selected switches back to no preset, e.g. presetType "1"
     * and a tap on the amount tile gives "0".
     */
    private void setSeletType(String type) {
        if (type.equals(presetType)) {
            type = "0";
        }
        presetType = type;
        initPresetViews(type);
        // The old value is cleared so a number entered for one type is never sent under another
        // type.
        presetValue = null;
        tvPresetValue.setText("");
    }


    /**
     * Highlights at most one of the three tiles and shows the value row only for a real preset; a
     * type outside "0" to "3" leaves the views unchanged.
     */
    private void initPresetViews(String type) {
        switch (type) {
            // Type "0" hides the value row and leaves the preset title text as it was.
            case "0": {
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                clPresetValue.setVisibility(View.GONE);
                break;
            }
            case "1": {
                llCost.setBackgroundResource(R.drawable.shape_blue_360);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.w_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvPresetTitle.setText(R.string.m预设金额);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            }
            case "2": {
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_blue_360);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.w_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvPresetTitle.setText(R.string.m预设电量);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            }
            case "3": {
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_blue_360);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.w_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvPresetTitle.setText(R.string.m预设时长);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * "0" means the daily repeat is on and any other value means off, matching loop type 0 in
     * initData and days 0 in setResultBack.
     */
    private void setEveryDay(String onoff) {
        this.everyDayStatus = String.valueOf(onoff);
        if ("0".equals(onoff)) {
            ivEveryDayNext.setImageResource(R.drawable.checkbox_on);
        } else {
            ivEveryDayNext.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Opens the editor that fits presetType; with no preset selected nothing opens.
     */
    private void showInputValue() {
        switch (presetType) {
            case "1": {
                //金额
                String message = getString(R.string.m221预设方案金额);
                // The symbol is appended to the dialog message only when one was passed in.
                if (!TextUtils.isEmpty(symbol)) {
                    message = message + ":" + symbol;
                }
                String hint = getString(R.string.m210请输入金额);
                // The current presetValue is given to the dialog as its starting text.
                CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m预设金额),
                        message, presetValue,
                        hint, false, 17,
                        getString(R.string.all_ok), new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                // An empty input leaves the stored value and label unchanged.
                                if (!TextUtils.isEmpty(text)) {
                                    // Text that MyUtils rejects as a number shows an error toast
                                    // and is not stored.
                                    if (!MyUtils.isNumber(text)) {
                                        toast(R.string.m输入金额不正确);
                                        return true;
                                    } else {
                                        double i = Double.parseDouble(text);
                                        // Zero or negative amounts are rejected; the inner check
                                        // only toasts for non-numeric text, so this case returns
                                        // silently.
                                        if (i <= 0) {
                                            if (!MyUtils.isNumber(text)) {
                                                toast(R.string.m输入金额不正确);
                                            }
                                            return true;
                                        }
                                    }
                                    // The raw number is stored and the label shows it with the
                                    // symbol in front, or the bare number when there is no symbol.
                                    presetValue = text;
                                    if (TextUtils.isEmpty(symbol)) {
                                        symbol = "";
                                    }
                                    String add = "";
                                    add += presetValue;
                                    if (!TextUtils.isEmpty(symbol)) {
                                        add = symbol + add;
                                    }
                                    tvPresetValue.setText(add);
                                }
                                return true;
                            }
                        }, getString(R.string.all_no), new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(ChargePresetActivity.this, R.color.title_bg_white);
                                // Limits the keyboard to digits with a decimal point.
                                params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            }
                        }, null);
                break;
            }
            // Energy follows the same checks as the amount case, but the label gets a "kWh"
            // suffix, e.g. "20" shows as "20kWh".
            case "2": {
                //电量KW
                String message = getString(R.string.m222预设方案电量) + ":kWh";
                String hint = getString(R.string.m211请输入电量);
                CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m预设电量),
                        message, presetValue,
                        hint, false, 17,
                        getString(R.string.all_ok), new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                if (!TextUtils.isEmpty(text)) {
                                    if (!MyUtils.isNumber(text)) {
                                        toast(R.string.m输入电量不正确);
                                        return true;
                                    } else {
                                        double i = Double.parseDouble(text);
                                        // Zero or negative energy is rejected silently, as in the
                                        // amount case.
                                        if (i <= 0) {
                                            if (!MyUtils.isNumber(text)) {
                                                toast(R.string.m输入电量不正确);
                                            }
                                            return true;
                                        }
                                    }
                                    presetValue = text;
                                    String add = presetValue + "kWh";
                                    tvPresetValue.setText(add);
                                }
                                return true;
                            }
                        }, getString(R.string.all_no), new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(ChargePresetActivity.this, R.color.title_bg_white);
                                params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            }
                        }, null);
                break;
            }
            case "3":
                // The duration preset is chosen with the same time picker used for the start time.
                String message = getString(R.string.m596选择时间);
                int hour = 0, minute = 0;
                if (!TextUtils.isEmpty(presetValue)) {
                    // Splits on every non-digit character and uses the first two groups as hour
                    // and minute only when at least two exist; otherwise the picker opens at 0:00.
                    String[] split = presetValue.split("[\\D]");
                    if (split.length >= 2) {
                        hour = Integer.parseInt(split[0]);
                        minute = Integer.parseInt(split[1]);
                    }
                }

                dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, message, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }

                    @Override
                    public void ok(boolean b, int hour, int minute) {
                        String hourString = hour < 10 ? "0" + hour : hour + "";
                        String minuteString = minute < 10 ? "0" + minute : minute + "";
                        //分钟数
                        presetValue = (hour * 60 + minute) + "";
                        //显示形式
                        String result = hourString + "h" + minuteString + "min";
                        tvPresetValue.setText(result);
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }
                });
                break;
        }
    }

    /**
     * Checks the collected state and sends one of three requests: a scheduled reservation, an
     * immediate preset or a plain immediate start.
     */
    private void setResultBack() {
        // A pile of type 1 blocks the request with a toast.
        if (mCurrentPile.getType() == 1) {
            toast(getString(R.string.m7));
            return;
        }
        // Any real preset needs a value; no preset needs none.
        if (!"0".equals(presetType)) {
            if (TextUtils.isEmpty(presetValue)) {
                toast(R.string.未设置执行任务);
                return;
            }
        }
        if ("1".equals(startType)) {
            int days = -1;
            // days is 0 when the daily switch is on and -1 for a one-time start.
            if ("0".equals(everyDayStatus)) {
                days = 0;
            }
            if (TextUtils.isEmpty(startTime)) {
                toast(R.string.m130未设置开始时间);
                return;
            }
            // Rebuilds HH:mm from minutes, e.g. "510" gives hour 8 and minute 30, so "08:30".
            int hour = Integer.parseInt(startTime) / 60;
            int minute = Integer.parseInt(startTime) % 60;
            String hourString = hour < 10 ? "0" + hour : hour + "";
            String minuteString = minute < 10 ? "0" + minute : minute + "";
            String exTime = hourString + ":" + minuteString;
            //转格式
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date1Format = dateFormat1.format(new Date());
            String result = date1Format + "T" + exTime + ":00.000Z";
            // The mode number passed matches presetType and is paired with the key initData
            // recognises; mode 0 sends an empty key and value.
            switch (presetType) {
                case "0":
                    //定时无预设的请求参数
                    ChargeCommentUtil.requestReserve(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            0, result, "", "", days);
                    break;
                case "1":
                    //定时预设金额的请求参数
                    ChargeCommentUtil.requestReserve(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            1, result, "G_SetAmount", presetValue, days);
                    break;
                case "2":
                    //定时预设电量的请求参数
                    ChargeCommentUtil.requestReserve(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            2, result, "G_SetEnergy", presetValue, days);
                    break;
                case "3":
                    //定时预设时间的请求参数
                    ChargeCommentUtil.requestReserve(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            3, result, "G_SetTime", presetValue, days);
                    break;
            }
        } else {
            //不是定时的预设参数
            switch (presetType) {
                // Any presetType not listed falls through to the plain immediate start, the same
                // as "0".
                default:
                case "0":
                    ChargeCommentUtil.requestNarmal(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()));
                    break;
                case "1":
                    ChargeCommentUtil.requestPreset(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            1, "G_SetAmount", presetValue);
                    break;
                case "2":
                    ChargeCommentUtil.requestPreset(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            2, "G_SetEnergy", presetValue);
                    break;
                case "3":
                    ChargeCommentUtil.requestPreset(this,
                            mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()),
                            3, "G_SetTime", presetValue);
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread; any ChargeStartFreshMsg closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(ChargeStartFreshMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
