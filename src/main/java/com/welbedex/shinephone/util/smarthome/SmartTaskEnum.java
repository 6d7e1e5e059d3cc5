package com.welbedex.shinephone.util.smarthome;
public class SmartTaskEnum {}
