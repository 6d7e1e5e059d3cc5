/*
 * Parses a JSON object holding an update time and a "groplug" array into socket entries. Each
 * entry keeps its serial number, status and power as strings. The status string decides both
 * isOnline and the resource pair used to draw the status label and its colour. parse fills the
 * time and the socket array, and the getters only read them back.
 */
package com.welbedex.shinephone.server.balcony.bean;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Noah 关联的可控插座信息
 */
public class NoahAssociateGroplugInfo {
    private String time;
    private GroplugInfo[] groplugInfos;

    public static NoahAssociateGroplugInfo parse(JSONObject jsonObject) throws JSONException {
        List<GroplugInfo> groplugInfoList = new ArrayList<>();
        NoahAssociateGroplugInfo noahAssociateGroplugInfo = new NoahAssociateGroplugInfo();
        // optString yields an empty string instead of failing when a key is missing, so time and
        // each socket field default to "".
        noahAssociateGroplugInfo.time = jsonObject.optString("time");
        JSONArray groplugArray = jsonObject.optJSONArray("groplug");
        // A missing or non-array "groplug" leaves the list empty, so groplugInfos becomes a
        // zero-length array, not null.
        if (groplugArray != null) {
            for (int i = 0; i < groplugArray.length(); i++) {
                GroplugInfo groplugInfo = new GroplugInfo();
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                JSONObject groplugObject = groplugArray.getJSONObject(i);
                groplugInfo.deviceSn = groplugObject.optString("deviceSn");
                groplugInfo.status = groplugObject.optString("status");
                groplugInfo.power = groplugObject.optString("power");
                groplugInfoList.add(groplugInfo);
            }
        }
        noahAssociateGroplugInfo.groplugInfos = groplugInfoList.toArray(new GroplugInfo[0]);
        return noahAssociateGroplugInfo;
    }

    public String getUpdateTimeText() {
        return ShineApplication.getAppString(R.string.update_time_format, time);
    }

    public GroplugInfo[] getGroplugInfos() {
        return groplugInfos;
    }

    public static class GroplugInfo {
        /** SN */
        private String deviceSn;
        /**
         * 在线状态  -1 离线  3 故障  其他 在线
         */
        private String status;
        /**
         * 功率
         */
        private String power;

        /**
         * Anything other than "-1" counts as online, including "3" (fault) and an empty status.
         */
        public boolean isOnline() {
            return !"-1".equals(status);
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getPower() {
            return power;
        }

        public Pair<Integer, Integer> getStatusTextAndColor() {
            // Returns string and colour resource ids; unrecognized or empty statuses fall through
            // to the online pair.
            if ("-1".equals(status)) {
                return Pair.create(R.string.离线, R.color.text_66);
            } else if ("3".equals(status)) {
                return Pair.create(R.string.m131故障_ios, R.color.color_FA541C);
            } else {
                return Pair.create(R.string.m186在线, R.color.color_6FBA2C);
            }
        }
    }
}
