/*
 * Contract for view models that read and write TOU time-period settings: the two methods start a
 * read or a write, and observers receive the outcomes through the two LiveData getters.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GrohomeSetModel;

import java.util.Map;

/**
 * TOU时段处理
 */
public interface ITouTimingViewModel {

    MutableLiveData<Pair<String, GrohomeSetModel>> getTouReadDataLiveData();

    MutableLiveData<Pair<Integer, String>> getTouSetDataLiveData();

    void setTouTiming(String deviceSn, int deviceType, String inverterSn, Map<String, String> data);

    void readTouTiming(String deviceSn);

}
