/*
 * Shows and edits a device's network addressing: a DHCP flag (parameter 71) kept as text in the
 * checkbox's view tag, plus IP (14), gateway (26) and subnet mask (25) rows. refresh requests
 * these under "send_id_basic", and the response observer fills the rows and redraws the checkbox
 * from the tag. Taps toggle the tag or edit row text, and are refused while the shared lock is
 * set. save reads the tag to choose what to write: the flag alone when it is "0", or the flag plus
 * the three address rows when it is "1".
 */
package com.welbedex.shinephone.server.balcony.aura5000.advance;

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
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

public class Aura5000WifiFragment extends BaseAura5000AdvanceFragment implements View.OnClickListener {
    private ImageView iv_dhcp;
    private TextView tv_ip;
    private TextView tv_gateway;
    private TextView tv_subnet_mask;
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private LinearLayout ll_bottom_button;
    private LinearLayout ll_ip;
    private LinearLayout ll_gateway;
    private LinearLayout ll_subnet_mask;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_aura5000_wifi;
    }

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
                String action = result.first;
                byte[] data = result.second;
                // Replies for other pages of the activity pass this check too; showValues keeps
                // only the numbers this page owns.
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
            int paramNo = param.getParamNo();
            String value = param.readParamValueText();
            if (paramNo == 71) {
                // The flag lives only in this tag, and both switchDhcp and save read it back from
                // there.
                iv_dhcp.setTag(value);
                // Redrawn right after the tag is set so the box matches the value just read from
                // the device.
                refreshDchpUi();
            } else if (paramNo == 14) {
                tv_ip.setText(value);
            } else if (paramNo == 26) {
                tv_gateway.setText(value);
            } else if (paramNo == 25) {
                tv_subnet_mask.setText(value);
            }
        }
    }

    // The tag holds the DHCP flag as text: "0" shows the box checked, "1" unchecked
    private void refreshDchpUi() {
        // A tag other than "0" or "1", including the null tag before the first read, leaves the
        // image as the layout set it.
        String tag = ((String) iv_dhcp.getTag());
        if ("0".equals(tag)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_on);
        } else if ("1".equals(tag)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Only the three address rows turn grey. The DHCP box keeps its look, and its taps are refused
     * in onClick instead.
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
    protected void initView(View root) {
        tv_ip = root.findViewById(R.id.tv_ip);
        tv_gateway = root.findViewById(R.id.tv_gateway);
        tv_subnet_mask = root.findViewById(R.id.tv_subnet_mask);

        tv_bottom_text = root.findViewById(R.id.tv_bottom_text);
        iv_lock = root.findViewById(R.id.iv_lock);
        ll_bottom_button = root.findViewById(R.id.ll_bottom_button);

        iv_dhcp = root.findViewById(R.id.iv_dhcp);
        ll_ip = root.findViewById(R.id.ll_ip);
        ll_gateway = root.findViewById(R.id.ll_gateway);
        ll_subnet_mask = root.findViewById(R.id.ll_subnet_mask);
        iv_dhcp.setOnClickListener(this);
        ll_ip.setOnClickListener(this);
        ll_gateway.setOnClickListener(this);
        ll_subnet_mask.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }


    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        aura5000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{71, 14, 26, 25, 12}));
    }

    @Override
    public void onClick(View v) {
        boolean isLock = aura5000AdvanceViewModel.isLock();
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
                // Unlike the gateway and mask below, the IP text is accepted without a format
                // check.
                input(getString(R.string.ip_address), tv_ip, InputType.TYPE_CLASS_TEXT);
            }
        } else if (v == ll_gateway) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                showInputDialog(getString(R.string.gateway_setting), tv_gateway.getText().toString(), InputType.TYPE_CLASS_TEXT, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // An invalid entry shows an error and keeps the previous text in the row.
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
                showInputDialog(getString(R.string.m158子网掩码), tv_subnet_mask.getText().toString(), InputType.TYPE_CLASS_TEXT, new OnInputClickListener() {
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

    private void switchDhcp() {
        // Flips "0" to "1" and back. With any other tag, such as before the first read, the tap
        // changes nothing.
        String tag = ((String) iv_dhcp.getTag());
        if ("0".equals(tag)) {
            iv_dhcp.setTag("1");
        } else if ("1".equals(tag)) {
            iv_dhcp.setTag("0");
        }

        refreshDchpUi();
    }


    private void save() {
        // The tag chooses the request: "0" sends only the flag, so the address rows are not
        // written; "1" sends the flag and all three rows in one request. Any other tag sends
        // nothing and shows no loading dialog.
        String tag = ((String) iv_dhcp.getTag());
        if ("0".equals(tag)) {
            Mydialog.Show(requireActivity());
            // Uses the single-parameter form of the set request, since only the flag is written.
            aura5000AdvanceViewModel.setData(Protocol0X18.newInstance(71, "0"));
        } else if ("1".equals(tag)) {
            Mydialog.Show(requireActivity());
            List<Param> data = new ArrayList<>();
            data.add(Param.newInstance(71, "1"));
            data.add(Param.newInstance(14, tv_ip.getText().toString()));
            data.add(Param.newInstance(26, tv_gateway.getText().toString()));
            data.add(Param.newInstance(25, tv_subnet_mask.getText().toString()));

            aura5000AdvanceViewModel.setData(Protocol0X18.newInstance(data));
        }

    }

}
