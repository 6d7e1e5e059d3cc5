/*
 * Runs a datalogger firmware upgrade over a BLE client, as either a differential upgrade or a full
 * image upgrade, through a chain of asynchronous request and reply steps. startUpdate picks the
 * mode, and each start method loads the image into the shared file list, sets currentType and
 * calls sendFileType. The reply to sendFileType triggers sendCheckData, which either streams the
 * image body from the offset the device reports (senDataToLoger) or goes straight to sendOverCmd.
 * Once the end command is accepted, checkProgress polls every two seconds until the device reports
 * 100. currentType decides which of the two callbacks hears each event, and a failure during a
 * differential run restarts the whole flow as a full upgrade.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.FileUtils;
import com.welbedex.shinephone.util.UpdateDatalogUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 全量升级和差分升级类
 */
public class NewUpdatalogerBy07 extends BaseUpdataUtil {

    /**
     * Names of the transfer phases; curCmd is set to check before the check command, to send while
     * the body is streamed, and to over when the end command goes out.
     */
    public static final String CMD_CHECK = "CMD_CHECK";
    public static final String CMD_SEND = "CMD_SEND";
    public static final String CMD_OVER = "CMD_OVER";

    /**
     * Reset to 0, with isUpdating set to true, each time a differential or full upgrade begins.
     */
    public int currNum = 0;
    public boolean isUpdating = false;
    /**
     * Tag of the upgrade in progress: "3#type01" marks differential and "1#type01" full. It is
     * sent to the device as parameter 80, and every callback choice compares against the
     * differential tag, so any other value is treated as full.
     */
    public String currentType = "3#type01";
    /**
     * Image loaded by getFile2Byte: element 0 is sent whole inside the check command, elements
     * from index 1 onward make up the length reported to the device, and element 1 is the body
     * that gets streamed.
     */
    private List<ByteBuffer> file;

    private final BleDatalogUpManager manager;
    private BleDIffUpdataCallback dIffUpdataCallback;
    private FullUpdataCallback fullUpdataCallback;
    /**
     * The no-arg constructor binds this handler to the looper of the constructing thread; it runs
     * the delayed progress polls.
     */
    private Handler handler = new Handler();
    private String curCmd = CMD_CHECK;


