/*
 * Robolectric tests of the sign-in, register, plant-pick and dashboard flows against a
 * MockWebServer from TestSupport. Each test starts from cleared preferences and an ANDROID_ID of
 * "dev42". It queues or dispatches JSON answers, drives clicks, waits on the main looper with
 * idleUntil, and then checks the request paths, the toasts, the activities started and the stored
 * PrefModel.
 */
package com.selbetia.icplht;

import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.rupees;
import static com.selbetia.icplht.TestSupport.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.activity.DashboardActivity;
import com.selbetia.icplht.activity.PlantListActivity;
import com.selbetia.icplht.activity.newimpl.CaseFiledActivity;
import com.selbetia.icplht.activity.newimpl.GroupSummeryActivity;
import com.selbetia.icplht.activity.newimpl.IncidenceActivity;
import com.selbetia.icplht.activity.oldimpl.BCartActivity;
import com.selbetia.icplht.activity.oldimpl.TCartActivity;
import com.selbetia.icplht.activity.oldimpl.TTActivity;
import com.selbetia.icplht.helper.Util;
import com.selbetia.icplht.prelogin.LoginActivity;
import com.selbetia.icplht.prelogin.RegisterActivity;
import com.selbetia.icplht.utils.AppPref;
import com.selbetia.icplht.utils.PrefModel;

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
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Sign in, register, pick a plant, dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new server for each test, started in setUp and shut down in tearDown so that no queued
     * answers carry over.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // A fixed device id lets the request paths be asserted with MAC=dev42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        AppPref.getInstance().getModelInstance();
        // Each test starts signed out with nothing stored, so an earlier test's sign-in or plant
        // pick does not leak in.
        AppPref.getInstance().clearPref();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Reads the shared model each time, so assertions see what the code under test saved.
     */
    private static PrefModel model() {
        return AppPref.getInstance().getModelInstance();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next intent the activity started, or null if there is none.
     * Each call takes one intent off the shadow's queue, so a second call sees the one after.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Toasts from Retrofit callbacks come later on the main looper, so the test waits for the
     * expected text instead of reading at once.
     */
    private static void idleUntilToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInStoresNumberAndDeviceThenOpensPlantList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the number empty, the toast appears at once and the request count stays zero.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.msg_enter_credentials), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        ((EditText) login.findViewById(R.id.et_mobile)).setText("9000000001");
        // A flag of "0" must show the server's msg, start nothing and leave the user signed out.
        server.enqueue(json("{\"flag\":\"0\",\"msg\":\"Mobile number 9000000001 is not registered\"}"));
        login.findViewById(R.id.btn_login).performClick();
        // take returns the next recorded request; the query carries APP_NAME, MOBILE and MAC in
        // that order.
        assertEquals("/cms_api/v1/login_to_cc_cloud.php?APP_NAME=ICPLHT&MOBILE=9000000001&MAC=dev42", take(server).getPath());
        idleUntilToast("Mobile number 9000000001 is not registered");
        assertNull(started(login));
        assertFalse(model().isLogin());

        // A 500 with no body goes through the HTTP-code branch and its fixed toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        login.findViewById(R.id.btn_login).performClick();
        idleUntilToast("server broken");

        // With a flag of "1", the test waits for the screen to finish before it checks the started
        // activity and the saved number and device id.
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"Login successful\"}"));
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        assertEquals(PlantListActivity.class.getName(), started(login));
        assertTrue(model().isLogin());
        assertEquals("9000000001", model().getMobile());
        assertEquals("dev42", model().getDeviceId());
    }

    @Test
    public void signedInUserGoesStraightOn() {
        // resetPref gives a signed-in model with a plant picked, so the launcher goes to the
        // dashboard. Clearing plant-selected and saving then sends a new launch to the plant list.
        PrefModel signedIn = TestSupport.resetPref(server, "0", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), started(login));
        signedIn.setPlantSelected(false);
        AppPref.getInstance().setPref(signedIn);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PlantListActivity.class.getName(), started(login));
    }

    @Test
    public void registerSendsTheFourFieldsAndShowsMsg() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_create_account).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        ((EditText) register.findViewById(R.id.et_name)).setText("Ravi");
        // Only the name is filled, so the fill-the-form toast shows and no request is sent.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(register.getString(R.string.msg_fill_the_form), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        ((EditText) register.findViewById(R.id.et_mobile)).setText("9000000002");
        // An already-registered answer: the msg is shown and the screen stays open.
        server.enqueue(json("{\"flag\":\"0\",\"msg\":\"Mobile number 9000000002 is already registered\"}"));
        register.findViewById(R.id.btn_register).performClick();
        // The query carries all four fields, in the order APP_NAME, MOBILE, MAC, NAME.
        assertEquals("/cms_api/v1/register_to_cc_cloud.php?APP_NAME=ICPLHT&MOBILE=9000000002&MAC=dev42&NAME=Ravi",
                take(server).getPath());
        idleUntilToast("Mobile number 9000000002 is already registered");
        assertFalse(register.isFinishing());

        // A flag of "1": the msg is still shown, and the screen then finishes.
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"Registration successful for Ravi\"}"));
        register.findViewById(R.id.btn_register).performClick();
        idleUntilToast("Registration successful for Ravi");
        assertTrue(register.isFinishing());
    }

    @Test
    public void plantListStoresTappedPlantAndOpensDashboard() throws Exception {
        // Signed in but with no plant picked, no plant model and no pcs, so the plant list has to
        // be shown and filled from the server.
        PrefModel signedIn = TestSupport.resetPref(server, null, null);
        signedIn.setPlantSelected(false);
        signedIn.setPlantItemModel(null);
        signedIn.setPcs(null);
        AppPref.getInstance().setPref(signedIn);
        server.enqueue(json("{\"Plant_list\":[{\"PLANT_ID\":\"P1\",\"PLANT_NAME\":\"North Mill\",\"STATIC_IP\":\"10.0.0.1\",\"PORT\":\"81\"},"
                + "{\"PLANT_ID\":\"P2\",\"PLANT_NAME\":\"South Mill\",\"STATIC_IP\":\"127.0.0.1\",\"PORT\":\"" + server.getPort() + "\"}]}"));
        PlantListActivity list = Robolectric.buildActivity(PlantListActivity.class).setup().get();
        assertEquals("/cms_api/v1/user_plants.php?MOBILE=9000000001&APP_NAME=ICPLHT", take(server).getPath());
        RecyclerView rv = list.findViewById(R.id.rv_plant_list);
        // The adapter is set only once the answer arrives. layOut then gives the RecyclerView real
        // children to inspect.
        idleUntil(() -> rv.getAdapter() != null);
        TestSupport.layOut(rv);
        assertEquals(2, rv.getChildCount());
        View south = rv.getChildAt(1);
        assertEquals("South Mill", ((TextView) south.findViewById(R.id.tvPlatName)).getText().toString());

        // Tapping the second row stores its id as pcs, stores its plant model and the
        // plant-selected flag, and opens the dashboard.
        south.performClick();
        assertEquals(DashboardActivity.class.getName(), started(list));
        assertTrue(model().isPlantSelected());
        assertEquals("P2", model().getPcs());
        assertEquals("South Mill", model().getPlantItemModel().getPlantName());
        assertEquals("" + server.getPort(), model().getPlantItemModel().getPort());
    }

    /** Answers the dashboard's five calls by path, whatever order they arrive in. */
    private void serveTotals() {
        // A dispatcher instead of a queue, because the dashboard's calls can arrive in any order.
        // The query is stripped so that each case matches any cdt and pcs.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath().replaceAll("\\?.*", "")) {
                    case "/ICPLHT/api_ht_advance_summary_all.php":
                        // The first advance field is 1234567.50, to check how a large decimal is
                        // formatted. The other fields run from 2 to 8 in the screen order that
                        // assertAmounts walks.
                        return json("{\"Summary_all\":[{\"Current_Year_advance\":\"1234567.50\",\"Work_Bill\":\"2\",\"Work_Bill_Paid\":\"3\","
                                + "\"Current_Year_Dues\":\"4\",\"Previous_Dues\":\"5\",\"Total_Dues\":\"6\",\"Case_Filed\":\"7\",\"NonCase_Filed\":\"8\"}]}");
                    case "/ICPLHT/api_ht_non_advance_summary_all.php":
                        // The non-advance totals run from 11 to 16, so a mix-up with the advance
                        // card shows up as a wrong number.
                        return json("{\"Summary_all\":[{\"Current_Year_advance\":\"11\",\"Work_Bill\":\"12\",\"Work_Bill_Paid\":\"13\","
                                + "\"Current_Year_Dues\":\"14\",\"Previous_Dues\":\"15\",\"Total_Dues\":\"16\"}]}");
                    case "/ICPLHT/api_ht_court_case.php":
                        // The court-case totals run from 21 to 24, in the order of the four
                        // case-filed fields.
                        return json("{\"Court_case_summary\":[{\"Due_Amount\":\"21\",\"Work_Bill\":\"22\",\"Work_Bill_Paid\":\"23\",\"Total_Dues\":\"24\"}]}");
                    case "/ICPLHT/api_ht_advance_summary.php":
                        // The advance cart summary runs from 31 to 38, and the non-advance one
                        // below from 41 to 48.
                        return json("{\"status\":1,\"Advance_summary\":[{\"HT_Advance\":\"31\",\"HT_Recovery\":\"32\",\"Tcart_Advance\":\"33\","
                                + "\"Tcart_Recovery\":\"34\",\"Bcart_Advance\":\"35\",\"Bcart_Recovery\":\"36\",\"Total_Advance\":\"37\",\"Total_Recovery\":\"38\"}]}");
                    case "/ICPLHT/api_ht_non_advance_summary.php":
                        return json("{\"status\":1,\"Advance_summary\":[{\"HT_Advance\":\"41\",\"HT_Recovery\":\"42\",\"Tcart_Advance\":\"43\","
                                + "\"Tcart_Recovery\":\"44\",\"Bcart_Advance\":\"45\",\"Bcart_Recovery\":\"46\",\"Total_Advance\":\"47\",\"Total_Recovery\":\"48\"}]}");
                    default:
                        // Any path not listed gets a 404.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    /**
     * Takes four requests, not five. On load the dashboard sends the three totals calls plus the
     * advance cart summary; the non-advance cart call comes only when its radio is picked. A set
     * makes the arrival order irrelevant.
     */
    private Set<String> takeTotals() throws Exception {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            paths.add(take(server).getPath());
        }
        return paths;
    }

    /**
     * Expected paths for one date: the three totals calls carry only cdt, and the advance cart
     * summary also carries pcs=P1.
     */
    private static Set<String> totalsPaths(String cdt) {
        Set<String> paths = new HashSet<>();
        for (String p : new String[]{"advance_summary_all.php?cdt=", "non_advance_summary_all.php?cdt=", "court_case.php?cdt="}) {
            paths.add("/ICPLHT/api_ht_" + p + cdt);
        }
        paths.add("/ICPLHT/api_ht_advance_summary.php?cdt=" + cdt + "&pcs=P1");
        return paths;
    }

    /**
     * Checks that consecutive ids show consecutive amounts from firstValue, each passed through
     * rupees. For example, firstValue 21 with four ids expects 21, 22, 23 and 24.
     */
    private static void assertAmounts(Activity activity, int firstValue, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(rupees("" + (firstValue + i)), text(activity, ids[i]));
        }
    }

    @Test
    public void dashboardShowsTotalsAndOpensEachReportWithItsFlag() throws Exception {
        serveTotals();
        // The stored last date makes the dashboard use 05-mar-2024 instead of today, both on
        // screen and in every request.
        TestSupport.resetPref(server, null, "05-mar-2024");
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The title is the plant name from the model that resetPref stored.
        assertEquals("Test Mill", dash.getTitle().toString());
        assertEquals("05-mar-2024", text(dash, R.id.tv_date));
        assertEquals(totalsPaths("05-mar-2024"), takeTotals());
        // Waits on the last field of each answer, because the four answers land independently.
        idleUntil(() -> !text(dash, R.id.tv_Total_Dues_cf).isEmpty() && !text(dash, R.id.tv_Total_Dues_na).isEmpty()
                && !text(dash, R.id.tv_non_case_files).isEmpty() && !text(dash, R.id.tv_rcv_total).isEmpty());
        assertEquals(rupees("1234567.50"), text(dash, R.id.tv_current_Year_advance));
        assertAmounts(dash, 2, R.id.tv_Work_Bill, R.id.tv_Work_Bill_Paid, R.id.tv_current_Year_Dues, R.id.tv_Previous_Dues,
                R.id.tv_Total_Dues, R.id.tv_case_files, R.id.tv_non_case_files);
        assertAmounts(dash, 11, R.id.tv_current_Year_advance_na, R.id.tv_Work_Bill_na, R.id.tv_Work_Bill_Paid_na,
                R.id.tv_current_Year_Dues_na, R.id.tv_Previous_Dues_na, R.id.tv_Total_Dues_na);
        assertAmounts(dash, 21, R.id.tv_current_Year_advance_cf, R.id.tv_Work_Bill_cf, R.id.tv_Work_Bill_Paid_cf, R.id.tv_Total_Dues_cf);
        int[] cart = {R.id.tv_adv_ht, R.id.tv_rec_ht, R.id.tv_adv_tcart, R.id.tv_rcv_tcart, R.id.tv_adv_bcart, R.id.tv_rec_bcart,
                R.id.tv_adv_total, R.id.tv_rcv_total};
        assertAmounts(dash, 31, cart);

        // Picking the non-advance radio sends one more request, and the eight cart fields are
        // refilled with 41 to 48.
        dash.findViewById(R.id.rb_non_advance).performClick();
        assertEquals("/ICPLHT/api_ht_non_advance_summary.php?cdt=05-mar-2024&pcs=P1", take(server).getPath());
        idleUntil(() -> text(dash, R.id.tv_rcv_total).equals(rupees("48")));
        assertAmounts(dash, 41, cart);

        // each card with the screen it opens and the advNovAdv it stores; the cart cards follow the radio
        Object[][] cards = {{R.id.rl_total_advance, GroupSummeryActivity.class, "0"}, {R.id.rl_h_t_Advance, TTActivity.class, "1"},
                {R.id.rl_total_non_advance, GroupSummeryActivity.class, "1"}, {R.id.rb_advance, null, "1"},
                {R.id.rl_tcart_Advance, TCartActivity.class, "0"}, {R.id.rl_bcart_Advance, BCartActivity.class, "0"},
                {R.id.rl_total_case_filed, CaseFiledActivity.class, "0"}, {R.id.btn_incidence, IncidenceActivity.class, "0"}};
        // After each click the test checks which screen was started and which advNovAdv was then
        // stored. The rb_advance row starts no screen.
        for (Object[] card : cards) {
            dash.findViewById((Integer) card[0]).performClick();
            assertEquals(card[1] == null ? null : ((Class<?>) card[1]).getName(), started(dash));
            assertEquals(card[2], model().getAdvNovAdv());
        }
        // Clicking rb_advance inside the loop fetched the advance cart summary again; this takes
        // that request.
        assertEquals("/ICPLHT/api_ht_advance_summary.php?cdt=05-mar-2024&pcs=P1", take(server).getPath());
    }

    @Test
    public void dashboardStoresPickedDateAndLogsOut() throws Exception {
        serveTotals();
        // No stored date, so the dashboard takes today's date from Util.getDate and saves it as
        // the last date.
        TestSupport.resetPref(server, "0", null);
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        String today = Util.getDate();
        assertEquals(today, text(dash, R.id.tv_date));
        assertEquals(today, model().getLastDate());
        assertEquals(totalsPaths(today), takeTotals());

        // Tapping the date opens DatePickerDailog's picker, whose result comes back through the
        // dashboard's funDate.
        dash.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday always differs from today, so idleUntil has a change to wait for.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !text(dash, R.id.tv_date).equals(today));
        String picked = text(dash, R.id.tv_date);
        // The picked date is stored, and all four requests are sent again with it.
        assertEquals(picked, model().getLastDate());
        assertEquals(totalsPaths(picked), takeTotals());

        // Logout opens the sign-in screen, finishes the dashboard and clears the signed-in flag,
        // the mobile number and the plant model.
        shadowOf(dash).clickMenuItem(R.id.logout);
        assertEquals(LoginActivity.class.getName(), started(dash));
        assertTrue(dash.isFinishing());
        assertFalse(model().isLogin());
        assertNull(model().getMobile());
        assertNull(model().getPlantItemModel());
    }
}
