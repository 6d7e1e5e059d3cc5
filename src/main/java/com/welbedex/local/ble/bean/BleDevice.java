/*
 * Parses a BLE advertising scan record into a device type, a display name and two flags, and
 * decides whether the device counts as valid. It walks the length-prefixed advertising structures
 * and keeps the manufacturer-specific field (0xFF) when it starts with "g" as the type, and the
 * complete local name field (0x09) as the name. A '#'-separated type is then split into type, name
 * prefix, parallel flag and master/slave flag. Names of one device type lose a fixed SN prefix.
 * Validity needs a non-empty name and a type starting with "g:".
 */
package com.welbedex.local.ble.bean;

import android.text.TextUtils;

import com.welbedex.local.IBleDevice;
import com.welbedex.local.util.ByteUtils;

public class BleDevice extends IBleDevice {

    //国网电表数据采集仪的SN前缀
    private static final String TIC_METER_SN_PREFIX = "0DVS";
    /**
     * Stays 0 unless a third '#' segment is present; isParallel is true only when the segment
     * parses to 1.
     */
    private int parallelType = 0;
    /**
     * Stays 0 unless a fourth '#' segment is present; isMaster is true only when the segment
     * parses to 1.
     */
    private int masterSlaveType = 0;

    /**
     * TIC_METER_READER is matched in normalizeTicMeterReaderName as the type string "g:108".
     */
    public @interface DataloggerType {
        /**
         * 采集器广播中获取到的十进制设备类型
         */
        int CHARGE = 62;
        int NOAH_2000 = 61;
        int NEXA_2000 = 72;
        int VETA_2000 = 83;
        int AURA_5000 = 73;
        int GROPLUG = 66;
        int TIC_METER_READER = 108;
    }

    public BleDevice(String deviceAddress, int rssi, byte[] scanRecord) {
        super(deviceAddress, rssi, scanRecord);
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", rssi=" + rssi +
                ", scanRecord=" + ByteUtils.bytesToHexString(scanRecord) +
                ", deviceType='" + deviceType + '\'' +
                ", parallelType='" + parallelType + '\'' +
                ", masterSlaveType='" + masterSlaveType + '\'' +
                '}';
    }

    @Override
    public boolean parseScanRecord() {
        boolean isValid = false;
        if (scanRecord == null) {
            return isValid;
        }
        int cursor = 0;
        int fieldLength;
        int fieldName;
        byte[] bytes;
        String _temp_name = "";
        String _temp_type = "";

        try {
            while (cursor < scanRecord.length) {
                // Each structure's length byte counts the type byte plus the data, so the data is
                // fieldLength - 1 bytes; e.g. 05 09 'A' 'B' 'C' 'D' yields type 9 with four data
                // bytes and moves cursor from 0 to 6.
                fieldLength = ByteUtils.byteToUnsignedInt(scanRecord[cursor++]);// Get Field length from one byte
                fieldName = ByteUtils.byteToUnsignedInt(scanRecord[cursor++]);// Get Field code from one byte
                // A zero length marks the padding after the last structure, so parsing stops
                // there.
                if (fieldLength == 0) {
                    break;
                }
                bytes = new byte[fieldLength - 1];
                // A length that runs past the array makes arraycopy throw; the catch below keeps
                // the fields read before it.
                System.arraycopy(scanRecord, cursor, bytes, 0, fieldLength - 1);
                cursor = cursor + fieldLength - 1;
                String info = ByteUtils.bytesToString(bytes);
                // Later fields of the same type overwrite earlier ones.
                if (fieldName == 0xFF) {
                    if (info.toLowerCase().startsWith("g")) {
                        _temp_type = info;
                    }
                } else if (fieldName == 0x09) {// key: hex-0x09, dec-9. value: dongle name, eg,：XS90C10000
                    _temp_name = info;
                }
            }
        } catch (Exception e) {
            // a truncated record keeps whatever was parsed so far
        }

        /**
         * 类型字段可用 # 分段：设备类型#SN前缀#并联类型#主从类型
         */
        if (_temp_type.contains("#")) {
            // E.g. type "g:62#AB#1#0" with local name "123" gives deviceType "g:62", name "AB123",
            // parallelType 1 and masterSlaveType 0.
            String[] strings = _temp_type.split("#");
            deviceType = strings[0];
            name = (strings.length > 1 ? strings[1] : "") + _temp_name;
            if (strings.length > 2) {
                parallelType = parseFlag(strings[2]);
            }
            if (strings.length > 3) {
                masterSlaveType = parseFlag(strings[3]);
            }
        } else {
            deviceType = _temp_type;
            name = _temp_name;//即采集器SN
        }

        //解析国网电表数据采集仪的SN，国网电表数据采集仪的SN原本以0DVS打头，当在手机客户端显示时不显示0DVS
        normalizeTicMeterReaderName();

        // The 0xFF branch keeps any type starting with "g", so a type like "gx1" is stored but
        // rejected here.
        if (!TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(name) && deviceType.length() > 2) {
            String _substring = deviceType.substring(0, 2);
            if (_substring.equalsIgnoreCase("g:")) {
                isValid = true;
            }
        }
        return isValid;
    }

    public boolean isParallel() {
        return parallelType == 1;
    }

    public boolean isMaster() {
        return masterSlaveType == 1;
    }

    /**
     * Non-numeric segments give 0, which reads as false in isParallel and isMaster.
     */
    private static int parseFlag(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 方法实现说明 : 解析国网电表数据采集仪的SN
     */
    private void normalizeTicMeterReaderName() {
        // The type check ignores case. E.g. type "g:108" with name "0DVS1234" becomes "1234".
        if (deviceType != null && deviceType.equalsIgnoreCase("g:" + DataloggerType.TIC_METER_READER)) {
            if (name != null && name.startsWith(TIC_METER_SN_PREFIX)) {
                name = name.substring(TIC_METER_SN_PREFIX.length());
            }
        }
    }
}
