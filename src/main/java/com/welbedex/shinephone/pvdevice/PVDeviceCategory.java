/*
 * Enumerates WIT device variants, each holding a major category, a minor category, an empty alias
 * and a dtc number that matches its name suffix. fromDtc maps a number back to its constant.
 */
package com.welbedex.shinephone.pvdevice;

public enum PVDeviceCategory {
    WIT_5600("WIT","WIT_5600","",5600),
    WIT_5601("WIT","WIT_5601","",5601),
    WIT_5602("WIT","WIT_5602","",5602),
    WIT_5603("WIT","WIT_5603","",5603),
    WIT_5604("WIT","WIT_5604","",5604),
    WIT_5605("WIT","WIT_5605","",5605),
    WIT_5606("WIT","WIT_5606","",5606),
    WIT_5608("WIT","WIT_5608","",5608);





    PVDeviceCategory(String majorCategory,String minorCategory,String alias,int dtc){
        this.majorCategory = majorCategory;
        this.minorCategory = minorCategory;
        this.alias = alias;
        this.dtc = dtc;
    }

    private final String majorCategory;
    private final String minorCategory;
    private final String alias;
    private final int dtc;

    public String getMajorCategory() {
        return majorCategory;
    }

    public String getMinorCategory() {
        return minorCategory;
    }
    public String getAlias(){
        return alias;
    }
    public int getDtc() {
        return dtc;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose dtc matches.
     * Unlisted numbers such as 5607 return null, so callers must check for null.
     */
    public static PVDeviceCategory fromDtc(int dtc) {
        for (PVDeviceCategory category : values()) {
            if (category.dtc == dtc) {
                return category;
            }
        }
        return null;
    }

}
