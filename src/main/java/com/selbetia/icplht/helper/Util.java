package com.selbetia.icplht.helper;

import android.text.format.DateFormat;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Builds today's date text in the device's default time zone and locale.
 */
public class Util {
    public static String getDate() {
        final Date date = GregorianCalendar
                .getInstance().getTime();

        String formatedDate = "",fMonth="",fYear="",fDate="";
        fDate = (String) DateFormat
                .format("dd", date);
        fMonth = (String) DateFormat
                .format("MMM", date);
        String monthNumber = (String) DateFormat
                .format("MM", date);
        fYear = (String) DateFormat
                .format("yyyy", date);
        // For example, 5 March 2024 gives "05-mar-2024". The month abbreviation follows the
        // locale, so it is not always English.
        formatedDate = fDate + "-" + fMonth.toLowerCase() + "-" + fYear;
        return formatedDate;
    }
}
