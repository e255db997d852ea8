/*
 * Covers three list screens that read a date from stored prefs and query the mock server: the
 * group summary, a group's individuals, and the court-case groups. For the summary screens, the
 * advNovAdv value given to resetPref picks the endpoint: "0" for the advance reports and "1" for
 * the non-advance ones. Each test queues its answers, checks each request path with take, and
 * waits for the adapter's row count through rows. It then reads row views after list lays them
 * out. Picking a date or refreshing must send the picked date, and tapping a row must start the
 * next screen with the group name in GRP_NAME.
 */
package com.selbetia.icplht.activity.newimpl;

import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.rupees;
import static com.selbetia.icplht.TestSupport.take;
import static com.selbetia.icplht.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

/** The group summary, a group's individuals and the case-filed groups. */
@RunWith(RobolectricTestRunner.class)
public class SummeryScreensTest {

    /**
     * Stored last date, used as cdt in the first request of each test; pickDate then moves the
     * screens to 10-jan-2024.
     */
    private static final String DATE = "05-jan-2024";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Only Group_Name and Total_Dues vary. Due_Amount "650.5" is what the case-filed list shows in
     * tv_current_Year_advance as ₹650.50. The group summary shows Current_Year_advance "1000" in
     * that same view as ₹1,000.00.
     */
    private static String group(String name, String dues) {
        return "{\"Group_Name\":\"" + name + "\",\"Current_Year_advance\":\"1000\",\"Work_Bill\":\"400\","
                + "\"Work_Bill_Paid\":\"100\",\"Current_Year_Dues\":\"700\",\"Previous_Dues\":\"20\",\"Due_Amount\":\"650.5\","
                + "\"Total_Dues\":\"" + dues + "\"}";
    }

    /**
     * Color_Code decides which total a row adds to: "1" rows sum into tv_june_a_total, "0" rows
     * into tv_june_b_total, and the code-2 row in the totals test into neither.
     */
    private static String ind(String name, String code, String dues, String color) {
        return "{\"Main_Code\":\"" + code + "\",\"Main_Name\":\"" + name + "\",\"Current_Year_advance\":\"10\",\"Work_Bill\":\"0\","
                + "\"Work_Bill_Paid\":\"0\",\"Current_Year_Dues\":\"0\",\"Previous_Dues\":\"0\",\"Total_Dues\":\"" + dues + "\","
                + "\"TR_cane_weight\":\"12.5\",\"HR_cane_weight\":\"3\",\"Color_Code\":\"" + color + "\"}";
    }

    private static RecyclerView list(Activity a) {
        return TestSupport.layOut((RecyclerView) a.findViewById(R.id.rv_h_t_advance));
    }

