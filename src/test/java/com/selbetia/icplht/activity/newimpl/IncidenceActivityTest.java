/*
 * Exercises the incidence screen, which fetches one day's figures from api_ht_incidence.php with
 * cdt set to a date. It shows them as rupee amounts and a two-decimal crushing weight. Each test
 * queues MockWebServer answers before building the activity, checks the request path with take,
 * and waits on the main looper with idleUntil for the views to fill. setUp stores today's date
 * from Util.getDate as the last date, so the first request asks for today. Picking a date in the
 * dialog, and any refresh after that, must send the picked date.
 */
package com.selbetia.icplht.activity.newimpl;

import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.TestSupport;
import com.selbetia.icplht.helper.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class IncidenceActivityTest {

    /**
     * One incidence row: Net_Cane_Crushing "1520.456" checks rounding to 1520.46, and
     * other_charges "0" checks that zero shows as ₹0.00. The "1000" and "250.25" strings are the
     * targets of the replacements in dateWithNoFiguresShowsNone.
     */
    private static final String FIGURES = "{\"HT_incidence\":[{\"Net_Cane_Crushing\":\"1520.456\",\"Work_Bill\":\"1234567.5\","
            + "\"Shifting_charges\":\"1000\",\"Additional_Disel_Amt\":\"250.25\",\"other_charges\":\"0\","
            + "\"Total_Expenses\":\"1235817.75\",\"Rate_Per_MT\":\"812.79\"}]}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.resetPref(server, "0", Util.getDate());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String text(IncidenceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFiguresAndReloadsPickedDateOnRefresh() throws Exception {
        server.enqueue(json(FIGURES));
        // Three answers, one each for the first load, the load after picking a date, and the
        // refresh.
        server.enqueue(json(FIGURES));
        server.enqueue(json(FIGURES));
        IncidenceActivity activity = Robolectric.buildActivity(IncidenceActivity.class).setup().get();
        RecordedRequest first = take(server);
        assertEquals("/ICPLHT/api_ht_incidence.php?cdt=" + Util.getDate(), first.getPath());
        idleUntil(() -> !text(activity, R.id.tv_Work_Bill).isEmpty());
        // en-IN rupees; the JVM's java.text has no lakh grouping, which Android's ICU adds
        // (₹12,34,567.50)
        assertEquals(TestSupport.rupees("1234567.50"), text(activity, R.id.tv_Work_Bill));
        // Besides matching the JVM formatter, the text must begin with the rupee sign whatever
        // grouping is used.
        assertTrue(text(activity, R.id.tv_Work_Bill).startsWith("₹"));
        assertEquals("1520.46", text(activity, R.id.tv_Net_Cane_Crushing));
        assertEquals("₹812.79", text(activity, R.id.tv_Rate_Per_MT));
        assertEquals("₹0.00", text(activity, R.id.tv_other_charges));

        // pick yesterday in the date picker that tv_date opens
        activity.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Moves the picker to yesterday; the positive button click then delivers that date to the
        // screen's listener.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !text(activity, R.id.tv_date).equals(Util.getDate()));
        String picked = text(activity, R.id.tv_date);
        // The shown date must have a two-digit day, a lower-case three-letter month and a
        // four-digit year, the same shape as the cdt parameter, e.g. 05-dec-2026.
        assertTrue(picked.matches("\\d\\d-[a-z]{3}-\\d{4}"));
        assertEquals("/ICPLHT/api_ht_incidence.php?cdt=" + picked, take(server).getPath());

        // onRefresh is called directly as the swipe listener would call it; the path must still
        // carry the picked date, not today's.
        activity.onRefresh();
        assertEquals("/ICPLHT/api_ht_incidence.php?cdt=" + picked, take(server).getPath());
    }

    @Test
    public void dateWithNoFiguresShowsNone() throws Exception {
        server.enqueue(json("{\"HT_incidence\":[]}"));
        // The second answer turns Shifting_charges into JSON null and Additional_Disel_Amt into an
        // empty string, and both must show as ₹0.00.
        server.enqueue(json(FIGURES.replace("\"1000\"", "null").replace("\"250.25\"", "\"\"")));
        IncidenceActivity activity = Robolectric.buildActivity(IncidenceActivity.class).setup().get();
        take(server);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        // With an empty HT_incidence array the spinner must stop and the loading panel must become
        // INVISIBLE rather than GONE.
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_ht_loading_until_resp).getVisibility());

        // figures the server leaves null or blank show as none
        activity.onRefresh();
        take(server);
        idleUntil(() -> !text(activity, R.id.tv_Work_Bill).isEmpty());
        assertEquals("₹0.00", text(activity, R.id.tv_Shifting_charges));
        assertEquals("₹0.00", text(activity, R.id.tv_Additional_Disel_Amt));
        assertEquals("₹812.79", text(activity, R.id.tv_Rate_Per_MT));
    }

    @Test
    public void asksForTheDateInEnglishOnAnyDevice() throws Exception {
        String english = Util.getDate();
        Locale device = Locale.getDefault();
        // Switches the default locale to Marathi (India). The expected path still uses the date
        // taken before the switch, so the request must spell the month in English. The finally
        // block restores the device locale so later tests are unaffected.
        Locale.setDefault(new Locale("mr", "IN"));
        try {
            server.enqueue(json(FIGURES));
            Robolectric.buildActivity(IncidenceActivity.class).setup();
            assertEquals("/ICPLHT/api_ht_incidence.php?cdt=" + english, take(server).getPath());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void serverErrorShowsToast() {
        // The 500 response has no body, so the "server broken" toast text checked below comes from
        // the app's own error handling.
        server.enqueue(new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(IncidenceActivity.class).setup();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("server broken", ShadowToast.getTextOfLatestToast());
    }
}
