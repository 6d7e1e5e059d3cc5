package com.welbedex.shinephone.oss.bean;

public class OssAddDatalogV2Bean implements java.io.Serializable {
}
