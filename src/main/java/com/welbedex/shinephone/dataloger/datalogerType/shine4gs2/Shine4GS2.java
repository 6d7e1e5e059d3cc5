/*
 * Runs the add-device flow for one datalogger type from three entry points: scan, manual input and
 * the config button. Each entry point first checks DatalogData.getIsHave(). When it is "1", a
 * notice is shown and the screen is left. Otherwise scanNext and inputNext open
 * DatalogStep1NumActivity with the serial and the ConfigInfo, and toConfig goes to
 * _4gs2ConfigNext, which either binds the serial to a known plant through DatalogApUtil or opens
 * the plant list. ConfigInfo.enter and configType decide the navigation or login after each
 * dialog, and every Context passed in is cast to FragmentActivity, so it must be one.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gs2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;

public class Shine4GS2 extends BaseDataloger {

    public Shine4GS2(Context context) {
        super(context);
    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {//配置按钮跳转
        // Only the exact string "1" takes the notice branch; because the literal comes first in
        // equals, a null or any other value goes on to configuration.
        if ("1".equals(data.getIsHave())) {
            // Touching outside does not dismiss this dialog, so the user leaves through the OK
            // button, whose handler closes the current activity.
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setCanceledOnTouchOutside(false)
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view ->
                    {
                        // With enter 1, MainActivity is started before finishing so it is brought
                        // up in place of this screen; for every other enter value the activity
                        // just finishes.
                        if (info.enter == 1) {
                            context.startActivity(new Intent(context, MainActivity.class));
                            ((FragmentActivity) context).finish();
                        } else {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            // Unlike scanNext and inputNext, this path skips DatalogStep1NumActivity and goes
            // straight to binding or plant selection.
            _4gs2ConfigNext(context, info, data.getDatalogSn());
        }
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {//扫描二维码页面显示的下一步，Shine4GS2需要跳转到矩阵码页面
        if ("1".equals(data.getIsHave())) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setCanceledOnTouchOutside(false)
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view ->
                    {
                        if (info.enter == 1) {
                            context.startActivity(new Intent(context, MainActivity.class));
                            ((FragmentActivity) context).finish();
                        } else {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            // ConfigInfo is passed as a Gson JSON string under the key "configJson", and the
            // serial under "datalogSn".
            String configJson = new Gson().toJson(info);
            Intent intent = new Intent(context, DatalogStep1NumActivity.class);
            intent.putExtra("datalogSn", data.getDatalogSn());
            intent.putExtra("configJson", configJson);
            // The model id goes as the string form of 62, the same value inputNext sends.
            intent.putExtra("deviceModelId", String.valueOf(62));
            // Unlike inputNext, this method leaves the current screen open under the new activity.
            context.startActivity(intent);
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        if ("1".equals(data.getIsHave())) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setCanceledOnTouchOutside(false)
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view ->
                    {
                        if (info.enter == 1) {
                            context.startActivity(new Intent(context, MainActivity.class));
                            ((FragmentActivity) context).finish();
                        } else {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            String configJson = new Gson().toJson(info);
            Intent intent = new Intent(context, DatalogStep1NumActivity.class);
            intent.putExtra("datalogSn", data.getDatalogSn());
            intent.putExtra("configJson", configJson);
            intent.putExtra("deviceModelId", String.valueOf(62));
            context.startActivity(intent);
            // The input screen finishes unless info.enter is 7, in which case it stays in the back
            // stack; _4gs2ConfigNext applies the same rule.
            if (info.enter != 7) {
                ((FragmentActivity) context).finish();
            }
        }
    }

    //矩阵码之后的操作
    public void _4gs2ConfigNext(Context context, ConfigInfo info, String serialNumber) {
        // TextUtils.isEmpty treats null and "" alike, so a plantId of either kind sends the
        // serial, isOss, serverId and userId to PlantListActivity.startForShine4GS2 instead of
        // binding now.
        if (!TextUtils.isEmpty(info.plantId)) {
            addShine4gs2(context, info, serialNumber);
        } else {
            PlantListActivity.startForShine4GS2(context,
                    serialNumber, info.isOss,
                    info.serverId, info.userId);
            if (info.enter != 7) {
                ((FragmentActivity) context).finish();
            }
        }
    }

    /**
     * Sends the add request with the raw serial and the value AppUtils.validateWebbox derives from
     * it, plus the user, plant and server ids from ConfigInfo. It then reacts through the
     * callback: success shows a confirmation, and failure maps the server code to a message in
     * addFailDialog.
     */
    private void addShine4gs2(Context context, ConfigInfo info, String serialNumber) {
        String webBoxSn = AppUtils.validateWebbox(serialNumber);
        DatalogApUtil.toAddDatalog(context, info.isOss, serialNumber, webBoxSn, info.userId, info.plantId, info.serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                // setCancelable(false) keeps the confirmation up until OK is tapped, so the event
                // post and navigation in its handler are not skipped by a back press.
                CircleDialog.Builder builder = new CircleDialog.Builder()
                        .setCancelable(false)
                        .setWidth(0.7f)
                        .setTitle(context.getString(R.string.温馨提示))
                        .setText(context.getString(R.string.m添加成功_ios))
                        .setPositive(context.getString(R.string.all_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posted before any activity finishes, so subscribers on the
                                // default EventBus are told of the add first.
                                EventBus.getDefault().post(new DatalogerOpera());
                                if (info.enter == 1) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    context.startActivity(intent);
                                    ((FragmentActivity) context).finish();

                                } else {
                                    ((FragmentActivity) context).finish();

                                }
                            }
                        });
                builder.show(((FragmentActivity) context).getSupportFragmentManager());
            }

            @Override
            public void addDatalogFail(Context context, String code) {
                addFailDialog(info, context, code);
            }

            @Override
            public void netWorkError() {

            }
        });
    }

    /**
     * Turns the failure code into a message. For example, "504" and "505" both show
     * dataloggers_add_no_full. A code that is not listed leaves stringExtra as its initial empty
     * string, so the dialog then has a title but no message text.
     */
    private void addFailDialog(ConfigInfo info, Context context, String code) {
        String stringExtra = "";
        switch (code) {
            case "501":
                stringExtra = context.getString(R.string.serviceerror);
                break;
            case "502":
                stringExtra = context.getString(R.string.dataloggers_add_no_jurisdiction);
                break;
            case "503":
                stringExtra = context.getString(R.string.dataloggers_add_no_number);
                break;
            case "504":
                stringExtra = context.getString(R.string.dataloggers_add_no_full);
                break;
            case "505":
                stringExtra = context.getString(R.string.dataloggers_add_no_full);
                break;
            case "506":
                stringExtra = context.getString(R.string.dataloggers_add_no_exist);
                break;
            case "507":
                stringExtra = context.getString(R.string.dataloggers_add_no_matching);
                break;
            case "701":
                stringExtra = context.getString(R.string.m7);
                break;
        }
        CircleDialog.Builder builder_fail = new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(stringExtra)
                .setWidth(0.7f)
                .setNegative(context.getString(R.string.all_no), view ->
                {
                    // Only configType "config_add_login" does anything here: it logs in again with
                    // the stored registration credentials. "config_add" and "config_onliy" take no
                    // further action.
                    switch (info.configType) {
                        case "config_add":
                            break;
                        case "config_add_login"://未登录统计之后登录
                            toLogin(context);
                            break;
                        case "config_onliy":
                            break;
                    }

                });


        builder_fail.show(((FragmentActivity) context).getSupportFragmentManager());
    }

    private void toLogin(Context context) {
        // Logs in against Urlsutil.getUrl_cons() with the user name and password kept in
        // Cons.regMap. Of the four callbacks, only a server login failure has a visible effect, a
        // toast of the returned message.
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


    /**
     * This type supplies no firmware paths and no BaseConfigResource; each of these three
     * overrides returns null.
     */
    @Override
    public String saveFullFwVersionPath() {
        return null;
    }

    @Override
    public String saveDiffFwVersionPath() {
        return null;
    }

    @Override
    public BaseConfigResource getConfigResource() {
        return null;
    }
}
