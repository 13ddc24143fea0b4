/*
 * Converts Gregorian dates with PersianDate, formats them with PersianDateFormat and compares them
 * with fixed Solar Hijri dates around year ends.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;

import com.dalmenex.star3.Tools.PersianDate;
import com.dalmenex.star3.Tools.PersianDateFormat;

import org.junit.Test;

/** Gregorian dates against their known Solar Hijri dates. */
public class PersianDateTest {

    @Test
    public void knownDates() {
        assertEquals("1403/01/01", persian(2024, 3, 20));  // Nowruz
        assertEquals("1403/12/30", persian(2025, 3, 20));  // last day of a leap year
        assertEquals("1404/01/01", persian(2025, 3, 21));
        assertEquals("1378/10/11", persian(2000, 1, 1));
        assertEquals("1405/09/26", persian(2026, 12, 17));
    }

    /**
     * Months go in as 1 to 12; the result is year/month/day with a two-digit month and day.
     */
    private static String persian(int year, int month, int day) {
        return new PersianDateFormat().format(new PersianDate().initGrgDate(year, month, day));
    }
}
