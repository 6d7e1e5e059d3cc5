/*
 * Lets the user pick a start time, an end time and a repeat pattern, and returns them as the
 * "sTime", "eTime" and "cycle" extras with RESULT_OK. A cycle string begins with "0" (single) or
 * "1" (repeating), followed by day flags separated by "_". setCycleView turns the cycle into a
 * display label and into the loopType and loopValue passed to RePeatActivity. onActivityResult
 * turns the values returned from RePeatActivity back into a cycle. Picking times is chained:
 * confirming the start-time dialog opens the end-time dialog.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

public class BoostLinkaTimingActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTimeValue)
    AppCompatTextView tvTimeValue;

    @BindView(R.id.tvRepeatValue)
    AppCompatTextView tvRepeatValue;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private String sTime;//开始时间
    private String eTime;//结束时间
    private String cycle;//循环

    /**
     * Holds the picker dialog currently shown, so its callbacks can dismiss it. It is set to null
     * after each dismissal.
     */
    private DialogFragment dialogFragment;

    public static final int REQUEST_SET_REPEAT_CODE = 10000;
    /**
     * loopType is "-1" for a single run, "1" for chosen weekdays, and "0" when every flag is "1"
     * or the first token is neither "0" nor "1". loopValue is the day flags joined without
     * separators, e.g. "1010000".
     */
    private String loopType;
    private String loopValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_linkage_timing);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.定时设置);
        ivLeft.setImageResource(R.drawable.icon_return);
        tvRight.setText(R.string.all_ok);
        sTime = getIntent().getStringExtra("sTime");
        eTime = getIntent().getStringExtra("eTime");
        cycle = getIntent().getStringExtra("cycle");
        // The range is shown only when both ends are known, e.g. "08:00~18:00".
        if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)) {
            tvTimeValue.setText(sTime + "~" + eTime);
        }
        //转化循环显示
        setCycleView();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.clTime, R.id.clRepeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                //判断是否时间都设置了
                if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) {
                    toast(R.string.m394时间未设置);
                    return;
                }
                if (TextUtils.isEmpty(cycle)) {
                    toast(R.string.m395重复类型未设置);
                    return;
                }
                setResultBack();

                break;
            case R.id.clTime:
                selectStartTime();
                break;
            case R.id.clRepeat:
                //跳转到重复设置页面
                toSetRepeat();
                break;
        }
    }

    /**
     * 设置开始时间
     */
    private void selectStartTime() {
        String title = getString(R.string.m204开始时间);
        int selectHour = 0;
        int selectMinutre = 0;
        if (!TextUtils.isEmpty(sTime)) {
            // Splitting on non-digits turns "08:30" into ["08","30"], so the picker opens at 8 and
            // 30.
            String[] time = sTime.split("[\\D]");
            selectHour = Integer.parseInt(time[0]);
            selectMinutre = Integer.parseInt(time[1]);
        }
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, selectHour, selectMinutre, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean isHourMode, int hour, int min) {
                // Single-digit values get a leading zero, so hour 7 and minute 5 give "07:05".
                String shour = hour < 10 ? ("0" + hour) : (hour + "");
                String sminute = (min < 10) ? ("0" + min) : (min + "");
                // sTime is stored before the end dialog opens. If that dialog is cancelled, the
                // new start is kept but the label still shows the previous range.
                sTime = shour + ":" + sminute;
                dialogFragment.dismiss();
                dialogFragment = null;
                //弹出结束时间dialog
                seleteEndTime();
            }
        });
    }

    private void seleteEndTime() {
        String title = getString(R.string.m结束时间);
        int selectHour = 0;
        int selectMinutre = 0;
        if (!TextUtils.isEmpty(eTime)) {
            String[] time = eTime.split("[\\D]");
            selectHour = Integer.parseInt(time[0]);
            selectMinutre = Integer.parseInt(time[1]);
        }
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, selectHour, selectMinutre, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean isHourMode, int hour, int min) {
                String shour = hour < 10 ? ("0" + hour) : (hour + "");
                String sminute = (min < 10) ? ("0" + min) : (min + "");
                eTime = shour + ":" + sminute;
                // The label changes only here, once both ends have been confirmed.
                tvTimeValue.setText(sTime + "~" + eTime);
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        });
    }

    /**
     * Returns the values checked in onViewClicked. The caller receives cycle in the same "_"
     * format this screen parsed.
     */
    private void setResultBack() {
        Intent intent = new Intent();
        intent.putExtra("sTime", sTime);
        intent.putExtra("eTime", eTime);
        intent.putExtra("cycle", cycle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setCycleView() {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        if (!TextUtils.isEmpty(cycle)) {
            // For example, "1_1_0_1_0_0_0_0" splits into 8 tokens: the repeat marker followed by
            // seven day flags.
            String[] contents = cycle.split("_");
            if (contents.length > 0) {
                String type = "0";
                switch (String.valueOf(contents[0])) {
                    case "0":
                        //单次
                        sb = new StringBuilder(getString(R.string.m单次));
                        type = "-1";
                        break;
                    case "1":
                        //循环
                        for (int i = 1; i < contents.length; i++) {
                            if (String.valueOf(contents[i]).equals("1")) {
                                count++;
                            }
                        }
                        // All flags set means every day, e.g. "1_1_1_1_1_1_1_1". A cycle of just
                        // "1" with no flags also matches, since 0 equals 0.
                        if (count == (contents.length - 1)) {
                            sb = new StringBuilder(getString(R.string.m186每天));
                        } else {
                            for (int i = 1; i < contents.length; i++) {
                                if (String.valueOf(contents[i]).equals("1")) {
                                    // Flag i maps to week name i - 1, and each name is followed by
                                    // a comma. The trailing comma is trimmed before display.
                                    sb.append(SmartHomeUtil.getWeeks(this).get(i - 1)).append(",");
                                }
                            }
                            type = "1";
                        }
                        break;
                }
                loopType = type;
                // The flags are joined for RePeatActivity, so "1_1_0_1_0_0_0_0" gives "1010000".
                StringBuilder loopValues = new StringBuilder();
                for (int i = 1; i < contents.length; i++) {
                    loopValues.append(contents[i]);
                }
                loopValue = loopValues.toString();
            }
            String currentRepeat = sb.toString();
            if (currentRepeat.endsWith(",")) {
                currentRepeat = currentRepeat.substring(0, currentRepeat.length() - 1);
            }
            tvRepeatValue.setText(currentRepeat);
        }
    }

    private void toSetRepeat() {
        Intent intent = new Intent(BoostLinkaTimingActivity.this, RePeatActivity.class);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);
        startActivityForResult(intent, REQUEST_SET_REPEAT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the repeat screen updates the cycle. Other results leave it
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SET_REPEAT_CODE) {
            String loopTypeTemp = data.getStringExtra("loopType");
            loopType = loopTypeTemp;
            // A loopType of "-1" becomes the single-run prefix "0"; every other value becomes the
            // repeating prefix "1".
            if ("-1".equals(loopTypeTemp)) {
                loopTypeTemp = "0";
            } else {
                loopTypeTemp = "1";
            }
            loopValue = data.getStringExtra("loopValue");
            if (!TextUtils.isEmpty(loopValue)) {
                // 每个字符之间插入 "_"
                char[] values = loopValue.toCharArray();
                StringBuilder sb = new StringBuilder();
                // Inserts "_" between characters, so loopValue "1010000" with prefix "1" gives the
                // cycle "1_1_0_1_0_0_0_0".
                for (int i = 0; i < values.length; i++) {
                    sb.append(values[i]);
                    if (i != (values.length - 1)) {
                        sb.append("_");
                    }
                }
                cycle = loopTypeTemp + "_" + sb.toString();
            } else {
                // An empty loopValue flags all seven days.
                loopValue = "1_1_1_1_1_1_1";
                cycle = loopTypeTemp + "_" + loopValue;
            }
            // Re-parsing the new cycle refreshes the label and normalises loopType and loopValue
            // for the next visit to the repeat screen.
            setCycleView();
        }
    }
}
