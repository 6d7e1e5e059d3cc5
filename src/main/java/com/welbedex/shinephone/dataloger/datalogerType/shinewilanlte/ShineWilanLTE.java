/*
 * Drives ShineWilanLTE network setup and, through private helpers, adds the logger to an account
 * with result dialogs and a follow-up login. Scan and manual entry both reach toConfig. toConfig
 * shows a notice when the logger is flagged outside config-only runs. Otherwise it opens
 * BleScanActivity for config-only runs or WilanX2ConfigActivity for the rest, then closes the
 * caller unless enter is 7. toConfigDataLogCheck sends an add request through DatalogApUtil:
 * success posts a DatalogerOpera event and branches on configType, and failure goes to
 * addFailDialog. Either outcome may call toLogin with the credentials held in Cons.regMap.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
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

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShineWilanLTE extends BaseDataloger {

    public ShineWilanLTE(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        //扫描到设备的下一步
        toConfig(context, info, data);
    }


    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        //手动输入下一步
        toConfig(context, info, data);

    }

    /**
     * 去配置页面
     */
    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData mDatalogData) {
        //跳转下一步
        if ("1".equals(mDatalogData.getIsHave()) && !"config_onliy".equals(info.configType)) {
            // Shown for getIsHave "1" outside config-only runs; no configuration screen opens, and
            // OK closes the caller unless enter is 7. context must be a FragmentActivity for both
            // casts.
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                        if (info.enter != 7)
                            ((FragmentActivity) context).finish();
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            if ("config_onliy".equals(info.configType)) {// config_onliy 不用走wifi列表页面了
                // The model id must parse as an integer, or NumberFormatException is thrown before
                // any screen opens.
                String title = WifiType.getNameByType(Integer.parseInt(mDatalogData.getDeviceModelId()));
                // The last two arguments are fixed at 1 and 3, the same function type the other
                // loggers pass for config-only runs.
                BleScanActivity.start(context, mDatalogData.getIsNewDatalog(), info.plantId, info.userId,
                        mDatalogData.getIsHave(), info.serverId, title, mDatalogData.getDeviceModelId(),
                        mDatalogData.getDatalogSn(), info.configType, info.action_config, 1, 3);
            } else {
                WilanX2ConfigActivity.start(context, info.plantId, mDatalogData.getIsNewDatalog(), info.userId,
                        mDatalogData.getIsHave(), info.serverId, mDatalogData.getDeviceModelId(), mDatalogData.getDatalogSn(),
                        info.configType, info.action_config);
            }
            // Runs after either screen is started, so the caller closes behind the new screen;
            // enter 7 keeps it open.
            if (info.enter != 7)
                ((FragmentActivity) context).finish();
        }

    }


    private void toConfigDataLogCheck(Context context, ConfigInfo info, DatalogData data) {
        // The code computed from the serial by AppUtils.validateWebbox travels with the serial in
        // the add request.
        String devCode = AppUtils.validateWebbox(data.getDatalogSn());
        DatalogApUtil.toAddDatalog(context, info.isOss, data.getDatalogSn(), devCode, info.userId, info.plantId, info.serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                // Posted before the branch, so subscribers hear of every successful add whatever
                // the configType.
                EventBus.getDefault().post(new DatalogerOpera());
                // A null configType throws NullPointerException in this string switch; config
                // types not listed here do nothing more.
                switch (info.configType) {
                    case "config_add_login":
                        // Logs in again with the stored registration credentials after the add
                        // succeeds.
                        toLogin(context);
                        break;
                    case "config_onliy":
                        break;
                    case "config_add":

                        // Because the dialog cannot be cancelled, the user must press OK, and that
                        // button is what finishes the activity.
                        CircleDialog.Builder builder = new CircleDialog.Builder()
                                .setCancelable(false)
                                .setWidth(0.7f)
                                .setTitle(context.getString(R.string.温馨提示))
                                .setText(context.getString(R.string.m添加成功_ios))
                                .setPositive(context.getString(R.string.all_ok), (View v) -> ((FragmentActivity) context).finish());
                        builder.show(((FragmentActivity) context).getSupportFragmentManager());
                        break;
                }
            }

            @Override
            public void addDatalogFail(Context context, String message) {
                // The failure message is passed on as the state code that addFailDialog matches
                // against.
                addFailDialog(context, info, message);
            }

            @Override
            public void netWorkError() {

            }
        });
    }

    private void addFailDialog(Context context, ConfigInfo info, String state) {
        // Starts from the generic failure text and appends one reason after a comma; for example,
        // state "503" yields "<add failed>,<no_number>". Codes 504 and 505 share a reason, an
        // unlisted code leaves the generic text alone, and a null state throws
        // NullPointerException.
        String string = context.getString(R.string.添加失败);
        switch (state) {
            case "501":
                string += ("," + context.getString(R.string.serviceerror));
                break;
            case "502":
                string += ("," + context.getString(R.string.dataloggers_add_no_jurisdiction));
                break;
            case "503":
                string += ("," + context.getString(R.string.dataloggers_add_no_number));
                break;
            case "504":
            case "505":
                string += ("," + context.getString(R.string.dataloggers_add_no_full));
                break;
            case "506":
                string += ("," + context.getString(R.string.dataloggers_add_no_exist));
                break;
            case "507":
                string += ("," + context.getString(R.string.dataloggers_add_no_matching));
                break;
            case "701":
                string += ("," + context.getString(R.string.m7));
                break;
        }
        new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(string)
                .setWidth(0.7f)
                .setNegative(context.getString(R.string.all_no), v -> {
                    // The negative button retries login only for config_add_login; for the other
                    // config types it just closes the dialog.
                    switch (info.configType) {
                        case "config_add_login":
                            toLogin(context);
                            break;
                        case "config_onliy":
                        case "config_add":
                            break;
                    }
                })
                .show(((FragmentActivity) context).getSupportFragmentManager());
    }


    private void toLogin(Context context) {
        // Logs in with the username and password kept in Cons.regMap; only a server login failure
        // gives feedback, as a toast of the returned info.
        ServerLoginUtils.serverLogin(0, context, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {

            @Override
            public void serverLoginFail(String failTure, String info) {
                AppToastUtils.toast(info);
            }

            @Override
            public void serverLoginSuccess() {
            }

            @Override
            public void ossLoginFail(String failTure, String info) {

            }

            @Override
            public void ossloginSuccess() {
            }
        });
    }

    @Override
    public String saveFullFwVersionPath() {
        // Full and diff firmware share the ShineWilanLTE folder, with diff files in its bsdiff
        // subfolder.
        return ShineApplication.dataloger_updata_url + File.separator + "ShineWilanLTE";//固件更新文件夹名 全量更新
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "ShineWilanLTE" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        return new ShineWilanLTEResource(context);
    }
}
