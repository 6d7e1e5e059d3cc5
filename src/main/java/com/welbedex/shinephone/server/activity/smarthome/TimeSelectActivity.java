/*
 * Lets the user pick a start and an end time. Each row opens a picker that writes into that row's
 * TextView, and the TextViews themselves hold the chosen values. done() reads them back, requires
 * both, and posts a SelectTimeResultMsg carrying the "HH:mm" strings and their hour numbers before
 * closing.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Picks a time period: a start and an end time, on the hour unless "isShowMin" asks for minutes
 * ("start", "end": HH:mm). OK hands them out as SelectTimeResultMsg.
 */
public class TimeSelectActivity extends BaseActivity {
    private TextView tvStart, tvEnd;
    /**
     * When false, the picker hides minutes and each chosen time is saved on the full hour.
     */
    private boolean showMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        showMin = getIntent().getBooleanExtra("isShowMin", false);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m596选择时间));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> done());
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvStart.setText(getIntent().getStringExtra("start"));
        tvEnd.setText(getIntent().getStringExtra("end"));
        findViewById(R.id.ll_start).setOnClickListener(v -> pick(tvStart));
        findViewById(R.id.ll_end).setOnClickListener(v -> pick(tvEnd));
    }

    private void pick(TextView target) {
        new TimePickerBuilder(this, (date, v) -> {
            String time = new SimpleDateFormat("HH:mm", Locale.US).format(date);
            // Hour-only mode keeps "HH:" and appends "00"; for example, a picked 14:37 becomes
            // "14:" + "00" = "14:00".
            target.setText(showMin ? time : time.substring(0, 3) + "00");
        }).setType(new boolean[]{false, false, false, true, showMin, false}).build().show();
    }

    private void done() {
        String start = tvStart.getText().toString();
        String end = tvEnd.getText().toString();
        // The same message appears whichever of the two times is missing.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            toast(R.string.m130未设置开始时间);
            return;
        }
        SelectTimeResultMsg msg = new SelectTimeResultMsg();
        msg.setStartTime(start);
        msg.setEndTime(end);
        // The hour comes from the first two characters with any leading zero dropped; for example,
        // "08:00" gives "8". This relies on the text being in HH:mm form.
        msg.setStartHour(String.valueOf(Integer.parseInt(start.substring(0, 2))));
        msg.setEndHour(String.valueOf(Integer.parseInt(end.substring(0, 2))));
        EventBus.getDefault().post(msg);
        finish();
    }
}
