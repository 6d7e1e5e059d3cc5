/*
 * Holds TLX time-of-use settings as flat strings. Four seasons and two special days each have a
 * month range and nine numbered slots, and there are also a season year field and nine pairs of
 * year_time and time_segment. Two int flags and a boolean complete the set. Every field is
 * read-only and keeps its packed text as received, so callers split each string on underscores
 * themselves. There is no array or index access: code that walks a season's slots must call
 * getSeasonNTimeK for each slot by name.
 */
package com.welbedex.shinephone.server.bean;

/**
 * The TLX(-H) settings the server keeps for a device ("tlxSetBean" of the settings read): the
 * charge periods of the year, the seasons and the special days ("priority_week_startH_startM_
 * endH_endM_enable"), the months of each season ("start_end_enable"), the TLX-H time segments
 * ("A_start_end_B[_weekMask]") and the flags that switch parts of the screens on.
 */
public class TlxSetBean {
    /**
     * Kept as ints; the class defines no constants for their values, and the screens reading them
     * decide what each value enables.
     */
    private int yearSettingFlag;
    private int functionFlag;
    /**
     * A primitive boolean, so a reply without this field reads as false.
     */
    private boolean showIdleChargeFromClippedSolar;
    /**
     * A single string for the season year, kept separate from each season's month range.
     */
    private String seasonYearTime;
    /**
     * A month range follows start_end_enable. For example, "3_5_1" splits into start 3, end 5 and
     * enable 1. A slot such as "1_0_8_0_12_0_1" splits into seven parts: priority 1, week 0, start
     * 8:00, end 12:00 and enable 1.
     */
    private String season1MonthTime;
    /**
     * Slots one to nine are separate fields, and an unused slot is null when the reply omits it.
     */
    private String season1Time1;
    private String season1Time2;
    private String season1Time3;
    private String season1Time4;
    private String season1Time5;
    private String season1Time6;
    private String season1Time7;
    private String season1Time8;
    /**
     * Time9 is the last slot, so a season can hold at most nine periods here.
     */
    private String season1Time9;
    /**
     * Season 2 repeats the layout of season 1: a month range and nine slots.
     */
    private String season2MonthTime;
    private String season2Time1;
    private String season2Time2;
    private String season2Time3;
    private String season2Time4;
    private String season2Time5;
    private String season2Time6;
    private String season2Time7;
    private String season2Time8;
    private String season2Time9;
    /**
     * Season 3 uses the same month-range and nine-slot layout.
     */
    private String season3MonthTime;
    private String season3Time1;
    private String season3Time2;
    private String season3Time3;
    private String season3Time4;
    private String season3Time5;
    private String season3Time6;
    private String season3Time7;
    private String season3Time8;
    private String season3Time9;
    /**
     * Season 4 is the last season field group; no fifth season exists in this class.
     */
    private String season4MonthTime;
    private String season4Time1;
    private String season4Time2;
    private String season4Time3;
    private String season4Time4;
    private String season4Time5;
    private String season4Time6;
    private String season4Time7;
    private String season4Time8;
    private String season4Time9;
    /**
     * Special day 1 uses the same month-range and nine-slot layout as the seasons.
     */
    private String special1MonthTime;
    private String special1Time1;
    private String special1Time2;
    private String special1Time3;
    private String special1Time4;
    private String special1Time5;
    private String special1Time6;
    private String special1Time7;
    private String special1Time8;
    private String special1Time9;
    /**
     * Special day 2 is the second and last special group.
     */
    private String special2MonthTime;
    private String special2Time1;
    private String special2Time2;
    private String special2Time3;
    private String special2Time4;
    private String special2Time5;
    private String special2Time6;
    private String special2Time7;
    private String special2Time8;
    private String special2Time9;
    /**
     * year_time and time_segment come in nine numbered pairs. The two strings of a pair share an
     * index but are stored apart, and nothing here checks that they agree.
     */
    private String year_time1;
    /**
     * A segment string has four underscore-separated parts, or five when the optional week mask is
     * present, so a parser has to accept both counts.
     */
    private String time_segment1;
    private String year_time2;
    private String time_segment2;
    private String year_time3;
    private String time_segment3;
    private String year_time4;
    private String time_segment4;
    private String year_time5;
    private String time_segment5;
    private String year_time6;
    private String time_segment6;
    private String year_time7;
    private String time_segment7;
    private String year_time8;
    private String time_segment8;
    private String year_time9;
    private String time_segment9;

    /**
     * Getters return the fields one to one, with no parsing or defaults: a missing string gives
     * null and a missing int gives 0.
     */
    public int getYearSettingFlag() {
        return yearSettingFlag;
    }

    public int getFunctionFlag() {
        return functionFlag;
    }

    public boolean isShowIdleChargeFromClippedSolar() {
        return showIdleChargeFromClippedSolar;
    }

    public String getSeasonYearTime() {
        return seasonYearTime;
    }

    public String getSeason1MonthTime() {
        return season1MonthTime;
    }

    /**
     * Returns the raw slot text; splitting it into priority, week, times and enable is left to the
     * caller.
     */
    public String getSeason1Time1() {
        return season1Time1;
    }

    public String getSeason1Time2() {
        return season1Time2;
    }

