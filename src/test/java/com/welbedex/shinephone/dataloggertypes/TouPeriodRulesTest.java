/*
 * Checks two period models without any screen. ChargeSchedule.checkInputAvailable decides whether
 * a new TOU period may join a list, and GrohomeManagerTimePeriod parses, formats and compares
 * backflow periods. Each assertion tests one candidate against one list, so a failure points to a
 * single rule: end after start, overlap with an enabled entry, disabled entries ignored, or repeat
 * rules compared day by day.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeSchedule;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerTimePeriod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a GroHome Manager's TOU and backflow periods are saved under. */
@RunWith(RobolectricTestRunner.class)
public class TouPeriodRulesTest {

    /**
     * Only the enable flag, the times and the repeat rule vary. The last four constructor
     * arguments are the same constants in every case, so they play no part in any outcome.
     */
    private static ChargeSchedule period(String enable, String start, String end, String repeat) {
        return new ChargeSchedule(enable, start, end, repeat, "0", "", "-1", "-1");
    }

    @Test
    public void touPeriodMustEndLaterAndNotOverlapAnEnabledOne() {
        ChargeSchedule morning = period("1", "08:00", "10:00", "1");
        ChargeSchedule[] list = {morning, period("0", "10:30", "12:00", "1")};
        // The end here, 09:00, is earlier than the start, 10:00.
        assertFalse(period("1", "10:00", "09:00", "1").checkInputAvailable(list));
        // 09:00 to 11:00 crosses the morning period's 08:00 to 10:00 under the same repeat rule
        // "1".
        assertFalse(period("1", "09:00", "11:00", "1").checkInputAvailable(list));
        // touching periods count as overlapping
        assertFalse(period("1", "10:00", "11:00", "1").checkInputAvailable(list));
        // a disabled period does not block
        assertTrue(period("1", "10:30", "12:00", "1").checkInputAvailable(list));
        // another repeat rule never overlaps; rule "0" (every day) overlaps all
        assertTrue(period("1", "09:00", "11:00", "2").checkInputAvailable(list));
        assertFalse(period("1", "09:00", "11:00", "0").checkInputAvailable(list));
    }

    @Test
    public void touPeriodsSharingADayOverlap() {
        // The existing period repeats on the comma list "1,2". The candidates share day 1, then
        // day 1 of "1,3", and then no day at all with "3,4".
        ChargeSchedule[] list = {period("1", "08:00", "10:00", "1,2")};
        assertFalse(period("1", "09:00", "11:00", "1").checkInputAvailable(list));
        assertFalse(period("1", "09:00", "11:00", "1,3").checkInputAvailable(list));
        assertTrue(period("1", "09:00", "11:00", "3,4").checkInputAvailable(list));
    }

    @Test
    public void backflowPeriodGoesToTheServerAndBack() {
        // parse takes a five-item array. The time "8:05" comes back zero-padded as "08:05" both in
        // the display text and in the JSON param, while the other three items pass through
        // unchanged.
        GrohomeManagerTimePeriod period = GrohomeManagerTimePeriod.parse(new String[]{"8:05", "17:30", "1", "2", "7"});
        assertEquals("08:05-17:30", period.getTimePeriodText());
        assertEquals("[\"08:05\",\"17:30\",\"1\",\"2\",\"7\"]", period.toParam());
        // All three periods share 17:30 to 18:00 and differ only in their fifth item. The asserts
        // show that "7" overlaps "0", while "0" and "1" do not overlap each other.
        GrohomeManagerTimePeriod everyday = GrohomeManagerTimePeriod.parse(new String[]{"17:00", "18:00", "1", "0", "7"});
        GrohomeManagerTimePeriod monday = GrohomeManagerTimePeriod.parse(new String[]{"17:30", "19:00", "1", "0", "0"});
        GrohomeManagerTimePeriod tuesday = GrohomeManagerTimePeriod.parse(new String[]{"17:30", "19:00", "1", "0", "1"});
        assertTrue(everyday.isOverLap(monday));
        assertFalse(monday.isOverLap(tuesday));
    }
}
