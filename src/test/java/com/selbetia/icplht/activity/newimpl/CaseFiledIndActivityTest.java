/*
 * Drives the individual court-case screen against the mock server. The test queues one JSON
 * answer, starts the activity with a group name extra, and checks that the request path carries
 * the stored date and the URL-encoded group name. It then reads the listed rows and narrows them
 * through the toolbar search. setUp stores a prefs model with advNovAdv "0" and last date
 * 05-dec-2026, which is the cdt value the expected path uses. tearDown stops the server, and each
 * test starts a new one.
 */
package com.selbetia.icplht.activity.newimpl;

import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.take;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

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

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CaseFiledIndActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.resetPref(server, "0", "05-dec-2026");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one element of the Ind_court_case array; only code and name vary, so every row
     * carries the same amounts, e.g. Work_Bill "2500.5", which the screen must render as 2500.50
     * rupees.
     */
    private static String row(String code, String name) {
        return "{\"Main_Code\":\"" + code + "\",\"Main_Name\":\"" + name + "\",\"Color_Code\":\"1\",\"Due_Amount\":\"1500\","
                + "\"Work_Bill\":\"2500.5\",\"Work_Bill_Paid\":\"1000\",\"Total_Dues\":\"3000\",\"TR_cane_weight\":\"12.5\","
                + "\"HR_cane_weight\":\"3\",\"Remark\":\"case\"}";
    }

    @Test
    public void listsGroupCasesAndSearchFiltersNames() throws Exception {
        // The answer is queued before the activity is built so the request made during setup is
        // served at once; the space in "Ganga Group" appears as %20 in the path.
        server.enqueue(json("{\"Ind_court_case\":[" + row("HT1", "Ramesh Patil") + "," + row("HT2", "Suresh Jadhav") + "]}"));
        CaseFiledIndActivity activity = Robolectric.buildActivity(CaseFiledIndActivity.class,
                new Intent().putExtra("GRP_NAME", "Ganga Group")).setup().get();
        assertEquals("/ICPLHT/api_ht_group_ind_court_case.php?cdt=05-dec-2026&Group_Name=Ganga%20Group", take(server).getPath());
        RecyclerView list = activity.findViewById(R.id.rv_h_t_advance);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());
        // layOut measures the list at 1080 by 4000 so RecyclerView creates child rows; without it
        // getChildAt(0) would have no row to read.
        TestSupport.layOut(list);
        View first = list.getChildAt(0);
        assertEquals("Ramesh Patil", ((TextView) first.findViewById(R.id.tv_main_name)).getText().toString());
        // The expected text comes from the same JVM en-IN formatter, so the check holds whatever
        // grouping that formatter applies.
        assertEquals(TestSupport.rupees("2500.50"), ((TextView) first.findViewById(R.id.tv_Work_Bill)).getText().toString());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Lower-case "suresh" must still match "Suresh Jadhav", so the filter ignores case;
        // idleUntil waits because the filtered list is only seen after main-looper work runs.
        search.setQuery("suresh", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
