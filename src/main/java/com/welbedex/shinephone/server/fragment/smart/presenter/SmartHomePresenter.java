/*
 * Turns actions and server replies for a smart-home screen into calls on a SmartHomeView. Most
 * methods build a body from a user id, a command key and a language, post it with PostUtil, check
 * a status field, and pass parsed beans to the view. Each reply handler checks that a view is
 * still attached before it touches it. refreshAllDevice fills ammeterList, noAmmeterList and
 * deviceCount, and jumpTodevice, selectorAmmeter and getSpontaneousUseProfit read them, so a
 * successful device refresh has to come first. The two position-based deletions post a
 * DeviceAddOrDelMsg on EventBus after the server confirms.
 */
package com.welbedex.shinephone.server.fragment.smart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.constant.ApiPath;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.ElectricMeterDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomTransferActivity;
import com.welbedex.shinephone.server.activity.smarthome.MyAllDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScenesConditionDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScenesQuickDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.WiFiConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostLoadDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;
import com.welbedex.shinephone.server.fragment.smart.view.SmartHomeView;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Several methods cast the context to FragmentActivity or Activity. The presenter must therefore
 * be built with an activity context before it can show dialogs, pick an ammeter or finish after a
 * jump.
 */
@Deprecated
public class SmartHomePresenter extends BasePresenter<SmartHomeView> {

    /**
     * Starts true and becomes false once refreshAllDevice gets a code-0 reply. Nothing in this
     * class sets it back to true.
     */
    public boolean isDevNeedfresh = true;
    /**
     * Cleared and refilled by each successful refreshAllDevice. Because it is a HashSet, the
     * "first" ammeter that other methods use is whichever one iteration yields first, not the
     * first one the server sent.
     */
    public Set<AmmeterBean> ammeterList = new HashSet<>();
    public boolean isMoreVisible = false, isShowMore = false;
    /**
     * Becomes false only when refreshRoom receives a room list with non-null data, so a reply with
     * null data leaves it true.
     */
    public boolean isRoomNeedfresh = true;
    /**
     * Always equals noAmmeterList.size() after a refresh, so it counts neither ammeters nor loads.
     */
    public int deviceCount;
    /**
     * Holds every refreshed device except ammeters and loads, in the sorted order that
     * refreshAllDevice produces.
     */
    public List<GroDeviceBean> noAmmeterList = new ArrayList<>();

    public SmartHomePresenter(Context context, SmartHomeView smartHomeView) {
        super(context, smartHomeView);
    }

    /**
     * Picks a screen or a message from the device's type string. Several targets read the ammeter
     * set, so they see an empty list until refreshAllDevice has finished.
     */
    public void jumpTodevice(GroDeviceBean bean) {
        String devType = bean.getDevType();
        String devId = bean.getDevId();
        String roomName = bean.getRoomName();
        bean.getRoomId();

        int deviceOnline = bean.getDeviceOnline();
        String devName = bean.getName();
        String mode = bean.getMode();
        String host = bean.getHost();
        String plantId = bean.getPlantId();
        // A switch on a String throws NullPointerException when devType is null, so every bean
        // needs a type.
        switch (devType) {
            case "thermostat":
            case "wukong":
            case "switch":
            case "strip":
            case "bulb":
            case "socket":
                // These six types share one path: an informational dialog and no navigation.
                showDontSupportTuyaDialog();
                break;
            case "charger":
                // A blank host leaves the charger server exactly as it was before the
                // ChargeActivity launch.
                if (!TextUtils.isEmpty(host)) {
                    SmartHomeUrlUtil.setChagerServer(host);
                }
                Intent chargeIntent = new Intent(context, ChargeActivity.class);
                chargeIntent.putExtra("device_id", devId);
                jumpTo(chargeIntent, false);
                break;
            case "shineBoot":
                // Passes an ArrayList copy of the ammeter set, so the started screen gets a
                // snapshot and not the live set.
                GroboostActivity.start(context, devId, devName, mode, plantId,
                        new ArrayList(ammeterList));
                break;
            case "load":
                // Ammeters travel here as one Gson JSON string instead of a list extra. The two
                // empty strings fill the first two start arguments.
                String ammeters = new Gson().toJson(ammeterList);
                GroboostLoadDetailActivity.start(context, "", "", devId, ammeters);
                break;
            case "ameter":
                Intent intent = new Intent(context, ElectricMeterDetailActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("online", deviceOnline);
                intent.putExtra("devName", devName);
                jumpTo(intent, false);
                break;
            default:
                // Reached for any other type, including "gro" beans built by
                // getconvenientlistofuser and "load" spelled differently.
                T.make(R.string.m暂未开放, context);
                break;
        }
    }

    /**
     * Asks SmartIntenetUtils for the linkage list and relays either outcome to the view.
     */
    public void refreshLinkage(){
        SmartIntenetUtils.refreshLinkage(context, new SmartIntenetUtils.IGetLinkageListener() {
            @Override
            public void getLinkageSuccess(List<PvLinkageBean> list) {
                // Copies the list into a new ArrayList before handing it over, so the view does
                // not hold the list the callback received.
                ArrayList<PvLinkageBean> pvLinkageBeans = new ArrayList<>(list);
                if(getView() != null) {
                    getView().getLinkage(pvLinkageBeans);
                }
            }

            @Override
            public void getLinkageFail() {
                if(getView() != null){
                    getView().getLinkageFail();
                }
            }
        });
    }

    /**
     * 跳转到智慧场景详情
     *
     * @param json
     */
    public void toScenesDetail(String conditionStatus, String json) {

        // Only the exact string "1" opens the condition-scene screen. Any other value, including
        // null, opens the quick-scene screen. Both get the same raw JSON under "beanJson".
        if ("1".equals(conditionStatus)) {
            Intent intent = new Intent(context, ScenesConditionDetailActivity.class);
            intent.putExtra("beanJson", json);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ScenesQuickDetailActivity.class);
            intent.putExtra("beanJson", json);
            context.startActivity(intent);
        }
    }

