package com.welbedex.local;

/**
 * Progress of a batch of packets sent without waiting for replies.
 */
public interface ISendByteArrayListener {
    /**
     * @param index zero-based index of the packet just sent
     * @param total number of packets
     */
    void onProgress(int index, int total);

    void onFail(ErrorCode errorCode);

    boolean isUserCancel();
}
