/*
 * Resolves a datalogger type from a model id once, then forwards questions about the configuration
 * screens to that type's config resource: icon, scan tips, key, version, step count and title,
 * finish text, bind key and advanced settings. The is... methods report, by instanceof, which
 * resource class the type supplied.
 */
package com.welbedex.shinephone.dataloger.config;

import android.content.Context;

import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerManager;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.GrohomeManagerResourceXC;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.ShineLanBoxX2Resource;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.Shine4GX2EResource;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.Shine4GXo2Resource;
import com.welbedex.shinephone.dataloger.datalogerType.welink.WelinkResource;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

/**
 * 用于转发获取配置界面的一些配置资源，用于自定义配置流程
 */
public class DatalogerConfigManager {

    /**
     * Assigned only in the constructor, though not declared final.
     */
    private DatalogerInteface dataloger;
    private final BaseConfigResource configResource; //  起到helper的作用，向外部提供一些处理后的数据

    public DatalogerConfigManager(Context context, String modelId) {
        // parseInt then valueOf normalizes the id, e.g. "007" becomes "7"; a null, empty or
        // non-numeric id throws NumberFormatException here, before any resource is fetched.
        dataloger = DatalogerManager.getDatalogerById(context, String.valueOf(Integer.parseInt(modelId)));
        // Every method below reads this resource, so it is fetched once per manager.
        configResource = dataloger.getConfigResource();
    }

    public DatalogerInteface getDataloger() {
        return dataloger;
    }

    /**
     * The result is delivered through callBack, not returned.
     */
    public void getPathBean(DataRepository.SearchCallBack<FilePathBean> callBack) {
        configResource.getFilePathBean(callBack);
    }

    /**
     * A NumberFormatException from the resource passes through to the caller, as with
     * getKeyByType.
     */
    public String getDatalogerVersion(FilePathBean pathBean) throws NumberFormatException {
        return configResource.getDatalogerVersion(pathBean);
    }

    public int getIconResByType() {
        return configResource.getIconResByType();
    }

    public String getScantips() {
        return configResource.getScanTips();
    }

    public String getKeyByType(String bleVer) throws NumberFormatException {
        return configResource.getKeyByType(bleVer);
    }

    public boolean advanceQt() {
        return configResource.advanceQt();
    }

    public int getscanFailIcon() {
        return configResource.bleScanFailIcon();
    }

    public String getscanFailTips() {
        return configResource.bleScanFailTips();
    }

    public void advanceSetting() {
        configResource.advanceSetting();
    }

    public String getFinish() {
        return configResource.configFinish();
    }

    /**
     * These instanceof checks are also true for subclasses of each resource class.
     */
    public boolean isWelink() {
        return configResource instanceof WelinkResource;
    }

    public boolean isWifiXO2() {
        return configResource instanceof Shine4GXo2Resource;
    }

    public boolean isShine4GX2E() {
        return configResource instanceof Shine4GX2EResource;
    }

    public boolean isGrohmeManager() {
        return configResource instanceof GrohomeManagerResource;
    }

    public boolean isGrohmeManagerXC() {
        return configResource instanceof GrohomeManagerResourceXC;
    }

    public boolean isLanboxX2() {
        return configResource instanceof ShineLanBoxX2Resource;
    }

    public String getBindKey() {
        return configResource.getBindKey();
    }

    //  配置流程的总步数
    public int getAllStep() {
        return configResource.hasStep();
    }

    public String getStepTitle() {
        return configResource.showTitle();
    }

    public boolean showBleSanTips() {
        return configResource.isShowBleScanning();
    }

    public boolean isRestart() {
        return configResource.isRestart();
    }
}
