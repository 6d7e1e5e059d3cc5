/*
 * Lets the user pick a time range and a charging power for one slot of a slot list passed in by
 * the caller, then returns the values as an activity result. initIntent reads the list and a
 * position (-1 to add), prefilling the form when editing, and the subtitle button validates the
 * form and finishes. Before returning, the range is compared with every other stored slot by
 * expanding both ranges into lists of minutes of the day. A slot that reads exactly "00:00-23:59"
 * skips that comparison, since a whole-day range would overlap any other slot.
 */
package com.welbedex.power.device.infinity;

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
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.view.dialog.HintDialog;
import com.welbedex.power.view.dialog.SettingTimeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingTimeActivity extends BaseActivity {
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    TextView tvSubTitle;
    EditText edRate;
    TextView tvTime;

    /**
     * Index of the slot being edited in rateList, or -1 when adding; it is also passed to
     * isTimeCoincide so the edited slot is not compared with itself.
     */
    private int editIndex;
    private List<PvLinkageTaskBean.TaskInfo.ItemListBean> rateList;
    private boolean isDefaultTimeEdit = false;//默认情况下的编辑状态
    private boolean isEdit = false;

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
        return R.layout.activity_power_setting_time;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        statusBarView = findViewById(R.id.status_bar_view);
        toolbar = findViewById(R.id.toolbar);
        tvSubTitle = findViewById(R.id.tv_subtitle);
        edRate = findViewById(R.id.et_rate);
        tvTime = findViewById(R.id.tv_time);
        tvTitle.setText(getString(R.string.power_执行时间));
        tvSubTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        tvSubTitle.setOnClickListener(v -> {
            //00:00-23:59
            String time = tvTime.getText().toString();
            // tvTime is expected to hold "HH:mm-HH:mm", so split[0] is the start and split[1] the
            // end, e.g. "02:00-06:00" gives "02:00" and "06:00".
            String[] split = time.split("-");
            if (isDefaultTimeEdit) {
                // checkLegitimate returns true when the power is rejected, so the result is only
                // sent when it returns false.
                if (!checkLegitimate()) {//编辑
                    // The launching intent is reused as the result; putExtra("rate", ...) replaces
                    // the slot list stored under the same key with the power text.
                    Intent intent = getIntent();
                    intent.putExtra("rate", edRate.getText().toString());
                    intent.putExtra("startTime", split[0]);
                    intent.putExtra("endTime", split[1]);
                    intent.putExtra("indexEdit", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                //02:00-06:00
                String startTime = split[0];
                String endTime = split[1];
                String[] startSplit = startTime.split(":");
                String[] endSplit = endTime.split(":");
                // Converts both ends to minutes since midnight, e.g. 02:00 is 2*60+0 = 120 and
                // 06:00 is 360.
                int int1 = Integer.parseInt(startSplit[0]) * 60 + Integer.parseInt(startSplit[1]);
                int int2 = Integer.parseInt(endSplit[0]) * 60 + Integer.parseInt(endSplit[1]);
                Intent intent = getIntent();
                // When adding, -1 matches no index, so every stored slot is compared.
                if (isTimeCoincide(int1, int2, isEdit ? editIndex : -1)) {
                    AppToastUtils.toast(getString(R.string.power_时间段重复));
                    return;
                }
                //检查数据合法性
                if (!checkLegitimate()) {
                    if (isEdit) {
                        intent.putExtra("rate", edRate.getText().toString());
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        intent.putExtra("indexEdit", editIndex);
                    } else {
                        // Only the add path sets isAdd; the caller treats a result without it as
                        // an edit of indexEdit.
                        intent.putExtra("isAdd", true);
                        intent.putExtra("rate", edRate.getText().toString());
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        findViewById(R.id.cl_time).setOnClickListener(v -> {
            SettingTimeDialog.newInstance(tvTime.getText().toString())
                    .setListener(time -> {
                        tvTime.setText(time);
                    }).showAllowingStateLoss(getSupportFragmentManager(), "");
        });
        findViewById(R.id.iv_power_tip).setOnClickListener(v -> {
            HintDialog.show(getSupportFragmentManager(),
                    getString(R.string.power_充电功率), getString(R.string.power_pv_inverter_max_power));
        });
    }

    /**
     * Returns true, after showing a toast, when the power field is empty, zero or above 1200, and
     * false when the value is accepted. The emptiness test runs first so parseInt is never given
     * an empty string.
     */
    private boolean checkLegitimate() {
        if (TextUtils.isEmpty(edRate.getText().toString())) {
            AppToastUtils.toast(getString(R.string.power_充电功率为空));
            return true;
        } else if (Integer.parseInt(edRate.getText().toString()) == 0) {
            AppToastUtils.toast(getString(R.string.power_充电功率设置值需大于0));
            return true;
        } else if (Integer.parseInt(edRate.getText().toString()) > 1200) {
            AppToastUtils.toast(getString(R.string.power_充电功率设置范围为0到1200));
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        initIntent();
    }

    private void initIntent() {
        editIndex = getIntent().getIntExtra("position", -1);
        rateList = getIntent().getParcelableArrayListExtra("rate");
        // Only an edit prefills the form; when adding, the time and power views keep their layout
        // defaults.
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
     * Expands the candidate range int1..int2 (minutes, both ends inclusive) into a list and
     * returns true when it shares any minute with a stored slot other than position. A range whose
     * end is before its start wraps past midnight: 22:00-02:00 becomes 1320..1439 plus 0..120.
     * Because both ends count, 02:00-06:00 and 06:00-08:00 share minute 360 and are reported as
     * overlapping.
     */
    private boolean isTimeCoincide(int int1, int int2, int position) {
        List<Integer> list = new ArrayList<>();
        if (int1 > int2) {
            for (int i = int1; i < 1440; i++) {
                list.add(i);
            }
            for (int i = 0; i < int2 + 1; i++) {
                list.add(i);
            }
        } else {
            for (int i = int1; i < int2 + 1; i++) {
                list.add(i);
            }
        }
        for (int i = 0; i < rateList.size(); i++) {
            PvLinkageTaskBean.TaskInfo.ItemListBean bean = rateList.get(i);
            String time = bean.getStartTime() + "-" + bean.getEndTime();
            // Slots with an empty start or end are left out of the comparison.
            if (!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())) {
                if (i != position) {
                    List<Integer> indexLists = new ArrayList<>();
                    // Splitting on any non-digit turns "02:00-06:00" into the four parts 02, 00,
                    // 06 and 00.
                    String[] split = time.split("[\\D]");
                    int startTime = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                    int endTime = Integer.parseInt(split[2]) * 60 + Integer.parseInt(split[3]);
                    if (endTime < startTime) {
                        for (int j = startTime; j < 1440; j++) {
                            indexLists.add(j);
                        }
                        for (int j = 0; j < endTime + 1; j++) {
                            indexLists.add(j);
                        }
                    } else {
                        for (int j = startTime; j < endTime + 1; j++) {
                            indexLists.add(j);
                        }
                    }

                    // Collections.disjoint is true only when the two minute lists share no
                    // element.
                    boolean disjoint = Collections.disjoint(list, indexLists);
                    if (!disjoint) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * No presenter is created, so this screen makes no requests of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
