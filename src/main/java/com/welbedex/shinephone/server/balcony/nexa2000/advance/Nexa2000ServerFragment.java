/*
 * Shows and edits the server address and port the device connects to. refresh() reads parameters
 * 17 and 18 under SEND_ID_BASIC, and the shared reply LiveData hands them to showValues. While
 * unlocked, the address can be typed or picked from preset hosts and the port typed as a number;
 * save() sends both in one set request. The lock flag shared with the other tabs gates every edit
 * and turns the bottom button into an unlock prompt while locked.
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
import com.welbedex.shinephone.ui.dialog.ItemSelectBottomDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

public class Nexa2000ServerFragment extends BaseNexa2000AdvanceFragment implements View.OnClickListener {
    private TextView tv_server_domain_ip;
    private LinearLayout ll_server_domain_ip;
    private ImageView iv_server_domain_ip_right;
    private TextView tv_port;
    private LinearLayout ll_port;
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
                // Replies to the basic tab's read share this ID and carry params 8, 16, 13 and 21,
                // none of which showValues matches, so apart from dismissing the loading dialog
                // they leave this tab unchanged.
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
            // Param 17 is the address text and 18 the port; any other number is ignored.
            if (paramNo == 17) {
                tv_server_domain_ip.setText(value);
            } else if (paramNo == 18) {
                tv_port.setText(value);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        if (isLock) {
            tv_server_domain_ip.setTextColor(getResources().getColor(R.color.text_99));
            tv_port.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);
            // The arrow beside the address is hidden while locked, because tapping the row then
            // only shows a toast.
            iv_server_domain_ip_right.setVisibility(View.GONE);
            tv_bottom_text.setText(R.string.unlock_setting);
        } else {
            tv_server_domain_ip.setTextColor(getResources().getColor(R.color.text_33));
            tv_port.setTextColor(getResources().getColor(R.color.text_33));
            iv_lock.setVisibility(View.GONE);
            iv_server_domain_ip_right.setVisibility(View.VISIBLE);
            tv_bottom_text.setText(R.string.m182保存);
        }
    }

    @Override
    protected void initView(View view) {
        tv_server_domain_ip = view.findViewById(R.id.tv_server_domain_ip);
        tv_port = view.findViewById(R.id.tv_port);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        iv_lock = view.findViewById(R.id.iv_lock);
        ll_bottom_button = view.findViewById(R.id.ll_bottom_button);
        iv_server_domain_ip_right = view.findViewById(R.id.iv_server_domain_ip_right);
        ll_server_domain_ip = view.findViewById(R.id.ll_server_domain_ip);
        ll_port = view.findViewById(R.id.ll_port);
        ll_server_domain_ip.setOnClickListener(this);
        ll_port.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Param numbers: server domain/IP, port
        Protocol0X19 protocol0X19 = Protocol0X19.newInstance(new int[]{
                17,
                18
        });
        nexa2000AdvanceViewModel.fetchData(Nexa2000AdvanceViewModel.SEND_ID_BASIC, protocol0X19);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nexa2000_server;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so an unlock done from any tab takes effect here without a refresh.
        boolean lock = nexa2000AdvanceViewModel.isLock();
        if (v == ll_server_domain_ip) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                // First entry opens manual input, the others are preset servers
                String[] items = {
                        getString(R.string.m499手动输入),
                        "mqtt.vendor.example",
                        "mqtt-cn.vendor.example"
                };
                ItemSelectBottomDialog.show(
                        getChildFragmentManager(),
                        getString(R.string.server_domain_ip),
                        items,
                        new ItemSelectBottomDialog.OnSelectItemListener() {
                            @Override
                            public void onSelect(String data, int position) {
                                // Position 0 is the manual-entry item, which opens a text input
                                // prefilled with the current address; any other position copies
                                // that preset host into the field, e.g. position 2 sets the second
                                // preset.
                                if (position == 0) {
                                    input(getString(R.string.server_domain_ip), tv_server_domain_ip, InputType.TYPE_CLASS_TEXT);
                                } else {
                                    tv_server_domain_ip.setText(data);
                                }
                            }
                        }
                );
            }
        } else if (v == ll_port) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                // The number input type limits the keyboard to digits, but the value is still read
                // and sent as text.
                input(getString(R.string.inverterdevicedata_port), tv_port, InputType.TYPE_CLASS_NUMBER);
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
        // Both parameters go in one set request, so address and port are written together even if
        // only one was edited.
        List<Param> params = new ArrayList<>();
        Param paramServer = Param.newInstance(
                17,
                tv_server_domain_ip.getText().toString());
        params.add(paramServer);
        Param paramPort = Param.newInstance(
                18,
                tv_port.getText().toString());
        params.add(paramPort);
        Protocol0X18 protocol0X18 = Protocol0X18.newInstance(params);
        // The success or failure toast comes from the activity's observer of SEND_ID_SET_DATA
        // replies.
        nexa2000AdvanceViewModel.setData(protocol0X18);
    }
}
