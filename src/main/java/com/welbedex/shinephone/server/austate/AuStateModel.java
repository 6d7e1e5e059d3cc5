/*
 * Holds the list of Australian state entries parsed from a server response and answers lookups
 * over it. Lookups match on each entry's state code and pick the Chinese name when the language
 * flag is 0 and the English name otherwise. The name lists keep the entry order, so an index from
 * getIndexByState lines up with the list from getStatesNames.
 */
package com.welbedex.shinephone.server.austate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 澳洲状态名称
 */
public class AuStateModel {

    /**
     * Named obj so that Gson, which matches JSON keys to field names by default, fills it from the
     * response's obj array; it stays null until set.
     */
    private List<StateInfo> obj;

    public List<StateInfo> getStateInfoList() {
        return obj;
    }

    public void setStateInfoList(List<StateInfo> stateInfoList) {
        this.obj = stateInfoList;
    }

    /**
     * Needs the list to be set. Returns the first matching entry's name, or the state code itself
     * when nothing matches, so an unknown code still has something to display.
     */
    public String getNameByState(String state, int lan){
        for (StateInfo stateInfo : obj) {
            if (stateInfo.getState().equals(state)){
                if (lan == 0){
                    return stateInfo.getChineseName();
                }else {
                    return stateInfo.getEnglishName();
                }
            }
        }
        return state;
    }

    /**
     * Returns the first matching position or -1; with entries A, B, C, looking up C gives 2, which
     * selects the third name in either name list.
     */
    public int getIndexByState(String state){
        for (int i = 0; i < obj.size(); i++) {
            if (obj.get(i).getState().equals(state)) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getStatesNames(int lan){
        List<String> statesNames = null;
        if (lan == 0){
            statesNames = getChineseNames();
        }else {
            statesNames = getEnglishNames();
        }
        return statesNames;
    }

    public List<String> getEnglishNames(){
        List<String> list = new ArrayList<>();
        // A null list yields an empty result rather than an exception.
        if (obj != null){
            Iterator<StateInfo> iterator = obj.iterator();
            while (iterator.hasNext()){
                StateInfo next = iterator.next();
                list.add(next.getEnglishName());
            }
        }
        return list;
    }

    public List<String> getChineseNames(){
        List<String> list = new ArrayList<>();
        if (obj != null){
            Iterator<StateInfo> iterator = obj.iterator();
            while (iterator.hasNext()){
                StateInfo next = iterator.next();
                list.add(next.getChineseName());
            }
        }
        return list;
    }

    /**
     * One state entry, holding its code, its names in both languages and a time zone string.
     */
    public static class StateInfo {
        private String englishName;
        private String chineseName;
        private String timeZone;
        private String state;

        public StateInfo() {
        }

        public StateInfo(String englishName, String chineseName, String timeZone, String state) {
            this.englishName = englishName;
            this.chineseName = chineseName;
            this.timeZone = timeZone;
            this.state = state;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "StateInfo{" +
                    "englishName='" + englishName + '\'' +
                    ", chineseName='" + chineseName + '\'' +
                    ", timeZone='" + timeZone + '\'' +
                    ", state='" + state + '\'' +
                    '}';
        }
    }
}
