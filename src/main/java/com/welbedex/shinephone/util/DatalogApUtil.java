/*
 * Builds the byte frames the app sends to a datalogger, and calls the server to look a datalogger
 * up or add it to a plant. Each frame builder first assembles a plain data area: readData,
 * setData, packetData, or the protocol-7 layout in numberServerPro26_07. frame() then hides that
 * area (masked for the hotspot, zero-padded and AES-CBC encrypted for Bluetooth) and wraps it with
 * the header and a CRC16. checkData, desCode and msgDesCodeByAESCBC are the matching steps for
 * replies. The server methods show a progress dialog, post through PostUtil, and then either call
 * the caller's interface or show a message; showDialog collects one typed parameter value.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.server.interfaces.IDatalogDataInfo;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.CRC16;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Frames to a datalogger, over its hotspot (TCP) or Bluetooth, and the server calls that add one to
 * a plant.
 * <p>
 * Frame: length of what follows (2) | protocol (2) | data length + 2 (2) | address 0x01 | function
 * code | data area | CRC16 of all before it (2, high byte first). The data area starts with the
 * datalogger's serial number (10) and is masked (XOR) on the hotspot, AES-CBC encrypted (zero
 * padded to 16 bytes) over Bluetooth.
 * 0x18 set: serial | count (2) | per parameter: number (2) | length (2) | value.
 * 0x19 read: serial | count (2) | numbers (2 each).
 * 0x26 upgrade packet: serial | packet count (2) | packet number (2) | length (2) | bytes; protocol
 * 7 instead: total length (4) | offset (4) | length (2) | bytes.
 */
public class DatalogApUtil {
    /**
     * Header bytes before the data area: length (2), protocol (2), data length (2), address and
     * function code. DataLogApDataParseUtil uses the same count to cut replies.
     */
    public static final int HEADER_LENGTH = 8;
    /**
     * Protocol number written into every frame except the upgrade packet built by
     * numberServerPro26_07.
     */
    private static final int PROTOCOL = 6;
    private static final int PROTOCOL_07 = 7;
    /**
     * Sixteen ASCII bytes each, so AES runs with a 128-bit key; the same key and IV serve
     * encryption in frame() and decryption in msgDesCodeByAESCBC.
     */
    private static final byte[] AES_KEY = "DATALOG_BLE_KEY_".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AES_IV = "DATALOG_BLE_IV__".getBytes(StandardCharsets.US_ASCII);

    // ------------------------------------------------------------------ hotspot frames

    public static byte[] sendMsg(byte funcode, String devId, int[] nums) throws Exception {
        // Hotspot read request: the data area lists the parameter numbers to read, and it is
        // masked rather than encrypted.
        return frame(PROTOCOL, funcode, readData(devId, nums), false);
    }

    public static byte[] sendMsg(byte funcode, String devId, List<DatalogAPSetParam> params) throws Exception {
        // Hotspot set request; each value travels as its text.
        return frame(PROTOCOL, funcode, setData(devId, params), false);
    }

    public static byte[] updataDatalog(byte funcode, String devId, int total, int current, byte[] bytes) throws Exception {
        // One upgrade packet over the hotspot; int2Byte cuts the packet count and packet number to
        // 16 bits each.
        return frame(PROTOCOL, funcode, packetData(devId, total, current, bytes), false);
    }

    /**
     * Length and CRC of a frame are right.
     */
    public static boolean checkData(byte[] frame) {
        // The first two bytes must count everything after them, so a 26-byte frame must start 0x00
        // 0x18. A frame that is too short or has the wrong length fails before any CRC is
        // computed.
        if (frame == null || frame.length < HEADER_LENGTH + 2 || byte2Int(new byte[]{frame[0], frame[1]}) != frame.length - 2) {
            return false;
        }
        // The CRC covers all but the last two bytes and is split high byte first, as frame()
        // writes it.
        byte[] crc = int2Byte(CRC16.calcCrc16(java.util.Arrays.copyOf(frame, frame.length - 2)));
        return crc[0] == frame[frame.length - 2] && crc[1] == frame[frame.length - 1];
    }

    /**
     * The masked data area of a hotspot frame in plain (masking twice gives the data back).
     */
    public static byte[] desCode(byte[] data) {
        return Protocol.mask(data);
    }

    // ------------------------------------------------------------------ Bluetooth frames

    public static byte[] sendMsg_bt18(byte funcode, String devId, List<DatalogAPSetParam> params) throws Exception {
        // Bluetooth counterparts of the hotspot builders use the same data areas but encrypt them
        // (ble = true).
        return frame(PROTOCOL, funcode, setData(devId, params), true);
    }

    public static byte[] sendMsg_blue19(byte funcode, String devId, int[] nums) throws Exception {
        return frame(PROTOCOL, funcode, readData(devId, nums), true);
    }

