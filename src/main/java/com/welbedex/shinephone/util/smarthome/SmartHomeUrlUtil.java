/*
 * Maps each server operation to its URL string by appending a fixed path to one root: Tuya device,
 * room, energy, air-conditioner and some Boost paths go under SMARTHOME_BASE_URL, charger paths
 * under /ocpp go under the switchable charger root, and account and most Boost operations go to
 * .do?op= endpoints on Urlsutil.GetUrl(). No URL method takes an argument or sends a request; they
 * only return strings. Several methods return values ending in a slash, so anything appended to
 * them must not start with another slash. chargeUser is the one /ocpp path bound to
 * CHARGING_BASE_URL instead of the switchable root.
 */
package com.welbedex.shinephone.util.smarthome;

import com.welbedex.shinephone.util.Urlsutil;

/**
 * Builds endpoint URLs from three roots. SMARTHOME_BASE_URL follows the debug-server setting
 * (AppHostUtil.putServerDebugUrL). chagerServer can be switched with setChagerServer (the
 * debug-server setting sets it too).
 * Urlsutil.GetUrl() serves the ".do?op=" endpoints. Each method concatenates on every call, so a
 * change to a root takes effect on the next call, and no URL is cached.
 */
public class SmartHomeUrlUtil {
    /** The charger login's host; it follows the debug-server setting too. */
    public static String CHARGING_BASE_URL = "https://charging.example";
    /**
     * Public and not final; reassigning it moves every path built on it, such as /tuya, /room,
     * /energy, /wukonginfo and /boost, at once.
     */
    public static String SMARTHOME_BASE_URL = "https://smarthome.example";
    /**
     * Copies CHARGING_BASE_URL's value once, when the class initializes; later assignments to
     * CHARGING_BASE_URL do not reach it, only setChagerServer does.
     */
    private static String chagerServer = CHARGING_BASE_URL;

    public static String getChagerServer() {
        return chagerServer;
    }

    /**
     * Stores the root as given; string concatenation turns a null root into the text "null", so a
     * null argument yields URLs starting with that word. With a root R, postGetChargingList then
     * returns R + "/ocpp/api/list".
     */
    public static void setChagerServer(String channelRamp) {
        chagerServer = channelRamp;
    }

    /**
     * 获取所有的涂鸦设备
     */
    public static String postSmartHomeGetAllDev() {
        // Like the other smart-home methods, appends a fixed path to SMARTHOME_BASE_URL as it
        // stands at call time.
        return SMARTHOME_BASE_URL + "/tuya/totalList";
    }

    /**
     * 获取单一设备列表
     */
    public static String postDeviceOneType() {
        return SMARTHOME_BASE_URL + "/tuya/devList";
    }

    /**
     * 获取一个智能插座的信息
     */
    public static String postGetOneSocketData() {
        return SMARTHOME_BASE_URL + "/tuya/socketInfo";
    }

    /**
     * 获取一个温控器的信息
     */
    public static String postGetOneThermostatData() {
        return SMARTHOME_BASE_URL + "/tuya/thermostatInfo";
    }

    /**
     * 成功注册后通知服务器
     */
    public static String postRegistTuyaSuccess() {
        // Built on Urlsutil.GetUrl() rather than SMARTHOME_BASE_URL, so this registration notice
        // goes to whichever host that call returns.
        return Urlsutil.GetUrl() + "/newLoginAPI.do?op=openSmartFamily";
    }

    /**
     * 添加一个新的设备成功后调用
     */
    public static String postAddDeviceSuccess() {
        return SMARTHOME_BASE_URL + "/tuya/addDeviceNew";
    }

    /**
     * 删除一个设备成功后调用
     */
    public static String postDeleteDeviceSuccess() {
        return SMARTHOME_BASE_URL + "/tuya/removeDevice";
    }

    /**
     * 保存设备命令
     */
    public static String postSendCommandSuccess() {
        return SMARTHOME_BASE_URL + "/tuya/setting";
    }

    /**** CHARGE  *****/
    /**
     * 查看所有充电枪
     */
    public static String postGetChargingList() {
        // Read through getChagerServer, so the charger methods follow setChagerServer from their
        // next call on.
        return getChagerServer() + "/ocpp/api/list";
    }



    /**
     * 查看所有充电枪的新接口
     */
    public static String postGetChargingGunNew() {
        // This path sits under /ocpp/charge, not under /ocpp/api like postGetChargingList.
        return getChagerServer() + "/ocpp/charge/info";
    }
    /**
     * 查看随行授权列表
     */
    public static String postGetAuthorizationList() {
        return getChagerServer() + "/ocpp/api/userList";
    }

