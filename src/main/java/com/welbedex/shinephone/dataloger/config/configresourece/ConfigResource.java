/*
 * Contract that each datalogger configuration flow implements to supply its titles, Bluetooth scan
 * tips and icons, binding keys, restart and advanced-setting behaviour and firmware version, while
 * BaseConfigResource supplies the shared file-path lookup.
 */
package com.welbedex.shinephone.dataloger.config.configresourece;

import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public interface ConfigResource {
    //显示标题
    String showTitle();

    //是否显示蓝牙扫描中
    boolean isShowBleScanning();

    //蓝牙搜索错误提示图片
    int bleScanFailIcon();

    //默认步骤
    int hasStep();

    //蓝牙搜索失败提示
    String bleScanFailTips();

    //动画提示上的文字版本
    String getScanTips();

    //http绑定
    String getBindKey();

    //配网结束后提示
    String configFinish();

    //是否支持高级设置，不支持的直接跳过
    boolean advanceQt();

    //根据类型获取绑定Key,部分不一样，不能统一化
    String getKeyByType(String type);

    //是否需要重启
    boolean isRestart();

    //获取数采版本号
    String getDatalogerVersion(FilePathBean fileBean) throws NumberFormatException;

    //数采连接后的高级设置
    void advanceSetting();

    int getIconResByType();

    /**
     * Results arrive through the callback rather than a return value; the base class hands the
     * callback to RealmUtils.
     */
    void getFilePathBean(DataRepository.SearchCallBack<FilePathBean> result);
}
