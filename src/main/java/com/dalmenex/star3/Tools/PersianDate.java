package com.dalmenex.star3.Tools;

/**
 * A date of the Solar Hijri (Persian) calendar, made from a Gregorian one.
 */
public class PersianDate {
    private static final int[] DAYS_BEFORE_GREGORIAN_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    int shYear;
    int shMonth;
    int shDay;

    /**
     * Sets this date to the Gregorian year, month (1 to 12) and day, and returns it. Days are
     * counted from 1600/03/21, which is 979/01/01, in 33-year cycles of 12053 days.
     */
    public PersianDate initGrgDate(int year, int month, int day) {
        int gy = year - 1600;
        int days = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400
                + DAYS_BEFORE_GREGORIAN_MONTH[month - 1] + day - 1;
        if (month > 2 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
            days++;
        }
        days -= 79;
        shYear = 979 + 33 * (days / 12053);
        days %= 12053;
        shYear += 4 * (days / 1461);
        days %= 1461;
        if (days >= 366) {
            shYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30 and the last 29 or 30.
        if (days < 186) {
            shMonth = days / 31 + 1;
            shDay = days % 31 + 1;
        } else {
            shMonth = (days - 186) / 30 + 7;
            shDay = (days - 186) % 30 + 1;
        }
        return this;
    }
}
