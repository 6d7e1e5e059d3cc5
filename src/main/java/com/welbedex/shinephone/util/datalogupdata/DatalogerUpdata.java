/*
 * Mutable holder for one datalog update: two version strings, two file path strings, a diff path
 * and a list of diff versions, each with a plain getter and setter and no checks.
 * DatalogUpdataUtils keeps one instance in its static datalogerUpdata field.
 */
package com.welbedex.shinephone.util.datalogupdata;

import java.util.List;

public class DatalogerUpdata {

    private String version;
    private String file1Path;
    private String file2Path;
    private String diffPath;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getDiffVersions.
     */
    private List<String> diffVersions;
    private String version2;


    public List<String> getDiffVersions() {
        return diffVersions;
    }

    public void setDiffVersions(List<String> diffVersions) {
        this.diffVersions = diffVersions;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFile1Path() {
        return file1Path;
    }

    public void setFile1Path(String file1Path) {
        this.file1Path = file1Path;
    }

    public String getFile2Path() {
        return file2Path;
    }

    public void setFile2Path(String file2Path) {
        this.file2Path = file2Path;
    }

    public String getDiffPath() {
        return diffPath;
    }

    public void setDiffPath(String diffPath) {
        this.diffPath = diffPath;
    }

    public String getVersion2() {
        return version2;
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }
}
