/*
 * Parses one smart-meter history response into chart series, filling only the map that matches the
 * requested type. The constructor parses the JSON text. If code is "1" it stores the data field as
 * an error message; for any other code it treats data as an object and uses type (0 to 10) to pick
 * which series to pull out. Each series is converted by MyUtils.parseLineChart1Data2 into an
 * MPAndroidChart Entry list and stored under a key in its map. Every other map stays empty, so
 * callers must read the map that matches the type they passed, and text that fails to parse leaves
 * code and erroMsg null.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：智能电表历史
 */
public class MeterRunningDataBean {


    /**
     * total 用电总量
     */
    public Map<String, ArrayList<Entry>> eleAllList = new HashMap<>();


    /**
     * 三项电压 - 相电压
     */
    public Map<String, ArrayList<Entry>> voltageList = new HashMap<>();

    /**
     * 线电压三项
     */
    public Map<String, ArrayList<Entry>> line_voltage_list = new HashMap<>();


    /**
     * 三项电流
     */
    public Map<String, ArrayList<Entry>> currenList = new HashMap<>();


    /**
     * 功率因数
     */
    public Map<String, ArrayList<Entry>> power_factor_list = new HashMap<>();


    /**
     * ABC三相有功功率
     */
    public Map<String, ArrayList<Entry>> active_power_list = new HashMap<>();


    /**
     * 三项无功功率
     */
    public Map<String, ArrayList<Entry>> reactive_power_list = new HashMap<>();


    /**
     * 总有功功率
     */
    public Map<String, ArrayList<Entry>> all_active_power_list = new HashMap<>();


    /**
     * 总无功功率
     */

    public Map<String, ArrayList<Entry>> all_reactive_power_list = new HashMap<>();


    /**
     * 有功电能
     */
    public Map<String, ArrayList<Entry>> active_ele_list = new HashMap<>();


    /**
     * 无功电能
     */
    public Map<String, ArrayList<Entry>> ractive_ele_list = new HashMap<>();

    /**
     * Set only in the code "1" branch, from the data field read as text; null in every other case.
     */
    public String erroMsg;
    /**
     * Raw response code; once the text parses it is never null, since optString returns a default
     * instead of null.
     */
    public String code;

