/*
 * Runs a datalogger firmware upgrade over Bluetooth in three stages, each chained from the
 * previous reply callback. sendFileType announces the file type, senDataToLoger sends the file one
 * packet per acknowledgement, and checkProgress polls the device every two seconds until it
 * reports 100. startUpdate chooses the incremental or the full path, and currentType, set when a
 * path starts, decides whether the diff or the full callback receives progress and results.
 * diffErrToFull turns an incremental failure into a full upgrade. Each stage returns early once
 * the inherited interrupt flag is set, and destroy disconnects and cancels any pending poll.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.FileUtils;
import com.welbedex.shinephone.util.UpdateDatalogUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class NewUpdataLogerBy06 extends BaseUpdataUtil {
    /**
     * Index of the packet now being sent; reset to 0 whenever a path starts.
     */
    private int currNum = 0;
    /**
     * The upgrade file split into packets by UpdateDatalogUtils.getFileByFis2, replaced each time
     * a path starts.
     */
    private List<ByteBuffer> file;
    private FullUpdataCallback fullUpdataCallback;
    private BleDIffUpdataCallback dIffUpdataCallback;
    /**
     * "3#type01" marks the incremental path and "1#type01" the full path; every callback choice
     * below compares against the incremental value.
     */
    private String currentType = "3#type01";
    /**
     * Created on the constructing thread, so delayed progress polls run on that thread's looper.
     */
    private Handler handler = new Handler();


    /**
     * Only the two callbacks are stored; the context and manager arguments are not kept by this
     * constructor.
     */
    public NewUpdataLogerBy06(Context context, BleDatalogUpManager bleDatalogUpManager,BleDIffUpdataCallback dIffUpdataCallback,FullUpdataCallback fullUpdataCallback ) {
        this.dIffUpdataCallback = dIffUpdataCallback;
        this.fullUpdataCallback = fullUpdataCallback;
    }

    /**
     * Replies are handled inside the callbacks passed with each request, so this hook is left
     * empty.
     */
    @Override
    public void parserData(byte commandId, byte[] bytes) {

    }

    @Override
    public void startUpdate() {
        // Clearing interrupt lets a run stopped earlier start again; exceptions from either path
        // are only printed.
        interrupt = false;
        try {
            if (isDiffUpdate) {
                startDiffUpdata();
            } else {
                startFUllUpdata(false);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDiffUpdata(){
        // Returns silently with no upgrade record or no diff path, but falls back to a full
        // upgrade (isDiff2full false) when the diff directory, its dataLogCur entry or a .bin file
        // inside that entry is missing.
        if (interrupt) return;
        if (DatalogUpdataUtils.datalogerUpdata == null) {
            return;
        }
        String savePath = DatalogUpdataUtils.datalogerUpdata.getDiffPath();
        if (savePath == null) {
            return;
        }

        //找到增量包解压后的特定文件
        File file = new File(savePath);
        if (!file.exists()){
            startFUllUpdata(false);
            return;
        }
        // Looks for the entry named by dataLogCur inside the unpacked diff directory, then for a
        // .bin file inside that entry.
        File binDir = FileUtils.findFileByName(dataLogCur, file);
        if (binDir == null) {
            startFUllUpdata(false);
            return;
        }
        File binFile = FileUtils.findFileBySuffix(".bin",binDir);
        if (binFile == null) {
            startFUllUpdata(false);
            return;
        }
        try {
            this.file = UpdateDatalogUtils.getFileByFis2(binFile.getAbsolutePath());
        } catch (IOException e) {
            ((Activity) context).finish();
            return;
        }
        currentType = "3#type01";
        currNum = 0;
        dIffUpdataCallback.start(false);
        try {
            this.sendFileType(currentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFUllUpdata(boolean isDiff2full) {
        if (interrupt) return;
        if (DatalogUpdataUtils.datalogerUpdata == null) {
            return;
        }
        String savePath = DatalogUpdataUtils.datalogerUpdata.getFile1Path();
        if (savePath == null || TextUtils.isEmpty(savePath)) {
            return;
        }
        try {
            // Unlike the incremental path, a read failure here reports updataError to the
            // full-upgrade listener.
            file = UpdateDatalogUtils.getFileByFis2(savePath);
        } catch (IOException e) {
            e.printStackTrace();
            fullUpdataCallback.updataError();
            return;
        }
        currentType = "1#type01";
        currNum = 0;
        // isDiff2full reaches the listener so it can tell a fallback from a direct full upgrade.
        fullUpdataCallback.start(isDiff2full);
        try {
            this.sendFileType(currentType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置升级文件类型1#或者3#
    public void sendFileType(String type) throws Exception {
        // Sends the type string as parameter 80 with its length, in a command-24 message to devId.
        // A status of 0 in the reply starts packet sending, and any other status reports
        // sendFileTypeFail to the callback that currentType selects.
        if (interrupt) return;
        List<DatalogAPSetParam> params = new ArrayList<>();
        DatalogAPSetParam wifi1 = new DatalogAPSetParam();
        wifi1.setParamnum(80);
        wifi1.setLength(type.length());
        wifi1.setValue(type);
        params.add(wifi1);
        byte[] sendBytes = DatalogApUtil.sendMsg_bt18((byte) 24,devId , params);
        bleClient2.sendDataResepone(sendBytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] respones) {
                try {
                    // The byte at index 7 of the reply is passed as the command id, together with
                    // the payload that removePro leaves.
                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(respones[7], DataLogApDataParseUtil.removePro(respones));
                    int statusCode = datalogResponBean.getStatusCode();
                    if (statusCode==0){
                        LogUtil.d("设置下发文件类型成功");
                        senDataToLoger();
                    }else {
                        if ("3#type01".equals(currentType)) {
                            dIffUpdataCallback.sendFileTypeFail();
                        } else {
                            fullUpdataCallback.sendFileTypeFail();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void senDataToLoger() throws Exception {
        if (interrupt) return;
        // Sends packet currNum under command 38, giving the last index as the total; a 5-packet
        // file goes out as indices 0 to 4 with total 4.
        byte[] sendBytes = DatalogApUtil.numberServerPro26((byte) 38, devId, file.size() - 1, currNum, file.get(currNum).array());
        bleClient2.sendDataResepone(sendBytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] respones) {
                try {
                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(respones[7], DataLogApDataParseUtil.removePro(respones));
                    List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                    // Each entry acknowledges one packet by its number together with a result
                    // code.
                    for (int i=0;i<paramBeanList.size();i++){
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int num = paramBean.getDataNum();
                        int dataCode = paramBean.getDataCode();
                        switch (dataCode) {
                            case 0:
                                //0:数据包接收完毕
                                if (num!=file.size()-1){
                                    currNum = (num+1);
                                    senDataToLoger();
                                    if ("3#type01".equals(currentType)) {
                                        dIffUpdataCallback.sendProgress((currNum+1),file.size());
                                    } else {
                                        fullUpdataCallback.sendProgress(currNum+1,file.size());
                                    }

                                }else {
                                    if ("3#type01".equals(currentType)) {
                                        dIffUpdataCallback.sendFinish();
                                    } else {
                                        fullUpdataCallback.sendFinish();
                                    }
                                    //向dataloger发送数据完毕，以下查看升级进度
                                    checkProgress();
                                }
                                break;
                            case 1:
                                //1:总包数错误，字节数非法
                                diffErrToFull(1);
                                break;
                            default:
                                //数据包序号非法
                                diffErrToFull(2);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkProgress() {
        if (interrupt) return;
        // Each poll waits 2000 ms, then asks with command 25 for parameter 101, whose value is
        // read as a completion percentage.
        handler.postDelayed(()->{
            int[] num = new int[]{101};
            byte[] infoBytes = new byte[0];
            try {
                infoBytes = DatalogApUtil.sendMsg_blue19((byte) 25, devId, num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bleClient2.sendDataResepone(infoBytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] respones) {
                    try {
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(respones[7], DataLogApDataParseUtil.removePro(respones));
                        int statusCode = bean.getStatusCode();
                        // A reply status of 1 counts as a failed upgrade.
                        if (statusCode==1){
                            //dataloger 返回失败
                            diffErrToFull(3);
                        }
                        List<DatalogResponBean.ParamBean> paramBeans = bean.getParamBeanList();
                        for (int j=0;j<paramBeans.size();j++){
                            DatalogResponBean.ParamBean paramBean = paramBeans.get(j);
                            int propertyNum = paramBean.getNum();
                            String datar = paramBean.getValue();
                            if (!TextUtils.isEmpty(datar)){
                                Log.d("blueupdate","xzx-update num: "+propertyNum+" value: "+datar);
                                switch (propertyNum) {
                                    case 101:
                                        LogUtil.d("升级进度:"+datar);
                                        if (SmartHomeUtil.isNumberiZidai(datar)) {
                                            int per = Integer.parseInt(datar);
                                            // A value of 100 reports success and stops polling.
                                            // Values above 100, or values that are not numbers,
                                            // fail through diffErrToFull. Values below 100 report
                                            // progress and schedule another poll, so polling goes
                                            // on until a final value arrives or the handler is
                                            // cleared.
                                            if (per == 100) {//升级完毕
                                                if ("3#type01".equals(currentType)) {
                                                    dIffUpdataCallback.updataSuccess();
                                                } else {
                                                    fullUpdataCallback.updataSuccess();
                                                }

                                            } else if (per > 100) {
                                                //>100,error diff2full
                                                diffErrToFull(4);
                                            } else {//升级中。
                                                if ("3#type01".equals(currentType)) {
                                                    dIffUpdataCallback.updataProgress(per);
                                                } else {
                                                    fullUpdataCallback.updataProgress(per);
                                                }
                                                checkProgress();
                                            }
                                        } else {
                                            diffErrToFull(5);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        },2000);
    }

    /**
     * On the incremental path this restarts as a full upgrade with isDiff2full true, which
     * switches currentType to "1#type01". A second failure then reports updataError instead of
     * retrying, with the argument used only to label the failure in the log.
     */
    private void diffErrToFull(int i) {
        if ("3#type01".equals(currentType)) {
            startFUllUpdata(true);
        } else {
            LogUtil.i("返回失败：" +i);
            fullUpdataCallback.updataError();
        }
    }

    @Override
    public void destroy() {
        bleClient2.disConnet();
        if (handler!=null){
            // Removing all callbacks cancels a poll already scheduled by checkProgress, so it
            // cannot fire after teardown.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
