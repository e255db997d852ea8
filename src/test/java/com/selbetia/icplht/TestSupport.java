package com.selbetia.icplht;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selbetia.icplht.model.PlantItemModel;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.utils.AppPref;
import com.selbetia.icplht.utils.PrefModel;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared test setup: one MockWebServer that serves as the cloud and the plant server, and a fresh
 * stored PrefModel naming it as the picked plant.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        // Static field that every screen reads, so it must be set before an activity is built.
        // Each test's server has a new port.
        RetrofitClient.CLOUD_BASE_URL = server.url("/").toString();
        return server;
    }

    /** Stores a model signed in as 9000000001, with plant P1 on the mock server picked. */
    public static PrefModel resetPref(MockWebServer server, String advNovAdv, String lastDate) {
        PlantItemModel plant = new PlantItemModel();
        plant.setPlantId("P1");
        plant.setPlantName("Test Mill");
        plant.setStaticIp("127.0.0.1");
        plant.setPort("" + server.getPort());
        PrefModel model = new PrefModel();
        model.setLogin(true);
        model.setMobile("9000000001");
        model.setPlantItemModel(plant);
        model.setPlantSelected(true);
        model.setPcs("P1");
        model.setAdvNovAdv(advNovAdv);
        model.setLastDate(lastDate);
        AppPref.getInstance().getModelInstance();
        // Clearing before storing keeps values stored by an earlier test from leaking into this
        // one.
        AppPref.getInstance().clearPref();
        AppPref.getInstance().setPref(model);
        return model;
    }

    /** An amount as the screens show it: en-IN rupees. */
    public static String rupees(String amount) {
        // Built on the same JVM as the screens, so amounts large enough to group match whatever
        // grouping this runtime uses. For example, "2500.50" gives ₹2,500.50.
        return NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(new BigDecimal(amount));
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // Wall-clock limit. The looper is idled before the first check, so even a condition that
        // already holds costs one idle.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives the background network thread time to deliver the response that the next
                // idle will post.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lays out a list so that its rows can be read. */
    public static <T extends View> T layOut(T view) {
        // RecyclerView creates rows only after layout. Rows that fall below 4000 px stay absent
        // and getChildAt returns null for them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static RecordedRequest take(MockWebServer server) throws InterruptedException {
        // Returns null after five seconds with no call. This turns that into a named failure.
        // Requests come out in the order they arrived.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request arrived");
        }
        return request;
    }
}
