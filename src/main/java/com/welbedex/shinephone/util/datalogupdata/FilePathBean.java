/*
 * Holds version and file path strings grouped by prefix: shineX, shineS, shineX2, shineX2e, wefi,
 * wiLanX2, wiLanX21, grohomeManager and lanbox_x2, plus an int id and a long lastModified. Every
 * group has a version field and two numbered file fields; shineX, shineS and shineX2 share one
 * diffPath, while the others carry their own diff field. Accessors read and write fields directly,
 * with no validation, copying or defaults beyond Java's zero and null.
 */
package com.welbedex.shinephone.util.datalogupdata;

public class FilePathBean {

    /**
     * Starts at 0 and changes only through setId, so uniqueness depends entirely on whoever fills
     * the bean.
     */
    private int id;
    /**
     * The first three groups store version, then _user1 and _user2, side by side, with no diff
     * field of their own.
     */
    private String shineX_version;
    private String shineX_user1;
    private String shineX_user2;
    private String shineS_version;
    private String shineS_user1;
    private String shineS_user2;
    private String shineX2_version;
    private String shineX2_user1;
    private String shineX2_user2;
    /**
     * Single diff path shared by the shineX, shineS and shineX2 groups; every later group stores
     * its diff path in a field of its own.
     */
    private String diffPath;
    /**
     * The wefi group switches to _1 and _2 suffixes instead of _user1 and _user2, and the
     * accessors follow those field names exactly.
     */
    private String wefi_version;
    private String wefi_1;
    private String wefi_2;
    private String wefiDiffPath;
    /**
     * Capitalisation differs inside this group, wiLanX2_version against wiLanx2_1, and accessor
     * names copy it, so calls must match the case shown here.
     */
    private String wiLanX2_version;
    private String wiLanx2_1;
    private String wiLanx2_2;
    private String wiLanx2DiffPath;
    /**
     * The wiLanX21 group is separate from wiLanX2; setting one group leaves the other untouched.
     */
    private String wiLanX21_version;
    private String wiLanx21_1;
    private String wiLanx21_2;
    private String wiLanx21DiffPath;
    private String grohomeManager_version;
    private String grohomeManager_1;
    private String grohomeManager_2;
    private String grohomeManagerDiffPath;
    /**
     * Defaults to 0 and is stored exactly as passed, with no conversion or range check.
     */
    private long lastModified;
    /**
     * The shineX2e group returns to the _user1 and _user2 naming and has its own diff path field.
     */
    private String shineX2e_version;
    private String shineX2e_user1;
    private String shineX2e_user2;
    private String shineX2eDiffPath;
    /**
     * The lanbox_x2 group breaks the pattern twice: its version field ends in version2 and its
     * diff field is named bsdiff_lanbox_x2.
     */
    private String lanbox_x2_version2;
    private String lanbox_x2_1;
    private String lanbox_x2_2;
    private String bsdiff_lanbox_x2;

    /**
     * The shineX2e accessors come first, yet their fields are left out of toString, so these
     * getters are the way to read them.
     */
    public String getShineX2e_version() {
        return shineX2e_version;
    }

    public void setShineX2e_version(String shineX2e_version) {
        this.shineX2e_version = shineX2e_version;
    }

    public String getShineX2e_user1() {
        return shineX2e_user1;
    }

    public void setShineX2e_user1(String shineX2e_user1) {
        this.shineX2e_user1 = shineX2e_user1;
    }

    public String getShineX2e_user2() {
        return shineX2e_user2;
    }

    public void setShineX2e_user2(String shineX2e_user2) {
        this.shineX2e_user2 = shineX2e_user2;
    }

    public String getShineX2eDiffPath() {
        return shineX2eDiffPath;
    }

