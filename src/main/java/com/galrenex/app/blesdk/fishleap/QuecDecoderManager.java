/*
 * Accumulates text chunks that an AT-command module sends over BLE and turns them into result maps
 * for an IParseListener. Each packetSlice call appends the chunk to a shared byte buffer and
 * decodes the whole buffer as UTF-8 with CRLFs removed. It then looks for module status strings,
 * or, once a chunk ends in OK plus CRLF, for a list of +QWSCAN entries. Messages come from string
 * resources, so setContext must be called first. The buffer is emptied only by clearBuffer, and a
 * 20-second RxJava timer held in disposableFirst reports a no-network result unless a later status
 * cancels it.
 */
package com.galrenex.app.blesdk.fishleap;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.app.blesdk.R;
import com.galrenex.app.blesdk.fishleap.listener.IParseListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuecDecoderManager {
    private static QuecDecoderManager decoderManagerInstance=null;

    private Context context = null;
    /**
     * Holds every byte received since the last clearBuffer call. Status strings are searched in
     * the whole buffer, so once one has arrived it keeps matching on every later call until the
     * buffer is cleared.
     */
    private ArrayList<Byte> byteBuffer = new ArrayList<>();
    String over = "OK"+ "\r\n";
    String oversec = "\r\n";
    /**
     * Two status lines joined, as they read once getBufferContent has removed the CRLF between
     * them; success needs both, in this order.
     */
    String configNetSuccess = "+QSTASTAT:WLAN_CONNECTED" + "+QSTASTAT:GOT_IP";
    String ssid_error = "+QSTASTAT:SCAN_NO_AP";
    /**
     * Two consecutive disconnect lines, joined after CRLF removal; a single disconnect line does
     * not match this.
     */
    String ssid_password_error = "+QSTASTAT:WLAN_DISCONNECTED" + "+QSTASTAT:WLAN_DISCONNECTED";
    String error = "ERROR";
    /**
     * This is a prefix of configNetSuccess, so it is tested after the success case; on its own it
     * means the link is up but no IP has been reported yet.
     */
    String config_NONET1 = "+QSTASTAT:WLAN_CONNECTED";
    String config_NONET2 = "+QSTASTAT:GOT_IP";
    /**
     * Subscription of the no-network timer; closeTimer disposes it and sets it back to null.
     */
    private Disposable disposableFirst = null;
    public static QuecDecoderManager getInstance()
    {
        if(decoderManagerInstance ==null)
        {
            synchronized (QuecDecoderManager.class)
            {
                if(decoderManagerInstance ==null)
                {
                    decoderManagerInstance = new QuecDecoderManager();
                }
            }
        }
        return decoderManagerInstance;
    }

    private QuecDecoderManager(){

    }

    /**
     * Must be set before any status text arrives, since every status result, including the timer's
     * completion, reads its message text from this context's resources.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void clearBuffer(){
        this.byteBuffer.clear();
    }

    /**
     * When the BLE(SPP-based) callback onCharacteristicChanged delivers data,
     * this can be called and passed into it.  This method can be used to parse data
     * @param receivedBytes data package
     * @param listener Data analysis results
     */
    public void packetSlice(byte[] receivedBytes,IParseListener listener) {
        // Decoded from this chunk alone and used only to see whether the chunk ends the scan reply
        // with OK plus CRLF.
        String allData = new String(receivedBytes, StandardCharsets.UTF_8);
        try{
            byteBuffer.addAll(smallByteToObjectByte(receivedBytes));
            String result = getBufferContent();
            System.out.println("result-packetSlice-----:"+result);
            // Order matters: the success string contains config_NONET1, so it must be tested
            // first. Each matching status cancels the no-network timer and posts one map entry
            // keyed 1000, 1003, 1004 or 1002.
            if (result.contains(configNetSuccess)){
                System.out.println("Successful");
                closeTimer();
                HashMap<Integer, Object> messageMap = new HashMap<>();
                messageMap.put(1000, context.getResources().getString(R.string.config_net_success));
                listener.onResult(messageMap);
            }else if (result.contains(ssid_error)){
                System.out.println("ssid error");
                closeTimer();
                HashMap<Integer, Object> messageMap = new HashMap<>();
                messageMap.put(1003, context.getResources().getString(R.string.config_net_ssid_error));
                listener.onResult(messageMap);
            }else if(result.contains(ssid_password_error)){
                System.out.println("wrong password");
                closeTimer();
                HashMap<Integer, Object> messageMap = new HashMap<>();
                messageMap.put(1004, context.getResources().getString(R.string.config_net_password_error));
                listener.onResult(messageMap);
            }else if(result.contains(config_NONET1)){
                System.out.println("The target hotspot has no network");
                processNoNetWork(listener);
            }else if (result.contains(error)){
                System.out.println("Data parsing failed");
                closeTimer();
                HashMap<Integer, Object> messageMap = new HashMap<>();
                messageMap.put(1002, context.getResources().getString(R.string.config_net_data_parse_error));
                listener.onResult(messageMap);
            }else{
                // Scan replies are parsed only when the newest chunk itself ends with OK plus
                // CRLF; the check looks at this chunk, not at the buffer.
                if (allData.endsWith(over)) {
                    // The final scan result set
                    ArrayList<ScanResultData> fishScanList = new ArrayList<>();
                    byte[] objectBytes = objectByteToSmallByte(objectArrayToByteArray(byteBuffer.toArray()));
                    String result2 = new String(objectBytes, StandardCharsets.UTF_8);
                    System.out.println("result--:"+result2);

                    // Filter
                    result2 = result2.replaceAll(oversec, "");
                    // With CRLFs gone the reply ends in OK; the end anchor strips only that final
                    // OK, so an SSID containing OK is kept.
                    result2 = result2.replaceAll("OK$", "");
                    // Index 0 of the split is whatever came before the first +QWSCAN: entry, so
                    // the loop starts at 1.
                    String[] split = result2.split("\\+QWSCAN:");
                    for(int i=1;i<split.length;i++){
                        // Fields by position are 0 quoted SSID, 1 psk, 2 rssi, 3 bssid and 4
                        // channel. For example +QWSCAN:"Home",3,-40,X,6 gives ssid Home, psk 3,
                        // rssi -40, bssid X and channel 6. An entry with a non-empty SSID but
                        // fewer than five fields throws, and no scan result is sent.
                        String[] split2 = split[i].split(",");
                        String ssid = split2[0].replaceAll("\"","");
                        if (!TextUtils.isEmpty(ssid)){
                            ScanResultData scanResultData = new ScanResultData();
                            scanResultData.setSsid(ssid);
                            scanResultData.setPsk(split2[1]);
                            scanResultData.setRssi(split2[2]);
                            scanResultData.setChannel(split2[4]);
                            scanResultData.setBssid(split2[3].replaceAll(" ",""));
                            fishScanList.add(scanResultData);
                        }
                    }

                    System.out.println("fishScanList--length:"+fishScanList.size());
                    // Key 0 carries the list; an empty map tells the listener that the scan found
                    // no named access point.
                    if (fishScanList.size() > 0){
                        HashMap<Integer, Object> messageMap = new HashMap<>();
                        messageMap.put(0, fishScanList);
                        listener.onResult(messageMap);
                    } else { // No access point found
                        HashMap<Integer, Object> messageMap = new HashMap<>();
                        listener.onResult(messageMap);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels a pending no-network timer so its completion never reports 1005; it does nothing
     * when no timer is held.
     */
    private void closeTimer() {
        if(disposableFirst != null) {
            disposableFirst.dispose();
            disposableFirst = null;
        }
    }
    /*
     * Wait about 20 seconds, then report that the hotspot has no network
     */
    private void processNoNetWork(IParseListener listener) {
        // A live timer is left running, so repeated connected-only chunks, which keep matching
        // because the buffer keeps them, do not restart the 20-second wait.
        if (disposableFirst != null && !disposableFirst.isDisposed()) {
            return;
        }
        // Ticks at 0, 2, ... 20 seconds on the main thread; take(11) completes after the eleventh
        // tick, about 20 seconds in, and only that completion reports key 1005. Tick values are
        // only logged and errors are ignored.
        disposableFirst = Observable.interval(0, 2, TimeUnit.SECONDS,AndroidSchedulers.mainThread()).take(11)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        System.out.println("aLong ----"+"aLong");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        System.out.println("disposableFirst finish");
                        HashMap<Integer, Object> messageMap = new HashMap<>();
                        messageMap.put(1005, context.getResources().getString(R.string.config_net_no_work));
                        listener.onResult(messageMap);
                    }
                });
    }

    /**
     * Rebuilds the whole buffer as one UTF-8 string on each call, so a multi-byte character split
     * across chunks still decodes, and drops every CRLF so that status lines run together.
     */
    private String getBufferContent(){
        byte[] objectBytes = objectByteToSmallByte(objectArrayToByteArray(byteBuffer.toArray()));
        String result = new String(objectBytes, StandardCharsets.UTF_8);
        return result.replaceAll(oversec, "");
    }
    /**
     * Unboxes the list's Object[] into Byte[]; the cast holds because the buffer is filled only
     * from smallByteToObjectByte.
     */
    private Byte[] objectArrayToByteArray(Object[] objects) {
        Byte[] bytesArray = new Byte[objects.length];
        for (int i = 0; i < objects.length; i++) {
            bytesArray[i] = (Byte) objects[i];
        }
        return bytesArray;
    }

    private List<Byte> smallByteToObjectByte(byte[] bytesArray){
        int length = bytesArray.length;
        List<Byte> byteArrayList = new ArrayList<Byte>();
        for (int i = 0; i < length; i++) {
            byteArrayList.add(new Byte(bytesArray[i]));
        }
        return byteArrayList;
    }
    private byte[] objectByteToSmallByte(Byte[] bytesArray){
        byte[] bytes = new byte[bytesArray.length];
        for(int i=0;i<bytesArray.length;i++){
            bytes[i] = bytesArray[i];
        }
        return bytes;
    }

}
