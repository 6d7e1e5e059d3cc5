/*
 * Decodes upgrade replies from the datalogger into DatalogResponBean objects. paserData07 chooses
 * a parser by function code: 0x18 and 0x19 each have their own, and any other code is parsed as
 * 0x26. The resulting bean is stamped with the code of the parser that was used. Every frame
 * starts with a 10-byte serial number. Each parser returns null when the frame is shorter than its
 * fixed header, and otherwise reads the fields that follow at fixed offsets.
 */
package com.welbedex.shinephone.dataloger.updata;

import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class BleDataUtils {

    public static DatalogResponBean paserData07(byte functionCode, byte[] data) throws Exception {
        // Frames under 8 bytes are rejected here, but each parser enforces its own larger minimum
        // and may still return null.
        if (data == null || data.length < 8) {
            return null;
        }
        DatalogResponBean mBean;
        switch (functionCode) {
            case (byte) 0x18:
                mBean = parserfun0x18(data);
                if (mBean != null) {
                    mBean.setFuncode((byte) 0x18);
                }
                break;
            case (byte) 0x19:
                mBean = parserfun0x19(data);
                if (mBean != null) {
                    mBean.setFuncode((byte) 0x19);
                }
                break;
            //其余功能码都按0x26（继续升级）解析
            default:
                // Any unknown code is parsed and stamped as 0x26, so callers see it as a
                // continue-sending reply.
                mBean = parserfun0x26(data);
                if (mBean != null) {
                    mBean.setFuncode((byte) 0x26);
                }
        }

        return mBean;
    }

    /**
     * 功能码 0x26  继续下发文件
     */
    public static DatalogResponBean parserfun0x26(byte[] bytes) {
        // The minimum of 19 bytes is 10 serial bytes, a 4-byte packet total, a 4-byte packet
        // number and a 1-byte status.
        if (bytes == null || bytes.length < 19) {
            return null;
        }

        DatalogResponBean responBean = new DatalogResponBean();

        byte[] sers = new byte[10];
        System.arraycopy(bytes, 0, sers, 0, 10);
        String serialNum = SmartHomeUtil.ByteToString(sers);
        responBean.setDatalogSerial(serialNum);
        LogUtil.d("设备序列号：" + serialNum);

        // Everything after the serial is copied out, so the offsets below count from the end of
        // the serial.
        int contentLen = bytes.length - 10;
        byte[] contents = new byte[contentLen];
        System.arraycopy(bytes, 10, contents, 0, contentLen);

        List<DatalogResponBean.ParamBean> paramBeanList = new ArrayList<>();

        byte[] numbytes0 = new byte[4];
        System.arraycopy(contents, 0, numbytes0, 0, numbytes0.length);
        // The total number of packets is read from frame bytes 10 to 13 by bytesToIntArray; the
        // byte order is whatever that helper uses.
        int dlen = DataLogApDataParseUtil.bytesToIntArray(numbytes0);
        LogUtil.d("文件数据分包总数量：" + dlen);

        byte[] numbytes = new byte[4];
        System.arraycopy(contents, 4, numbytes, 0, numbytes.length);
        int num = DataLogApDataParseUtil.bytesToIntArray(numbytes);
        LogUtil.d("当前数据包编号：" + num);

        byte[] datalenes = new byte[1];
        System.arraycopy(contents, 8, datalenes, 0, datalenes.length);
        byte cc = datalenes[0];
        LogUtil.d("状态码：" + cc);

        // Exactly one ParamBean is produced, carrying the total, packet number and status. Its
        // number, length and value setters are not called.
        DatalogResponBean.ParamBean bean = new DatalogResponBean.ParamBean();
        bean.setTotalLength(dlen);
        bean.setDataNum(num);
        bean.setDataCode(cc);
        paramBeanList.add(bean);

        responBean.setParamBeanList(paramBeanList);
        return responBean;
    }

    /**
     * 功能码 0x19
     */
    public static DatalogResponBean parserfun0x19(byte[] bytes) {
        // The minimum of 13 bytes is 10 serial bytes, a 2-byte parameter count and a 1-byte
        // status.
        if (bytes == null || bytes.length < 13) {
            return null;
        }
        DatalogResponBean responBean = new DatalogResponBean();
        byte[] sers = new byte[10];
        System.arraycopy(bytes, 0, sers, 0, 10);
        String serialNum = SmartHomeUtil.ByteToString(sers);
        responBean.setDatalogSerial(serialNum);
        LogUtil.d("设备序列号：" + serialNum);

        byte[] numbytes = new byte[2];
        System.arraycopy(bytes, 10, numbytes, 0, numbytes.length);
        int num = DataLogApDataParseUtil.bytes2Int(numbytes);
        responBean.setParamNum(num);
        LogUtil.d("参数编号个数：" + num);
        //状态码
        byte[] bytes1 = new byte[1];
        System.arraycopy(bytes, 12, bytes1, 0, bytes1.length);
        byte cc = bytes1[0];
        responBean.setStatusCode(cc);
        LogUtil.d("状态码：" + cc);

        // The parameter entries start right after the 13-byte header.
        int contentLen = bytes.length - 13;
        byte[] contents = new byte[contentLen];
        System.arraycopy(bytes, 13, contents, 0, contentLen);

        List<DatalogResponBean.ParamBean> paramBeanList = new ArrayList<>();
        int i = 0;
        int offset = 0;
        // Each entry is a 2-byte parameter number, a 2-byte length, then that many data bytes. The
        // loop stops after num entries, or as soon as an entry would run past the end. For
        // example, with 10 content bytes and a first entry of length 3, the offset moves to 7.
        // Only 3 bytes then remain, which is fewer than 4, so the loop stops with one bean even if
        // num was larger.
        while (i < num) {
            if (offset < 0 || contentLen - offset < 4) {
                break;
            }
            byte[] val1 = new byte[2];
            System.arraycopy(contents, offset, val1, 0, val1.length);
            int value1 = DataLogApDataParseUtil.bytes2Int(val1);
            LogUtil.d("参数编号：" + value1);

            byte[] len = new byte[2];
            System.arraycopy(contents, offset + 2, len, 0, len.length);
            int len2 = DataLogApDataParseUtil.bytes2Int(len);
            LogUtil.d("数据长度：" + len2);
            // A declared length larger than what remains ends parsing here, instead of letting
            // arraycopy throw.
            if (len2 < 0 || len2 > contentLen - offset - 4) {
                break;
            }
            byte[] single = new byte[len2];
            System.arraycopy(contents, offset + 4, single, 0, single.length);
            String value;
            // Parameters 56, 57 and 58 are decoded as text with the platform default charset; all
            // others go through ByteToString.
            if (value1 == 58 || value1 == 56 || value1 == 57) {//这些参数按文本解析
                value = new String(single);
            } else {
                value = SmartHomeUtil.ByteToString(single);
                LogUtil.d("对应数据：" + value);
            }

            DatalogResponBean.ParamBean bean = new DatalogResponBean.ParamBean();
            bean.setLength(len2);
            bean.setNum(value1);
            bean.setValue(value);
            paramBeanList.add(bean);

            // Skips the 4-byte entry header plus the data bytes, moving to the start of the next
            // entry.
            offset = offset + 4 + len2;
            i++;
        }

        responBean.setParamBeanList(paramBeanList);
        return responBean;

    }

    /**
     * 功能码 0x18
     */
    public static DatalogResponBean parserfun0x18(byte[] bytes) {

        // This uses the same 13-byte header as 0x19, but any bytes after the header are ignored
        // and no parameter list is set.
        if (bytes == null || bytes.length < 13) {
            return null;
        }
        DatalogResponBean responBean = new DatalogResponBean();
        byte[] sers = new byte[10];
        System.arraycopy(bytes, 0, sers, 0, 10);
        String serialNum = SmartHomeUtil.ByteToString(sers);
        responBean.setDatalogSerial(serialNum);
        LogUtil.d("设备序列号：" + serialNum);

        byte[] numbytes = new byte[2];
        System.arraycopy(bytes, 10, numbytes, 0, numbytes.length);
        int num = DataLogApDataParseUtil.bytes2Int(numbytes);
        responBean.setParamNum(num);
        LogUtil.d("参数编号个数：" + num);
        //状态码
        byte[] bytes1 = new byte[1];
        System.arraycopy(bytes, 12, bytes1, 0, bytes1.length);
        byte cc = bytes1[0];
        responBean.setStatusCode(cc);
        LogUtil.d("状态码：" + cc);
        return responBean;
    }

}
