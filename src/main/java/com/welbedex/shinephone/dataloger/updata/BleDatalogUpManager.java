/*
 * Picks an upgrade implementation once, at construction, from the Bluetooth protocol version in
 * ConfigUtils, and forwards start, stop, interrupt, incoming data and destroy calls to it.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.content.Context;

import com.welbedex.shinephone.dataloger.config.ConfigUtils;

public class BleDatalogUpManager {

    private BaseUpdataUtil updataUtil;
    private Context context;
    public boolean isUpdating = false;

    public BleDatalogUpManager(Context context,BleDIffUpdataCallback dIffUpdataCallback, FullUpdataCallback fullUpdataCallback) {
        // The version is read only here, so changing it later does not swap an existing manager's
        // implementation.
        if(ConfigUtils.bleProVersion == 7){
            updataUtil = new NewUpdatalogerBy07(context,this,dIffUpdataCallback,fullUpdataCallback);
        }else{
            updataUtil = new NewUpdataLogerBy06(context,this,dIffUpdataCallback,fullUpdataCallback);
        }
    }

    /**
     * 开始升级
     */
    public void startUpdate(){
        updataUtil.startUpdate();
    }

    /**
     * 停止升级
     */
    public void stopUpdate(){
        updataUtil.stopUpdate();
    }

    public void interruptUpdate() {
        // Only raises the flag on the implementation. Unlike stopUpdate, it does not disconnect
        // the service.
        updataUtil.interrupt = true;
    }


    public void parserData(byte functionCode,byte[] data){
        updataUtil.parserData(functionCode,data);
    }

    /**
     * 销毁回调
     */
    public void destroy(){
        updataUtil.destroy();
    }
}
