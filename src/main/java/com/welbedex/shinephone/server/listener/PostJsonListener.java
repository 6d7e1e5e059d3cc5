package com.welbedex.shinephone.server.listener;

/**
 * Reply of a request whose body is JSON (PostUtil.postJsonNoParam / postByJson).
 */
public interface PostJsonListener {
    void success(String json);

    void error(String error);
}
