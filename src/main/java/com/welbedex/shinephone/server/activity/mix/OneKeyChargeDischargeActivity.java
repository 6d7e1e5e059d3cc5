/*
 * Runs a one-key charge/discharge test for a device whose serial number and dtc value come from
 * the launching intent. Pressing the execute button asks for confirmation through an
 * OperationDialog and then calls the view model's controlParamSet. Tapping the highlighted word in
 * the hint text calls controlParamRead, and a successful read opens
 * OneKeyChargeDischargeResultDialog with three decoded values. Both requests call Mydialog.Show
 * before they start, and both observers call Mydialog.Dismiss when a result arrives. initData
 * observes the view model's LiveData, and the click handlers wired in initView read the same
 * deviceSn, dtc and view model fields.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.mix.dialog.OneKeyChargeDischargeResultDialog;
import com.welbedex.shinephone.server.activity.mix.viewmodel.OneKeyChargeDischargeViewModel;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

public class OneKeyChargeDischargeActivity extends BaseActivityV2 implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_DEVICE_DTC = "key_device_dtc";

    /**
     * Use this to launch the screen: initData reads both extras back under the same keys, so an
     * intent built without them leaves deviceSn and dtc null.
     */
    public static void start(Context context, String sn, String dtc) {
        Intent intent = new Intent(context, OneKeyChargeDischargeActivity.class);
        intent.putExtra(KEY_DEVICE_SN, sn);
        intent.putExtra(KEY_DEVICE_DTC, dtc);
        context.startActivity(intent);
    }

    private View header_title;
    private TextView tv_click_look_result;
    private TextView tv_execute_one_key_charge_discharge;
    private OneKeyChargeDischargeViewModel oneKeyChargeDischargeViewModel;
    private String deviceSn;
    private String dtc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_charge_discharge;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        dtc = getIntent().getStringExtra(KEY_DEVICE_DTC);
        // NewInstanceFactory builds the view model through its no-argument constructor, and
        // scoping it to this activity keeps the same instance and its LiveData across
        // configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        oneKeyChargeDischargeViewModel = viewModelProvider.get(OneKeyChargeDischargeViewModel.class);
        // A null value means the set succeeded and any non-null value means it failed, since the
        // view model posts an empty string for failure. LiveData hands its latest value to a new
        // observer, so a recreated activity runs this again with the last result.
        oneKeyChargeDischargeViewModel.getControlParamSetLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                if (s == null) {
                    T.toast(R.string.m243设置成功_ios);
                    // After a successful set the button is disabled and repainted in a different
                    // colour, so the test cannot be started again from this screen.
                    tv_execute_one_key_charge_discharge.setEnabled(false);
                    tv_execute_one_key_charge_discharge.setBackground(ViewUtils.createShape(OneKeyChargeDischargeActivity.this, getResources().getColor(R.color.color_66378FFA), 12));
                } else {
                    T.toast(getString(R.string.m244设置失败_ios));
                }
            }
        });

        // Only a successful read opens the result dialog; a failed read just dismisses Mydialog
        // and shows no message.
        oneKeyChargeDischargeViewModel.getControlParamReadLiveData().observe(this, new Observer<Pair<Boolean, int[]>>() {
            @Override
            public void onChanged(Pair<Boolean, int[]> booleanPair) {
                Mydialog.Dismiss();
                boolean isSuccess = booleanPair.first;
                if (isSuccess) {
                    int[] result = booleanPair.second;
                    // When first is true the array holds three entries in the order the view model
                    // fills them: overall status, charge result, then discharge result.
                    int status = result[0];
                    int chargeResult = result[1];
                    int dischargeResult = result[2];
                    OneKeyChargeDischargeResultDialog.show(getSupportFragmentManager(), status, chargeResult, dischargeResult);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        header_title = findViewById(R.id.header_title);
        tv_click_look_result = findViewById(R.id.tv_click_look_result);
        tv_execute_one_key_charge_discharge = findViewById(R.id.tv_execute_one_key_charge_discharge);

        header_title.setBackgroundResource(android.R.color.transparent);
        setTitleText(getString(R.string.one_key_charge_discharge_test));
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the look-result link would not respond.
        tv_click_look_result.setMovementMethod(LinkMovementMethod.getInstance());
        tv_click_look_result.setText(getLookResultText());
        // A transparent highlight colour stops the linked word from flashing a selection colour
        // when it is tapped.
        tv_click_look_result.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_execute_one_key_charge_discharge.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        tv_execute_one_key_charge_discharge.setOnClickListener(this);
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true,0.2f).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_F2F4F6).init();
    }

    /**
     * Builds the hint sentence with the look-result word inserted through a format resource, then
     * makes only that word a bold, blue, clickable, non-underlined link that starts a read.
     */
    private SpannableString getLookResultText() {
        String lookResult = getString(R.string.look_result);
        String formatText = getString(R.string.click_look_result_hint_format, lookResult);
        // The span range comes from searching the formatted text, so the format string must keep
        // the inserted word verbatim. For example, a 4-character word found at index 6 gives start
        // 6 and end 10.
        int start = formatText.indexOf(lookResult);
        int end = start + lookResult.length();
        SpannableString spannableString = new SpannableString(formatText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The read observer in initData dismisses this, the same way the set path is
                // handled.
                Mydialog.Show(OneKeyChargeDischargeActivity.this);
                oneKeyChargeDischargeViewModel.controlParamRead(deviceSn, dtc);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling first, then the underline is turned off
                // so only the colour and bold spans mark the link.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_execute_one_key_charge_discharge) {
            showExecuteDialog();
        }
    }

    /**
     * The set request is sent only when the user confirms. Cancelling sends nothing and shows no
     * progress dialog.
     */
    private void showExecuteDialog() {
        new OperationDialog.Builder()
                .title(getString(R.string.one_key_charge_discharge))
                .hint(getString(R.string.confirm_is_do_one_key_charge_discharge))
                .hintGravity(Gravity.CENTER)
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(OneKeyChargeDischargeActivity.this);
                            oneKeyChargeDischargeViewModel.controlParamSet(deviceSn, dtc);
                        }
                    }
                })
                .createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
