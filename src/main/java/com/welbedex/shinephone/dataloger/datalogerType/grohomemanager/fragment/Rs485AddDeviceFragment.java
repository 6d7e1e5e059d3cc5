/*
 * Shows the RS485 devices already added to a datalogger and lets the user add or delete one. Each
 * request becomes a Protocol0X18 command byte array that is handed to an OnAddDeviceLisener rather
 * than sent from here. showRs485Devices fills the shared state that the add button's checks read:
 * totals, rsDevs and the per-port counts in portCount. For those checks to use current data, it
 * has to be called before the user adds a device. The lock flag comes from the arguments in
 * onCreateView or from a later setLock call; it blocks both add and delete and shows an unlock
 * control that calls back into the hosting activity.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.databinding.FragmentRs485AddDeviceBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.dialog.Rs485Dialog;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rs485AddDeviceFragment extends BaseFragmentV2 {

    private FragmentRs485AddDeviceBinding binding;
    private Adapter adapter;
    private OnAddDeviceLisener onAddDeviceLisener;
    /**
     * Total device count taken from showRs485Devices; adding is refused once it reaches 12.
     */
    private int totals;
    /**
     * RS485 device count taken from showRs485Devices; adding is refused once it reaches 6.
     */
    private int rsDevs;
    /**
     * Number of listed devices per channel485 key, rebuilt on each showRs485Devices; a new device
     * on a port that already has 3 is refused.
     */
    private final Map<String, Integer> portCount = new HashMap<>();
    /**
     * When true, add and delete clicks return without doing anything.
     */
    private boolean isLock = false;

    /**
     * The lock flag travels in the arguments so that onCreateView can apply it once the views
     * exist.
     */
    public static Rs485AddDeviceFragment newInstance(boolean isLock) {
        Bundle args = new Bundle();
        Rs485AddDeviceFragment fragment = new Rs485AddDeviceFragment();
        args.putBoolean("isLock",isLock);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRs485AddDeviceBinding.inflate(inflater,container,false);
        initViews();
        // setLock writes to binding, so it has to run after inflation and initViews.
        if(getArguments()!=null){
            setLock(getArguments().getBoolean("isLock"));
        }
        return binding.getRoot();
    }

    public void setOnAddDeviceLisener(OnAddDeviceLisener onAddDeviceLisener) {
        this.onAddDeviceLisener = onAddDeviceLisener;
    }

    /**
     * Parses both counts, rebuilds portCount from the list and then replaces the adapter data. If
     * anything throws, for example a non-numeric count, the exception is printed and the remaining
     * steps are skipped, so values assigned before the failure stay and the shown list is left
     * unchanged. Example: devices on ports "1", "1" and "2" give portCount {1=2, 2=1}.
     */
    public void showRs485Devices(String totals, String rsDevs,List<Rs485Device> addRFDevices){
        try {
            this.totals = Integer.parseInt(totals);
            this.rsDevs = Integer.parseInt(rsDevs);
            String format = String.format("%s (%s)", getString(R.string.added_dev), addRFDevices.size());
            binding.tvAddedDevices.setText(format);
            // Cleared first so counts from an earlier list are not added on top of the new ones.
            portCount.clear();
            for(int i=0;i<addRFDevices.size();i++){
                Rs485Device device = addRFDevices.get(i);
                Integer count = portCount.get(device.channel485);
                if(count!=null){
                    portCount.put(device.channel485,count+1);
                }else {
                    portCount.put(device.channel485,1);
                }
            }
            adapter.replaceData(addRFDevices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        // Stays hidden until setLock(false) shows it.
        binding.llAddDevice.setVisibility(View.GONE);
        binding.llAddDevice.setOnClickListener(view -> {
            if(isLock)return;
            if(totals>=12){
                AppToastUtils.toast(R.string.devs_limit);
                return;
            }
            if(rsDevs>=6){
                AppToastUtils.toast(R.string.devs_limit);
                return;
            }
            // The dialog callback checks in this order: port full, same address on the same port,
            // same sn. The first check that fails shows a toast and stops. Only a device that
            // passes all three reaches the listener, as the bytes from getCmd.
            Rs485Dialog.show(getChildFragmentManager(), getString(R.string.add_device), device -> {
                String channel485 = device.channel485;
                if(portCount.containsKey(channel485)){
                    Integer integer = portCount.get(channel485);
                    if(integer!=null && integer>=3){
                        AppToastUtils.toast(R.string.port_limit);
                        return;
                    }
                }
                boolean isConn485Address = false;
                boolean isConnSn = false;
                // The whole list is scanned so that both flags are known; when both match, the
                // address message is the one shown.
                for(int i=0;i<adapter.getData().size();i++){
                    Rs485Device rs485Device = adapter.getData().get(i);
                    if(rs485Device._485Address.equals(device._485Address)
                            && rs485Device.channel485.equals(device.channel485)){
                        isConn485Address = true;
                    }
                    if(rs485Device.sn.equals(device.sn)){
                        isConnSn = true;
                    }
                }
                if(isConn485Address){
                    AppToastUtils.toast(R.string.address485_added);
                    return;
                }
                if(isConnSn){
                    AppToastUtils.toast(R.string.dev_add_already);
                    return;
                }
               if(onAddDeviceLisener!=null){
                   onAddDeviceLisener.onAddDevice(getCmd(device));
               }
            });
        });
        //添加设备列表
        GradientDrawable drawable = new CustomViewShape(getActivity())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(20)
                .create();
        binding.rvAddedDevices.setBackground(drawable);
        binding.rvAddedDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter(R.layout.item_rs485_device,new ArrayList<>());
        // Delete asks for confirmation first. On OK, the device is read from the clicked position
        // and its deleteCmd bytes go to the listener; the list itself is not changed here.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(isLock)return;
            switch (view.getId()){
                case R.id.iv_delete:
                    new CircleDialog.Builder()
                            .setText("\n"+getString(R.string.delete_device_comfir)+"\n")
                            .setWidth(0.75f)
                            .setGravity(Gravity.CENTER)
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Rs485Device rs485Device = (Rs485Device) adapter.getData().get(position);
                                    if(onAddDeviceLisener!=null){
                                        onAddDeviceLisener.deleteDevice(deleteCmd(rs485Device));
                                    }
                                }
                            })
                            .setNegative(getString(R.string.all_no),null)
                            .show(getActivity().getSupportFragmentManager());
                    break;
            }
        });
        LinearDivider divider = new LinearDivider(getContext(), 1, 1, ContextCompat.getColor(getContext(), R.color.color_D8D8D8));
        binding.rvAddedDevices.addItemDecoration(divider);
        binding.rvAddedDevices.setAdapter(adapter);
        // Casts the host to GrohomeManagerAdvanceActivity, so under any other activity the cast
        // throws ClassCastException.
        binding.clUnlock.setOnClickListener(view -> {
            //解锁
            ((GrohomeManagerAdvanceActivity) getActivity()).unlock();
        });
    }

    /**
     * Builds an add command. Parameter 118 holds "ADD:1-port-type-address", and the baud rate goes
     * under 1101, 1102 or 1103 for port "1", "2" or "3"; any other port key adds no baud
     * parameter. Returns null when the address is empty. Example: port "2", devType "66", address
     * "5", baudrate "2" give "ADD:1-2-66-5" plus 1102="2".
     */
    public byte[] getCmd(Rs485Device rs485Device) {
        String address = rs485Device._485Address;
        if(TextUtils.isEmpty(address))return null;
        List<Param> params = new ArrayList<>();
        params.add(Param.newInstance(118, String.format("ADD:1-%s-%s-%s",
                rs485Device.channel485, rs485Device.devType, address)));
        String key = rs485Device.channel485;
        String key2 = rs485Device.baudrate;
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
     * Works the same way as getCmd but with the DEL prefix and no baud rate parameter.
     */
    public byte[] deleteCmd(Rs485Device rs485Device) {
        String address = rs485Device._485Address;
        if(TextUtils.isEmpty(address))return null;
        List<Param> params = new ArrayList<>();
        params.add(Param.newInstance(118, String.format("DEL:1-%s-%s-%s",
                rs485Device.channel485, rs485Device.devType, address)));
        Protocol0X18 protocol = Protocol0X18.newInstance(params);
        return protocol.getBytes();
    }

    /**
     * Does nothing until onCreateView has created the binding.
     */
    public void setVisibility(int visibility) {
        if(binding != null)binding.getRoot().setVisibility(visibility);
    }
    /**
     * Reads binding without a null check, so it has to be called after onCreateView.
     */
    public void setLock(boolean isLock){
        this.isLock = isLock;
        binding.clUnlock.setVisibility(isLock ? View.VISIBLE : View.GONE);
        binding.llAddDevice.setVisibility(isLock ? View.GONE : View.VISIBLE);
    }
    public interface OnAddDeviceLisener{
        void onAddDevice(byte[] cmd);
        void deleteDevice(byte[] cmd);
    }

    /**
     * Each row shows sn, port and address, and a status dot coloured with color_online when
     * devConnetState is "1" and color_C5C4C4 otherwise. The delete icon is registered as a child
     * click so that the fragment's item-child listener receives it.
     */
    static class Adapter extends BaseQuickAdapter<Rs485Device,BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<Rs485Device> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Rs485Device item) {
            helper.setText(R.id.tv_device_sn,item.sn);
            helper.setText(R.id.tv_485port,String.format("%s:%s",mContext.getString(R.string.port_485),item.channel485));
            helper.setText(R.id.tv_485address,String.format("%s:%s",mContext.getString(R.string.addr_485),item._485Address));
            helper.addOnClickListener(R.id.iv_delete);
            // Comparing from the literal keeps a null state from throwing; a null state takes the
            // else branch.
            if("1".equals(item.devConnetState)){
                GradientDrawable drawable = new CustomViewShape(mContext)
                        .setShape(GradientDrawable.OVAL)
                        .setColor(R.color.color_online)
                        .setRadius(180)
                        .create();
                helper.getView(R.id.view_status_point).setBackground(drawable);
            }else {
                GradientDrawable drawable = new CustomViewShape(mContext)
                        .setShape(GradientDrawable.OVAL)
                        .setColor(R.color.color_C5C4C4)
                        .setRadius(180)
                        .create();
                helper.getView(R.id.view_status_point).setBackground(drawable);
            }
        }
    }

}
