/*
 * Edits the winter-mode parameters of the device whose serial number arrives in the launching
 * Intent. initData loads the current values through WinterModeViewModel.getWinterInfo behind a
 * progress dialog, and showValues copies them into the form. The enable state is kept as a "1"/"0"
 * string tag on tv_winter_mode_enable, beside its label. Dates come from a date picker, the enable
 * state from a two-item picker, and the two discharge stop SOC values are typed in. On confirm,
 * verifyAndCommit checks every field and passes them to batchSetWinterMode, whose result array
 * becomes a single success or failure toast.
 */
package com.welbedex.shinephone.server.wintermode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.wintermode.bean.WinterModeSetResult;
import com.welbedex.shinephone.server.wintermode.bean.WinterModeValue;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.Calendar;
import java.util.Date;

public class WinterModeSetActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Extra key written by start() and read back in initData.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    /**
     * Inclusive bounds for both SOC fields, shown in their hint texts and enforced in
     * verifyAndCommit.
     */
    private static final int START_RANGE = 10;
    private static final int END_RANGE = 30;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_hint;
    private LinearLayout ll_off_grid;
    private LinearLayout ll_sync_grid;
    private LinearLayout ll_winter_mode_enable;
    private EditText et_off_grid;
    private EditText et_sync_grid;
    private LinearLayout ll_date;
    private TextView tv_off_grid_hint;
    private TextView tv_sync_grid_hint;
    private TextView tv_confirm;
    private TextView tv_winter_mode_enable;
    private WinterModeViewModel winterModeViewModel;
    private String deviceSn;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, WinterModeSetActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        winterModeViewModel = new ViewModelProvider(this, factory).get(WinterModeViewModel.class);
        // A pair whose second member is null counts as a reply. Success needs every entry's status
        // to be 1, so the first entry with any other status gives the failure toast and ends the
        // loop. An empty array loops zero times and reports success. A non-null second member
        // always gives the failure toast.
        winterModeViewModel.getWinterModeSetResultModeLiveData().observe(this, new Observer<Pair<WinterModeSetResult[], String>>() {
            @Override
            public void onChanged(Pair<WinterModeSetResult[], String> result) {
                if (result.second == null) {
                    WinterModeSetResult[] winterModeSetResults = result.first;
                    for (WinterModeSetResult w : winterModeSetResults) {
                        if (w.status != 1) {
                            T.toast(ShineApplication.getContext().getString(R.string.m363设置失败));
                            return;
                        }
                    }
                    //setting successful
                    T.toast(getString(R.string.m243设置成功_ios));
                } else {
                    T.toast(ShineApplication.getContext().getString(R.string.m363设置失败));
                }
            }
        });
        winterModeViewModel.getGetWinterInfoLiveData().observe(this, new Observer<Pair<WinterModeValue, String>>() {
            @Override
            public void onChanged(Pair<WinterModeValue, String> result) {
                // Closes the progress dialog shown before getWinterInfo whether or not loading
                // worked; on an error reply the form is left untouched.
                Mydialog.Dismiss();
                if(result.second == null){
                    showValues(result.first);
                }
            }
        });
        Mydialog.Show(this);
        winterModeViewModel.getWinterInfo(deviceSn);
    }

    private void showValues(WinterModeValue winterModeValue) {
        // Only statuses 1 and 0 are mapped; any other value leaves the label and tag as they were.
        int status = winterModeValue.getStatus();
        if(status == 1){
            tv_winter_mode_enable.setText(getString(R.string.m88使能));
            tv_winter_mode_enable.setTag(String.valueOf(status));
        }else if(status == 0){
            tv_winter_mode_enable.setText(getString(R.string.m89禁止));
            tv_winter_mode_enable.setTag(String.valueOf(status));
        }
        // A null or empty date becomes "", so the field reads empty and verifyAndCommit will
        // refuse to submit until a date is picked.
        tv_start_date.setText(TextUtils.isEmpty(winterModeValue.getWinterStart()) ? "" : winterModeValue.getWinterStart());
        tv_end_date.setText(TextUtils.isEmpty(winterModeValue.getWinterEnd()) ? "" : winterModeValue.getWinterEnd());
        // The SOC values are written as their number text, which verifyAndCommit later parses back
        // and range-checks.
        et_off_grid.setText(String.valueOf(winterModeValue.getOffGridDischargeStopSocRegister()));
        et_sync_grid.setText(String.valueOf(winterModeValue.getOnGridDischargeStopSocRegister()));
    }

    @Override
    protected void initView() {
        super.initView();
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        tv_hint = findViewById(R.id.tv_hint);
        ll_off_grid = findViewById(R.id.ll_off_grid);
        ll_sync_grid = findViewById(R.id.ll_sync_grid);
        et_off_grid = findViewById(R.id.et_off_grid);
        et_sync_grid = findViewById(R.id.et_sync_grid);
        ll_date = findViewById(R.id.ll_date);
        tv_off_grid_hint = findViewById(R.id.tv_off_grid_hint);
        tv_sync_grid_hint = findViewById(R.id.tv_sync_grid_hint);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_winter_mode_enable = findViewById(R.id.tv_winter_mode_enable);
        ll_winter_mode_enable = findViewById(R.id.ll_winter_mode_enable);
        //winter mode
        setTitleText(getString(R.string.winter_mode));
        tv_confirm.setOnClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        ll_winter_mode_enable.setOnClickListener(this);

        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_1A378FFA), 12));
        tv_hint.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_ECF5FF), 4));
        ll_date.setBackground(ViewUtils.createStrokeShapeWithBackground(this, Color.TRANSPARENT, getResources().getColor(R.color.color_EDEEF0), 1, 4));
        ll_off_grid.setBackground(ViewUtils.createStrokeShapeWithBackground(this, Color.TRANSPARENT, getResources().getColor(R.color.color_EDEEF0), 1, 4));
        ll_sync_grid.setBackground(ViewUtils.createStrokeShapeWithBackground(this, Color.TRANSPARENT, getResources().getColor(R.color.color_EDEEF0), 1, 4));
        ll_winter_mode_enable.setBackground(ViewUtils.createStrokeShapeWithBackground(this, Color.TRANSPARENT, getResources().getColor(R.color.color_EDEEF0), 1, 4));

        // With START_RANGE 10 and END_RANGE 30, the hint is the range_is text followed by
        // "10-30%"; "%%" yields the literal percent sign.
        tv_off_grid_hint.setText(String.format("%s%d-%d%%",getResources().getString(R.string.range_is),START_RANGE,END_RANGE));
        tv_sync_grid_hint.setText(String.format("%s%d-%d%%",getResources().getString(R.string.range_is),START_RANGE,END_RANGE));
        // This replaces the background set on tv_confirm above, so the button ends up filled with
        // color_378FFA.
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_winter_mode_set;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            verifyAndCommit();
        } else if (v == tv_start_date || v == tv_end_date) {
            selectDateSegment(v == tv_start_date);
        } else if (v == ll_winter_mode_enable) {
            showPickDialog();
        }
    }

    /**
     * Checks run in this order and stop at the first failure, each with the same toast: enable
     * label, start date, end date, on-grid SOC, off-grid SOC. The SOC checks accept 10 through 30
     * inclusive, so 9 and 31 fail while 10 and 30 pass. The raw texts, not the parsed ints, are
     * sent, and the enable value sent is the tag rather than the label.
     */
    private void verifyAndCommit() {
        if (TextUtils.isEmpty(tv_winter_mode_enable.getText())) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        String startDate = tv_start_date.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        String endDate = tv_end_date.getText().toString();
        if(TextUtils.isEmpty(endDate)){
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        String syncGridOnText = et_sync_grid.getText().toString();
        if(TextUtils.isEmpty(syncGridOnText)){
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        int syncGridOnValue = Integer.parseInt(syncGridOnText);
        if(syncGridOnValue < START_RANGE || syncGridOnValue > END_RANGE){
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        // Unlike the on-grid text, the off-grid text is trimmed, and the trimmed text is what gets
        // sent.
        String offGridOnText = et_off_grid.getText().toString().trim();
        if (TextUtils.isEmpty(offGridOnText)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }

        int offGridOnValue = Integer.parseInt(offGridOnText);
        if(offGridOnValue < START_RANGE || offGridOnValue > END_RANGE){
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        // The progress dialog goes up before the batch request is sent.
        Mydialog.Show(this);
        winterModeViewModel.batchSetWinterMode(deviceSn, Cons.plant,syncGridOnText,offGridOnText,startDate,endDate, (String) tv_winter_mode_enable.getTag());
    }

    /**
     * The default upper bound is one day after now, so dates up to tomorrow can be chosen. The
     * current texts, parsed as yyyy-MM-dd, then change the bounds: picking a start date takes the
     * end date as the lower bound, and picking an end date takes the start date as the upper
     * bound. An empty field leaves its bound at the default, with minTime null.
     */
    private void selectDateSegment(boolean isSelectStartDate) {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = DateUtils.addDateDays(calendar.getTime(), 1);
        long maxTime = currentDate.getTime();
        String start_date = tv_start_date.getText().toString();
        Date currentStartDate = null;
        Date currentEndDate = null;
        if (!TextUtils.isEmpty(start_date)) {
            currentStartDate = DateUtils.from_yyyy_MM_dd_format(start_date);
        }
        String end_date = tv_end_date.getText().toString();
        if (!TextUtils.isEmpty(end_date)) {
            currentEndDate = DateUtils.from_yyyy_MM_dd_format(end_date);
        }
        Long minTime = null;
        if (isSelectStartDate) {
            if (currentEndDate != null) {
                minTime = currentEndDate.getTime();
            }
        } else {
            if (currentStartDate != null) {
                maxTime = currentStartDate.getTime();
            }
        }
        DatePickerFragmentV4.show(getSupportFragmentManager(),minTime, maxTime,0,new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // The date is written back as yyyy-MM-dd, so the parse above can read it the next
                // time the picker opens.
                if (isSelectStartDate) {
                    tv_start_date.setText(DateUtils.yyyy_MM_dd_format(date));
                } else {
                    tv_end_date.setText(DateUtils.yyyy_MM_dd_format(date));
                }
            }
        });
    }

    private void showPickDialog() {
        String[] strings = new String[2];
        strings[0] = getString(R.string.m88使能);
        strings[1] = getString(R.string.m89禁止);
        // Item 0 (enable) stays selected when the tag is "1" or absent, and item 1 (disable) is
        // selected when it is "0"; the array order above is what maps pos back to a tag below.
        int checkItem = 0;
        Object tag = tv_winter_mode_enable.getTag();
        if(tag instanceof String){
            if(tag.equals("1")){
                checkItem = 0;
            }else if(tag.equals("0")){
                checkItem = 1;
            }
        }
        PickerDialog.show(getSupportFragmentManager(), getString(R.string.winter_mode_enable), strings, checkItem, new PickerDialog.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // Position 0 maps to "1" and any other position to "0". Tag and label change
                // together, so verifyAndCommit and the next showPickDialog see the same state.
                String tag = pos == 0 ? "1" : "0";
                tv_winter_mode_enable.setTag(tag);
                if(tag.equals("1")){
                    tv_winter_mode_enable.setText(getString(R.string.m88使能));
                }else if(tag.equals("0")){
                    tv_winter_mode_enable.setText(getString(R.string.m89禁止));
                }
            }
        });
    }
}
