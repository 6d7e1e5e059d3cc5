package com.welbedex.shinephone.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A datalogger firmware file cut into the packets it is sent in.
 */
public class UpdateDatalogUtils {
    /** Packet size over the hotspot. */
    private static final int AP_PACKET = 1024;
    /** Packet size over Bluetooth (protocol 6). */
    private static final int BLE_PACKET = 256;
    /** Header of a protocol 7 file, sent with the check command. */
    private static final int HEADER_07 = 20;

    public static List<ByteBuffer> getFileByFis(String path) throws IOException {
        return split(read(path), AP_PACKET);
    }

    public static List<ByteBuffer> getFileByFis2(String path) throws IOException {
        return split(read(path), BLE_PACKET);
    }

    /**
     * Protocol 7: the file's header (first 20 bytes) and the rest of it.
     */
    public static List<ByteBuffer> getFile2Byte(String path) throws IOException {
        byte[] bytes = read(path);
        int header = Math.min(HEADER_07, bytes.length);
        List<ByteBuffer> list = new ArrayList<>();
        list.add(ByteBuffer.wrap(Arrays.copyOf(bytes, header)));
        list.add(ByteBuffer.wrap(Arrays.copyOfRange(bytes, header, bytes.length)));
        return list;
    }

    private static List<ByteBuffer> split(byte[] bytes, int size) {
        List<ByteBuffer> list = new ArrayList<>();
        for (int i = 0; i < bytes.length; i += size) {
            list.add(ByteBuffer.wrap(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + size))));
        }
        return list;
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
