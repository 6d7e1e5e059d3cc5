/*
 * Shows and edits a device's network settings, starting with a Protocol0X19 read labelled
 * "send_id_basic" that refresh() sends through the shared view model. The reply fills the IP,
 * gateway and subnet mask rows from parameters 14, 26 and 25. Parameter 71 is kept as a "0" or "1"
 * string in the tag of iv_dhcp, and that tag sets the checkbox image and the content of save().
 * When the view model reports a lock, every edit only shows a toast and the bottom button calls
 * toUnlock(). Otherwise save() writes parameter 71 alone or together with the three address
 * fields.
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
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi功能
 * Protocol0X18
 */
public class Nexa2000WifiFragment extends BaseNexa2000AdvanceFragment implements View.OnClickListener {
    /**
     * Its tag is the only store for parameter 71: null until the first reply, then the raw text
     * read or set by switchDhcp().
     */
    private ImageView iv_dhcp;
    private LinearLayout ll_ip;
    private LinearLayout ll_gateway;
    private LinearLayout ll_subnet_mask;
    private LinearLayout ll_bottom_button;
    private TextView tv_ip;
    private TextView tv_gateway;
    private TextView tv_subnet_mask;
    private TextView tv_bottom_text;
    private ImageView iv_lock;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nexa2000_wifi;
    }

    @Override
    protected void initData() {
        super.initData();
        nexa2000AdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        // Only "send_id_basic" replies are parsed here, and only that branch dismisses the loading
        // dialog.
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

    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramNo = param.getParamNo();
            String paramValue = param.readParamValueText();

            if (paramNo == 71) {
                // The tag must be set first because refreshDchpUi() reads the checkbox state back
                // from it.
                iv_dhcp.setTag(paramValue);
                refreshDchpUi();
            } else if (paramNo == 14) {
                tv_ip.setText(paramValue);
            } else if (paramNo == 26) {
                tv_gateway.setText(paramValue);
            } else if (paramNo == 25) {
                tv_subnet_mask.setText(paramValue);
            }
        }
    }

    /**
     * "0" shows checkbox_on and "1" shows checkbox_off. Any other tag, including null before the
     * first reply, leaves the image as it is.
     */
    private void refreshDchpUi() {
        String value = (String) iv_dhcp.getTag();
        if ("0".equals(value)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_on);
        } else if ("1".equals(value)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Only the three address texts, the lock icon and the bottom label change here; the DHCP
     * checkbox keeps its look while locked.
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
    protected void refresh() {
        // Dismissed by the response observer once the "send_id_basic" reply arrives.
        Mydialog.Show(requireActivity());
        nexa2000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(
                new int[]{71, 14, 26, 25, 12}
        ));
    }

    @Override
    public void onClick(View v) {
        boolean isLock = nexa2000AdvanceViewModel.isLock();
        if (v == iv_dhcp) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                switchDhcp();
            }
        } else if (v == ll_ip) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // The IP row uses the base class input helper, while gateway and mask use
                // showInputDialog with their own format check.
                input(getString(R.string.ip_address), tv_ip, 1);
            }
        } else if (v == ll_gateway) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // The dialog starts with the current gateway text. A value that fails
                // SmartHomeUtil.isboolIp only shows a format message and leaves tv_gateway
                // unchanged.
                showInputDialog(getString(R.string.gateway_setting), tv_gateway.getText().toString(), 1, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (SmartHomeUtil.isboolIp(text)) {
                            tv_gateway.setText(text);
                        } else {
                            T.make(R.string.m177输入格式不正确, requireContext());
                        }
                        return true;
                    }
                });
            }
        } else if (v == ll_subnet_mask) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Same check as the gateway: an invalid mask leaves the old text in place.
                showInputDialog(getString(R.string.m158子网掩码), tv_subnet_mask.getText().toString(), 1, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (SmartHomeUtil.isboolIp(text)) {
                            tv_subnet_mask.setText(text);
                        } else {
                            T.make(R.string.m177输入格式不正确, requireContext());
                        }
                        return true;
                    }
                });
            }
        } else if (v == ll_bottom_button) {
            if (isLock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    /**
     * Flips "0" to "1" and back. With a null or other tag nothing changes, so before the first
     * reply a tap does nothing.
     */
    private void switchDhcp() {
        String value = (String) iv_dhcp.getTag();
        if ("0".equals(value)) {
            iv_dhcp.setTag("1");
        } else if ("1".equals(value)) {
            iv_dhcp.setTag("0");
        }
        refreshDchpUi();
    }

    /**
     * A "0" tag sends only parameter 71, and the address rows are left out of the write. A "1" tag
     * sends 71 together with 14, 26 and 25. Any other tag sends nothing and shows no dialog.
     */
    private void save() {
        String dhcp = (String) iv_dhcp.getTag();
        if ("0".equals(dhcp)) {
            Mydialog.Show(requireActivity());
            nexa2000AdvanceViewModel.setData(Protocol0X18.newInstance(71, "0"));
        } else if ("1".equals(dhcp)) {
            Mydialog.Show(requireActivity());
            List<Param> list = new ArrayList<>();
            list.add(Param.newInstance(71, "1"));
            // The texts are sent exactly as displayed; only the gateway and mask dialogs check
            // format, and they do it before updating the view.
            list.add(Param.newInstance(14, tv_ip.getText().toString()));
            list.add(Param.newInstance(26, tv_gateway.getText().toString()));
            list.add(Param.newInstance(25, tv_subnet_mask.getText().toString()));
            nexa2000AdvanceViewModel.setData(Protocol0X18.newInstance(list));
        }
    }

}
