package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.server.bean.ServerRightListBean;

/**
 * An entry of the OSS lists' right-hand menu: icon and title, as a title-bar menu entry.
 */
public class OssRightListBean extends ServerRightListBean implements java.io.Serializable {
}
