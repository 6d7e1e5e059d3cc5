/*
 * Pushed warranty reminder whose integer flag decides whether the reminder should be shown.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

public class WarrantyPushBean extends BaseMsg {

    private int qualityExpire;//1:需要显示提醒

    /**
     * Only exactly 1 shows the reminder; the default 0 and any other value hide it.
     */
    public boolean isNeedShow() {
        return qualityExpire == 1;
    }

    public void setQualityExpire(int qualityExpire) {
        this.qualityExpire = qualityExpire;
    }
}