    /**
     * type picks the series: 0 energy, 1 UA/UB/UC, 2 Uca/Uab/Ubc, 3 IA/IB/IC, 4 PF, 5 PA/PB/PC, 6
     * QA/QB/QC, 7 P, 8 Q, 9 active_energy, 10 reactive_energy; any other value fills nothing.
     */
    public MeterRunningDataBean(String s, int type) {

        JSONObject jsonObject = null;
        try {
            // A parse failure is only logged: jsonObject stays null, nothing else runs and the
            // bean keeps its empty maps.
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            code = jsonObject.optString("code");
            // Code "1" is the error branch, where no series are parsed; any other code, including
            // a missing one, goes on to parse data.
            if (code.equals("1")) {
                erroMsg = jsonObject.optString("data");
            } else {
                // optJSONObject gives null when data is missing or is not an object, which skips
                // every case.
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    switch (type) {
                        /****电量******/
                        case 0:
                            JSONObject e = dataObj.optJSONObject("energy");
                            // Returning early here has the same effect as break, because nothing
                            // in the constructor follows the switch.
                            if (e == null) return;
                            // Types with a single series store the list returned by the call under
                            // the key "data".
                            ArrayList<Entry> list = MyUtils.parseLineChart1Data2(new ArrayList<>(), e);
                            eleAllList.put("data", list);
                            break;
                        /****三相电压******/
                        case 1:
                            JSONObject uA = dataObj.optJSONObject("UA");
                            if (uA != null) {
                                ArrayList<Entry> ualist = new ArrayList<>();
                                // Types with several series store the list they passed in rather
                                // than the return value, so this relies on the call filling its
                                // first argument.
                                MyUtils.parseLineChart1Data2(ualist, uA);
                                // A phase that is missing from data is skipped, so voltageList can
                                // hold fewer than three keys, e.g. only UA and UC.
                                voltageList.put("UA", ualist);
                            }


                            JSONObject uB = dataObj.optJSONObject("UB");
                            if (uB != null) {
                                ArrayList<Entry> ublist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(ublist, uB);
                                voltageList.put("UB", ublist);
                            }

                            JSONObject uC = dataObj.optJSONObject("UC");
                            if (uC != null) {
                                ArrayList<Entry> uclist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(uclist, uC);
                                voltageList.put("UC", uclist);
                            }
                            break;
                        /***线电压****/
                        case 2:
                            // Keys are read in mixed case from the server (Uca, Uab, Ubc) and
                            // stored in upper case (UCA, UAB, UBC), so readers must look them up
                            // by the upper-case names.
                            JSONObject yUca = dataObj.optJSONObject("Uca");
                            if (yUca != null) {
                                ArrayList<Entry> yUcalist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(yUcalist, yUca);
                                line_voltage_list.put("UCA", yUcalist);
                            }

                            JSONObject yUab = dataObj.optJSONObject("Uab");
                            if (yUab != null) {
                                ArrayList<Entry> yUablist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(yUablist, yUab);
                                line_voltage_list.put("UAB", yUablist);
                            }
                            JSONObject yUbc = dataObj.optJSONObject("Ubc");
                            if (yUbc != null) {

                                ArrayList<Entry> yUbclist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(yUbclist, yUbc);
                                line_voltage_list.put("UBC", yUbclist);
                            }
                            break;
                        /**** current ****/
                        case 3:
                            // As with the voltages, each current phase that is present gets its
                            // own entry, keyed IA, IB or IC exactly as read.
                            JSONObject IA = dataObj.optJSONObject("IA");
                            if (IA != null) {
                                ArrayList<Entry> IAlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(IAlist, IA);
                                currenList.put("IA", IAlist);
                            }

                            JSONObject IB = dataObj.optJSONObject("IB");
                            if (IB != null) {
                                ArrayList<Entry> IBlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(IBlist, IB);
                                currenList.put("IB", IBlist);
                            }

                            JSONObject IC = dataObj.optJSONObject("IC");
                            if (IC != null) {
                                ArrayList<Entry> IClist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(IClist, IC);
                                currenList.put("IC", IClist);
                            }

                            break;
                        /**** 功率因素 ****/
                        case 4:
                            // The power factor is a single series and is stored under "data", like
                            // types 0, 7, 8, 9 and 10.
                            JSONObject PFobj = dataObj.optJSONObject("PF");
                            if (PFobj == null) return;
                            ArrayList<Entry> PF = MyUtils.parseLineChart1Data2(new ArrayList<>(), PFobj);
                            power_factor_list.put("data", PF);
                            break;
                        /****ABC三相有功功率******/
                        case 5:
                            // Active power per phase is keyed PA, PB and PC, the same keys the
                            // server uses.
                            JSONObject PA = dataObj.optJSONObject("PA");
                            if (PA != null) {
                                ArrayList<Entry> PAlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(PAlist, PA);
                                active_power_list.put("PA", PAlist);
                            }

                            JSONObject PB = dataObj.optJSONObject("PB");
                            if (PB != null) {
                                ArrayList<Entry> PBlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(PBlist, PB);
                                active_power_list.put("PB", PBlist);
                            }

                            JSONObject PC = dataObj.optJSONObject("PC");
                            if (PC != null) {
                                ArrayList<Entry> PClist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(PClist, PC);
                                active_power_list.put("PC", PClist);
                            }
                            break;
                        /****三项无功功率******/
                        case 6:
                            // Reactive power per phase is keyed QA, QB and QC, the same keys the
                            // server uses.
                            JSONObject QA = dataObj.optJSONObject("QA");
                            if (QA != null) {
                                ArrayList<Entry> QAlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(QAlist, QA);
                                reactive_power_list.put("QA", QAlist);
                            }

                            JSONObject QB = dataObj.optJSONObject("QB");
                            if (QB != null) {
                                ArrayList<Entry> QBlist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(QBlist, QB);
                                reactive_power_list.put("QB", QBlist);
                            }

                            JSONObject QC = dataObj.optJSONObject("QC");
                            if (QC != null) {
                                ArrayList<Entry> QClist = new ArrayList<>();
                                MyUtils.parseLineChart1Data2(QClist, QC);
                                reactive_power_list.put("QC", QClist);
                            }
                            break;
                        /****总有功功率 And 总无功功率 ******/
                        case 7:
                            // Types 7 and 8 each fill one total series: P goes to
                            // all_active_power_list and Q to all_reactive_power_list, both under
                            // "data".
                            JSONObject P = dataObj.optJSONObject("P");
                            if (P == null) return;
                            ArrayList<Entry> all_active_power = MyUtils.parseLineChart1Data2(new ArrayList<>(), P);
                            all_active_power_list.put("data", all_active_power);
                            break;
                        case 8:
                            JSONObject Q = dataObj.optJSONObject("Q");
                            if (Q == null) return;
                            ArrayList<Entry> all_ractive_power = MyUtils.parseLineChart1Data2(new ArrayList<>(), Q);
                            all_reactive_power_list.put("data", all_ractive_power);
                            break;
                        case 9:
                            /****有功电能 ****/
                            JSONObject activeObj = dataObj.optJSONObject("active_energy");
                            // A missing active_energy object leaves active_ele_list empty.
                            if (activeObj == null) return;
                            ArrayList<Entry> active = MyUtils.parseLineChart1Data2(new ArrayList<>(), activeObj);
                            active_ele_list.put("data", active);
                            break;
                        /****无功电能 ****/
                        case 10:
                            // The reactive energy total is stored in ractive_ele_list under
                            // "data"; if the object is missing, the map stays empty.
                            JSONObject ractiveObj = dataObj.optJSONObject("reactive_energy");
                            if (ractiveObj == null) return;
                            ArrayList<Entry> ractive = MyUtils.parseLineChart1Data2(new ArrayList<>(), ractiveObj);
                            ractive_ele_list.put("data", ractive);
                            break;
                        // Types outside 0 to 10 end up here and leave every series map empty, even
                        // though code and data were read.
                        default:
                    }
                }
            }
        }
    }
}