    public static byte[] numberServerPro26(byte funcode, String devId, int total, int current, byte[] bytes) throws Exception {
        return frame(PROTOCOL, funcode, packetData(devId, total, current, bytes), true);
    }

    /**
     * The protocol-7 packet carries no serial number. Total length and offset take four bytes
     * each, so files above 64 KB can be addressed, while the chunk length stays at two bytes.
     */
    public static byte[] numberServerPro26_07(byte funcode, int totalLength, int offset, byte[] bytes) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(int4Byte(totalLength));
        data.write(int4Byte(offset));
        data.write(int2Byte(bytes.length));
        data.write(bytes);
        return frame(PROTOCOL_07, funcode, data.toByteArray(), true);
    }

    public static byte[] msgDesCodeByAESCBC(byte[] data) throws Exception {
        // With NoPadding the input length must be a multiple of 16 or doFinal throws. The zero
        // padding added when sending stays at the end of the output.
        return aes(Cipher.DECRYPT_MODE, data);
    }

    // ------------------------------------------------------------------ bytes

    /**
     * Two bytes, high byte first, unsigned.
     */
    public static int byte2Int(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    public static byte[] int2Byte(int value) {
        // Keeps only the low 16 bits, high byte first: 300 gives {0x01, 0x2C}, and 65536 gives {0,
        // 0}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static byte[] int4Byte(int value) {
        // Four bytes, big-endian; used only for the protocol-7 total length and offset.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] serial(String devId) {
        byte[] sn = new byte[10];
        // US-ASCII encoding turns any character outside ASCII into '?'; a null id is treated as no
        // text.
        byte[] text = (devId == null ? "" : devId).getBytes(StandardCharsets.US_ASCII);
        // Longer ids are cut to ten bytes, and shorter ones leave zero bytes at the end: "AB12" is
        // followed by six zeros.
        System.arraycopy(text, 0, sn, 0, Math.min(10, text.length));
        return sn;
    }

    private static byte[] readData(String devId, int[] nums) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(serial(devId));
        // The count is written in two bytes, so it is taken modulo 65536.
        data.write(int2Byte(nums.length));
        for (int num : nums) {
            data.write(int2Byte(num));
        }
        return data.toByteArray();
    }

    private static byte[] setData(String devId, List<DatalogAPSetParam> params) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(serial(devId));
        data.write(int2Byte(params.size()));
        for (DatalogAPSetParam param : params) {
            // The length field counts UTF-8 bytes, not characters, so a non-ASCII value gets a
            // length above its character count.
            byte[] value = String.valueOf(param.getValue()).getBytes(StandardCharsets.UTF_8);
            data.write(int2Byte(param.getParamnum()));
            data.write(int2Byte(value.length));
            data.write(value);
        }
        return data.toByteArray();
    }

    private static byte[] packetData(String devId, int total, int current, byte[] bytes) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(serial(devId));
        data.write(int2Byte(total));
        data.write(int2Byte(current));
        data.write(int2Byte(bytes.length));
        data.write(bytes);
        return data.toByteArray();
    }

    private static byte[] frame(int protocol, byte funcode, byte[] data, boolean ble) throws Exception {
        // Bluetooth data is zero-padded to the next multiple of 16 because the cipher uses
        // NoPadding: 17 bytes become 32, and 16 stay 16. Hotspot data keeps its own length.
        byte[] area = ble ? aes(Cipher.ENCRYPT_MODE, java.util.Arrays.copyOf(data, (data.length + 15) / 16 * 16)) : desCode(data);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // Counts the rest of the header (6), the area and the CRC (2), which is the frame length
        // minus 2 that checkData tests; a 16-byte area gives 24.
        frame.write(int2Byte(HEADER_LENGTH - 2 + area.length + 2));
        frame.write(int2Byte(protocol));
        // Uses the unpadded data length plus 2 for address and function code, so the receiver can
        // drop the AES padding: 17 data bytes give 19 even though the area is 32.
        frame.write(int2Byte(data.length + 2));
        frame.write(0x01);
        frame.write(funcode);
        frame.write(area);
        // The CRC covers everything written so far, header and hidden area, and is appended high
        // byte first.
        frame.write(int2Byte(CRC16.calcCrc16(frame.toByteArray())));
        return frame.toByteArray();
    }

    private static byte[] aes(int mode, byte[] data) throws Exception {
        // A new Cipher is created on each call, so separate frames share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
        return cipher.doFinal(data);
    }

    // ------------------------------------------------------------------ server

    /**
     * What the server at url knows of the serial number, handed to info; a refusal shows its
     * message.
     */
    public static void getDatalogData(Context context, String url, String datalogSn, IDatalogDataInfo info) {
        // Both success and LoginError dismiss the dialog, so every completed post closes it.
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    JSONObject obj = reply.optJSONObject("obj");
                    // Only result 1 together with an "obj" object counts as found. Anything else
                    // shows the server's msg, or the generic failure text when the reply has no
                    // msg.
                    if (reply.optInt("result") == 1 && obj != null) {
                        DatalogData data = new Gson().fromJson(obj.toString(), DatalogData.class);
                        // If the server's object leaves the serial number empty, the number that
                        // was asked for is filled in before the callback sees the data.
                        if (TextUtils.isEmpty(data.getDatalogSn())) data.setDatalogSn(datalogSn);
                        info.success(context, data);
                    } else {
                        T.make(reply.optString("msg", context.getString(R.string.all_failed)), context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or that fails to map to DatalogData, shows the
                    // generic failure, and info is not called.
                    T.make(R.string.all_failed, context);
                }
            }

            @Override
            public void LoginError(String str) {
                // A network failure only closes the dialog; info hears nothing.
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Adds the datalogger to the plant: on the third-party server (isOss), for the account userId,
     * or for the account logged in.
     */
    public static void toAddDatalog(Context context, boolean isOss, String datalogSn, String validateCode, String userId,
                                    String plantId, String serverId, IDatalogAddCallback callback) {
        // isOss takes precedence over userId. userId is used only when it is non-empty; otherwise
        // the logged-in route is taken.
        if (isOss) {
            ossAddDatalog(context, datalogSn, validateCode, serverId, plantId, callback);
        } else if (!TextUtils.isEmpty(userId)) {
            addDatalog(context, datalogSn, validateCode, userId, plantId, callback);
        } else {
            addDatalogLogined(context, datalogSn, validateCode, plantId, callback);
        }
    }

    public static void addDatalog(Context context, String datalogSn, String validateCode, String userId, String plantId,
                                  IDatalogAddCallback callback) {
        add(context, Urlsutil.postAddDataLogger(), datalogSn, validateCode, userId, plantId, callback);
    }

    public static void addDatalogLogined(Context context, String datalogSn, String validateCode, String plantId,
                                         IDatalogAddCallback callback) {
        // Passes a null userId, so add() posts no userId field.
        add(context, new Urlsutil().addDatalog, datalogSn, validateCode, null, plantId, callback);
    }

    public static void ossAddDatalog(Context context, String datalogSn, String validateCode, String serverId, String plantId,
                                     IDatalogAddCallback callback) {
        // The third-party server's base address is looked up from serverId and passed through
        // Urlsutil.replaceUrl before the path is appended.
        String url = Urlsutil.replaceUrl(MyUtils.getServerUrlvById(serverId)) + "/newTwoEicAPI.do?op=addDatalog";
        add(context, url, datalogSn, validateCode, null, plantId, callback);
    }

    /**
     * Reply {"success":true|false,"msg":code}: 501 server error, 502 no right, 503 no such
     * serial number, 504/505 full, 506 added already, 507 check code wrong.
     */
    private static void add(Context context, String url, String datalogSn, String validateCode, String userId,
                            String plantId, IDatalogAddCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSN", datalogSn);
                params.put("checkCode", validateCode);
                params.put("plantId", plantId);
                // Only the addDatalog route posts userId; the other two routes omit it.
                if (userId != null) params.put("userId", userId);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    // Comparing as text accepts both a JSON boolean true and the string "true".
                    if ("true".equals(String.valueOf(reply.opt("success")))) {
                        callback.addDatalogSuccess(context);
                    } else {
                        // msg carries one of the codes listed above; optString yields "" when msg
                        // is missing.
                        callback.addDatalogFail(context, reply.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unparseable reply is reported as 501, the server-error code.
                    callback.addDatalogFail(context, "501");
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                // Network failures go to netWorkError rather than addDatalogFail.
                callback.netWorkError();
            }
        });
    }

    // ------------------------------------------------------------------ input

    /**
     * An input dialog for a datalogger parameter, titled title and holding the field's text; what
     * is typed goes into the field. Addresses (DNS 12, mask 25, gateway 26) must be IPv4 addresses,
     * the interval (4) and port (18) numbers; other parameters take any text (14 is an IP address
     * or a server's host name).
     */
    public static void showDialog(Context context, int num, TextView field, String title) {
        // context must be a FragmentActivity, or the cast throws ClassCastException. The field's
        // current text is the dialog's preset value.
        CircleDialogUtils.showCustomInputDialog((FragmentActivity) context, title, "", field.getText().toString(), title,
                true, android.view.Gravity.CENTER, context.getString(R.string.all_ok), (text, v) -> {
                    String value = text.trim();
                    boolean ip = num == 12 || num == 25 || num == 26;
                    boolean number = num == 4 || num == 18;
                    if (TextUtils.isEmpty(value) || ip && !value.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)")
                            || number && !value.matches("\\d{1,5}")) {
                        T.make(R.string.all_failed, context);
                        // A refused value leaves the field unchanged and shows the failure toast.
                        return false;
                    }
                    // The trimmed text is stored, not the raw input.
                    field.setText(value);
                    return true;
                }, context.getString(R.string.all_no), null, null);
    }
}
