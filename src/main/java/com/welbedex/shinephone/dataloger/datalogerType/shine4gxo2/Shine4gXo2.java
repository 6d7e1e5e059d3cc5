/*
 * Decides what happens after a logger of this type is scanned or typed in. Both scanNext and
 * inputNext go through toConfig, which does one of three things. It blocks a logger the server
 * already reports as present unless the flow is configuration only. Otherwise it either registers
 * the logger through DatalogApUtil or opens BleScanActivity for configuration only. After a
 * successful add, subscribers are notified on EventBus and configType decides the follow-up: a
 * success dialog, a fresh login with the stored registration credentials, or nothing. A failed add
 * turns the server code into a dialog message.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;

public class Shine4gXo2 extends BaseDataloger implements DatalogerInteface {


    public Shine4gXo2(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo configInfo,DatalogData datalogData) {
        toConfig(context,configInfo,datalogData);
    }

    @Override
    public void toConfig(Context context,ConfigInfo configInfo ,DatalogData datalogData) {
        // isHave "1" means the logger already exists. The dialog's OK button does nothing, and the
        // return below ends the flow. A null configType also counts as not "config_onliy", because
        // equals is called on the literal.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType) ) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view -> {

                    })
                    .show(((FragmentActivity)context).getSupportFragmentManager());
            return;
        }
        // Any flow that is not configuration only first registers the logger with the server.
        if (!"config_onliy".equals(configInfo.configType)) {
            toConfigDataLogCheck(context, configInfo, datalogData);
        } else {
            // The model id must be a decimal integer string, or parseInt throws
            // NumberFormatException. It maps to a display name through WifiType.
            int i = Integer.parseInt(datalogData.getDeviceModelId());
            String deviceName = WifiType.getNameByType(i);
            BleScanActivity.start(context, datalogData.getIsNewDatalog(),
                    configInfo.plantId, configInfo.userId, datalogData.getIsHave()
                    , configInfo.serverId, deviceName, datalogData.getDeviceModelId(),
                    datalogData.getDatalogSn(), configInfo.configType,configInfo.action_config,1,4);
            // When enter is 7 the calling activity is kept open; any other value finishes it. The
            // context must be a FragmentActivity for this cast.
            if (configInfo.enter != 7){
                ((FragmentActivity) context).finish();
            }
        }
    }

    @Override
    public void inputNext(Context context,ConfigInfo configInfo,DatalogData datalogData) {
        toConfig(context, configInfo,datalogData);
    }

    /**
     * A new resource object is built on every call. It is bound to this logger's context.
     */
    @Override
    public BaseConfigResource getConfigResource() {
        return new Shine4GXo2Resource(context);
    }

    /**
     * No full firmware save path exists for this type.
     */
    @Override
    public String saveFullFwVersionPath() {
        return null;
    }

    /**
     * No diff firmware save path exists for this type.
     */
    @Override
    public String saveDiffFwVersionPath() {
        return null;
    }

    private void toConfigDataLogCheck(Context context, ConfigInfo configInfo, DatalogData bean) {
        // The masked form from validateWebbox is sent along with the raw serial number.
        String maskSn = AppUtils.validateWebbox(bean.getDatalogSn());
        DatalogApUtil.toAddDatalog(context, configInfo.isOss, bean.getDatalogSn(), maskSn, configInfo.userId
                , configInfo.plantId, configInfo.serverId, new IDatalogAddCallback() {
                    @Override
                    public void addDatalogSuccess(Context context) {
                        // The event is posted before the configType switch, so every successful
                        // add notifies subscribers whatever the flow.
                        EventBus.getDefault().post(new DatalogerOpera());
                        // A null configType becomes "", because a switch on a null String throws
                        // NullPointerException. Unmatched types, including "", do nothing further.
                        switch (configInfo.configType == null ? "" : configInfo.configType) {
                            case "config_add":
                                // "config_add" ends with a success dialog on the current activity.
                                MyControl.circlerDialog((FragmentActivity) context, context.getString(R.string.m添加成功_ios), -1, false);
                                break;
                            case "config_add_login":
                                // "config_add_login" signs in again after the add succeeds.
                                toLogin(context,configInfo);
                                break;
                            case "config_onliy":
                                break;
                        }
                    }

                    @Override
                    public void addDatalogFail(Context context, String code) {
                        // The server's error code is passed on unchanged to pick the failure
                        // message.
                        addFailDialog(context,configInfo,code);
                    }

                    @Override
                    public void netWorkError() {

                    }
                });
    }

    /**
     * Starts from the generic "add failed" text and appends a comma and a reason for each known
     * code. For example, "504" or "505" yields "<failed>,<full text>". Unknown codes keep only the
     * generic text. code must be non-null, since a switch on a null String throws.
     */
    private void addFailDialog(Context context, ConfigInfo configInfo, String code) {
        String text = context.getString(R.string.添加失败);
        switch (code) {
            case "506":
            case "6":
                text += "," + context.getString(R.string.dataloggers_add_no_exist);
                break;
            case "501":
                text += "," + context.getString(R.string.serviceerror);
                break;
            case "502":
                text += "," + context.getString(R.string.dataloggers_add_no_jurisdiction);
                break;
            case "503":
                text += "," + context.getString(R.string.dataloggers_add_no_number);
                break;
            case "504":
            case "505":
                text += "," + context.getString(R.string.dataloggers_add_no_full);
                break;
            case "507":
                text += "," + context.getString(R.string.dataloggers_add_no_matching);
                break;
            case "701":
                text += "," + context.getString(R.string.m7);
                break;
        }
        // text is reassigned above, so the lambda needs this copy that never changes.
        String finalText = text;

        new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(finalText)
                .setWidth(0.7f)
                .setNegative(context.getString(R.string.all_no), view -> {
                    // Only "config_add_login" acts on dismissal: it still signs in even though the
                    // add failed. A null configType is mapped to "" for the same switch reason as
                    // above.
                    switch (configInfo.configType == null ? "" : configInfo.configType) {
                        case "config_add":

                            break;
                        case "config_add_login":
                            toLogin(context, configInfo);
                            break;
                        case "config_onliy":
                            break;
                    }
                })
                .show(((FragmentActivity) context).getSupportFragmentManager());
    }

    /**
     * Signs in to the Urlsutil.getUrl_cons() server with the registration username and password
     * held in Cons.regMap. Of the four callbacks, only a server login failure gives the user any
     * feedback.
     */
    private void toLogin(Context context,ConfigInfo configInfo) {
        ServerLoginUtils.serverLogin(0, context, Urlsutil.getUrl_cons()
                , Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
                    @Override
                    public void serverLoginSuccess() {

                    }

                    @Override
                    public void ossloginSuccess() {

                    }

                    @Override
                    public void serverLoginFail(String userId, String errorMsg) {
                        // Shows the failure message returned by the server.
                        AppToastUtils.toast(errorMsg);
                    }

                    @Override
                    public void ossLoginFail(String userId, String errorMsg) {

                    }
                });
    }
}
