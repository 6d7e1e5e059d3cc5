/*
 * Fetches the server's push messages for an account or job, turns each item into a typed message
 * bean, and shows them as dialogs one at a time. getServerMessage parses the response into a map
 * keyed by message type. It then copies the entries that are present into a list in a fixed
 * priority order. showDialog looks only at the head of that list and passes the whole list to a
 * handler for that type, which either shows its dialog and advances from a close or finish
 * callback, or skips the item at once by removing the head and calling showDialog again. The
 * shared list therefore works as a queue drained by recursion, and every handler casts the context
 * to FragmentActivity, so callers must pass one.
 */
package com.welbedex.shinephone.message.serverpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.WebViewActivity;
import com.welbedex.shinephone.dialog.FleeingGoodsDialog;
import com.welbedex.shinephone.dialog.InstallerScoringDialog;
import com.welbedex.shinephone.dialog.NorthSwitchDialog;
import com.welbedex.shinephone.dialog.PushDialog;
import com.welbedex.shinephone.dialog.SphPushDialog;
import com.welbedex.shinephone.dialog.WechatAdDialog;
import com.welbedex.shinephone.fleeing.FeelingGoodsActivity;
import com.welbedex.shinephone.message.FaultWarningBean;
import com.welbedex.shinephone.message.MessageCenterActivity;
import com.welbedex.shinephone.message.serverpush.msgbean.AuPromotionMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.BaseMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.message.serverpush.msgbean.FaultyDeviceMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.FeelingMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.MaintainBean;
import com.welbedex.shinephone.message.serverpush.msgbean.NorthSwitchMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.NotReadBean;
import com.welbedex.shinephone.message.serverpush.msgbean.PrivacyBean;
import com.welbedex.shinephone.message.serverpush.msgbean.SphPushMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.StorageBatteryUnderVoltageBean;
import com.welbedex.shinephone.message.serverpush.msgbean.SystemUpgradePromotionMsg;
import com.welbedex.shinephone.message.serverpush.msgbean.UpVersionBean;
import com.welbedex.shinephone.message.serverpush.msgbean.WarrantyPushBean;
import com.welbedex.shinephone.message.serverpush.msgbean.WechatAppBean;
import com.welbedex.shinephone.server.dialog.AuPromotionDialog;
import com.welbedex.shinephone.server.dialog.FaultWarningDialog;
import com.welbedex.shinephone.server.dialog.FaultyDeviceDialog;
import com.welbedex.shinephone.server.dialog.StorageBatteryUnderVoltageDialog;
import com.welbedex.shinephone.server.dialog.SystemUpgradePromotionDialog;
import com.welbedex.shinephone.server.dialog.WarrantyDialog;
import com.welbedex.shinephone.server.installer.Evaluate;
import com.welbedex.shinephone.updatev2.UpdateAppBean;
import com.welbedex.shinephone.updatev2.UpdateAppHttpUtil;
import com.welbedex.shinephone.updatev2.UpdateAppManager;
import com.welbedex.shinephone.updatev2.service.DownloadService;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no state of its own; the only shared state is the push list
 * passed from method to method.
 */
