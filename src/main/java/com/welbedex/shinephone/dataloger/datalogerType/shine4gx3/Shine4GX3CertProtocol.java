/*
 * Holds constants only and cannot be instantiated because of the private constructor: register
 * numbers for the certificate commands, progress codes, the values written to control registers,
 * file-type codes and file-name suffixes. The callers shown here use none of them directly.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

/**
 * Shine 4GX3 证书相关寄存器与文件协议常量。
 */
public final class Shine4GX3CertProtocol {

    private Shine4GX3CertProtocol() {
    }

    /** 生成证书申请文件：register_number=911 */
    public static final int REG_CERT_GENERATE = 911;
    /** 查询申请文件生成时间：register_number=913 */
    public static final int REG_CERT_REQUEST_GEN_TIME = 913;
    /** 文件上传状态：register_number=912 */
    public static final int REG_FILE_UPLOAD_STATUS = 912;
    /** 证书申请文件上传：register_number=910 */
    public static final int REG_CERT_REQUEST_UPLOAD = 910;
    /** 签署后证书下载：register_number=80 */
    public static final int REG_SIGNED_CERT_DOWNLOAD = 80;

    /**
     * Progress codes, kept separate from the register numbers above.
     */
    public static final int PROGRESS_SIGNED_CERT_DOWNLOAD = 170;
    public static final int PROGRESS_CERT_REQUEST_UPLOAD = 171;
    /** 控制指令写入值 */
    public static final String VALUE_CERT_GENERATE = "1";
    public static final String VALUE_CERT_REQUEST_UPLOAD = "1";
    public static final String VALUE_LOG_UPLOAD = "2";

    /**
     * File-type codes are two-character strings, not numbers.
     */
    public static final String FILE_TYPE_CERT_REQUEST = "01";
    public static final String SIGNED_CERT_FILE_TYPE = "0E";

    /**
     * Suffixes for names on the server, and the extension used when a certificate request is
     * exported.
     */
    public static final String CERT_REQUEST_SERVER_SUFFIX = "cer_req";
    public static final String SIGNED_CERT_SERVER_SUFFIX = "cer.zip";
    public static final String CERT_REQUEST_EXPORT_SUFFIX = ".tar.bz2";
}
