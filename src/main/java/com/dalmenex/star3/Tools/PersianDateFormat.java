/*
 * Zero-pads each field, so 1397, 8, 3 gives 1397/08/03; Locale.US keeps ASCII digits.
 */
package com.dalmenex.star3.Tools;

import java.util.Locale;

/**
 * Writes a PersianDate as yyyy/MM/dd.
 */
public class PersianDateFormat {

    public String format(PersianDate date) {
        return String.format(Locale.US, "%04d/%02d/%02d", date.shYear, date.shMonth, date.shDay);
    }
}
