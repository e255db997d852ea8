package com.selbetia.icplht.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Builds today's date text in the device's default time zone, in English whatever the device's
 * language, as the servers read it.
 */
public class Util {
    public static String getDate() {
        final Date date = GregorianCalendar
                .getInstance().getTime();

        String fMonth="",fYear="",fDate="";
        fDate = new SimpleDateFormat("dd", Locale.ENGLISH)
                .format(date);
        fMonth = new SimpleDateFormat("MMM", Locale.ENGLISH)
                .format(date);
        fYear = new SimpleDateFormat("yyyy", Locale.ENGLISH)
                .format(date);
        // For example, 5 March 2024 gives "05-mar-2024", on any device.
        return fDate + "-" + fMonth.toLowerCase() + "-" + fYear;
    }
}
