/*
 * Lets the user pick a third-party meter brand and model for a device given by serial number and
 * type, then sends them to the matching pairing flow. initData reads the launch extras, observes
 * the view model's brand list and requests it behind a progress dialog. The first brand and its
 * first model become the default selection, which refreshUI shows. Brand and model taps open
 * pickers, or reload the list if it has not arrived. The next button branches on the chosen model:
 * meter type 12 goes through Bluetooth and location checks to the BLE search, DongHong models open
 * the DongHong pairing screen, and the rest open the confirmation screen.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.local.ConnectUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

import java.util.ArrayList;
import java.util.List;

public class SelectMeterModelActivity extends BaseBalconyActivity implements View.OnClickListener {

    @IntDef({SupportDeviceType.NOAH2000, SupportDeviceType.NEXA2000, SupportDeviceType.AURA5000, SupportDeviceType.VETA2000})
    public @interface SupportDeviceType {
        int NOAH2000 = 0;
        int NEXA2000 = 1;
        int AURA5000 = 2;
        int VETA2000 = 3;
    }

    /**
     * Where the flow goes once pairing is done; it is passed on to ConfigMeterConfirmActivity and
     * PendingMeterNetworkConfig.
     */
    @IntDef({AfterPairTarget.CONVENIENT_SETTING, AfterPairTarget.AURA5000_DETAIL})
    public @interface AfterPairTarget {
        int CONVENIENT_SETTING = 0;
        int AURA5000_DETAIL = 1;
    }

    public static final String KEY_AFTER_PAIR_TARGET = "key_after_pair_target";


    private TextView tv_brand, tv_model, tv_next;

    private ImageView iv_model_select;
    private static final String KEY_DEVICE_TYPE = "key_device_type";
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;

    //关联的设备类型 0 noah  1 nexa 2aura 3veta
    @SupportDeviceType
    private int deviceType;
    private String deviceSn;

    /**
     * Stays CONVENIENT_SETTING when the launch intent carries no target.
     */
    private @AfterPairTarget int afterPairTarget = AfterPairTarget.CONVENIENT_SETTING;


    /**
     * Keeps the default after-pair target.
     */
    public static void start(Context context, @SupportDeviceType int deviceType, String deviceSn){
        start(context, deviceType, deviceSn, AfterPairTarget.CONVENIENT_SETTING);
    }

    public static void start(Context context, @SupportDeviceType int deviceType, String deviceSn, @AfterPairTarget int afterPairTarget){
        Intent intent = new Intent(context, SelectMeterModelActivity.class);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_AFTER_PAIR_TARGET, afterPairTarget);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_meter_model;
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, which is NOAH2000.
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        afterPairTarget = getIntent().getIntExtra(KEY_AFTER_PAIR_TARGET, AfterPairTarget.CONVENIENT_SETTING);
        // The provider keeps one instance per activity ViewModelStore, so a configuration change
        // reuses the same view model and its LiveData.
        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);

        // Each result dismisses the progress dialog, but only a result with a null error replaces
        // the list. After a failed first load meterBrandList stays null, so the next brand or
        // model tap retries the load.
        thirdPartyMeterViewModel.getMeterBrandListLiveData().observe(this, new Observer<Pair<MeterBrand[], String>>() {
            @Override
            public void onChanged(Pair<MeterBrand[], String> result) {
                Mydialog.Dismiss();
                if(result.second == null){
                    meterBrandList = result.first;
                    showDefaultValue(meterBrandList);
                }
            }
        });

        // The bind watcher is registered before the load, so a bind report closes the screen even
        // while the list is loading.
        initMonitor();
        readBrandList();

    }

    /**
     * The modal dialog stays up until the observer above receives a result.
     */
    private void readBrandList() {
        Mydialog.Show(this);
        thirdPartyMeterViewModel.getMeterBrandList(deviceSn);
    }

    /**
     * Null until the first successful load; onClick uses that null to choose between reloading and
     * opening a picker.
     */
    private MeterBrand[] meterBrandList;
    private MeterBrand selectBrand;
    private MeterBrand.MeterModel selectModel;

    /**
     * A null or empty list leaves the current selection untouched. The first brand must have at
     * least one model, because index 0 is read without a check.
     */
    private void showDefaultValue(MeterBrand[] meterBrands) {
        if(meterBrands == null || meterBrands.length == 0){
            return;
        }
        selectBrand = meterBrands[0];
        selectModel = selectBrand.getModels()[0];
        refreshUI();

    }

    /**
     * For VETA2000 only, this returns a new array without null brands, brands whose model array is
     * null, null models and DongHong models, and it leaves out brands that end up with no models.
     * Other device types, or a null input, get the input back unchanged. Example: brand A
     * [DongHong, X] becomes A [X], and brand B [DongHong] is dropped.
     */
    private MeterBrand[] buildSupportedMeterBrandList(MeterBrand[] meterBrands) {
        if (deviceType != SupportDeviceType.VETA2000 || meterBrands == null) {
            return meterBrands;
        }

        List<MeterBrand> supportedBrandList = new ArrayList<>();
        for (MeterBrand meterBrand : meterBrands) {
            if (meterBrand == null || meterBrand.getModels() == null) {
                continue;
            }

            List<MeterBrand.MeterModel> supportedModelList = new ArrayList<>();
            for (MeterBrand.MeterModel model : meterBrand.getModels()) {
                if (model != null && !isDongHongMeter(model)) {
                    supportedModelList.add(model);
                }
            }
            if (!supportedModelList.isEmpty()) {
                // A new MeterBrand is built so the source brand's model array is not changed.
                supportedBrandList.add(new MeterBrand(
                        meterBrand.getFactoryName(),
                        supportedModelList.toArray(new MeterBrand.MeterModel[0])
                ));
            }
        }
        return supportedBrandList.toArray(new MeterBrand[0]);
    }

    /**
     * A model counts if its own flag is set or its factory name is the English name in any letter
     * case or either of the two Chinese spellings. A null factory name fails every name check,
     * because equals with a null argument returns false.
     */
    private boolean isDongHongMeter(MeterBrand.MeterModel model) {
        String factoryName = model.getFactoryName();
        return model.isDongHong()
                || "Donghong".equalsIgnoreCase(factoryName)
                || "东鸿".equals(factoryName)
                || "东宏".equals(factoryName);
    }


    /**
     * Needs selectBrand and selectModel to be non-null. The arrow shows under the same brand flag
     * that onClick checks before it opens the model picker.
     */
    private void refreshUI() {
        tv_brand.setText(selectBrand.getFactoryName());
        tv_model.setText(selectModel.getShowModelName());
        if(selectBrand.isCanClickToSelectModel()){
            iv_model_select.setVisibility(View.VISIBLE);
        }else{
            iv_model_select.setVisibility(View.GONE);
        }
    }

    /**
     * The watcher is tied to this activity's lifecycle. Only a true bind report closes the screen.
     */
    private void initMonitor() {
       AmmeterBindMonitor.watch(getLifecycle(), new AmmeterBindMonitor.OnAmmeterBindCallback() {
           @Override
           public void onAmmeterBind(boolean isBind) {
               if(isBind){
                   finish();
               }
           }
       });

    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.m655关联电表));
        tv_next = findViewById(R.id.tv_next);
        tv_brand = findViewById(R.id.tv_brand);
        tv_model = findViewById(R.id.tv_model);
        iv_model_select = findViewById(R.id.iv_model_select);

        // White rounded backgrounds, corner value 12; the next button uses the app's blue colour.
        tv_brand.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_model.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_next.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));

        tv_brand.setOnClickListener(this);
        tv_model.setOnClickListener(this);
        tv_next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v == tv_next){
            // The selection is null when the list has not loaded or came back empty.
            if(selectModel == null || !selectModel.isSupportMeterModel()){
                T.toast(getString(R.string.set_failed));
             return;
            }
            // Type 12 is checked before the DongHong flag, so a type-12 model always takes the
            // Bluetooth network-config path.
            if(selectModel.getMeterType() == 12) {
                startTicMeterNetworkConfig();
            } else if(selectModel.isDongHong() == false) {
                ConfigMeterConfirmActivity.start(v.getContext(), deviceSn, deviceType, selectModel, afterPairTarget);
            }else{
                // Each device type maps to its own code: NEXA2000 to 0, AURA5000 to 1, VETA2000 to
                // 2. For NOAH2000 a DongHong model opens nothing.
                if(deviceType == SupportDeviceType.NEXA2000){
                    AssociateDonHongMeterActivity.start(this, deviceSn, selectModel, 0);
                }else if(deviceType == SupportDeviceType.AURA5000){
                    AssociateDonHongMeterActivity.start(this, deviceSn, selectModel, 1);
                }else if(deviceType == SupportDeviceType.VETA2000){
                    AssociateDonHongMeterActivity.start(this, deviceSn, selectModel, 2);
                }
            }
        }else if(v == tv_brand){
           // Tapping before a successful load retries the request instead of opening an empty
           // picker.
           if(meterBrandList == null){
               readBrandList();
           }else{
               showSelectBrandDialog();
           }
        }else if(v == tv_model){
            if(meterBrandList == null){
                readBrandList();
            }else if(selectBrand != null && selectBrand.isCanClickToSelectModel()){
                showSelectModelDialog();
            }
        }
    }

    private void startTicMeterNetworkConfig() {
        // The selection is stored first because this activity finishes when the BLE search opens,
        // and that screen gets only the code 108.
        PendingMeterNetworkConfig.save(deviceSn, deviceType, selectModel, afterPairTarget);
        requestBluetoothPermissions();
    }

    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                // A denied permission ends the flow with no message.
                if(isSuccess){
                    requestOpenBluetooth();
                }

            }
        });
    }
    private void requestOpenBluetooth() {
        // Without BLE support nothing happens.
        if(ConnectUtils.isSupportBle(this)){
            if(ConnectUtils.isBluetoothOpen(this)){
                openSystemLocationService();
            }else{
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // Any result other than RESULT_OK, such as the user declining, stops the
                        // flow.
                        if(resultCode == Activity.RESULT_OK){
                            openSystemLocationService();
                        }
                    }
                });
            }
        }
    }


    private void openSystemLocationService() {
        // Before Android 12 a BLE scan also needs system location turned on. From Android 12 on
        // this check is skipped and the search opens directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            if(ConnectUtils.isSystemLocationEnable(this)){
                SearchBleActivity.start(this, 108);
                finish();
            }else{
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context1, int resultCode1, Intent data1) {
                        // The result code is ignored and the location setting is checked again,
                        // because the settings screen is not relied on to report a result.
                        if(ConnectUtils.isSystemLocationEnable(SelectMeterModelActivity.this)){
                            SearchBleActivity.start(SelectMeterModelActivity.this, 108);
                            SelectMeterModelActivity.this.finish();
                        }
                    }
                });
            }
        }else{
            SearchBleActivity.start(this, 108);
            finish();
        }
    }

    private void showSelectBrandDialog() {
       // The names follow meterBrandList's order, so the picked index maps straight back to a
       // brand. selectIndex stays -1 when no factory name matches, and each factory name must be
       // non-null for the comparison.
       int size = meterBrandList.length;
       String[] brandNameArray = new String[size];
       int selectIndex  = -1;

       for(int i = 0; i < size; i++){
           MeterBrand meterBrand = meterBrandList[i];
           String name = meterBrand.getFactoryName();
           brandNameArray[i] = name;
           if(selectBrand != null && name.equals(selectBrand.getFactoryName())){
               selectIndex = i;
           }
       }



        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.brand),
                brandNameArray, selectIndex,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String item, int index) {
                        selectBrand = meterBrandList[index];
                        // Changing brand resets the model to that brand's first model, so the
                        // brand must have at least one.
                        selectModel = selectBrand.getModels()[0];
                        refreshUI();
                    }
                });

    }



    private void showSelectModelDialog() {
        // The listener indexes this captured array, not selectBrand, so the picked index always
        // refers to the list that was shown.
        MeterBrand.MeterModel[] meterModelList = selectBrand.getModels();
        int size = meterModelList.length;
        String[] meterModelNameArray = new String[size];
        int selectIndex  = -1;

        for(int i = 0; i < size; i++){
            MeterBrand.MeterModel mm = meterModelList[i];
            String modelName = mm.getShowModelName();
            meterModelNameArray[i] = modelName;
            // Models are matched by getModel, not by the display name shown in the picker.
            if(selectModel != null && mm.getModel().equals(selectModel.getModel())){
                selectIndex = i;
            }
        }

        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.mode),
                meterModelNameArray, selectIndex,
                new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String item, int index) {
                        selectModel = meterModelList[index];
                        refreshUI();
                    }
                });
    }
}