    public void setShineX2eDiffPath(String shineX2eDiffPath) {
        this.shineX2eDiffPath = shineX2eDiffPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Any long is accepted, negative included; nothing compares it with the current time.
     */
    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getShineX_user1() {
        return shineX_user1;
    }

    public void setShineX_user1(String shineX_user1) {
        this.shineX_user1 = shineX_user1;
    }

    public String getShineX_user2() {
        return shineX_user2;
    }

    public void setShineX_user2(String shineX_user2) {
        this.shineX_user2 = shineX_user2;
    }

    public String getShineS_user1() {
        return shineS_user1;
    }

    public void setShineS_user1(String shineS_user1) {
        this.shineS_user1 = shineS_user1;
    }

    public String getShineS_user2() {
        return shineS_user2;
    }

    public void setShineS_user2(String shineS_user2) {
        this.shineS_user2 = shineS_user2;
    }

    public String getShineX_version() {
        return shineX_version;
    }

    public void setShineX_version(String shineX_version) {
        this.shineX_version = shineX_version;
    }

    public String getShineS_version() {
        return shineS_version;
    }

    public void setShineS_version(String shineS_version) {
        this.shineS_version = shineS_version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShineX2_version() {
        return shineX2_version;
    }

    public void setShineX2_version(String shineX2_version) {
        this.shineX2_version = shineX2_version;
    }

    public String getShineX2_user1() {
        return shineX2_user1;
    }

    public void setShineX2_user1(String shineX2_user1) {
        this.shineX2_user1 = shineX2_user1;
    }

    public String getShineX2_user2() {
        return shineX2_user2;
    }

    public void setShineX2_user2(String shineX2_user2) {
        this.shineX2_user2 = shineX2_user2;
    }

    public String getDiffPath() {
        return diffPath;
    }

    /**
     * One field serves the shineX, shineS and shineX2 groups, so a write here replaces the value
     * for all three.
     */
    public void setDiffPath(String diffPath) {
        this.diffPath = diffPath;
    }

    public String getWiLanX2_version() {
        return wiLanX2_version;
    }

    public void setWiLanX2_version(String wiLanX2_version) {
        this.wiLanX2_version = wiLanX2_version;
    }

    public String getWiLanx2_1() {
        return wiLanx2_1;
    }

    public void setWiLanx2_1(String wiLanx2_1) {
        this.wiLanx2_1 = wiLanx2_1;
    }

    public String getWiLanx2_2() {
        return wiLanx2_2;
    }

    public void setWiLanx2_2(String wiLanx2_2) {
        this.wiLanx2_2 = wiLanx2_2;
    }

    public String getWiLanx2DiffPath() {
        return wiLanx2DiffPath;
    }

    public void setWiLanx2DiffPath(String wiLanx2DiffPath) {
        this.wiLanx2DiffPath = wiLanx2DiffPath;
    }

    public String getWefi_version() {
        return wefi_version;
    }

    public void setWefi_version(String wefi_version) {
        this.wefi_version = wefi_version;
    }

    public String getWefi_1() {
        return wefi_1;
    }

    public void setWefi_1(String wefi_1) {
        this.wefi_1 = wefi_1;
    }

    public String getWefi_2() {
        return wefi_2;
    }

    public void setWefi_2(String wefi_2) {
        this.wefi_2 = wefi_2;
    }

    public String getWefiDiffPath() {
        return wefiDiffPath;
    }

    public void setWefiDiffPath(String wefiDiffPath) {
        this.wefiDiffPath = wefiDiffPath;
    }

    public String getWiLanX21_version() {
        return wiLanX21_version;
    }

    /**
     * The parameter is named after wiLanX2, but the value lands only in wiLanX21_version; the
     * three wiLanX21 setters below follow the same pattern.
     */
    public void setWiLanX21_version(String wiLanX2_version1) {
        this.wiLanX21_version = wiLanX2_version1;
    }

    public String getWiLanx21_1() {
        return wiLanx21_1;
    }

    public void setWiLanx21_1(String wiLanx2_11) {
        this.wiLanx21_1 = wiLanx2_11;
    }

    public String getWiLanx21_2() {
        return wiLanx21_2;
    }

    public void setWiLanx21_2(String wiLanx2_21) {
        this.wiLanx21_2 = wiLanx2_21;
    }

    public String getWiLanx21DiffPath() {
        return wiLanx21DiffPath;
    }

    public void setWiLanx21DiffPath(String wiLanx2DiffPath1) {
        this.wiLanx21DiffPath = wiLanx2DiffPath1;
    }

    public String getGrohomeManager_version() {
        return grohomeManager_version;
    }

    public void setGrohomeManager_version(String grohomeManager_version) {
        this.grohomeManager_version = grohomeManager_version;
    }

    public String getGrohomeManager_1() {
        return grohomeManager_1;
    }

    public void setGrohomeManager_1(String grohomeManager_1) {
        this.grohomeManager_1 = grohomeManager_1;
    }

    public String getGrohomeManager_2() {
        return grohomeManager_2;
    }

    public void setGrohomeManager_2(String grohomeManager_2) {
        this.grohomeManager_2 = grohomeManager_2;
    }

    public String getGrohomeManagerDiffPath() {
        return grohomeManagerDiffPath;
    }

    public void setGrohomeManagerDiffPath(String grohomeManagerDiffPath) {
        this.grohomeManagerDiffPath = grohomeManagerDiffPath;
    }

    /**
     * Accessor names keep the version2 suffix of the field, so this class has no
     * getLanbox_x2_version method.
     */
    public String getLanbox_x2_version2() {
        return lanbox_x2_version2;
    }

    public void setLanbox_x2_version2(String lanbox_x2_version2) {
        this.lanbox_x2_version2 = lanbox_x2_version2;
    }

    public String getLanbox_x2_1() {
        return lanbox_x2_1;
    }

    public void setLanbox_x2_1(String lanbox_x2_1) {
        this.lanbox_x2_1 = lanbox_x2_1;
    }

    public String getLanbox_x2_2() {
        return lanbox_x2_2;
    }

    public void setLanbox_x2_2(String lanbox_x2_2) {
        this.lanbox_x2_2 = lanbox_x2_2;
    }

    /**
     * Diff field of the lanbox_x2 group; like every field here it is only stored and returned,
     * never parsed.
     */
    public String getBsdiff_lanbox_x2() {
        return bsdiff_lanbox_x2;
    }

    public void setBsdiff_lanbox_x2(String bsdiff_lanbox_x2) {
        this.bsdiff_lanbox_x2 = bsdiff_lanbox_x2;
    }

    /**
     * Concatenates id, every group field from shineX through grohomeManager, and lastModified into
     * one line; the shineX2e and lanbox_x2 fields never appear, and a null string prints as 'null'
     * inside the quotes, e.g. shineX_version='null'.
     */
    @Override
    public String toString() {
        return "FilePathBean{" +
                "id=" + id +
                ", shineX_version='" + shineX_version + '\'' +
                ", shineX_user1='" + shineX_user1 + '\'' +
                ", shineX_user2='" + shineX_user2 + '\'' +
                ", shineS_version='" + shineS_version + '\'' +
                ", shineS_user1='" + shineS_user1 + '\'' +
                ", shineS_user2='" + shineS_user2 + '\'' +
                ", shineX2_version='" + shineX2_version + '\'' +
                ", shineX2_user1='" + shineX2_user1 + '\'' +
                ", shineX2_user2='" + shineX2_user2 + '\'' +
                ", diffPath='" + diffPath + '\'' +
                ", wefi_version='" + wefi_version + '\'' +
                ", wefi_1='" + wefi_1 + '\'' +
                ", wefi_2='" + wefi_2 + '\'' +
                ", wefiDiffPath='" + wefiDiffPath + '\'' +
                ", wiLanX2_version='" + wiLanX2_version + '\'' +
                ", wiLanx2_1='" + wiLanx2_1 + '\'' +
                ", wiLanx2_2='" + wiLanx2_2 + '\'' +
                ", wiLanx2DiffPath='" + wiLanx2DiffPath + '\'' +
                ", wiLanX21_version='" + wiLanX21_version + '\'' +
                ", wiLanx21_1='" + wiLanx21_1 + '\'' +
                ", wiLanx21_2='" + wiLanx21_2 + '\'' +
                ", wiLanx21DiffPath='" + wiLanx21DiffPath + '\'' +
                ", grohomeManager_version='" + grohomeManager_version + '\'' +
                ", grohomeManager_1='" + grohomeManager_1 + '\'' +
                ", grohomeManager_2='" + grohomeManager_2 + '\'' +
                ", grohomeManagerDiffPath='" + grohomeManagerDiffPath + '\'' +
                ", lastModified=" + lastModified +
                '}';
    }
}
