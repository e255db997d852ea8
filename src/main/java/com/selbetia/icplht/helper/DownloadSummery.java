/*
 * Shows a dialog that cannot be cancelled by tapping outside it. The dialog asks the server to
 * generate a PDF report, downloads the file the server links to into the public Downloads folder,
 * and opens that file in a PDF viewer. Each of the three show methods builds the same dialog,
 * starts a Retrofit request through callMethod with its own flag, and wires the two buttons. When
 * the server answers, the callback stores the returned link in url. The second button's label
 * drives the rest: "DOWNLOAD" runs a DownloadFile task on url, which writes a timestamped file and
 * relabels the button "OPEN", and "OPEN" makes openPdf find that file by its timestamp and launch
 * a viewer.
 */
package com.selbetia.icplht.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.CommonResponse;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadSummery {
    /**
     * Creates the shared instance on the first call and returns that same instance until a Cancel
     * tap or a successful open sets single_instance back to null. After that, the next call builds
     * a fresh instance that has no dialog yet.
     */
    static public DownloadSummery getInstance() {
        if (single_instance == null)
            single_instance = new DownloadSummery();
        return single_instance;
    }

    private static DownloadSummery single_instance = null;

    /**
     * A non-null value means this instance has already built a dialog, and each show method then
     * does nothing. It is set back to null only when the report request fails or the server
     * rejects it. Cancel drops the whole instance instead.
     */
    Dialog dialog;
    Button btn_cancel, btn_update;
    Activity activity;
    Context context;
    ArrayList<String> mFileNames;
    String mRootPath;
    ProgressBar pb_downlaod;
    TextView msg_, tv_download_progress;
    /**
     * Link to the generated PDF. It is set only when the server answers with flag "1", and
     * DownloadFile reads from it.
     */
    String url;

    private AVLoadingIndicatorView loader;
    /**
     * Set by DownloadFile just before it creates the output file. openPdf rebuilds the file name
     * from it, so it is null until a download has got that far.
     */
    String currentDateandTime;
    LinearLayout ll_progress_download;

    /**
     * Builds everything only when this instance has no dialog, so a second call while one is
     * showing is ignored. The activity is kept both as activity, for the permission request, and
     * as context, for toasts, resources and starting the viewer.
     */
    public void showDialogGroupSummery(Activity activity, String cdt, String groupType, String reportType, String userNumber) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            this.activity = activity;
            this.context = activity;
            dialog.setContentView(R.layout.dailog_update);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_cancel = dialog.findViewById(R.id.btn_cancel);
            msg_ = dialog.findViewById(R.id.msg);
            pb_downlaod = dialog.findViewById(R.id.pb_download);
            btn_update = dialog.findViewById(R.id.btn_update);
            tv_download_progress = dialog.findViewById(R.id.tv_download_progress);
            ll_progress_download = dialog.findViewById(R.id.ll_progress_download);
            loader = dialog.findViewById(R.id.loader);

            // The group report is for every group, so no group name is passed.
            callMethod("GROUP", "", cdt, groupType, reportType, userNumber);

            // Cancel dismisses the dialog and drops the singleton but leaves this instance's
            // dialog field set. Showing the dialog again therefore needs the fresh instance that
            // getInstance will then create.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    single_instance = null;
                }
            });

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's label serves as the state. onPostExecute sets it to "OPEN"
                    // after a finished download, and a label other than "OPEN" or "DOWNLOAD" makes
                    // a tap do nothing.
                    if (btn_update.getText().equals("OPEN")) {
                        Log.v("MY", "Control is here before");
                        openPdf();
                        Log.v("MY", "Control is here");
                    } else if (btn_update.getText().equals("DOWNLOAD")) {
                        // The permission request is made only when read and write are both not
                        // granted. In every other case the download starts at once.
                        if ((ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                & (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            // Nothing restarts the download once the request is answered, so the
                            // user has to tap DOWNLOAD again.
                            requestStoragePermission();
                        } else {
                            // Resetting the bar to 0 makes a retry after a failed download start
                            // from an empty bar.
                            pb_downlaod.setProgress(0);
                            ll_progress_download.setVisibility(View.VISIBLE);

                            // A new task is created on every tap because an AsyncTask can be
                            // executed only once.
                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.setProgressBar(pb_downlaod, btn_update);
                            // url comes from the server response in callMethod. If it is tapped
                            // before that response arrives, url is still null and the download
                            // fails, which onPostExecute says.
                            downloadFile.execute(url);
                        }
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Same flow as the group dialog, but it requests one group's individual summary.
     */
    public void showDialogIndSummery(Activity activity, String groupName, String cdt, String groupType, String userNumber) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            this.activity = activity;
            this.context = activity;
            dialog.setContentView(R.layout.dailog_update);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_cancel = dialog.findViewById(R.id.btn_cancel);
            msg_ = dialog.findViewById(R.id.msg);
            pb_downlaod = dialog.findViewById(R.id.pb_download);
            btn_update = dialog.findViewById(R.id.btn_update);
            tv_download_progress = dialog.findViewById(R.id.tv_download_progress);
            ll_progress_download = dialog.findViewById(R.id.ll_progress_download);
            loader = dialog.findViewById(R.id.loader);

            // The individual report takes no report type, so it is passed as "".
            callMethod("IND", groupName, cdt, groupType, "", userNumber);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    single_instance = null;
                }
            });

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btn_update.getText().equals("OPEN")) {
                        Log.v("MY", "Control is here before");
                        openPdf();
                        Log.v("MY", "Control is here");
                    } else if (btn_update.getText().equals("DOWNLOAD")) {
                        if ((ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                & (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            requestStoragePermission();
                        } else {
                            pb_downlaod.setProgress(0);
                            ll_progress_download.setVisibility(View.VISIBLE);

                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.setProgressBar(pb_downlaod, btn_update);
                            downloadFile.execute(url);
                        }
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Same dialog and buttons as the other two show methods, but it sends the "CASE_IND" flag and
     * no report type.
     */
    public void showDialogCaseSummery(Activity activity, String groupName, String cdt, String groupType, String userNumber) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            this.activity = activity;
            this.context = activity;
            dialog.setContentView(R.layout.dailog_update);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_cancel = dialog.findViewById(R.id.btn_cancel);
            msg_ = dialog.findViewById(R.id.msg);
            pb_downlaod = dialog.findViewById(R.id.pb_download);
            btn_update = dialog.findViewById(R.id.btn_update);
            tv_download_progress = dialog.findViewById(R.id.tv_download_progress);
            ll_progress_download = dialog.findViewById(R.id.ll_progress_download);
            loader = dialog.findViewById(R.id.loader);

            // callMethod passes groupName to getPDFUrlCaseFiled in third place, after cdt and
            // groupType, unlike the "IND" request, where it comes first.
            callMethod("CASE_IND", groupName, cdt, groupType, "", userNumber);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    single_instance = null;
                }
            });

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btn_update.getText().equals("OPEN")) {
                        Log.v("MY", "Control is here before");
                        openPdf();
                        Log.v("MY", "Control is here");
                    } else if (btn_update.getText().equals("DOWNLOAD")) {
                        if ((ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                & (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            requestStoragePermission();
                        } else {
                            pb_downlaod.setProgress(0);
                            ll_progress_download.setVisibility(View.VISIBLE);

                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.setProgressBar(pb_downlaod, btn_update);
                            downloadFile.execute(url);
                        }
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Android delivers the user's answer to the activity's onRequestPermissionsResult under
     * request code 11111.
     */
    private void requestStoragePermission() {
        String[] permission = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions(permission, 11111);
    }

    /**
     * Returns true only for MEDIA_MOUNTED. Storage that is mounted read-only counts as unavailable
     * here.
     */
    private boolean isMediaAvailable() {
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }

        return mExternalStorageAvailable;
    }

    /**
     * Searches the Downloads folder for the file that DownloadFile wrote and opens it through a
     * FileProvider content URI. The viewer app is given read access to that URI.
     */
    private void openPdf() {
        String uri_path = "";

        if (!isMediaAvailable()) {
            Log.v("MY", "Error");
        } else {
            String sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File directory = new File(sdCard);
            mRootPath = directory.getAbsoluteFile().getPath();

            // Rebuilt on each call with the name of every file in the folder. In this code it is
            // only filled and logged.
            mFileNames = new ArrayList<>();

            Log.v("MY", "path " + sdCard);
            // listFiles returns null when the path is not a directory or cannot be read, and
            // uri_path then stays empty.
            File[] files = directory.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    mFileNames.add(files[i].getName());
                    Log.v("MY", "" + files[i].getName());
                    // Only an exact match is taken. A report saved by an earlier download carries
                    // a different timestamp, so it is passed over.
                    if (files[i].getName().equals("ICPL HT Report " + currentDateandTime + ".pdf")) {
                        uri_path = files[i].getAbsolutePath();
                    }
                    Log.v("MY", "" + uri_path);
                }
            }
        }

        // uri_path is empty when storage is unavailable, the folder cannot be listed or no name
        // matched. The toast then shows and the dialog stays open.
        if (!uri_path.isEmpty()) {
            File file = new File(uri_path);
            Log.v("MY", "" + file.length());
            Log.v("MY", "" + file.getAbsolutePath());
            // The dialog is closed and the singleton dropped before the viewer is launched, even
            // though the launch below can still fail.
            dialog.dismiss();
            single_instance = null;

            // The authority must match a FileProvider entry whose paths cover the Downloads
            // folder. Otherwise getUriForFile throws IllegalArgumentException.
            Uri pdfUri = FileProvider.getUriForFile(context, "com.selbetia.icplht", file);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setDataAndType(pdfUri, "application/pdf");
                // setFlags replaces any existing flags and grants the receiving app temporary read
                // access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Started from the activity's context, so the viewer opens in the current task
                    // without FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(context, "Letest PDF not found in downloads folder", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks one of three endpoints by flag, ignoring case, all on the selected plant's base URL,
     * and sends the request asynchronously. Retrofit on Android runs the callbacks on the main
     * thread, which is why they can change the views directly.
     */
    private void callMethod(String flag, String groupName, String cdt, String groupType, String reportType, String userNumber) {
        Call<CommonResponse> call = null;

        if (flag.equalsIgnoreCase("GROUP"))
            call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                    .create(UserServices.class).getPDFUrl(cdt, groupType, reportType, userNumber);
        else if (flag.equalsIgnoreCase("IND"))
            call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                    .create(UserServices.class).getPDFUrlInd(groupName, cdt, groupType, userNumber);
        else if (flag.equalsIgnoreCase("CASE_IND"))
            call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                    .create(UserServices.class).getPDFUrlCaseFiled(cdt, groupType, groupName, userNumber);

        // The loader and the waiting message stay up until one of the two callbacks runs.
        loader.setVisibility(View.VISIBLE);
        msg_.setText("GENERATING REPORT PLEASE WAIT");

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loader.setVisibility(View.INVISIBLE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResponse commonResponse = response.body();

                        // Flag "1" means msg holds the PDF link. Any other flag means msg is error
                        // text, which is shown in the toast.
                        if (commonResponse.getFlag().equalsIgnoreCase("1")) {
                            msg_.setText("REPORT IS READY!!");
                            url = commonResponse.getMsg();
                        } else {
                            msg_.setText("ERROR!!! ");
                            // Error paths dismiss the dialog and clear the field, so a later show
                            // call on this same instance can build a new dialog.
                            dialog.dismiss();
                            dialog = null;
                            Toast.makeText(context, "" + commonResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    dialog.dismiss();
                    dialog = null;
                    // Every status code other than 404 and 500 falls into the "unknown error"
                    // toast.
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, "not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                tv_download_progress.setText("CAN NOT GENERATE REPORT!!");
                loader.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                dialog = null;
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Streams the file at the given URL into Downloads on a background thread and reports percent
     * progress on the UI thread. On success it relabels the button "OPEN". It writes the outer
     * instance's currentDateandTime and updates its msg_ and tv_download_progress views.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        ProgressBar bar;
        Button btn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("MY", "pre execute r");
        }

        /**
         * Must be called before execute. A null bar only skips progress updates, but btn is used
         * in onPostExecute without a null check.
         */
        public void setProgressBar(ProgressBar pb, Button update) {
            this.bar = pb;
            this.btn = update;
            Log.v("MY", "set progress bar");
        }

        /**
         * Only f_url[0] is used. A null or malformed link throws, which ends in a null result.
         */
        protected String doInBackground(String... f_url) {
            try {
                Log.v("MY", "started download");
                URL url = new URL(f_url[0]);
                // This connection is used only to read the content length. The bytes are read
                // through url.openStream, which opens a second connection.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();
                Log.v("MY", "size" + fileLength);
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                SimpleDateFormat s = new SimpleDateFormat("dd_MM_yy_HH_mm_ss", Locale.getDefault());
                // The timestamp is stored on the outer instance so openPdf can rebuild the
                // exact file name, for example "ICPL HT Report 05_03_24_14_07_09.pdf".
                currentDateandTime = s.format(new Date());

                // Output stream
                File fout = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ICPL HT Report " + currentDateandTime + ".pdf");

                // Creates the file, or truncates it if one with the same name exists, which
                // happens when two downloads finish within the same second.
                OutputStream output = new FileOutputStream(fout);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while ((count = input.read(data)) != -1) {
                    // total is a long so total * 100 cannot overflow an int before the division.
                    // For example, 51200 of 204800 bytes gives 5120000 / 204800 = 25.
                    total += count;
                    // publishing the progress, when the server gave a length to take it from
                    if (fileLength > 0) publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                // closing streams
                output.flush();
                output.close();
                input.close();
                return "Download Completed, Open Now";
            } catch (Exception e) {
                // Any failure, whether a bad URL, an I/O error or a denied storage write, lands
                // here and falls through to the null return.
                Log.e("Error: ", e.getMessage());
            }

            // null tells onPostExecute that no complete file was written
            return null;
        }

        /**
         * Runs on the UI thread and receives each percentage as a string, which is parsed back to
         * an int from 0 to 100.
         */
        protected void onProgressUpdate(String... progress) {
            // showing a progress bar
            if (bar != null) {
                Log.v("MY", "" + Integer.parseInt(progress[0]));
                bar.setProgress(Integer.parseInt(progress[0]));
                tv_download_progress.setText(Integer.parseInt(progress[0]) + "%");
            }
        }

        @SuppressLint("WrongConstant")
        protected void onPostExecute(String result) {
            if (result == null) {
                // the button stays on DOWNLOAD, so the user can try again
                Toast.makeText(context, "Download Failed, Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            msg_.setText("Open Pdf File");
            msg_.setTextColor(context.getResources().getColor(R.color.grey));
            // This sets the label that the click listener checks to call openPdf on the next tap.
            btn.setText("OPEN");
        }
    }
}
