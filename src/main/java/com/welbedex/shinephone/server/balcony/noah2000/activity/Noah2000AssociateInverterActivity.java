/*
 * Lets the user choose an inverter brand and model for a device and save them, optionally binding
 * a serial number. initData reads the device SN and a Noah2000SettingInfo.Noah record from the
 * intent. It registers two LiveData observers and starts loading the brand list. When the list
 * arrives, the brand and model matching the record's model value are preselected, and any picker
 * whose tap triggered the load is reopened. Save sends the brand and model. The result observer
 * then either finishes the screen, chains a bindInvNEO2 request, or handles error codes with
 * toasts or dialogs. Mydialog is shown before every request and dismissed in each observer.
 * selectBean, isClickBrand and isClickModel carry state between taps and load results.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Brand;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SettingInfo;
import com.welbedex.shinephone.server.balcony.dialog.NoahInputTextDialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 关联逆变器
 */
public class Noah2000AssociateInverterActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * These three strings are the type values sent with set requests. The result observer compares
     * the echoed type against man_and_model to decide whether a bind request must follow.
     */
    private static final String PARAMS_TYPE_MAN_AND_MODEL = "man_and_model";//品牌和型号
    private static final String PARAMS_TYPE_TRANSFER_INVERTER = "transferPlantNeo";
    public static final String PARAMS_TYPE_ASSOCIATIVE_TO_INVERTER = "bindInvNEO2";
    private TextView tv_brand;
    private TextView tv_model;
    private TextView tv_save;
    private LinearLayout ll_welbedex;
    private EditText et_welink_sn;
    private Noah2000SettingViewModel noah2000SettingViewModel;
    private boolean isClickModel;
    private boolean isClickBrand;
    /**
     * Holds the objects returned by cloneMe rather than list entries, so setting a manual show
     * text on a selection does not touch the view model's list.
     */
    private final Brand.SelectBean selectBean = new Brand.SelectBean();
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_NOAH = "key_noah";

    private String deviceSn;
    /**
     * Must be non-null: the brand-list observer and refreshUi both dereference it.
     */
    private Noah2000SettingInfo.Noah noah;

    public static void start(Context context, String deviceSn, Noah2000SettingInfo.Noah noah) {
        Intent intent = new Intent(context, Noah2000AssociateInverterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_NOAH, noah);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        noah = (Noah2000SettingInfo.Noah) getIntent().getSerializableExtra(KEY_NOAH);
        // NewInstanceFactory creates the view model through its no-argument constructor, scoped to
        // this activity.
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        //监听调用设置接口的返回信息
        noah2000SettingViewModel.getSetNoah2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                // Pairs with the Mydialog.Show that precedes every request.
                Mydialog.Dismiss();
                // second == null means success. For a Welbedex brand, saving brand and model is a
                // two-call flow: the bindInvNEO2 request follows, and only its success finishes
                // the screen. Codes 507 and 510 open dialogs that can retry. Any other code is
                // shown as raw toast text.
                if (typeAndErrorMsg.second == null) {
                    //没有错误，设置成功
                    if (typeAndErrorMsg.first.equals(PARAMS_TYPE_MAN_AND_MODEL) && selectBean.getSelectBrand().isWelbedexInverter()) {
                        //选择的是本品牌逆变器，需要去关联该逆变器
                        associateWelbedexInverter();
                    } else {
                        // Reached for transferPlantNeo and bindInvNEO2 successes, and for a
                        // man_and_model success whose brand is not flagged by isWelbedexInverter.
                        T.toast(getString(R.string.successfully_set));
                        //关闭当前界面，成功后回调
                        BalconySetSuccessMonitor.notifyBalconySetSuccess();

                        finish();
                    }
                } else {
                    //有错误码返回
                    if ("507".equals(typeAndErrorMsg.second)) {
                        //设备未联网
                        inverterNotConnected();
                    } else if ("508".equals(typeAndErrorMsg.second)) {
                        //请输入welink sn
                        T.toast(R.string.please_input_welink_sn);


                    } else if ("509".equals(typeAndErrorMsg.second)) {
                        //设备已经被其他用户添加
                        T.toast(R.string.the_device_has_been_added_by_another_user);
                    } else if ("510".equals(typeAndErrorMsg.second)) {
                        //逆变器和电池在不同的电站
                        showTransferInverterDialog();
                    } else {
                        // Unrecognized codes are shown as the raw code string.
                        T.toast(typeAndErrorMsg.second);
                    }
                }
            }
        });
        //监听逆变器的品牌和型号列表
        noah2000SettingViewModel.getBrandListLiveData().observe(this, new Observer<Pair<Brand[], String>>() {
            @Override
            public void onChanged(Pair<Brand[], String> result) {
                Mydialog.Dismiss();
                // A failed load only dismisses the progress dialog. The pending
                // isClickBrand/isClickModel flags are not cleared and carry over to the next
                // successful load.
                if (result.second == null) {
                    // Preselection picks the first brand containing a model whose value equals
                    // modelValue. The inner break and the isMatch check stop both loops at that
                    // first hit. For example, with modelValue "X" found as the second model of the
                    // third brand, the clones of that brand and model are selected. For
                    // manual-input entries, the saved names from noah become the show texts.
                    String modelValue = noah.getModelValue();
                    if (!TextUtils.isEmpty(modelValue)) {
                        Brand[] brands = result.first;
                        for (Brand brand : brands) {
                            boolean isMatch = false;
                            Brand.Model[] models = brand.getModels();
                            for (Brand.Model model : models) {
                                if (model.getValue().equals(modelValue)) {
                                    isMatch = true;
                                    Brand brandClone = brand.cloneMe();
                                    if (brand.isManualInput()) {
                                        brandClone.setBrandShowText(noah.getManName());
                                    }
                                    selectBean.setSelectBrand(brandClone);
                                    Brand.Model modelClone = model.cloneMe();
                                    if (model.isManualInput()) {
                                        modelClone.setModelShowText(noah.getModelName());
                                    }
                                    selectBean.setSelectModel(modelClone);
                                    break;
                                }
                            }
                            if (isMatch) {
                                break;
                            }
                        }
                    }
                    // After the list arrives, the picker the user tapped is reopened; brand takes
                    // precedence if both flags are set.
                    refreshUi();
                    if (isClickBrand) {
                        showSelectBrandDialog();
                    } else if (isClickModel) {
                        showSelectModelDialog();
                    }
                    isClickBrand = false;
                    isClickModel = false;
                }
            }
        });
        //读取品牌和型号列表
        readBrandList();
    }

    /**
     * Needs a selected brand; onClick only calls this when a brand show text is present. The
     * preselected index is the exact value match if any. Otherwise it is the manual-input entry
     * when a model show text exists. For example, models [A, B, Manual] with a selected value not
     * in the list and show text "Foo" give index 2. The value -1 passes no preselection to the
     * picker.
     */
    private void showSelectModelDialog() {
        Brand brand = selectBean.getSelectBrand();
        final Brand.Model[] models = brand.getModels();
        final String[] modelList = new String[models.length];
        Brand.Model selectModel = selectBean.getSelectModel();
        int index = -1;
        int manualIndex = -1;
        for (int i = 0; i < models.length; i++) {
            Brand.Model model = models[i];
            modelList[i] = model.getModelShowText();
            if (selectModel != null) {
                if (model.getValue().equals(selectModel.getValue())) {
                    index = i;
                }
            }
            if (model.isManualInput()) {
                manualIndex = i;
            }
        }
        if (index == -1 && manualIndex != -1) {
            //未搜索到匹配的
            //手动输入的index不等于-1
            if (!TextUtils.isEmpty(selectBean.getModelShowText())) {
                //别手动输入过型号
                index = manualIndex;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.mode), modelList, index, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int selectPos) {
                // A manual entry opens a text dialog. Empty text is ignored, leaving the previous
                // selection in place.
                final Brand.Model model = models[selectPos];
                if (model.isManualInput()) {
                    //手动输入
                    NoahInputTextDialog.show(getSupportFragmentManager(), "", getString(R.string.please_input_model), new NoahInputTextDialog.OnTextChangeListener() {
                        @Override
                        public void onTextChange(String text) {
                            if (!TextUtils.isEmpty(text)) {
                                Brand.Model modelClone = model.cloneMe();
                                modelClone.setModelShowText(text);
                                selectModel(modelClone);
                            }
                        }
                    });
                } else {
                    selectModel(model.cloneMe());
                }
            }
        });
    }

    /**
     * Replaces only the model; the selected brand is kept.
     */
    private void selectModel(Brand.Model modelClone) {
        selectBean.setSelectModel(modelClone);

        refreshUi();
    }

    private void showSelectBrandDialog() {
        // Called from onClick only when this list is non-null. Matching uses getBrandKey with the
        // same fallback to the manual-input entry as the model picker.
        final Brand[] brandList = noah2000SettingViewModel.getBrandList();
        final String[] brandNameList = new String[brandList.length];
        int index = -1;
        int manualIndex = -1;
        for (int i = 0; i < brandList.length; i++) {
            String brandKey = brandList[i].getBrandKey();
            brandNameList[i] = brandList[i].getBrandShowText();
            Brand selectBrand = selectBean.getSelectBrand();
            if (selectBrand != null) {
                if (brandKey.equals(selectBrand.getBrandKey())) {
                    index = i;
                }
            }
            if (brandList[i].isManualInput()) {
                manualIndex = i;
            }
        }
        if (index == -1 && manualIndex != -1) {
            //未搜索到匹配的
            //手动输入的index不等于-1
            if (!TextUtils.isEmpty(selectBean.getBrandShowText())) {
                //别手动输入过品牌
                index = manualIndex;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.brand), brandNameList, index, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String text, int selectPos) {
                final Brand brand = brandList[selectPos];
                if (brand.isManualInput()) {
                    //手动输入
                    NoahInputTextDialog.show(getSupportFragmentManager(), "", getString(R.string.please_input_brand), new NoahInputTextDialog.OnTextChangeListener() {
                        @Override
                        public void onTextChange(String text) {
                            if (!TextUtils.isEmpty(text)) {
                                Brand brandClone = brand.cloneMe();
                                brandClone.setBrandShowText(text);
                                selectBrand(brandClone);
                            }
                        }
                    });
                } else {
                    selectBrand(brand.cloneMe());
                }
            }
        });
    }

    /**
     * 选择品牌
     */
    private void selectBrand(Brand brand) {
        selectBean.setSelectBrand(brand);
        // Clearing the model after a brand change means a model from the old brand cannot be
        // saved; the user must pick a model again.
        selectBean.setSelectModel(null);
        //刷新界面
        refreshUi();
    }

    /**
     * 读取品牌列表
     */
    private void readBrandList() {
        Mydialog.Show(this);
        // The device SN and these two literal arguments are passed through as they stand.
        noah2000SettingViewModel.getInverterBrandAndModel(deviceSn, "", "1");
    }

    /**
     * 逆变器和电池在不同的电站，展示切换逆变器弹窗
     */
    private void showTransferInverterDialog() {
        OperationDialog operationDialog = new OperationDialog.Builder().
                hint(getString(R.string.The_inverter_and_battery_are_at_different_plants)).
                confirmText(getString(R.string.confirm)).
                setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Noah2000AssociateInverterActivity.this);
                            // Retries with type transferPlantNeo using the current SN text. Its
                            // success is handled by the generic success branch, which finishes the
                            // screen.
                            noah2000SettingViewModel.setNoah2000Param(deviceSn, PARAMS_TYPE_TRANSFER_INVERTER, getInputText());
                        }
                    }
                }).
                createDialog();
        operationDialog.show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * 逆变器未联网,弹窗
     */
    private void inverterNotConnected() {
        OperationDialog operationDialog = new OperationDialog.Builder().
                hint(getString(R.string.the_device_is_not_connected_to_the_internet_tip)).
                confirmText(getString(R.string.m505立即设置)).
                setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Confirm opens the datalogger scan flow with fixed arguments and the
                        // logged-in account name; this screen stays open underneath. Cancel does
                        // nothing.
                        if (isConfirm) {
                            //去连接
                            DatalogStep1ScanActivity.start(Noah2000AssociateInverterActivity.this,
                                    0, "datalog_config_scan", "", Cons.userBean.accountName, false, 2, "", 0, "config_onliy", "100", "", false);
                        }
                    }
                }).
                createDialog();
        operationDialog.show(getSupportFragmentManager(), OperationDialog.class.getName());

    }

    @Override
    protected void initView() {
        super.initView();
        et_welink_sn = findViewById(R.id.et_welink_sn);
        tv_save = findViewById(R.id.tv_save);
        tv_brand = findViewById(R.id.tv_brand);
        tv_model = findViewById(R.id.tv_model);
        ll_welbedex = findViewById(R.id.ll_welbedex);

        et_welink_sn.setBackground(ViewUtils.createShape(this,
                getResources().getColor(android.R.color.white), 12));
        tv_brand.setBackground(ViewUtils.createShape(this,
                getResources().getColor(android.R.color.white), 12));
        tv_model.setBackground(ViewUtils.createShape(this,
                getResources().getColor(android.R.color.white), 12));
        tv_save.setBackground(ViewUtils.createShape(this,
                getResources().getColor(R.color.color_378FFA), 12));
        setTitleText(getString(R.string.associated_inverter));
        tv_save.setOnClickListener(this);
        tv_model.setOnClickListener(this);
        tv_brand.setOnClickListener(this);
    }

    private void refreshUi() {
        // Shows the selection texts. The SN row appears only for a flagged brand, and its field is
        // refilled from noah on every refresh, replacing any typed text.
        tv_brand.setText(selectBean.getBrandShowText());
        tv_model.setText(selectBean.getModelShowText());
        if (selectBean.getSelectBrand() == null || !selectBean.getSelectBrand().isWelbedexInverter()) {
            //选择的不是本品牌逆变器
            ll_welbedex.setVisibility(View.GONE);
        } else {
            ll_welbedex.setVisibility(View.VISIBLE);
            et_welink_sn.setText(noah.getAssociatedInvSn());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_save) {
            //保存
            if (selectBean.isAvailable()) {
                Mydialog.Show(this);
                // Sends the selected model's value along with both show texts. For flagged brands,
                // the bind request is sent only after this call succeeds.
                noah2000SettingViewModel.sendCmdBindInverterToNoah(deviceSn, PARAMS_TYPE_MAN_AND_MODEL, selectBean.getSelectModel().getValue(), selectBean.getBrandShowText(), selectBean.getModelShowText(), false);
            } else {
                T.toast(R.string.please_insure_brand_model_finish);
            }
        } else if (v == tv_brand) {
            // 选择品牌
            Brand[] BrandList = noah2000SettingViewModel.getBrandList();
            // The list is loaded lazily; the flag makes the load result reopen the brand picker.
            if (BrandList == null) {
                isClickBrand = true;
                //未读到品牌和型号列表
                readBrandList();
            } else {
                showSelectBrandDialog();
            }
        } else if (v == tv_model) {
            //选择型号
            if (!TextUtils.isEmpty(selectBean.getBrandShowText())) {
                // Model taps are ignored while no brand text is shown. With a brand shown, a
                // missing list triggers the same lazy load with isClickModel set.
                Brand[] brandList = noah2000SettingViewModel.getBrandList();
                if (brandList == null) {
                    //未读到品牌和型号列表
                    isClickModel = true;
                    readBrandList();
                } else {
                    showSelectModelDialog();
                }
            }
        }
    }


    /**
     * 关联本品牌逆变器
     */
    private void associateWelbedexInverter() {
        Mydialog.Show(this);
        // Second call of the two-step save; it sends the SN field text as the value.
        noah2000SettingViewModel.setNoah2000Param(deviceSn, PARAMS_TYPE_ASSOCIATIVE_TO_INVERTER, getInputText());
    }

    /**
     * 获取welink输入框的值
     */
    private String getInputText() {
        // Returned untrimmed; an empty field sends an empty string.
        return et_welink_sn.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_associate_inverter;
    }
}
