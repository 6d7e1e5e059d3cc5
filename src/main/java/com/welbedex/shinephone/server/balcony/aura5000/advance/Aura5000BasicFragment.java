/*
 * Shows the datalogger serial, MAC, device type and version read from the device, and lets the
 * serial be edited and saved once settings are unlocked. refresh sends a read of params 8, 16, 13
 * and 21 tagged SEND_ID_BASIC. The matching reply is parsed by Protocol0X19.readParams and spread
 * over the views by showValues. The lock LiveData switches text colour, the lock icon and the
 * bottom label, and the bottom button either unlocks or saves.
 */
package com.welbedex.shinephone.server.balcony.aura5000.advance;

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

public class Aura5000BasicFragment extends BaseAura5000AdvanceFragment implements View.OnClickListener {

    private TextView tv_datalog_sn;
    private TextView tv_mac;
    private TextView tv_device_type;
    private TextView tv_version;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private LinearLayout ll_bottom_button;// 上锁：去解锁；解锁：保存
    private LinearLayout ll_datalog_sn;

    @Override
    protected void initData() {
        super.initData();

        aura5000AdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        aura5000AdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> result) {
                String sendId = result.first;
                byte[] rawResponse = result.second;

                // Set results are ignored here, because the activity handles them. The dismiss
                // closes the dialog opened by refresh.
                if (sendId.equals(Aura5000AdvanceViewModel.SEND_ID_BASIC)) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(rawResponse);
                    showValues(params);
                }
            }
        });
    }

    private void showValues(List<Param> params) {
        for (Param p : params) {
            int paramNo = p.getParamNo();
            String valueText = p.readParamValueText();
            // Param 13's value is not shown; the type view gets fixed text instead. Params not
            // listed leave their views unchanged.
            if (paramNo == 8) {
                tv_datalog_sn.setText(valueText);
            } else if (paramNo == 16) {
                tv_mac.setText(valueText);
            } else if (paramNo == 13) {
                tv_device_type.setText("AURA 5000");
            } else if (paramNo == 21) {
                tv_version.setText(valueText);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        // While locked, the serial text is greyed and the bottom label asks the user to unlock;
        // once unlocked, it reads save.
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
    protected void initView(View root) {
        tv_datalog_sn = root.findViewById(R.id.tv_datalog_sn);
        tv_mac = root.findViewById(R.id.tv_mac);
        tv_device_type = root.findViewById(R.id.tv_device_type);
        tv_version = root.findViewById(R.id.tv_version);
        tv_bottom_text = root.findViewById(R.id.tv_bottom_text);
        iv_lock = root.findViewById(R.id.iv_lock);
        ll_bottom_button = root.findViewById(R.id.ll_bottom_button);
        ll_datalog_sn = root.findViewById(R.id.ll_datalog_sn);

        ll_datalog_sn.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_aura5000_basic;
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        Protocol0X19 protocol0X19 = Protocol0X19.newInstance(new int[]{8, 16, 13, 21});
        aura5000AdvanceViewModel.fetchData(Aura5000AdvanceViewModel.SEND_ID_BASIC, protocol0X19);
    }

    @Override
    public void onClick(View v) {
        // Reads the lock state at tap time, so each click acts on the current state.
        boolean isLock = aura5000AdvanceViewModel.isLock();
        if (v == ll_datalog_sn) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }

            // The edited text lands in tv_datalog_sn, which save later reads back.
            input(getString(R.string.采集器序列号), tv_datalog_sn, 1);
        } else if (v == ll_bottom_button) {
            if (isLock) {
                // While locked, the bottom button leads to unlocking instead of saving.
                toUnlock();
                return;
            }

            save();
        }
    }

    private void save() {
        Mydialog.Show(requireActivity());
        // Only param 8 is written, using whatever the view shows, which is the value read earlier
        // if it was never edited. The reply comes back under SEND_ID_SET_DATA, where the activity
        // dismisses the dialog and shows the result toast.
        Protocol0X18 protocol0X18 = Protocol0X18.newInstance(8, tv_datalog_sn.getText().toString());
        aura5000AdvanceViewModel.setData(protocol0X18);
    }
}
