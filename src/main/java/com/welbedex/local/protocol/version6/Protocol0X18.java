/*
 * Packs a list of parameters into a version-6 set frame and judges the reply by its status byte.
 */
package com.welbedex.local.protocol.version6;

import com.welbedex.local.protocol.Param;
import com.welbedex.local.util.ByteUtils;

import java.util.Collections;
import java.util.List;

/**
 * 0x18: set datalogger parameters.
 * Data area: SN (10) | count (2) | per parameter: number (2) | value length (2) | value.
 * Reply: SN (10) | status (1, 0 = set).
 */
public class Protocol0X18 extends Protocol {

    public static Protocol0X18 newInstance(int paramNo, String value) {
        return newInstance(Collections.singletonList(Param.newInstance(paramNo, value)));
    }

    public static Protocol0X18 newInstance(List<Param> params) {
        Protocol0X18 protocol = new Protocol0X18();
        // Example: one parameter number 5 with value "ab" gives SN 10 + count 2 + number 2 +
        // length 2 + value 2, an 18-byte data area.
        byte[] dataArea = ByteUtils.join(protocol._dataloggingSn, ByteUtils.intTo2Byte(params.size()));
        for (Param param : params) {
            dataArea = ByteUtils.join(dataArea, ByteUtils.intTo2Byte(param.getParamNo()),
                    ByteUtils.intTo2Byte(param.getValue().length), param.getValue());
        }
        protocol._dataArea = dataArea;
        return protocol;
    }

    @Override
    public byte get_functionCode() {
        return 0x18;
    }

    public static boolean isSetSuccess(byte[] response) {
        byte[] dataArea = getDecodeDataArea(response);
        // Byte 10 follows the SN; a reply failing the length or CRC check yields null and counts
        // as not set.
        return dataArea != null && dataArea.length > 10 && dataArea[10] == 0;
    }
}
