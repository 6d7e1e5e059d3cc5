/*
 * Provides the screen for adding or editing one charging-rate row, a time range plus a charging
 * power, for the list that the calling screen passes in. initIntent reads the target index, the
 * full row list and the device type, and prefills the fields when an existing row is being edited.
 * The save action parses the "HH:MM-HH:MM" text into minutes of the day, rejects the range if it
 * overlaps another row, validates the power against the device maximum and returns the values as
 * an OK result. The whole-day row "00:00-23:59" is handled apart and skips the overlap check.
 */
package com.welbedex.power.device.infinity.common.smartpv;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.view.dialog.HintDialog;
import com.welbedex.power.view.dialog.SettingTimeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingTimeActivityV2 extends BaseActivity {

    /**
     * Set only when the edited row is exactly "00:00-23:59"; save then skips the overlap check and
     * reports index 0.
     */
    private boolean isDefaultTimeEdit = false;
    /**
     * True when initIntent received a position other than -1, meaning an existing row is edited
     * rather than a new one added.
     */
    private boolean isEdit = false;
    /**
     * Index of the edited row in rateList, or -1 for a new row.
     */
    private int editIndex;
    /**
     * Every row in the caller's list, including the one being edited; isTimeCoincide scans all of
     * them.
     */
    private List<PvLinkageTaskBean.TaskInfo.ItemListBean> rateList;
    EditText edRate;
    TextView tvSubTitle;
    TextView tv_device_range_tip;
    TextView tvTime;
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    /**
     * Supplies the maximum power used by checkLegitimate and the range tip label.
     */
    private InfinityDevType devType;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_setting_time_v2;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        tvSubTitle = findViewById(R.id.tv_subtitle);
        edRate = findViewById(R.id.et_rate);
        tvTime = findViewById(R.id.tv_time);
        tv_device_range_tip = findViewById(R.id.tv_device_range_tip);
        tvTitle.setText(getString(R.string.power_执行时间));
        tvSubTitle.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(view -> finish());

        tvSubTitle.setOnClickListener(view -> {
            // Expects the text as "start-end", the form written by initIntent and by the time
            // dialog.
            String[] timeArr = tvTime.getText().toString().split("-");
            if (isDefaultTimeEdit) {
                if (checkLegitimate()) {
                    return;
                }
                Intent intent = getIntent();
                intent.putExtra("rate", edRate.getText().toString());
                intent.putExtra("startTime", timeArr[0]);
                intent.putExtra("endTime", timeArr[1]);
                intent.putExtra("indexEdit", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }
            String startTime = timeArr[0];
            String endTime = timeArr[1];
            String[] timeHour = startTime.split(":");
            String[] timeHourEnd = endTime.split(":");
            int indexStart = (Integer.parseInt(timeHour[0]) * 60 + Integer.parseInt(timeHour[1]));
            int indexEnd = (Integer.parseInt(timeHourEnd[0]) * 60 + Integer.parseInt(timeHourEnd[1]));
            Intent intent = getIntent();
            // The overlap check runs before power validation, so an overlapping range is reported
            // even when the power is also invalid; -1 as the index skips no row when adding.
            if (isTimeCoincide(
                    indexStart,
                    indexEnd,
                    isEdit ? editIndex : -1)) {
                AppToastUtils.toast(getString(R.string.power_时间段重复));
                return;
            }
            if (checkLegitimate()) {
                return;
            }
            // An edit returns indexEdit and no isAdd flag, while an add returns isAdd=true; the
            // caller uses isAdd to choose between appending and updating.
            if (isEdit) {
                intent.putExtra("rate", edRate.getText().toString());
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("indexEdit", editIndex);
            } else {
                intent.putExtra("isAdd", true);
                intent.putExtra("rate", edRate.getText().toString());
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        findViewById(R.id.cl_time).setOnClickListener(view ->
                SettingTimeDialog.newInstance(tvTime.getText().toString())
                .setListener(time ->
                        tvTime.setText(time)).showAllowingStateLoss(getSupportFragmentManager(), "")
        );
        findViewById(R.id.iv_power_tip).setOnClickListener(view ->
                HintDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.power_充电功率),
                        getString(R.string.power_pv_inverter_max_power)
                )
        );
    }

    /**
     * Returns true when the power must be rejected, after showing a toast: empty text, zero, or
     * above the device maximum. For a device maximum of 800, "900" is rejected and "800" passes.
     */
    private boolean checkLegitimate() {
        //检查功率是否合法
        if (TextUtils.isEmpty(edRate.getText().toString())) {
            AppToastUtils.toast(getString(R.string.power_充电功率为空));
            return true;
        }
        int rate = Integer.parseInt(edRate.getText().toString());
        int maxPower = devType.getMaxDevicePower();
        if (rate == 0) {
            AppToastUtils.toast(getString(R.string.power_充电功率设置值需大于0));
            return true;
        }
        if (rate > maxPower) {
            AppToastUtils.toast(getString(R.string.power_充电功率设置范围为0到_format, maxPower));
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        initIntent();
    }

    private void initIntent() {
        // -1 means a new row; any other value selects the row in rateList to prefill.
        editIndex = getIntent().getIntExtra("position", -1);
        rateList = getIntent().getParcelableArrayListExtra("rate");
        devType = (InfinityDevType) getIntent().getSerializableExtra("device_type");
        tv_device_range_tip.setText(getString(R.string.power_设备功率范围_format, devType.getDevTypeName(), devType.getMaxDevicePower()));
        if (editIndex != -1) {
            isEdit = true;
            tvTime.setText(rateList.get(editIndex).getStartTime() + "-" + rateList.get(editIndex).getEndTime());
            if (tvTime.getText().toString().equals("00:00-23:59")) {
                isDefaultTimeEdit = true;
            }
            edRate.setText(String.valueOf(rateList.get(editIndex).getChargePower()));
        }
    }

    /**
     * 是否时间段重复
     *
     * @param indexStart 开始时间
     * @param indexEnd   结束时间
     * @param index      list 下标
     * @return true 是
     */
    private boolean isTimeCoincide(int indexStart, int indexEnd, int index) {
        List<Integer> indexList = new ArrayList<>();
        if (indexStart > indexEnd) {
            //跨天
            for (int i = indexStart; i < 24 * 60; i++) {
                indexList.add(i);
            }
            for (int i = 0; i < indexEnd + 1; i++) {
                indexList.add(i);
            }
        } else {
            for (int i = indexStart; i < indexEnd + 1; i++) {
                indexList.add(i);
            }
        }
        for (int i = 0; i < rateList.size(); i++) {
            PvLinkageTaskBean.TaskInfo.ItemListBean data = rateList.get(i);
            String timePar = data.getStartTime() + "-" + data.getEndTime();
            // Rows missing either time are ignored instead of being parsed.
            if (TextUtils.isEmpty(data.getStartTime()) || TextUtils.isEmpty(data.getEndTime())) {
                continue;
            }
            // Skips the row being edited so it is not compared with itself.
            if (i == index) {
                continue;
            }
            List<Integer> list = new ArrayList<>();
            // Splitting on any non-digit turns "08:30-10:00" into four parts: 08, 30, 10 and 00.
            String[] timeArr = timePar.split("[\\D]");
            int start = (Integer.parseInt(timeArr[0]) * 60 + Integer.parseInt(timeArr[1]));
            int end = (Integer.parseInt(timeArr[2]) * 60 + Integer.parseInt(timeArr[3]));
            if (end < start) {
                //跨天
                for (int j = start; j < 24 * 60; j++) {
                    list.add(j);
                }
                for (int j = 0; j < end + 1; j++) {
                    list.add(j);
                }
            } else {
                for (int j = start; j < end + 1; j++) {
                    list.add(j);
                }
            }
            if (!Collections.disjoint(indexList, list)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
