/*
 * Models the popup the server asks the app to show for a plant: a mode string plus lists of device
 * serial numbers. parse turns the server's result code and obj into one of three modes, the show
 * methods test that mode for the screen, and the Text getters join a list for display. The mock
 * factories build fixed sample instances without contacting the server.
 */
package com.welbedex.shinephone.server.wintermode.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinterMode {
    public static final String WINTER_MODE = "winter_mode";
    public static final String MAINTAIN_MODE = "maintain_mode";
    public static final String EXECUTE_FAILURE = "execute_failure";

    public static final String HOW_LONG_NO_LONGER = "noLonger";
    public static final String HOW_LONG_MONTH = "month";

    /**
     * Holds one of the three mode constants, or null when parse found nothing to show, in which
     * case showPopup returns false.
     */
    public String mode;
    /**
     * The lists start empty rather than null, so the Text getters return "" instead of failing
     * when parse leaves a list untouched. The mock factories replace them with fixed-size
     * Arrays.asList lists, on which add or remove throws.
     */
    public List<String> deviceList = new ArrayList<>();
    public List<String> winterListFailure = new ArrayList<>();//过冬模式执行失败列表
    public List<String> maintainListFailure = new ArrayList<>();//维护模式执行失败列表

    public static WinterMode mock() {
        WinterMode winterMode = new WinterMode();
        winterMode.mode = WINTER_MODE;
        winterMode.deviceList = Arrays.asList("bnsnbo", "bjsodjsbopjo", "jbsojosjpmo", "bjsojpo");
        return winterMode;
    }

    public static WinterMode mockMaintain() {
        WinterMode winterMode = new WinterMode();
        winterMode.mode = MAINTAIN_MODE;
        winterMode.deviceList = Arrays.asList("bnsnbo", "bjsodjsbopjo", "jbsojosjpmo", "bjsojpo");
        return winterMode;
    }

    public static WinterMode mockFailure() {
        WinterMode winterMode = new WinterMode();
        winterMode.mode = EXECUTE_FAILURE;
        winterMode.winterListFailure = Arrays.asList("bnsnbo", "bjsodjsbopjo", "jbsojosjpmo", "bjsojpo");
        winterMode.maintainListFailure = Arrays.asList("bnsnbo", "bjsodjsbopjo", "jbsojosjpmo", "bjsojpo");
        return winterMode;
    }

    /**
     * Result 2 yields the failure mode with both failure lists copied, even when they are empty.
     * Result 1 prefers winterList: a non-empty winterList gives WINTER_MODE and maintainList is
     * then ignored. Only when winterList is absent or empty does a non-empty maintainList give
     * MAINTAIN_MODE. Any other result, or result 1 with both lists empty, returns an instance with
     * a null mode.
     */
    public static WinterMode parse(int result, JSONObject jsonObject) throws Exception {
        JSONArray winterList = jsonObject.optJSONArray("winterList");
        JSONArray maintainList = jsonObject.optJSONArray("maintainList");
        WinterMode winterMode = new WinterMode();
        //2 执行失败弹窗
        if (result == 2) {
            winterMode.mode = EXECUTE_FAILURE;
            if (winterList != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < winterList.length(); i++) {
                    String sn = winterList.getString(i);
                    list.add(sn);
                }
                winterMode.winterListFailure = list;
            }
            if (maintainList != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < maintainList.length(); i++) {
                    String sn = maintainList.getString(i);
                    list.add(sn);
                }
                winterMode.maintainListFailure = list;
            }
            return winterMode;
        } else if (result == 1) {
            if (winterList != null && winterList.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < winterList.length(); i++) {
                    String sn = winterList.getString(i);
                    list.add(sn);
                }
                if (!list.isEmpty()) {
                    winterMode.mode = WINTER_MODE;
                    winterMode.deviceList = list;
                }
            } else if (maintainList != null && maintainList.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < maintainList.length(); i++) {
                    String sn = maintainList.getString(i);
                    list.add(sn);
                }
                if (!list.isEmpty()) {
                    winterMode.mode = MAINTAIN_MODE;
                    winterMode.deviceList = list;
                }
            }
        }
        return winterMode;
    }

    /**
     * True only for the three known modes; any other mode text, including null, gives false.
     */
    public boolean showPopup() {
        return showWinterModePopup() || showMaintainModePopup() || showExecuteFailurePopup();
    }

    public boolean showWinterModePopup() {
        return Objects.equals(WINTER_MODE, mode);
    }

    public boolean showMaintainModePopup() {
        return Objects.equals(MAINTAIN_MODE, mode);
    }

    public boolean showExecuteFailurePopup() {
        return Objects.equals(EXECUTE_FAILURE, mode);
    }

    /**
     * Joins the list with the ideographic comma and no spaces, so [A, B, C] becomes "A、B、C", and
     * an empty list gives "". The two failure-list getters below follow the same rule.
     */
    public String getDeviceListText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < deviceList.size(); i++) {
            String s = deviceList.get(i);
            sb.append(s);
            if (i != deviceList.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    public String getWinterListFailureText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < winterListFailure.size(); i++) {
            String s = winterListFailure.get(i);
            sb.append(s);
            if (i != winterListFailure.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    public String getMaintainListFailureText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < maintainListFailure.size(); i++) {
            String s = maintainListFailure.get(i);
            sb.append(s);
            if (i != maintainListFailure.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }
}
