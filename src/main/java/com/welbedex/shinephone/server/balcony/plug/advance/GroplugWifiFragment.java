/*
 * Shows and edits the plug's network addressing on an advanced settings screen, with a DHCP
 * checkbox (parameter 71) and IP, gateway and subnet mask fields (parameters 14, 26 and 25).
 * refresh() asks the shared view model for these values under the key "send_id_basic", and the
 * response observer decodes the reply with Protocol0X19 into the views. The DHCP state is kept as
 * a "0" or "1" string in the checkbox's view tag, which the toggle, the checkbox image and save()
 * all read. While the view model reports the screen as locked, every edit is refused with a toast
 * and the bottom button offers unlocking instead of saving.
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
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

public class GroplugWifiFragment extends BaseGroplugAdvanceFragment implements View.OnClickListener {
    private TextView tv_ip;
    private TextView tv_gateway;
    private TextView tv_subnet_mask;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private ImageView iv_dhcp;
    private LinearLayout ll_ip;
    private LinearLayout ll_gateway;
    private LinearLayout ll_subnet_mask;
    private LinearLayout ll_bottom_button;


    @Override
    protected void initView(View view) {
        tv_ip = view.findViewById(R.id.tv_ip);
        tv_gateway = view.findViewById(R.id.tv_gateway);
        tv_subnet_mask = view.findViewById(R.id.tv_subnet_mask);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        iv_lock = view.findViewById(R.id.iv_lock);
        ll_bottom_button = view.findViewById(R.id.ll_bottom_button);
        iv_dhcp = view.findViewById(R.id.iv_dhcp);
        ll_ip = view.findViewById(R.id.ll_ip);
        ll_gateway = view.findViewById(R.id.ll_gateway);
        ll_subnet_mask = view.findViewById(R.id.ll_subnet_mask);

        iv_dhcp.setOnClickListener(this);
        ll_ip.setOnClickListener(this);
        ll_gateway.setOnClickListener(this);
        ll_subnet_mask.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The observer restyles the fields each time the view model posts a new lock value.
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
                // Replies under any other key are ignored; this key must match the one passed to
                // fetchData in refresh().
                if (type.equals("send_id_basic")) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(data);
                    showValues(params);
                }
            }
        });
    }

    /**
     * Parameters are matched by number, so reply order does not matter and other numbers are
     * skipped.
     */
    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramNo = param.getParamNo();
            String text = param.readParamValueText();
            if (paramNo == 71) {
                // The raw reported text is stored as the tag, so any value other than "0" or "1"
                // leaves the toggle and save() doing nothing.
                iv_dhcp.setTag(text);
                refreshDchpUi();
            } else if (paramNo == 14) {
                tv_ip.setText(text);
            } else if (paramNo == 26) {
                tv_gateway.setText(text);
            } else if (paramNo == 25) {
                tv_subnet_mask.setText(text);
            }
        }

    }

    /**
     * "0" shows the ticked image and "1" the unticked one; a null or other tag leaves the image
     * unchanged.
     */
    private void refreshDchpUi() {
        String tag = (String) iv_dhcp.getTag();
        if ("0".equals(tag)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_on);
        } else if ("1".equals(tag)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_off);
        }
    }


    /**
     * Unlike the fields, the DHCP checkbox is not restyled when locked; its clicks are refused in
     * onClick instead.
     */
    private void refreshLockUi(Boolean isLock) {
        if (isLock) {
            tv_ip.setTextColor(getResources().getColor(R.color.text_99));
            tv_gateway.setTextColor(getResources().getColor(R.color.text_99));
            tv_subnet_mask.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);
            tv_bottom_text.setText(R.string.unlock_setting);
        } else {
            tv_ip.setTextColor(getResources().getColor(R.color.text_33));
            tv_gateway.setTextColor(getResources().getColor(R.color.text_33));
            tv_subnet_mask.setTextColor(getResources().getColor(R.color.text_33));
            iv_lock.setVisibility(View.GONE);
            tv_bottom_text.setText(R.string.m182保存);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_groplug_wifi;
    }

    @Override
    public void onClick(View view) {
        // The lock is taken from the view model at click time, so each branch uses the latest
        // state.
        boolean lock = groplugAdvanceViewModel.isLock();
        if (view == iv_dhcp) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                switchDhcp();
            }
        } else if (view == ll_ip) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                input(getString(R.string.ip_address), tv_ip, 1);
            }
        } else if (view == ll_gateway) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Unlike the IP field, the gateway and mask dialogs check the input with
                // SmartHomeUtil.isboolIp and keep the old text on a bad entry, showing an error
                // instead.
                showInputDialog(getString(R.string.gateway_setting), tv_gateway.getText().toString(), 1, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (!SmartHomeUtil.isboolIp(text)) {
                            T.make(R.string.m177输入格式不正确, requireContext());
                        } else {
                            tv_gateway.setText(text);
                        }
                        return true;
                    }
                });
            }
        } else if (view == ll_subnet_mask) {
            if (lock) {
                T.toast(R.string.unlock_setting);
            } else {
                showInputDialog(getString(R.string.m158子网掩码), tv_subnet_mask.getText().toString(), 1, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (!SmartHomeUtil.isboolIp(text)) {
                            T.make(R.string.m177输入格式不正确, requireContext());
                        } else {
                            tv_subnet_mask.setText(text);
                        }
                        return true;
                    }
                });
            }
        } else if (view == ll_bottom_button) {
            if (lock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    /**
     * Flips the tag between "0" and "1" and redraws; before the first reply sets the tag it is
     * null, so tapping does nothing.
     */
    private void switchDhcp() {
        String tag = (String) iv_dhcp.getTag();
        if ("0".equals(tag)) {
            iv_dhcp.setTag("1");
        } else if ("1".equals(tag)) {
            iv_dhcp.setTag("0");
        }
        refreshDchpUi();
    }

    /**
     * What is written depends on the tag: "0" sends only parameter 71, so the address fields are
     * not sent, while "1" sends parameter 71 with the three addresses as currently displayed; with
     * no tag nothing is sent and no dialog opens.
     */
    private void save() {
        String tag = (String) iv_dhcp.getTag();
        if ("0".equals(tag)) {
            Mydialog.Show(requireActivity());
            groplugAdvanceViewModel.setData(Protocol0X18.newInstance(71, "0"));
        } else if ("1".equals(tag)) {
            Mydialog.Show(requireActivity());
            List<Param> list = new ArrayList<>();
            list.add(Param.newInstance(71, "1"));
            list.add(Param.newInstance(14, tv_ip.getText().toString()));
            list.add(Param.newInstance(26, tv_gateway.getText().toString()));
            list.add(Param.newInstance(25, tv_subnet_mask.getText().toString()));
            groplugAdvanceViewModel.setData(Protocol0X18.newInstance(list));
        }
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Requests all parameters in one read; the reply is handled by the response observer
        // registered in initData.
        groplugAdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{71, 14, 26, 25, 12}));
    }
}
