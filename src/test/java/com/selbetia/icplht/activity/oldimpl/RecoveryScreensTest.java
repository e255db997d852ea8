/*
 * Checks the three group recovery screens and their per-group individual screens under
 * Robolectric, against a MockWebServer that each test starts fresh and shuts down. Two shared
 * drivers do the work: groupScreen and individualScreen each take a screen class and its endpoint
 * names, queue canned JSON, open the screen, then read back the recorded request and the laid-out
 * RecyclerView rows. Each answer must be queued before the call that consumes it, and take returns
 * recorded requests in the order the screens sent them. Both drivers end with
 * refreshAfterOfflineStart, which clears the active network, opens the screen, then restores the
 * network and refreshes.
 */
package com.selbetia.icplht.activity.oldimpl;

import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.rupees;
import static com.selbetia.icplht.TestSupport.take;
import static com.selbetia.icplht.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/** The group-wise HT, T-cart and B-cart recovery screens and their individual screens. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryScreensTest {

    /**
     * Shared amounts spliced into every row; the asserts expect Advance 1234567.5 to show as
     * rupees("1234567.50"), so the screen pads money to two decimals, while TR_Cane_Weight 120.5
     * is expected unchanged.
     */
    private static final String AMOUNTS = "\"Advance\":\"1234567.5\",\"TR_Cane_Weight\":\"120.5\",\"HR_Cane_Weight\":\"98.25\","
            + "\"Transport_work_amount\":\"5000\",\"Harvestor_work_amount\":\"2500.75\",\"Balance_amount\":\"-300\"";
    /**
     * Two groups, so the group list must settle at exactly two rows, and tapping the second checks
     * that GRP_NAME carries that row's own name.
     */
    private static final String GROUPS = "{\"status\":1,\"GroupWise\":[{\"Name\":\"Group A\"," + AMOUNTS + "},"
            + "{\"Name\":\"Group B\"," + AMOUNTS + "}]}";
    /**
     * Codes H101 and h102 differ in letter case, so the later "H10" search only keeps both if the
     * match ignores case; T201 never matches.
     */
    private static final String MEMBERS = "{\"status\":1,\"GroupIndividual\":["
            + "{\"Main_Code\":\"H101\",\"Main_Name\":\"Ramesh\"," + AMOUNTS + "},"
            + "{\"Main_Code\":\"h102\",\"Main_Name\":\"Suresh\"," + AMOUNTS + "},"
            + "{\"Main_Code\":\"T201\",\"Main_Name\":\"Mahesh\"," + AMOUNTS + "}]}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void htGroups() throws Exception {
        groupScreen(TTActivity.class, "api_ht_group_wise_advance_recovery.php",
                "api_ht_group_wise_non_advance_recovery.php", TTIndividualActivity.class);
    }

    @Test
    public void tcartGroups() throws Exception {
        groupScreen(TCartActivity.class, "api_ht_group_wise_advance_recovery_tcart.php",
                "api_ht_group_wise_non_advance_recovery_tcart.php", TcartIncividualActivity.class);
    }

    @Test
    public void bcartGroups() throws Exception {
        groupScreen(BCartActivity.class, "api_ht_group_wise_advance_recovery_bcart.php",
                "api_ht_group_wise_non_advance_recovery_bcart.php", BcartIndvidualActivity.class);
    }

    @Test
    public void htIndividuals() throws Exception {
        individualScreen(TTIndividualActivity.class, "api_ht_group_ind_advance_recovery.php",
                "api_ht_group_ind_non_advance_recovery.php");
    }

    @Test
    public void tcartIndividuals() throws Exception {
        individualScreen(TcartIncividualActivity.class, "api_ht_group_ind_advance_recovery_tcart.php",
                "api_ht_group_ind_non_advance_recovery_tcart.php");
    }

    @Test
    public void bcartIndividuals() throws Exception {
        individualScreen(BcartIndvidualActivity.class, "api_ht_group_ind_advance_recovery_bcart.php",
                "api_ht_group_ind_non_advance_recovery_bcart.php");
    }

    /** Rows for today from the advance endpoint, a row tap, a picked date kept by refresh, then non-advance. */
    private void groupScreen(Class<? extends Activity> screen, String advance, String nonAdvance,
                             Class<? extends Activity> individual) throws Exception {
        // With "0" the screen calls the advance endpoint and with "1" the non-advance one, as the
        // asserted paths show; both runs start at today's date.
        TestSupport.resetPref(server, "0", Util.getDate());
        // Three answers, one each for the first load, the reload after the date pick and the swipe
        // refresh.
        for (int i = 0; i < 3; i++) {
            server.enqueue(json(GROUPS));
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Compared as a raw path, so the parameter order, cdt then pcs, is part of what is
        // checked; P1 comes from the reset prefs.
        assertEquals("/ICPLHT/" + advance + "?cdt=" + Util.getDate() + "&pcs=P1", take(server).getPath());
        RecyclerView rv = rows(activity, 2);
        assertEquals("Group A", text(rv.getChildAt(0), R.id.tv_title));
        // Rupee formatting pads 1234567.5 to two decimals; the next assert also pins the rupee
        // sign as the first character.
        assertEquals(rupees("1234567.50"), text(rv.getChildAt(0), R.id.tv_adavance));
        assertTrue(text(rv.getChildAt(0), R.id.tv_adavance).startsWith("₹"));
        assertEquals(rupees("2500.75"), text(rv.getChildAt(0), R.id.tv_hr_work_amount));
        // Cane weight is expected exactly as sent, with no rupee sign and no padding.
        assertEquals("120.5", text(rv.getChildAt(0), R.id.tr_cane_weight));

        rv.getChildAt(1).performClick();
        // Robolectric records the tap's intent rather than launching the individual screen, so
        // only its target class and extra are checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(individual.getName(), started.getComponent().getClassName());
        assertEquals("Group B", started.getStringExtra("GRP_NAME"));

        // pick yesterday in the date picker that tv_date opens; refresh then asks for it again
        activity.findViewById(R.id.tv_date).performClick();
        // The dialog tv_date opened is the latest one Robolectric saw; the cast fails if tv_date
        // opened anything other than a date picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday never equals Util.getDate(), so the wait below ends only once the picked date
        // has reached tv_date.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !text(activity.getWindow().getDecorView(), R.id.tv_date).equals(Util.getDate()));
        String picked = text(activity.getWindow().getDecorView(), R.id.tv_date);
        // The shown date is two digits, a lower-case three-letter month and a four-digit year, and
        // the same text goes out as cdt.
        assertTrue(picked.matches("\\d\\d-[a-z]{3}-\\d{4}"));
        assertEquals("/ICPLHT/" + advance + "?cdt=" + picked + "&pcs=P1", take(server).getPath());
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        // Refresh must reuse the picked date rather than fall back to today.
        assertEquals("/ICPLHT/" + advance + "?cdt=" + picked + "&pcs=P1", take(server).getPath());

        TestSupport.resetPref(server, "1", Util.getDate());
        server.enqueue(json(GROUPS));
        // A new instance is needed for the changed pref to take effect on its first load.
        Robolectric.buildActivity(screen).setup();
        assertEquals("/ICPLHT/" + nonAdvance + "?cdt=" + Util.getDate() + "&pcs=P1", take(server).getPath());

        // A new instance started offline asks for today once the network is back; the date picked
        // in the earlier instance does not carry over.
        assertEquals(Util.getDate(), refreshAfterOfflineStart(screen, new Intent(), GROUPS).queryParameter("cdt"));
    }

    /** Opens the screen with no network, then refreshes once it is back; returns what was asked. */
    private HttpUrl refreshAfterOfflineStart(Class<? extends Activity> screen, Intent intent, String answer) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back; with no active network info the screen reports no
        // connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The offline start must send no request, so the first request taken afterwards is the
        // refresh's.
        Activity offline = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Queued only after the offline start, so that start cannot consume it.
        server.enqueue(json(answer));
        ((SwipeRefreshLayout.OnRefreshListener) offline).onRefresh();
        return take(server).getRequestUrl();
    }

    /** One group's rows, narrowed by the search; an empty non-advance answer shows iv_bg_lost. */
    private void individualScreen(Class<? extends Activity> screen, String advance, String nonAdvance) throws Exception {
        TestSupport.resetPref(server, "0", Util.getDate());
        server.enqueue(json(MEMBERS));
        // The group travels as the GRP_NAME extra, the key the group screen sets on a row tap, and
        // must come back as the Group_Name query parameter.
        Intent intent = new Intent().putExtra("GRP_NAME", "Group A");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Parsed as an HttpUrl so parameters are checked by name, not order, unlike the group
        // screen's raw path check.
        HttpUrl url = take(server).getRequestUrl();
        assertEquals("/ICPLHT/" + advance, url.encodedPath());
        assertEquals(Util.getDate(), url.queryParameter("cdt"));
        assertEquals("Group A", url.queryParameter("Group_Name"));
        assertEquals("P1", url.queryParameter("pcs"));
        RecyclerView rv = rows(activity, 3);
        // Rows keep the server's order: Mahesh, third in MEMBERS, is the third row.
        assertEquals("Mahesh", text(rv.getChildAt(2), R.id.tv_title));
        // A negative balance of -300 must still be shown as a rupee amount.
        assertEquals(rupees("-300"), text(rv.getChildAt(2), R.id.tv_bal_amount));

        // The search box is the action view of the toolbar's search item, so the menu must already
        // be built once setup returns.
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();
        // Only the case-insensitive prefix matches stay, in their original order: Ramesh then
        // Suresh.
        search.setQuery("H10", false);
        rv = rows(activity, 2);
        assertEquals("Ramesh", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("Suresh", text(rv.getChildAt(1), R.id.tv_title));
        // Clearing the query must bring back all three rows.
        search.setQuery("", false);
        rows(activity, 3);

        TestSupport.resetPref(server, "1", Util.getDate());
        // A status 0 answer with an empty list; the screen must show iv_bg_lost instead of rows.
        server.enqueue(json("{\"status\":0,\"GroupIndividual\":[]}"));
        Activity empty = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals("/ICPLHT/" + nonAdvance, take(server).getRequestUrl().encodedPath());
        idleUntil(() -> empty.findViewById(R.id.iv_bg_lost).getVisibility() == View.VISIBLE);
        // rows waits for a non-null adapter holding zero items, so even an empty answer must set
        // an adapter.
        assertEquals(0, rows(empty, 0).getChildCount());

        // The same intent is reused, so the refresh request must still carry Group A.
        HttpUrl refreshed = refreshAfterOfflineStart(screen, intent, MEMBERS);
        assertEquals(Util.getDate(), refreshed.queryParameter("cdt"));
        assertEquals("Group A", refreshed.queryParameter("Group_Name"));
    }

    /** Waits for the list to hold count rows, then lays it out so its rows can be read. */
    private static RecyclerView rows(Activity activity, int count) {
        // All six screens share the rv_h_t_advance list id.
        RecyclerView rv = activity.findViewById(R.id.rv_h_t_advance);
        // Counts adapter items rather than child views; children exist to be read only after
        // layOut has laid the list out.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return TestSupport.layOut(rv);
    }
}
