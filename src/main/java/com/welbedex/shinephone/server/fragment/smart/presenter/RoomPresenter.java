/*
 * Presenter for a smart-home room screen. It posts JSON requests for the user's room list and for
 * one room's devices, parses the replies with Gson, and passes the results to RoomView. It also
 * opens a device screen or a notice when a device is tapped, based on its type. Both fetches post
 * to the same room URL and differ only in the id field and the action pair from
 * SmartHomeActionEnum. Replies arrive in PostJsonListener callbacks, and each one checks getView()
 * before touching the view. The navigation methods cast the held context to Activity or
 * FragmentActivity, so they expect an activity context.
 */
package com.welbedex.shinephone.server.fragment.smart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.ElectricMeterDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.WiFiConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostLoadDetailActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.fragment.smart.view.RoomView;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe:房间presenter
 */
public class RoomPresenter extends BasePresenter<RoomView> {

    public RoomPresenter(Context context, RoomView baseView) {
        super(context, baseView);
    }

    /**
     * 刷新房间
     */
    public void refreshRoom() {
        if(context != null) {
            Mydialog.Show(context);
        }
        // LinkedHashMap keeps insertion order, so mapToJsonString receives userId, the action pair
        // and lan in that order.
        Map<String,Object> requestParams=new LinkedHashMap<>();
        requestParams.put("userId",SmartHomeUtil.getUserName());
        requestParams.put(SmartHomeActionEnum.ROOMLIST.getKey(),SmartHomeActionEnum.ROOMLIST.getValue());
        // The language here comes from MyUpdateUtils, while refreshRoomDeviceList reads it through
        // MyUtils with the context.
        requestParams.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String postData= SmartHomeUtil.mapToJsonString(requestParams);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(),postData, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {

                    JSONObject object=new JSONObject(json);
                    // Only code 0 is parsed. A missing code key or malformed JSON throws
                    // JSONException, which the catch below only prints, so the view gets no
                    // callback.
                    if (object.getInt("code")==0){
                        // The same reply is parsed a second time, with Gson into HomeRoomBeanList,
                        // and the room list is taken from its data field.
                        HomeRoomBeanList homeRoomBeanList = new Gson().fromJson(json, HomeRoomBeanList.class);
                        final List<HomeRoomBean> data = homeRoomBeanList.getData();
                        // A null data list means nothing is shown and nothing is saved to
                        // SmartHomeDataManager.
                        if (data!=null){
                            if(getView() != null) {
                                getView().getRoom(data);
                                // The view receives the list through getRoom before showRoomInfo
                                // is called, so it already holds the rooms when it draws them.
                                getView().showRoomInfo();
                            }
                            //保存房间信息
                            SmartHomeDataManager.getInstance().setHoomRoomList(data);
                        }

                    }
                }catch (Exception e){
                    // Any exception in parsing or in the view callbacks is swallowed here and only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String err) {
                if(getView() != null) {
                    // A failed request only hides the swipe-refresh indicator. The room list
                    // already on screen stays as it is.
                    getView().hideswip();
                }
            }
        });
    }

    /**
     * 获取房间下面的设备列表
     * @param roomBean 房间信息
     */
    public void refreshRoomDeviceList(HomeRoomBean roomBean) {
        Map<String,Object> requestParams=new LinkedHashMap<>();

        // roomBean must be non-null, because its id picks the room whose devices are fetched.
        requestParams.put("roomId",roomBean.getId());
        requestParams.put(SmartHomeActionEnum.ROOMINFO.getKey(),SmartHomeActionEnum.ROOMINFO.getValue());
        requestParams.put("lan", MyUtils.getLanguage(context));
        String requestParm= SmartHomeUtil.mapToJsonString(requestParams);
        if(context != null) {
            Mydialog.Show(context);
        }
        // This is the same URL as refreshRoom. The ROOMINFO action pair tells the server to return
        // device data instead of the room list.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), requestParm, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {

                    JSONObject object=new JSONObject(json);
                    // On code 0 the whole reply goes to showRoomData and the method returns. Any
                    // other code falls through without a view callback.
                    if (object.getInt("code")==0){
                        HomeRoomDeviceBeanList homeRoomDeviceBeanList = new Gson().fromJson(json, HomeRoomDeviceBeanList.class);

                        if(getView() != null) {
                            getView().showRoomData(homeRoomDeviceBeanList);
                        }
                        return;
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
     * 跳转添加设备界面
     * @param roomId 房间id
     */
    public void toAddDevice(int roomId,String addType,String roomName,boolean isRenew) {
        Intent intent=new Intent(context, WiFiConfigActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An id of 0 is sent as -1. For example, roomId 0 becomes -1, while roomId 7 stays 7.
        intent.putExtra("roomId", roomId == 0 ? -1 : roomId);
        intent.putExtra("type",addType);
        intent.putExtra("isRenew",isRenew);//是否判断重新注册
        intent.putExtra("roomName",roomName);
        context.startActivity(intent);
    }


    /**
     * 跳转设备界面
     * @param homeRoomDeviceBean 设备bean
     */
    public void jumpTodevice(GroDeviceBean homeRoomDeviceBean) {

        String devType = homeRoomDeviceBean.getDevType();
        String devId = homeRoomDeviceBean.getDevId();
        homeRoomDeviceBean.getRoomId();
        homeRoomDeviceBean.getRoomName();
        int deviceOnline = homeRoomDeviceBean.getDeviceOnline();
        String name = homeRoomDeviceBean.getName();
        String mode = homeRoomDeviceBean.getMode();
        String host = homeRoomDeviceBean.getHost();
        String plantId = homeRoomDeviceBean.getPlantId();

        // A switch on a String throws NullPointerException when devType is null.
        switch (devType) {
            case "socket":
            case "switch":
            case "wukong":
            case "bulb":
            case "strip":
            case "thermostat":
                // These six device types get only a notice dialog and no screen.
                showDontSupportTuyaDialog();

                break;
            case "ameter":
                // Meter devices open the meter detail screen with the device id, online state and
                // name, and the current screen is not finished.
                Intent intent1 = new Intent(context, ElectricMeterDetailActivity.class);
                intent1.putExtra("devId", devId);
                intent1.putExtra("online", deviceOnline);
                intent1.putExtra("devName", name);
                jumpTo(intent1,false);
                break;
            case "load":
                // The view's meter list is serialized to a JSON string for the load detail screen,
                // so getView() must be non-null here.
                String s = new Gson().toJson(getView().getAmeterList());
                GroboostLoadDetailActivity.start(context, "", "", devId,s);
                break;
            case "charger":
                // The charger's host is set as the charger server before ChargeActivity starts.
                // When host is empty, the previously set server stays in use.
                if(!TextUtils.isEmpty(host)) {
                    SmartHomeUrlUtil.setChagerServer(host);
                }
                Intent intent = new Intent(context, ChargeActivity.class);
                intent.putExtra("device_id", devId);
                jumpTo(intent,false);
                break;
            case "shineBoot":
                // A new ArrayList copy of the view's meter list is passed, and the view must be
                // non-null.
                GroboostActivity.start(context, devId, name, mode, plantId,
                        new ArrayList<>(getView().getAmeterList()));
                break;
            default:
                // Unknown device types only show the m暂未开放 toast.
                T.make(R.string.m暂未开放,context);
                return;
        }

    }

    private void showDontSupportTuyaDialog() {
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        IKnowDialog2.show(((FragmentActivity) context).getSupportFragmentManager(), context.getString(R.string.hint),
                context.getString(R.string.dont_support_tuya_tip));
    }

    /**
     * Starts clz with no extras. When isfinish is true, it finishes the current activity, which
     * requires the context to be an Activity.
     */
    public void jumpTo(Class<?> clz, boolean isfinish){
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
        if(isfinish)
            ((Activity)context).finish();
    }

    /**
     * Starts the prepared intent. When isfinish is true, it also finishes the context Activity.
     */
    public void jumpTo(Intent intent, boolean isfinish){
        context.startActivity(intent);
        if(isfinish)
            ((Activity)context).finish();
    }
}
