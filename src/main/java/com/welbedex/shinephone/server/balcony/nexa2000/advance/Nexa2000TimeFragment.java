/*
 * Reads, shows and writes two device parameters: parameter 4 in the minutes row and parameter 31
 * in the datalog time row. refresh() shows a progress dialog and asks the shared view model for
 * both values with a Protocol0X19 read labelled "send_id_basic". The response observer dismisses
 * that dialog, parses the reply, fills the two rows and keeps the read time in datalogTime. The
 * lock state from the view model decides whether clicks edit the rows or only show a toast, and
 * whether the bottom button unlocks or saves. save() sends a Protocol0X18 write with parameter 4
 * and, when needed, parameter 31.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.advance;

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
 * 时间和数据设置
 * Protocol0X18
 */
public class Nexa2000TimeFragment extends BaseNexa2000AdvanceFragment implements View.OnClickListener {

    private LinearLayout ll_minutes;
    private LinearLayout ll_bottom_button;
    private LinearLayout ll_datalog_time;
    private TextView tv_minutes;
    private TextView tv_datalog_time;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private ImageView iv_sync_time;
    private ImageView iv_time_right;
    private ImageView iv_minutes_right;
    /**
     * When true, the time field shows the phone's clock and save() writes parameter 31. When
     * false, parameter 31 is written only if the shown time differs from the one read.
     */
    private boolean isSyncTime = false;
    /**
     * Last parameter 31 text read from the device, and empty until the first response. It is the
     * baseline save() compares against and the value restored when sync is unticked.
     */
    private String datalogTime = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nexa2000_time;
    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps the text colours, arrows and bottom label in step with every lock change from the
        // view model.
        nexa2000AdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        // Only replies labelled "send_id_basic" are handled, and the loading dialog is dismissed
        // only in that branch; replies with any other label are ignored by this observer.
        nexa2000AdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> pair) {
                String label = pair.first;
                byte[] modbus = pair.second;
                //刷新
                if (label.equals("send_id_basic")) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(modbus);
                    showValues(params);
                }
            }
        });
    }

    /**
     * Parameters other than 4 and 31 in the reply are skipped, and every value is shown as the
     * text from readParamValueText.
     */
    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramNo = param.getParamNo();
            String paramValue = param.readParamValueText();

            if (paramNo == 4) {
                tv_minutes.setText(paramValue);
            } else if (paramNo == 31) {
                tv_datalog_time.setText(paramValue);
                // Saving the read value here is what lets save() tell an edited time from an
                // unchanged one.
                datalogTime = paramValue;
            }
        }
    }

    /**
     * Locked greys both values with text_99, shows the lock icon, hides both arrows and turns the
     * bottom label into the unlock prompt; unlocked reverses each of these.
     */
    private void refreshLockUi(Boolean isLock) {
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
    protected void initView(View view) {
        tv_minutes = view.findViewById(R.id.tv_minutes);
        tv_datalog_time = view.findViewById(R.id.tv_datalog_time);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        iv_lock = view.findViewById(R.id.iv_lock);
        iv_sync_time = view.findViewById(R.id.iv_sync_time);
        iv_time_right = view.findViewById(R.id.iv_time_right);
        iv_minutes_right = view.findViewById(R.id.iv_minutes_right);
        ll_bottom_button = view.findViewById(R.id.ll_bottom_button);
        ll_minutes = view.findViewById(R.id.ll_minutes);
        ll_datalog_time = view.findViewById(R.id.ll_datalog_time);

        ll_minutes.setOnClickListener(this);
        ll_datalog_time.setOnClickListener(this);
        iv_sync_time.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // This dialog stays up until the "send_id_basic" reply reaches the observer in initData().
        Mydialog.Show(requireActivity());
        nexa2000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(
                new int[]{4, 31}
        ));
    }

    @Override
    public void onClick(View v) {
        // The lock flag is read once per click, and each row checks it before allowing an edit.
        boolean isLock = nexa2000AdvanceViewModel.isLock();
        if (v == ll_minutes) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Nothing is sent at this point; save() later sends whatever text tv_minutes
                // holds.
                input(getString(R.string.intervals), tv_minutes, 2);
            }
        } else if (v == ll_datalog_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                MyUtils.showTotalTime(requireContext(), tv_datalog_time);
            }
        } else if (v == iv_sync_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Ticking puts the phone's current time in the field, and unticking puts back
                // datalogTime, which discards any time picked by hand in between.
                isSyncTime = !isSyncTime;
                if (isSyncTime) {
                    // The time is taken when the box is ticked, not when save() runs, so the value
                    // sent is earlier than the moment of saving.
                    tv_datalog_time.setText(DateUtils.yyyy_MM_dd_hh_mm_ss_format(new Date()));
                } else {
                    tv_datalog_time.setText(datalogTime);
                }
                iv_sync_time.setImageResource(isSyncTime ? R.drawable.checkbox_on : R.drawable.checkbox_off);
            }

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
        list.add(Param.newInstance(4, tv_minutes.getText().toString()));
        // Example: sync off and the field still equal to datalogTime sends only parameter 4.
        // Picking a different time sends 4 and 31. Sync on sends 31 even when the text matches.
        if (isSyncTime || !tv_datalog_time.getText().toString().equals(datalogTime)) {
            list.add(Param.newInstance(31, tv_datalog_time.getText().toString()));
        }
        nexa2000AdvanceViewModel.setData(Protocol0X18.newInstance(list));
    }

}