    private void showDontSupportTuyaDialog() {
        // The cast throws ClassCastException if the presenter was built with a context that is not
        // a FragmentActivity.
        IKnowDialog2.show(((FragmentActivity) context).getSupportFragmentManager(), context.getString(R.string.hint), context.getString(R.string.dont_support_tuya_tip));
    }

    /**
     * A room id of 0 is sent as -1, so 0 → -1 and 5 → 5. setFlags replaces any earlier flags with
     * FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    public void toAddDevice(int addRoomId, String type, String roomName, boolean smartDevice) {
        Intent intent = new Intent(context, WiFiConfigActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("roomId", addRoomId != 0 ? addRoomId : -1);
        intent.putExtra("type", type);
        intent.putExtra("isRenew", smartDevice);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    /**
     * Changes the caller's list by appending an entry with itemType -1 at the end. The view can
     * tell that entry apart from real linkages by its itemType.
     */
    public void addLinkageCustom(List<PvLinkageBean> pvLinkageBeans) {
        PvLinkageBean bean = new PvLinkageBean();
        bean.setItemType(-1);
        bean.setName(context.getString(R.string.m373自定义));
        pvLinkageBeans.add(bean);
    }

    /**
     * 选择电表
     */
    public void selectorAmmeter() {
        // devIds is filled in the iteration order of the ammeterBeans copy. That is why a dialog
        // position later indexes both lists the same way.
        List<String> devIds = new ArrayList<>();
        ArrayList<AmmeterBean> ammeterBeans = new ArrayList<>(ammeterList);
        for (int i = 0; i < ammeterList.size(); i++) {
            devIds.add(ammeterBeans.get(i).getDeviceSn());
        }
        // With two or more ammeters the user picks one from a dialog. Otherwise the single ammeter
        // is used directly. The else branch expects at least one ammeter to be loaded.
        if (ammeterList.size() > 1) {
            //显示dialog
            CircleDialogUtils.showCommentItemDialog((FragmentActivity) context, context.getString(R.string.m655关联电表), devIds,
                    Gravity.CENTER, (parent, view, position, id) -> {
                        Intent ammeterIntent = new Intent(context, MyAllDeviceActivity.class);
                        ammeterIntent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(ammeterList));
                        ammeterIntent.putExtra("addType", 1);
                        ammeterIntent.putExtra("ammeterId", devIds.get(position));
                        jumpTo(ammeterIntent, false);
                        return true;
                    }, null);
        } else {
            // Same extras as the dialog path, but the serial comes from the only element of the
            // set.
            Intent ammeterIntent = new Intent(context, MyAllDeviceActivity.class);
            ammeterIntent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(ammeterList));
            ammeterIntent.putExtra("addType", 1);
            ammeterIntent.putExtra("ammeterId", new ArrayList<>(ammeterList).get(0).getDeviceSn());
            jumpTo(ammeterIntent, false);
        }
    }

    /**
     * Appends an entry with itemType -1, icon "add" and status "1" to the caller's list, the same
     * way as addLinkageCustom.
     */
    public void addSceneCustom(List<ScenesBean.DataBean> scenesBeans) {
        ScenesBean.DataBean bean = new ScenesBean.DataBean();
        bean.setItemType(-1);
        bean.setName(context.getString(R.string.m373自定义));
        bean.setIcon("add");
        bean.setStatus(String.valueOf(1));
        scenesBeans.add(bean);
    }


    /**
     * Holds the raw body of the last scene reply. It is set before parsing, so replies with an
     * error code or bad JSON are stored too.
     */
    public String scenesJsonObject;

    /**
     * 刷新我的场景
     */
    public void refreshMyScenes() {
        // When Cons.getEicUserAddSmartDvice() is false the browse account from SmartHomeUtil is
        // used. Otherwise the logged-in account name is used. getLinkageEnergy, getLinkStatus and
        // refreshAllDevice choose the user id the same way.
        String userId;
        if(!Cons.getEicUserAddSmartDvice()){
            userId = SmartHomeUtil.getTuyaBrowseAccount();
        }else {
            userId = Cons.userBean.getAccountName();
        }
        // LinkedHashMap keeps insertion order, so the JSON keys come out as userId, the
        // SELECTSCENE pair, then lan.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put(SmartTaskEnum.SELECTSCENE.getKey(), SmartTaskEnum.SELECTSCENE.getValue());
        map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String jsonString = SmartHomeUtil.mapToJsonString(map);
        // upScenesData uses the same endpoint with the FIRESCENE key. The command pair in the body
        // decides what the server does.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), jsonString, new PostJsonListener() {
            @Override
            public void success(String json) {
                scenesJsonObject = json;
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws if "code" is missing, and the catch below swallows it. A
                    // non-zero code returns without telling the view.
                    int code = object.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        ScenesBean bean = gson.fromJson(json, ScenesBean.class);
                        if (bean != null) {
                            List<ScenesBean.DataBean> beanList = bean.getData();
                            // A null data array is replaced by an empty list, so the view always
                            // receives at least the custom entry.
                            if(beanList == null){
                                beanList = new ArrayList<>();
                            }
                            addSceneCustom(beanList);

                            if (getView() != null) {
                                getView().getScenece(beanList);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
                if (getView() != null) {
                    getView().getSceneceFail();
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog and, on OK, asks the server to delete an ammeter by id. The view
     * removes the row at position only after a code-0 reply.
     */
    public void deleteAmeter(Fragment fragment, final String ammeterId, final int position) {
        // Users without the add-device flag get a message and no dialog, and no request is sent.
        if(!Cons.getEicUserAddSmartDvice()){
            T.make(R.string.m7, context);
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(context.getString(R.string.警告))
                .setText(context.getString(R.string.myquestion_isdecete))
                .setGravity(Gravity.CENTER)
                .setPositive(context.getString(R.string.all_ok), view -> {
                    JSONObject param = new JSONObject();
                    try {
                        param.put("devType", "ameter");
                        param.put("devId", ammeterId);
                        // Unlike the scene and device refreshes, the user id here always comes
                        // from SmartHomeUtil.getUserName().
                        param.put("userId", SmartHomeUtil.getUserName());
                        param.put("lan",String.valueOf(MyUpdateUtils.getLanguage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String jsonString = param.toString();
                    PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), jsonString, new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> map) {

                        }

                        @Override
                        public void success(String json) {
                            try {
                                JSONObject object = new JSONObject(json);
                                int code = object.getInt("code");
                                // Only code 0 is acted on. Any other code, or a failed parse,
                                // leaves the list unchanged with no message.
                                if (code == 0) {
                                    T.make(R.string.all_success, context);

                                    if (getView() != null) {
                                        getView().deleteAmeter(position);
                                    }
                                    // Type 1 with devType "ameter" and the deleted id is the same
                                    // kind of event that deleteDevice posts for other devices.
                                    DeviceAddOrDelMsg eventBusMsg = new DeviceAddOrDelMsg();
                                    eventBusMsg.setType(1);
                                    eventBusMsg.setDevType("ameter");
                                    eventBusMsg.setDevId(ammeterId);
                                    EventBus.getDefault().post(eventBusMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String json) {

                        }
                    });
                })
                .setNegative(context.getString(R.string.all_no), null)
                .show(fragment.getChildFragmentManager());

    }

    /**
     * Deletes the device that the view shows at position. getView() is called without a null check
     * here, so a view must be attached.
     */
    public void deleteDevice(final int position, String host) {
        if(!Cons.getEicUserAddSmartDvice()){
            T.make(R.string.m7, context);
            return;
        }
        GroDeviceBean deviceBean = getView().getGroDevice(position);
        // A missing bean at that position ends the call before any dialog or request.
        if(deviceBean ==  null){
            return;
        }
        String finalDeviceId = deviceBean.getDevId();
        String finalDeviceType = deviceBean.getDevType();
        if (context != null) {
            Mydialog.Show(context);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("devId", finalDeviceId);
        params.put("devType", finalDeviceType);
        params.put("userId", SmartHomeUtil.getUserName());
        params.put("lan", MyUpdateUtils.getLanguage());
        // The host passed in is sent under "url" alongside the usual id, type, user and language
        // fields.
        params.put("url", host);
        String jsonParams = SmartHomeUtil.mapToJsonString(params);
        LogUtil.i(jsonParams);
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), jsonParams, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // On code 0 the view drops the row and an EventBus message carries the type
                    // and id that were read before the request.
                    if (code == 0) {
                        T.make(R.string.all_success, context);
                        if (getView() != null) {
                            getView().deleteDevice(position);
                        }
                        DeviceAddOrDelMsg eventBusMsg = new DeviceAddOrDelMsg();
                        eventBusMsg.setType(1);
                        eventBusMsg.setDevType(finalDeviceType);
                        eventBusMsg.setDevId(finalDeviceId);
                        EventBus.getDefault().post(eventBusMsg);

                    }else{
                        // On any other code the reply's "data" field is shown as the message text.
                        String data = object.optString("data");
                        T.make(data, context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }

    /**
     * Hands a device to the room-transfer screen. Ammeters are refused with a message before
     * anything is posted.
     */
    public void transferDevice(final int position) {
        GroDeviceBean deviceBean = getView().getGroDevice(position);
        if(deviceBean ==  null){
            return;
        }
        if(deviceBean.getDevType().equals("ameter")){
            T.make(R.string.m656电表不能转移,context);
            return;
        }
        HomeRoomTransBean bean = new HomeRoomTransBean();
        bean.setRoomId(deviceBean.getRoomId());
        bean.setDevId(deviceBean.getDevId());
        bean.setDevType(deviceBean.getDevType());
        // The event is posted as sticky before the activity starts. EventBus keeps the last sticky
        // event of this type, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(bean);
        jumpTo(HomeRoomTransferActivity.class, false);
    }

    //    同步GroBoost数据
    public void synchronizeBoostList(Fragment fragment) {
        // Posts the synchronizeBoostList command with the current server URL and the user name.
        // The error callback does nothing, so a failed request ends with no message.
        if (context != null) {
            Mydialog.Show(context);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "synchronizeBoostList");
            object.put("serverUrl", Urlsutil.GetUrl());
            object.put("uid", SmartHomeUtil.getUserName());
            object.put("lan", MyUpdateUtils.getLanguage());
            String json = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.synchronizeBoostList(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    // Any reply counts as success: devices are reloaded and the confirmation shown
                    // without checking the body. The dialog is shown only while the fragment is
                    // still attached.
                    refreshAllDevice();
                    if (!fragment.isAdded()) {
                        return;
                    }

                    new CircleDialog.Builder()
                            .setWidth(0.75f)
                            .setTitle(context.getString(R.string.温馨提示))
                            .setText(context.getString(R.string.关联GroBoost成功))
                            .setGravity(Gravity.CENTER)
                            .setMaxHeight(.45f)
                            .setPositive(context.getString(R.string.all_ok), null)
                            .show(fragment.getChildFragmentManager());
                }

                @Override
                public void error(String err) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the room list with the ROOMLIST action. ROOMINFO and DEVLIST use the same endpoint,
     * and the action pair in the body tells them apart.
     */
    public void refreshRoom() {
        if (context != null) {
            Mydialog.Show(context);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put(SmartHomeActionEnum.ROOMLIST.getKey(), SmartHomeActionEnum.ROOMLIST.getValue());
        map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String jsonString = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), jsonString, new PostJsonListener() {

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        HomeRoomBeanList bean = gson.fromJson(json, HomeRoomBeanList.class);
                        List<HomeRoomBean> beanList = bean.getData();
                        // Null room data leaves isRoomNeedfresh true and changes nothing else.
                        // Non-null data is stored in SmartHomeDataManager even when the view has
                        // gone.
                        if (beanList != null) {
                            if(getView() != null){
                                getView().getRoom(beanList);
                                getView().showRoomInfo();
                            }
                            isRoomNeedfresh = false;
                            SmartHomeDataManager.getInstance().setHoomRoomList(beanList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String err) {
                // Only the error path calls hideswip. The success path relies on getRoom and
                // showRoomInfo.
                if (getView() != null) {
                    getView().hideswip();
                }
            }
        });
    }

    /**
     * 刷新房间下设备
     *
     * @param roomBean
     */
    public void refreshRoomDeviceList(HomeRoomBean roomBean) {
        // Loads one room's devices by room id with the ROOMINFO action. The language here comes
        // from MyUtils.getLanguage(context), and no user id is sent. Errors are ignored.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("roomId", roomBean.getId());
        map.put(SmartHomeActionEnum.ROOMINFO.getKey(), SmartHomeActionEnum.ROOMINFO.getValue());
        map.put("lan", MyUtils.getLanguage(context));
        String jsonString = SmartHomeUtil.mapToJsonString(map);
        if (context != null) {
            Mydialog.Show(context);
        }
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), jsonString, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        HomeRoomDeviceBeanList deviceBeanList = gson.fromJson(json, HomeRoomDeviceBeanList.class);
                        if (getView() != null) {
                            getView().showRoomData(deviceBeanList);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {

            }
        });
    }

    /**
     * Both fields are null until getSpontaneousUseProfit gets a reply with result 1. They are then
     * kept until the next successful call.
     */
    public JSONObject formulaMoneyConf;
    public String plantMoney;

    public void getSpontaneousUseProfit() {
        // Uses the first ammeter's serial, split on "-". For example, "AB12-3" gives datalog_sn
        // "AB12" and address "3". "A-B-C" gives "A" and "B", and the rest is dropped. A serial
        // with no "-" ends the call here.
        if (ammeterList == null || ammeterList.size() <= 0) return;
        String deviceSn = new ArrayList<>(ammeterList).get(0).getDeviceSn();
        String[] split = deviceSn.split("-");
        if (split.length < 2) return;
        String datalog_sn = split[0];
        String address = split[1];
        Date currDate = new Date();
        // The date is today on the device clock, formatted as yyyy-MM-dd in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = sdf.format(currDate);
        if(context != null) {
            Mydialog.Show(context);
        }
        // A form post rather than JSON. The fields are added through the Params callback, which
        // fills the request map.
        PostUtil.post(SmartHomeUrlUtil.getSpontaneousUseProfit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("datalog_sn", datalog_sn);
                map.put("address", address);
                map.put("date", date);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // This endpoint signals success with result 1 instead of code 0. A missing
                    // "result" reads as 0, so it takes the error branch with the "msg" text.
                    int result = object.optInt("result");
                    if (result == 1) {
                        JSONObject obj = object.optJSONObject("obj");
                        // formulaMoneyConf is kept as raw JSON. Income is parsed from the same
                        // obj, and its unit is stored as plantMoney.
                        formulaMoneyConf = obj.optJSONObject("formulaMoneyConf");
                        Gson gson = new Gson();
                        Income income = gson.fromJson(obj.toString(), Income.class);
                        plantMoney = income.unit;
                        if(getView() != null){
                            getView().showInCome(income);
                        }
                    } else {
                        String msg = object.optString("msg");
                        if(getView() != null){
                            getView().showIncomeError(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Posts the totalEnergy command to the endpoint that getLinkStatus also uses with the
     * linkStatus command.
     */
    public void getLinkageEnergy() {
        if (context != null) {
            Mydialog.Show(context);
        }
        String userId;
        if(!Cons.getEicUserAddSmartDvice()){
            userId = SmartHomeUtil.getTuyaBrowseAccount();
        }else {
            userId = Cons.userBean.getAccountName();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "totalEnergy");
            object.put("userId", userId);
            object.put("lan", MyUpdateUtils.getLanguage());
            String json = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        if (code == 0) {
                            JSONObject data = object.optJSONObject("data");
                            Gson gson = new Gson();
                            SmartEnergyBean bean = gson.fromJson(data.toString(), SmartEnergyBean.class);
                            if(getView() != null){
                                getView().showPowerEnergy(bean);
                            }
                        }else {
                            // On a non-zero code, "data" is read as the message. getString throws
                            // if it is missing, and the catch swallows that.
                            String errInfo = object.getString("data");
                            T.make(errInfo,context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the PV linkage status and builds a one-line summary for the view. The reply is
     * parsed only while a view is attached.
     */
    public void getLinkStatus() {
        JSONObject object = new JSONObject();
        try {
            String userId;
            if(!Cons.getEicUserAddSmartDvice()){
                userId = SmartHomeUtil.getTuyaBrowseAccount();
            }else {
                userId = Cons.userBean.getAccountName();
            }
            object.put("cmd", "linkStatus");
            object.put("userId", userId);
            object.put("lan", MyUpdateUtils.getLanguage());
            String json = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    if(getView() != null) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int code = object.getInt("code");
                            if (code == 0) {
                                JSONObject data = object.optJSONObject("data");
                                Gson gson = new Gson();
                                LinkageStatusBean bean = gson.fromJson(data.toString(), LinkageStatusBean.class);
                                if (bean != null) {
                                    // The animation bean is passed on before the summary text is
                                    // built.
                                    getView().showSystemAnim(bean);
                                }
                                JSONArray conf = data.optJSONArray("conf");
                                // A missing or empty conf array calls noLinkageSys. One entry gets
                                // a detailed line. Two or more get a fixed generic text.
                                if (conf != null && conf.length() > 0) {
                                    if (conf.length() == 1) {
                                        JSONObject jsonObject = conf.optJSONObject(0);
                                        String devName = jsonObject.optString("devName");
                                        String devType = jsonObject.optString("devType");

                                        JSONArray conditions = jsonObject.optJSONArray("condition");
                                        // Only the first condition is used. With no condition,
                                        // status stays null and showLinkageSys receives null.
                                        JSONObject jsonObject2 = conditions != null ? conditions.optJSONObject(0) : null;
                                        String status = null;

                                        if (jsonObject2 != null) {
                                            LinkageTaskBean linkageTaskBean = new Gson().fromJson(jsonObject2.toString(), LinkageTaskBean.class);
                                            String setType = linkageTaskBean.getSetType();
                                            String onOff = linkageTaskBean.getOnoff();
                                            String setTemp = linkageTaskBean.getSetTemp();

                                            // These defaults hold unless the device type below
                                            // replaces them.
                                            String devTypeName = context.getString(R.string.m221开关);
                                            String open = context.getString(R.string.m183开启);
                                            String off = context.getString(R.string.m184关闭);

                                            // For "switch" the label becomes the road name. For
                                            // "charger" it becomes the gun name and the on/off
                                            // words become charge wording. For "shineBoot",
                                            // setType is forced to "1", which sends it into the
                                            // temperature format below.
                                            switch (devType) {
                                                case "switch":
                                                    devTypeName = linkageTaskBean.getRoadName();
                                                    break;
                                                case "charger":
                                                    devTypeName = linkageTaskBean.getGunName();
                                                    open = context.getString(R.string.m充电);
                                                    off = context.getString(R.string.m108停止充电);
                                                    break;
                                                case "shineBoot":
                                                    setType = "1";
                                                    break;
                                            }

                                            // An empty road or gun name falls back to the default
                                            // label.
                                            if (TextUtils.isEmpty(devTypeName)) {
                                                devTypeName = context.getString(R.string.m221开关);
                                            }

                                            // With setType "2" and onoff "1", a device "Pump" with
                                            // label "L1" gives "Pump  L1:" followed by the on
                                            // word, with two spaces after the name. Any other
                                            // setType gives the name, the on word, the temperature
                                            // label, ":", setTemp and "℃", for example ":22℃".
                                            if ("2".equals(setType)) {
                                                if ("1".equals(onOff)) {
                                                    status = devName + "  " + devTypeName + ":" + open;
                                                } else {
                                                    status = devName + "  " + devTypeName + ":" + off;
                                                }

                                            } else {
                                                status = devName + open + " " + context.getString(R.string.m1216温度_ios) + ":" + setTemp + "℃";
                                            }
                                        }

                                        getView().showLinkageSys(status);
                                    } else {
                                        getView().showLinkageSys(context.getString(R.string.正在执行光伏联动));
                                    }
                                } else {
                                    getView().noLinkageSys();
                                }
                            } else {
                                String errInfo = object.getString("data");
                                T.make(errInfo,context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fires a scene by its cid, using the bean's own user id and onoff 1. On code 0 the same bean
     * is passed back to the view.
     */
    public void upScenesData(final ScenesBean.DataBean bean) {
        JSONObject object = new JSONObject();
        try {
            object.put(SmartTaskEnum.FIRESCENE.getKey(), SmartTaskEnum.FIRESCENE.getValue());
            object.put("sceneId", bean.getCid());
            object.put("userId", bean.getUserId());
            object.put("onoff", 1);
            object.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            if (context != null) {
                Mydialog.Show(context);
            }
            // org.json on Android escapes "/" as "\/" in toString. This replace undoes it, so
            // values containing slashes reach the server unescaped.
            String jsonString = object.toString().replace("\\/", "/");

            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), jsonString, new PostJsonListener() {
                @Override
                public void success(String json) {
                    if(getView() != null) {
                        try {
                            JSONObject object1 = new JSONObject(json);
                            int code = object1.getInt("code");
                            if (code == 0) {
                                getView().showAddScenece(bean);
                            }else {
                                String errInfo = object1.getString("data");
                                T.make(errInfo,context);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void error(String err) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isfinish is true, the context is cast to Activity and finished after the new screen
     * starts.
     */
    public void jumpTo(Class<?> cls, boolean isfinish) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        if (isfinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same as the class overload, but the caller supplies a prepared Intent with its extras.
     */
    public void jumpTo(Intent intent, boolean isfinish) {
        context.startActivity(intent);
        if (isfinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * 刷新所有设备
     */
    public void refreshAllDevice() {
        // Reloads every device for the user and orders them by locally stored times. It then
        // splits them into ammeters and other devices and publishes both lists.
        String userId;
        if(!Cons.getEicUserAddSmartDvice()){
            userId = SmartHomeUtil.getTuyaBrowseAccount();
        }else {
            userId = Cons.userBean.getAccountName();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        map.put("userServerUrl", Urlsutil.GetUrl());
        map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String jsonString = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), jsonString, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // filterEnable is updated before the code check, so error replies change it
                    // too. A missing field defaults to "1", which means true.
                    SmartHomeConstant.filterEnable = "1".equals(object.optString("filterEnable", "1"));
                    if (code == 0) {
                        // The flag is cleared as soon as code 0 arrives, before the local sort
                        // query below has returned.
                        isDevNeedfresh = false;
                        JSONArray data = object.optJSONArray("data");

                        List<GroDeviceBean> list = new ArrayList<>();

                        // Both shared lists are emptied here but refilled only inside the Realm
                        // callback. Until then, any reader sees them empty.
                        ammeterList.clear();
                        noAmmeterList.clear();
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsObO = data.optJSONObject(i);
                                GroDeviceBean deviceBean = new Gson().fromJson(jsObO.toString(), GroDeviceBean.class);
                                list.add(deviceBean);
                            }
                        }

                        // Sort times are looked up in local storage for the current user id. The
                        // rest of the work happens in this callback.
                        RealmUtils.querySmartDevList(Cons.userBean.getId(), new DataRepository.SearchCallBack<HomeDevSortBean>() {
                            @Override
                            public void searchResult(List<HomeDevSortBean> list1) {
                                if (list1 != null) {
                                    // Every device starts with time "0" and takes the time of each
                                    // stored row with the same devId. If several rows match, the
                                    // last one wins.
                                    for (GroDeviceBean scenesBean : list) {
                                        scenesBean.setTime("0");
                                        for (HomeDevSortBean bean : list1) {
                                            if (scenesBean.getDevId().equals(bean.getDevId())) {
                                                scenesBean.setTime(bean.getTime());
                                            }
                                        }
                                    }
                                    // Sorts newest first. For example, times "5", "0" and "9" end
                                    // up in the order 9, 5, 0. With no stored rows (null) the
                                    // server order is kept.
                                    Collections.sort(list, (o1, o2) -> {
                                        Long t1 = Long.valueOf(o1.getTime());
                                        Long t2 = Long.valueOf(o2.getTime());
                                        return t2.compareTo(t1);
                                    });
                                }

                                for (GroDeviceBean deviceBean : list) {
                                    String devType = deviceBean.getDevType();
                                    String devId = deviceBean.getDevId();
                                    String deviceOnline = deviceBean.getOnline();
                                    // Sets intType by type: 0 for thermostat, switch, socket,
                                    // strip, bulb and charger, 1 for load, 2 for shineBoot. Other
                                    // types keep whatever the parser gave them.
                                    switch (devType) {
                                        case "thermostat":
                                        case "switch":
                                        case "socket":
                                        case "strip":
                                        case "bulb":
                                            deviceBean.setIntType(0);
                                            break;
                                        case "load":
                                            deviceBean.setIntType(1);
                                            deviceBean.setDeviceOnoff(Integer.parseInt(deviceBean.getOnoff()));
                                            break;
                                        case "charger":
                                            String prefix = deviceBean.getPrefix();
                                            if (!TextUtils.isEmpty(prefix)) {
                                                // Each charger with a non-empty prefix overwrites
                                                // the shared prefix, so the last such charger in
                                                // sorted order sets it.
                                                SmartHomeConstant.setPrefix(prefix);
                                            }
                                            deviceBean.setDeviceConfig(true);
                                            deviceBean.setDeviceOnoff(1);
                                            deviceBean.setIntType(0);
                                            break;
                                        case "shineBoot":
                                            deviceBean.setIntType(2);
                                            deviceBean.setDeviceConfig(true);
                                            deviceBean.setDeviceOnline(Integer.parseInt(deviceOnline));
                                            break;
                                    }

                                    // Ammeters go only into the set and loads go into neither
                                    // list. For example, [ameter, load, switch] gives one ammeter,
                                    // one other device and deviceCount 1.
                                    if (devType.equals("ameter")) {
                                        AmmeterBean bean = new AmmeterBean();
                                        bean.setDeviceSn(deviceBean.getDevId());
                                        bean.setDeviceName(deviceBean.getName());
                                        ammeterList.add(bean);
                                    } else if (!devType.equals("load")) {
                                        noAmmeterList.add(deviceBean);
                                    }
                                }
                                deviceCount = noAmmeterList.size();
                                if(getView() != null) {
                                    getView().getDevice(noAmmeterList, deviceCount);
                                    getView().showAmmeter(ammeterList);
                                    getView().showListMore(noAmmeterList);
                                }
                                // DeviceManager gets the full sorted list, including ammeters and
                                // loads. This runs even when no view is attached.
                                DeviceManager.getInstance().setDeviceBeans(list);
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
                if (getView() != null) {
                    getView().getDeviceFail();
                }
            }
        });
    }

    //获取GRO借口
    public void getconvenientlistofuser(String uptoUserName, String serverHost) {
        // Sends the given user name and server host to the convenient-list path. This endpoint
        // marks success with the string code "200", not 0.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uptoUserName);
            object.put("serverHost", serverHost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.postJson(ApiPath.GETCONVENIENTLISTOFUSER, object.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
            }

            @Override
            public void success(String json) {
                try {
                    if(getView() != null) {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if ("200".equals(code)) {
                            JSONArray jsObArr = jsonObject.optJSONArray("data");
                            List<GroDeviceBean> list = new ArrayList<>();
                            if (jsObArr != null) {
                                for (int i = 0; i < jsObArr.length(); i++) {
                                    JSONObject jsObO = jsObArr.optJSONObject(i);
                                    // Each item is wrapped in a GroDeviceBean with devType "gro",
                                    // intType 3 and its deviceSn as devId. jumpTodevice sends
                                    // "gro" to its default branch.
                                    GroBean croNewBean = new Gson().fromJson(jsObO.toString(), GroBean.class);
                                    GroDeviceBean deviceBean = new GroDeviceBean();
                                    deviceBean.groBean = croNewBean;
                                    deviceBean.setDevId(croNewBean.deviceSn);
                                    deviceBean.setDevType("gro");
                                    deviceBean.setIntType(3);
                                    list.add(deviceBean);
                                }
                            }
                            getView().getGro(list);
                        } else {
                            // Any code other than "200" passes the reply's msg to the view.
                            getView().getGroFail(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });

    }


    //删除设备接口
    public void deleteDevice(String deviceSn) {
        // Deletes a device by serial using the account name from AppPrefsUtils. Unlike the
        // position-based delete, it posts no EventBus message.
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", deviceSn);
            object.put("userId", AppPrefsUtils.getAccountName());
            object.put("lan", MyUpdateUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String deleteJson = object.toString();
        PostUtil.postJson(ApiPath.DELETEDEVICE, deleteJson, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // code 200 becomes the success flag passed with msg. A missing "code" or "msg"
                    // throws, and the view is then not called at all.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if(getView() != null) {
                        getView().deleteGroDev(code == 200, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }
}
