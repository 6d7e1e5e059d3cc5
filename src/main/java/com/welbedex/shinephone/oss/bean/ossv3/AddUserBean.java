package com.welbedex.shinephone.oss.bean.ossv3;

public class AddUserBean implements java.io.Serializable {
}
