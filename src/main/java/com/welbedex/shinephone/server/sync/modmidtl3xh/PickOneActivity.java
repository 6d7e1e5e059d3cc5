/*
 * Shows one setting for a datalogger, read from the server and changed either by a picker or, for
 * the on/off type, across a list of devices. initData unpacks the serial and the Serializable
 * PickOneModel from the launching Intent, observes three LiveData streams on the view model and
 * starts the first request: a device-list read for SET_ON_OFF, a parameter read for any other
 * type. The parameter read writes its value into pickOneModel and shows its select text. Tapping
 * the value box opens PickerDialog to change the selection locally. The confirm button either
 * sends the value at once or hands it, with the device list, to SetDevicesValueDialog.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.sync.modmidtl3xh.dialog.SetDevicesValueDialog;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder.PickOneViewHolder;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.ModMidTL3XHSyncControlViewModel;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明：单个选择界面：重连保护，过电压保护恢复
 */
public class PickOneActivity extends BaseActivityV2 implements View.OnClickListener {
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private static final String KEY_PICK_ONE_MODEL = "key_pick_one_model";

    private ConstraintLayout cl_pick;
    private TextView tv_name, tv_value;
    private TextView tv_confirm;
    private String dataloggerSn = "";
    private ModMidTL3XHSyncControlViewModel modMidTL3XHSyncControlViewModel;
    private PickOneViewHolder.PickOneModel pickOneModel;

