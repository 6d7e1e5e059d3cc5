/*
 * Edits a charge period held in four int fields. The sticky TLXHChargePriorityBean, delivered when
 * the screen registers, fills the fields from its "HH:MM~HH:MM" text. The picker dialog replaces
 * all four at once, and showTimes redraws both labels from them. OK checks that the end is later
 * than the start, then posts the period as a TimeSelectBean and finishes.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.server.bean.TimeSelectBean;
import com.welbedex.shinephone.server.bean.v2.TLXHChargePriorityBean;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the start and end of a charge period. The period arrives with the sticky period bean
 * ("HH:MM~HH:MM"); OK sends the new one back as a TimeSelectBean and closes.
 */
public class USTimeSelectSetActivity extends BaseActivity {
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * All four start at 0, so with no valid period received, OK is refused until a period is
     * picked.
     */
    private int startHour, startMinute, endHour, endMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.m222时间段);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.all_ok);
        tvRight.setOnClickListener(v -> {
            // A period must end after it starts.
            if (endHour * 60 + endMinute <= startHour * 60 + startMinute) {
                // Minutes since midnight are compared: 22:00~06:00 gives 360 against 1320 and is
                // refused, as is an equal start and end such as the untouched 00:00~00:00.
                toast(R.string.m394时间未设置);
                return;
            }
            EventBus.getDefault().post(new TimeSelectBean(getPeriod()));
            finish();
        });
        // Both labels open the same dialog, which edits the whole period at once.
        findViewById(R.id.ll_start).setOnClickListener(v -> pick());
        findViewById(R.id.ll_end).setOnClickListener(v -> pick());
        // Registering delivers the sticky bean at once; showTimes then draws whatever the fields
        // hold, parsed or still zero.
        EventBus.getDefault().register(this);
        showTimes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventPriorityBean(TLXHChargePriorityBean bean) {
        String period = bean.getTimePeriod();
        // String.matches needs the whole text to fit, so the split below yields exactly four digit
        // groups and parseInt cannot throw; a null or other text leaves the fields as they are.
        // For example "8:30~17:05" gives 8, 30, 17 and 5.
        if (period == null || !period.matches("\\d{1,2}:\\d{1,2}~\\d{1,2}:\\d{1,2}")) {
            return;
        }
        String[] time = period.split("[:~]");
        startHour = Integer.parseInt(time[0]);
        startMinute = Integer.parseInt(time[1]);
        endHour = Integer.parseInt(time[2]);
        endMinute = Integer.parseInt(time[3]);
        // The guard keeps showTimes from touching the labels before onCreate has found them.
        if (tvStart != null) {
            showTimes();
        }
    }

    private void pick() {
        TimePeriodPickerDialog.show(getSupportFragmentManager(), startHour, startMinute, endHour, endMinute,
                (sh, sm, eh, em) -> {
                    startHour = sh;
                    startMinute = sm;
                    endHour = eh;
                    endMinute = em;
                    showTimes();
                });
    }

    private String getPeriod() {
        // Locale.ENGLISH keeps the digits ASCII; a period from 8:05 to 17:30 becomes
        // "08:05~17:30".
        return String.format(Locale.ENGLISH, "%02d:%02d~%02d:%02d", startHour, startMinute, endHour, endMinute);
    }

    private void showTimes() {
        tvStart.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
        tvEnd.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
