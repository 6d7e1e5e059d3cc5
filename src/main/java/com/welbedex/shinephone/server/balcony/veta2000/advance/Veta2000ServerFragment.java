/*
 * Shows and edits the server domain/IP and port fields, params 17 and 18. refresh asks the view
 * model for both under the action key "send_id_basic", and the response observer fills the two
 * text views from the parsed reply. Edits change only the text views: the address row offers
 * manual entry or a fixed host list, and the port row opens an input. Nothing reaches the device
 * until save. The lock LiveData restyles the screen, and onClick checks the view model's lock
 * state on every tap before editing, unlocking or saving.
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
import com.welbedex.shinephone.ui.dialog.ItemSelectBottomDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

public class Veta2000ServerFragment extends BaseVeta2000AdvanceFragment implements View.OnClickListener {
    private TextView tv_bottom_text;
    private ImageView iv_lock;
    private LinearLayout ll_bottom_button;
    private ImageView iv_server_domain_ip_right;
    private LinearLayout ll_server_domain_ip;
    private LinearLayout ll_port;
    private TextView tv_server_domain_ip;
    private TextView tv_port;

    @Override
    protected void initData() {
        super.initData();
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
                // This is the same key the basic and time fragments use. Only params 17 and 18 are
                // picked out below, and others are skipped.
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
            // save later sends back the text views' contents. If the user changes nothing, the
            // values shown here are what gets written.
            if (no == 17) {
                tv_server_domain_ip.setText(value);
            } else if (no == 18) {
                tv_port.setText(value);
            }
        }
    }

    private void refreshLockUi(Boolean isLock) {
        // Locking also hides the address row's arrow, which the port row has no counterpart for.
        // Unlocking restores both colours, the arrow and the save label.
        if (isLock) {
            tv_server_domain_ip.setTextColor(getResources().getColor(R.color.text_99));
            tv_port.setTextColor(getResources().getColor(R.color.text_99));
            iv_lock.setVisibility(View.VISIBLE);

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
    protected void initView(View mView) {
        tv_server_domain_ip = mView.findViewById(R.id.tv_server_domain_ip);
        tv_port = mView.findViewById(R.id.tv_port);
        tv_bottom_text = mView.findViewById(R.id.tv_bottom_text);
        iv_lock = mView.findViewById(R.id.iv_lock);
        ll_bottom_button = mView.findViewById(R.id.ll_bottom_button);
        iv_server_domain_ip_right = mView.findViewById(R.id.iv_server_domain_ip_right);
        ll_server_domain_ip = mView.findViewById(R.id.ll_server_domain_ip);
        ll_port = mView.findViewById(R.id.ll_port);
        ll_server_domain_ip.setOnClickListener(this);
        ll_port.setOnClickListener(this);
        ll_bottom_button.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_veta2000_server;
    }

    @Override
    protected void refresh() {
        Mydialog.Show(requireActivity());
        veta2000AdvanceViewModel.fetchData("send_id_basic", Protocol0X19.newInstance(new int[]{17, 18}));
    }

    @Override
    public void onClick(View v) {
        // Three rows respond to taps. While locked, the two field rows only show the unlock
        // prompt, and the bottom button goes to the unlock flow instead of save.
        boolean isLock = veta2000AdvanceViewModel.isLock();
        if (v == ll_server_domain_ip) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            // Index 0 is the manual-entry label, not a host; the two host names follow at
            // positions 1 and 2.
            String[] items = {getString(R.string.m499手动输入), "mqtt.welbedex.com", "mqtt-cn.welbedex.com"};
            ItemSelectBottomDialog.show(getChildFragmentManager(), getString(R.string.server_domain_ip), items, new ItemSelectBottomDialog.OnSelectItemListener() {
                @Override
                public void onSelect(String text, int position) {
                    // Position 0 opens free input for the address. Any other position copies the
                    // chosen item's text into the field; for example, position 2 sets it to the
                    // second host name.
                    if (position == 0) {
                        // manual input
                        input(getString(R.string.server_domain_ip), tv_server_domain_ip, 1);
                    } else {
                        tv_server_domain_ip.setText(text);
                    }

                }
            });
        } else if (v == ll_port) {
            if (isLock) {
                T.toast(R.string.unlock_setting);
                return;
            }
            input(getString(R.string.inverterdevicedata_port), tv_port, 2);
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
        List<Param> list = new ArrayList<>();
        // Both params are always sent together, even if only one was edited. An untouched field
        // sends back the value that refresh read.
        list.add(Param.newInstance(17, tv_server_domain_ip.getText().toString()));
        list.add(Param.newInstance(18, tv_port.getText().toString()));
        veta2000AdvanceViewModel.setData(Protocol0X18.newInstance(list));
    }


}