    public String getSeason1Time3() {
        return season1Time3;
    }

    public String getSeason1Time4() {
        return season1Time4;
    }

    public String getSeason1Time5() {
        return season1Time5;
    }

    public String getSeason1Time6() {
        return season1Time6;
    }

    public String getSeason1Time7() {
        return season1Time7;
    }

    public String getSeason1Time8() {
        return season1Time8;
    }

    public String getSeason1Time9() {
        return season1Time9;
    }

    public String getSeason2MonthTime() {
        return season2MonthTime;
    }

    public String getSeason2Time1() {
        return season2Time1;
    }

    public String getSeason2Time2() {
        return season2Time2;
    }

    public String getSeason2Time3() {
        return season2Time3;
    }

    public String getSeason2Time4() {
        return season2Time4;
    }

    public String getSeason2Time5() {
        return season2Time5;
    }

    public String getSeason2Time6() {
        return season2Time6;
    }

    public String getSeason2Time7() {
        return season2Time7;
    }

    public String getSeason2Time8() {
        return season2Time8;
    }

    public String getSeason2Time9() {
        return season2Time9;
    }

    public String getSeason3MonthTime() {
        return season3MonthTime;
    }

    public String getSeason3Time1() {
        return season3Time1;
    }

    public String getSeason3Time2() {
        return season3Time2;
    }

    public String getSeason3Time3() {
        return season3Time3;
    }

    public String getSeason3Time4() {
        return season3Time4;
    }

    public String getSeason3Time5() {
        return season3Time5;
    }

    public String getSeason3Time6() {
        return season3Time6;
    }

    public String getSeason3Time7() {
        return season3Time7;
    }

    public String getSeason3Time8() {
        return season3Time8;
    }

    public String getSeason3Time9() {
        return season3Time9;
    }

    public String getSeason4MonthTime() {
        return season4MonthTime;
    }

    public String getSeason4Time1() {
        return season4Time1;
    }

    public String getSeason4Time2() {
        return season4Time2;
    }

    public String getSeason4Time3() {
        return season4Time3;
    }

    public String getSeason4Time4() {
        return season4Time4;
    }

    public String getSeason4Time5() {
        return season4Time5;
    }

    public String getSeason4Time6() {
        return season4Time6;
    }

    public String getSeason4Time7() {
        return season4Time7;
    }

    public String getSeason4Time8() {
        return season4Time8;
    }

    public String getSeason4Time9() {
        return season4Time9;
    }

    /**
     * Special-day getters mirror the season getters, so the same parsing code applies to both.
     */
    public String getSpecial1MonthTime() {
        return special1MonthTime;
    }

    public String getSpecial1Time1() {
        return special1Time1;
    }

    public String getSpecial1Time2() {
        return special1Time2;
    }

    public String getSpecial1Time3() {
        return special1Time3;
    }

    public String getSpecial1Time4() {
        return special1Time4;
    }

    public String getSpecial1Time5() {
        return special1Time5;
    }

    public String getSpecial1Time6() {
        return special1Time6;
    }

    public String getSpecial1Time7() {
        return special1Time7;
    }

    public String getSpecial1Time8() {
        return special1Time8;
    }

    public String getSpecial1Time9() {
        return special1Time9;
    }

    public String getSpecial2MonthTime() {
        return special2MonthTime;
    }

    public String getSpecial2Time1() {
        return special2Time1;
    }

    public String getSpecial2Time2() {
        return special2Time2;
    }

    public String getSpecial2Time3() {
        return special2Time3;
    }

    public String getSpecial2Time4() {
        return special2Time4;
    }

    public String getSpecial2Time5() {
        return special2Time5;
    }

    public String getSpecial2Time6() {
        return special2Time6;
    }

    public String getSpecial2Time7() {
        return special2Time7;
    }

    public String getSpecial2Time8() {
        return special2Time8;
    }

    public String getSpecial2Time9() {
        return special2Time9;
    }

    /**
     * These getters keep the underscore names of their fields.
     */
    public String getYear_time1() {
        return year_time1;
    }

    /**
     * Returns the raw segment text, and the caller deals with the optional week mask part.
     */
    public String getTime_segment1() {
        return time_segment1;
    }

    public String getYear_time2() {
        return year_time2;
    }

    public String getTime_segment2() {
        return time_segment2;
    }

    public String getYear_time3() {
        return year_time3;
    }

    public String getTime_segment3() {
        return time_segment3;
    }

    public String getYear_time4() {
        return year_time4;
    }

    public String getTime_segment4() {
        return time_segment4;
    }

    public String getYear_time5() {
        return year_time5;
    }

    public String getTime_segment5() {
        return time_segment5;
    }

    public String getYear_time6() {
        return year_time6;
    }

    public String getTime_segment6() {
        return time_segment6;
    }

    public String getYear_time7() {
        return year_time7;
    }

    public String getTime_segment7() {
        return time_segment7;
    }

    public String getYear_time8() {
        return year_time8;
    }

    public String getTime_segment8() {
        return time_segment8;
    }

    public String getYear_time9() {
        return year_time9;
    }

    /**
     * Ninth and last segment; there is no tenth field, so nine segments is the most this class can
     * carry.
     */
    public String getTime_segment9() {
        return time_segment9;
    }
}
