package com.welbedex.shinephone.server.activity.wit;

import com.welbedex.shinephone.base.BaseView;

/**
 * The WIT settings list: receives the current settings (getWITSetData's "obj") as JSON text.
 */
public interface WitSetView extends BaseView {
    void getData(String data);
}
