/*
 * Manages the RF devices bound to the datalogger. It lists the devices already added, which it
 * reads from parameter 0x66. It also keeps a local waiting list of serial numbers, entered by
 * keyboard or scan, that is sent in one request. After each read result, showAddedRFDevices
 * schedules refreshRFRunnable for 10 seconds later. The runnable reads again, which keeps a
 * polling loop going until stopFresh removes it when the fragment is hidden or its view is
 * destroyed. Deleting an added device stops the loop and sends a removal command, and its result
 * triggers a new read. A successful add clears the waiting list and reads again.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentGhmxcRfBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.RFDeviceAdapter;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SoftKeyBoardListener;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GHMXCRFFragment extends GHMXCBaseFragment {
    private FragmentGhmxcRfBinding binding;
    private GrohomeManagerXCViewModel viewmodel;
    private String deviceId;
    /**
     * Handler built without a looper argument, bound to the thread that creates the fragment; it
     * only runs the polling runnable.
     */
    private Handler mainHandler = new Handler();
    private Pair<String, String> selectAddRfDeviceType;
    private final List<Pair<String, String>> addRfDeviceTypes = new ArrayList<>();
    /**
     * Removing an added device first cancels the pending poll. It then sends the device's
     * adevValue prefixed with "DEL:" together with its serial, and the delete observer handles the
     * reply.
     */
    private RFDeviceAdapter rfAddedDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener() {
        @Override
        public void onDeleteRfDevice(WelinkBean welinkBean) {
            mainHandler.removeCallbacks(refreshRFRunnable);
            Mydialog.Show(getActivity());
            String formatSn = new StringBuilder("DEL:").append(welinkBean.getAdevValue()).toString();
            viewmodel.sendCmdRemoveRf("0000000000", formatSn, welinkBean.sn);
        }
    });
    /**
     * The waiting list is only local, so deleting from it just drops the item and updates the
     * count header and visibility.
     */
    private RFDeviceAdapter rfWaitToAddDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener() {
        @Override
        public void onDeleteRfDevice(WelinkBean welinkBean) {
            rfWaitToAddDeviceAdapter.remove(welinkBean);
            refreshWaitToAddRfDevicesNum(rfWaitToAddDeviceAdapter.getItemCount());
        }
    });

    // 每隔10s中刷新一次
    private final Runnable refreshRFRunnable = new Runnable() {
        @Override
        public void run() {
            // The read result reaches showAddedRFDevices, which posts this runnable again and so
            // keeps the cycle going.
            viewmodel.readData("0000000000", paramByte);
        }
    };

    public static GHMXCRFFragment newInstance() {
        GHMXCRFFragment fragment = new GHMXCRFFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGhmxcRfBinding.inflate(inflater, container, false);
        initCmd();
        initViews();
        initRFView();
        initData();
        return binding.getRoot();
    }

    private void initRFView() {
        showWaitToAddRFDevices();
        // Each pair holds a display name and the type code stored on new waiting devices. The
        // first entry is the default selection.
        addRfDeviceTypes.add(new Pair<>(getString(R.string.all_interver), "1"));
        addRfDeviceTypes.add(new Pair<>(getString(R.string.all_storage), "33"));
        addRfDeviceTypes.add(new Pair<>(getString(R.string.充电桩), "72"));
        addRfDeviceTypes.add(new Pair<>("groboost", "81"));
        addRfDeviceTypes.add(new Pair<>(getString(R.string.welbedex_gro), "89"));
        selectAddRfDeviceType = addRfDeviceTypes.get(0);
        binding.tvAddRfDeviceType.setText(selectAddRfDeviceType.first);
        binding.rvAddedDevices.setAdapter(rfAddedDeviceAdapter);
        binding.rvWaitToAddDevices.setAdapter(rfWaitToAddDeviceAdapter);

        rfWaitToAddDeviceAdapter.setCanDelete(true);
        rfAddedDeviceAdapter.setCanDelete(true);

        refreshWaitToAddRfDevicesNum(0);
        binding.rvAddedDevices.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(android.R.color.white), 8f));
        binding.rvWaitToAddDevices.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(android.R.color.white), 8f));

        // Hiding the soft keyboard with text in the serial field adds that text to the waiting
        // list, as if Done had been pressed.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if(!TextUtils.isEmpty(binding.etDeviceSn.getText().toString())) {
                    addToWaitRF(binding.etDeviceSn.getText().toString().trim());
                }
            }
        });

       binding.etDeviceSn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
                // Returning false lets the default handling of the IME action run after the device
                // is queued.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addToWaitRF(binding.etDeviceSn.getText().toString().trim());
                }
                return false;
            }
        });


        binding.ivScanRf.setOnClickListener(v -> {
            ViewUtils.hideInput(v.getContext());
            Intent intent = new Intent(getActivity(), ScanWhiteBgActivity.class);
            intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 3);
            // Request code 10000 is matched in onActivityResult, which reads the scanned value
            // from the "sn" extra.
            startActivityForResult(intent, 10000);
        });

        // 设置添加设备的类型
        binding.llAddRfDeviceType.setOnClickListener(v -> selectAddRfDeviceType());
    }

    /**
     * Preselects the picker at the current type by comparing type codes; it falls back to index 0
     * if no code matches.
     */
    private void selectAddRfDeviceType(){
        int selectIndex = 0;
        String[] typeArray = new String[addRfDeviceTypes.size()];
        for (int i = 0; i < addRfDeviceTypes.size(); i++) {
            Pair<String, String> item = addRfDeviceTypes.get(i);
            typeArray[i] = item.first;
            if(item.second.equals(selectAddRfDeviceType.second)){
                selectIndex = i;
            }
        }
        PickerDialogV2.show(getChildFragmentManager(), getString(R.string.m1053选择设备类型_ios),
                typeArray, selectIndex,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String itemStr, int pos) {
                        selectAddRfDeviceType = addRfDeviceTypes.get(pos);
                        binding.tvAddRfDeviceType.setText(itemStr);
                    }
                });
    }

    private int[] paramByte;
    private void initCmd() {
        // 102 is 0x66, the key the read observer looks up to get the added-device list.
        paramByte = new int[]{102};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }


    private void initViews() {
        //下一步
        binding.btnNext.setOnClickListener(v -> {
            List<WelinkBean> data = ((RFDeviceAdapter) binding.rvWaitToAddDevices.getAdapter()).getData();
            // Limits: at most 6 waiting devices per request, and at most 12 devices in total. For
            // example, 10 added and 2 waiting gives 12 and is sent, but 10 added and 3 waiting
            // gives 13 and is refused.
            if(data.size()>6){
                AppToastUtils.toast(R.string.more_than_six);
                return;
            }
            int num = ((RFDeviceAdapter) binding.rvAddedDevices.getAdapter()).getData().size();
            if(num < 12 && num + data.size() <= 12){
                // An empty waiting list sends nothing; the button is normally hidden in that case
                // anyway.
                if(data.size()>0) {
                    Mydialog.Show(getActivity());
                    viewmodel.setRFDevices(data, "0000000000");
                }
            }else {
                AppToastUtils.toast(R.string.devs_limit);
            }
        });
        binding.rvAddedDevices.setAdapter(rfAddedDeviceAdapter);
        binding.rvAddedDevices.setBackground(ViewUtils.createShape(getActivity(), getResources().getColor(android.R.color.white), 8f));
    }

    private void refreshWaitToAddRfDevicesNum(int num){
        // Header reads "label(count)", for example "label(3)"; the visibility is then recomputed
        // from the adapter's actual data.
        binding.tvWaitToAddDevices.setText(String.format("%s(%d)", getString(R.string.add_wait), num));
        showWaitToAddRFDevices();
    }

    public void initData() {
        // Device id from the host activity, passed to deleteRFDevice after a successful removal.
        deviceId = ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).getDatalogsn();
        viewmodel = new ViewModelProvider(this).get(GrohomeManagerXCViewModel.class);
        viewmodel.getReadLiveData().observe(this, datas -> {
            Mydialog.Dismiss();
            // Any exception from parsing or display, including a missing value, is caught and
            // printed. The list and the polling are then left as they were.
            String value = datas.get(0x66);
            try {
                List<WelinkBean> addRFDevices = parseAddedRFDevices(value);
                showAddedRFDevices(addRFDevices);
                value = value.substring(value.indexOf(":") + 1, value.indexOf("&"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The result is not checked; any set response dismisses the dialog and reads the list
        // again.
        viewmodel.getSetLiveData().observe(this, success -> {
            Mydialog.Dismiss();
            viewmodel.readData("0000000000", paramByte);
        });

       viewmodel.getDeleteRfLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> result) {
                // On success the list is read again, which restarts polling, and deleteRFDevice is
                // called with the datalogger id. On failure no read is issued, so no poll is
                // scheduled from here.
                if(result.first){
                    AppToastUtils.toast(R.string.m设置成功);
                    Mydialog.Show(getContext());
                    viewmodel.readData("0000000000", paramByte);
                    viewmodel.deleteRFDevice(deviceId);
                }else{
                    Mydialog.Dismiss();
                    AppToastUtils.toast(R.string.m363设置失败);
                }
            }
        });

        viewmodel.getAddRfLiveData().observe(this, success -> {
            if (success) {
                addRFDeviceSuccess();
            } else {
                addRFDeviceFail();
            }
        });

    }

    // 解析 "前缀:类型-模式-状态-序列号&..." 格式的已添加设备列表
    private List<WelinkBean> parseAddedRFDevices(String datas) {
        // Worked example: "X:1-0-2-ABC&33-1-5-DEF" gives one device (type 1, mode 0, status 2,
        // serial ABC), because the second has status 5. With no colon, indexOf gives -1, so the
        // whole string is parsed. Entries without a dash are skipped. An entry with fewer than
        // four dash fields throws, and the caller's catch handles it.
        List<WelinkBean> rfDeviceList = new ArrayList<>();
        if (TextUtils.isEmpty(datas)) {
            return rfDeviceList;
        }
        String substring = datas.substring(datas.indexOf(":") + 1);
        if (TextUtils.isEmpty(substring)) {
            return rfDeviceList;
        }
        String[] rfDevices = null;
        if (substring.contains("&")) {
            rfDevices = substring.split("&");
        } else {
            rfDevices = new String[]{substring};
        }
        for (String rfDevice : rfDevices) {
            WelinkBean welinkBean = new WelinkBean();
            if (rfDevice.contains("-")) {
                String[] split = rfDevice.split("-");
                welinkBean.type = split[0];
                welinkBean.mode = split[1];
                welinkBean.status = split[2];
                welinkBean.sn = split[3];
                if ("5".equals(welinkBean.status)) { // 状态为5的设备不显示
                    continue;
                }
                rfDeviceList.add(welinkBean);
            }
        }
        return rfDeviceList;
    }

    /**
     * Also ends the activity's pull-to-refresh and the progress dialog, because this runs after
     * each read.
     */
    public void showAddedRFDevices(List<WelinkBean> addRFDevices) {
        ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        Mydialog.Dismiss();
        binding.tvAddedDevices.setText(String.format("%s(%d)", getString(R.string.added_dev), addRFDevices.size()));
        ((RFDeviceAdapter) binding.rvAddedDevices.getAdapter()).refresh(addRFDevices);
        // Removing first keeps at most one pending poll, even when reads arrive from several
        // paths.
        mainHandler.removeCallbacks(refreshRFRunnable);
        mainHandler.postDelayed(refreshRFRunnable, 10 * 1000);
    }


    public void stopFresh() {
        mainHandler.removeCallbacks(refreshRFRunnable);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with request code 10000 is handled; the scanned value then goes
        // through the same checks as typed input.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                String sn = data.getStringExtra("sn");
                addToWaitRF(sn);
            }
        }
    }

    /**
     * Queues one serial number. Empty input is ignored. It is refused when 6 are already waiting
     * or when added plus waiting is 12 or more, since adding one must not pass 12. For example, 10
     * added and 1 waiting gives 11, so one more is accepted.
     */
    private void addToWaitRF(String sn){
        if(TextUtils.isEmpty(sn)) {
            return;
        }
        List<WelinkBean> waitToAddData = ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).getData();
        List<WelinkBean> addedData = ((RFDeviceAdapter) binding.rvAddedDevices.getAdapter()).getData();
        if(waitToAddData.size() >= 6){
            AppToastUtils.toast(R.string.more_than_six);
            return;
        }
        int num = addedData.size();
        if(num < 12 && num + waitToAddData.size() < 12){
            // Only letters and digits are accepted, as checked by SmartHomeUtil.isLetterDigit.
            if(!SmartHomeUtil.isLetterDigit(sn)){
                AppToastUtils.toast(R.string.Only_numbers_letters);
                return ;
            }

            WelinkBean welinkBean = new WelinkBean();
            // The serial is stored uppercased with the selected type code. Duplicates are found by
            // List.contains, so they depend on WelinkBean's equality.
            welinkBean.sn = sn.toUpperCase();
            welinkBean.type = selectAddRfDeviceType.second;
            if(addedData.contains(welinkBean)){
                AppToastUtils.toast(R.string.added_dev);
                return;
            }else {
                // A serial already waiting is not added again, but the field is still cleared and
                // the "wait to add" toast still shows.
                if(waitToAddData.contains(welinkBean)){
                }else {
                    ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).add(welinkBean);
                    refreshWaitToAddRfDevicesNum(binding.rvWaitToAddDevices.getAdapter().getItemCount());
                }
            }

            binding.etDeviceSn.getText().clear();
            AppToastUtils.toast(R.string.wait_to_add);
            showWaitToAddRFDevices();
        }else {
            AppToastUtils.toast(R.string.devs_limit);
        }
    }

    /**
     * Empties the waiting list and reads the added list again, so newly bound devices appear and
     * polling resumes.
     */
    public void addRFDeviceSuccess() {
        AppToastUtils.toast(R.string.m设置成功);
        ((RFDeviceAdapter)binding.rvWaitToAddDevices.getAdapter()).clear();
        refreshWaitToAddRfDevicesNum(0);
        viewmodel.readData("0000000000", paramByte);
        showWaitToAddRFDevices();
    }

    public void addRFDeviceFail() {
        AppToastUtils.toast(R.string.m363设置失败);
    }

    /**
     * The waiting header, the list and the send button are shown only while at least one device is
     * waiting.
     */
    private void showWaitToAddRFDevices(){
        boolean empty = rfWaitToAddDeviceAdapter.getData().isEmpty();
        binding.tvWaitToAddDevices.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.rvWaitToAddDevices.setVisibility(empty ? View.GONE: View.VISIBLE);
        binding.btnNext.setVisibility(empty ? View.GONE: View.VISIBLE);
    }

    /**
     * The RF tab has no locked state, so the unlock notification is ignored.
     */
    @Override
    public void unlock(boolean isUnLock) {
    }
}