    /**
     * 用户充电记录
     */
    public static String postUserChargingRecord() {
        return getChagerServer() + "/ocpp/api/chargeRecord";
    }

    /**
     * 设置充电枪参数
     */
    public static String postSetChargingParams() {
        return getChagerServer() + "/ocpp/api/config";
    }

    /**
     * 获取充电桩参数信息
     */
    public static String postRequestChargingParams() {
        return getChagerServer() + "/ocpp/api/configInfo";
    }

    /**
     * 获取预约列表
     */
    public static String postRequestChargingReserveList() {
        return getChagerServer() + "/ocpp/api/reserveList";
    }

    /**
     * 修改预约列表
     */
    public static String postUpdateChargingReservelist() {
        return getChagerServer() + "/ocpp/api/updateReserve";
    }

    /**
     * 预约充电
     */
    public static String postRequestReseerveCharging() {
        // Returns a value ending in a slash under /ocpp/cmd, separate from the /ocpp/api/ value of
        // postByCmd; anything appended must start without a leading slash.
        return getChagerServer() + "/ocpp/cmd/";
    }

    /**
     * 立即预约列表
     */
    public static String postRequestReserveNowList() {
        return getChagerServer() + "/ocpp/api/ReserveNow";
    }

    /**
     * 获取体验码详情
     */
    public static String postGetDemoCode() {
        return getChagerServer() + "/ocpp/user/checkCode";
    }

    /**
     * 群控模式查询
     */
    public static String chargeMode() {
        return getChagerServer() + "/ocpp/chargeMode";
    }

    /**
     * 充电用户接口
     */
    public static String chargeUser() {
        // Unlike the other charger methods this reads CHARGING_BASE_URL directly, so
        // setChagerServer does not change it, while an assignment to CHARGING_BASE_URL does.
        return CHARGING_BASE_URL + "/ocpp/user";
    }

    /**
     * 电表列表
     */
    public static String meterList() {
        return getChagerServer() + "/ocpp/api/meterList";
    }

    /**
     * 时区列表
     */
    public static String timeZoneList2() {
        return getChagerServer() + "/ocpp/api/timeZoneList2";
    }

    /**
     * 编辑涂鸦设备的名称
     */
    public static String postRequestEditDevName() {
        return SMARTHOME_BASE_URL + "/tuya/editDevName";
    }

    /**
     * 获取开关信息
     */
    public static String postRequestPanelInfo() {
        return SMARTHOME_BASE_URL + "/tuya/switchInfo";
    }

    /**
     * 修改开关名称
     */
    public static String postRequestEditPanelName() {
        return SMARTHOME_BASE_URL + "/tuya/updateSwitchName";
    }

    /**
     * 开关设置成功
     */
    public static String postPanelSettingSuccess() {
        return SMARTHOME_BASE_URL + "/tuya/onoffSwitch";
    }

    /**
     * 开关重命名
     */
    public static String postPanelRename() {
        return SMARTHOME_BASE_URL + "/tuya/updateOnoffName";
    }

    /**
     * 悟空设置成功
     */
    public static String postWukongSettingSuccess() {
        // Uses the /energy path on the smart-home root, not /tuya.
        return SMARTHOME_BASE_URL + "/energy/onoffWukong";
    }

    /**
     * 修改空调名称
     */
    public static String postAirConditionEditName() {
        return SMARTHOME_BASE_URL + "/energy/updateDeviceName";
    }

    /**
     * 获取空调电量
     */
    public static String postAirConditionEnegyDetail() {
        // Equals postAirConditionDetail's value with "ele" appended.
        return SMARTHOME_BASE_URL + "/wukonginfo/ele";
    }

    public static String postAirConditionDetail() {
        // Ends in a slash, so it is a prefix to be extended with a further segment.
        return SMARTHOME_BASE_URL + "/wukonginfo/";
    }

    /**
     * 获取空调预设参数
     */
    public static String postGetAirConditionPreTemp() {
        return SMARTHOME_BASE_URL + "/wukonginfo/selectWukongPreset";
    }

    /**
     * 更新空调预设参数
     */
    public static String postUpAirConditionPreTemp() {
        return SMARTHOME_BASE_URL + "/wukonginfo/updateWukongPreset";
    }

    /**
     * 电表信息
     */
    public static String postAmeterInfo() {
        return SMARTHOME_BASE_URL + "/tuya/ameterInfo";
    }

    /**
     * 电表运行记录
     */
    public static String postAmeterRunning() {
        return SMARTHOME_BASE_URL + "/energy/ammeterRuningRecord";
    }