    /**
     * context must be an Activity, because later steps cast it to finish the screen and to run
     * callbacks on the UI thread.
     */
    public NewUpdatalogerBy07(Context context, BleDatalogUpManager manager, BleDIffUpdataCallback diffUpdateCallback, FullUpdataCallback fullUpdataCallback) {
        this.dIffUpdataCallback = diffUpdateCallback;
        this.fullUpdataCallback = fullUpdataCallback;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void startUpdate() {
        // Clear the stop flag first; every step returns early while interrupt is true, so a stale
        // true would make the new run do nothing.
        interrupt = false;
        try {
            if (isDiffUpdate) {
                startDiffUpdata();
            } else {
                startFUllUpdata(false);
            }
        } catch (Exception e) {
            // Exceptions from the start methods are only printed, and no callback hears about
            // them.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Removing all callbacks cancels any pending two-second progress poll, so it cannot fire
        // after teardown.
        bleClient2.disConnet();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void stopUpdate() {
    }

    //开始差分升级
    public void startDiffUpdata() {

        //停止更新标志
        if (interrupt){
            return;
        }

        //差分文件包
        DatalogerUpdata datalogerUpdata = DatalogUpdataUtils.datalogerUpdata;
        // With no upgrade data or no diff path the method returns without any callback, unlike the
        // missing-file cases below, which fall back to a full upgrade.
        if (datalogerUpdata == null) return;

        String diffPath = datalogerUpdata.getDiffPath();
        if (diffPath == null) return;
        File file = new File(diffPath);
        if (!file.exists()) {
            startFUllUpdata(false);
            return;
        }
        // Look in the diff folder for an entry named after dataLogCur, then for a .bin file inside
        // it; if either is missing, the full image is used instead.
        File file1 = FileUtils.findFileByName(dataLogCur, file);
        if (file1 == null) {
            startFUllUpdata(false);
            return;
        }
        File file2 = FileUtils.findFileBySuffix(".bin", file1);
        if (file2 == null) {
            startFUllUpdata(false);
            return;
        }

        LogUtil.d("---------------开始差分升级:文件名----------------" + file2.getName());

        try {
            // If the patch cannot be read, the hosting Activity is finished and nothing is
            // reported to the callbacks.
            this.file = UpdateDatalogUtils.getFile2Byte(file2.getAbsolutePath());
        } catch (IOException e) {
            ((Activity)context).finish();
            return;
        }

        // Set the differential tag before sending, so that replies go to dIffUpdataCallback and a
        // later failure can switch to a full upgrade.
        currentType = "3#type01";
        currNum = 0;
        isUpdating = true;
        //差分更新
        dIffUpdataCallback.start(false);
        // dIffUpdataCallback.start(false) has just been called; sending the type tag opens the
        // handshake.
        try {
            sendFileType(currentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始去全量升级
     *
     * @param isDiff2full 这个标志说明是否是差分到全量的过度， ture=是差分到全量，false=本身就是全量
     */
    public void startFUllUpdata(boolean isDiff2full) {

        if (interrupt){
            return;
        }

        DatalogerUpdata datalogerUpdata = DatalogUpdataUtils.datalogerUpdata;
        if (datalogerUpdata==null)return;
        String file1Path = datalogerUpdata.getFile1Path();
        // A null or empty full-image path ends the attempt silently, even when this is called as a
        // fallback from a failed differential run.
        if (file1Path == null || TextUtils.isEmpty(file1Path))return;
        LogUtil.d("------------全量升级:文件名-------------" + file1Path);
        try {
            this.file = UpdateDatalogUtils.getFile2Byte(file1Path);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure of the full image is reported through updataError, and no transfer
            // starts.
            fullUpdataCallback.updataError();
            return;
        }
        // The callback's start receives isDiff2full, where true means this full run replaces a
        // failed differential one.
        isUpdating = true;
        currentType = "1#type01";
        currNum = 0;
        //全量升级
        fullUpdataCallback.start(isDiff2full);
        try {
            sendFileType(currentType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 1、首先第一步要给datalog发送个文件type
     */
    public void sendFileType(String type) throws Exception {
        if (interrupt) return;

        LogUtil.d("-----------开始下发文件类型------------------");
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam apSetParam = new DatalogAPSetParam();
        // Parameter 80 carries the type tag string, with its length set to the tag's character
        // count.
        apSetParam.setParamnum(80);
        apSetParam.setLength(type.length());
        apSetParam.setValue(type);
        list.add(apSetParam);

        // Command 24 is built for devId with that single parameter.
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] result) {
                try {
                    // The byte at index 7 of the reply and the payload stripped by removePro go to
                    // the parser; a status code of 0 means the type was accepted.
                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(result[7], DataLogApDataParseUtil.removePro(result));
                    if (datalogResponBean.getStatusCode() == 0) {
                        //第一步没问题开始检查是否可以升级
                        sendCheckData();
                    } else {
                        // A rejected type is only reported; unlike the later steps, it does not
                        // fall back to a full upgrade.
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


    //差分升级失败转全量升级
    private void diffErrToFull(int type) {
        // Fallback rule: while the differential tag is active, any failure restarts as a full
        // upgrade, which sets the full tag. A second failure during the full run therefore goes to
        // updataError instead of looping.
        if ("3#type01".equals(currentType)) {
            startFUllUpdata(true);
        } else {
            //全量升级失败
            fullUpdataCallback.updataError();
        }
    }

    /**
     * 2、发送校验是否可以升级数据
     */
    private void sendCheckData() throws Exception {
        if (interrupt) return;
        // The total counts only the elements after index 0, so the header sent below is not part
        // of it.
        final int totalNum = getFileTotal();
        LogUtil.d("--------------发送校验20字节：数据总长度------------------" + totalNum);

        curCmd = CMD_CHECK;
        // Command 38 carries the total length, offset 0 and the header bytes, asking the device
        // whether the upgrade can proceed.
        byte[] packetRombytes = DatalogApUtil.numberServerPro26_07((byte) 38, totalNum, 0, file.get(0).array());

        bleClient2.sendDataResepone(packetRombytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] result) {
                try {
                    DatalogResponBean repo = BleDataUtils.paserData07(result[7], DataLogApDataParseUtil.removePro(result));
                    List<DatalogResponBean.ParamBean> paramBeanList = repo.getParamBeanList();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);

                        // Each reply parameter holds a data code and a byte count, and code 0 with
                        // a count below the total is a resume point. For example, a count of 1200
                        // against a total of 5000 resumes sending at byte 1200, while 5000 or more
                        // goes straight to the end command.
                        int num = paramBean.getDataNum();

                        switch (paramBean.getDataCode()) {
                            case 0:
                                //返回0 说明可以升级，当结束标志，代表升级完成
                                if (num >= getFileTotal()) {
                                    //发送升级结束命令
                                    sendOverCmd();
                                } else {
                                    //发送升级数据
                                    senDataToLoger(num);
                                }
                                break;
                            // Code 1 and any other non-zero code are treated as failure.
                            case 1:
                                diffErrToFull(1);
                                break;
                            default:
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

    //升级进度检测
    private void checkProgress() {

        if (interrupt){
            return;
        }

        LogUtil.d("-----------文件发送成功开始查进度---------------");
        // Each poll runs after 2000 ms and schedules the next one itself, so polling repeats every
        // two seconds until a reply ends it.
        handler.postDelayed(() -> {
            byte[] bytes = new byte[0];
            int[] ints = {101};
            try {

                // Parameter 101 is queried with command 25; if building the message throws, bytes
                // stays an empty array and is still sent.
                bytes = DatalogApUtil.sendMsg_blue19((byte) 25, devId, ints);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] result) {
                    super.requestResepon(result);
                    try {
                        DatalogResponBean repo = DataLogApDataParseUtil.paserData(result[7], DataLogApDataParseUtil.removePro(result));
                        List<DatalogResponBean.ParamBean> paramBeanList = repo.getParamBeanList();

                        // Status 1 starts the fallback, but the loop below still walks the
                        // returned parameters.
                        if (repo.getStatusCode() == 1) {
                            diffErrToFull(3);
                        }


                        for (int i = 0; i < paramBeanList.size(); i++) {
                            DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                            int num = paramBean.getNum();
                            String value = paramBean.getValue();
                            LogUtil.d("查询进度返回值:" + value);
                            // An empty value is skipped without queueing another poll.
                            if (TextUtils.isEmpty(value)) {
                                continue;
                            }

                            if (num == 101) {

                                //判断是不是纯数字
                                if (SmartHomeUtil.isNumberiZidai(value)) {
                                    // The value is read as a percentage. "57" reports progress 57
                                    // and queues another poll, "100" reports success and stops
                                    // polling, and anything above 100 or non-numeric is treated as
                                    // failure.
                                    int i1 = Integer.parseInt(value);
                                    if (i1 == 100) {
                                        if ("3#type01".equals(currentType)) {
                                            dIffUpdataCallback.updataSuccess();
                                        } else {
                                            //全量升级成功
                                            fullUpdataCallback.updataSuccess();
                                        }
                                    } else if (i1 > 100) {
                                        diffErrToFull(4);
                                    } else {
                                        if ("3#type01".equals(currentType)) {
                                            dIffUpdataCallback.updataProgress(i1);
                                        } else {
                                            fullUpdataCallback.updataProgress(i1);
                                        }
                                        //继续查询进度
                                        checkProgress();
                                    }
                                } else {
                                    diffErrToFull(5);
                                }

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }, 2000);


    }

    //发送数据
    private void senDataToLoger(int dataNum) throws Exception {
        if (interrupt) return;
        // Only element 1 is streamed, starting at the offset the device asked for.
        byte[] dataMap = file.get(1).array();
        // An offset past the end of the body returns with no callback, while an offset equal to
        // its length sends an empty array.
        if (dataNum > dataMap.length) {
            return;
        }
        // For example, with a 4000-byte body and offset 1200, bytes 1200 to 3999 are sent, 2800 in
        // all.
        byte[] packetRombytes = Arrays.copyOfRange(dataMap, dataNum, dataMap.length);
        curCmd = CMD_SEND;
        LogUtil.d("-----------开始下发文件----------------" + packetRombytes.length);
        // The data is written without waiting for a reply; the client reports how far it got
        // through writeSuccess.
        bleClient2.sendDataNoResepone(packetRombytes, new BleRequestCallback() {
            @Override
            public void writeSuccess(final int currentLength, final int allLength, byte[] writeBytes) {
                super.writeSuccess(currentLength, allLength, writeBytes);
                ((Activity) context).runOnUiThread(() -> {
                    // Once the written length reaches the total, the end command is sent; progress
                    // for that last write is still reported afterwards.
                    if (currentLength >= allLength) {
                        //发送结束标志
                        try {
                            sendOverCmd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if ("3#type01".equals(currentType)) {
                        //差分更新
                        dIffUpdataCallback.sendProgress(currentLength, allLength);
                    } else {
                        //全量更新
                        fullUpdataCallback.sendProgress(currentLength, allLength);
                    }
                });
            }

            // A failed write goes through the same fallback as a rejected check.
            @Override
            public void writeFail() {
                ((Activity) context).runOnUiThread(() -> diffErrToFull(1));
            }
        });


    }

    /**
     * 3、文件发送成功，下发结束标志 用总长度[传递过去]
     */
    private void sendOverCmd() throws Exception {
        if (interrupt) return;
        curCmd = CMD_OVER;
        int allLength = getFileTotal();
        LogUtil.d("-----------下发文件结束命令------------------");
        // The end command passes the total as both the length and the offset, with an empty
        // payload, to signal that every byte has been sent.
        byte[] bytes = DatalogApUtil.numberServerPro26_07((byte) 38, allLength, allLength, new byte[0]);
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] result) {
                super.requestResepon(result);
                try {
                    DatalogResponBean repo = BleDataUtils.paserData07(result[7], DataLogApDataParseUtil.removePro(result));
                    List<DatalogResponBean.ParamBean> paramBeanList = repo.getParamBeanList();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);

                        int num = paramBean.getDataNum();

                        switch (paramBean.getDataCode()) {
                            // Uses the same code and count rules as the check reply: a confirmed
                            // full count ends the send phase and starts progress polling, while a
                            // smaller count resends the remaining bytes from that offset.
                            case 0:
                                //返回0 说明可以升级，当结束标志，代表升级完成
                                if (num >= getFileTotal()) {

                                    if ("3#type01".equals(currentType)) {
                                        dIffUpdataCallback.sendFinish();
                                    } else {
                                        fullUpdataCallback.sendFinish();
                                    }

                                    checkProgress();

                                } else {
                                    //发送升级数据
                                    senDataToLoger(num);
                                }
                                break;
                            case 1:
                                diffErrToFull(1);
                                break;
                            default:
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


    /**
     * Sums the lengths of every element after index 0 and recomputes on each call; elements of 32,
     * 4000 and 1000 bytes give 5000.
     */
    private int getFileTotal() {
        int length = 0;

        for (int i = 1; i < file.size(); i++) {
            ByteBuffer byteBuffer = file.get(i);
            length += byteBuffer.array().length;
        }

        return length;
    }

    /**
     * Left empty because this class handles each reply in the callback passed with its request.
     */
    @Override
    public void parserData(byte type, byte[] data) {
    }
}
