/*
 * Manages the RF devices linked to a datalogger. It reads parameter 102 and parses it into the
 * list of devices already added. Once unlocked, the user can queue serial numbers, typed or
 * scanned, under a chosen device type, submit the queue, or delete added devices. Reads, writes
 * and deletes all go through Lanboxx2AdViewmodel, and its LiveData results drive the UI through
 * the observers registered in initData. After each successful parse, showAddedRFDevices schedules
 * refreshRFRunnable 10 s later; that read feeds the same observer, so the list keeps polling until
 * stopFresh cancels it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentLanboxx2RfBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.RFDeviceAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX2RFFragment extends LanboxAdBaseFragment {

    /**
     * Datalogger serial taken from the host activity in initData; it is passed to deleteRFDevice
     * after a removal succeeds.
     */
    private String deviceId;
    private Lanboxx2AdViewmodel viewmodel;;

    /**
     * Parameter numbers used by every readData call in this fragment; initCmd fills it before any
     * read can run.
     */
    private int[] paramByte ;

    /**
     * The chosen (label, type code) pair: its second value becomes the type of each queued device
     * and picks the preselected row in the picker.
     */
    private Pair<String,String> selectAddRfDeviceType;

    /**
     * Bound to the looper of the thread that constructs the fragment; used only to schedule and
     * cancel refreshRFRunnable.
     */
    private Handler mainHandler = new Handler();

    public static LanboxX2RFFragment newInstance(){
        return new LanboxX2RFFragment();
    }

    private FragmentLanboxx2RfBinding binding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initCmd runs first so paramByte exists before any read, and initData runs last because
        // it creates the viewmodel that fresh, the runnable and the adapter listeners call into.
        binding = FragmentLanboxx2RfBinding.inflate(inflater,container,false);
        initCmd();
        initViews();
        initRFView();
        initData();
        return binding.getRoot();
    }

    private void initRFView() {
        // Hides the serial input and the queue until unlock(boolean) reveals them.
        lock();

        // Each pair holds a display label and the type code string stored on queued devices; list
        // order is picker order, and the first entry is the default.
        addRfDeviceTypes.add(Pair.create(getString(R.string.all_interver),"1"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.all_storage),"33"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.充电桩),"72"));
        addRfDeviceTypes.add(Pair.create("groboost","81"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.welbedex_gro),"89"));

        selectAddRfDeviceType = addRfDeviceTypes.get(0);
        binding.tvAddRfDeviceType.setText(selectAddRfDeviceType.first);


        binding.rvAddedDevices.setAdapter(rfAddedDeviceAdapter);
        binding.rvWaitToAddDevices.setAdapter(rfWaitToAddDeviceAdapter);
        // Queued entries can always be removed locally, but added devices only become deletable
        // once unlock(boolean) enables it.
        rfWaitToAddDeviceAdapter.setCanDelete(true);
        rfAddedDeviceAdapter.setCanDelete(false);
        refreshWaitToAddRfDevicesNum(0);
        binding.rvAddedDevices.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(android.R.color.white),8));
        binding.rvWaitToAddDevices.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(android.R.color.white),8));
        // IME "done" queues the typed serial; returning false leaves the editor's default handling
        // of the action in place.
        binding.etDeviceSn.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId==EditorInfo.IME_ACTION_DONE){
                addToWaitRF(binding.etDeviceSn.getText().toString().trim());
            }
            return false;
        });
        binding.ivScanRf.setOnClickListener(v->{
            ViewUtils.hideInput(v.getContext());
            Intent intent = new Intent(getActivity(), ScanWhiteBgActivity.class);
            intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 3);
            // The scan result comes back in onActivityResult under request code 10000, with the
            // serial in the "sn" extra.
            startActivityForResult(intent,10000);
        });

        binding.llAddRfDeviceType.setOnClickListener(v->{
            selectAddRfDeviceType();
        });

    }


    private void selectAddRfDeviceType() {


        // The preselected index is found by matching type codes; for example, if the current
        // choice is the "33" pair, select becomes 1.
        String[] devicesType = new String[addRfDeviceTypes.size()];
        int select = 0;
        for(int i=0;i<addRfDeviceTypes.size();i++){
            Pair<String,String> pair = addRfDeviceTypes.get(i);
            devicesType[i] = pair.first;
            if(pair.second.equals(selectAddRfDeviceType.second)){
                select = i;
            }
        }
        PickerDialogV2.show(getChildFragmentManager(),getString(R.string.m1053选择设备类型_ios),devicesType,select,new PickerDialogV2.OnSelectItemListener(){

            @Override
            public void onSelect(String text, int pos) {
                // pos indexes addRfDeviceTypes directly because devicesType was built in the same
                // order.
                selectAddRfDeviceType = addRfDeviceTypes.get(pos);
                binding.tvAddRfDeviceType.setText(text);
            }
        });
    }

    private void initCmd() {
        // Only parameter 102 is read, and its value carries the RF device list parsed in initData.
        paramByte = new int[] {
                102
        };
    }

    /**
     * Manual reload; the progress dialog shown here is dismissed by the read observer.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock area is visible, and the submit button and queue UI are
        // hidden.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        binding.llDeviceSn.setVisibility(View.GONE);
        binding.tvWaitToAddDevices.setVisibility(View.GONE);
        binding.rvWaitToAddDevices.setVisibility(View.GONE);
        binding.clUnlock.setOnClickListener(v->unlock());
        binding.btnNext.setOnClickListener(v->{
            // Submit is rejected if more than six devices are queued, or if added plus queued
            // exceeds twelve; for example, 8 added and 5 queued gives 13 and is rejected, while 7
            // and 5 passes. An empty queue sends nothing.
            List<WelinkBean> waitToAddDevices = ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).getData();
            if(waitToAddDevices.size() > 6){
                AppToastUtils.toast(R.string.more_than_six);
                return;
            }
            int addedDeviceNum = ((RFDeviceAdapter)binding.rvAddedDevices.getAdapter()).getData().size();
            if(addedDeviceNum >= 12 || addedDeviceNum + waitToAddDevices.size() > 12){
                AppToastUtils.toast(R.string.devs_limit);
                return;
            }
            if(waitToAddDevices.size()>0){
                Mydialog.Show(getActivity());
                viewmodel.setRFDevices(waitToAddDevices,"0000000000");
            }
        });
        binding.rvAddedDevices.setAdapter(rfAddedDeviceAdapter);
        binding.rvAddedDevices.setBackground(ViewUtils.createShape(getActivity(), getResources().getColor(android.R.color.white),8));

    }
    private void refreshWaitToAddRfDevicesNum(int waitToAddDevicesNum) {
        // Renders the queue title with its count, for example the add_wait text followed by "(3)".
        binding.tvWaitToAddDevices.setText(String.format("%s(%d)",getString(R.string.add_wait),waitToAddDevicesNum));
    }

    public void initData() {

        // The host must be LanboxX2AdvanceActivity; requireNonNull throws if the fragment is
        // detached.
        deviceId = ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).getDatalogsn();
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(),map->{
            Mydialog.Dismiss();
            // Value format as parsed here: after ":", a first segment "count,id", then
            // "&"-separated "type-mode-status-sn" entries. For "k:3,7&1-0-1-AB12", the onlineNum
            // argument is "3", dvid is "7", and one device AB12 is shown.
            String rfInfoStr = map.get(102);
            try {
                List<WelinkBean> devices = parseAddedRFDevices(rfInfoStr);
                int start = rfInfoStr.indexOf(":")+1;
                int end = rfInfoStr.indexOf("&");
                // With no "&", indexOf returns -1, which is below start, so the whole remainder
                // after ":" is taken as the first segment.
                if(end < start){
                    end = rfInfoStr.length();
                }
                String firstLast = rfInfoStr.substring(start,end);
                String[] infos = firstLast.split(",");
                showAddedRFDevices(infos[0],infos.length > 1 ? infos[1] : "",devices);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing 102 value (a null string makes indexOf throw),
                // schedules a retry in 10 s; removing first keeps only one retry pending.
                mainHandler.removeCallbacks(refreshRFRunnable);
                mainHandler.postDelayed(refreshRFRunnable,10*1000L);
            }
        });
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(),success->{
            Mydialog.Dismiss();
            // Every set result, successful or not, triggers a re-read of the device list.
            viewmodel.readData("0000000000",paramByte);
        });
        //删除已添加设备
        viewmodel.getDeleteRfLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, String> booleanStringPair) {
                // On a successful removal it toasts, re-reads the list and calls deleteRFDevice
                // with the datalogger serial; on failure it only dismisses the dialog and toasts.
                if(booleanStringPair.first){
                    AppToastUtils.toast(R.string.m设置成功);
                    Mydialog.Show(getContext());
                    viewmodel.readData("0000000000",paramByte);
                    viewmodel.deleteRFDevice(deviceId);
                }else{
                    Mydialog.Dismiss();
                    AppToastUtils.toast(R.string.m363设置失败);
                }
            }
        });
        // On success the queue is cleared and the list re-read; on failure there is only a toast
        // and the queue is kept for a retry.
        viewmodel.getAddRfLiveData().observe(getViewLifecycleOwner(),success->{
            if(success){
                addRFDeviceSuccess();
            }else{
                addRFDeviceFail();
            }
        });
    }

    /**
     * Splits the text after ":" on "&". Entries without "-" are skipped, such as the leading
     * "count,id" segment, as are entries with fewer than four dash fields. For example,
     * "3,7&1-0-1-AB&33-0-5-CD" yields only AB.
     */
    private List<WelinkBean> parseAddedRFDevices(String rfInfoStr) {

        List<WelinkBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(rfInfoStr)){
            String value = rfInfoStr.substring(rfInfoStr.indexOf(":")+1);
            if(!TextUtils.isEmpty(value)){
                String[] strings;
                if(value.contains("&")){
                    strings = value.split("&");
                }else{
                    strings = new String[]{value};
                }
                for(String str : strings){
                    WelinkBean ds = new WelinkBean();
                    if(str.contains("-")){
                        String[] rfInfo = str.split("-");
                        if(rfInfo.length < 4){
                            continue;
                        }
                        ds.type = rfInfo[0];
                        ds.mode = rfInfo[1];
                        ds.status = rfInfo[2];
                        ds.sn = rfInfo[3];
                        // Entries whose status field is "5" are parsed but left out of the
                        // returned list.
                        if(!"5".equals(ds.status)){

                            list.add(ds);
                        }
                    }
                }
            }
        }
        return list;
    }


    public void unlock() {
        // Empty input returns early and leaves the dialog open. Otherwise input equal to a string
        // built from APPDateUtils.getPwdDate sets the activity's unlock flag and shows submit, and
        // any other input toasts an error; both of those paths dismiss the dialog.
        new UnlockDialog((blockAllowingStateLossDialog, s) -> {
            if(TextUtils.isEmpty(s)){
                return;
            }
            String psw = "welbedex"+ APPDateUtils.getPwdDate();
            if(s.equals(psw)){
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            }else{
                AppToastUtils.toast(getString(R.string.password_error));
            }
            blockAllowingStateLossDialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(),"lock");
    }
    /**
     * Deleting an added device cancels the pending poll and sends "DEL:" plus the device's adev
     * value; the outcome arrives in the getDeleteRfLiveData observer, which re-reads the list on
     * success.
     */
    private RFDeviceAdapter rfAddedDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener(){

        @Override
        public void onDeleteRfDevice(WelinkBean rfDevice) {
            mainHandler.removeCallbacks(refreshRFRunnable);
            Mydialog.Show(getActivity());
            String adevValue = "DEL:"+rfDevice.getAdevValue();
            viewmodel.sendCmdRemoveRf("0000000000",adevValue,rfDevice.sn);
        }
    });
    public void showAddedRFDevices(String onlineNum,String dvid,List<WelinkBean> addedDevices){
        ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        Mydialog.Dismiss();
        // Closes the host's refresh indicator, shows the count of non-removed devices in the
        // title, replaces the adapter data, and schedules the next poll in 10 s.
        binding.tvAddedDevices.setText(String.format("%s(%d)",getString(R.string.added_dev),addedDevices.size()));
        ((RFDeviceAdapter)binding.rvAddedDevices.getAdapter()).refresh(addedDevices);
        mainHandler.postDelayed(refreshRFRunnable,10*1000L);
    }
    private RFDeviceAdapter rfWaitToAddDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener(){
        @Override
        public void onDeleteRfDevice(WelinkBean rfDevice) {
            // Removing a queued device is purely local: the adapter drops it and the title count
            // is refreshed, with nothing sent.
            rfWaitToAddDeviceAdapter.remove(rfDevice);
            refreshWaitToAddRfDevicesNum(rfWaitToAddDeviceAdapter.getItemCount());
        }
    });
    private final List<Pair<String,String>> addRfDeviceTypes = new ArrayList<>();
    /**
     * One poll step: its result re-enters the read observer, which reschedules this runnable
     * through showAddedRFDevices.
     */
    private final Runnable refreshRFRunnable = new Runnable() {
        @Override
        public void run() {
            viewmodel.readData("0000000000",paramByte);
        }
    };
    /**
     * Cancels any pending poll or retry; it is called on hide and in onDestroyView so that no read
     * fires after the view is gone.
     */
    public void stopFresh(){
        mainHandler.removeCallbacks(refreshRFRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            stopFresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopFresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 10000 is handled; its "sn" extra is queued exactly like
        // typed input.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10000){
                String sn = data.getStringExtra("sn");
                addToWaitRF(sn);
            }
        }
    }

    /**
     * Queue rules: empty serials are ignored, six queued is the cap, and added plus queued must
     * stay below twelve before adding. For example, 8 added and 4 queued is rejected, while 8 and
     * 3 allows one more to reach 12. Only letters and digits are accepted.
     */
    private void addToWaitRF(String sn) {
        if(TextUtils.isEmpty(sn)){
            return;
        }
        List<WelinkBean> waitToAddRFDevices = ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).getData();
        List<WelinkBean> addedDevices = ((RFDeviceAdapter)binding.rvAddedDevices.getAdapter()).getData();

        if(waitToAddRFDevices.size() >= 6 ){
            AppToastUtils.toast(R.string.more_than_six);
            return;
        }
        int addedDeviceNum = addedDevices.size();
        if(addedDeviceNum >= 12 || addedDeviceNum + waitToAddRFDevices.size() >= 12){
            AppToastUtils.toast(R.string.devs_limit);
            return;
        }
        if (!SmartHomeUtil.isLetterDigit(sn)){
            AppToastUtils.toast(R.string.Only_numbers_letters);
            return;
        }
        WelinkBean welinkBean = new WelinkBean();
        // The serial is upper-cased before duplicate checks, and those checks use List.contains,
        // so they depend on WelinkBean.equals.
        welinkBean.sn = sn.toUpperCase();
        welinkBean.type= selectAddRfDeviceType.second;
        if(addedDevices.contains(welinkBean)){
            AppToastUtils.toast(R.string.added_dev);
            return;
        }
        // A serial already in the queue is not added again, but the input is still cleared and the
        // wait_to_add toast is still shown.
        if(!waitToAddRFDevices.contains(welinkBean)){
            ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).add(welinkBean);
            refreshWaitToAddRfDevicesNum(binding.rvWaitToAddDevices.getAdapter().getItemCount());
        }
        binding.etDeviceSn.getText().clear();
        AppToastUtils.toast(R.string.wait_to_add);
    }


    public void addRFDeviceSuccess(){
        // Clears the whole queue and resets its count to 0, then re-reads so the new devices
        // appear in the added list.
        AppToastUtils.toast(R.string.m设置成功);
        ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).clear();
        refreshWaitToAddRfDevicesNum(0);
        viewmodel.readData("0000000000",paramByte);
    }
    public void addRFDeviceFail(){
        AppToastUtils.toast(R.string.m363设置失败);
    }
    private void lock(){
        // Hides the serial input row, the queue title and the queue list.
        binding.llDeviceSn.setVisibility(View.GONE);
        binding.tvWaitToAddDevices.setVisibility(View.GONE);
        binding.rvWaitToAddDevices.setVisibility(View.GONE);
    }
    @Override
    public void unlock(boolean success) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
        binding.llDeviceSn.setVisibility(View.VISIBLE);
        binding.tvWaitToAddDevices.setVisibility(View.VISIBLE);
        binding.rvWaitToAddDevices.setVisibility(View.VISIBLE);
        rfAddedDeviceAdapter.setCanDelete(true);
    }
}