    /**
     * 编辑其他设备名称
     */
    public static String postAmeterEdit() {
        return SMARTHOME_BASE_URL + "/tuya/editOtherDevName";
    }

    /**
     * 灯泡信息
     */
    public static String getBulbInfo() {
        return SMARTHOME_BASE_URL + "/tuya/getBulbInfo";
    }

    /**
     * 新增房间
     */
    public static String postSmartHomeAddRoom() {
        return SMARTHOME_BASE_URL + "/room/addRoom";
    }

    /**
     * 房间内的全部信息
     */
    public static String postSmartHomeRoomAllInfo() {
        // Ends in /room/, and postSmartHomeAddRoom and postSmartHomeUpdateRoomImage build their
        // full paths under the same /room segment.
        return SMARTHOME_BASE_URL + "/room/";
    }

    /**
     * 更新房间图片
     */
    public static String postSmartHomeUpdateRoomImage() {
        return SMARTHOME_BASE_URL + "/room/updateImage";
    }

    /**
     * 获取房间图片
     */
    public static String postSmartHomeGetRoomImage() {
        return SMARTHOME_BASE_URL + "";
    }

    /**
     * 获取一条设备的所有定时情况
     */
    public static String postGetDevTimingTask() {
        // Ends in /smartHome/, so it is a prefix to be extended with a further segment.
        return SMARTHOME_BASE_URL + "/smartHome/";
    }

    /**
     * 查询用户的收益
     */
    public static String getSpontaneousUseProfit() {
        // Op endpoint on newAmmenterAPI.do; getSpontaneousUseProfitByPlantId below uses a
        // different op value on the same path.
        return Urlsutil.GetUrl() + "/newAmmenterAPI.do?op=getSpontaneousUseProfit";
    }

    /**
     * 关联状态
     */
    public static String getLinkStatus() {
        // Ends in /link/, so it is a prefix to be extended with a further segment.
        return SMARTHOME_BASE_URL + "/link/";
    }

    /**
     * 切换应用的模式
     */
    public static String postRequestSwitchAp() {
        return getChagerServer() + "/ocpp/user/appMode";
    }

    /**
     * 按命令请求的接口前缀
     */
    public static String postByCmd() {
        // Generic /ocpp/api/ prefix; the fixed charger methods such as meterList build full paths
        // under this same segment themselves.
        return getChagerServer() + "/ocpp/api/";
    }

    /**
     * 固件命令接口前缀
     */
    public static String tfirmwareCmd() {
        // Prefix under /ocpp/tcharg/tfirmware/, while tcharge below uses the same /ocpp/tcharg
        // parent without a trailing slash.
        return getChagerServer() + "/ocpp/tcharg/tfirmware/";
    }

    /**
     * 在线调试，查询
     */
    public static String tcharge() {
        return getChagerServer() + "/ocpp/tcharg/tcharge";
    }

    /**
     * 电表信息
     */
    public static String meterInfo() {
        // Sits directly under /ocpp, while meterList uses /ocpp/api/meterList.
        return getChagerServer() + "/ocpp/meterInfo";
    }

    /**
     * 充电桩是否提示系统时区更新弹窗
     */
    public static String chargeDaylightPop() {
        // Only builds the URL for the daylight-saving check; the answer comes back in the server's
        // response.
        return getChagerServer() + "/ocpp/api/isFinishDST";
    }

    /**
     * 查询充电桩是否存在上次充电未完成的情况
     */
    public static String chargeFinishInfo() {
        return getChagerServer() + "/ocpp/api/isFinishCharge";
    }

    /**
     * 是否弹出安全性免责弹窗
     */
    public static String getSafetyDialog() {
        return getChagerServer() + "/ocpp/api/isPopUpWindow";
    }

    /**
     * RFID 获取绑定此设备中的账号
     */
    public static String getRfidList() {
        // The four RFID methods all sit under /ocpp/api on the charger root, so they move with
        // setChagerServer.
        return getChagerServer() + "/ocpp/api/getRfidListForApp";
    }

    /**
     * RFID 绑定
     */
    public static String bindRfid() {
        return getChagerServer() + "/ocpp/api/bindRfidForApp";
    }

    /**
     * RFID 解绑
     */
    public static String unbindRfid() {
        return getChagerServer() + "/ocpp/api/RelieveRfidBindRelate";
    }

    /**
     * RFID 余额充值
     */
    public static String rfidBalanceRecharge() {
        return getChagerServer() + "/ocpp/api/addRfidPrice";
    }

