/*
 * Folds TLX status codes into a smaller set: 5 and 6 become 1, 7 and 8 become 2, and every other
 * value, including out-of-range ones, is returned unchanged.
 */
package com.welbedex.shinephone.websocket;

/**
 * 协议转换
 */
public class VppProtocolConverter {
    /**
     * TLX产品的设备状态特殊处理
     */
    public  static int tlxConvertStatus(int inStatus) {
        int outStatus;
        switch (inStatus) {
            case 0:
                outStatus = 0;
                break;
            case 5:
            case 6:
                outStatus = 1;
                break;
            case 7:
            case 8:
                outStatus = 2;
                break;
            case 3:
                outStatus = 3;
                break;
            case 4:
                outStatus = 4;
                break;
            // Inputs 1 and 2 also return themselves, the same outputs the merged groups give, so
            // the result alone does not tell them apart.
            case 1:
            case 2:
            default:
                outStatus = inStatus;
                break;
        }
        return outStatus;
    }
}
