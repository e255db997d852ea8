/*
 * Opens a date picker that starts on today but is bounded by the given minimum and maximum. It
 * writes the picked date into the given TextView and, when the context is the incidence screen,
 * also passes the date to that screen's settext.
 */
package com.selbetia.icplht.dailog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selbetia.icplht.activity.newimpl.IncidenceActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picker limited to a range; the picked date goes into a TextView and to the incidence
 * screen.
 */
public class VcodeUtil {

    public static void showCalender(final Context context, final TextView textView, long maxDate, long minDate) {
        Calendar calendar = GregorianCalendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Uses the shared formatter, so the text has the same dd-mmm-yyyy form as the
                // other picker.
                String date = DatePickerDailog.formatDate(year, month, dayOfMonth);
                textView.setText(date);
                if (context instanceof IncidenceActivity) {
                    ((IncidenceActivity) context).settext(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Both limits are epoch milliseconds, as DatePicker expects. They are set before show, so
        // the picker opens already bounded.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }
}
