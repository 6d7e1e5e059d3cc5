/*
 * Screen that creates or edits one multi-monitor entry for a plant. The static intent builders put
 * the add flag, the plant id and, for editing, the existing bean into extras. initData reads them
 * back, builds the working MultiMonitorBean and wires three LiveData observers on
 * MultiMonitorViewModel. initView depends on isAdd and multiMonitorBean already being set. Tapping
 * the device row or the meter row uses a cached list from the view model if one exists. Otherwise
 * it shows a loading dialog and starts a query, and the observer opens the picker when the list
 * arrives. Picker choices are written into the bean and mirrored to the two text views. Save
 * checks both selections, then calls addOrEdit, and the result observer either finishes with
 * RESULT_OK or shows the error.
 */
package com.welbedex.shinephone.server.multiMonitor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.MultipleSelectionDialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditMultiMonitorActivity extends BaseActivityV2 implements View.OnClickListener {
    /**
     * Extra keys shared by getIntent, which writes them, and initData, which reads them back.
     */
    private static final String KEY_IS_ADD = "key_is_add";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_MULTI_MONITOR = "key_multi_monitor";

    private MultiMonitorViewModel multiMonitorViewModel;
    private LinearLayout ll_content;
    private LinearLayout ll_pv_device;
    private TextView tv_pv_device;
    private LinearLayout ll_cut_in_ammeter;
    private ImageView iv_cut_in_meter;
    private TextView tv_cut_int_meter_value;
    private MultiMonitorBean multiMonitorBean;
    private boolean isAdd;
    private String plantId;

    private static Intent getIntent(Context context, boolean isAdd, String plantId, MultiMonitorBean multiMonitorBean) {
        Intent intent = new Intent(context, EditMultiMonitorActivity.class);
        intent.putExtra(KEY_IS_ADD, isAdd);
        intent.putExtra(KEY_PLANT_ID, plantId);
        // The add intent carries no bean extra. initData creates a fresh bean in that case
        // instead.
        if (multiMonitorBean!=null){
            intent.putExtra(KEY_MULTI_MONITOR, multiMonitorBean);
        }
        return intent;
    }

    public static Intent getAddIntent(Context context, String plantId) {
        return getIntent(context, true, plantId, null);
    }

    public static Intent getEditIntent(Context context, String plantId, MultiMonitorBean multiMonitorBean) {
        return getIntent(context, false, plantId, multiMonitorBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_multi_monitor;
    }

    @Override
    protected void initData() {
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        //新增
        isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, false);
        if (isAdd) {
            // A new bean starts with only the plant id. Device and meter selections are filled in
            // later by the pickers.
            multiMonitorBean = new MultiMonitorBean();
            multiMonitorBean.setPlantId(plantId);
        } else {
            //修改
            multiMonitorBean = (MultiMonitorBean) getIntent().getSerializableExtra(KEY_MULTI_MONITOR);
        }
        // NewInstanceFactory builds the view model with its no-argument constructor. Because it is
        // scoped to this activity, cached device and meter lists are reused on later taps.
        multiMonitorViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MultiMonitorViewModel.class);
        //观察设备sn
        multiMonitorViewModel.getPvDeviceListLiveData().observe(this, result -> {
            // A null second element means the query succeeded. When second is non-null this
            // observer does nothing.
            if (result.second == null) {
                //查询成功
                showSelectDeviceSnsDialog(result.first);
            }
        });
        //电表
        multiMonitorViewModel.getCutInMeterListLiveData().observe(this, result -> {
            if (result.second == null) {
                showSelectCutInMeterDialog(result.first);
            }
        });
        //新增、编辑操作
        multiMonitorViewModel.getEditOrAddLiveData().observe(this, errorMsg -> {
            // Closes the loading dialog opened in the save handler before addOrEdit was called.
            Mydialog.Dismiss();
            if (errorMsg == null) {
                //操作成功
                EventBus.getDefault().post(new DatalogerOpera());
                AppToastUtils.toast(R.string.m103操作成功);
                setResult(RESULT_OK);
                finish();
            } else {
                AppToastUtils.toast(errorMsg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_pv_device = (LinearLayout) findViewById(R.id.ll_pv_device);
        tv_pv_device = (TextView) findViewById(R.id.tv_pv_device);
        ll_cut_in_ammeter = (LinearLayout) findViewById(R.id.ll_cut_in_ammeter);
        iv_cut_in_meter = (ImageView) findViewById(R.id.iv_cut_in_meter);
        tv_cut_int_meter_value = (TextView) findViewById(R.id.tv_cut_int_meter_value);
        // White background with a corner value of 12 applied to the content container.
        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        if (isAdd) {
            setTitleText(getString(R.string.add_multi_monitor));
        } else {
            setTitleText(getString(R.string.edit_multi_monitor));
            // Only edit mode fills the texts here. In add mode they stay empty until a picker
            // choice calls refreshUi.
            refreshUi();
        }
        setRightText(getString(R.string.m182保存), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device check runs first, so with nothing selected only the device prompt
                // appears. The request is sent only when both display texts are non-empty.
                if (TextUtils.isEmpty(multiMonitorBean.getDeviceSnsText())) {
                    AppToastUtils.toast(R.string.please_select_pv_device);
                    return;
                }
                if (TextUtils.isEmpty(multiMonitorBean.getShowMeterText())) {
                    AppToastUtils.toast(R.string.please_select_meter_2);
                    return;
                }
                Mydialog.Show(EditMultiMonitorActivity.this);
                multiMonitorViewModel.addOrEdit(isAdd, multiMonitorBean);
            }
        });
        ll_pv_device.setOnClickListener(this);
        ll_cut_in_ammeter.setOnClickListener(this);
        iv_cut_in_meter.setOnClickListener(this);
    }

    private void refreshUi() {
        tv_pv_device.setText(multiMonitorBean.getDeviceSnsText());
        tv_cut_int_meter_value.setText(multiMonitorBean.getShowMeterText());
    }

    private void hint(String title, String hint) {
        IKnowDialog2.show(getSupportFragmentManager(), title, hint);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference. A null list means it has not been fetched yet, so the
        // dialog opens from the LiveData observer once the query returns.
        if (v == ll_pv_device) {
            List<PvDeviceBean> pvDeviceList = multiMonitorViewModel.getPvDeviceList();
            if (pvDeviceList == null) {
                Mydialog.Show(this);
                multiMonitorViewModel.queryDeviceSnList(plantId);
            } else {
                showSelectDeviceSnsDialog(pvDeviceList);
            }
        } else if (v == ll_cut_in_ammeter) {
            List<CutInMeterBean> cutInMeterList = multiMonitorViewModel.getCutInMeterList();
            if (cutInMeterList == null) {
                Mydialog.Show(this);
                multiMonitorViewModel.queryMeterIdList(plantId);
            } else {
                showSelectCutInMeterDialog(cutInMeterList);
            }
        } else if (v == iv_cut_in_meter) {
            // The info icon next to the meter row shows a title-and-text dialog explaining the
            // cut-in meter.
            hint(getString(R.string.hint), getString(R.string.cut_in_meter_hint));
        }
    }

    private void showSelectDeviceSnsDialog(final List<PvDeviceBean> pvDeviceList) {
        // Preselection maps each saved comma-separated serial number to its index in the list.
        // Example: saved "A,C" with list [A,B,C] gives selected indexes [0,2]. Saved serials that
        // are not in the list are skipped.
        String deviceSns = multiMonitorBean.getDeviceSns();
        String[] items = new String[pvDeviceList.size()];
        List<Integer> selectLis = new ArrayList<>();
        // Passed to the dialog empty.
        ArrayList<Integer> closeList = new ArrayList<>();

        if (!TextUtils.isEmpty(deviceSns)) {
            String[] split = deviceSns.split(",");
            for (String onePvDeviceSn : split) {
                for (int i = 0; i < pvDeviceList.size(); i++) {
                    PvDeviceBean pvDeviceBean = pvDeviceList.get(i);
                    if (onePvDeviceSn.equals(pvDeviceBean.getDeviceSn())) {
                        selectLis.add(i);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < pvDeviceList.size(); i++) {
            items[i] = pvDeviceList.get(i).getDeviceSn();
        }

        MultipleSelectionDialog.show(getSupportFragmentManager(), getString(R.string.pv_device), items, selectLis, closeList, 10, new MultipleSelectionDialog.OnSelectItemsListener() {
            @Override
            public void onSelect(List<Integer> selectPositions) {
                // Selected positions are mapped back to the beans of this same list. The bean's
                // selection is replaced and the texts are refreshed.
                List<PvDeviceBean> list = new ArrayList<>();
                for (int position : selectPositions) {
                    list.add(pvDeviceList.get(position));
                }
                multiMonitorBean.setSelectPvDeviceList(list);
                refreshUi();
            }
        });
    }

    private void showSelectCutInMeterDialog(final List<CutInMeterBean> cutInMeterBeanList) {
        String[] items = new String[cutInMeterBeanList.size()];
        // Stays -1 when no entry matches the saved meter. If several entries match, the last one
        // wins because the loop does not break.
        int selectPosition = -1;

        for (int i = 0; i < cutInMeterBeanList.size(); i++) {
            CutInMeterBean meterBean = cutInMeterBeanList.get(i);
            items[i] = meterBean.getShowPickText();
            //选中已经的电表
            if (multiMonitorBean.isSelectedCutInMeter(meterBean)) {
                selectPosition = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.cut_in_meter), items, selectPosition, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int i) {
                // The picker index refers to the same list that built items, so get(i) returns the
                // meter that was shown at that row.
                multiMonitorBean.setCutInMeter(cutInMeterBeanList.get(i));
                refreshUi();
            }
        });
    }
}
