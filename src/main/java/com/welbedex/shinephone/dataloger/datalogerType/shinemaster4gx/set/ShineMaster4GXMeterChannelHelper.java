/*
 * Turns the meterChannels array of a read result into channel records and builds the option lists
 * for the meter channel and meter type select rows. parseMeterChannels runs first, and its list
 * then feeds buildChannelSelectItems. buildTypeSelectItems uses findChannel to pick the types of
 * the chosen channel and getMeterTypeTitle to label each one. All methods are static and keep no
 * state beyond the fixed title map.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 仪表通道 / 仪表类型处理工具类。
 *
 * 使用方式：
 * 1. 解析 meterChannels
 * 2. 构建 meterChannel 列表项
 * 3. 根据当前选中的 meterChannel 构建 meterType 列表项
 */
public final class ShineMaster4GXMeterChannelHelper {
    /**
     * Maps a type value to a string resource id; it is filled once in the static block and only
     * read afterwards.
     */
    private static final Map<Integer, Integer> METER_TYPE_TITLE_MAP = new LinkedHashMap<>();

    static {
        // 仪表类型展示名
        METER_TYPE_TITLE_MAP.put(6, R.string.shineMaster_machine_type_4);
        METER_TYPE_TITLE_MAP.put(11, R.string.shineMaster_machine_type_7);
        METER_TYPE_TITLE_MAP.put(20, R.string.shineMaster_machine_type_13);
        METER_TYPE_TITLE_MAP.put(25, R.string.shineMaster_machine_type_15);
        METER_TYPE_TITLE_MAP.put(26, R.string.shineMaster_machine_type_16);
        METER_TYPE_TITLE_MAP.put(32, R.string.shineMaster_machine_type_22);
        METER_TYPE_TITLE_MAP.put(33, R.string.shineMaster_machine_type_23);
        METER_TYPE_TITLE_MAP.put(35, R.string.shineMaster_machine_type_25);
    }

    private ShineMaster4GXMeterChannelHelper() {
    }

    /**
     * Returns an empty list for null input, keeps the array order and never returns null.
     */
    public static List<MeterChannelData> parseMeterChannels(JSONArray meterChannels) {
        List<MeterChannelData> result = new ArrayList<>();
        if (meterChannels == null) {
            return result;
        }
        for (int i = 0; i < meterChannels.length(); i++) {
            // meterChannels 为设备端返回的原始数组，下面会按 value/types 解析成页面可用的数据结构。
            JSONObject channelJson = meterChannels.optJSONObject(i);
            // Entries that are not JSON objects, such as numbers or null, are skipped.
            if (channelJson == null) {
                continue;
            }
            // optInt gives 0 for a missing or non-numeric value, so such channels are dropped
            // along with negative ones.
            int channelValue = channelJson.optInt("value");
            if (channelValue <= 0) {
                continue;
            }
            List<Integer> typeValues = new ArrayList<>();
            JSONArray types = channelJson.optJSONArray("types");
            if (types != null) {
                for (int j = 0; j < types.length(); j++) {
                    // types 为当前通道下允许选择的仪表类型集合。
                    JSONObject typeJson = types.optJSONObject(j);
                    if (typeJson == null) {
                        continue;
                    }
                    // 只保留大于 0 且不重复的 type.value。
                    int typeValue = typeJson.optInt("value");
                    if (typeValue > 0 && !typeValues.contains(typeValue)) {
                        typeValues.add(typeValue);
                    }
                }
            }
            // A channel with no valid types is still kept, with an empty type list.
            result.add(new MeterChannelData(channelValue, typeValues));
        }
        return result;
    }

    public static List<OneSelectItem.SelectItem> buildChannelSelectItems(List<MeterChannelData> channelDataList) {
        // 通道页面真正保存并下发的是 value，这里的 title 仅用于展示。
        List<OneSelectItem.SelectItem> items = new ArrayList<>();
        for (MeterChannelData channelData : channelDataList) {
            // Channel 2 becomes title "RS485-2" with value "2".
            items.add(new OneSelectItem.SelectItem("RS485-" + channelData.getChannelValue(), String.valueOf(channelData.getChannelValue())));
        }
        return items;
    }

    public static List<OneSelectItem.SelectItem> buildTypeSelectItems(Context context, List<MeterChannelData> channelDataList, String selectedChannelValue) {
        // 按所选通道的 types 构建列表项，找不到通道时返回空列表。
        List<OneSelectItem.SelectItem> items = new ArrayList<>();
        MeterChannelData selectedChannelData = findChannel(channelDataList, selectedChannelValue);
        if (selectedChannelData == null) {
            return items;
        }
        for (Integer typeValue : selectedChannelData.getTypeValues()) {
            // type value 先保存原始值，再通过集中映射转成展示文案。
            items.add(new OneSelectItem.SelectItem(getMeterTypeTitle(context, typeValue), String.valueOf(typeValue)));
        }
        return items;
    }

    /**
     * Matches by the decimal string of the channel value, so "2" finds channel 2 but "02" or " 2"
     * does not. A null list or an empty value gives null.
     */
    public static MeterChannelData findChannel(List<MeterChannelData> channelDataList, String channelValue) {
        if (channelDataList == null || TextUtils.isEmpty(channelValue)) {
            return null;
        }
        for (MeterChannelData channelData : channelDataList) {
            if (String.valueOf(channelData.getChannelValue()).equals(channelValue)) {
                return channelData;
            }
        }
        return null;
    }

    public static String getMeterTypeTitle(Context context, int value) {
        // 未维护映射时兜底显示原始值，避免页面直接出现空白选项。
        Integer titleRes = METER_TYPE_TITLE_MAP.get(value);
        if (titleRes != null) {
            return context.getString(titleRes);
        }
        // A type such as 7, which has no entry in the map, gets the title "7".
        return String.valueOf(value);
    }

    /**
     * Keeps the list it is given without copying it, so later changes to that list show through
     * getTypeValues.
     */
    public static class MeterChannelData {
        // 单个 meter 通道及其可选仪表类型。
        private final int channelValue;
        private final List<Integer> typeValues;

        public MeterChannelData(int channelValue, List<Integer> typeValues) {
            this.channelValue = channelValue;
            this.typeValues = typeValues;
        }

        public int getChannelValue() {
            return channelValue;
        }

        public List<Integer> getTypeValues() {
            return typeValues;
        }
    }
}
