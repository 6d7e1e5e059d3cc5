/*
 * Turns a UTF-8 string or a whole file into ordered packets of at most size bytes each, both
 * through split, and gives a CRC32 as four bytes.
 */
package com.welbedex.local.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Splits upgrade files into packets of a fixed size and computes their CRC32.
 */
public final class UpgradeUtil {
    private UpgradeUtil() {
    }

    /**
     * CRC32 of the bytes, 4 bytes big-endian.
     */
    public static byte[] crc32(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        long value = crc32.getValue();
        // Keeps the low 32 bits of the CRC value, highest byte first; for example 0x12345678 gives
        // 12 34 56 78.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[][] strToBytes(String text, int size) {
        return split(text.getBytes(StandardCharsets.UTF_8), size);
    }

    public static byte[][] fileToBytes(String filePath, int size) throws IOException {
        File file = new File(filePath);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the stream ends before file.length() bytes are read, the rest of the array
                // stays zero.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return split(bytes, size);
    }

    private static byte[][] split(byte[] bytes, int size) {
        // Rounds up: 10 bytes with size 4 give 3 packets of 4, 4 and 2 bytes; empty input gives
        // none, and size 0 throws ArithmeticException.
        int count = (bytes.length + size - 1) / size;
        byte[][] packets = new byte[count][];
        for (int i = 0; i < count; i++) {
            packets[i] = Arrays.copyOfRange(bytes, i * size, Math.min(bytes.length, (i + 1) * size));
        }
        return packets;
    }
}
