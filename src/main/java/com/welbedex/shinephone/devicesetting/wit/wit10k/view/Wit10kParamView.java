/*
 * Callbacks a view receives: a data string, and a success or failure message.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k.view;

import com.welbedex.shinephone.base.BaseView;

public interface Wit10kParamView extends BaseView {

    public void getData(String data);

    public void setSuccess(String msg);

    public void setFail(String msg);

}
