/*
 * Shows the device's basic information tab and lets an unlocked user change the datalogger serial
 * number. refresh() requests four parameters under SEND_ID_BASIC, and the shared reply LiveData
 * delivers them to showValues, which fills the matching fields. The shared lock state decides
 * whether taps edit and save or prompt for unlocking. save() writes the edited serial number as a
 * set request, and the activity reports its result.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.advance;

import android.text.InputType;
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

public class Nexa2000BasicFragment extends BaseNexa2000AdvanceFragment implements View.OnClickListener {
    private TextView tv_datalog_sn;
    private LinearLayout ll_datalog_sn;
    private TextView tv_mac;
    private TextView tv_device_type;
    private TextView tv_version;
    private LinearLayout ll_bottom_button;
    private ImageView iv_lock;
    private TextView tv_bottom_text;

    @Override
    protected void initData() {
        super.initData();
        nexa2000AdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });
        nexa2000AdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> result) {
                String sendId = result.first;
                byte[] resp = result.second;
                // Other tabs also read under SEND_ID_BASIC, so a reply here may hold only another
                // tab's parameters; showValues then finds no matching numbers and changes nothing.
                if (sendId.equals(Nexa2000AdvanceViewModel.SEND_ID_BASIC)) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(resp);
                    showValues(params);
                }
            }
        });
    }

    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramNo = param.getParamNo();
            String value = param.readParamValueText();
            // Matches by parameter number, not position: a reply holding params 16 and 8 sets the
            // MAC and then the serial number, and unknown numbers are skipped.
            if (paramNo == 8) {
                tv_datalog_sn.setText(value);
            } else if (paramNo == 16) {
                tv_mac.setText(value);
            } else if (paramNo == 13) {
                // The device type field shows a fixed name; the value read for param 13 is not
                // displayed.
                tv_device_type.setText("NEXA 2000");
            } else if (paramNo == 21) {
                tv_version.setText(value);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        // Locked means greyed serial text, a visible lock icon and a bottom button that offers
        // unlocking; unlocked restores normal text and turns the button into save.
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
    protected void initView(View view) {
        tv_datalog_sn = view.findViewById(R.id.tv_datalog_sn);
        tv_mac = view.findViewById(R.id.tv_mac);
        tv_device_type = view.findViewById(R.id.tv_device_type);
        tv_version = view.findViewById(R.id.tv_version);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        iv_lock = view.findViewById(R.id.iv_lock);
        ll_bottom_button = view.findViewById(R.id.ll_bottom_button);
        ll_datalog_sn = view.findViewById(R.id.ll_datalog_sn);
        ll_datalog_sn.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Param numbers: datalogger SN, MAC, device type, version
        Protocol0X19 protocol0X19 = Protocol0X19.newInstance(new int[]{
                8,
                16,
                13,
                21
        });
        nexa2000AdvanceViewModel.fetchData(Nexa2000AdvanceViewModel.SEND_ID_BASIC, protocol0X19);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nexa2000_basic;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so an unlock done from any tab applies here immediately.
        boolean lock = nexa2000AdvanceViewModel.isLock();
        if (v == ll_datalog_sn) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Only changes the shown text; save() is what sends it.
                input(getString(R.string.采集器序列号), tv_datalog_sn, InputType.TYPE_CLASS_TEXT);
            }
        } else if (v == ll_bottom_button) {
            if (lock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    private void save() {
        Mydialog.Show(requireActivity());
        // Writes parameter 8 with whatever text is shown, which is still the last read value if
        // the field was not edited.
        Protocol0X18 protocol0X18 = Protocol0X18.newInstance(
                8,
                tv_datalog_sn.getText().toString()
        );
        nexa2000AdvanceViewModel.setData(protocol0X18);
    }
}
