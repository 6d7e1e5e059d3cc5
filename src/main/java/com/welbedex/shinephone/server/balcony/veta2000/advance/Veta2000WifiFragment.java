/*
 * Shows and edits a device's network settings (the DHCP flag, IP address, gateway and subnet mask)
 * through the shared veta2000AdvanceViewModel. refresh opens a progress dialog and requests
 * parameter ids 71, 14, 26, 25 and 12 under the tag "send_id_basic". The response observer in
 * initData closes the dialog, decodes the reply with Protocol0X19 and passes it to showValues. The
 * DHCP state is kept only as the "0"/"1" tag on iv_dhcp, which the toggle, the redraw and save all
 * read. A lock flag from the view model greys the fields, blocks edits and turns the bottom button
 * from save into unlock.
 */
package com.welbedex.shinephone.server.balcony.veta2000.advance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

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

public class Veta2000WifiFragment extends BaseVeta2000AdvanceFragment implements View.OnClickListener {

    private TextView tv_ip;
    private TextView tv_gateway;
    private TextView tv_subnet_mask;
    private TextView tv_bottom_text;

    private ImageView iv_lock;
    private LinearLayout ll_bottom_button;

    private ImageView iv_dhcp;
    private LinearLayout ll_ip;
    private LinearLayout ll_gateway;
    private LinearLayout ll_subnet_mask;

    @Override
    protected void initData() {
        super.initData();
        // Lock changes come from the view model and restyle the page; the Boolean is unboxed in
        // refreshLockUi, so it is expected to be non-null.
        veta2000AdvanceViewModel.getLockLiveData().observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshLockUi(aBoolean);
            }
        });
        veta2000AdvanceViewModel.getResponseLiveData().observe(this, new androidx.lifecycle.Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> stringPair) {
                String tag = stringPair.first;
                byte[] data = stringPair.second;
                // Replies with any other tag are ignored here, so only an answer tagged like the
                // request built in refresh closes the dialog and updates the fields.
                if (tag.equals("send_id_basic")) {
                    Mydialog.Dismiss();
                    List<Param> params = Protocol0X19.readParams(data);
                    showValues(params);
                }
            }
        });
    }

    /**
     * Matches each decoded parameter by id: 71 is DHCP, 14 is the IP, 26 is the gateway and 25 is
     * the subnet mask, and any other id is skipped. The DHCP value is stored as the checkbox tag
     * instead of as text, then redrawn from that tag.
     */
    private void showValues(List<Param> params) {
        for (Param param : params) {
            int paramId = param.getParamNo();
            String value = param.readParamValueText();
            if (paramId == 71) {
                iv_dhcp.setTag(value);
                refreshDchpUi();
            }else if (paramId == 14){
                tv_ip.setText(value);
            }else if (paramId == 26){
                tv_gateway.setText(value);
            } else if (paramId == 25) {
                tv_subnet_mask.setText(value);
            }
        }
    }

    /**
     * Tag "0" shows checkbox_on and "1" shows checkbox_off; a null or any other tag, as before the
     * first reply, leaves the image as it was.
     */
    private void refreshDchpUi(){
        String value = (String) iv_dhcp.getTag();
        if ("0".equals(value)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_on);
        } else if ("1".equals(value)) {
            iv_dhcp.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Locked: the three address texts turn grey (text_99), the lock icon shows and the bottom
     * label asks to unlock. Unlocked: the texts use text_33, the icon is removed and the label
     * reads save. The rows stay clickable either way, because onClick checks the lock itself.
     */
    private void refreshLockUi(Boolean lock) {
        if (lock) {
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


    /**
     * The observers set up in initData write into these views, so the views must be bound before
     * those observers fire. This fragment is the one click listener for the DHCP box, the three
     * rows and the bottom button.
     */
    @Override
    protected void initView(View rootView) {
        tv_ip = rootView.findViewById(R.id.tv_ip);
        tv_gateway = rootView.findViewById(R.id.tv_gateway);
        tv_subnet_mask = rootView.findViewById(R.id.tv_subnet_mask);
        tv_bottom_text = rootView.findViewById(R.id.tv_bottom_text);

        iv_lock = rootView.findViewById(R.id.iv_lock);
        ll_bottom_button = rootView.findViewById(R.id.ll_bottom_button);

        iv_dhcp = rootView.findViewById(R.id.iv_dhcp);
        ll_ip = rootView.findViewById(R.id.ll_ip);
        ll_gateway = rootView.findViewById(R.id.ll_gateway);
        ll_subnet_mask = rootView.findViewById(R.id.ll_subnet_mask);

        iv_dhcp.setOnClickListener(this);
        ll_ip.setOnClickListener(this);
        ll_gateway.setOnClickListener(this);
        ll_subnet_mask.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // The dialog opened here is dismissed by the response observer when the "send_id_basic"
        // reply arrives.
        Mydialog.Show(requireActivity());
        veta2000AdvanceViewModel.fetchData(
                "send_id_basic",
                Protocol0X19.newInstance(
                        new int[]{
                                71,     //DHCP开关
                                14,     //IP地址
                                26,     //网关地址
                                25,     //子网掩码
                                12,
                        })
        );
    }

    @Override
    public void onClick(View v) {
        // Read once per click. While locked, every editing branch toasts unlock_setting and
        // returns, and the bottom button unlocks instead of saving.
        final boolean isLock = veta2000AdvanceViewModel.isLock();
        if (v == iv_dhcp) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            switchDhcp();
        } else if (v == ll_ip) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            input(getString(R.string.ip_address), tv_ip, 1);
        } else if (v == ll_gateway) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            // The entered gateway must pass SmartHomeUtil.isboolIp; otherwise the shown text stays
            // unchanged and a format error appears. The value reaches the device only when save
            // runs.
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
        } else if (v == ll_subnet_mask) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            // Same validation as for the gateway, applied to the subnet mask text.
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
        } else if (v == ll_bottom_button) {
            if (isLock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    /**
     * Flips the tag between "0" and "1" and redraws. With no tag yet, because no reply has
     * arrived, nothing changes.
     */
    private void switchDhcp(){
        String value = (String) iv_dhcp.getTag();
        if ("0".equals(value)) {
            iv_dhcp.setTag("1");
        } else if ("1".equals(value)) {
            iv_dhcp.setTag("0");
        }
        refreshDchpUi();
    }

    /**
     * With tag "0" only parameter 71 is written. With "1", the DHCP flag and the current IP,
     * gateway and subnet texts are written together in one Protocol0X18 frame. With any other tag,
     * including null, nothing is sent and no dialog opens.
     */
    private void save() {
        String value = (String) iv_dhcp.getTag();
        if ("0".equals(value)) {
            Mydialog.Show(requireActivity());
            veta2000AdvanceViewModel.setData(Protocol0X18.newInstance(71, "0"));
        } else if ("1".equals(value)) {
            Mydialog.Show(requireActivity());
            List<Param> params = new ArrayList<>();
            params.add(Param.newInstance(71, "1"));
            params.add(Param.newInstance(14, tv_ip.getText().toString()));
            params.add(Param.newInstance(26, tv_gateway.getText().toString()));
            params.add(Param.newInstance(25, tv_subnet_mask.getText().toString()));
            veta2000AdvanceViewModel.setData(Protocol0X18.newInstance(params));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_veta2000_wifi;
    }
}