    /**
     * The model travels as a Serializable extra, so initData casts it back with
     * getSerializableExtra under the same key.
     */
    public static void start(Context context, String datalogerSn, PickOneViewHolder.PickOneModel pickOneModel) {
        Intent intent = new Intent(context, PickOneActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, datalogerSn);
        intent.putExtra(KEY_PICK_ONE_MODEL, pickOneModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_one;
    }

    @Override
    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        pickOneModel = (PickOneViewHolder.PickOneModel) getIntent().getSerializableExtra(KEY_PICK_ONE_MODEL);
        // NewInstanceFactory builds the view model through its no-arg constructor, scoped to this
        // activity, so every observer and request here shares one instance.
        modMidTL3XHSyncControlViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ModMidTL3XHSyncControlViewModel.class);
        modMidTL3XHSyncControlViewModel.getDevicesLiveData().observe(this, new Observer<Pair<List<String>, String>>() {
            @Override
            public void onChanged(Pair<List<String>, String> pair) {
                // Each read shows the Mydialog progress spinner before it starts, so each read
                // callback hides it first, on success or error.
                Mydialog.Dismiss();
                // A null second element means success; on success the list is not used here, and
                // onClick fetches it later from the view model.
                if (pair.second == null) {
                    //获取设备列表成功
                } else {
                    T.toast(pair.second);
                }
            }
        });
        //读参数回调
        modMidTL3XHSyncControlViewModel.getParamsLiveData().observe(this, new Observer<Pair<JSONObject, String>>() {
            @Override
            public void onChanged(Pair<JSONObject, String> pair) {
                Mydialog.Dismiss();
                if (pair.second == null) {
                    // The server's JSON keys differ from the ParamType constants for two types, so
                    // they are mapped first: "ovgr_prot_recovery" becomes "ovgrProtRecovery". Any
                    // other type is looked up under its own string.
                    String paramType = pickOneModel.getParamType();
                    if (paramType.equals(ParamType.OVGR_PROT_RECOVERY)) {
                        paramType = "ovgrProtRecovery";
                    } else if (paramType.equals(ParamType.RPR_PROT_RECOVERY)) {
                        paramType = "rprProtRecovery";
                    }
                    // optString returns an empty string when the key is absent, so a missing field
                    // still reaches setValue rather than throwing.
                    String value = pair.first.optString(paramType);
                    pickOneModel.setValue(value);
                    tv_value.setText(pickOneModel.getSelectText());
                } else {
                    T.toast(pair.second);
                }
            }
        });
        modMidTL3XHSyncControlViewModel.getSetDatalogerValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                if (errorMsg == null) {
                    T.toast(getString(R.string.m设置成功));
                } else {
                    T.toast(errorMsg);
                }
            }
        });
        // For SET_ON_OFF no parameter read is made, so the shown value is whatever the incoming
        // model already held.
        if (ParamType.SET_ON_OFF.equals(pickOneModel.getParamType())) {
            readDevices();
        } else {
            read();
        }
    }

    private void read() {
        Mydialog.Show(this);
        modMidTL3XHSyncControlViewModel.readParams(dataloggerSn);
    }

    private void readDevices() {
        Mydialog.Show(this);
        modMidTL3XHSyncControlViewModel.getDevices(dataloggerSn, pickOneModel.getParamType());
    }

    @Override
    protected void initView() {
        // tv_name and the title read pickOneModel, so this relies on initData having filled it
        // from the Intent first.
        super.initView();
        tv_name = findViewById(R.id.tv_name);
        tv_value = findViewById(R.id.tv_value);
        tv_confirm = findViewById(R.id.tv_confirm);
        cl_pick = findViewById(R.id.cl_pick);
        // The outlined box is drawn in code: stroke color, stroke width 1, corner radius 4, passed
        // to ViewUtils.
        cl_pick.setBackground(ViewUtils.createStrokeShape(this, getResources().getColor(R.color.color_EDEEF0), 1, 4));
        tv_name.setText(pickOneModel.getParamItemName());
        setTitleText(pickOneModel.getParamItemName());
        refreshValue();
        cl_pick.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 20));
    }

    private void refreshValue() {
        tv_value.setText(pickOneModel.getSelectText());
    }

    @Override
    public void onClick(View view) {
        if (view == tv_confirm) {
            if (ParamType.SET_ON_OFF.equals(pickOneModel.getParamType())) {
                // isAvailable gates only the on/off path. When it is false, a toast asks for a
                // correct value and nothing is sent.
                if (pickOneModel.isAvailable()) {
                    List<String> devices = modMidTL3XHSyncControlViewModel.getDevices();
                    // The dialog receives the raw ParamType string, not the JSON key mapped in the
                    // read callback, plus the device list copied to an array.
                    SetDevicesValueDialog.show(getSupportFragmentManager(),
                            dataloggerSn, pickOneModel.getParamItemName(),
                            pickOneModel.getParamType(),
                            pickOneModel.getValue(),
                            devices.toArray(new String[0]));
                } else {
                    T.toast(getString(R.string.please_input_correct_parameter));
                }

            } else {
                // Other types send the single value straight to the datalogger. The set callback
                // reports success or the error message through a toast.
                Mydialog.Show(this);
                modMidTL3XHSyncControlViewModel.setDatalogerValue(dataloggerSn, pickOneModel.getParamType(), pickOneModel.getValue());
            }

        } else if (view == cl_pick) {
            showPickDialog();
        }
    }

    private void showPickDialog() {
        List<PickOneViewHolder.PickOneModel.PickItem> pickList = pickOneModel.getPickList();
        int length = pickList.size();
        String[] pickItems = new String[length];
        // selectPosition falls back to 0 when no item equals the current selection. With three
        // items and the selection equal to the third, it ends as 2.
        int selectPosition = 0;
        for (int i = 0; i < length; i++) {
            PickOneViewHolder.PickOneModel.PickItem item = pickList.get(i);
            pickItems[i] = item.getName();
            // Matching uses PickItem.equals, so preselection depends on how that class defines
            // equality.
            if (pickOneModel.getSelectPick() != null && pickOneModel.getSelectPick().equals(item)) {
                selectPosition = i;
            }
        }
        PickerDialog.show(getSupportFragmentManager(), pickOneModel.getParamItemName(), pickItems, selectPosition, new PickerDialog.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int pos) {
                // pos indexes the same list the names array was built from, so it maps straight
                // back to its PickItem. Only the local model changes; nothing is sent until
                // confirm.
                pickOneModel.setSelectPick(pickList.get(pos));
                refreshValue();
            }
        });
    }

    /**
     * The strings here are compared against pickOneModel.getParamType(), and the two recovery
     * types are also turned into JSON keys in the read callback.
     */
    public static final class ParamType {
        public static final String RPR_PROT_RECOVERY = "rpr_prot_recovery";//重连保护
        public static final String OVGR_PROT_RECOVERY = "ovgr_prot_recovery";//过频率保护恢复
        public static final String SET_ON_OFF = "tlx_on_off";//逆变器开关
    }
}
