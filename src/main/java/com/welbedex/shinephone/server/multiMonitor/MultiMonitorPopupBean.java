/*
 * Immutable pair of flags read by MultiMonitorHintDialog: whether to show the merge prompt, and
 * whether it is forced. Forced hides the no-more-reminders option and skips saving it.
 */
package com.welbedex.shinephone.server.multiMonitor;

public class MultiMonitorPopupBean {

    private final boolean isShow;

    private final boolean isForceShow;

    public static MultiMonitorPopupBean dontShow(boolean isForce) {
        return new MultiMonitorPopupBean(false, isForce);
    }

    public static MultiMonitorPopupBean show(boolean isForce) {
        return new MultiMonitorPopupBean(true, isForce);
    }


    /**
     * Private, so instances come only from dontShow and show, which fix isShow to false or true.
     */
    private MultiMonitorPopupBean(boolean isShow, boolean isForce) {
        this.isShow = isShow;
        this.isForceShow = isForce;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isForceShow() {
        return isForceShow;
    }
}
