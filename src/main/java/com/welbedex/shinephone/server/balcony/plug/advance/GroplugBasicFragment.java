/*
 * Basic-information page: it reads parameters 8, 16, 13 and 21 from the device and shows them, and
 * once the shared lock is open it lets the user edit parameter 8 and write it back. refresh sends
 * the read under SEND_ID_BASIC and the response observer fills the fields. The lock observer
 * switches the field colour, the lock icon and the bottom button text, and the bottom button
 * either opens the unlock dialog or saves.
 */
package com.welbedex.shinephone.server.balcony.plug.advance;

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

public class GroplugBasicFragment extends BaseGroplugAdvanceFragment implements View.OnClickListener {


    private TextView tv_datalog_sn;
    private TextView tv_mac;
    private TextView tv_device_type;
    private TextView tv_version;
    private TextView tv_bottom_text;
    private LinearLayout ll_datalog_sn;
    private LinearLayout ll_bottom_button;
    private ImageView iv_lock;

    @Override
    protected void initData() {
        super.initData();
        groplugAdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        // The server page also reads under SEND_ID_BASIC, so this observer receives its replies
        // too; showValues ignores parameter numbers it has no field for.
        groplugAdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> stringPair) {
                String id = stringPair.first;
                byte[] bytes = stringPair.second;
                if (id.equals(GroplugAdvanceViewModel.SEND_ID_BASIC)) {
                    Mydialog.Dismiss();
                    List<Param> readParams = Protocol0X19.readParams(bytes);
                    showValues(readParams);
                }
            }
        });
    }

    private void showValues(List<Param> readParams) {
        for (Param readParam : readParams) {
            int address = readParam.getParamNo();
            String value = readParam.readParamValueText();
            // Parameter 13's value is not shown; the type field gets the fixed text GroPlug-X
            // whenever 13 is in the reply.
            if (address == 8) {
                tv_datalog_sn.setText(value);
            } else if (address == 16) {
                tv_mac.setText(value);
            } else if (address == 13) {
                tv_device_type.setText("GroPlug-X");
            } else if (address == 21) {
                tv_version.setText(value);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        // Unboxed directly; the lock LiveData starts at true and is only ever set to false, so it
        // never delivers null.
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
        tv_datalog_sn = (TextView) root.findViewById(R.id.tv_datalog_sn);
        tv_mac = (TextView) root.findViewById(R.id.tv_mac);
        tv_device_type = (TextView) root.findViewById(R.id.tv_device_type);
        tv_version = (TextView) root.findViewById(R.id.tv_version);
        tv_bottom_text = (TextView) root.findViewById(R.id.tv_bottom_text);
        iv_lock = (ImageView) root.findViewById(R.id.iv_lock);
        ll_bottom_button = (LinearLayout) root.findViewById(R.id.ll_bottom_button);
        ll_datalog_sn = (LinearLayout) root.findViewById(R.id.ll_datalog_sn);
        ll_datalog_sn.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Requests the four parameters shown on this page in one read; the reply is handled by the
        // response observer in initData.
        groplugAdvanceViewModel.fetchData(GroplugAdvanceViewModel.SEND_ID_BASIC, Protocol0X19.newInstance(new int[]{8, 16, 13, 21}));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_groplug_basic;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a successful unlock takes effect at once without rebinding
        // listeners.
        boolean isLock = groplugAdvanceViewModel.isLock();
        if (v == ll_datalog_sn) {
            // Only the tv_datalog_sn row is editable; while locked it just shows the unlock hint.
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                input(getString(R.string.采集器序列号), tv_datalog_sn, InputType.TYPE_CLASS_TEXT);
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
        // Writes only parameter 8 with the edited text; the activity's observer closes the
        // progress dialog and reports success or failure.
        groplugAdvanceViewModel.setData(Protocol0X18.newInstance(8, tv_datalog_sn.getText().toString()));
    }
}
