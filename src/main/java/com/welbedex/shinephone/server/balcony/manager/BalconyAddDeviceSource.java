/*
 * Keeps, in static process-wide fields, which entry point started the balcony add-device flow and,
 * for the plant entry, the plant id and name. Callers mark the source before the flow starts and
 * read it during the flow. The flow ends through finishAddAndReturn, which clears the mark, posts
 * the EventBus notifications and closes the page.
 */
package com.welbedex.shinephone.server.balcony.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版阳台光伏：添加入口来源标记与配网结束后的返回逻辑。
 * <p>
 * 配网启动前通过 {@link #setFromHomeEnergy()} / {@link #setFromPlant(String, String)} 标记来源，
 * 流程结束时调用 {@link #finishAddAndReturn(Activity)}。
 */
public final class BalconyAddDeviceSource {

    private static final int SOURCE_HOME_ENERGY = 0;
    private static final int SOURCE_PLANT = 1;

    /**
     * Defaults to the home-energy source; clear and setFromHomeEnergy both restore this state.
     */
    private static int source = SOURCE_HOME_ENERGY;
    private static String plantId = "";
    private static String plantName = "";

    private BalconyAddDeviceSource() {
    }

    /**
     * 标记从首页能源入口进入新版配网。
     */
    public static void setFromHomeEnergy() {
        source = SOURCE_HOME_ENERGY;
        plantId = "";
        plantName = "";
    }

    /**
     * 标记从电站页进入新版配网。
     *
     * @param plantId   电站 id，为空则用空串
     * @param plantName 电站名称，为空则用空串
     */
    public static void setFromPlant(String plantId, String plantName) {
        source = SOURCE_PLANT;
        // Null or empty inputs are stored as empty strings, so the getters never return null.
        BalconyAddDeviceSource.plantId = TextUtils.isEmpty(plantId) ? "" : plantId;
        BalconyAddDeviceSource.plantName = TextUtils.isEmpty(plantName) ? "" : plantName;
    }

    /**
     * 当前是否从电站进入新版配网。
     */
    public static boolean isFromPlant() {
        // Needs both the plant source and a non-empty id: after setFromPlant("", "A") this still
        // returns false.
        return source == SOURCE_PLANT && !TextUtils.isEmpty(plantId);
    }

    public static String getPlantId() {
        return plantId;
    }

    public static String getPlantName() {
        return plantName;
    }

    /**
     * 添加/配网流程结束，统一出口：
     * 1. 清除来源标记，发送 DeviceAddOrDelMsg(2)。
     * 2. 若本次为电站入口，再发送 BalconyAddFromPlantFinishedEvent。
     * 3. 调用 activity.finish() 关闭当前页。
     *
     * @param activity 需被 finish 的 Activity，可为空
     */
    public static void finishAddAndReturn(Activity activity) {
        // Read before clear, because clear resets the source and this check would then return
        // false.
        boolean fromPlant = isFromPlant();
        clear();
        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
        msg.setType(2);
        EventBus.getDefault().post(msg);
        if (fromPlant) {
            // 电站入口额外通知
            EventBus.getDefault().post(new BalconyAddFromPlantFinishedEvent());
        }
        // A null or already-finishing activity is skipped; the events are posted either way.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 清除来源标记。
     */
    public static void clear() {
        source = SOURCE_HOME_ENERGY;
        plantId = "";
        plantName = "";
    }
}
