/*
 * Edits a scene timing: one run time (HH:mm) plus a repeat rule made of loopType and a
 * seven-character loopValue. onCreate reads the three values from the intent and fills defaults.
 * show() renders them. Taps change the time through a picker or the repeat through RePeatActivity,
 * whose answer returns in onActivityResult. OK hands the timing out both as a SmartTimingMsg on
 * EventBus and as this activity's result.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.SmartTimingMsg;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The timing of a scene: the time it runs (HH:mm) and how it repeats (once, every day or on
 * chosen weekdays). OK hands the timing back as the result and as SmartTimingMsg.
 */
public class SmartTimingActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult recognise the answer from RePeatActivity.
     */
    private static final int REQUEST_REPEAT = 1;
    /**
     * These views are filled by ButterKnife.bind in onCreate and must not be used before it runs.
     */
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    AutoFitTextView tvRight;
    LinearLayout headerView;
    TextView tvTime;
    AutoFitTextViewTwo tvTimeValue;
    ConstraintLayout clTime;
    TextView tvRepeat;
    AutoFitTextViewTwo tvRepeatValue;
    ConstraintLayout clRepeat;
    TextView tvTimeEnd;
    AutoFitTextViewTwo tvTimeValueEnd;
    ConstraintLayout clTimeEnd;
    ConstraintLayout content;
    /**
     * The timing being edited. loopValue has one character per weekday, and '1' marks a day that
     * repeats.
     */
    private String timeValue, loopType, loopValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_timing);
        ButterKnife.bind(this);
        timeValue = getIntent().getStringExtra("timeValue");
        loopType = getIntent().getStringExtra("loopType");
        loopValue = getIntent().getStringExtra("loopValue");
        tvTitle.setText(R.string.m178定时);
        // A scene has one time; the end time belongs to timings of a period.
        clTimeEnd.setVisibility(View.GONE);
        // No repeat given means a one-time timing: loopType "-1" with no days set, which show()
        // renders as once.
        if (TextUtils.isEmpty(loopType)) {
            loopType = "-1";
            loopValue = "0000000";
        }
        show();
    }

    /**
     * Repeat text rules: loopType "0" or all seven days set reads as every day. loopType "1" lists
     * the set days. Anything else reads as once. For example, "1" with "1010000" lists the first
     * and third day strings as "a,b".
     */
    private void show() {
        tvTimeValue.setText(timeValue);
        String repeat;
        if ("0".equals(loopType) || "1111111".equals(loopValue)) {
            repeat = getString(R.string.m186每天);
        } else if ("1".equals(loopType)) {
            int[] days = {R.string.m35, R.string.m36, R.string.m37, R.string.m38, R.string.m39, R.string.m40, R.string.m41};
            StringBuilder builder = new StringBuilder();
            // Both bounds keep a short or long loopValue from indexing past either the string or
            // the seven day names.
            for (int i = 0; i < loopValue.length() && i < days.length; i++) {
                if (loopValue.charAt(i) == '1') builder.append(builder.length() > 0 ? "," : "").append(getString(days[i]));
            }
            repeat = builder.toString();
        } else {
            repeat = getString(R.string.m384单次);
        }
        tvRepeatValue.setText(repeat);
    }

    /**
     * Dispatches taps by view id. Ids other than the four handled here do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.clTime) {
            // The picker shows only hours and minutes. The chosen time is formatted with
            // Locale.US, so the digits are always ASCII, as "07:05".
            new TimePickerBuilder(this, (date, v) -> {
                timeValue = new SimpleDateFormat("HH:mm", Locale.US).format(date);
                show();
            }).setType(new boolean[]{false, false, false, true, true, false}).build().show();
        } else if (id == R.id.clRepeat) {
            Intent intent = new Intent(this, RePeatActivity.class);
            intent.putExtra("loopType", loopType);
            intent.putExtra("loopValue", loopValue);
            startActivityForResult(intent, REQUEST_REPEAT);
        } else if (id == R.id.tvRight) {
            // Only the time is required; the repeat always has a value because of the defaults set
            // in onCreate.
            if (TextUtils.isEmpty(timeValue)) {
                toast(R.string.m394时间未设置);
                return;
            }
            SmartTimingMsg msg = new SmartTimingMsg();
            msg.setLoopType(loopType);
            msg.setLoopValue(loopValue);
            msg.setTimeValue(timeValue);
            // The same values go out twice, so both EventBus subscribers and a caller that used
            // startActivityForResult receive them.
            EventBus.getDefault().post(msg);
            Intent result = new Intent();
            result.putExtra("loopType", loopType);
            result.putExtra("loopValue", loopValue);
            result.putExtra("timeValue", timeValue);
            result.putExtra("isSetTimeCycle", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return keeps the current repeat values.
        if (requestCode == REQUEST_REPEAT && resultCode == RESULT_OK && data != null) {
            loopType = data.getStringExtra("loopType");
            loopValue = data.getStringExtra("loopValue");
            show();
        }
    }
}
