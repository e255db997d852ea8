/*
 * Drives the report download dialogs, DownloadDialog and DownloadSummery, from a bare Activity
 * with the arguments the report screens pass, against a MockWebServer. Each test queues the
 * generate answer (flag and msg JSON) and any file responses first, calls a singleton's show
 * method, then checks the form body it posted and waits on the dialog's msg text or on toasts.
 * btn_update is clicked through its DOWNLOAD and OPEN states, with storage permissions and a
 * mounted external storage set only where a file should land. tearDown cancels any dialog still
 * showing before the server shuts down.
 */
package com.selbetia.icplht.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.selbetia.icplht.TestSupport.idleUntil;
import static com.selbetia.icplht.TestSupport.json;
import static com.selbetia.icplht.TestSupport.take;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The PDF report dialogs, driven with the arguments the report screens pass. */
@RunWith(RobolectricTestRunner.class)
public class ReportPdfTest {

    /**
     * The bytes the mock serves as the report file; the saved file must equal them byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 test report".getBytes();

    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.resetPref(server, "0", "01-jan-2024");
        // A plain Activity, not a report screen: the dialogs need only a host Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // leaves the helpers' singletons cleared through the dialog's own cancel button
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_cancel).performClick();
        }
        server.shutdown();
    }

    /**
     * Fails with a NullPointerException if the dialog has no view with that id.
     */
    private static String view(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String body(RecordedRequest request) {
        // Reading drains the recorded okio buffer, so each request's body can be read once only.
        return request.getBody().readUtf8();
    }

    @Test
    public void htReportDownloadsAndOpensPdf() throws Exception {
        // A ready report's msg is the file URL, here pointing back at the mock server.
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"" + server.url("/r.pdf") + "\"}"));
        // the download connects once for the length, then reads the stream on a second request
        server.enqueue(new MockResponse().setBody(new Buffer().write(PDF)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(PDF)));
        // TTActivity.onClick, btn_start_report_dnld
        DownloadDialog.getInstance().showDialog(activity, "gp", "0", "0", "9000000001", "01-jan-2024", "", "P1");
        // The dialog posts as soon as it is shown, so the first request taken is the generate
        // call.
        RecordedRequest request = take(server);
        // The generate endpoint sits at the server root, not under the plant's /ICPLHT/ path.
        assertEquals("/api_generate_all_pdf.php", request.getPath());
        // Fields follow the showDialog arguments in order; the empty group name still goes out as
        // Group_Name= with no value.
        assertEquals("group_type=gp&report_type=0&cart_type=0&user_number=9000000001&cdt=01-jan-2024"
                + "&Group_Name=&pcs=P1", body(request));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> view(dialog, R.id.msg).equals("REPORT IS READY!!"));
        View progress = dialog.findViewById(R.id.ll_progress_download);
        // Once the report is ready and before any download, the progress row stays hidden.
        assertEquals(View.GONE, progress.getVisibility());

        // without the storage permissions DOWNLOAD only asks for them
        TextView update = dialog.findViewById(R.id.btn_update);
        update.performClick();
        // 11111 is the dialog's request code for the storage permission request; nothing is
        // downloaded, so progress stays hidden.
        assertEquals(11111, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains any intent the permission request recorded, so the later getNextStartedActivity
        // returns the PDF viewer intent.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(View.GONE, progress.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // storage as on a device: mounted, public folders (Download) inside the external storage root
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Makes the public Download folder resolve inside the external storage root, where the
        // saved file is then looked for.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        update.performClick();
        // Progress turns visible as soon as the permitted download starts.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idleUntil(() -> update.getText().toString().equals("OPEN"));
        assertEquals("Open Pdf File", view(dialog, R.id.msg));
        assertEquals("100%", view(dialog, R.id.tv_download_progress));
        File[] saved = downloads.listFiles();
        // Exactly one file: the two GETs of /r.pdf produce a single saved report.
        assertEquals(1, saved.length);
        // The name is ICPL HT Report followed by six two-digit groups joined by underscores.
        assertTrue(saved[0].getName().matches("ICPL HT Report \\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.pdf"));
        assertArrayEquals(PDF, Files.readAllBytes(saved[0].toPath()));
        assertEquals("/r.pdf", take(server).getPath());
        assertEquals("/r.pdf", take(server).getPath());

        // The same button, now reading OPEN, launches the viewer and closes the dialog.
        update.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through a content URI under the app's authority; Uri.encode turns the
        // spaces in the name into %20.
        assertEquals("content://com.selbetia.icplht/downloads/" + Uri.encode(saved[0].getName()), view.getData().toString());
        // Read access must be granted on the intent or the viewing app cannot read the content
        // URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(dialog.isShowing());

        // opening cleared the singleton: a new call builds a new dialog; flag "0" shows its msg
        server.enqueue(json("{\"flag\":\"0\",\"msg\":\"No report for this date\"}"));
        DownloadDialog.getInstance().showDialog(activity, "gp", "1", "0", "9000000001", "02-jan-2024", "", "P1");
        // report_type follows the second showDialog argument, "1" here.
        assertTrue(body(take(server)).contains("report_type=1"));
        Dialog noReport = ShadowDialog.getLatestDialog();
        assertTrue(noReport != dialog);
        idleUntil(() -> "No report for this date".equals(ShadowToast.getTextOfLatestToast()));
        // With flag "0" the msg goes to a toast and the dialog never shows the ready text.
        assertFalse(view(noReport, R.id.msg).equals("REPORT IS READY!!"));
        // with no report there is no file to fetch: the download fails and says so
        TextView retry = noReport.findViewById(R.id.btn_update);
        // No file response is queued; with no report URL the download must fail without writing a
        // file.
        retry.performClick();
        idleUntil(() -> "Download Failed, Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DOWNLOAD", retry.getText().toString());
        // Still only the file from the first download.
        assertEquals(1, downloads.listFiles().length);
    }

    @Test
    public void failedDownloadIsNotShownAsDone() throws Exception {
        // Permissions and a mounted state are set, so the failure below comes from the 404 answers
        // and not from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // GroupSummeryActivity's download: the report is ready, but its file is gone from the server
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"" + server.url("/gone.pdf") + "\"}"));
        // Two 404s cover both the length request and the stream request a download makes.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        DownloadSummery.getInstance().showDialogGroupSummery(activity, "01-jan-2024", "gp", "0", "9000000001");
        Dialog group = ShadowDialog.getLatestDialog();
        idleUntil(() -> view(group, R.id.msg).equals("REPORT IS READY!!"));
        TextView groupUpdate = group.findViewById(R.id.btn_update);
        groupUpdate.performClick();
        idleUntil(() -> "Download Failed, Try Again".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the button reads DOWNLOAD again instead of OPEN.
        assertEquals("DOWNLOAD", groupUpdate.getText().toString());
    }

    @Test
    public void summaryReportsCallTheirOwnEndpoints() throws Exception {
        // GroupSummeryActivity.onClick, btn_download (advance)
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"" + server.url("/g.pdf") + "\"}"));
        // The group summary posts no cart_type, Group_Name or pcs.
        DownloadSummery.getInstance().showDialogGroupSummery(activity, "01-jan-2024", "gp", "0", "9000000001");
        RecordedRequest request = take(server);
        assertEquals("/api_generate_all_summary_pdf_new.php", request.getPath());
        // cdt comes first here, unlike the HT report's body order.
        assertEquals("cdt=01-jan-2024&group_type=gp&report_type=0&user_number=9000000001", body(request));
        Dialog group = ShadowDialog.getLatestDialog();
        idleUntil(() -> view(group, R.id.msg).equals("REPORT IS READY!!"));
        // Cancel closes the dialog; per tearDown's note it also clears the helper's singleton.
        group.findViewById(R.id.btn_cancel).performClick();
        assertFalse(group.isShowing());

        // IndSummeryActivity.onClick, btn_download (advance: type "gp_in_adv")
        server.enqueue(json("{\"flag\":\"0\",\"msg\":\"No data found\"}"));
        // Advance or non-advance is carried in group_type (gp_in_adv) rather than in report_type.
        DownloadSummery.getInstance().showDialogIndSummery(activity, "G1", "01-jan-2024", "gp_in_adv", "9000000001");
        request = take(server);
        assertEquals("/api_generate_new_individual_pdf.php", request.getPath());
        assertEquals("Group_Name=G1&cdt=01-jan-2024&group_type=gp_in_adv&user_number=9000000001", body(request));
        Dialog ind = ShadowDialog.getLatestDialog();
        assertTrue(ind != group);
        // With flag "0" this dialog dismisses itself and toasts the msg.
        idleUntil(() -> !ind.isShowing());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        // CaseFiledIndActivity.onClick, btn_download; the instance kept after the error shows anew
        server.enqueue(json("{\"flag\":\"1\",\"msg\":\"" + server.url("/c.pdf") + "\"}"));
        DownloadSummery.getInstance().showDialogCaseSummery(activity, "G 2", "01-jan-2024", "gp_in_case", "9000000001");
        request = take(server);
        assertEquals("/api_generate_all_case_pdf.php", request.getPath());
        // G 2 is form-encoded as G%202, and Group_Name sits third here but first in the individual
        // summary's body.
        assertEquals("cdt=01-jan-2024&group_type=gp_in_case&Group_Name=G%202&user_number=9000000001", body(request));
        Dialog caseDialog = ShadowDialog.getLatestDialog();
        assertTrue(caseDialog != ind && caseDialog.isShowing());
        idleUntil(() -> view(caseDialog, R.id.msg).equals("REPORT IS READY!!"));
    }
}
