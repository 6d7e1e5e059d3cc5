package com.welbedex.local.protocol.version7;

import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.util.ByteUtils;

/**
 * 0x27 (protocol id 7): transfer of upgrade files to the datalogger. Same frame as version 6; the
 * data area is masked only when the upgrade is encrypted.
 * Data area: SN (10) | kind (1: 1 file attribute, 2 file package) | content.
 * File attribute: file type (1) | file index (2) | file length (4) | CRC32 (4).
 * File package: file type (1) | file index (2) | package index (2) | last (1) | length (2) | data.
 * Reply: SN (10) | kind (1) | status (1, 0 = received); a package reply adds the file index (2)
 * and package index (2) the device expects next.
 */
public class Protocol0X27 extends Protocol {
    private static final byte KIND_ATTRIBUTE = 1;
    private static final byte KIND_PACKAGE = 2;
    private boolean encrypt;

    public static Protocol0X27 newInstance(FileAttribute fileAttribute, boolean isEncrypt) {
        return newInstance(KIND_ATTRIBUTE, fileAttribute.bytes, isEncrypt);
    }

    public static Protocol0X27 newInstance(FilePackage filePackage, boolean isEncrypt) {
        return newInstance(KIND_PACKAGE, filePackage.bytes, isEncrypt);
    }

    private static Protocol0X27 newInstance(byte kind, byte[] content, boolean isEncrypt) {
        Protocol0X27 protocol = new Protocol0X27();
        protocol.encrypt = isEncrypt;
        protocol._dataArea = ByteUtils.join(protocol._dataloggingSn, new byte[]{kind}, content);
        return protocol;
    }

    @Override
    public byte get_functionCode() {
        return 0x27;
    }

    @Override
    protected int getProtocolId() {
        return 7;
    }

    @Override
    protected boolean isEncrypt() {
        return encrypt;
    }

    public static boolean isSetFileAttributeSuccess(byte[] response, boolean isEncrypt) {
        byte[] dataArea = getDataArea(response, isEncrypt);
        return dataArea != null && dataArea.length > 11 && dataArea[10] == KIND_ATTRIBUTE && dataArea[11] == 0;
    }

    /**
     * The reply to a file package, or null when it is not a valid package reply.
     */
    public static FilePackageResponse isSendFilePackageSuccess(byte[] response, boolean isEncrypt) {
        byte[] dataArea = getDataArea(response, isEncrypt);
        if (dataArea == null || dataArea.length < 16 || dataArea[10] != KIND_PACKAGE) {
            return null;
        }
        FilePackageResponse filePackageResponse = new FilePackageResponse();
        filePackageResponse.statusCode = dataArea[11] & 0xFF;
        filePackageResponse.fileIndex = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[12], dataArea[13]});
        filePackageResponse.packageIndex = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[14], dataArea[15]});
        return filePackageResponse;
    }

    public static class FileAttribute {
        private byte[] bytes;

        public static FileAttribute newInstance(byte fileType, int fileIndex, int fileLength, byte[] crc32) {
            FileAttribute fileAttribute = new FileAttribute();
            fileAttribute.bytes = ByteUtils.join(new byte[]{fileType}, ByteUtils.intTo2Byte(fileIndex),
                    ByteUtils.intTo2Byte(fileLength >>> 16), ByteUtils.intTo2Byte(fileLength), crc32);
            return fileAttribute;
        }
    }

    public static class FilePackage {
        private byte[] bytes;

        public static FilePackage newInstance(byte fileType, int fileIndex, int packageIndex, byte[] data, boolean isLast) {
            FilePackage filePackage = new FilePackage();
            filePackage.bytes = ByteUtils.join(new byte[]{fileType}, ByteUtils.intTo2Byte(fileIndex),
                    ByteUtils.intTo2Byte(packageIndex), new byte[]{(byte) (isLast ? 1 : 0)},
                    ByteUtils.intTo2Byte(data.length), data);
            return filePackage;
        }
    }

    public static class FilePackageResponse {
        private int statusCode;
        private int fileIndex;
        private int packageIndex;

        public boolean isSendSuccess() {
            return statusCode == 0;
        }

        /**
         * 0 received; 1 the device asks to resume from getFileIndex/getPackageIndex; other values
         * restart the transfer.
         */
        public int getStatusCode() {
            return statusCode;
        }

        public int getFileIndex() {
            return fileIndex;
        }

        public int getPackageIndex() {
            return packageIndex;
        }

        @Override
        public String toString() {
            return "FilePackageResponse{statusCode=" + statusCode + ", fileIndex=" + fileIndex + ", packageIndex=" + packageIndex + "}";
        }
    }
}
