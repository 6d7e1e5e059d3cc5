/*
 * Lets the user pick an inverter brand and model for a Noah2000 over the local BLE link, writes
 * the model to the device, and then moves on to plant binding or the plant list. On start it
 * requests the brand and model list from Noah2000SettingViewModel, connects the local client first
 * when it is not already connecting, and registers a response listener on the shared client. The
 * selection lives in selectBean, which the two picker dialogs fill with clones of list entries.
 * Tapping next sends a Protocol0X17 set command, and only a confirmed reply leads to sendAndNext.
 * When a plant id is present, BindPlantViewModel binds the device, sends the user secret and, once
 * that reports back, tears down LocalManager and closes.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Brand;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.NoahInputTextDialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.monitor.BindPlantSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BindPlantViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class Noah2000AssociateInverterByBleActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Passed as the type argument of sendCmdBindInverterToNoah in sendAndNext.
     */
    private static final String PARAMS_TYPE_MAN_AND_MODEL = "man_and_model";

    /**
     * Holds the send-id tag for the bind command, so responseListener can pick its own reply out
     * of every response on the shared client.
     */
    private static final class NOAH2000_ASSOCIATE_INVERTER_BY_BLE_SEND_IDS {
        private static final String BIND_INVERTER_TO_NOAH = "bind_inverter_to_noah";
    }

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION = "key_version";

    /**
     * Both extras are read back in initData; deviceSn is used for every command and bind call, and
     * version only for the brand list request.
     */
    public static void start(Context context, String deviceSn, String version) {
        Intent intent = new Intent(context, Noah2000AssociateInverterByBleActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION, version);
        context.startActivity(intent);
    }

    private TextView tv_brand;
    private TextView tv_model;
    private TextView tv_next;

    private String deviceSn;
    private String version;

    /**
     * Current brand and model choice. Pickers store clones here, so typing a manual show text
     * never changes the entries cached in the view model.
     */
    private final Brand.SelectBean selectBean = new Brand.SelectBean();
    private Noah2000SettingViewModel noah2000SettingViewModel;
    /**
     * isClickBrand and isClickModel remember which picker was tapped while the brand list was
     * still missing. The brand list observer opens that picker once a load succeeds and then
     * clears both flags.
     */
    private boolean isClickBrand;
    private boolean isClickModel;
    private BindPlantViewModel bindPlantViewModel;

    /**
     * Registered in initData and removed in onDestroy. For the bind tag it always hides the
     * loading dialog, but only a reply that Protocol0X17.isSetSuccess accepts moves on. A failure
     * or a rejected set leaves the user on this screen to tap next again.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] receiveBytes) {
            if (NOAH2000_ASSOCIATE_INVERTER_BY_BLE_SEND_IDS.BIND_INVERTER_TO_NOAH.equals(sendId)) {
                Mydialog.Dismiss();
                if (Protocol0X17.isSetSuccess(receiveBytes)) {
                    sendAndNext();
                }
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            if (NOAH2000_ASSOCIATE_INVERTER_BY_BLE_SEND_IDS.BIND_INVERTER_TO_NOAH.equals(sendId)) {
                Mydialog.Dismiss();
            }
        }
    };

    /**
     * Registered with observeForever, so it is not bound to the activity lifecycle and onDestroy
     * must remove it. A null value is reported as success (true); any value then destroys
     * LocalManager and closes the screen.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(s == null);
            LocalManager.destroy();
            finish();
        }
    };


    /**
     * Runs only after the device confirmed the model write. It forwards the value and the shown
     * brand and model texts to the view model, then branches on whether the flow started from a
     * plant.
     */
    private void sendAndNext() {
        noah2000SettingViewModel.sendCmdBindInverterToNoah(
                deviceSn,
                PARAMS_TYPE_MAN_AND_MODEL,
                selectBean.getSelectModel().getValue(),
                selectBean.getBrandShowText(),
                selectBean.getModelShowText(),
                true
        );
        if (isFromPlantInfo()) {
            // The loader stays up until the bind result observer in initData reacts.
            Mydialog.Show(this);
            bindPlantViewModel.bindPlant(61, deviceSn, AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
        } else {
            PlantListActivity.startForNoah(this, deviceSn);
            finish();
        }
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        version = getIntent().getStringExtra(KEY_VERSION);
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        noah2000SettingViewModel.getBrandListLiveData().observe(this, new Observer<Pair<Brand[], String>>() {
            @Override
            public void onChanged(Pair<Brand[], String> brandAndMsg) {
                Mydialog.Dismiss();
                // A non-null second element carries an error message. The loader is then hidden,
                // but the click flags stay set, so the next successful load still opens the
                // pending picker.
                if (brandAndMsg.second == null) {
                    if (isClickBrand) {
                        //展示品牌列表
                        showSelectBrandDialog();
                    } else if (isClickModel) {
                        showSelectModelDialog();
                    }
                    isClickBrand = false;
                    isClickModel = false;
                }
            }
        });
        // Also requested again from onConnectSuccess, so on a fresh connection the list is asked
        // for twice.
        readBrandList();
        LocalManager.getClient().addResponseListener(responseListener);
        //去连接
        if (!LocalManager.getClient().isConnecting()) {
            connect();
        }
        initMonitor();
        bindPlantViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BindPlantViewModel.class);
        // The secret result is observed forever, while the bind result below follows the activity
        // lifecycle.
        bindPlantViewModel.getSendUserSecretLiveData().observeForever(observer);
        //绑定电站的结果监听
        bindPlantViewModel.getBindToPlantResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bind) {
                // true: sends the saved power token as the user secret, notifies bind listeners
                // with the plant id, and opens the network setup screen. false: falls back to the
                // plant list and closes this screen.
                if (bind) {
                    bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
                    BindPlantSuccessMonitor.notifyBindPlantSuccess(AddhomeDeviceActivity.fromPlantId);
                    Noah2000InfoActivity.startForSetupNetWork(Noah2000AssociateInverterByBleActivity.this, deviceSn);
                } else {
                    PlantListActivity.startForNoah(Noah2000AssociateInverterByBleActivity.this, deviceSn);
                    finish();
                }
            }
        });
    }

    /**
     * 判断是否是从电站那里过来的
     */
    private boolean isFromPlantInfo() {
        // Null or empty fromPlantId means the user did not come from a plant.
        return !TextUtils.isEmpty(AddhomeDeviceActivity.fromPlantId);
    }

    /**
     * 连接蓝牙
     */
    private void connect() {
        // The loader spans the connection attempt. On success the brand list is reloaded; on
        // failure only the loader is hidden.
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(Noah2000AssociateInverterByBleActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                Mydialog.Dismiss();
                readBrandList();
            }

            @Override
            public void onConnectFail(int errorCode) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 断开时
     */
    private void initMonitor() {
        // The watcher follows this activity's lifecycle. A visible (resumed) screen shows a
        // dialog; otherwise the screen closes silently.
        BleDisconnectMonitor.watch(getLifecycle(),
                new BleDisconnectMonitor.BleDisconnectCallback() {
                    @Override
                    public void bleDisconnect() {
                        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            showBleDisconnectDialog();
                        } else {
                            finish();
                        }
                    }
                }
        );
    }

    private void showBleDisconnectDialog() {
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming restarts the connection flow at step 1 and closes this
                        // screen.
                        ConnectNoah2000Step1Activity.start(v.getContext());
                        finish();
                    }
                })
                .createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    /**
     * 展示选择型号的dialog
     */
    private void showSelectModelDialog() {
        // Needs a selected brand, which onClick ensures indirectly by requiring non-empty brand
        // show text. Preselection works as follows: a stored model whose value matches marks that
        // row. For example, models [A, B, manual] with stored value matching none but show text
        // "X" preselect index 2, the manual row.
        final Brand.Model[] models = selectBean.getSelectBrand().getModels();
        String[] showModels = new String[models.length];
        int selectPos = -1;
        int manualPos = -1;
        Brand.Model selectModel = selectBean.getSelectModel();
        for (int i = 0; i < showModels.length; i++) {
            Brand.Model model = models[i];
            showModels[i] = model.getModelShowText();
            //原来选择的数据
            if (selectModel != null && model.getValue().equals(selectModel.getValue())) {
                selectPos = i;
            }
            if (model.isManualInput()) {//这个是手动输入的数据
                manualPos = i;
            }
        }
        //如果selectPos=-1 && 手动输入的数据不为空 && 展示的数据不是空的时候，就认为展示的数据是手动输入的。
        if (selectPos == -1
                && manualPos != -1
                && !TextUtils.isEmpty(selectBean.getModelShowText())) {
            selectPos = manualPos;
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.mode), showModels, selectPos,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String item, int selectPos) {
                        // This selectPos is the picked row index and shadows the preselection
                        // index above.
                        final Brand.Model model = models[selectPos];
                        if (model.isManualInput()) {
                            //如果是手动输入的数据，展示对应的规格型号的输入框
                            NoahInputTextDialog.show(getSupportFragmentManager(), "", getString(R.string.please_input_model), new NoahInputTextDialog.OnTextChangeListener() {
                                @Override
                                public void onTextChange(String inputModel) {
                                    if (!TextUtils.isEmpty(inputModel)) {
                                        // The clone carries the typed text, so the manual row in
                                        // the list keeps its original label.
                                        Brand.Model cloneModel = model.cloneMe();
                                        cloneModel.setModelShowText(inputModel);
                                        selectModel(cloneModel);
                                    }
                                }
                            });
                        } else {
                            selectModel(model.cloneMe());
                        }
                    }
                }
        );
    }

    /**
     * 选择型号
     */
    private void selectModel(Brand.Model modelClone) {
        selectBean.setSelectModel(modelClone);
        refreshUi();
    }

    /**
     * 显示选择品牌的界面
     */
    private void showSelectBrandDialog() {
        // Reached only when the view model holds a list: checked in onClick, or called from the
        // observer after a load without an error message.
        final Brand[] brands = noah2000SettingViewModel.getBrandList();
        String[] showBrands = new String[brands.length];
        int selectPos = -1;
        int manualPos = -1;
        for (int i = 0; i < showBrands.length; i++) {
            String brandString = brands[i].getBrandKey();
            showBrands[i] = brands[i].getBrandShowText();
            //原来选择的数据
            Brand selectBrand = selectBean.getSelectBrand();
            // Matched by brand key. When nothing matches and the stored brand has show text, the
            // manual row is preselected, as in the model picker.
            if (selectBrand != null && brandString.equals(selectBrand.getBrandKey())) {
                selectPos = i;
            }
            if (brands[i].isManualInput()) {//这个是手动输入的数据
                manualPos = i;
            }
        }
        //如果selectPos=-1 && 手动输入的数据不为空 && 展示的数据不是空的时候，就认为展示的数据是手动输入的。
        if (selectPos == -1
                && manualPos != -1
                && !TextUtils.isEmpty(selectBean.getBrandShowText())) {
            selectPos = manualPos;
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.brand), showBrands, selectPos,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String item, int selectPos) {
                        final Brand brand = brands[selectPos];
                        if (brand.isManualInput()) {
                            //如果是手动输入的数据，展示对应的品牌名称的输入框
                            NoahInputTextDialog.show(getSupportFragmentManager(), "", getString(R.string.please_input_brand), new NoahInputTextDialog.OnTextChangeListener() {
                                @Override
                                public void onTextChange(String inputBrand) {
                                    if (!TextUtils.isEmpty(inputBrand)) {
                                        Brand cloneBrand = brand.cloneMe();
                                        cloneBrand.setBrandShowText(inputBrand);
                                        selectBrand(cloneBrand);
                                    }
                                }
                            });
                        } else {
                            selectBrand(brand.cloneMe());
                        }
                    }
                }
        );
    }

    /**
     * 选择品牌
     */
    private void selectBrand(Brand selectBrandClone) {
        selectBean.setSelectBrand(selectBrandClone);
        // Models belong to a brand, so changing brand clears the model and the user must pick one
        // again.
        selectBean.setSelectModel(null);
        refreshUi();
    }

    private void readBrandList() {
        // Cleared by the brand list observer, which dismisses it whether or not the load failed.
        Mydialog.Show(this);
        noah2000SettingViewModel.getInverterBrandAndModel(deviceSn, version, "0");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        tv_brand = findViewById(R.id.tv_brand);
        tv_model = findViewById(R.id.tv_model);
        // The back icon is hidden and onBackPressed does nothing, so the screen is left only
        // through the flow or the disconnect dialog.
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        tv_brand.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_model.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_next.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        setTitleText(getString(R.string.select_inverter_brand_and_model));
        tv_next.setOnClickListener(this);
        tv_model.setOnClickListener(this);
        tv_brand.setOnClickListener(this);
    }

    /**
     * Called after every selection change. A cleared model shows whatever getModelShowText returns
     * for no model.
     */
    private void refreshUi() {
        tv_brand.setText(selectBean.getBrandShowText());
        tv_model.setText(selectBean.getModelShowText());
    }

    @Override
    public void onClick(View v) {
        if (v == tv_next) {
            // The model value must parse as a decimal int, because Integer.parseInt throws on
            // anything else.
            if (selectBean.isAvailable()) {//是否可用
                //发送绑定命令
                int model = Integer.parseInt(selectBean.getSelectModel().getValue());
                sendBindInverterToNoah(model);
            } else {
                T.toast(R.string.please_insure_brand_model_finish);
            }
        } else if (v == tv_brand) {
            if (noah2000SettingViewModel.getBrandList() == null) {
                isClickBrand = true;
                readBrandList();
            } else {
                showSelectBrandDialog();
            }
        } else if (v == tv_model) {
            // The model picker opens only once a brand text is shown. Otherwise the tap is ignored
            // without feedback.
            if (!TextUtils.isEmpty(selectBean.getBrandShowText())) {//展示品牌文案不是空的时候，才允许选择型号
                if (noah2000SettingViewModel.getBrandList() == null) {
                    isClickModel = true;
                    readBrandList();
                } else {
                    showSelectModelDialog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen from reacting to later responses on the shared client.
        LocalManager.removeResponseListener(responseListener);
        bindPlantViewModel.getSendUserSecretLiveData().removeObserver(observer);
    }

    /**
     * 发送绑定当前设备，到噢耶的指令
     */
    private void sendBindInverterToNoah(int model) {
        Mydialog.Show(this);
        // The model is packed into two bytes and sent under the bind tag, so responseListener can
        // match the reply to this request.
        Protocol0X17 sendProtocol = Protocol0X17.newInstanceForSet(0x012C, ByteUtils.intTo2Byte(model));
        LocalManager.getClient().sendBytesMsg(NOAH2000_ASSOCIATE_INVERTER_BY_BLE_SEND_IDS.BIND_INVERTER_TO_NOAH, sendProtocol.getBytes());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_associate_inverter_by_ble;
    }

    @Override
    public void onBackPressed() {
    }
}
