/*
 * Converts a device kind string plus a few flags into an integer type code, returning 0 when no
 * kind matches.
 */
package com.welbedex.shinephone.server.device;

public class SolarDeviceUtil {

    /**
     * Branches are tested in order, so "inverter" with sPVType "1" yields 5, or 55 when
     * isTimingAuthorize is "1", before the plain inverter case can give 0. sinvType must not be
     * null, because later checks call toLowerCase on it. For example, "tlx" with tlxType 1 gives
     * 19, and any other tlxType gives 20.
     */
    public static int getType(String sinvType, String sPVType, int storageType,int tlxType,int type2,String isTimingAuthorize){
        int type = 0;
        if ("inverter".equals(sinvType) && "1".equals(sPVType)) {
            if ("1".equals(isTimingAuthorize)){
                type=55;
            }else {
                type = 5;
            }
        }else if("inverter".equals(sinvType)){
            type=0;
        }else if ("storage".equals(sinvType) && storageType == 1) {
            type=2;
        }else if ("storage".equals(sinvType) && storageType == 2) {
            type=3;
        }else if ("storage".equals(sinvType)) {
            type=1;
        }else if ("mix".equals(sinvType)) {
            type=4;
        }else if ("spa3000".equals(sinvType.toLowerCase())) {
            type=7;
        }else if ("tlx".equals(sinvType.toLowerCase())) {
            if (tlxType==1){
                type=19;
            }else {
                type=20;
            }
        }else if ("inverter3".equalsIgnoreCase(sinvType)) {
            type=8;
        }else if ("other".equals(sinvType.toLowerCase())) {
            type=9;
        }else if ("bat".equalsIgnoreCase(sinvType)) {
            type=103;
        }else if ("wit".equalsIgnoreCase(sinvType)) {
            type=104;
        }else if ("PIDBox".equalsIgnoreCase(sinvType)) {
            type=105;
        }else if ("sph".equalsIgnoreCase(sinvType)) {
            type=106;
        }else if ("ogb".equalsIgnoreCase(sinvType)) {
            type=107;
        }else if ("boost".equalsIgnoreCase(sinvType)) {
            type=108;
        }else if ("charger".equalsIgnoreCase(sinvType)) {
            // 充电桩
            type=109;
        }
        return type;
    }
}
