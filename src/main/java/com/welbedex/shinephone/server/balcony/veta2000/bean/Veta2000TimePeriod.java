/*
 * Models one scheduled time segment: work mode, start and end hour/minute pairs, charge and
 * discharge power, repeat days and an id. Instances come from newDefaultInstance (placeholder id,
 * no times, both powers 200, mode 0) or from parse, which decodes one underscore-separated entry
 * of a JSON object. Times stay null until set, so the "show" getters and isEndTimeGreatStartTime
 * fall back to the defaults 00:00 and 23:59. Repeat days are kept as one comma-separated string:
 * setRepeatList and getRepeatList convert between it and a list, and getRepeatText maps its digits
 * to localized day labels.
 */
package com.welbedex.shinephone.server.balcony.veta2000.bean;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Veta2000TimePeriod implements Serializable {

    private int selectWorkMode = 0;
    /**
     * Both stay null until setStartTime or parse runs, and getStartTime uses the hour alone to
     * decide whether a start time exists.
     */
    private Integer startTimeHour; private Integer startTimeSecond;
    private Integer endTimeHour; private Integer endTimeSecond;
    /**
     * Defaults of 200 apply to new instances; parse overwrites both.
     */
    private int dischargePower = 200; private int chargePower = 200;
    /**
     * Comma-separated digits such as "0,1,2"; null or empty means no repeat has been set.
     */
    private String repeat;
    /**
     * Placeholder id for an unsaved segment; parse replaces it with the JSON key.
     */
    private String id = "add_time_segment";

    /**
     * getWorkModeText has labels only for the first three codes, so INTELLIGENT_DISPATCHING yields
     * an empty label there.
     */
    public @interface WorkMode {
        int LOAD_FIRST = 0;
        int BATTERY_FIRST = 1;
        int SMART_SELF_USE = 2;
        int INTELLIGENT_DISPATCHING = 3;
    }

    /**
     * Private, so instances come only from newDefaultInstance or parse.
     */
    private Veta2000TimePeriod(){

    }


    public static Veta2000TimePeriod newDefaultInstance() {
        return new Veta2000TimePeriod();
    }

    /**
     * json Format: {"2":"1_10:20_18:29_200_0,1,2_200"}
     */
    public static Veta2000TimePeriod parse(JSONObject jsonObject) throws Exception{
        Veta2000TimePeriod instance = new Veta2000TimePeriod();
        // Only the first key is read. An empty object throws NoSuchElementException from the
        // iterator.
        String id = jsonObject.keys().next();
        instance.setId(id);

        String segmentStr = jsonObject.getString(id);
        // Fields are positional: mode, start, end, discharge power, repeat, charge power. For
        // "1_10:20_18:29_200_0,1,2_200" this gives mode 1, start 10:20, end 18:29, discharge 200,
        // repeat "0,1,2" and charge 200.
        String[] paramArray = segmentStr.split("_");
        // Missing parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
        // NumberFormatException, both passed to the caller.
        instance.setSelectWorkMode(Integer.parseInt(paramArray[0]));

        String[] startTimes = paramArray[1].split(":");
        instance.startTimeHour = Integer.parseInt(startTimes[0]);
        instance.startTimeSecond = Integer.parseInt(startTimes[1]);

        String[] endTimes = paramArray[2].split(":");
        instance.endTimeHour = Integer.parseInt(endTimes[0]);
        instance.endTimeSecond = Integer.parseInt(endTimes[1]);

        instance.dischargePower = Integer.parseInt(paramArray[3]);
        instance.repeat = paramArray[4];
        instance.chargePower = Integer.parseInt(paramArray[5]);

        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getStartTimeText(){
        return getTimeText(getStartTime());
    }

    public String getEndTimeText(){
        return getTimeText(getEndTime());
    }

    public String getDefaultStartTimeText(){
        return getTimeText(getDefaultStartTime());
    }

    public String getDefaultEndTimeText(){
        return getTimeText(getDefaultEndTime());
    }

    public Pair<Integer, Integer> getDefaultStartTime(){
        return Pair.create(0, 0);
    }

    public Pair<Integer, Integer> getDefaultEndTime(){
        return Pair.create(23, 59);
    }

    private String getTimeText(Pair<Integer, Integer> time){
        if (time == null){
            return "";
        }
        // Values below 10 get a leading zero, so (9, 5) becomes "09:05" and (23, 59) stays
        // "23:59".
        return String.format("%s:%s",
                time.first >= 10 ? String.valueOf(time.first) : "0" + (time.first),
                time.second >= 10 ? String.valueOf(time.second) : "0" + (time.second)
        );
    }

    public String getTimePeriodText(){

        // Stays empty until both start and end times have been set, unlike
        // getDefaultTimePeriodText, which always has text.
        if (isInputTimeFinish()){
            return String.format("%s-%s",getStartTimeText(),getEndTimeText());
        }else {
            return "";
        }

    }

    public String getDefaultTimePeriodText(){
        return String.format("%s-%s",getDefaultStartTimeText(),getDefaultEndTimeText());
    }

    public void setSelectWorkMode(int selectWorkMode) {
        this.selectWorkMode = selectWorkMode;
    }

    public int getSelectWorkMode() {
        return selectWorkMode;
    }

    public String getWorkModeText(){
        if (selectWorkMode == WorkMode.LOAD_FIRST){
            return ShineApplication.getInstance().getString(R.string.load_first);
        }else if (selectWorkMode == WorkMode.BATTERY_FIRST){
            return ShineApplication.getInstance().getString(R.string.battery_first);
        }else if (selectWorkMode == WorkMode.SMART_SELF_USE){
            return ShineApplication.getInstance().getString(R.string.smart_self_use);
        }
        return "";
    }

    public boolean isInputTimeFinish(){
        // Hinges on the hour fields only, since getStartTime and getEndTime return null exactly
        // when the hour is null.
        return getStartTime() != null && getEndTime() != null;
    }

    public String getPowerText(){

        // Load first shows discharge power and battery first shows charge power, e.g. "200W".
        // Other modes show nothing.
        if (selectWorkMode == WorkMode.LOAD_FIRST){
            return getDischargePower() + "W";
        }else if (selectWorkMode == WorkMode.BATTERY_FIRST){
            return getChargePower() + "W";
        }
        return "";
    }

    public int getDischargePower() {
        return dischargePower;
    }

    public int getChargePower() {
        return chargePower;
    }

    public void setDischargePower(int loadPower) {
        this.dischargePower = loadPower;
    }

    public void setChargePower(int chargePower) {
        this.chargePower = chargePower;
    }





    public Pair<Integer, Integer> getStartTime() {

        if (startTimeHour != null){
            return Pair.create(startTimeHour, startTimeSecond);
        }else {
            return null;
        }
    }

    public Pair<Integer, Integer> getEndTime() {
        if (endTimeHour != null){
            return Pair.create(endTimeHour,endTimeSecond);
        }else {
            return null;
        }
    }

    public Pair<Integer, Integer> getShowStartTime(){
        if (isInputTimeFinish()){
            return getStartTime();
        }else {
            return getDefaultStartTime();
        }
    }

    public Pair<Integer, Integer> getShowEndTime(){
        if (isInputTimeFinish()){
            return getEndTime();
        }else {
            return getDefaultEndTime();
        }
    }

    public void setStartTime(Pair<Integer, Integer> startTime) {
        // The pair must be non-null; a null argument throws NullPointerException when its fields
        // are read.
        this.startTimeHour = startTime.first;
        this.startTimeSecond = startTime.second;
    }

    public void setEndTime(Pair<Integer, Integer> endTime) {
        this.endTimeHour = endTime.first;
        this.endTimeSecond = endTime.second;
    }

    /**
     * 结束时间大于开始时间
     * */
    public boolean isEndTimeGreatStartTime() {

        // Uses the show times, so an unset segment compares 23:59 with 00:00 and passes. Equal
        // times fail, and an overnight range such as 22:00 to 06:00 (1320 vs 360 minutes) also
        // fails.
        Pair<Integer, Integer> showStartTime = getShowStartTime();

        return getTimeMinutes(getShowEndTime()) > getTimeMinutes(showStartTime);

    }

    private int getTimeMinutes(Pair<Integer, Integer> time){
        if (time == null){
            return 0;
        }
        // Hour times 60 plus the second component, e.g. (10, 20) gives 620.
        return time.first * 60 + time.second;
    }

    public List<String> getRepeatList() {
        List<String> result = new ArrayList<>();
        // Null or empty repeat gives an empty list rather than a list holding one empty string.
        if (!TextUtils.isEmpty(repeat)){
            result.addAll(Arrays.asList(repeat.split(",")));
        }
        return result;
    }

    public String getRepeatText() {
        StringBuilder repeatTexts = new StringBuilder();
        if (TextUtils.isEmpty(repeat)){
            return "";
        }
        // Each test checks the raw string with contains, so output order is fixed (daily, then
        // Monday to Sunday) whatever the stored order. For example, "3,1" gives the Monday label,
        // then the Wednesday label.
        if (repeat.contains("0")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.implemented_daily_abbr));
            repeatTexts.append(",");
        }

        if (repeat.contains("1")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_monday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("2")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_tuesday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("3")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_wednesday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("4")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_thursday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("5")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_friday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("6")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_saturday_abbr));
            repeatTexts.append(",");
        }
        if (repeat.contains("7")) {
            repeatTexts.append(ShineApplication.getInstance().getString(R.string.every_sunday_abbr));
            repeatTexts.append(",");
        }

        String repatStr = repeatTexts.toString();
        // Removes the comma added after the last label. Digits outside 0 to 7 add nothing, which
        // can leave an empty string.
        if (repeatTexts.toString().endsWith(",")) {
            return repatStr.substring(0, repatStr.length() - 1);
        }

        return repatStr;
    }

    public String getShowRepeat(){
        if (TextUtils.isEmpty(repeat)){
            // Empty repeat is reported as "0", the code getRepeatText maps to the daily label.
            return "0";
        }
        return repeat;
    }

    public void setRepeatList(List<String> repeatDays) {
        StringBuilder repeatTexts = new StringBuilder();
        // ["1","3"] becomes "1,3", and an empty list sets repeat to an empty string.
        for (String repeatDay : repeatDays) {
            repeatTexts.append(repeatDay);
            repeatTexts.append(",");
        }
        String repatStr = repeatTexts.toString();
        if (repeatTexts.toString().endsWith(",")) {
            repeat = repatStr.substring(0, repatStr.length() - 1);
        }else {
            repeat = repatStr;
        }

    }

    public String getDefaultRepeatText() {
        // Same label that getRepeatText gives for digit "0".
        return ShineApplication.getInstance().getString(R.string.implemented_daily_abbr);
    }

}
