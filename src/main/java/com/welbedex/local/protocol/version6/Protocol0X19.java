package com.welbedex.local.protocol.version6;

import com.welbedex.local.protocol.Param;
import com.welbedex.local.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 0x19: read datalogger parameters.
 * Data area: SN (10) | count (2) | parameter numbers (2 each).
 * Reply: SN (10) | status (1, 0 = read) | count (2) | per parameter: number (2) | value length (2)
 * | value.
 */
public class Protocol0X19 extends Protocol {

    public static Protocol0X19 newInstance(int paramNo) {
        return newInstance(new int[]{paramNo});
    }

    public static Protocol0X19 newInstance(int[] paramNos) {
        Protocol0X19 protocol = new Protocol0X19();
        byte[] dataArea = ByteUtils.join(protocol._dataloggingSn, ByteUtils.intTo2Byte(paramNos.length));
        for (int paramNo : paramNos) {
            dataArea = ByteUtils.join(dataArea, ByteUtils.intTo2Byte(paramNo));
        }
        protocol._dataArea = dataArea;
        return protocol;
    }

    @Override
    public byte get_functionCode() {
        return 0x19;
    }

    /**
     * The parameters of a reply, in order; empty when the reply is not valid or reports a failure.
     */
    public static List<Param> readParams(byte[] response) {
        List<Param> params = new ArrayList<>();
        byte[] dataArea = getDecodeDataArea(response);
        if (dataArea == null || dataArea.length < 13 || dataArea[10] != 0) {
            return params;
        }
        int count = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[11], dataArea[12]});
        int index = 13;
        for (int i = 0; i < count && index + 4 <= dataArea.length; i++) {
            int paramNo = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[index], dataArea[index + 1]});
            int length = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[index + 2], dataArea[index + 3]});
            index += 4;
            if (index + length > dataArea.length) {
                break;
            }
            byte[] value = new byte[length];
            System.arraycopy(dataArea, index, value, 0, length);
            params.add(Param.newInstance(paramNo, value));
            index += length;
        }
        return params;
    }

    /**
     * The text of the first parameter of a reply, or "" when there is none.
     */
    public static String readOneParamText(byte[] response) {
        List<Param> params = readParams(response);
        return params.isEmpty() ? "" : params.get(0).readParamValueText();
    }
}
