package com.welbedex.shinephone.util;
public class CircleDialogUtils {}
