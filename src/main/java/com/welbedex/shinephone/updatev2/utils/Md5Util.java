/*
 * Computes a file's MD5 digest and returns it as an uppercase hex string. getFileMD5 maps the
 * whole file read-only into memory, feeds it to MessageDigest and converts the 16 digest bytes
 * with bytes2Hex.
 */
package com.welbedex.shinephone.updatev2.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件md5
 */
public class Md5Util {
    public static String getFileMD5(File file) {
        // A missing file, like any I/O or algorithm failure below, yields an empty string.
        if (!file.exists()) {
            return "";
        }
        String md5fileStr = "";
        FileInputStream in = null;
        FileChannel ch = null;
        try {
            in = new FileInputStream(file);
            ch = in.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            byte[] readVal = digest.digest();
            md5fileStr = bytes2Hex(readVal);

        } catch (NoSuchAlgorithmException | IOException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return md5fileStr;
    }

    /**
     * byte[]转成16进制的String
     */
    public static String bytes2Hex(byte[] bytes) {
        // Each byte becomes two characters, so 16 bytes give 32.
        char[] chars = new char[bytes.length << 1];
        char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int pos = 0;
        for (byte b : bytes) {
            // The byte is sign-extended to int before the shift, so the mask keeps only the high
            // nibble. For example, (byte) 0xA7 gives 0xA and then 0x7, written as A7.
            chars[pos++] = hex[(b >>> 4) & 0x0F];
            chars[pos++] = hex[b & 0x0F];
        }
        return new String(chars);
    }

}
