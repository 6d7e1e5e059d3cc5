/*
 * Shows a device's basic info and lets the user edit the datalogger serial while settings are
 * unlocked. refresh shows the dialog and asks the view model for params 8, 16, 13 and 21 under the
 * action key "send_id_basic". The response observer matches that key, dismisses the dialog, parses
 * the reply and fills the text views. A lock LiveData sets how the screen looks, while onClick
 * reads isLock() from the view model on each tap to choose between a prompt, the unlock flow,
 * editing and saving. Saving writes only param 8, taken from the serial text view.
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
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.List;

public class Veta2000BasicFragment extends BaseVeta2000AdvanceFragment implements View.OnClickListener {
    private TextView tv_datalog_sn;
    private TextView tv_mac;
    private TextView tv_device_type;
    private TextView tv_version;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private LinearLayout ll_bottom_button;
    private LinearLayout ll_datalog_sn;

    @Override
    protected void initData() {
        super.initData();
        // Runs on every lock change, and the bottom button text it sets matches the branch onClick
        // takes for that button in the same state.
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
                // Replies are matched only by action key, and the server and time fragments use
                // the same key. showValues skips param numbers it doesn't handle, so a reply
                // carrying their params leaves this screen's fields as they were.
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
            // Param 8 is the only field on this screen that save writes back.
            if (no == 8) {
                tv_datalog_sn.setText(value);
            } else if (no == 16) {
                tv_mac.setText(value);
            } else if (no == 13) {
                // The reply value of param 13 is not used: any reply that carries it shows this
                // fixed label.
                tv_device_type.setText("VETA 2200");
            } else if (no == 21) {
                tv_version.setText(value);
            }
        }
    }


    private void refreshLockUi(Boolean isLock) {
        // Locked switches the serial text to the text_99 colour, shows the lock icon and turns the
        // bottom button into the unlock prompt. Unlocked reverses all three.
        if (isLock) {
            tv_datalog_sn.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);
            tv_bottom_text.setText(R.string.unlock_setting);
        } else {
            tv_datalog_sn.setTextColor(getResources().getColor(R.color.text_33));
            iv_lock.setVisibility(View.GONE);
            tv_bottom_text.setText(R.string.m182保存);
        }
    }

    @Override
    protected void initView(View mView) {
        tv_datalog_sn = mView.findViewById(R.id.tv_datalog_sn);
        tv_mac = mView.findViewById(R.id.tv_mac);
        tv_device_type = mView.findViewById(R.id.tv_device_type);
        tv_version = mView.findViewById(R.id.tv_version);
        tv_bottom_text = mView.findViewById(R.id.tv_bottom_text);
        iv_lock = mView.findViewById(R.id.iv_lock);
        ll_bottom_button = mView.findViewById(R.id.ll_bottom_button);
        ll_datalog_sn = mView.findViewById(R.id.ll_datalog_sn);
        ll_datalog_sn.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_veta2000_basic;
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        veta2000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{8, 16, 13, 21}));
    }

    @Override
    public void onClick(View v) {
        // Only the serial row and the bottom button react to taps, and both check this flag first.
        boolean isLock = veta2000AdvanceViewModel.isLock();
        if (v == ll_datalog_sn) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            input(getString(R.string.采集器序列号), tv_datalog_sn, 1);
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
        // The text is sent exactly as it appears in the view, and the other three fields are never
        // written from here.
        veta2000AdvanceViewModel.setData(Protocol0X18.newInstance(8, tv_datalog_sn.getText().toString()));
    }


}
