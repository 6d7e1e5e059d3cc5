/*
 * Drives setup for a datalogger whose type is not otherwise specific. Both scanNext and inputNext
 * go through toConfig. For configType "config_onliy", toConfig asks the user for a WiFi variant,
 * sets the model id and hands off to the dataloger that DatalogerManager returns for that id. For
 * other types it registers the serial with the server through DatalogApUtil.toAddDatalog. It then
 * acts on the configType: doing nothing, logging in, or confirming and closing the screens; a
 * failed add shows an error dialog built from the returned error code.
 */
package com.welbedex.shinephone.dataloger.datalogerType.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerManager;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherDataloger extends BaseDataloger {

    public OtherDataloger(Context act) {
        super(act);
    }


    /**
     * This type has no config resource and returns null.
     */
    @Override
    public BaseConfigResource getConfigResource() {
        return null;
    }

    /**
     * Scan and manual input follow the same path through toConfig.
     */
    @Override
    public void scanNext(Context act, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(act, configInfo, datalogData);
    }

    /**
     * "config_onliy" goes to the variant picker; every other configType registers the datalogger
     * serial.
     */
    @Override
    public void toConfig(Context act, ConfigInfo configInfo, DatalogData datalogData) {
        //单独配置直接弹出弹窗选择设备类型
        if ("config_onliy".equals(configInfo.configType)) {
            popUpSelectWifi(act, configInfo, datalogData);
        } else {
            toConfigDataLogCheck(act, configInfo, datalogData.getDatalogSn());
        }
    }


    @Override
    public void inputNext(Context act, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(act, configInfo,datalogData);
    }

    /**
     * act must be a FragmentActivity, since the dialog is shown through its support fragment
     * manager.
     */
    private void popUpSelectWifi(Context act, ConfigInfo configInfo, DatalogData datalogData) {
        List strings = new ArrayList();
        strings.add("WiFi");
        strings.add("WiFi-X");
        strings.add("WiFi-S");
        new CircleDialog.Builder().setTitle(act.getString(R.string.m179请选择采集器类型))
                .setItems(strings, (parent, view, position, id) -> {
                    // Position 0 also sets isNewDatalog to "0" and sets model id 6; position 1
                    // sets 47 and position 2 sets 48. Any other position leaves the existing model
                    // id in place.
                    switch (position) {
                        case 0://Wifi
                            datalogData.setIsNewDatalog("0");
                            datalogData.setDeviceModelId(String.valueOf(6));
                            break;
                        case 1:
                            datalogData.setDeviceModelId(String.valueOf(47));
                            break;
                        case 2://WiFi-S
                            datalogData.setDeviceModelId(String.valueOf(48));
                            break;
                    }
                    // The chosen model id selects the concrete dataloger, and its scanNext
                    // continues the flow with the same configInfo and datalogData.
                    BaseDataloger bleDataloger = (BaseDataloger) DatalogerManager.getDatalogerById(act, datalogData.getDeviceModelId());
                    bleDataloger.scanNext(act, configInfo, datalogData);
                    return true;
                })
                .setNegative(act.getString(R.string.all_no), null)
                .show(((FragmentActivity) act).getSupportFragmentManager());

    }

    private void toConfigDataLogCheck(Context context, ConfigInfo configInfo, String datalogSn) {
        // dateTime is derived from the serial and sent with the user, plant and server ids taken
        // from configInfo.
        String dateTime = AppUtils.validateWebbox(datalogSn);
        DatalogApUtil.toAddDatalog(context, configInfo.isOss, datalogSn, dateTime, configInfo.userId, configInfo.plantId, configInfo.serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                // This event is posted on every success before configType is checked. A configType
                // not listed below does nothing further.
                EventBus.getDefault().post(new DatalogerOpera());
                switch (configInfo.configType) {
                    case "config_onliy":
                        //单独配置什么都不做
                        break;
                    case "config_add_login":
                        toLogin(context);
                        break;
                    case "config_add":
                        EventBus.getDefault().post(new DatalogerOpera());
                        new GeneralDialog.Builder().setSingle(true)
                                .setTitle(context.getString(R.string.温馨提示))
                                .setGravity(Gravity.CENTER)
                                .setText(context.getString(R.string.m添加成功_ios))
                                .setOnPositiveListener(dialog -> {
                                    ((FragmentActivity) context).finish();
                                    // Runs after the current activity is told to finish, once the
                                    // user confirms the success message.
                                    ConfigUtils.clearActivity();
                                }).show(((FragmentActivity) context).getSupportFragmentManager());
                        break;
                }
            }

            @Override
            public void addDatalogFail(Context context, String errorCode) {
                addFailDialog(context, configInfo, errorCode);
            }

            // Network errors are ignored: no dialog, toast or event follows.
            @Override
            public void netWorkError() {

            }
        });
    }

    /**
     * Appends a reason for known codes; for example, "502" gives the fail text, a comma, then the
     * no-jurisdiction text. Codes 504 and 505 share one message, and any other code shows the fail
     * text alone. errorCode must not be null, because a String switch on null throws
     * NullPointerException.
     */
    private void addFailDialog(Context context, ConfigInfo configInfo, String errorCode) {

        String msg = context.getString(R.string.添加失败);
        switch (errorCode) {
            case "503":
                msg += "," + context.getString(R.string.dataloggers_add_no_number);
                break;
            case "502":
                msg += "," + context.getString(R.string.dataloggers_add_no_jurisdiction);
                break;
            case "701":
                msg += "," + context.getString(R.string.m7);
                break;
            case "501":
                msg += "," + context.getString(R.string.serviceerror);
                break;
            case "504":
                msg += "," + context.getString(R.string.dataloggers_add_no_full);
                break;
            case "505":
                msg += "," + context.getString(R.string.dataloggers_add_no_full);
                break;
            case "506":
                msg += "," + context.getString(R.string.dataloggers_add_no_exist);
                break;
            case "507":
                msg += "," + context.getString(R.string.dataloggers_add_no_matching);
                break;
        }
        new CircleDialog.Builder().setTitle(context.getString(R.string.温馨提示))
                .setText(msg).setWidth(0.7f).setNegative(context.getString(R.string.all_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog logs in only for "config_add_login", matching the success
                // path.
                switch (configInfo.configType) {
                    case "config_onliy":
                        //单独配置什么都不做
                        break;
                    case "config_add_login":
                        toLogin(context);
                        break;
                    case "config_add":
                        break;
                }

            }
        }).show(((FragmentActivity) context).getSupportFragmentManager());
    }


    /**
     * Logs in with the registration name and password held in Cons.regMap. Only a server failure
     * gives feedback, as a toast of its error code; the other callbacks do nothing.
     */
    private void toLogin(Context context) {
        ServerLoginUtils.serverLogin(0, context, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
            @Override
            public void serverLoginFail(String errorMsg, String errorCode) {
                AppToastUtils.toast(errorCode);

            }

            @Override
            public void serverLoginSuccess() {

            }

            @Override
            public void ossLoginFail(String errorMsg, String errorCode) {

            }

            @Override
            public void ossloginSuccess() {

            }
        });
    }

    /**
     * This type has no firmware paths; both path methods return null.
     */
    @Override
    public String saveDiffFwVersionPath() {
        return null;
    }

    @Override
    public String saveFullFwVersionPath() {
        return null;
    }

}
