/*
 * Opens a date picker set to today and hands the picked date, as text, to whichever known report
 * screen opened it. showDialog routes the date by the activity's runtime type. formatDate builds
 * the text and is shared with VcodeUtil, so both pickers write dates in the same form.
 */
package com.selbetia.icplht.dailog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selbetia.icplht.activity.DashboardActivity;
import com.selbetia.icplht.activity.newimpl.CaseFiledActivity;
import com.selbetia.icplht.activity.newimpl.GroupSummeryActivity;
import com.selbetia.icplht.activity.oldimpl.BCartActivity;
import com.selbetia.icplht.activity.oldimpl.TCartActivity;
import com.selbetia.icplht.activity.oldimpl.TTActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date picker opened on today; the picked date goes, as dd-mmm-yyyy with a lower-case month, to
 * the calling screen's funDate.
 */
public class DatePickerDailog {

    public void showDialog(final Activity activity) {
        // Today's year, month and day are the picker's starting date.
        Calendar calendar = GregorianCalendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = formatDate(year, month, dayOfMonth);
                // This instanceof chain is the only routing. An activity that is none of these six
                // gets no callback, and the picked date is dropped without notice.
                if (activity instanceof TTActivity) {
                    ((TTActivity) activity).funDate(date);
                } else if (activity instanceof TCartActivity) {
                    ((TCartActivity) activity).funDate(date);
                } else if (activity instanceof BCartActivity) {
                    ((BCartActivity) activity).funDate(date);
                } else if (activity instanceof GroupSummeryActivity) {
                    ((GroupSummeryActivity) activity).funDate(date);
                } else if (activity instanceof CaseFiledActivity) {
                    ((CaseFiledActivity) activity).funDate(date);
                } else if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).funDate(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog runs on its own; the listener above is the only way its result comes back.
        datePickerDialog.show();
    }

    /**
     * The month is zero-based, as DatePicker gives it; the text is written as helper/Util.getDate
     * writes today.
     */
    static String formatDate(int year, int month, int dayOfMonth) {
        // The calendar starts at the current moment, and set then overwrites only year, month and
        // day. The kept time of day does not show, because the formats below print only day, month
        // and year.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        Date date = calendar.getTime();
        // Three separate formats are joined with dashes so that only the month name is
        // lower-cased. For year 2024, month 2 and day 5 the result is 05-mar-2024, because month 2
        // is March when counted from zero. Locale.ENGLISH keeps the month abbreviation English
        // whatever the device's language.
        return new SimpleDateFormat("dd", Locale.ENGLISH).format(date) + "-"
                + new SimpleDateFormat("MMM", Locale.ENGLISH).format(date).toLowerCase()
                + "-" + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date);
    }
}
