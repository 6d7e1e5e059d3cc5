package com.welbedex.power.bean;

public class UploadInfo {
}
