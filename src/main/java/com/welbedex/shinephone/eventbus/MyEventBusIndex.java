/*
 * Builds, once at class load, a fixed lookup table that tells greenrobot EventBus which handler
 * methods each activity or fragment declares, so registering a listed class does not require
 * searching that class by reflection for its handlers. The static block creates one
 * SimpleSubscriberInfo per subscriber class and stores it through putIndex in a HashMap keyed by
 * that class. EventBus later calls getSubscriberInfo with the class of each object passed to
 * register, and again with each of its superclasses. Each SubscriberMethodInfo names a method, its
 * single event parameter type and its delivery options, and EventBus turns name and type into a
 * Method by reflection, so every entry must match a method declared in that exact class. Every
 * handler listed here is delivered on the Android main thread.
 */
package com.welbedex.shinephone.eventbus;

import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.eventbus.LoginExpiredEvent;
import com.welbedex.shinephone.bluetooth.bean.BleWriteDisConnect;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.bluetooth.eventbus.BleNoRespon;
import com.welbedex.shinephone.bluetooth.eventbus.ConnBleFailMsg;
import com.welbedex.shinephone.bluetooth.eventbus.NotFoundEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeConfig;
import com.welbedex.shinephone.dataloger.updata.eventbus.ManualInputSn;
import com.welbedex.shinephone.dataloger.updata.eventbus.UpdataResult;
import com.welbedex.shinephone.fleeing.FeelingGoodsMsg;
import com.welbedex.shinephone.login.LoginSuccess;
import com.welbedex.shinephone.oss.bean.OssAddDatalogV2Bean;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.OssUserDetailJumpBean;
import com.welbedex.shinephone.oss.bean.ossv3.EventOssDeviceSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKUserSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.eventbus.UpdateSuccess;
import com.welbedex.shinephone.server.balcony.manager.BalconyAddFromPlantFinishedEvent;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.server.bean.EventJumpBean;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.server.bean.SPA3000ParamsBean;
import com.welbedex.shinephone.server.bean.SessionBean;
import com.welbedex.shinephone.server.bean.TimeSelectBean;
import com.welbedex.shinephone.server.bean.WarrantyBean;
import com.welbedex.shinephone.server.bean.WifiConfigBean;
import com.welbedex.shinephone.server.bean.eventbus.AutoConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.server.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditRemarkSucessMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshAuthMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshTimingMsg;
import com.welbedex.shinephone.server.bean.eventbus.GroBoostSetSuccessMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomImgBean;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageImportBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageMainEventBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageMonthBean;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageQuestionBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.server.bean.eventbus.MessageUpdateBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageWarmBean;
import com.welbedex.shinephone.server.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.server.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.server.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.server.bean.eventbus.SearchDevMsg;
import com.welbedex.shinephone.server.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.server.bean.eventbus.ShineBoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.SmartTimingMsg;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.server.bean.flow.FlowOrderRecordBean;
import com.welbedex.shinephone.server.bean.max.MaxDataBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.server.bean.mix.MixParamsBean;
import com.welbedex.shinephone.server.bean.smarthome.AirConditionMatchBean;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.bean.smarthome.IncomeBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.server.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.server.bean.tigo.TigoAddAuthBean;
import com.welbedex.shinephone.server.bean.tigo.TigoJumpBean;
import com.welbedex.shinephone.server.bean.tool.TLXHAutoTestReportBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.TLXHChargePriorityBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.server.installer.ShowEvaluateMsg;
import com.welbedex.shinephone.util.pay.alipay.PayResult;
import com.welbedex.shinephone.websocket.WebSocketDataEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber classes and their event handler methods. */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to its handler table. It is written only inside the static
     * initializer, through putIndex, and read afterwards only by getSubscriberInfo, so its
     * contents are fixed once class initialization finishes. Keys are exact classes: a subclass
     * gets no entry of its own, and EventBus reaches a parent's entry only by asking again with
     * the parent class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be assigned before the first putIndex call below, because static initializer
        // statements run in source order. If putIndex wrote to a still-null map it would throw a
        // NullPointerException, class initialization would fail with ExceptionInInitializerError,
        // and the index would be unusable. A plain HashMap is enough because no writes happen
        // after initialization.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The first constructor argument is the key putIndex stores under, the boolean is passed
        // as true for every entry in this table, and the array lists the handlers.
        // onEventConfigFinish uses the three-argument form, which means priority 0 and not sticky.
        // onEventTip uses the five-argument form with sticky set to true, so registering this
        // activity immediately replays the last TipViewList posted with postSticky, if EventBus
        // still holds one.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.AddPlantV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // Two payment-result types, each with its own handler. FlowOrderDeticalActivity declares
        // the same pair, so one posted BaseResp or PayResult reaches both screens if both are
        // registered at that moment. Neither handler is sticky, so a result posted while a screen
        // is unregistered is never delivered to it later.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.flow.FlowPayMainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventWXReslut", BaseResp.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
        }));

        // OssJKUserSearchBean is also consumed by OssUserManagerActivity, with the same method
        // name and flags. Because both handlers are sticky, a bean posted with postSticky stays
        // held by EventBus until it is removed or replaced by a newer one. It is delivered to each
        // of these activities when it registers, not only to the one open at the time of the post.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssUserSearchActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKUserSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        // CharConfigSuccessMsg has several non-sticky subscribers in this table: this class,
        // ChargeConnetActivity, ChargeApHostConnetActivity, ChargeConfigMethodActivity,
        // SelectPlantListActivity and AddhomeDeviceActivity. All of them have priority 0, so
        // EventBus appends them in registration order, and a single post runs each registered one
        // in that order.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeConfigModeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // Same handler signature as OssUserSearchActivity. Each class must keep a method
        // onEventSearch(OssJKUserSearchBean) declared in the class itself, because the lookup
        // calls getDeclaredMethod on this exact class and does not search inherited methods.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v2.OssUserManagerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKUserSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onDeleteDevice is listed twice with different parameter types, so the class needs two
        // overloads, one taking DeleteDiviceMsg and one taking DeviceEditNameSucessMsg. If either
        // overload is absent, the method lookup throws an EventBusException when the class is
        // registered. The sticky OssDeviceAllBean handler has counterparts under other names in
        // OssDeviceEditActivity, OSSSetNew1Activity and OssDeviceDeticalTotalV2Activity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.pid.PidOssDeviceInfoActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onDeleteDevice", DeleteDiviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
        }));

        // Sticky TigoAddAuthBean handler, and the only entry for that event type in this table. A
        // post of it therefore reaches this activity alone, either at post time or, while the
        // sticky copy is still held, at the activity's next registration.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoAddInvActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLableList", TigoAddAuthBean.class, ThreadMode.MAIN, 0, true),
        }));

        // DatalogConfigfinish has a wide fan-out. Its subscribers include AddPlantV2Activity, the
        // DatalogStep1, Step2 and Step3 activities, APConfig3ConnetActivity,
        // DatalogStep3BlueToothGuideActivty, BlueToothScanActivity and MineFragment. One post runs
        // the handler in each of them that is registered at the time.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // Method names are resolved per class, so onEventRoomBean here has no link to the
        // onEventRoomBean methods of other classes that take different event types. Only the
        // MessageScenesLinkageBean parameter type decides which posts reach this method.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenesQuickDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        // Both events go to overloads named editName, one per parameter type. The same pair under
        // the same name recurs in many detail screens below. Each entry is tied to its own
        // subscriber class, so renaming the method in one class means changing only that class's
        // entry.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.TLXDNBDCetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // MaxDataBean is sticky for all of its subscribers: this class, TLXHBattryActivity,
        // TLXHLiwangActivity and the four Mix tool activities. Each of them receives the held bean
        // when it registers, so screens opened one after another all get the same latest bean
        // until it is removed or replaced.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mintool.TLXHBDCActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // TLXHChargePriorityBean is sticky here and in USTimeSelectSetActivity.
        // PeriodSettingActivity uses the same method name, onEventPriorityBean, but with
        // TimeSelectBean, which is a separate event type and is not sticky.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.TimerSetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPriorityBean", TLXHChargePriorityBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky. A MessageScenesLinkageBean reaches this screen only if the screen is
        // registered at the moment of the post, and nothing is replayed when it registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenesDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        // Three handlers for three distinct event types. EventBus dispatches on the runtime class
        // of the posted object, and with its default event inheritance also on that class's
        // supertypes and interfaces, so each handler runs only for posts that match its own
        // parameter type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenecsAddConditionActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventScenesBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventScenesConditionBean", ScenesConditionBean.class, ThreadMode.MAIN),
        }));

        // DatalogerOpera is not imported, so the simple name resolves from this class's own
        // package. Its handler shares the name onEventRespons with the Bluetooth screens, but
        // those take other types, and only the parameter type matters for routing.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DataloggerListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("DatalogerEdit", DatalogBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", DatalogerOpera.class, ThreadMode.MAIN),
        }));

        // ChargeBalanceMsg, also resolved without an import, goes to onEventTask here and in
        // ChargeBalanceActivity. Both classes must declare onEventTask with exactly that parameter
        // type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeOldBalanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTask", ChargeBalanceMsg.class, ThreadMode.MAIN),
        }));

        // BleEvent is one of the most widely shared event types in this table. Each registered
        // Bluetooth screen's handler runs for every BleEvent posted while that screen is
        // registered, whichever screen's action produced it.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.BlueToothAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        // DeviceAddOrDelMsg is handled, under several method names, by this activity,
        // ElectricMeterDetailActivity, SmartHomeFragment, HomeEnergyFragment, GroboostActivity,
        // HomeRoomAddDeviceActivity, RoomFragment, AirConditionNewActivity, BoostOverViewFragment,
        // HomeRoomEditActivity, AddhomeDeviceActivity and HomeRoomDetailActivity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.WiFiConfigActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // SelectTimeResultMsg reaches onEventPeriod in this class, in the charge-setting screens
        // that follow and in BalanceTaskActivity. None of these handlers is sticky, so a time
        // selection posted before a screen registers never reaches that screen.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.AirConditionPreTempActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeApPileSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargePVLinkageActvity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        // freshAll here takes only ChargeStartFreshMsg. GroChargeActivity and ChargeActivity
        // overload freshAll for FreshListMsg as well.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("freshAll", ChargeStartFreshMsg.class, ThreadMode.MAIN),
        }));

        // Two handlers for two event types. DevEditNameBean is also handled as showEditSuccess in
        // several smart-home screens, so one name-edit post updates every registered one of them
        // as well as this screen.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ElectricMeterDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("updataDevice", DevEditNameBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("deleteDevice", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // The HomeRoomImgBean handler is sticky only here. HomeRoomAddActivity and
        // HomeRoomEditActivity subscribe to the same type without stickiness, so only this
        // activity receives a held HomeRoomImgBean when it registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomImgActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The event type is the raw List interface. With EventBus's default event inheritance, any
        // posted object that implements List matches, for example an ArrayList of any element
        // type. For one such post, this handler, TigoInvActivity's, TigoToolActivity's and
        // FlowMainActivity's onEventFlowMainBeans all run if registered. Because this handler is
        // sticky, the last List posted with postSticky is also replayed when the activity
        // registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoToolConfigActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        // Four handlers, including the freshAll overloads for FreshListMsg and
        // ChargeStartFreshMsg. ChargeActivity lists the same four plus updateConfig, so a post of
        // any of these types reaches both screens if both are registered.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.GroChargeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("freshAll", FreshListMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("freshAll", ChargeStartFreshMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventfreshMode", ChargeModeFresh.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("freshRate", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        // MessageBean goes to onEventUpdataMsg in this fragment, MessageCenterActivity,
        // NavigationViewFragment, MessageManagerActivity, MainActivity, MessageDetailActivity and
        // MineFragment. One post calls each registered one of them on the main thread.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.KefuMenuFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.wilanx2.ShineWilanX2AdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        // The BoostEditMsg handler is a method literally named BoostEditMsg, the same as the event
        // class. The string is a method name, so the class must declare
        // BoostEditMsg(BoostEditMsg). Fragment1V3 uses the same naming.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.device.DeviceListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("DatalogerEdit", DatalogBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeleteDiviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("BoostEditMsg", BoostEditMsg.class, ThreadMode.MAIN),
        }));

        // Handles only BleDisconnectedEvent. Unlike DatalogBleUpdataActivity and
        // GrohomeManagerAdvanceActivity, this screen gets no BleEvent handler from the index.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance.ShineWiFiX2AdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // OssNewSetJumpBean is sticky for every OSS set screen that handles it. A bean posted with
        // postSticky before one of these screens registers still reaches that screen when it
        // registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneSelectActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // ManualInputSn is also handled by WelinkBindDevActivity and BlueToothScanActivity, under
        // the same name onEventInputSn and not sticky in any of them.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.welink.activity.WelinkAddDevActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventInputSn", ManualInputSn.class, ThreadMode.MAIN),
        }));

        // Subscribing to String means every posted String reaches onTouSetSuccess while this
        // activity is registered, whatever its content. The same holds for the four other String
        // handlers in LanboxX2DeviceListActivity, GrohomeManagerDeviceListActivity, Fragment1V3
        // and Wit8k50kSetSubPageActivity, so five methods can run for one String post.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXWorkModeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTouSetSuccess", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssPVRateMemoryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.InverterDetailDevice3Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // NewSetJumpBean is sticky for each NewSet screen. EventBus keeps one held instance per
        // event class, so a newer postSticky of NewSetJumpBean replaces the older one before any
        // later screen registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSet4EdittextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky MessageImportBean handler and the only subscriber of that type.
        // MessageImportDetailActivity reuses the method name onEventImportBean but takes
        // NoticeExtraBean.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageImportActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventImportBean", MessageImportBean.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostSwitchMode goes to showDeviceStatus in many boost and smart-home screens. Each of
        // them needs a showDeviceStatus overload for this type, and several of those classes also
        // overload showDeviceStatus for other event types.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostModelFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        // The only entry in this table with a non-zero priority, which is 2. EventBus orders
        // subscriptions by descending priority, so for a FreshScenesMsg this handler comes ahead
        // of the priority-0 handlers in SmartHomeFragment, EditMyScenesActivity, ScenesFragment
        // and AirConditionSetActivity. Sticky is explicitly false, the same as the three-argument
        // form's default.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenesListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN, 2, false),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mixtool.MixBatteryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Same three handlers as ScenecsAddConditionActivity. EventBus does not limit a post to
        // one subscriber, so both classes receive a ScenesConditionBean when both are registered.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenesConditionDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventScenesConditionBean", ScenesConditionBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetTwoEdittextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mintool.TLXHBattryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.Shine4GXO2AdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // UpdateSuccess, imported from the groboost eventbus package, has this fragment as its
        // only subscriber in this table. Its handler is named onEventDevList, a name other classes
        // use for DeviceAddOrDelMsg and DeleteDeviceMsg.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostInfoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventDevList", UpdateSuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssTLXCustomPFActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // NoticeExtraBean is sticky here and in MessageMonthDetailActivity, where the handler is
        // onEventMonthBean. Delivering a sticky event does not consume it, so a bean posted with
        // postSticky reaches whichever of the two registers first and reaches the other one when
        // it registers too.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageImportDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventImportBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeConnetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.bleconfig.WelinkAdvanceSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        // showEditSuccess(DevEditNameBean) also appears in SmartHomeFragment, RoomFragment,
        // AirConditionNewActivity, GroboostLoadDetailActivity and AirConditionSetActivity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.smart.SmarDeviceFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.USTimeSelectSetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPriorityBean", TLXHChargePriorityBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSet6EdittextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // MessageUpdataUser reaches onEventUpdate here and in OssUserCenterActivity,
        // ChangePhoneActivity and ChooiseTypeActivity, and is not sticky in any of the four.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ChangeEmailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep1NumActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // Sticky WifiConfigBean handler, with no other subscriber of that type in this table.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogConfig5GToolActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventBean", WifiConfigBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssDeviceOneTextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Mixes sticky and non-sticky handlers. Only EventOssDeviceSearchBean is replayed on
        // registration, while name-edit and delete messages arrive only if posted while the
        // activity is registered. Delete goes to editDelete and edit to onEventEdit, so this class
        // needs no overloads.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssDeviceListV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventEdit", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSearchContent", EventOssDeviceSearchBean.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("editDelete", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // UsChargeConfigMsg has no import and so resolves from this package. Its handler is named
        // onEventRoomBean.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.us.USChargeTimeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", UsChargeConfigMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneEdittextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // TipViewList is sticky for all four of its subscribers: AddPlantV2Activity, this
        // activity, Fragment1V3 and PlantAdminV2Activity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.v2.ErrDialogActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // MessagePlantEventBean reaches onEventPlantMsg here and in SelectPlantListActivity,
        // PlantListFragment, PlantListActivity, Fragment1V3 and ServerPlantManagerActivity, and is
        // not sticky in any of them.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.OverViewFragmentV2.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // The same four refresh handlers as GroChargeActivity, plus updateConfig for ChargeConfig
        // from the grohomemanager charge package. ChargeConfig has no other subscriber in this
        // table.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.charge.ChargeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("freshAll", FreshListMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("freshAll", ChargeStartFreshMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventfreshMode", ChargeModeFresh.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("freshRate", RefreshRateMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateConfig", ChargeConfig.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.bean.smarthome.BoostLoadListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        // The only sticky subscriber of HomeRoomEvent. postSticky also posts normally, so a
        // HomeRoomEvent sent that way reaches every registered handler at once. The non-sticky
        // ones are SmartHomeFragment, HomeEnergyFragment, RoomFragment, HomeRoomEditActivity and
        // HomeRoomDetailActivity, and only this activity gets the held copy on a later
        // registration.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HoomRoomNameActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // OtherInvParamBean is sticky here and in NewInverterdevicedataOtherActivity, and both
        // classes receive it through onEventType.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.InverterdpsOtherActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventType", OtherInvParamBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The only subscriber of AutoConfigSuccessMsg.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogConfig5GConfig4Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomEventBean", AutoConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.message.MessageCenterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.wit.wit_h.WitTl3hDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // The largest entry in this table, with nineteen handlers. showDeviceStatus is overloaded
        // for BoostSwitchMode, MsgEditdeviceStatusBean, PvLinkageBean and SessionBean.
        // onEventRoomBean is overloaded for IncomeBean and HomeRoomStatusBean, onEventDevList for
        // DeviceAddOrDelMsg and DeleteDeviceMsg, and onEventLinkageBean for FreshLinkageMsg and
        // ShineBoostEditMsg, so each overload must exist with exactly that parameter.
        // DeleteDeviceMsg here and DeleteDiviceMsg elsewhere are separate imported types, and
        // which handlers run depends on which one is posted.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.smart.SmartHomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelLoad", BoostDeleteLoadMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", IncomeBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomEventBean", HomeRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventAllDevice", BoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageBean", FreshLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageUpdata", UpdataLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeleteDeviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageBean", ShineBoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", MsgEditdeviceStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", PvLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", SessionBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("bindGroSuc", BindGroSuc.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelBoost", DeleteBoostMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.TLXHUsDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // DeviceTimingMsg is handled as onEventTimingList here and as onEventUpdata in
        // DeviceTimingListActivity. SwitchTimingActivity's onEventTimingList takes
        // SwitchTimingBean instead.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.SmartDeviceTimeListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTimingList", DeviceTimingMsg.class, ThreadMode.MAIN),
        }));

        // vppDataUpdate receives WebSocketDataEvent, as it does in MixDetailActivity,
        // Sph10kDetailActivity, TLXHDetailActivity and Fragment1V3. Because the mode is MAIN, an
        // event posted from a background thread is queued to the main thread before these handlers
        // run, while one posted on the main thread runs them directly inside post.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.Spa3000DetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("vppDataUpdate", WebSocketDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.NavigationViewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoInvActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.OssUserCenterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.SelectPlantListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // Mirrors most of SmartHomeFragment's handlers, but without showEditSuccess, the
        // HomeRoomStatusBean overload or the FreshScenesMsg handler. It adds freshCharge for
        // FreshCharge, a type that is not imported and so resolves from this package.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.HomeEnergyFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelLoad", BoostDeleteLoadMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", IncomeBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomEventBean", HomeRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventAllDevice", BoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageBean", FreshLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageUpdata", UpdataLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeleteDeviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageBean", ShineBoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", MsgEditdeviceStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", PvLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", SessionBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("bindGroSuc", BindGroSuc.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("freshCharge", FreshCharge.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelBoost", DeleteBoostMsg.class, ThreadMode.MAIN),
        }));

        // BoostAddTaskMsg goes to showDeviceStatus here and in BoostLinkageActivity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.boostct.BoostLinkageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostAddTaskMsg.class, ThreadMode.MAIN),
        }));

        // onEventRespons is overloaded for both Bluetooth event types, so this screen needs one
        // method per type. GrohomeManagerAdvanceActivity has the same pair.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.updata.DatalogBleUpdataActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.welink.WelinkDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // Here the DeleteBoostMsg handler is named onEventDevList, while DeviceAddOrDelMsg goes to
        // an onEventEdit overload. Routing follows the listed parameter types, not the method
        // names.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventDevList", DeleteBoostMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", BoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // NotFoundEvent and BleEvent share onEventRespons overloads. BleWriteDisConnect gets its
        // own method, onEventBleDisConnected, whereas BleBaseActivity handles that type through an
        // onEventRespons overload.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.welink.activity.WelinkBindDevActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", NotFoundEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventBleDisConnected", BleWriteDisConnect.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventInputSn", ManualInputSn.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.bleconfig.BleConfigActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // A raw String subscriber named onEvent, so every String posted while this activity is
        // registered reaches it.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2DeviceListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MixDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("vppDataUpdate", WebSocketDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("vppDataUpdate", WebSocketDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.EditMyScenesActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
        }));

        // Sticky MessageWarmBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageWarmActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventWarmBean", MessageWarmBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeApHostConnetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep2ModActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.NewInverterdevicedataOtherActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventType", OtherInvParamBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventFlowMainBeans takes List and is not sticky. Unlike the Tigo List handlers it gets
        // no replay on registration, but a live List post reaches all of them alike.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.flow.FlowMainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventFlowMainBeans", List.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeItemSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.message.MessageManagerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        // OssJKPlantSearchBean is sticky in this activity, OssPlantListActivty,
        // OssPlantSearchActivity and OssPlantManagerActivity. The held bean is delivered to each
        // of them when it registers, until it is removed or replaced.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.charge.OssChargeListActivty.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoToolActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostDelTiming goes to showDeviceStatus here and in HeatingActivity.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.BoostSmartActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostDelTiming.class, ThreadMode.MAIN),
        }));

        // Another raw String handler. EventBus routes only by type, so a String posted for any
        // String handler in this table reaches this one too.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.grohomemanager.GrohomeManagerDeviceListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventList", String.class, ThreadMode.MAIN),
        }));

        // TigoJumpBean is sticky in TigoAddActivity, TigoChartActivity, TigoLayoutSetActivity and
        // TigoMaterialLayoutActivity, so each of them receives the held bean on registration.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoAddActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.bleconfig.WifiX2ProAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep3StandardConnetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomAddDeviceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneEditSelectActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.CustomSceneActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.us.PeriodSettingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPriorityBean", TimeSelectBean.class, ThreadMode.MAIN),
        }));

        // Sticky WarrantyBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.WarrantySearchActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", WarrantyBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.PlantListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep3ApConnetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // Eight handlers. showDeviceStatus is overloaded for BoostSwitchMode and
        // MsgEditdeviceStatusBean, and onEventDevList for DeviceAddOrDelMsg and DeleteDeviceMsg.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.smart.RoomFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomEventBean", HomeRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeleteDeviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", MsgEditdeviceStatusBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostAddTaskMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.TLXHDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("vppDataUpdate", WebSocketDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // FreshLinkageMsg goes to onEventLinkage here, the same name MyAllDeviceActivity uses,
        // while SmartHomeFragment, HomeEnergyFragment and LinkageListActivity use
        // onEventLinkageBean.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.LinakgeLoadActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLinkage", FreshLinkageMsg.class, ThreadMode.MAIN),
        }));

        // MessageMainEventBean and LoginExpiredEvent both go to sticky onMessageEvent overloads. A
        // LoginExpiredEvent posted with postSticky while this activity is not registered is still
        // delivered when it next registers. It keeps being delivered on each later registration
        // until it is removed from EventBus's sticky store.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventFeelingGoods", FeelingGoodsMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBalconyAddFromPlantFinished", BalconyAddFromPlantFinishedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onMessageEvent", LoginExpiredEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomAddActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssBackFlowActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Ten handlers that mix a sticky TipViewList handler with live ones. Through
        // onEventRushVpp it also subscribes to raw String, so it runs for every String posted.
        // AddDatalogger and DatalogerOpera are not imported and resolve from this package.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.Fragment1V3.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("bindGroSuc", BindGroSuc.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("addDatalogger", AddDatalogger.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("BoostEditMsg", BoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("vppDataUpdate", WebSocketDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", DatalogerOpera.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRushVpp", String.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeleteDiviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.DatalogStep2BlueUpdataActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetUsTimeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep3ApGuideActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.SwitchTimingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTimingList", SwitchTimingBean.class, ThreadMode.MAIN),
        }));

        // The only subscriber of LoginSuccess. It is not sticky, so the event must be posted while
        // this activity is registered.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.login.phonelogin.PhoneLoginActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginSuccess", LoginSuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.v2.PlantAdminV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky MessageUpdateBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageUpdateActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdateBean", MessageUpdateBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.message.MessageDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadPriorityActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ScenecsAddQuickActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventScenesBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        // The only subscriber of AirConditionMatchBean, through onEventMatch.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.AirConditionNewActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMatch", AirConditionMatchBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargingParamsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.TLXDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // The same payment-result pair as FlowPayMainActivity, plus a sticky FlowOrderRecordBean.
        // Only the order bean is replayed when this activity registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.flow.FlowOrderDeticalActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventWXReslut", BaseResp.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventOrderBean", FlowOrderRecordBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventEdit is overloaded here for three types: BoostEditMsg, DeviceAddOrDelMsg and
        // GroBoostSetSuccessMsg. GroBoostSetSuccessMsg has no other subscriber in this table.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostOverViewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventDelLoad", BoostDeleteLoadMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", BoostEditMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", GroBoostSetSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.wilanx2.WilanX2AdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance.ShineWilanLTEAdvcanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // The only subscriber of FreshTimingMsg, through fresh.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargingDurationActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("fresh", FreshTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageMonthDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMonthBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The only subscriber of SearchDevMsg.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargingSetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("searchFresh", SearchDevMsg.class, ThreadMode.MAIN),
        }));

        // Sticky OssUserDetailJumpBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", OssUserDetailJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventRoomBean is overloaded here for HomeRoomEvent and HomeRoomImgBean, and neither is
        // sticky.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomEditActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.PlantDeviceListV3Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteDevice", DeleteDiviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
        }));

        // MessageMainEventBean is sticky here, in MainActivity and in OssJKV2Activity, so the held
        // instance is replayed to each of them that registers.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.StorageDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetSubPageActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSet", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoChartActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // LinkageTaskBean and DeleteTaskBean are handled under the same names in
        // LinkageDetailV2Activity and AddLinkageActivity. Posting either type reaches each of
        // these screens that is registered.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.LinkageTaskListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.plant.OssPlantListActivty.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.storagees2.ScolarES2DetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // Four handlers for four unrelated types. ShowEvaluateMsg and PhotoEditBean have no other
        // subscribers in this table.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.MineFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventShowEvaluateMsg", ShowEvaluateMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventPhotoBean", PhotoEditBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // The only subscriber of BleNoRespon, through onEventNores.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.BlueToothConfigActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventNores", BleNoRespon.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.DatalogStep3BlueToothGuideActivty.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // OssUserPhotoMsg is sticky, and this is its only subscriber.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onPhotoEvent", OssUserPhotoMsg.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.LinkageDetailV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        // Handler named onOssEditEvent for the same sticky OssDeviceAllBean that the other OSS
        // device screens receive as onMessageEvent.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssDeviceEditActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOssEditEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OSSSetNew1Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky SPA3000ParamsBean handler. MixParamsActivity shares the name onEventMixBean but
        // takes MixParamsBean.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.Spa3000ParamsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMixBean", SPA3000ParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        // An entry for a base class. EventBus looks up each class in the hierarchy of a registered
        // object, moving on to the superclass after each. A registered subclass of BleBaseActivity
        // therefore gets these two onEventRespons handlers from this entry, as well as those from
        // its own entry if it has one. The methods are found with getDeclaredMethod on
        // BleBaseActivity itself, so they must be declared there.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.base.BleBaseActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleWriteDisConnect.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", NotFoundEvent.class, ThreadMode.MAIN),
        }));

        // onEventEdit is overloaded for name-edit and remark-edit messages.
        // DeviceEditRemarkSucessMsg has no other subscriber in this table.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventEdit", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventEdit", DeviceEditRemarkSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editDelete", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeBalanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTask", ChargeBalanceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance.ShineWefiAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // The only subscriber of PageEvent.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPageEvent", PageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssPlantSearchActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.ServerPlantManagerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.AddLinkageActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoLayoutSetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventScenes is overloaded for MessageScenesLinkageBean and ScenesConditionBean.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.MyAllDeviceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventScenes", MessageScenesLinkageBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventScenes", ScenesConditionBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkage", FreshLinkageMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mixtool.MixBdcActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mintool.TLXHLiwangActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mix.MixParamsActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMixBean", MixParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.updata.DatalogerBleUpdateActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mixtool.MixBattryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetTimeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventMin here takes TLXHAutoTestReportBean, not MaxDataBean as in the other tool
        // screens. It is sticky, and this is the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mintool.TLXHToolAutoTestReportActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", TLXHAutoTestReportBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.WelinkAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.tigo.TigoMaterialLayoutActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v3.OssNewPVRateActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky MessageQuestionBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageQuestionActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventQuestionBean", MessageQuestionBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.DeviceTimingListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdata", DeviceTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.v2.OssPlantManagerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // showDeviceStatus here takes PvLinkageBean, the same overload SmartHomeFragment and
        // HomeEnergyFragment declare.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.LinkageListActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLinkageBean", FreshLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLinkageUpdata", UpdataLinkageMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showDeviceStatus", PvLinkageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.fragment.smart.ScenesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.mixtool.MixLiwangActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostLoadDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        // Sticky MessageMonthBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.MessageMonthActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMonthBean", MessageMonthBean.class, ThreadMode.MAIN, 0, true),
        }));

        // ConnBleFailMsg is listed twice, under onEventRespons and under onEventTask, so one post
        // of it calls both methods on this activity. UpdataResult and the other Bluetooth types
        // each go to one method.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.BlueToothMode.BlueToothScanActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", NotFoundEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", ConnBleFailMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventTask", ConnBleFailMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventTask", UpdataResult.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventInputSn", ManualInputSn.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ChangePhoneActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        // BalconyAddFromPlantFinishedEvent reaches this activity and MainActivity, and is not
        // sticky in either.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.PlantInfoActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBalconyAddFromPlantFinished", BalconyAddFromPlantFinishedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.ap.APConfig3ConnetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.BoostModeChoiseActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.AirConditionSetActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.DatalogStep3StandardGuideActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetTwoSelectActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.InverterDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HeatingActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showDeviceStatus", BoostDelTiming.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargeConfigMethodActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // Sticky OssAddDatalogV2Bean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ossactivity.OssAddDatalogActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", OssAddDatalogV2Bean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // The only subscriber of FreshAuthMsg.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.ChargingAuthorizationActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("aa", FreshAuthMsg.class, ThreadMode.MAIN),
        }));

        // Sticky EventJumpBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.OverViewEventOtherActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventType", EventJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.TlxhUsNoBdcDetialActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.newset.NewSetOneEditSelectActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.oss.ChooiseTypeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        // Sticky HomeRoomTransBean handler, and the only subscriber of that type.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.HomeRoomTransferActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventTransRoomBean", HomeRoomTransBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.ShineWilanX2ProAdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.smarthome.BalanceTaskActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventRespons", BleDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // The last entry. A new subscriber class needs another putIndex call in this block, with a
        // matching method name and parameter type. Without one, getSubscriberInfo returns null for
        // that class and EventBus falls back to its reflective search for it.
        putIndex(new SimpleSubscriberInfo(com.welbedex.shinephone.server.activity.pid.PidDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteDevice", DeleteDiviceMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteDevice", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys each entry by the subscriber class the SimpleSubscriberInfo was built with. HashMap.put
     * replaces any earlier value, so a second entry for the same class would drop the first
     * entry's handlers without any error.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it inspects while collecting a registered object's
     * handlers. Lookup is by exact class, so an unlisted subclass gets null even when its parent
     * is listed, and the parent's entry is reached only when EventBus asks again with the parent
     * class. For example, WelinkBindDevActivity.class yields its four-handler entry, while any
     * class not passed to putIndex yields null.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // get returns null for any class never stored by putIndex.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the same value as info itself. A null result tells EventBus this
        // index has nothing for the class, so it tries any other index it was given and then its
        // reflective search.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
