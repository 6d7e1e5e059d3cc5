/*
 * Reads and writes the upload interval and the datalogger time, shown in two text views. refresh
 * requests params 4 and 31 under the action key "send_id_basic". The observer fills both fields
 * and keeps the device's time string in datalogTime as a baseline. The sync checkbox state lives
 * in isSyncTime, and save uses it together with datalogTime to decide whether param 31 is sent.
 * Lock changes restyle the rows, and onClick checks the view model's lock state before each edit,
 * toggle or save.
 */
package com.welbedex.shinephone.server.balcony.veta2000.advance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Edits the upload interval (param 4) and the datalogger time (param 31). The time is written
 * when the sync box is checked or a time was picked by hand.
 */
public class Veta2000TimeFragment extends BaseVeta2000AdvanceFragment implements View.OnClickListener {
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private ImageView iv_sync_time;
    private LinearLayout ll_bottom_button;
    private TextView tv_minutes;
    private TextView tv_datalog_time;
    private ImageView iv_time_right;
    private ImageView iv_minutes_right;
    private LinearLayout ll_minutes;
    private LinearLayout ll_datalog_time;
    /**
     * Flipped on each checkbox tap. save does not reset it, so the box stays checked after saving.
     */
    private boolean isSyncTime = false;
    /**
     * Stays empty until a reply with param 31 arrives.
     */
    private String datalogTime = "";

    @Override
    protected void initData() {
        super.initData();
        veta2000AdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        veta2000AdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> result) {
                String action = result.first;
                byte[] data = result.second;
                // This is the same key the basic and server fragments use. Only params 4 and 31
                // are handled below.
                if (action.equals("send_id_basic")) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(data);
                    showValues(params);
                }
            }
        });
    }

    private void showValues(List<Param> params) {
        for (Param param : params) {
            int no = param.getParamNo();
            String value = param.readParamValueText();
            if (no == 4) {
                tv_minutes.setText(value);
            } else if (no == 31) {
                tv_datalog_time.setText(value);
                // Kept apart from the text view, which the picker and the sync toggle overwrite.
                // This copy is what unchecking sync restores and what save compares against.
                datalogTime = value;
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        // Locking hides both row arrows and shows the lock icon. The sync checkbox image is left
        // as it is.
        if (isLock) {
            tv_minutes.setTextColor(getResources().getColor(R.color.text_99));
            tv_datalog_time.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);
            iv_time_right.setVisibility(View.GONE);
            iv_minutes_right.setVisibility(View.GONE);
            tv_bottom_text.setText(R.string.unlock_setting);
        } else {
            tv_minutes.setTextColor(getResources().getColor(R.color.text_33));
            tv_datalog_time.setTextColor(getResources().getColor(R.color.text_33));
            iv_lock.setVisibility(View.GONE);
            iv_time_right.setVisibility(View.VISIBLE);
            iv_minutes_right.setVisibility(View.VISIBLE);
            tv_bottom_text.setText(R.string.m182保存);
        }
    }

    @Override
    protected void initView(View mView) {
        tv_minutes = mView.findViewById(R.id.tv_minutes);
        tv_datalog_time = mView.findViewById(R.id.tv_datalog_time);
        tv_bottom_text = mView.findViewById(R.id.tv_bottom_text);
        iv_lock = mView.findViewById(R.id.iv_lock);
        iv_sync_time = mView.findViewById(R.id.iv_sync_time);
        iv_time_right = mView.findViewById(R.id.iv_time_right);
        iv_minutes_right = mView.findViewById(R.id.iv_minutes_right);
        ll_bottom_button = mView.findViewById(R.id.ll_bottom_button);
        ll_minutes = mView.findViewById(R.id.ll_minutes);
        ll_datalog_time = mView.findViewById(R.id.ll_datalog_time);
        ll_minutes.setOnClickListener(this);
        ll_datalog_time.setOnClickListener(this);
        iv_sync_time.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_veta2000_time;
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        veta2000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{4, 31}));
    }

    @Override
    public void onClick(View v) {
        boolean isLock = veta2000AdvanceViewModel.isLock();
        if (v == ll_minutes) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            input(getString(R.string.intervals), tv_minutes, 2);
        } else if (v == ll_datalog_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            // The picked time goes straight into the text view. save then sends param 31 as long
            // as the text differs from datalogTime.
            MyUtils.showTotalTime(requireContext(), tv_datalog_time);
        } else if (v == iv_sync_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }

            // Checking stamps the current time at the moment of the tap, not at save. Unchecking
            // puts datalogTime back, which also drops any time picked by hand before the box was
            // checked.
            isSyncTime = !isSyncTime;
            if (isSyncTime) {
                tv_datalog_time.setText(DateUtils.yyyy_MM_dd_hh_mm_ss_format(new Date()));
            } else {
                tv_datalog_time.setText(datalogTime);
            }
            iv_sync_time.setImageResource(isSyncTime ? R.drawable.checkbox_on : R.drawable.checkbox_off);

        } else if (v == ll_bottom_button) {
            if (isLock) {
                toUnlock();
            } else {
                save();
            }
        }
    }


    private void save() {
        Mydialog.Show(requireActivity());
        List<Param> list = new ArrayList<>();
        // The interval is sent on every save, whether or not it changed.
        list.add(Param.newInstance(4, tv_minutes.getText().toString()));
        // Example: the device reported time A, sync is off and the field still shows A, so only
        // param 4 goes out. Picking time B, or checking sync, adds param 31 with the field's text.
        if (isSyncTime || !tv_datalog_time.getText().toString().equals(datalogTime)) {
            list.add(Param.newInstance(31, tv_datalog_time.getText().toString()));
        }
        veta2000AdvanceViewModel.setData(Protocol0X18.newInstance(list));
    }


}
