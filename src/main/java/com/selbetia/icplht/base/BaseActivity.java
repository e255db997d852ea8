/*
 * Gives the report screens two shared helpers: a status bar tint, and one progress dialog that
 * showProgress opens before a request and hideProgress closes in the request's callbacks.
 * Subclasses also name their layout through getLayoutId.
 */
package com.selbetia.icplht.base;

import android.app.ProgressDialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selbetia.icplht.R;

/**
 * Base of the report screens: the status bar colour and the progress dialog shown while a
 * request runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showProgress and reused after that, so repeated calls never stack
     * dialogs.
     */
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public void changeStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot back out of the wait; only hideProgress closes
            // it.
            progressDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing. The isShowing check keeps a second call from
        // reopening a dialog that is already up.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