public class GetServerPushUtils {
    /**
     * 获取服务端推送消息并逐个弹窗
     *
     * @param context 上下文
     * @param url     请求地址
     * @param jobId   client为2时为账号名，否则为jobId
     */
    public static void getServerMessage(final Context context, String url, final String jobId, final int client, final GetMessageCallback callback) {
        // The anonymous listener fills request parameters in Params, parses the response text in
        // success and sends failures reported through LoginError to the caller's callback.
        GetUtil.getParams(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Only the exact value 2 selects the accountName key; every other client value,
                // including 0, sends the same identifier as jobId.
                if (client == 2) {
                    map.put("accountName", jobId);
                } else {
                    map.put("jobId", jobId);
                }
                // The language is sent as the decimal string of the integer returned by
                // LanguageUtils.
                map.put("language", String.valueOf(LanguageUtils.getLanguage(context)));
            }

            @Override
            public void success(String data) {
                try {
                    // Any exception here reports getMsgFail through the catch below. That includes
                    // a body that is not JSON, an array element that is not an object, a type 12
                    // item without a data object, or an exception while the first dialog is set up
                    // in showDialog.
                    JSONObject jsonObject = new JSONObject(data);
                    String is_success = jsonObject.optString("result");
                    // When result is anything other than "1", neither callback method runs and no
                    // dialog is shown.
                    if ("1".equals(is_success)) {
                        // A missing or non-array obj leaves pushList empty, so messageCallback
                        // receives null and showDialog returns at once.
                        JSONArray resultArray = jsonObject.optJSONArray("obj");
                        ComMsgBean comMsgBean = null;
                        List<BaseMsg> pushList = new ArrayList<>();
                        if (resultArray != null) {
                            // Keyed by the type string, so a later item of the same type replaces
                            // an earlier one and at most one message per type reaches the queue.
                            Map<String, Object> msgMap = new HashMap<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject itemObj = resultArray.optJSONObject(i);
                                // optString yields an empty string when type is absent, and that
                                // string, like any unknown type, falls into default and is
                                // dropped.
                                String type = itemObj.optString("type");

                                switch (type) {
                                    default:
                                        break;
                                    case "1": // 维护通知
                                        msgMap.put("1", new Gson().fromJson(itemObj.toString(), MaintainBean.class));
                                        break;
                                    case "2": //隐私政策
                                        msgMap.put("2", new Gson().fromJson(itemObj.toString(), PrivacyBean.class));
                                        break;
                                    case "3": //未读消息
                                        NotReadBean notReadBean = new Gson().fromJson(itemObj.toString(), NotReadBean.class);
                                        // The client value is stored on the bean so the
                                        // unread-message dialog can open the message center for
                                        // the same client.
                                        notReadBean.setClient(client);
                                        msgMap.put("3", notReadBean);
                                        break;
                                    case "4": //升级
                                        msgMap.put("4", new Gson().fromJson(itemObj.toString(), UpVersionBean.class));
                                        break;
                                    case "5": //微信小程序
                                        msgMap.put("5", new Gson().fromJson(itemObj.toString(), WechatAppBean.class));
                                        break;
                                    case "6": //通用推送弹窗配置
                                        // Kept in a local as well as the map, because this bean
                                        // alone is also handed to messageCallback after parsing.
                                        comMsgBean = new Gson().fromJson(itemObj.toString(), ComMsgBean.class);
                                        msgMap.put("6", comMsgBean);
                                        break;
                                    case "7":
                                        msgMap.put("7", new Gson().fromJson(itemObj.toString(), WarrantyPushBean.class));
                                        break;
                                    case "8"://消息中心  故障预警
                                        // Only alertPlantEvent is copied, defaulting to 0 when
                                        // absent; the rest of the item is not read for this type.
                                        FaultWarningBean faultWarningBean = new FaultWarningBean();
                                        faultWarningBean.setAlertPlantEvent(itemObj.optInt("alertPlantEvent", 0));
                                        msgMap.put("8", faultWarningBean);
                                        break;
                                    case "9"://北储南下
                                        msgMap.put("9", new Gson().fromJson(itemObj.toString(), NorthSwitchMsg.class));
                                        break;
                                    case "10":
                                        msgMap.put("10", new Gson().fromJson(itemObj.toString(), Evaluate.class));
                                        break;
                                    case "11":
                                        msgMap.put("11", new Gson().fromJson(itemObj.toString(), FaultyDeviceMsg.class));
                                        break;
                                    case "12"://储能电池低压
                                        // Unlike the other types, this bean is built from the
                                        // nested data object; getJSONObject throws when that
                                        // object is missing, which ends in getMsgFail.
                                        String dataJson = itemObj.getJSONObject("data").toString();
                                        msgMap.put("12", new Gson().fromJson(dataJson, StorageBatteryUnderVoltageBean.class));
                                        break;
                                    case "13":
                                        msgMap.put("13", new Gson().fromJson(itemObj.toString(), SphPushMsg.class));
                                        break;
                                    case "14":
                                        msgMap.put("14", new Gson().fromJson(itemObj.toString(), AuPromotionMsg.class));
                                        break;
                                    case "15":
                                        msgMap.put("15", new Gson().fromJson(itemObj.toString(), SystemUpgradePromotionMsg.class));
                                        break;
                                }

                            }

                            // These blocks set the queue order: 8, 14, 15, 12, 11, 4, 2, 1, 5, 3,
                            // 6, 7, 9, 10, 13. For example, a response holding types 3, 4 and 8
                            // gives the list [8, 4, 3], so the fault warning comes first and the
                            // unread-count prompt comes last. Reordering the blocks changes which
                            // dialog the user sees first.
                            if (msgMap.containsKey("8")) {
                                pushList.add((BaseMsg) msgMap.get("8"));
                            }

                            if (msgMap.containsKey("14")) {
                                pushList.add((BaseMsg) msgMap.get("14"));
                            }

                            if (msgMap.containsKey("15")) {
                                pushList.add((BaseMsg) msgMap.get("15"));
                            }

                            if (msgMap.containsKey("12")) {
                                pushList.add((BaseMsg) msgMap.get("12"));
                            }

                            if (msgMap.containsKey("11")) {//设备故障
                                pushList.add((BaseMsg) msgMap.get("11"));
                            }

                            if (msgMap.containsKey("4")) {//APP更新
                                pushList.add((BaseMsg) msgMap.get("4"));
                            }

                            if (msgMap.containsKey("2")) {
                                pushList.add((BaseMsg) msgMap.get("2"));
                            }

                            if (msgMap.containsKey("1")) {
                                pushList.add((BaseMsg) msgMap.get("1"));
                            }

                            if (msgMap.containsKey("5")) {
                                pushList.add((BaseMsg) msgMap.get("5"));
                            }

                            if (msgMap.containsKey("3")) {
                                pushList.add((BaseMsg) msgMap.get("3"));
                            }

                            if (msgMap.containsKey("6")) {
                                pushList.add((BaseMsg) msgMap.get("6"));
                            }

                            if (msgMap.containsKey("7")) {
                                pushList.add((BaseMsg) msgMap.get("7"));
                            }

                            if (msgMap.containsKey("9")) {//北储南下
                                pushList.add((BaseMsg) msgMap.get("9"));
                            }


                            if (msgMap.containsKey("10")) {//安装商评分弹窗
                                pushList.add((BaseMsg) msgMap.get("10"));
                            }
                            if (msgMap.containsKey("13")) {//sph推送弹窗
                                pushList.add((BaseMsg) msgMap.get("13"));
                            }

                        }
                        // messageCallback runs before any dialog appears, and receives null when
                        // no type 6 item came back.
                        callback.messageCallback(comMsgBean);
                        // From here on, the dialog chain owns the list; each step removes the head
                        // before it calls showDialog for the next item.
                        showDialog(context, pushList);
                    }
                } catch (Exception e) {
                    callback.getMsgFail();
                }
            }

