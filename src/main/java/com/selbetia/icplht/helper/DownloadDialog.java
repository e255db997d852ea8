/*
 * Asks a server to generate a report, downloads the resulting PDF into the public Downloads
 * folder, and opens it in a viewer, all from one modal dialog. showDialog builds the dialog once
 * and calls callMethod, whose Retrofit callback stores the returned link in the shared url field.
 * The dialog's button then either starts a DownloadFile task or, once that task has relabelled it
 * OPEN, calls openPdf. DownloadFile saves the file under a timestamped name kept in
 * currentDateandTime, and openPdf looks for that exact name in Downloads. Cancelling, or opening a
 * found file, clears the shared instance so the next getInstance builds a fresh dialog.
 */
package com.selbetia.icplht.helper;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.CommonResponse;
import com.selbetia.icplht.networking.ApiClient;
import com.selbetia.icplht.networking.remote.RetrofitClient;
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

public class DownloadDialog {

    /**
     * Holds the single shared object. Cancel and openPdf reset it to null, so getInstance then
     * returns a new object whose dialog field is still null.
     */
    private static DownloadDialog single_instance = null;

    Dialog dialog;
    Button btn_cancel;
    TextView msg_;
    ProgressBar pb_downlaod;
    Button btn_update;
    Context context;
    Activity activity;
    TextView tv_download_progress;
    LinearLayout ll_progress_download;
    private AVLoadingIndicatorView loader;
    /**
     * Stays null until a report response with flag "1" sets it.
     */
    String url;

    /**
     * Creates the object on the first call and returns the same one until a cancel or an open
     * clears the field.
     */
    public static DownloadDialog getInstance() {
        if (single_instance == null) {
            single_instance = new DownloadDialog();
        }
        return single_instance;
    }

