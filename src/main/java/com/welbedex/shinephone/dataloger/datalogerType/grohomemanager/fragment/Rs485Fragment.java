/*
 * Form for a single RS485 device, with pickers for port, baud rate and device type and a text
 * input for the address. getCmd turns the current choices into a Protocol0X18 add command that has
 * the same layout as the one built by Rs485AddDeviceFragment.getCmd. initView looks up the views
 * when the fragment is created, so getCmd and setLock have to be called after onCreateView.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.dataloger.datalogerType.ui.InputItemView;
import com.welbedex.shinephone.dataloger.datalogerType.ui.SelectItemView;

import java.util.ArrayList;
import java.util.List;

public class Rs485Fragment extends BaseFragmentV2 {

    private View root;
    private SelectItemView siv_port;
    private SelectItemView siv_baud_rate;
    private SelectItemView siv_device_type;
    private InputItemView iiv_address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_rs485, container, false);
        initView();
        return root;
    }

    private void initView() {
        siv_port = root.findViewById(R.id.siv_port);
        siv_baud_rate = root.findViewById(R.id.siv_baud_rate);
        siv_device_type = root.findViewById(R.id.siv_device_type);
        iiv_address = root.findViewById(R.id.iiv_address);

        //设置端口
        List<SelectItemView.Data> ports = new ArrayList();
        // The value keys "1" to "3" must match the cases in getCmd's switch; any other key would
        // send no baud rate parameter.
        ports.add(new SelectItemView.Data("RS485_1","1"));
        ports.add(new SelectItemView.Data("RS485_2","2"));
        ports.add(new SelectItemView.Data("RS485_3","3"));
        siv_port.setDatasAndSelectValue(ports, ports.get(0));

        //设置波特率
        List<SelectItemView.Data> rs485Baudrate = new ArrayList<>();
        // The key is what gets sent, not the displayed rate, so 9600 sends "2". Keys are not in
        // rate order: 19200 is "5". Index 1, 9600, is the default.
        rs485Baudrate.add(new SelectItemView.Data("4800","1"));
        rs485Baudrate.add(new SelectItemView.Data("9600","2"));
        rs485Baudrate.add(new SelectItemView.Data("38400","3"));
        rs485Baudrate.add(new SelectItemView.Data("115200","4"));
        rs485Baudrate.add(new SelectItemView.Data("19200","5"));
        siv_baud_rate.setDatasAndSelectValue(rs485Baudrate, rs485Baudrate.get(1));

        //设备类型
        List<SelectItemView.Data> devices = new ArrayList<>();
        // The selected key becomes the type field of the ADD string; the first entry is the
        // default.
        devices.add(new SelectItemView.Data(getString(R.string.all_interver),"1"));
        devices.add(new SelectItemView.Data(getString(R.string.all_storage),"33"));
        devices.add(new SelectItemView.Data(getString(R.string.sdm_ddsu),"66"));
        devices.add(new SelectItemView.Data(getString(R.string.sdm_dtsu),"67"));
        devices.add(new SelectItemView.Data(getString(R.string.chen_ddsu),"70"));
        devices.add(new SelectItemView.Data(getString(R.string.chen_dtsu),"71"));
        devices.add(new SelectItemView.Data(getString(R.string.充电桩),"72"));
        devices.add(new SelectItemView.Data("groboost","81"));//GroBoost
        devices.add(new SelectItemView.Data(getString(R.string.welbedex_gro),"89"));//Welbedex GRO
        siv_device_type.setDatasAndSelectValue(devices, devices.get(0));
    }

    /**
     * Returns null when the address is empty. Example: with the default choices and address "3",
     * this gives "ADD:1-1-1-3" plus 1101="2".
     */
    public byte[] getCmd() {

        String address = iiv_address.getValue();

        if(TextUtils.isEmpty(address))return null;

        List<Param> params = new ArrayList<>();

        params.add(Param.newInstance(118, String.format("ADD:1-%s-%s-%s",
                siv_port.getSelectValue().getKey(), siv_device_type.getSelectValue().getKey(), address)));

        String key = siv_port.getSelectValue().getKey();
        String key2 = siv_baud_rate.getSelectValue().getKey();
        switch (key) {
            case "1":
                params.add(Param.newInstance(1101, key2));
                break;
            case "2":
                params.add(Param.newInstance(1102, key2));
                break;
            case "3":
                params.add(Param.newInstance(1103, key2));
                break;
        }

        Protocol0X18 protocol = Protocol0X18.newInstance(params);

        return protocol.getBytes();
    }

    /**
     * Locks or unlocks all four inputs together.
     */
    public void setLock(boolean isLock){
        siv_port.setLock(isLock);
        siv_baud_rate.setLock(isLock);
        siv_device_type.setLock(isLock);
        iiv_address.setLock(isLock);
    }

    /**
     * Does nothing until onCreateView has inflated root.
     */
    public void setVisibility(int visibility) {
        if(root!=null)root.setVisibility(visibility);
    }
}