    /**
     * Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before an answer has
     * actually been shown.
     */
    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.rv_h_t_advance)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static void search(Activity a, String query) {
        ((SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView())
                .setQuery(query, false);
    }

    /** Picks 10 Jan 2024 in the picker that tv_date opens. */
    private static void pickDate(Activity a) {
        a.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January, which the screens then send as
        // 10-jan-2024.
        picker.updateDate(2024, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before the caller checks the
        // next request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(Activity a, Class<?> screen, String group) {
        // Takes the next intent the activity started; the row tap must have started the given
        // screen with the group name in GRP_NAME.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(group, started.getStringExtra("GRP_NAME"));
    }

    @Test
    public void groupAdvanceRowsSearchAndOpenGroup() throws Exception {
        TestSupport.resetPref(server, "0", DATE);
        // Alpha's dues of 1234567.5 test large-number formatting; Beta is the group the later
        // search should leave.
        server.enqueue(json("{\"Group_summary\":[" + group("Alpha Gang", "1234567.5") + "," + group("Beta Crew", "20") + "]}"));
        GroupSummeryActivity a = Robolectric.buildActivity(GroupSummeryActivity.class).setup().get();
        assertEquals("/ICPLHT/api_ht_group_advance_summary_all.php?cdt=" + DATE, take(server).getPath());
        idleUntil(() -> rows(a) == 2);
        View row = list(a).getChildAt(0);
        assertEquals("Alpha Gang", text(row, R.id.tv_title));
        // Compared with the JVM's en-IN formatter rather than a literal, because digit grouping
        // for large amounts depends on the formatter in use.
        assertEquals(rupees("1234567.50"), text(row, R.id.tv_Total_Dues));
        assertEquals("₹1,000.00", text(row, R.id.tv_current_Year_advance));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_download).getVisibility());

        // Upper-case "BETA" must still match "Beta Crew", so the group filter ignores case.
        search(a, "BETA");
        idleUntil(() -> rows(a) == 1);
        row = list(a).getChildAt(0);
        assertEquals("Beta Crew", text(row, R.id.tv_title));
        // Tapping the only row left after filtering must open the individuals screen for Beta
        // Crew, not for the first group of the full list.
        row.performClick();
        assertOpened(a, IndSummeryActivity.class, "Beta Crew");
    }

    @Test
    public void groupNonAdvanceEmptyThenPickedDateIsKept() throws Exception {
        TestSupport.resetPref(server, "1", DATE);
        // The first answer is empty, so the download button must be GONE and the empty-state image
        // iv_bg_lost shown. The next two answers serve the picked date and the refresh.
        server.enqueue(json("{\"Group_summary\":[]}"));
        server.enqueue(json("{\"Group_summary\":[" + group("Gamma", "5") + "]}"));
        server.enqueue(json("{\"Group_summary\":[" + group("Gamma", "5") + "]}"));
        GroupSummeryActivity a = Robolectric.buildActivity(GroupSummeryActivity.class).setup().get();
        assertEquals("/ICPLHT/api_ht_group_non_advance_summary_all.php?cdt=" + DATE, take(server).getPath());
        idleUntil(() -> rows(a) == 0);
        assertEquals(View.GONE, a.findViewById(R.id.btn_download).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bg_lost).getVisibility());

        pickDate(a);
        assertEquals("/ICPLHT/api_ht_group_non_advance_summary_all.php?cdt=10-jan-2024", take(server).getPath());
        idleUntil(() -> rows(a) == 1);
        // tv_date must show the picked date once the new load has run.
        assertEquals("10-jan-2024", text(a.getWindow().getDecorView(), R.id.tv_date));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_download).getVisibility());
        a.onRefresh();
        assertEquals("/ICPLHT/api_ht_group_non_advance_summary_all.php?cdt=10-jan-2024", take(server).getPath());
    }

    @Test
    public void individualsTotalsByColourCodeAndSearch() throws Exception {
        TestSupport.resetPref(server, "0", DATE);
        Intent open = new Intent().putExtra("GRP_NAME", "Alpha Gang");
        IndSummeryActivity a = Robolectric.buildActivity(IndSummeryActivity.class, open).setup().get();
        // The query is typed while no adapter exists. All four rows must still show once the
        // answer arrives, so this early query does not filter the loaded list.
        search(a, "ram"); // typed before the answer is queued: no adapter yet
        server.enqueue(json("{\"status\":1,\"Advance_ind_summary\":[" + ind("Ram Patil", "101", "100.5", "1") + ","
                + ind("Shyam More", "102", "200", "1") + "," + ind("Ganesh", "203", "50.25", "0") + ","
                + ind("Other", "304", "999", "2") + "]}"));
        assertEquals("/ICPLHT/api_ht_group_ind_advance_summary_all.php?cdt=" + DATE + "&Group_Name=Alpha%20Gang",
                take(server).getPath());
        idleUntil(() -> rows(a) == 4);
        View root = a.getWindow().getDecorView();
        assertEquals("Alpha Gang", text(root, R.id.tv_grp_name));
        // 100.5 + 200 from the two code-1 rows give ₹300.50, and Ganesh's 50.25 is the only code-0
        // row. Their sum, 350.75, goes to tv_a_b_total; Other's 999, with code 2, is left out of
        // every total.
        assertEquals("₹300.50", text(root, R.id.tv_june_a_total));
        assertEquals("₹50.25", text(root, R.id.tv_june_b_total));
        assertEquals("₹350.75", text(root, R.id.tv_a_b_total));
        assertEquals("Ram Patil", text(list(a).getChildAt(0), R.id.tv_main_name));

        // "10" matches codes 101 and 102 but no name, so the search also checks Main_Code; Shyam
        // More comes second in list order.
        search(a, "10"); // code match
        idleUntil(() -> rows(a) == 2);
        assertEquals("Shyam More", text(list(a).getChildAt(1), R.id.tv_main_name));
    }

    @Test
    public void individualsNonAdvanceListEmptyListAndFailure() throws Exception {
        TestSupport.resetPref(server, "1", DATE);
        // The answer carries both arrays; with advNovAdv "1" only Non_advance_ind_summary may be
        // shown, so "Wrong" from the advance array must not appear.
        server.enqueue(json("{\"Advance_ind_summary\":[" + ind("Wrong", "1", "1", "1") + "],"
                + "\"Non_advance_ind_summary\":[" + ind("Right", "2", "70", "0") + "]}"));
        server.enqueue(json("{\"Non_advance_ind_summary\":[]}"));
        IndSummeryActivity a = Robolectric.buildActivity(IndSummeryActivity.class,
                new Intent().putExtra("GRP_NAME", "G1")).setup().get();
        assertEquals("/ICPLHT/api_ht_group_ind_non_advance_summary_all.php?cdt=" + DATE + "&Group_Name=G1",
                take(server).getPath());
        idleUntil(() -> rows(a) == 1);
        View root = a.getWindow().getDecorView();
        assertEquals("Right", text(list(a).getChildAt(0), R.id.tv_main_name));
        assertEquals("₹0.00", text(root, R.id.tv_june_a_total));
        // Right has code 0 and dues 70, so the A total stays ₹0.00 and the grand total equals 70.
        assertEquals("₹70.00", text(root, R.id.tv_a_b_total));

        a.onRefresh();
        // An empty array must reset all three totals to ₹0.00 rather than keep the previous load's
        // values.
        idleUntil(() -> rows(a) == 0);
        assertEquals("₹0.00", text(root, R.id.tv_june_a_total));
        assertEquals("₹0.00", text(root, R.id.tv_june_b_total));
        assertEquals("₹0.00", text(root, R.id.tv_a_b_total));

        // With the server stopped, the next refresh cannot connect. The screen must show
        // "Something Went Wrong!" and its latest dialog must be closed.
        server.shutdown();
        a.onRefresh();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void caseFiledGroupsSearchOpenAndDate() throws Exception {
        TestSupport.resetPref(server, "0", DATE);
        server.enqueue(json("{\"Group_court_case\":[" + group("North Team", "900") + "," + group("South Team", "1234567.5") + "]}"));
        server.enqueue(json("{\"Group_court_case\":[]}"));
        server.enqueue(json("{\"Group_court_case\":[]}"));
        CaseFiledActivity a = Robolectric.buildActivity(CaseFiledActivity.class).setup().get();
        // The title joins a fixed label with the picked plant's name, "Test Mill", as stored by
        // resetPref.
        assertEquals("Case Filed Report (Test Mill)", a.getTitle().toString());
        assertEquals("/ICPLHT/api_ht_group_court_case.php?cdt=" + DATE, take(server).getPath());
        idleUntil(() -> rows(a) == 2);
        View row = list(a).getChildAt(1);
        assertEquals("South Team", text(row, R.id.tv_title));
        // On this screen tv_current_Year_advance holds Due_Amount (650.5), not
        // Current_Year_advance.
        assertEquals("₹650.50", text(row, R.id.tv_current_Year_advance));
        assertEquals(rupees("1234567.50"), text(row, R.id.tv_Total_Dues));

        search(a, "north");
        idleUntil(() -> rows(a) == 1);
        // Tapping the filtered row must open CaseFiledIndActivity for North Team.
        list(a).getChildAt(0).performClick();
        assertOpened(a, CaseFiledIndActivity.class, "North Team");

        pickDate(a);
        assertEquals("/ICPLHT/api_ht_group_court_case.php?cdt=10-jan-2024", take(server).getPath());
        // An empty answer for the picked date must drop the list to 0 rows and show iv_bg_lost.
        idleUntil(() -> rows(a) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bg_lost).getVisibility());
        a.onRefresh();
        assertEquals("/ICPLHT/api_ht_group_court_case.php?cdt=10-jan-2024", take(server).getPath());
    }
}
