/*
 * Carries a plant id from notifyJumpToPlantInfo to the callbacks of monitors made by watch. The id
 * travels as the event value under the ACTION key that both the constructor and send use.
 */
package com.welbedex.shinephone.server.balcony.noah2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class JumpToPlantInfoMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_jump_to_plant_info_monitor";
    private final JumpToPlantInfoCallback callback;

    private JumpToPlantInfoMonitor(JumpToPlantInfoCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    public static JumpToPlantInfoMonitor watch(Lifecycle lifecycle, JumpToPlantInfoCallback callback) {
        return register(new JumpToPlantInfoMonitor(callback), lifecycle);
    }

    /**
     * The plant id is the only data carried; it goes to send as the event value.
     */
    public static void notifyJumpToPlantInfo(String plantId) {
        send(ACTION, plantId);
    }

    /**
     * No check or parsing is done here: the received string is handed straight to jumpToPlantInfo.
     */
    @Override
    protected void onEvent(String value) {
        callback.jumpToPlantInfo(value);
    }

    public interface JumpToPlantInfoCallback {
        void jumpToPlantInfo(String plantId);
    }
}
