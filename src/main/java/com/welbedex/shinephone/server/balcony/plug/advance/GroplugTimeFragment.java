/*
 * Shows and edits two device settings on a plug's advanced screen, an interval in minutes
 * (parameter 4) and a datalogger time (parameter 31). refresh() asks the shared view model for
 * both values under the key "send_id_basic", and the response observer decodes the reply with
 * Protocol0X19 and fills the two text fields. The view model's lock state governs the screen: the
 * observer restyles the fields, and each click handler checks the lock before allowing edits.
 * save() builds a Protocol0X18 write from whatever the fields show when the bottom button is
 * pressed.
 */
package com.welbedex.shinephone.server.balcony.plug.advance;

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

public class GroplugTimeFragment extends BaseGroplugAdvanceFragment implements View.OnClickListener {
    /**
     * Whether the sync checkbox is ticked; while true the time field shows the phone's clock and
     * save() always sends parameter 31.
     */
    private boolean isSyncTime = false;

    private TextView tv_minutes;
    private TextView tv_datalog_time;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private ImageView iv_sync_time;
    private ImageView iv_time_right;
    private ImageView iv_minutes_right;
    private LinearLayout ll_bottom_button;
    private LinearLayout ll_minutes;
    private LinearLayout ll_datalog_time;
    /**
     * Last time text the device reported, kept so unticking sync can restore it and save() can
     * tell whether the user changed the time.
     */
    private String datalogTime = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_groplug_time;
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
    protected void initData() {
        super.initData();
        // Lock changes restyle the fields whenever the view model posts a new value, so the UI
        // follows the lock without polling.
        groplugAdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshLockUi(aBoolean);
            }
        });
        groplugAdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> stringPair) {
                String type = stringPair.first;
                byte[] data = stringPair.second;
                // Only replies tagged with the same key that refresh() passes to fetchData are
                // decoded here; any other reply type is ignored by this fragment.
                if (type.equals("send_id_basic")) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(data);
                    showValues(params);
                }
            }
        });
    }

    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramNo = param.getParamNo();
            String text = param.readParamValueText();
            // Parameters are matched by number, so the order of the reply list does not matter,
            // and unknown numbers are skipped.
            if (paramNo == 4) {
                tv_minutes.setText(text);
            } else if (paramNo == 31) {
                tv_datalog_time.setText(text);
                // The reported time is also the baseline for save(); each refresh resets it.
                datalogTime = text;
            }
        }
    }


    /**
     * Locked fields are greyed and lose their edit arrows, and the bottom button offers unlocking
     * instead of saving.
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
    public void onClick(View view) {
        // The lock is read at click time from the view model rather than from the current UI, so
        // every branch below uses the latest state.
        boolean isLock = groplugAdvanceViewModel.isLock();
        if (view == ll_minutes) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                input(getString(R.string.intervals), tv_minutes, 2);
            }
        } else if (view == ll_datalog_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                MyUtils.showTotalTime(requireContext(), tv_datalog_time);
            }
        } else if (view == iv_sync_time) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Each tap flips the flag: the first tap shows the phone's current time and the
                // second puts back the device's last reported time.
                isSyncTime = !isSyncTime;

                if (isSyncTime){
                    tv_datalog_time.setText(DateUtils.yyyy_MM_dd_hh_mm_ss_format(new Date()));
                }else {
                    tv_datalog_time.setText(datalogTime);
                }

                iv_sync_time.setImageResource(isSyncTime ? R.drawable.checkbox_on : R.drawable.checkbox_off);
            }
        } else if (view == ll_bottom_button) {
            // One button serves two roles, unlocking while locked and saving while unlocked,
            // matching the text set in refreshLockUi.
            if (isLock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    /**
     * The loading dialog opened here is not dismissed in this method.
     */
    private void save() {
        Mydialog.Show(requireActivity());
        List<Param> params = new ArrayList<>();
        params.add(Param.newInstance(4, tv_minutes.getText().toString()));
        // Parameter 31 is sent only when needed: if the device reported time T and the user
        // neither ticked sync nor picked a new time, the field still equals T, so only parameter 4
        // goes out.
        if (isSyncTime || !tv_datalog_time.getText().toString().equals(datalogTime)){
            //同意同步或手动改了时间，传时间
            params.add(Param.newInstance(31, tv_datalog_time.getText().toString()));
        }

        groplugAdvanceViewModel.setData(Protocol0X18.newInstance(params));
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Requests parameters 4 and 31 together; the reply arrives through the response observer
        // set up in initData.
        groplugAdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{4, 31}));
    }
}
