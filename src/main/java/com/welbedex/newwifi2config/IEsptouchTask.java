package com.welbedex.newwifi2config;

import java.util.List;

/**
 * Sends a router's Wi-Fi name and password to devices waiting in smart-config mode.
 */
public interface IEsptouchTask {
    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Sends until expectCount devices answered, the time is up or interrupt; blocks. The list ends
     * with a failed (or cancelled) result when fewer answered.
     */
    List<IEsptouchResult> executeForResults(int expectCount);

    void interrupt();
}
