/*
 * Maps a push-type code string to an enum constant, falling back to UNKNOWN.
 */
package com.welbedex.shinephone.fcm;

public enum FcmPushType {
    NOTIFY_MESSAGE("0"),//系统通知

    UNKNOWN("");//未知类型

    private String pushType;
    FcmPushType(String pushType){
        this.pushType=pushType;
    }

    /**
     * A null code fails every equals check and returns UNKNOWN; an empty string matches UNKNOWN
     * itself.
     */
    public static FcmPushType fromPushType(String pushType){
        for (FcmPushType myPushType:values()){
            if (myPushType.pushType.equals(pushType)){
                return myPushType;
            }
        }
        return UNKNOWN;
    }

}
