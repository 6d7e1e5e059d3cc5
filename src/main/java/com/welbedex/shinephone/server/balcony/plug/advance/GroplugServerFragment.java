/*
 * Server-settings page: it reads parameters 17 and 18 into the address and port fields and, once
 * the shared lock is open, lets the user edit both and write them back together. Address edits go
 * through a bottom sheet offering manual entry or one of two fixed hosts, and port edits go
 * through a numeric input dialog. Like the basic page, it reads under SEND_ID_BASIC, writes
 * through setData, and follows the lock LiveData to switch colours, icons and the bottom button
 * between unlock and save.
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
import com.welbedex.shinephone.ui.dialog.ItemSelectBottomDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

public class GroplugServerFragment extends BaseGroplugAdvanceFragment implements View.OnClickListener {


    private TextView tv_server_domain_ip;
    private TextView tv_port;
    private TextView tv_bottom_text;
    private LinearLayout ll_bottom_button;
    private ImageView iv_lock;
    private LinearLayout ll_port;
    private LinearLayout ll_server_domain_ip;
    /**
     * Arrow on the address row, shown only while unlocked.
     */
    private ImageView iv_server_domain_ip_right;

    @Override
    protected void initData() {
        super.initData();
        groplugAdvanceViewModel.getLockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                refreshLockUi(isLock);
            }
        });

        groplugAdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> stringPair) {
                String id = stringPair.first;
                byte[] bytes = stringPair.second;
                // The basic page's reads share this id, so its replies arrive here too; showValues
                // only picks out 17 and 18.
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
            if (address == 17) {
                tv_server_domain_ip.setText(value);
            } else if (address == 18) {
                tv_port.setText(value);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        if (isLock) {
            tv_server_domain_ip.setTextColor(getResources().getColor(R.color.text_99));
            tv_port.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);
            // The locked state greys both fields, shows the lock icon, hides the address arrow and
            // turns the bottom button into the unlock entry.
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
    protected void initView(View root) {
        tv_server_domain_ip = (TextView) root.findViewById(R.id.tv_server_domain_ip);
        tv_port = (TextView) root.findViewById(R.id.tv_port);
        tv_bottom_text = (TextView) root.findViewById(R.id.tv_bottom_text);
        iv_lock = (ImageView) root.findViewById(R.id.iv_lock);
        ll_bottom_button = (LinearLayout) root.findViewById(R.id.ll_bottom_button);
        iv_server_domain_ip_right = (ImageView) root.findViewById(R.id.iv_server_domain_ip_right);
        ll_server_domain_ip = (LinearLayout) root.findViewById(R.id.ll_server_domain_ip);
        ll_port = (LinearLayout) root.findViewById(R.id.ll_port);
        ll_server_domain_ip.setOnClickListener(this);
        ll_port.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        // Reads only the two parameters this page shows; the progress dialog is closed when the
        // SEND_ID_BASIC reply arrives.
        groplugAdvanceViewModel.fetchData(GroplugAdvanceViewModel.SEND_ID_BASIC, Protocol0X19.newInstance(new int[]{17, 18}));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_groplug_server;
    }

    @Override
    public void onClick(View v) {
        boolean isLock = groplugAdvanceViewModel.isLock();
        if (v == ll_server_domain_ip) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // Index 0 is manual entry; the other entries are host names used verbatim as the
                // new address.
                String[] items = {getString(R.string.m499手动输入), "mqtt.vendor.example", "mqtt-cn.vendor.example"};
                ItemSelectBottomDialog.show(getChildFragmentManager(), getString(R.string.server_domain_ip), items, new ItemSelectBottomDialog.OnSelectItemListener() {
                    @Override
                    public void onSelect(String text, int position) {
                        // Position 0 opens the free-text dialog pre-filled with the current
                        // address; any other position copies the chosen host, so position 1 sets
                        // mqtt.vendor.example. Either way only the field changes until save.
                        if (position == 0) {
                            input(getString(R.string.server_domain_ip), tv_server_domain_ip, InputType.TYPE_CLASS_TEXT);
                        } else {
                            tv_server_domain_ip.setText(text);
                        }

                    }
                });
            }
        } else if (v == ll_port) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
            } else {
                // TYPE_CLASS_NUMBER limits the keyboard to digits; the port is still stored and
                // sent as text.
                input(getString(R.string.inverterdevicedata_port), tv_port, InputType.TYPE_CLASS_NUMBER);
            }
        } else if (v == ll_bottom_button) {
            // The bottom button opens the unlock dialog while locked and saves while unlocked,
            // matching the text set in refreshLockUi.
            if (isLock) {
                toUnlock();
            } else {
                save();
            }
        }
    }

    private void save() {
        Mydialog.Show(requireActivity());
        List<Param> paramList = new ArrayList<>();
        // Both values go in one Protocol0X18 message as text, so address and port are written
        // together even if only one was edited.
        paramList.add(Param.newInstance(17, tv_server_domain_ip.getText().toString()));
        paramList.add(Param.newInstance(18, tv_port.getText().toString()));
        groplugAdvanceViewModel.setData(Protocol0X18.newInstance(paramList));
    }
}
