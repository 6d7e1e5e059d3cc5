/*
 * Models the state of one switchable device: a status code, an on/off flag, electrical readings
 * kept as text, a plant list with a selected plant id, an ammeter list, a grid-linkage setting and
 * a list of timers. The outer accessors turn these into display values. They resolve the selected
 * plant by plantId and the selected ammeter by the linkage's meterDatalogSn, so each selection
 * needs both its list and its key to be set. Timer checks a schedule against the other enabled
 * timers for clashes. GroplugPvLinkage builds default settings from the first ammeter and turns
 * itself into the JSON body for submission.
 */
package com.welbedex.shinephone.server.balcony.plug.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroplugInfo {

    /**
     * Serial of the associated device, read only through getAssociativeDeviceSn.
     */
    private String noahDeviceSn;

    /**
     * Status code: -1 reads as offline, 3 as fault, and any other value as online (see
     * getStatusTextAndColor).
     */
    private int status;
    /**
     * 1 means powered on; every other value reads as off.
     */
    private int onoff;
    /**
     * Readings stay as text and are returned unchanged, with no parsing or unit conversion here.
     */
    private String current;
    private String voltage;
    private String power;
    private String consumptionDay;
    private String alias;
    private String datalogVersion;
    private String model;
    private int max_limit_power;
    /**
     * Candidate plants; the selected one is the entry whose id equals plantId.
     */
    private Plant[] plantList;
    private GroplugPvLinkage groplugLinkage;

    /**
     * Meters offered for linkage; the selected one is found through groplugLinkage.meterDatalogSn.
     */
    private List<Ammeter> ammeterList;

    /**
     * Timer schedules, returned as-is by getTimerList.
     */
    private List<Timer> save_thirty_group;

    /**
     * Id of the selected plant within plantList; null or empty means no selection.
     */
    private String plantId;


    public Plant[] getPlantList() {
        return plantList;
    }

    public String getNickName() {
        return alias;
    }

    public void setNickName(String nickname) {
        this.alias = nickname;
    }

    public boolean isPowerOn() {
        return onoff == 1;
    }

    /**
     * Flips only the local flag: 1 becomes 0, and any other value, not just 0, becomes 1; nothing
     * is sent anywhere here.
     */
    public void switchPowerStatus() {
        onoff = isPowerOn() ? 0 : 1;
    }

    public String getCurrent() {
        return current;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getPower() {
        return power;
    }

    public String getConsumptionDay() {
        return consumptionDay;
    }

    public String getDatalogVersion() {
        return datalogVersion;
    }

    public String getModel() {
        return model;
    }

    public int getMax_limit_power() {
        return max_limit_power;
    }

    /**
     * Decimal text of the limit, e.g. 800 becomes "800".
     */
    public String getMax_limit_powerText() {
        return String.valueOf(max_limit_power);
    }

    public void setMax_limit_power(int max_limit_power) {
        this.max_limit_power = max_limit_power;
    }

    /**
     * Same code that getStatusTextAndColor shows as malfunction.
     */
    public boolean isFault() {
        return status == 3;
    }

    public List<Timer> getTimerList() {
        return save_thirty_group;
    }

    /**
     * Returns a string resource id paired with a resolved color int. -1 gives the offline text in
     * text_66, 3 gives the malfunction text, and any other code, 0 included, falls through to
     * online.
     */
    public Pair<Integer, Integer> getStatusTextAndColor() {
        if (status == -1) {
            return Pair.create(R.string.离线, ShineApplication
                    .getContext().getResources().getColor(R.color.text_66));
        } else if (status == 3) {
            return Pair.create(R.string.malfunction, ShineApplication
                    .getContext().getResources().getColor(R.color.color_FA541C));
        }
        return Pair.create(R.string.m186在线, ShineApplication
                .getContext().getResources().getColor(R.color.color_6FBA2C));
    }

    public List<Ammeter> getAmmeterList() {
        return ammeterList;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        // Empty string rather than null when no plant matches, so callers never get null.
        final Plant selectPlant = getSelectPlant();
        return selectPlant != null ? selectPlant.getPlantName() : "";
    }

    @Nullable
    public Plant getSelectPlant() {
        // Returns the first plant whose id equals plantId; with no plantId, no list or no match
        // the result is null.
        if (!TextUtils.isEmpty(plantId) && plantList != null) {
            for (Plant plant : plantList) {
                if (plant.getPlantId().equals(plantId)) {
                    return plant;
                }
            }
        }
        return null;
    }

    public GroplugPvLinkage getGroplugLinkage() {
        return groplugLinkage;
    }

    public void setGroplugLinkage(GroplugPvLinkage groplugLinkage) {
        this.groplugLinkage = groplugLinkage;
    }

    @Nullable
    public Ammeter getSelectedAmmeter() {
        // Matches on the datalog serial alone, so the first ammeter with that serial wins even if
        // its address or type differ from the linkage's.
        if (!TextUtils.isEmpty(groplugLinkage.meterDatalogSn)) {
            for (Ammeter ammeter : ammeterList) {
                if (ammeter.dataLogSn.equals(groplugLinkage.meterDatalogSn)) {
                    return ammeter;
                }
            }
        }
        return null;
    }

    public String getAmmeterName() {
        // Runs the lookup twice; both scans return the same entry while the list and linkage are
        // unchanged.
        return getSelectedAmmeter() == null ? "" : getSelectedAmmeter().getShowName();
    }

    public String getAssociativeDeviceSn() {
        return noahDeviceSn;
    }

    /**
     * One scheduled switching entry: at time1 the relay is set on or off per time1RelayStatus, on
     * the days given by repeatType, counted only while groupEnable is 1.
     */
    public static class Timer implements Serializable {

        /**
         * New timers start enabled, switching on, and running once.
         */
        private int groupEnable = 1;
        private int time1RelayStatus = 1;
        private int repeatType = 0;
        private String time1;

        /**
         * True only for timers made by newDefaultInstance, which distinguishes them from timers
         * built any other way.
         */
        private boolean isAdd = false;

        public static Timer newDefaultInstance() {
            Timer timer = new Timer();
            timer.isAdd = true;
            Calendar calendar = Calendar.getInstance();
            // Starts at the current local hour and minute, e.g. 9:05 becomes "09:05".
            timer.setHourAndMinutes(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            return timer;
        }

        public String getTimeText() {
            return time1;
        }

        public Pair<Integer, Integer> getHourAndMinutes() {
            // Expects "HH:mm". "07:05" gives (7, 5) because parseInt accepts the leading zero,
            // while text without exactly one colon gives (0, 0).
            final String[] split = time1.split(":");
            if (split.length == 2) {
                return Pair.create(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            }
            return Pair.create(0, 0);
        }

        public void setHourAndMinutes(int hour, int minutes) {
            // Zero-pads each part to at least two digits: (7, 5) gives "07:05" and (13, 45) gives
            // "13:45".
            time1 = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" +
                    (minutes < 10 ? "0" + minutes : String.valueOf(minutes));
        }

        public String getRepeatTypeText() {
            // Any code outside the nine constants yields an empty string.
            switch (repeatType) {
                case RepeatType.ONCE:
                    return ShineApplication.getAppString(R.string.execute_only_once);
                case RepeatType.EVERY_MONDAY:
                    return ShineApplication.getAppString(R.string.execute_every_monday);
                case RepeatType.EVERY_TUESDAY:
                    return ShineApplication.getAppString(R.string.execute_every_tuesday);
                case RepeatType.EVERY_WEDNESDAY:
                    return ShineApplication.getAppString(R.string.execute_every_wednesday);
                case RepeatType.EVERY_THURSDAY:
                    return ShineApplication.getAppString(R.string.execute_every_thursday);
                case RepeatType.EVERY_FRIDAY:
                    return ShineApplication.getAppString(R.string.execute_every_friday);
                case RepeatType.EVERY_SATURDAY:
                    return ShineApplication.getAppString(R.string.execute_every_saturday);
                case RepeatType.EVERY_SUNDAY:
                    return ShineApplication.getAppString(R.string.execute_every_sunday);
                case RepeatType.EVERYDAY:
                    return ShineApplication.getAppString(R.string.execute_every_day);
            }
            return "";
        }

        public String getTimeInfoText() {
            // Produces the open or close text, then " | ", then the repeat text.
            return ShineApplication.getAppString(isPowerOn() ? R.string.time_open : R.string.time_close)
                    + " | " + getRepeatTypeText();
        }

        public boolean enable() {
            return groupEnable == 1;
        }

        public boolean isPowerOn() {
            return time1RelayStatus == 1;
        }

        public void switchEnable() {
            // Any value other than 1 counts as disabled, so switching turns it into 1.
            groupEnable = enable() ? 0 : 1;
        }

        public void setEnable(int value) {
            groupEnable = value;
        }

        public void setPowerOn(int value) {
            time1RelayStatus = value;
        }

        public boolean isAdd() {
            return isAdd;
        }

        /**
         * Two timers clash only at identical time text. Then EVERYDAY on either side always
         * clashes, and otherwise ONCE stands for today's weekday. E.g. on a Wednesday, ONCE at
         * 08:00 against EVERY_WEDNESDAY at 08:00 gives 3 == 3 and clashes, while EVERY_FRIDAY at
         * 08:00 does not. Two ONCE timers at the same time always clash.
         */
        public boolean isOverLap(Timer item) {
            final int current = getCurrentDayRepeatType();
            if (!item.time1.equals(this.time1)) {
                return false;
            }
            if (item.repeatType != RepeatType.EVERYDAY && this.repeatType != RepeatType.EVERYDAY) {
                final int t1 = item.repeatType != RepeatType.ONCE ? item.repeatType : current;
                final int t2 = this.repeatType != RepeatType.ONCE ? this.repeatType : current;
                return t1 == t2;
            }
            return true;
        }

        /**
         * Maps Calendar's Sunday-first numbering (Sunday = 1) onto RepeatType, where Monday = 1
         * and Sunday = 7; e.g. Calendar.MONDAY (2) becomes EVERY_MONDAY (1).
         */
        private int getCurrentDayRepeatType() {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);//从1开始，代表周日
            switch (currentDay) {
                case Calendar.SUNDAY:
                    return RepeatType.EVERY_SUNDAY;
                case Calendar.MONDAY:
                    return RepeatType.EVERY_MONDAY;
                case Calendar.TUESDAY:
                    return RepeatType.EVERY_TUESDAY;
                case Calendar.WEDNESDAY:
                    return RepeatType.EVERY_WEDNESDAY;
                case Calendar.THURSDAY:
                    return RepeatType.EVERY_THURSDAY;
                case Calendar.FRIDAY:
                    return RepeatType.EVERY_FRIDAY;
                case Calendar.SATURDAY:
                    return RepeatType.EVERY_SATURDAY;
            }
            // Reached only for a day value outside the seven Calendar constants.
            return RepeatType.EVERY_MONDAY;//default
        }

        public void setRepeatType(@RepeatType int repeatType) {
            this.repeatType = repeatType;
        }

        public @RepeatType int getRepeatType() {
            return repeatType;
        }

        /**
         * Returns false if this timer clashes with any other enabled timer in the array. This
         * timer is skipped by identity, not equality, so a separate copy of it would still be
         * compared. Its own enable flag is not checked.
         */
        public boolean checkInputAvailable(Timer[] timerList) {
            List<Timer> enableList = new ArrayList<>();
            for (Timer timer : timerList) {
                if (timer != this && timer.enable()) {
                    enableList.add(timer);
                }
            }

            for (Timer groTimer : enableList) {
                if (isOverLap(groTimer)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Source-retained, so the IntDef only guides lint on setRepeatType and getRepeatType; at
         * runtime the field is a plain int. Weekdays run 1 to 7 from Monday and EVERYDAY is 9,
         * leaving 8 unused.
         */
        @IntDef({RepeatType.ONCE, RepeatType.EVERY_MONDAY, RepeatType.EVERY_TUESDAY, RepeatType.EVERY_WEDNESDAY, RepeatType.EVERY_THURSDAY,
                RepeatType.EVERY_FRIDAY, RepeatType.EVERY_SATURDAY, RepeatType.EVERY_SUNDAY, RepeatType.EVERYDAY})
        @Retention(RetentionPolicy.SOURCE)
        public @interface RepeatType {
            int ONCE = 0;
            int EVERY_MONDAY = 1;
            int EVERY_TUESDAY = 2;
            int EVERY_WEDNESDAY = 3;
            int EVERY_THURSDAY = 4;
            int EVERY_FRIDAY = 5;
            int EVERY_SATURDAY = 6;
            int EVERY_SUNDAY = 7;
            int EVERYDAY = 9;
        }

    }

    /**
     * Plant entry matched against the outer plantId.
     */
    public static class Plant {

        private String plantId;
        private String plantName;

        public String getPlantId() {
            return plantId;
        }

        public String getPlantName() {
            return plantName;
        }

    }

    /**
     * Grid-linkage settings for the device. getSubmitParam serializes every field with Gson, so
     * the field names here become the keys of the submitted JSON.
     */
    public static class GroplugPvLinkage {

        private String id;
        /**
         * 联动使能：1=开启；0=关闭
         */
        private int linkageEnable;
        /**
         * 设备关联电表：1_1_1
         */
        private String meter;
        /**
         * Datalog serial of the linked meter; getSelectedAmmeter and hasAmmeter both key on it.
         */
        private String meterDatalogSn;
        private String meterAddress;
        private String meterDeviceTypeInt;
        private String toGridPower;
        private String fromGridPower;
        private String datalogSn;
        private String deviceSn;
        private String startTime;
        private String endTime;
        /**
         * 重复次数：0=只执行一次；1=每天执行；2=自定义周期
         */
        private String cycleMode;
        /**
         * 周期执行模式文本
         * 1_1_1_1_1_1_1，从星期天到星期六
         */
        private String cycleText;

        /**
         * Builds a disabled linkage that covers every day from 00:00 to 23:59, with both power
         * values set to "100"; datalogSn and deviceSn both take deviceSn. When ammeters exist, the
         * first one fills meter as "serial_address_type", the same format as Ammeter.getShowName.
         * With none, the meter fields stay null and hasAmmeter returns false.
         */
        public static GroplugPvLinkage createNew(String deviceSn, List<Ammeter> ammeterList) {
            GroplugPvLinkage linkage = new GroplugPvLinkage();
            linkage.linkageEnable = 0;
            linkage.cycleMode = "1";
            // Seven flags, Sunday first, all set, matching cycleMode "1".
            linkage.cycleText = "1_1_1_1_1_1_1";
            linkage.datalogSn = deviceSn;
            linkage.deviceSn = deviceSn;
            linkage.setToGridPower("100");
            linkage.setFromGridPower("100");
            linkage.startTime = "00:00";
            linkage.endTime = "23:59";
            if (!ammeterList.isEmpty()) {
                final Ammeter ammeter = ammeterList.get(0);
                linkage.setMeter(ammeter.getDataLogSn() + "_" + ammeter.getAddress() + "_" + ammeter.getDeviceType());
                linkage.setMeterDatalogSn(ammeter.getDataLogSn());
                linkage.setMeterAddress(ammeter.getAddress());
                linkage.setMeterDeviceTypeInt(ammeter.getDeviceType());
            }
            return linkage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLinkageEnable() {
            return linkageEnable;
        }

        public void setLinkageEnable(int linkageEnable) {
            this.linkageEnable = linkageEnable;
        }

        public String getMeter() {
            return meter;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public String getMeterDatalogSn() {
            return meterDatalogSn;
        }

        public void setMeterDatalogSn(String meterDatalogSn) {
            this.meterDatalogSn = meterDatalogSn;
        }

        public String getMeterAddress() {
            return meterAddress;
        }

        public void setMeterAddress(String meterAddress) {
            this.meterAddress = meterAddress;
        }

        public String getMeterDeviceTypeInt() {
            return meterDeviceTypeInt;
        }

        public void setMeterDeviceTypeInt(String meterDeviceTypeInt) {
            this.meterDeviceTypeInt = meterDeviceTypeInt;
        }

        public String getDatalogSn() {
            return datalogSn;
        }

        public void setDatalogSn(String datalogSn) {
            this.datalogSn = datalogSn;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCycleMode() {
            return cycleMode;
        }

        public void setCycleMode(String cycleMode) {
            this.cycleMode = cycleMode;
        }

        public String getCycleText() {
            return cycleText;
        }

        public void setCycleText(String cycleText) {
            this.cycleText = cycleText;
        }

        public String getToGridPower() {
            // Null reads back as an empty string, so callers never get null; the same holds for
            // fromGridPower.
            return toGridPower == null ? "" : toGridPower;
        }

        public void setToGridPower(String toGridPower) {
            this.toGridPower = toGridPower;
        }

        public String getFromGridPower() {
            return fromGridPower == null ? "" : fromGridPower;
        }

        public void setFromGridPower(String fromGridPower) {
            this.fromGridPower = fromGridPower;
        }

        public String getTimePeriodText() {
            return !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                    ? startTime + "-" + endTime : "";
        }

        public String getRepeatText() {
            // cycleMode "0" means once, "1" means every day and "2" reads cycleText; any other
            // value gives an empty string.
            if ("0".equals(cycleMode)) {
                return ShineApplication.getContext().getString(R.string.execute_only_once);
            }
            if ("1".equals(cycleMode)) {
                return ShineApplication.getContext().getString(R.string.everyday_execute);
            }
            if ("2".equals(cycleMode)) {
                // cycleText must hold exactly seven flags, index 0 Sunday through index 6
                // Saturday, and any other count gives "". Only "1" counts as set. The output lists
                // Monday first and Sunday last, e.g. "1_1_0_0_0_0_1" yields the Monday, Saturday
                // and Sunday texts joined by "、".
                final String[] split = cycleText.split("_");
                if (split.length != 7) return "";
                StringBuilder sb = new StringBuilder();
                if ("1".equals(split[1])) {
                    sb.append(ShineApplication.getContext().getString(R.string.monday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[2])) {
                    sb.append(ShineApplication.getContext().getString(R.string.tuesday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[3])) {
                    sb.append(ShineApplication.getContext().getString(R.string.wednesday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[4])) {
                    sb.append(ShineApplication.getContext().getString(R.string.thursday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[5])) {
                    sb.append(ShineApplication.getContext().getString(R.string.friday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[6])) {
                    sb.append(ShineApplication.getContext().getString(R.string.saturday_execute));
                    sb.append("、");
                }
                if ("1".equals(split[0])) {
                    sb.append(ShineApplication.getContext().getString(R.string.sunday_execute));
                    sb.append("、");
                }
                // Drops the separator left after the last day; with no day set the builder stays
                // empty and "" is returned.
                if (sb.toString().endsWith("、")) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                return sb.toString();
            }
            return "";
        }

        public void switchPvLinkageEnable() {
            // Any value other than 1 becomes 1.
            if (1 == linkageEnable) {
                linkageEnable = 0;
            } else {
                linkageEnable = 1;
            }
        }

        public boolean hasAmmeter() {
            return !TextUtils.isEmpty(meterDatalogSn);
        }

        /**
         * Compares minutes since midnight: "08:30" is 510 and "17:00" is 1020, so that range
         * passes. Equal times, or a range crossing midnight such as "22:00" to "06:00", return
         * false. Unset times also return false.
         */
        public boolean isEndTimeGreatStartTime() {
            if (!isInputTimePeriodFinish()) {
                return false;
            }
            final String[] startSplit = startTime.split(":");
            int startTimeInt = Integer.parseInt(startSplit[0]) * 60 + Integer.parseInt(startSplit[1]);
            final String[] endSplit = endTime.split(":");
            int endTimeInt = Integer.parseInt(endSplit[0]) * 60 + Integer.parseInt(endSplit[1]);
            return endTimeInt > startTimeInt;
        }

        public boolean isInputTimePeriodFinish() {
            return !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime);
        }

        /**
         * Gson skips null fields by default, so a null id is already absent. The JSONObject pass
         * also strips an empty id, so the key is left out whenever no id is set. A parse failure
         * is rethrown unchecked.
         */
        public String getSubmitParam() {
            String json = new Gson().toJson(this);
            if (TextUtils.isEmpty(id)) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    jsonObject.remove("id");
                    return jsonObject.toString();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            return json;
        }

    }

    /**
     * Meter entry offered for linkage selection.
     */
    public static class Ammeter {
        private String address;
        private String dataLogSn;
        private String deviceName;
        private String deviceType;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDataLogSn() {
            return dataLogSn;
        }

        public void setDataLogSn(String dataLogSn) {
            this.dataLogSn = dataLogSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getShowName() {
            // Joins serial, address and type with "_"; a null part appears as the text "null".
            return dataLogSn + "_" + address + "_" + deviceType;
        }

    }

}
