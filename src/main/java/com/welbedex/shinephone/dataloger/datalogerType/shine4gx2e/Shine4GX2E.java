/*
 * Runs the add and setup flow for a datalogger type that is configured over Bluetooth, and
 * scanNext and inputNext both delegate to toConfig. toConfig requires a login and stops an already
 * registered serial unless configType is "config_onliy". It then either binds the serial to the
 * account through DatalogApUtil or, for "config_onliy", opens BleScanActivity for direct setup.
 * After binding, configType picks the follow-up: a confirmation, a login or nothing. Firmware is
 * stored under a Shine4GX2E folder of ShineApplication.dataloger_updata_url, and the screen
 * resources come from Shine4GX2EResource.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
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
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class Shine4GX2E extends BaseDataloger {

    public Shine4GX2E(Context context) {
        super(context);
    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {
        // When Cons.isLogin is false, the user gets only a toast and no other step runs.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // The already-exists notice applies only to add flows, so in "config_onliy" mode a serial
        // whose isHave is "1" still reaches Bluetooth setup. The notice's OK handler does nothing,
        // so the screen stays open.
        if ("1".equals(data.getIsHave())
                && !"config_onliy".equals(info.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view ->
                    {
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
            return;
        }
        // Any configType other than "config_onliy", including null, leads to binding; this path
        // returns without starting Bluetooth setup.
        if (!"config_onliy".equals(info.configType)) {
            /** data = 扫码的信息 */
            toConfigDataLogCheck(context, info, data);
            return;
        }
        //需要直接配网
        BleScanActivity.start(context, data.getDatalogSn(), data.getDeviceModelId(), BleScanActivity.BleScanAction.ACTION_4GX2E_ADVANCE, info.plantId, info.serverId, info.action_config, 2, 3);
        // The launching screen is kept when info.enter is 7; otherwise it finishes right after
        // BleScanActivity is started.
        if (info.enter != 7) {
            ((FragmentActivity) context).finish();

        }
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        // Scanning and manual entry share one path, so both go through the login and isHave checks
        // in toConfig.
        toConfig(context, info, data);
    }

    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
    }

    private void toConfigDataLogCheck(Context context, ConfigInfo info, DatalogData data) {
        // The scanned serial is bound to info.plantId with a webBoxSn that AppUtils.validateWebbox
        // derives from it.
        String webBoxSn = AppUtils.validateWebbox(data.getDatalogSn());
        DatalogApUtil.toAddDatalog(context, info.isOss, data.getDatalogSn(), webBoxSn, info.userId, info.plantId, info.serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                // The event is posted before the configType switch, so subscribers are told of the
                // add in every mode, including the modes that show nothing.
                EventBus.getDefault().post(new DatalogerOpera());
                // A null configType becomes "", which matches no case, so success then ends after
                // the event with no dialog.
                switch (info.configType == null ? "" : info.configType) {
                    case "config_add":
                        CircleDialog.Builder builder = new CircleDialog.Builder()
                                .setCancelable(false)
                                .setWidth(0.7f)
                                .setTitle(context.getString(R.string.温馨提示))
                                .setText(context.getString(R.string.m添加成功_ios))
                                .setPositive(context.getString(R.string.all_ok), view -> {
                                    ((FragmentActivity) context).finish();
                                });
                        builder.show(((FragmentActivity) context).getSupportFragmentManager());
                        break;
                    // In this mode a successful add is followed by a login with the stored
                    // registration credentials, not a confirmation.
                    case "config_add_login":
                        toLogin(context, info);
                        break;
                    case "config_onliy":
                        break;
                }
            }

            @Override
            public void addDatalogFail(Context context, String code) {
                addFailDialog(context, info, code);
            }

            @Override
            public void netWorkError() {

            }
        });
    }

    private void addFailDialog(Context context, ConfigInfo info, String code) {
        // The message always starts with the add-failed text, and each listed code appends a comma
        // and a reason. "6" is treated like "506", and an unlisted code leaves only the prefix.
        String stringExtra = context.getString(R.string.添加失败);
        switch (code) {
            case "501":
                stringExtra += "," + context.getString(R.string.serviceerror);
                break;
            case "502":
                stringExtra += "," + context.getString(R.string.dataloggers_add_no_jurisdiction);
                break;
            case "503":
                stringExtra += "," + context.getString(R.string.dataloggers_add_no_number);
                break;
            case "504":
            case "505":
                stringExtra += "," + context.getString(R.string.dataloggers_add_no_full);
                break;
            case "506":
            case "6":
                stringExtra += "," + context.getString(R.string.dataloggers_add_no_exist);
                break;
            case "507":
                stringExtra += "," + context.getString(R.string.dataloggers_add_no_matching);
                break;
            case "701":
                stringExtra += "," + context.getString(R.string.m7);
                break;
        }
        CircleDialog.Builder builder_fail = new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(stringExtra)
                .setWidth(0.7f)
                .setNegative(context.getString(R.string.all_no), view ->
                {
                    // This uses the same null-safe routing as on success, but only
                    // "config_add_login" acts here, by logging in.
                    switch (info.configType == null ? "" : info.configType) {
                        case "config_add":
                            break;
                        case "config_add_login"://未登录统计之后登录
                            toLogin(context, info);
                            break;
                        case "config_onliy":
                            break;
                    }

                });
        builder_fail.show(((FragmentActivity) context).getSupportFragmentManager());
    }

    private void toLogin(Context context, ConfigInfo info) {
        // Uses the credentials in Cons.regMap; only a server login failure shows anything, a toast
        // of its message.
        ServerLoginUtils.serverLogin(0, context, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
            @Override
            public void serverLoginSuccess() {

            }

            @Override
            public void serverLoginFail(String type, String msg) {
                AppToastUtils.toast(msg);
            }

            @Override
            public void ossLoginFail(String type, String msg) {

            }

            @Override
            public void ossloginSuccess() {

            }
        });
    }


    @Override
    public String saveFullFwVersionPath() {
        // Full firmware is kept in a Shine4GX2E subfolder of the shared update directory, and diff
        // packages go one level deeper, in its bsdiff folder.
        return ShineApplication.dataloger_updata_url + File.separator + "Shine4GX2E";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "Shine4GX2E" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // A new resource is built on each call, tied to the context inherited from BaseDataloger.
        return new Shine4GX2EResource(context);
    }
}
