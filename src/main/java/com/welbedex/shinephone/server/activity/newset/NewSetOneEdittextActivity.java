/*
 * Edits and submits one device setting value, described by a sticky NewSetJumpBean that arrives
 * over EventBus and carries the title, range, unit, parameter id, device type and serial number.
 * When the bean arrives, the screen adapts its UI to the parameter and pre-fills the field from
 * the bean's default JSON. The read button can load the current value either by a register-address
 * read or by a paramId read. On OK, the value is checked against the bean's range, and for
 * grid-voltage-high parameters also against a range derived from a reference value. It then goes
 * through an optional disclaimer to a device-type-specific MyControl call, whose result code is
 * passed to a matching Handler. mBean and the two voltage bounds are the state shared across these
 * steps; onEventNewSet resets the bounds, and applyVoltageHighRangeFromReference sets them.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.TlxhUSBatteryType;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.GridParamDisclaimerDialog;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadValueBean;
import com.welbedex.shinephone.server.handler.InverterServerHandler;
import com.welbedex.shinephone.server.handler.InverterYangServerHandler;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.server.handler.StorageServerHandler;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GridParamRegisterUtil;
import com.welbedex.shinephone.util.GridVoltageHighRangeUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSetOneEdittextActivity extends BaseActivity {

    /**
     * Set only by onEventNewSet and null until a bean is delivered, so most methods return early
     * on null. submitSetting has no such guard because it is reached only through the OK path,
     * which checks for null first.
     */
    private NewSetJumpBean mBean;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSn)
    TextView mTvSn;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvTitleNote)
    TextView mTvTitleNote;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;

    /**
     * Each handler turns a result code from one family of MyControl calls into UI feedback via
     * sendEmptyMessage. handlerStorageServer is shared by the storage, SPF5k and both Sacolar
     * paths.
     */
    private Handler handlerInvServer = new InverterServerHandler(this, true);
    private Handler handlerMaxServer = new MaxServerHandler(this);
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerMixServer = new MixServerHandler(this, true);
    private Handler handlerSpaServer = new SpaServerHandler(this, true);
    private Handler handlerInvYangServer = new InverterYangServerHandler(this, true);
    /**
     * Both bounds null means no allowed range has been resolved for the current grid-voltage-high
     * parameter. Validation then tries to derive one from the typed value.
     */
    private Double voltageHighRangeMin;
    private Double voltageHighRangeMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_edittext);
        // Views must be bound before registering, because a sticky event can be delivered during
        // register and onEventNewSet writes to these views.
        ButterKnife.bind(this);
        // For a sticky MAIN-mode subscriber registered on the main thread, EventBus can invoke
        // onEventNewSet right here, so mBean may already be set when init runs.
        EventBus.getDefault().register(this);
        // With mBean still null, shouldShowRegisterRead is false and the read controls are hidden;
        // updateReadActionView shows them again once a bean arrives.
        init();
    }

    private void init() {
        if (shouldShowRegisterRead()) {
            MyUtils.showAllView(mTvRight, mTvReadContent);
            mTvRight.setText(R.string.m370读取);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, mTvRight, mTvReadContent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops holding this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last posted bean is received even if it was posted before this activity
     * existed. The call order below matters because later steps overwrite what earlier ones set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventNewSet(final NewSetJumpBean bean) {
        mBean = bean;
        // Clears bounds left from any previous bean so an old range is never applied to a new
        // parameter.
        voltageHighRangeMin = null;
        voltageHighRangeMax = null;
        mTvTitle.setText(mBean.getTitle());
        mTvTitle2.setText(mBean.getTitle());
        mTvTitleNote.setText(mBean.getRange());
        mTvUnit.setText(mBean.getUnit());
        // Must run after the generic title, note and unit texts are set, since for com_address it
        // replaces the titles and hides the note and unit.
        applyComAddressUiIfNeeded();
        prepareGridVoltageHighUiIfNeeded();
        updateSerialNumberView();
        updateReadActionView();
        // Runs last because it may call applyVoltageHighRangeFromReference, which rewrites
        // mTvTitle2 and the bean's range, and it also replaces the input filters set by
        // prepareGridVoltageHighUiIfNeeded.
        setDefaultValue();
    }

    /**
     * Expects JSON shaped as result plus obj, keyed by a device-type string, holding the values.
     * The value is looked up first under GridParamRegisterUtil's default key, then under the
     * parameter id, and for two specific ids under a fallback field. An empty JSON string leaves
     * the field untouched, and any parse or lookup exception is caught and printed.
     */
    private void setDefaultValue() {
        String json = mBean.getDefaultJson();
        if(TextUtils.isEmpty(json))return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int result = jsonObject.getInt("result");
            if (result == 1) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                if(jsonObject1 != null){
                    String deviceTypeStr = MyUtils.getKeyByDeviceType(mBean.getDeviceType());
                    JSONObject jsonObjectState = jsonObject1.getJSONObject(deviceTypeStr);
                    String defaultKey = GridParamRegisterUtil.getDefaultValueKey(mBean.getId());
                    String defaultValue = jsonObjectState.optString(defaultKey);
                    if (TextUtils.isEmpty(defaultValue)) {
                        defaultValue = jsonObjectState.optString(mBean.getId());
                    }
                    String rangValues = mBean.getRangeValus();
                    // Input filters also apply to setText, so clearing them lets the default be
                    // inserted in full before the scale filter is reattached below.
                    mEtContent.setFilters(new InputFilter[0]);
                    if ("com_address".equals(mBean.getId())) {
                        // For com_address, only a displayable value is shown; anything else
                        // empties the field instead of leaving earlier text.
                        if (GridParamRegisterUtil.isDisplayableComAddressValue(defaultValue)) {
                            mEtContent.setText(defaultValue);
                        } else {
                            mEtContent.setText("");
                        }
                    } else if (!TextUtils.isEmpty(defaultValue)) {
                        mEtContent.setText(defaultValue);
                        if (GridVoltageHighRangeUtil.isGridVoltageHighParam(mBean.getId())) {
                            // The loaded default serves as the reference value from which the
                            // allowed voltage range is computed.
                            applyVoltageHighRangeFromReference(defaultValue);
                        }
                    } else {
                        String id = mBean.getId();
                        if ("grid_watt_delay".equals(id)) {
                            defaultValue = jsonObjectState.optString("uwGridWattDelay");
                        } else if ("reconnect_start_slope".equals(id)) {
                            defaultValue = jsonObjectState.optString("uwReconnectStartSlope");
                        }
                        if (!TextUtils.isEmpty(defaultValue)) {
                            mEtContent.setText(defaultValue);
                        }
                    }
                    // Read again because applyVoltageHighRangeFromReference may have just replaced
                    // the bean's range values, and the decimal scale must follow the current
                    // range.
                    rangValues = mBean.getRangeValus();
                    if (!TextUtils.isEmpty(rangValues)) {
                        int scale = DecimalScaleInputFilter.parseScaleFromRange(rangValues);
                        mEtContent.setFilters(new InputFilter[]{new DecimalScaleInputFilter(scale)});
                    } else {
                        mEtContent.setFilters(new InputFilter[0]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads by paramId rather than by address, and is used when no register address is known. On
     * result 1 it only shows the read value in mTvReadContent as "label:value" and does not fill
     * the edit field; other results show a failure message.
     */
    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", mBean.getDeviceSn());
                params.put("deviceTypeStr", mBean.getReadType());
                params.put("paramId", mBean.getId());
                // Sent as -1, the same value this class treats as no register address (a start
                // address below 0).
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String msg) {
                try {
                    Gson gson = new Gson();
                    ReadTypeBean readTypeBean = gson.fromJson(msg, ReadTypeBean.class);
                    if (readTypeBean.getResult() == 1) {
                        toast(R.string.all_success);

                        mTvReadContent.setText(String.format("%s:%s", getString(R.string.m369读取值), readTypeBean.getObj().getParam1()));

                    } else {
                        T.make(getString(R.string.m376读取失败), ShineApplication.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
            }
        });
    }

    /**
     * Start address comes from the bean when it is 0 or more, otherwise from
     * GridParamRegisterUtil's table. Start and end are set equal so a single register is read, and
     * neither is set when both sources give a negative address. showDialog controls both the
     * progress dialog and the success toast; on result 1 the value is shown as "label[value]" and
     * copied into the edit field.
     */
    private void readRegist(final boolean showDialog) {
        if(mBean == null) return;
        NewSetReadBean newSetReadBean = new NewSetReadBean();
        newSetReadBean.setSerialNum(mBean.getDeviceSn());
        newSetReadBean.setParamId(mBean.getId());
        String devicetype = String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType()));
        newSetReadBean.setDevictTypeStr(devicetype);
        int startAddr = mBean.getStartAddr() >= 0
                ? mBean.getStartAddr()
                : GridParamRegisterUtil.getRegisterAddr(mBean.getId());
        if (startAddr >= 0) {
            newSetReadBean.setStartAddr(startAddr);
            newSetReadBean.setEndAddr(startAddr);
        }
        if (showDialog) {
            Mydialog.Show(this);
        }
        MyUtils.newSetReadRegist(this, newSetReadBean,  (result,msg) -> {
            if(result == 1){
                try {
                    if (showDialog) {
                        toast(R.string.all_success);
                    }
                    Gson gson = new Gson();
                    NewSetReadValueBean resobj = gson.fromJson(msg, NewSetReadValueBean.class);
                    String param1 = resobj.getMsg().getParam1();
                    mTvReadContent.setText(String.format("%s[%s]", getString(R.string.m369读取值), param1));
                    // Handled before the empty check and returns early, so a non-displayable
                    // address clears the field and never reaches the voltage-range logic.
                    if ("com_address".equals(mBean.getId())) {
                        if (GridParamRegisterUtil.isDisplayableComAddressValue(param1)) {
                            mEtContent.setText(param1);
                        } else {
                            mEtContent.setText("");
                        }
                        return;
                    }
                    // An empty read value leaves whatever is already typed in the field.
                    if (TextUtils.isEmpty(param1)) {
                        return;
                    }
                    mEtContent.setText(param1);
                    // A value read from the device replaces any previous reference, recomputing
                    // the allowed range.
                    if (GridVoltageHighRangeUtil.isGridVoltageHighParam(mBean.getId())) {
                        applyVoltageHighRangeFromReference(param1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decides between readRegist and readType on the read button. It is true when the bean has a
     * start address of 0 or more, or the id has a known register address.
     */
    private boolean shouldUseRegisterRead() {
        if (mBean == null) {
            return false;
        }
        return mBean.getStartAddr() >= 0 || GridParamRegisterUtil.hasRegisterAddr(mBean.getId());
    }

    /**
     * The read button is also shown when the bean has a read type and setting reads are enabled in
     * Cons, in which case the paramId read is used.
     */
    private boolean shouldShowRegisterRead() {
        if (mBean == null) {
            return false;
        }
        return shouldUseRegisterRead()
                || (!TextUtils.isEmpty(mBean.getReadType()) && Cons.isOpenSetRead());
    }

    private void updateReadActionView() {
        if (shouldShowRegisterRead()) {
            MyUtils.showAllView(mTvRight, mTvReadContent);
            mTvRight.setText(R.string.m370读取);
            return;
        }
        // INVISIBLE rather than GONE keeps the header layout the same whether or not reading is
        // offered.
        MyUtils.hideAllView(View.INVISIBLE, mTvRight, mTvReadContent);
    }

    private void applyComAddressUiIfNeeded() {
        if (mBean == null || !"com_address".equals(mBean.getId())) {
            return;
        }
        mTvTitle.setText(R.string.oa192_com_address_setting);
        mTvTitle2.setText(R.string.oa192_com_address_label);
        mTvTitleNote.setVisibility(View.GONE);
        mTvUnit.setVisibility(View.GONE);
        // Restricts the keyboard to digits, matching an integer address.
        mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtContent.setHint(getString(R.string.oa192_com_address_hint));
    }

    private void prepareGridVoltageHighUiIfNeeded() {
        if (mBean == null || !GridVoltageHighRangeUtil.isGridVoltageHighParam(mBean.getId())) {
            return;
        }
        // The range note is hidden because, once resolved, the derived range is appended to
        // mTvTitle2 instead; the 1 allows one decimal place.
        mTvTitleNote.setVisibility(View.GONE);
        mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtContent.setFilters(new InputFilter[]{new DecimalScaleInputFilter(1)});
    }

    /**
     * Resolves the allowed range from a reference value. With no range, it clears the bounds and
     * restores the plain title. Otherwise it stores the bounds, appends the formatted range to the
     * title, and writes the range into the bean. Because the bean is changed in place, the OK
     * range check and the filter scale both use the derived range.
     */
    private void applyVoltageHighRangeFromReference(String referenceValue) {
        if (mBean == null || !GridVoltageHighRangeUtil.isGridVoltageHighParam(mBean.getId())) {
            return;
        }
        double[] range = GridVoltageHighRangeUtil.resolveAllowedRange(referenceValue);
        if (range == null) {
            voltageHighRangeMin = null;
            voltageHighRangeMax = null;
            mTvTitleNote.setVisibility(View.GONE);
            if (mBean.getTitle() != null) {
                mTvTitle2.setText(mBean.getTitle());
            }
            return;
        }
        voltageHighRangeMin = range[0];
        voltageHighRangeMax = range[1];
        mTvTitleNote.setVisibility(View.GONE);
        String baseTitle = mBean.getTitle() == null ? "" : mBean.getTitle();
        mTvTitle2.setText(baseTitle + "\n" + GridVoltageHighRangeUtil.formatRangeText(range[0], range[1]));
        mBean.setRangeValus(GridVoltageHighRangeUtil.formatRangeValues(range[0], range[1]));
    }

    /**
     * Parameters other than grid-voltage-high always pass. If no range is known yet, the typed
     * value itself is used as the reference. The input then fails with a toast when no range can
     * be resolved or the value falls outside it.
     */
    private boolean validateGridVoltageHighInput(String content) {
        if (mBean == null || !GridVoltageHighRangeUtil.isGridVoltageHighParam(mBean.getId())) {
            return true;
        }
        if (voltageHighRangeMin == null || voltageHighRangeMax == null) {
            applyVoltageHighRangeFromReference(content);
        }
        if (voltageHighRangeMin == null || voltageHighRangeMax == null
                || !GridVoltageHighRangeUtil.isInAllowedRange(content, voltageHighRangeMin, voltageHighRangeMax)) {
            Toast.makeText(this, getString(R.string.oa192_grid_voltage_invalid), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void updateSerialNumberView() {
        // The null check on mTvSn covers a layout without that view.
        if (mBean == null || mTvSn == null) {
            return;
        }
        // The serial number is shown only when the parameter id opts in and the serial number is
        // not empty.
        if (GridParamRegisterUtil.shouldShowSerialNumber(mBean.getId())
                && !TextUtils.isEmpty(mBean.getDeviceSn())) {
            mTvSn.setVisibility(View.VISIBLE);
            mTvSn.setText(getString(R.string.oa192_serial_number) + mBean.getDeviceSn());
        } else {
            mTvSn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnOK,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                if (shouldUseRegisterRead()) {
                    readRegist(true);
                } else {
                    readType();
                }
                break;
            case R.id.btnOK:
                // OK requires a delivered bean and a non-empty field; the trimmed text is what
                // gets validated and sent.
                if(mBean == null || isEmpty(mEtContent)){
                    return;
                }
                String content = mEtContent.getText().toString().trim();
                if (!validateGridVoltageHighInput(content)) {
                    return;
                }
                String rangValues = mBean.getRangeValus();
                // An empty range string skips the range check entirely, and the value is submitted
                // as typed.
                if (!TextUtils.isEmpty(rangValues)) {
                    if (ValueUtils.valueIsRang(rangValues, content)) {
                        confirmAndSubmitSetting(content);
                    } else {
                        toast(R.string.超出设置范围);
                    }
                    return;
                }
                confirmAndSubmitSetting(content);
                break;
        }
    }

    private void confirmAndSubmitSetting(String content) {
        // For parameters that need a disclaimer, submission happens only through the dialog's
        // confirm callback.
        if (mBean != null && GridParamRegisterUtil.needsVoltageSettingDisclaimer(mBean.getId())) {
            GridParamDisclaimerDialog.show(
                    getSupportFragmentManager(),
                    () -> submitSetting(content)
            );
            return;
        }
        submitSetting(content);
    }

    /**
     * Dispatches only when the server type is 0; any other server type, or a device type not
     * listed below, sends nothing. For example, device type 101 with storage type 5 goes to
     * sacolarEs2Set, and any other storage type goes to sacolarSetServerNew.
     */
    private void submitSetting(String content) {
        MixSetBean mixSetBean = new MixSetBean();
        mixSetBean.setSerialNum(mBean.getDeviceSn());
        mixSetBean.setType(mBean.getId());
        mixSetBean.setParam1(content);

        if (mBean.getServerType() == 0) {
            switch (mBean.getDeviceType()) {
                case 0:
                    serverInvSet(mixSetBean);
                    break;
                case 1:
                case 2:
                    serverStorage3kSet(mixSetBean);
                    break;
                case 3:
                    serverStorageSPF5kSet(mixSetBean);
                    break;
                case 4://mix
                    serverMixSet(mixSetBean);
                    break;
                case 5://max
                    serverMaxSet(mixSetBean);
                    break;
                case 7:
                    spa3kSetServerNew(mixSetBean);
                    break;
                case 19:
                case 20:
                    serverTlxNew(mixSetBean);
                    break;
                case 101://Sacolar
                    if(mBean.getStorageType() == 5){
                        sacolarEs2Set(mixSetBean);
                    } else {
                        sacolarSetServerNew(mixSetBean);
                    }
                    break;
                case 102:
                    serverInvYangSet(mixSetBean);
                    break;
            }
        }
    }

    /**
     * The callback's result code becomes the handler message's what, and msg is not used.
     */
    private void serverInvSet(MixSetBean mixSetBean){
        MyControl.invSetServerNew(this, mixSetBean, (result, msg) ->
                handlerInvServer.sendEmptyMessage(result));
    }
    private void serverMaxSet(MixSetBean mixSetBean){
        MyControl.invSetMaxServer(this, mixSetBean, (result, msg) ->
                handlerMaxServer.sendEmptyMessage(result));
    }

    private void serverStorage3kSet(MixSetBean mixSetBean) {
        MyControl.storageSetServerNew(this, mixSetBean, (result, msg) ->
                handlerStorageServer.sendEmptyMessage(result));
    }

    /**
     * Ignores the callback result code and parses the response's "msg" field as the operation
     * result. If that field is non-numeric or the JSON is invalid, the exception is caught and no
     * handler message is sent.
     */
    private void serverMixSet(MixSetBean mixSetBean){
        MyControl.mixSet(this, mixSetBean, (result, msg) -> {
            try {
                JSONObject json = new JSONObject(msg);
                int operation_result = Integer.parseInt(json.getString("msg"));
                handlerMixServer.sendEmptyMessage(operation_result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void serverStorageSPF5kSet(MixSetBean mixSetBean) {
        MyControl.spf5kSetServerNew(this, mixSetBean, (result, msg) ->
                handlerStorageServer.sendEmptyMessage(result));
    }

    private void sacolarSetServerNew(MixSetBean mixSetBean) {
        MyControl.sacolarSetServerNew(this, mixSetBean, (result, msg) ->
                handlerStorageServer.sendEmptyMessage(result));
    }

    private void sacolarEs2Set(MixSetBean mixSetBean){
        MyControl.sacolarSetNew(this, mixSetBean, (result, msg) ->
                handlerStorageServer.sendEmptyMessage(result));
    }
    /**
     * Same response handling as serverMixSet, but the parsed code goes to the SPA handler.
     */
    private void spa3kSetServerNew(MixSetBean mixSetBean){
        MyControl.spaSet(this, mixSetBean, (result, msg) -> {
            try {
                JSONObject json = new JSONObject(msg);
                int operation_result = Integer.parseInt(json.getString("msg"));
                handlerSpaServer.sendEmptyMessage(operation_result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Acts only on the two battery range error codes. For example, a result equal to
     * ARO.rangErrorCode shows a dialog giving ARO's startRang and endRang; other results get no
     * handling here.
     */
    private void serverTlxNew(MixSetBean mixSetBean){
        MyControl.tlxSetServer(this, mixSetBean, (result, msg) -> {
            try {
                if(TlxhUSBatteryType.ARO.rangErrorCode == result
                        || TlxhUSBatteryType.LG.rangErrorCode == result){
                    TlxhUSBatteryType type;
                    if(TlxhUSBatteryType.ARO.rangErrorCode == result){
                        type = TlxhUSBatteryType.ARO;
                    } else {
                        type = TlxhUSBatteryType.LG;
                    }
                    String message = getString(R.string.please_input_rang_value_format, type.startRang, type.endRang);
                    MyControl.circlerDialog(NewSetOneEdittextActivity.this, message, result, false);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Forwards the result code to the handler created for this device family.
     */
    private void serverInvYangSet(MixSetBean bean) {
        MyControl.invYangSetServerNew(this, bean, (result, msg) ->
                handlerInvYangServer.sendEmptyMessage(result));
    }
}
