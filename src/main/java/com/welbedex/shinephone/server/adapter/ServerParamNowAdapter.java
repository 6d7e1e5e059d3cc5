package com.welbedex.shinephone.server.adapter;

import com.welbedex.shinephone.server.bean.ServerParamBean;

import java.util.List;

/**
 * The columns the plant table shows now, in the same cells as the list of all columns.
 */
public class ServerParamNowAdapter extends ServerParamAllAdapter {
    public ServerParamNowAdapter(List<ServerParamBean> data) {
        super(data);
    }
}
