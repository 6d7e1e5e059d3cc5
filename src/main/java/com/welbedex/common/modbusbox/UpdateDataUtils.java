package com.welbedex.common.modbusbox;

import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.protocol.version6.Protocol0X19;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Firmware files cut into upgrade packages, and the datalogger's answers during an upgrade.
 */
public class UpdateDataUtils {
    /** Bytes per upgrade package. */
    private static final int PACKAGE_SIZE = 512;

    public static List<ByteBuffer> getFileByFis(String path) throws IOException {
        List<ByteBuffer> packages = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[PACKAGE_SIZE];
            int n;
            while ((n = in.read(buffer)) > 0) {
                packages.add(ByteBuffer.wrap(Arrays.copyOf(buffer, n)));
            }
        }
        return packages;
    }

    /**
     * Reads an answer (protocol 6 data area: SN (10) first): 0x18 its status (1, the last byte,
     * also in older protocols without SN); 0x19 its
     * parameters; 0x26 the package number (2) and its result (1).
     */
    public static DatalogResponseBean parseData(byte funcCode, byte[] response) {
        DatalogResponseBean bean = new DatalogResponseBean();
        bean.setFuncode(funcCode);
        byte[] data = Protocol.getDecodeDataArea(response);
        if (data == null || data.length < (funcCode == 0x18 ? 1 : 11)) {
            return bean;
        }
        if (funcCode == 0x18) {
            bean.setStatusCode(data[data.length - 1]);
        } else if (funcCode == 0x19) {
            for (Param param : Protocol0X19.readParams(response)) {
                bean.getParamBeanList().add(DatalogResponseBean.ParamBean.param(param.getParamNo(), param.readParamValueText()));
            }
        } else if (funcCode == 0x26 && data.length >= 13) {
            int num = ((data[10] & 0xFF) << 8) | (data[11] & 0xFF);
            bean.getParamBeanList().add(DatalogResponseBean.ParamBean.upgrade(num, data[12]));
        }
        return bean;
    }
}