    /**
     * 更新电价公式和单位
     */
    public static String updateFormulaMoneyAndUnit() {
        // Op endpoint on newAmmenterAPI.do, rebuilt from Urlsutil.GetUrl() at each call.
        return Urlsutil.GetUrl() + "/newAmmenterAPI.do?op=updateFormulaMoneyAndUnit";
    }


    /**
     * 获取服务器更新时间
     */
    public static String getBoostLastupdate() {
        return Urlsutil.GetUrl() + "/newAmmenterAPI.do?op=getBoostLastupdate";
    }

    /**
     * 同步已绑定的boost列表
     */
    public static String synchronizeBoostList() {
        // Boost list sync uses the smart-home root and ends in a slash, while most other Boost
        // methods here use newTwoEicAPI.do on Urlsutil.GetUrl().
        return SMARTHOME_BASE_URL + "/boost/";
    }

    /**
     * 按类型获取Boost数据
     */
    public static String getBoostDataByType() {
        return Urlsutil.GetUrl() + "/newAmmenterAPI.do?op=getBoostDataByType";
    }

    /**
     * 根据国家获取国家代码
     */
    public static String getCodeByCountry() {
        return SMARTHOME_BASE_URL + "/appService/getCountryCode";
    }

    /**
     * 获取负载类型
     */
    public static String getBoostLoadType() {
        // First of the newTwoEicAPI.do Boost operations; each differs only in its op value, so the
        // op string alone selects the server action.
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getloadTypeList";
    }

    /**
     * 添加负载
     */
    public static String addBoostLoad() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=addBoostLoad";
    }

    /**
     * 上传Boost设备图标
     */
    public static String getBoostIcon() {
        return SMARTHOME_BASE_URL + "/boost/uploadDeviceIcon";
    }

    /**
     * 获取Boost详情页基础信息
     */
    public static String getBoostInfoBySn() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostInfoBySn";
    }

    /**
     * boost 获取一天的图表数据
     */
    public static String getBoostDayChartData() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostDayChartData";
    }

    /**
     * boost 获取多天或一周/一月
     */
    public static String getBoostDayChartDataMultiple() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostDayChartDataMultiple";
    }

    /**
     * Boost 获取Month数据
     */
    public static String getBoostMonthChartData() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostMonthChartData";
    }

    /**
     * Boost 获取年数据
     */
    public static String getBoostYearChartData() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostYearChartData";
    }

    /**
     * Boost 获取总数据
     */
    public static String getBoostTotalChartData() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostTotalChartData";
    }

    /**
     * Boost 删除负载线路
     */
    public static String delBoostLoad() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=delBoostLoad";
    }

    /**
     * Boost 修改boost设置数据
     */
    public static String updateBoostSetInfo() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=updateBoostSetInfo";
    }

    /**
     * 根据DevId获取设备信息
     */
    public static String getDeviceInfoByDevId() {
        // Tuya device lookup on the smart-home root, placed among Boost methods that use other
        // roots.
        return SMARTHOME_BASE_URL + "/tuya/getDeviceInfoByDevId";
    }

    /**
     * Boost 重启
     */
    public static String boostRestart() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=boostRestart";
    }

    /**
     * Boost 获取 控制信息
     */
    public static String getBoostBySn() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=getBoostBySn";
    }

    /**
     * Boost负载联动控制开关
     */
    public static String setLinkageEnabled() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=setLinkageEnabled";
    }

    /**
     * Boost负载线路开和关
     */
    public static String loadOnOff() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=loadOnOff";
    }

    /**
     * Boost修改负载名称
     */
    public static String updateBoostLoadName() {
        return Urlsutil.GetUrl() + "/newTwoEicAPI.do?op=updateBoostLoadName";
    }

    /**
     * 获取自发自用节省收益
     */
    public static String getSpontaneousUseProfitByPlantId() {
        // The op value carries a Boost prefix that the method name lacks, so renaming the method
        // does not change the request.
        return Urlsutil.GetUrl() + "/newAmmenterAPI.do?op=getBoostSpontaneousUseProfitByPlantId";
    }

    /**
     * 涂鸦登录
     */
    public static String energyLogin() {
        // Login goes to /tuya/login on SMARTHOME_BASE_URL, not to the charger or account roots.
        return SMARTHOME_BASE_URL + "/tuya/login";
    }

    /**
     * 涂鸦的灯泡编辑
     */
    public static String editBulbInfo() {
        // Edit counterpart of getBulbInfo, under the same /tuya path on the smart-home root.
        return SMARTHOME_BASE_URL + "/tuya/editBulbInfo";
    }
}