            @Override
            public void LoginError(String error) {
                // A failure reported by the request listener reaches the same getMsgFail path as a
                // parse error.
                callback.getMsgFail();
            }

        });
    }

    /**
     * 判断弹窗类型 逐个显示
     *
     * @param context  context
     * @param pushList 数据集合
     */
    private static void showDialog(Context context, List<BaseMsg> pushList) {
        // This is the base case of the recursion: an empty queue ends the chain.
        if (pushList.size() == 0) {
            return;
        }
        // Dispatch depends on the runtime type of the head only, and each branch returns, so
        // exactly one handler runs per call.
        BaseMsg pushDialog = pushList.get(0);
        if (pushDialog instanceof UpVersionBean) {
            showUpdateDialog(context, pushList);
            return;
        }
        if (pushDialog instanceof PrivacyBean) {
            showPrivateDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof MaintainBean) {
            showMaintainDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof WechatAppBean) {
            showWechatDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof NotReadBean) {
            showMsgNotReadDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof ComMsgBean) {
            showComPushDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof WarrantyPushBean) {
            showWarrantyDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof NorthSwitchMsg) {
            northSwitchDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof Evaluate) {
            // Fills the scope with the agent and worker scores from the bean and marks it as a
            // push before the scoring dialog is shown under the tag fleeingGoodsDialog.
            InstallerScoringDialog.DialogScope dialogScope = new InstallerScoringDialog.DialogScope();
            dialogScope.isPush = true;
            dialogScope.agentCode = ((Evaluate) pushDialog).getAgentScore();
            dialogScope.workCode = ((Evaluate) pushDialog).getWorkerScore();
            InstallerScoringDialog dialog = new InstallerScoringDialog(dialogScope);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "fleeingGoodsDialog");
            return;
        }
        if (pushDialog instanceof FaultWarningBean) {
            showFaultWarningDialog(context, pushList);
            return;
        }
        if (pushDialog instanceof FaultyDeviceMsg) {
            showFaultyDeviceDialog(context, pushList);
            return;
        }
        if (pushDialog instanceof StorageBatteryUnderVoltageBean) {
            showStorageBatteryUnderVoltageDialog(context, pushList);
            return;
        }

        if (pushDialog instanceof SphPushMsg) {
            showSphSwitchDialog(context, pushList);
            return;
        }
        if (pushDialog instanceof AuPromotionMsg) {
            showAuPromotionDialog(context, pushList);
            return;
        }

        // This is the last check, so no return is needed after it.
        if (pushDialog instanceof SystemUpgradePromotionMsg) {
            showSystemUpgradePromotionDialog(context, pushList);
        }
    }

    /**
     * sph有新功能推送
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    private static void showSphSwitchDialog(final Context context, List<BaseMsg> pushList) {
        // MyUtils language 0 selects contentCn; every other language value uses contentEn.
        SphPushMsg sphPushMsg = (SphPushMsg) pushList.get(0);
        int language = MyUtils.getLanguage(context);
        String code = "";
        if (language == 0) {
            code = sphPushMsg.getContentCn();
        } else {
            code = sphPushMsg.getContentEn();
        }
        // The dismissal callback passed to SphPushDialog removes the head of the queue.
        SphPushDialog.showSphDialog(((FragmentActivity) context).getSupportFragmentManager(), code, () -> pushList.remove(0));
    }

    /**
     * 储能电池低压弹窗
     *
     * @param context
     * @param pushList
     */
    private static void showStorageBatteryUnderVoltageDialog(final Context context, final List<BaseMsg> pushList) {

        // The bean and a finish listener go to StorageBatteryUnderVoltageDialog.show; the queue
        // moves on only from onFinish.
        StorageBatteryUnderVoltageBean faultWarningBean = (StorageBatteryUnderVoltageBean) pushList.get(0);
        StorageBatteryUnderVoltageDialog.show(((FragmentActivity) context).getSupportFragmentManager(), faultWarningBean, new StorageBatteryUnderVoltageDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        });
    }

    /**
     * 设备故障弹窗
     *
     * @param context
     * @param pushList
     */
    private static void showFaultyDeviceDialog(final Context context, final List<BaseMsg> pushList) {
        FaultyDeviceMsg msg = (FaultyDeviceMsg) pushList.get(0);
        // The queue advances only when FaultyDeviceDialog reports onFinish through the listener
        // passed to showIfNeedToCheck.
        FaultyDeviceDialog.showIfNeedToCheck(((FragmentActivity) context).getSupportFragmentManager(), msg, new FaultyDeviceDialog.OnFinishListener() {

            @Override
            public void onFinish() {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        });
    }

    /**
     * 故障预警弹窗
     *
     * @param context
     * @param pushList
     */
    private static void showFaultWarningDialog(final Context context, final List<BaseMsg> pushList) {
        FaultWarningBean faultWarningBean = (FaultWarningBean) pushList.get(0);
        // Same pattern as the device fault dialog: removing the head and showing the next item
        // happen only in onFinish.
        FaultWarningDialog.showIfNeedToCheck(((FragmentActivity) context).getSupportFragmentManager(), faultWarningBean, new FaultWarningDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        });

    }

    /**
     * 北储南下
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    private static void northSwitchDialog(final Context context, final List<BaseMsg> pushList) {

        NorthSwitchMsg pushDialog = (NorthSwitchMsg) pushList.get(0);
        // Example: a false flag with isHavaTlxUs "1" shows the dialog, while a false flag with
        // "0", or a true flag with any value, goes straight to the next item.
        boolean isShow = SharedPreferencesUnit.getInstance(context).getBoolean("NORTH_SWITCH_TIPS_KEY");
        String isHavaTlxUs = pushDialog.isHavaTlxUs;
        // The dialog is shown only if the tip flag is not yet set and isHavaTlxUs is "1".
        // Otherwise the head is dropped and the next dialog is shown.
        if (!isShow && "1".equals(isHavaTlxUs)) {
            NorthSwitchDialog.showIfNeedToCheck(((FragmentActivity) context).getSupportFragmentManager(), pushDialog, () -> {
                pushList.remove(0);
                showDialog(context, pushList);
            });

        } else {
            pushList.remove(0);
            showDialog(context, pushList);
        }
    }

    /**
     * 质保政策更新弹窗
     *
     * @param context
     * @param pushList
     */
    private static void showWarrantyDialog(final Context context, final List<BaseMsg> pushList) {
        WarrantyPushBean warrantyPushBean = (WarrantyPushBean) pushList.get(0);
        // The warranty dialog receives the bean and a listener; its onFinish is the only step here
        // that advances the queue.
        WarrantyDialog.showIfNeedToCheck(((FragmentActivity) context).getSupportFragmentManager(), warrantyPushBean, new WarrantyDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        });
    }


    /**
     * 系统维护
     *
     * @param context
     * @param pushList
     */
    public static void showMaintainDialog(final Context context, List<BaseMsg> pushList) {
        MaintainBean maintainBean = (MaintainBean) pushList.get(0);
        // A null head is handled by the else branch at the end, which still drops it and continues
        // the queue.
        if (maintainBean != null) {
            // languageType is captured once and reused by the content click listener below, so the
            // text and the opened page use the same language.
            int languageType = MyUtils.getLanguage(context);
            View bodyView = LayoutInflater.from(context).inflate(R.layout.layout_maintain_dialog, null);
            ImageView iv_title = (ImageView) bodyView.findViewById(R.id.iv_title);
            TextView tv_title = (TextView) bodyView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) bodyView.findViewById(R.id.tv_content);
            ImageView iv_close = (ImageView) bodyView.findViewById(R.id.iv_close);
            if (languageType == 0) {
                //中文配置
                String imgUrl = maintainBean.getImageUrlCn();
                // Image, title and content are each applied only when non-empty, so an empty field
                // keeps whatever the layout shows by default.
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideUtils.getInstance().showImageAct(((FragmentActivity) context), imgUrl, iv_title);
                }
                String getTitleCn = maintainBean.getTitleCn();
                if (!TextUtils.isEmpty(getTitleCn)) {
                    // MixUtil.toHtml yields a Spanned, so title and content may carry HTML markup.
                    tv_title.setText(MixUtil.toHtml(getTitleCn));
                }
                String getContentCn = maintainBean.getContentCn();
                if (!TextUtils.isEmpty(getContentCn)) {
                    tv_content.setText(MixUtil.toHtml(getContentCn));
                }
            } else {
                //英文配置
                String imgUrl = maintainBean.getImageUrlEn();
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideUtils.getInstance().showImageAct(((FragmentActivity) context), imgUrl, iv_title);
                }
                String getTitleEn = maintainBean.getTitleEn();
                if (!TextUtils.isEmpty(getTitleEn)) {
                    tv_title.setText(MixUtil.toHtml(getTitleEn));
                }
                String getContentEn = maintainBean.getContentEn();
                if (!TextUtils.isEmpty(getContentEn)) {
                    tv_content.setText(MixUtil.toHtml(getContentEn));
                }
            }
            CircleDialog.Builder builder = new CircleDialog.Builder();
            // The holder callback is empty because the body view is already filled in above.
            builder.setBodyView(bodyView, holder -> {
            });
            builder.setGravity(Gravity.CENTER);
            // The only code here that advances the queue is the iv_close listener; dismissing the
            // dialog any other way runs none of that code.
            builder.setCancelable(true);
            BaseCircleDialog dialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
            // The dialog is dismissed first, then the head is removed and showDialog is called, so
            // the next dialog opens after this one has closed.
            iv_close.setOnClickListener(v -> {
                dialog.dialogDismiss();
                pushList.remove(0);
                showDialog(context, pushList);
            });
            //内容点击跳转H5
            String h5UrlCn = maintainBean.getH5UrlCn();
            String h5UrlEn = maintainBean.getH5UrlEn();
            // WebViewActivity is started with web_url only when the URL for the active language is
            // non-empty; otherwise a tap on the content does nothing.
            tv_content.setOnClickListener(v -> {
                String h5Url = "";
                if (languageType == 0) {
                    //中文配置
                    if (!TextUtils.isEmpty(h5UrlCn)) {
                        h5Url = h5UrlCn;
                    }
                } else {
                    //英文配置
                    if (!TextUtils.isEmpty(h5UrlEn)) {
                        h5Url = h5UrlEn;
                    }

                }
                if (!TextUtils.isEmpty(h5Url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("web_url", h5Url);
                    context.startActivity(intent);
                }

            });

        } else {
            // A null maintenance bean is skipped without showing anything.
            pushList.remove(0);
            showDialog(context, pushList);
        }
    }

    /**
     * 版本更新通知
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    private static void showUpdateDialog(final Context context, final List<BaseMsg> pushList) {
        UpVersionBean upVersionBean = (UpVersionBean) pushList.get(0);
        // The two flags start false, so a null bean or an empty version name leads to the else
        // branch at the end and the item is skipped.
        boolean isShowDialog = false;
        boolean isIs_Upgrade = false;
        if (upVersionBean != null) {
            String version_name_big = upVersionBean.getVersion_name_big();
            // The local version name is read through the application context, not the context
            // passed in.
            String localVersionName = AppUtils.getVersion(ShineApplication.context);
            String version_name_small = upVersionBean.getVersion_name_small();
            // Priority "1" enables the fallback that compares small version names below.
            String isUpGrade = upVersionBean.getPriority();
            if (!TextUtils.isEmpty(version_name_big) && !TextUtils.isEmpty(localVersionName)) {
                // Only the first three characters are compared, as floats. Example: big "3.5.0"
                // against local "3.1.2" gives about 0.4, so the dialog is shown and the update is
                // forced; "3.1.0" against "3.0.9" gives about 0.1, so it is shown but not forced.
                // substring throws for names shorter than three characters, and parseFloat throws
                // for a prefix that is not numeric.
                String bigVersionPrefix = version_name_big.substring(0, 3);
                String localVersionPrefix = localVersionName.substring(0, 3);
                float va = Float.parseFloat(bigVersionPrefix) - Float.parseFloat(localVersionPrefix);
                //弹窗显示
                if (va > 0) {
                    isShowDialog = true;
                }
                //是否强制升级
                if (va >= 0.2) {
                    isIs_Upgrade = true;
                }
                // This fallback runs only for priority "1" when the major prefix is not newer. It
                // compares the small version name with the local name part by part, numerically,
                // so "3.0.10" sorts after "3.0.9".
                if (!isShowDialog && "1".equals(isUpGrade)) {
                    if (compareVersionNames(version_name_small, localVersionName) > 0) {
                        isShowDialog = true;
                    }
                }
            }
        }
        if (isShowDialog) {
            // The manager is built on the passed context cast to Activity, and the empty handler
            // ignores any exception the manager reports.
            UpdateAppManager appManager = new UpdateAppManager.Builder().setActivity(((Activity) (context))).setUpdateUrl(ShineApplication.mUpdateUrl).handleException(e -> {
            }).setHttpManager(new UpdateAppHttpUtil()).build();
            String download = "https://cdn.example/apk/app.apk";
            // The download address from the server is replaced by this fixed value before it is
            // copied into UpdateAppBean.
            upVersionBean.setDownload_url(download);
            String version_name_big = upVersionBean.getVersion_name_big();
            String download_url = upVersionBean.getDownload_url();
            String en_us = upVersionBean.getEn_US();
            String file_size_big = upVersionBean.getFile_size_big();
            int languageType = MyUtils.getLanguage(ShineApplication.context);
            String updateLog;
            // Language 0 uses the zh_CN log and every other value uses en_US, matching the text
            // chosen for the dialog body below.
            if (languageType == 0) {
                updateLog = upVersionBean.getZh_CN();
            } else {
                updateLog = en_us;
            }
            //初始化数据
            UpdateAppBean updateAppBean = new UpdateAppBean();
            // Here the log text is passed unchanged, while the dialog text below turns literal
            // backslash-n pairs into real line breaks.
            updateAppBean.setUpdate("Yes").setNewVersion(version_name_big).setApkFileUrl(download_url).setUpdateLog(updateLog).setTargetSize(file_size_big);
            appManager.setUpdateApp(updateAppBean);

            View bodyView = LayoutInflater.from(context).inflate(R.layout.app_updata_dialog, null);
            ImageView iv_close = (ImageView) bodyView.findViewById(R.id.iv_close);
            Button btn_up_date = (Button) bodyView.findViewById(R.id.btn_up_date);
            final ProgressBar progressBar = (ProgressBar) bodyView.findViewById(R.id.progressBar);
            TextView tv_new_version = (TextView) bodyView.findViewById(R.id.tv_new_version);
            TextView tv_log_real = (TextView) bodyView.findViewById(R.id.tv_log_real);
            // For a forced update the close icon is hidden, and the dialog is not cancelable. Apart
            // from a failed download, the close icon is the only place this dialog advances the
            // queue, so otherwise no later dialog appears.
            iv_close.setVisibility(isIs_Upgrade ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(version_name_big)) {
                tv_new_version.setText(version_name_big);
            }
            if (MyUtils.getLanguage(context) == 0) {
                // The pattern is the two characters backslash and n as they arrive in the JSON
                // text, and each pair becomes a newline.
                String getZhCN = upVersionBean.getZh_CN().replace("\\n", "\n");
                if (!TextUtils.isEmpty(getZhCN)) {
                    tv_log_real.setText(getZhCN);
                }
            } else {
                String getEnUS = upVersionBean.getEn_US().replace("\\n", "\n");
                if (!TextUtils.isEmpty(getEnUS)) {
                    tv_log_real.setText(getEnUS);
                }
            }
            CircleDialog.Builder builder = new CircleDialog.Builder();
            builder.setBodyView(bodyView, holder -> {
            });
            builder.setGravity(Gravity.CENTER);
            builder.setCancelable(false);
            BaseCircleDialog updateDialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
            iv_close.setOnClickListener(v -> {
                updateDialog.dialogDismiss();
                pushList.remove(0);
                showDialog(context, pushList);
            });

            //更新中
            final String loading = context.getString(R.string.m下载中);
            btn_up_date.setOnClickListener(v -> {
                // While DownloadService reports that it is running, a tap only shows a message
                // through T.make instead of starting a second download.
                if (DownloadService.isRunning) {
                    T.make(context.getString(R.string.m下载中), context);
                } else {
                    appManager.download(new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long totalSize) {
                            // progress is treated as a fraction; for example 0.456 becomes 46, the
                            // bar is set to 46 and the button reads the loading text followed by
                            // 46%.
                            int roundProgress = Math.round(progress * 100);
                            progressBar.setProgress(roundProgress);
                            btn_up_date.setText(loading + roundProgress + "%");
                        }

                        @Override
                        public void setMax(long totalSize) {
                        }

                        // The dialog is dismissed when the download finishes, and also on error.
                        // Only the error callback advances the queue.
                        @Override
                        public boolean onFinish(File file) {
                            //关闭
                            if (updateDialog != null) {
                                updateDialog.dialogDismiss();
                            }
                            return true;
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            return false;
                        }

                        @Override
                        public void onError(String msg) {
                            if (updateDialog != null) {
                                updateDialog.dialogDismiss();
                            }
                            pushList.remove(0);
                            showDialog(context, pushList);
                        }
                    });
                }
            });
        } else {//直接显示下个弹窗
            // No update is needed, so the item is dropped without a dialog.
            pushList.remove(0);
            showDialog(context, pushList);
        }
    }

    /**
     * 隐私政策弹窗
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    public static void showPrivateDialog(final Context context, final List<BaseMsg> pushList) {
        PrivacyBean pushDialog = (PrivacyBean) pushList.get(0);
        if (pushDialog != null) {
            // The stored privacy_code defaults to "0". Example: server code "3" with stored "2"
            // gives 1, which is above 0, so the dialog shows; after confirming, "3" is stored and
            // the same code is skipped next time. A non-numeric code makes parseInt throw.
            String isShowCode = SharedPreferencesUnit.getInstance(context).get("privacy_code", "0");
            String code = pushDialog.getCode();
            if (!TextUtils.isEmpty(code) && (Integer.parseInt(code) - Integer.parseInt(isShowCode) > 0)) {
                View bodyView = LayoutInflater.from(context).inflate(R.layout.layout_policy_dialog, null);
                TextView tv_title = (TextView) bodyView.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) bodyView.findViewById(R.id.tv_content);
                TextView tv_cancel = (TextView) bodyView.findViewById(R.id.tv_cancel);
                TextView tv_comfir = (TextView) bodyView.findViewById(R.id.tv_comfir);

                // The code is captured for the confirm listener, which writes it to preferences.
                final String code1 = pushDialog.getCode();
                int languageType = MyUtils.getLanguage(context);
                if (languageType == 0) {
                    //中文配置
                    String getTitleCn = pushDialog.getTitleCn().replace("\\n", "\n");
                    String getContentCn = pushDialog.getContentCn().replace("\\n", "\n");
                    if (!TextUtils.isEmpty(getTitleCn)) {
                        tv_title.setText(getTitleCn);
                        Spanned spanned = MixUtil.toHtml(getContentCn);
                        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spanned);
                        // setLinkClickable adds a blue click span and a blue underline span over
                        // each URLSpan from the HTML; the original URLSpans stay on the text.
                        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spanned.length(), URLSpan.class);
                        for (URLSpan span : urls) {
                            // 链接固定使用蓝色
                            setLinkClickable(context, clickableHtmlBuilder, span, "#009cff", null);
                        }
                        tv_content.setText(clickableHtmlBuilder);
                    }
                } else {
                    //英文配置
                    String getTitleEn = pushDialog.getTitleEn().replace("\\n", "\n");
                    String getContentEn = pushDialog.getContentEn().replace("\\n", "\n");
                    tv_title.setText(getTitleEn);
                    Spanned spanned = MixUtil.toHtml(getContentEn);
                    SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spanned);
                    URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spanned.length(), URLSpan.class);
                    for (URLSpan span : urls) {
                        // 链接固定使用蓝色
                        setLinkClickable(context, clickableHtmlBuilder, span, "#009cff", null);
                    }
                    tv_content.setText(clickableHtmlBuilder);
                }

                // LinkMovementMethod is needed for the clickable spans in tv_content to receive
                // taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                CircleDialog.Builder builder = new CircleDialog.Builder();
                builder.setBodyView(bodyView, holder -> {
                });
                builder.setGravity(Gravity.CENTER);
                builder.setCancelable(false);
                BaseCircleDialog dialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
                // Cancel sets main_live to false and exits through ShineApplication. privacy_code
                // is not written, so the same code still passes the check above on the next fetch,
                // and the queue is not advanced.
                tv_cancel.setOnClickListener(v -> {
                    SharedPreferencesUnit.getInstance(context).putBoolean("main_live", false);
                    ShineApplication.getInstance().exit(((FragmentActivity) context));
                    dialog.dialogDismiss();
                });
                tv_comfir.setOnClickListener(v -> {
                    //同意之后把Code记录在本地 做下次判断
                    SharedPreferencesUnit.getInstance(context).put("privacy_code", code1);
                    dialog.dialogDismiss();
                    pushList.remove(0);
                    showDialog(context, pushList);
                });
                //隐私政策点击事件
                String h5UrlCn = pushDialog.getH5UrlCn();
                String h5UrlEn = pushDialog.getH5UrlEn();
                // As in the maintenance dialog, the page for the active language opens only when
                // its URL is non-empty.
                tv_content.setOnClickListener(v -> {
                    String h5Url = "";
                    if (languageType == 0) {
                        //中文配置
                        if (!TextUtils.isEmpty(h5UrlCn)) {
                            h5Url = h5UrlCn;
                        }
                    } else {
                        //英文配置
                        if (!TextUtils.isEmpty(h5UrlEn)) {
                            h5Url = h5UrlEn;
                        }

                    }
                    if (!TextUtils.isEmpty(h5Url)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("web_url", h5Url);
                        context.startActivity(intent);
                    }

                });

                // Returning here avoids the skip below, which would otherwise remove the item that
                // is still on screen.
                return;
            }
        }
        //直接显示下个弹窗
        pushList.remove(0);
        // Reached when the bean is null, its code is empty, or its code is not newer than the
        // stored one.
        showDialog(context, pushList);
    }

    /**
     * 消息提示弹窗 点击内容跳转消息中心
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    public static void showMsgNotReadDialog(final Context context, List<BaseMsg> pushList) {
        NotReadBean pushDialog = (NotReadBean) pushList.get(0);
        final String notReadNums = pushDialog.getNotReadNums();
        // Only the exact string "0" skips the prompt; any other value, including null or an empty
        // string, shows it.
        if ("0".equals(notReadNums)) {
            //直接显示下个弹窗
            pushList.remove(0);
            showDialog(context, pushList);
        } else {
            View bodyView = LayoutInflater.from(context).inflate(R.layout.layout_notread_dialog, null);
            TextView tv_title = (TextView) bodyView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) bodyView.findViewById(R.id.tv_content);
            Button btn_comfir = (Button) bodyView.findViewById(R.id.btn_comfir);
            // The body is a fixed string resource; the count from the bean decides only whether
            // the prompt appears.
            String contentText = context.getString(R.string.message_not_read_content);
            tv_content.setText(MixUtil.toHtml(contentText));
            CircleDialog.Builder builder = new CircleDialog.Builder();
            builder.setBodyView(bodyView, holder -> {
            });
            builder.setGravity(Gravity.CENTER);
            builder.setCancelable(true);
            BaseCircleDialog dialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
            // Confirming is the path through which this dialog removes the head and shows the next
            // item.
            btn_comfir.setOnClickListener(v -> {
                dialog.dialogDismiss();
                pushList.remove(0);
                showDialog(context, pushList);
            });
            tv_content.setOnClickListener(v -> {
                // The client saved while parsing is passed on, so the message center opens for the
                // same account kind, and the dialog is then dismissed.
                Intent intent = new Intent(context, MessageCenterActivity.class);
                intent.putExtra("client", pushDialog.getClient());
                context.startActivity(intent);
                dialog.dialogDismiss();
            });

        }

    }

    /**
     * 微信小程序弹窗
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    public static void showWechatDialog(final Context context, List<BaseMsg> pushList) {
        WechatAppBean wechatAppBean = (WechatAppBean) pushList.get(0);
        String code = SharedPreferencesUnit.getInstance(context).get(WechatAdDialog.WECHART_APP_SHOW_CODE);
        String currentCode = wechatAppBean.getCode();
        // compareTo compares the codes character by character as text, not as numbers; only a code
        // ordered after the stored one shows the dialog.
        if (currentCode.compareTo(code) > 0) {
            WechatAdDialog wechatdialog = new WechatAdDialog(WechatAdDialog.SHOW_DIALOG_BY_PUSH);
            // The close listener stores currentCode before advancing, so the same code fails the
            // check on later fetches.
            wechatdialog.setOncloseListeners(() -> {
                //写入缓存
                SharedPreferencesUnit.getInstance(context).put(WechatAdDialog.WECHART_APP_SHOW_CODE, currentCode);
                pushList.remove(0);
                showDialog(context, pushList);
            });
            wechatdialog.show(((FragmentActivity) context).getSupportFragmentManager(), "wechatdialog");
        } else {
            //直接显示下个弹窗
            pushList.remove(0);
            showDialog(context, pushList);
        }

    }

    /**
     * 通用推送弹窗
     *
     * @param context  上下文
     * @param pushList 传进来的集合
     */
    public static void showComPushDialog(final Context context, final List<BaseMsg> pushList) {
        try {
            ComMsgBean comMsgBean = (ComMsgBean) pushList.get(0);
            if (comMsgBean != null) {
                String windowEnable = comMsgBean.windowEnable;
                // A windowCode that is null or not numeric makes parseInt throw; the catch below
                // then drops the head and continues.
                int code = Integer.parseInt(comMsgBean.windowCode);//弹框Code
                // When windowEnable is not "1", the head is dropped and the next dialog is shown.
                // When the bean is null, no branch removes the head or calls showDialog.
                if ("1".equals(windowEnable)) {
                    String coded = SharedPreferencesUnit.getInstance(context).get(PushDialog.PUSH_DIALOG_CONFIRMED_CODE, "");
                    // The stored value is compared with the parsed number turned back into a
                    // string; for example windowCode "007" becomes 7 and matches a stored "7".
                    if (!TextUtils.isEmpty(coded) && coded.equals(String.valueOf(code)))//已点击“Ok,Got it”
                    {
                        //直接显示下个弹窗
                        pushList.remove(0);
                        showDialog(context, pushList);
                    } else {
                        // The last show time is read as milliseconds, with "0" as the default, so
                        // a first-ever dialog always passes the time check.
                        Long lastTime = Long.parseLong(SharedPreferencesUnit.getInstance(context).get(PushDialog.PUSH_DIALOG_LAST_SHOW_TIME, "0"));
                        // 24小时内只显示一次
                        if (System.currentTimeMillis() - lastTime < 1000 * 60 * 60 * 24) {
                            pushList.remove(0);
                            showDialog(context, pushList);
                        } else {
                            // Both close and confirm advance the queue in the same way.
                            PushDialog pushDialog = new PushDialog(comMsgBean, new PushDialog.OnClickListeners() {
                                @Override
                                public void oncloseClickLisener() {
                                    pushList.remove(0);
                                    showDialog(context, pushList);
                                }

                                @Override
                                public void onComfirClickLisener() {
                                    pushList.remove(0);
                                    showDialog(context, pushList);
                                }
                            });
                            pushDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "pushDialog");
                        }

                    }
                } else {
                    pushList.remove(0);
                    showDialog(context, pushList);
                }
            }
        } catch (Exception e) {
            // Any failure in this handler, such as a parse error or a failed cast, drops the head
            // so later dialogs still appear.
            e.printStackTrace();
            pushList.remove(0);
            showDialog(context, pushList);
        }
    }

    /**
     * 缺货弹窗
     *
     * @param context 上下文
     */
    public static void showFeelingDialog(Context context, FeelingMsg feelingMsg) {
        try {
            // Used on its own, outside the push queue; no list is involved and closing does
            // nothing.
            FleeingGoodsDialog dialog = new FleeingGoodsDialog(feelingMsg, new FleeingGoodsDialog.OnClickListeners() {
                @Override
                public void oncloseClickLisener() {

                }

                @Override
                public void onComfirClickLisener() {
                    // Confirming opens FeelingGoodsActivity with the passed context.
                    FeelingGoodsActivity.start(context);
                }
            });
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "fleeingGoodsDialog");
        } catch (Exception e) {
            // Exceptions such as a failed FragmentActivity cast are only printed.
            e.printStackTrace();
        }
    }

    private static void showAuPromotionDialog(final Context context, final List<BaseMsg> pushList) {
        AuPromotionMsg message = (AuPromotionMsg) pushList.get(0);
        // The promotion dialog gets the message and a finish listener, and the queue advances from
        // onFinish.
        AuPromotionDialog.show(((FragmentActivity) context).getSupportFragmentManager(), message, new AuPromotionDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        });
    }

    private static void showSystemUpgradePromotionDialog(final Context context, final List<BaseMsg> pushList) {
        SystemUpgradePromotionMsg message = (SystemUpgradePromotionMsg) pushList.get(0);

        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // The noMoreReminders flag is not used here; either way the head is removed and the next
        // dialog shown.
        SystemUpgradePromotionDialog.OnActionListener onActionListener = new SystemUpgradePromotionDialog.OnActionListener() {

            @Override
            public void onDismiss(boolean noMoreReminders) {
                pushList.remove(0);
                showDialog(context, pushList);
            }
        };
        // When shouldShow returns false for this context, the item is skipped without a dialog.
        if (SystemUpgradePromotionDialog.shouldShow(context)) {
            SystemUpgradePromotionDialog.show(fragmentManager, message, onActionListener);
        } else {
            pushList.remove(0);
            showDialog(context, pushList);
        }
    }


    /**
     * Compares dotted version names part by part and returns negative, zero or positive. A missing
     * part counts as "0", so "3.1" equals "3.1.0". A part that is not a number on either side is
     * compared as text, so "3.1.a" sorts before "3.1.b".
     */
    private static int compareVersionNames(String a, String b) {
        // split takes a regular expression, so the dot is escaped; trailing empty parts are
        // dropped by split.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int r;
            try {
                // Long.compare avoids overflow from subtraction and treats leading zeros
                // numerically, so "07" equals "7".
                r = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                r = sa.compareTo(sb);
            }
            // The first differing part decides the result; later parts are not examined.
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /**
     * Optional callback that the click span runs after opening the linked page; the callers here
     * pass null.
     */
    public interface OnspanClickLiseners {
        void onClickLisener();
    }

    /**
     * 设置隐私政策文字点击高亮
     *
     * @param context               上下文
     * @param clickableHtmlBuilder  SpannableStringBuilder
     * @param urlSpan:              需要点击的文字
     * @param color:                文字颜色 #BCBCBC
     * @param listener:             点击文字回调
     */
    public static void setLinkClickable(final Context context, final SpannableStringBuilder clickableHtmlBuilder,
                                        final URLSpan urlSpan, final String color, final OnspanClickLiseners listener) {
        // The new spans cover the same start and end as the URLSpan they sit beside.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                if (url.contains("agreement.html")) {
                    //服务条款
                    jumpToAgreement(context, url);
                } else {
                    //隐私政策
                    jumpToAgreement(context, url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(color));
            }
        };
        // On click, this span opens the URL through jumpToAgreement and then calls the listener if
        // one was given.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                jumpToAgreement(context, url);
                if (listener != null) {
                    listener.onClickLisener();
                }
            }
        };
        // This override only sets the color passed in, for example "#009cff"; it does not call
        // super.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(color));
            }
        };
        // EXCLUSIVE_INCLUSIVE means text inserted right at the end of the range is covered by the
        // span, while text inserted at its start is not.
        clickableHtmlBuilder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        clickableHtmlBuilder.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * 跳转服务条款、隐私政策界面
     *
     * @param context
     * @param url
     */
    public static void jumpToAgreement(Context context, String url) {
        //链接中含privacy即为隐私政策
        boolean titleXml = url.toLowerCase().contains("privacy");
        // The privacy check lowercases the URL first, so a path containing "Privacy" also counts
        // as a privacy policy.
        Intent intent = new Intent(context, WebViewActivity.class);
        // Both branches set the same two extras and start the same activity; the isPrivacy value
        // is the only thing the check changes.
        if (titleXml) {
            intent.putExtra("web_url", url);
            intent.putExtra("isPrivacy", titleXml);//是否是隐私政策
            context.startActivity(intent);
        } else {
            intent.putExtra("web_url", url);
            intent.putExtra("isPrivacy", titleXml);//是否是隐私政策
            context.startActivity(intent);
        }
    }


    /**
     * Supplied by the caller of getServerMessage. messageCallback fires once per successful
     * response, before any dialog, while getMsgFail fires on a request failure or a parse
     * exception, and neither fires when result is not "1".
     */
    public interface GetMessageCallback {
        //配置信息
        void messageCallback(ComMsgBean comMsgBean);

        /**
         * 获取失败
         */
        void getMsgFail();
    }

}