    /**
     * The whole body depends on dialog being null, so on a reused object that already has a dialog
     * this call does nothing and sends no new report request. The seven strings pass unchanged to
     * callMethod.
     */
    public void showDialog(Activity context, String groupType, String reportType,
                           String cartType, String userNumber, String cdt, String groupName, String pcs) {
        if (dialog == null) {

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            // Both fields hold the same Activity: activity is used for requestPermissions, and
            // context for toasts, resources and startActivity.
            this.activity = context;
            this.context = context;
            dialog.setContentView(R.layout.dailog_update);
            // A transparent window background leaves only the layout's own drawing visible.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_cancel = dialog.findViewById(R.id.btn_cancel);
            msg_ = dialog.findViewById(R.id.msg);
            pb_downlaod = dialog.findViewById(R.id.pb_download);
            btn_update = dialog.findViewById(R.id.btn_update);
            tv_download_progress = dialog.findViewById(R.id.tv_download_progress);
            ll_progress_download = dialog.findViewById(R.id.ll_progress_download);
            loader = dialog.findViewById(R.id.loader);

            // The report request starts before the dialog is shown; the loader, message and url
            // change only when its callback arrives.
            callMethod(groupType, reportType, cartType, userNumber, cdt, groupName, pcs);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the instance means the next showDialog builds a new dialog and
                    // sends the report request again.
                    dialog.dismiss();
                    single_instance = null;
                }
            });

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button label acts as the dialog's state: DOWNLOAD starts a download, and
                    // OPEN, set after a download finishes, opens the file.
                    if (btn_update.getText().equals("OPEN")) {

                        Log.v("MY", "Control is here before");

                        openPdf();

                        Log.v("MY", "Control is here");
                    } else if (btn_update.getText().equals("DOWNLOAD")) {
                        // Permissions are requested only when both storage permissions are missing
                        boolean result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                & ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

                        if (result) {
                            // This press does not start a download; a later press will, once
                            // either permission is granted.
                            requestStoragePermission();
                        } else {
                            // The bar resets to 0 so that a retry after a failure starts from an
                            // empty bar.
                            pb_downlaod.setProgress(0);
                            ll_progress_download.setVisibility(View.VISIBLE);
                            // A fresh task is created for each press because an AsyncTask instance
                            // can be executed only once.
                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.setProgressBar(pb_downlaod, btn_update);
                            // url is set only by a successful report response in callMethod; pressed
                            // before that, the null url fails the download, which says so.
                            downloadFile.execute(url);
                        }

                    }
                }
            });

            dialog.show();

        }
    }

    private void requestStoragePermission() {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The outcome goes to the activity with request code 11111; nothing in this class waits
        // for it.
        activity.requestPermissions(permissions, 11111);
    }


    /**
     * Copies the URL to a file in doInBackground, away from the UI thread. It passes percent
     * strings to onProgressUpdate and returns either a message or null to onPostExecute on the UI
     * thread.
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
         * Must be called before execute: onProgressUpdate skips updates while bar is null, and
         * onPostExecute relabels btn after a success.
         */
        public void setProgressBar(ProgressBar pb_downlaod, Button btn_update) {
            this.bar = pb_downlaod;
            this.btn = btn_update;
            Log.v("MY", "set progress bar");
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                Log.v("MY", "started download");

                URL url = new URL(f_url[0]);
                // This connection is used only to read the length; url.openStream below opens a
                // second connection for the data.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // This is -1 when the server sends no length.
                int lenghtOfFile = conexion.getContentLength();
                Log.v("MY", "size" + lenghtOfFile);
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yy_HH_mm_ss", Locale.getDefault());
                // This writes the outer field from the background thread; openPdf reads it later
                // to rebuild the file name.
                currentDateandTime = sdf.format(new Date());
                // The file name embeds the timestamp stored in currentDateandTime, so openPdf
                // can only find this exact file while that field still holds the value set here; a
                // second download replaces it with the newer name.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ICPL HT Report " + currentDateandTime + ".pdf");
                OutputStream output = new FileOutputStream(file);


                // Each read fills up to 1024 bytes, and count tells how many bytes are valid, so
                // only those bytes are written.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is computed in long before the cast, so large files do not overflow
                    // int; for example 512000 of 1024000 bytes gives 51200000 / 1024000 = 50. With
                    // no content length (-1) there is no percentage to show.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "Download Completed, Open Now";
            } catch (Exception e) {
                // Any failure ends up here, such as a null url making new URL throw, or a network
                // or file error part-way through.
                Log.e("Error: ", e.getMessage());
            }

            // null tells onPostExecute that the copy did not finish
            return null;

        }


        @Override
        protected void onProgressUpdate(String... progress) {

            // The percent arrives as text and is parsed back to an int from 0 to 100 for both the
            // bar and the label.
            if (bar != null) {
                Log.v("MY", "" + Integer.parseInt(progress[0]));
                bar.setProgress(Integer.parseInt(progress[0]));
                tv_download_progress.setText(Integer.parseInt(progress[0]) + "%");
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                // the button stays on DOWNLOAD, so the user can try again
                Toast.makeText(context, "Download Failed, Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            // These changes happen only on success, after which the next press of the button calls
            // openPdf.
            msg_.setText("Open Pdf File");
            msg_.setTextColor(context.getResources().getColor(R.color.grey));
            btn.setText("OPEN");
        }

    }


    ArrayList<String> mFileNames;
    String currentDateandTime;
    String mRootPath;

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED.
     */
    private boolean isMediaAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Lists Downloads and keeps the path whose name equals the one built from currentDateandTime.
     * If this object never finished a download, the field is null, the name sought becomes "ICPL
     * HT Report null.pdf", and usually nothing matches.
     */
    private void openPdf() {

        // An empty path means no file was found; it also stays empty when media is unavailable.
        String filePath = "";

        if (!isMediaAvailable()) {
            Log.v("MY", "Error");
        } else {
            String temp = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
            File f = new File(temp);
            mRootPath = f.getAbsoluteFile().getPath();
            mFileNames = new ArrayList<>();
            Log.v("MY", "path " + temp);
            // listFiles returns null when the folder cannot be read, so the loop is skipped.
            File[] allFiles = f.listFiles();
            if (allFiles != null) {
                // The loop goes through every entry even after a match; only one name can be
                // equal, so the result does not depend on order.
                for (int i = 0; i < allFiles.length; i++) {

                    mFileNames.add(allFiles[i].getName());
                    Log.v("MY", "" + allFiles[i].getName());
                    if (allFiles[i].getName().equals("ICPL HT Report " + currentDateandTime + ".pdf")) {
                        filePath = allFiles[i].getAbsolutePath();
                    }
                    Log.v("MY", "" + filePath);
                }
            }
        }

        if (!filePath.isEmpty()) {

            File file = new File(filePath);
            Log.v("MY", "" + file.length());
            Log.v("MY", "" + file.getAbsolutePath());

            // The dialog closes and the instance is cleared before the viewer starts, whether or
            // not a viewer app exists.
            dialog.dismiss();
            single_instance = null;

            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri pdfUri = FileProvider.getUriForFile(context, "com.selbetia.icplht", file);

            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setDataAndType(pdfUri,"application/pdf");
                // The read grant lets the viewer app open the content URI without storage
                // permission.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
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
     * Sends the seven values to the report endpoint asynchronously. It shows the loader while the
     * request is pending and, on success, stores the download link in url.
     */
    private void callMethod(String groupType, String reportType,
                            String cartType, String userNumber, String cdt, String groupName, String pcs) {

        Call<CommonResponse> stringCall = RetrofitClient.getPDFURL().create(ApiClient.class).getPDFUrl(groupType, reportType, cartType, userNumber, cdt, groupName, pcs);

        loader.setVisibility(View.VISIBLE);
        msg_.setText("GENERATING REPORT PLEASE WAIT");

        stringCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                loader.setVisibility(View.INVISIBLE);

                // The flag must be "1" for the returned msg to be taken as the download URL, and
                // only then is the report shown as ready.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        CommonResponse responses = response.body();
                        if (responses.getFlag().equalsIgnoreCase("1")) {
                            msg_.setText("REPORT IS READY!!");
                            url = responses.getMsg();


                        } else {
                            // When the flag is not "1", the server's message is shown as a toast
                            // and url keeps its previous value.
                            Toast.makeText(context, "" + responses.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // An HTTP error status is shown as a toast: 404 and 500 get their own text,
                    // and any other code gets a generic one.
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
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                // On a transport failure the dialog shows the error in the progress label; url
                // stays null, so a download press fails.
                tv_download_progress.setText("CAN NOT GENERATE REPORT!!");
                loader.setVisibility(View.INVISIBLE);

                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

}
