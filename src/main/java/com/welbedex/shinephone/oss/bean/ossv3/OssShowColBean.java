/*
 * Holds, for each OSS list, the column numbers to show, kept as a String array per list. Each
 * field starts with a five-entry default, and a setter replaces the whole array. A getter returns
 * whatever array was set last, or the default. The wit, sph and warranty lists have only getters
 * in this class, so only their defaults can be read through it.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * The columns an OSS user shows in each list (postOssGetShowCol), as column numbers; until the
 * server names them, the lists' own defaults.
 */
public class OssShowColBean {
    /**
     * The five device lists (inverter, storage, mix, wit, sph) share the default 2,5,6,4,7, kept
     * in the order written, so 4 comes after 6.
     */
    private String[] dm_invapp = {"2", "5", "6", "4", "7"};
    private String[] dm_storageapp = {"2", "5", "6", "4", "7"};
    private String[] dm_mixapp = {"2", "5", "6", "4", "7"};
    private String[] dm_wit = {"2", "5", "6", "4", "7"};
    private String[] dm_sph = {"2", "5", "6", "4", "7"};
    /**
     * The user and warranty lists default to 1 to 5, and the plant list to 2,4,5,6,8.
     */
    private String[] dm_userapp = {"1", "2", "3", "4", "5"};
    private String[] dm_plantapp = {"2", "4", "5", "6", "8"};
    private String[] dm_warranty = {"1", "2", "3", "4", "5"};

    /**
     * The stored array itself is returned, not a copy, so writing into it changes this bean's
     * columns.
     */
    public String[] getDm_invapp() {
        return dm_invapp;
    }

    public void setDm_invapp(String[] dm_invapp) {
        this.dm_invapp = dm_invapp;
    }

    public String[] getDm_storageapp() {
        return dm_storageapp;
    }

    public void setDm_storageapp(String[] dm_storageapp) {
        this.dm_storageapp = dm_storageapp;
    }

    public String[] getDm_mixapp() {
        return dm_mixapp;
    }

    public void setDm_mixapp(String[] dm_mixapp) {
        this.dm_mixapp = dm_mixapp;
    }

    public String[] getDm_wit() {
        return dm_wit;
    }

    public String[] getDm_sph() {
        return dm_sph;
    }

    public String[] getDm_userapp() {
        return dm_userapp;
    }

    public void setDm_userapp(String[] dm_userapp) {
        this.dm_userapp = dm_userapp;
    }

    public String[] getDm_plantapp() {
        return dm_plantapp;
    }

    public void setDm_plantapp(String[] dm_plantapp) {
        this.dm_plantapp = dm_plantapp;
    }

    public String[] getDm_warranty() {
        return dm_warranty;
    }
}
