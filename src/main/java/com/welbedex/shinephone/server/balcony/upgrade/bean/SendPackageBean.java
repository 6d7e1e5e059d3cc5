/*
 * Turns a LocalUpgradeInfo into the list of items to send to the device: first the config script
 * as type 1, then each firmware file as type 2, in the order of its stored paths. Each item
 * carries its data split into 450-byte chunks, together with a CRC32 and a length that the send
 * step uses.
 */
package com.welbedex.shinephone.server.balcony.upgrade.bean;

import com.welbedex.local.LocalManager;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.UpgradeUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SendPackageBean {
    private byte[] crc32;
    private byte[][] packages;
    private byte upgradeFileTpe;
    private int fileLength;

    /**
     * upgradeFileTpe is 1 for the script and 2 for a firmware file; fileLength is the script's
     * UTF-8 byte count or the length read from a firmware header.
     */
    public SendPackageBean(byte[] crc32, byte[][] packages, byte upgradeFileTpe, int fileLength) {
        this.crc32 = crc32;
        this.packages = packages;
        this.upgradeFileTpe = upgradeFileTpe;
        this.fileLength = fileLength;
    }

    public byte[] getCrc32() {
        return crc32;
    }

    public byte[][] getPackages() {
        return packages;
    }

    public byte getUpgradeFileTpe() {
        return upgradeFileTpe;
    }

    public int getFileLength() {
        return fileLength;
    }

    public static List<SendPackageBean> packageFiles(LocalUpgradeInfo localUpgradeInfo) throws Exception {
        List<SendPackageBean> list = new ArrayList<>();
        //每包大小
        final int size = 450;
        //打包脚本文件
        byte[][] scriptBytes = UpgradeUtil.strToBytes(localUpgradeInfo.getScriptContent(), size);
        // The CRC and length are taken over the UTF-8 bytes of the whole script, not over the
        // chunks.
        byte[] scriptNameBytes = localUpgradeInfo.getScriptContent().getBytes(StandardCharsets.UTF_8);
        byte[] scripCrcBytes = UpgradeUtil.crc32(scriptNameBytes);

        //add 脚本文件
        list.add(new SendPackageBean(scripCrcBytes, scriptBytes, (byte) 1, scriptNameBytes.length));
        LocalManager.log("脚本文件crc32=" + ByteUtils.bytesToHexString(scripCrcBytes));
        //循环打包bin文件
        for (String filePath : localUpgradeInfo.getFirmwareFilePaths()) {
            byte[][] fileBytes = UpgradeUtil.fileToBytes(filePath, size);
            //获取文件信息头
            byte[] fileInfoBytes = new byte[20];
            System.arraycopy(fileBytes[0], 0, fileInfoBytes, 0, 20);
            //解析文件长度（第5到8个字节）
            byte[] fileLengthBytes = new byte[4];
            System.arraycopy(fileInfoBytes, 4, fileLengthBytes, 0, 4);
            // Length and CRC are taken from the header as stored, not computed over the file
            // bytes; the header chunk itself stays among the chunks that are sent.
            int fileLength = ByteUtils.convert4BytesToSignedInt(fileLengthBytes);
            //第9到12个字节作为crc32的值
            byte[] crc32Bytes = new byte[4];
            System.arraycopy(fileInfoBytes, 8, crc32Bytes, 0, 4);
            //type为1 代表脚本文件，type为2 代表固件bin文件
            list.add(new SendPackageBean(crc32Bytes, fileBytes, (byte) 2, fileLength));
        }

        return list;

    }
}
