/*
 * Launcher screen that signs a user in on the cloud server with the typed mobile number and the
 * device's ANDROID_ID. A stored signed-in flag sends onCreate straight on to the dashboard or the
 * plant list before any layout is set. When the answer's flag is "1", the number, the device id
 * and the signed-in flag are saved through AppPref and the plant list opens. Any other answer
 * shows the server's msg or a toast chosen by the HTTP code.
 */
package com.selbetia.icplht.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.selbetia.icplht.R;
import com.selbetia.icplht.activity.DashboardActivity;
import com.selbetia.icplht.activity.PlantListActivity;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.model.LoginResp;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppConstant;
import com.selbetia.icplht.utils.AppPref;
import com.selbetia.icplht.utils.PrefModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs in with the mobile number and this device's id on the cloud server. A user
 * already signed in goes straight on to the dashboard, or to the plant list when no plant is
 * picked yet.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText et_mobile;
    AppCompatButton btn_login;
    AppCompatButton btn_create_account;
    /**
     * Holds this activity so the Retrofit callbacks, which run after onCreate, can build toasts
     * and intents.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        PrefModel prefModel = AppPref.getInstance().getModelInstance();
        // Checked before setContentView, so a signed-in user never sees the login layout. The
        // return matters: with no content view, the findViewById calls below would return null.
        if (prefModel.isLogin()) {
            // A picked plant leads to the dashboard; otherwise the plant list opens so that a
            // plant is chosen first.
            startActivity(new Intent(context, prefModel.isPlantSelected() ? DashboardActivity.class : PlantListActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        changeStatusBarColor();

        et_mobile = findViewById(R.id.et_mobile);
        btn_login = findViewById(R.id.btn_login);
        btn_create_account = findViewById(R.id.btn_create_account);

        btn_login.setOnClickListener(this);
        btn_create_account.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Trimmed, so a number made only of spaces counts as empty and no request is sent.
                String mobile = et_mobile.getText().toString().trim();
                if (mobile.isEmpty()) {
                    Toast.makeText(context, R.string.msg_enter_credentials, Toast.LENGTH_SHORT).show();
                } else {
                    callLogin(mobile);
                }
                break;
            case R.id.btn_create_account:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }

    private void callLogin(final String mobile) {
        // The device id is sent as the MAC query value. It is saved only after a successful
        // answer, so the stored id is the one the server accepted.
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Created against the cloud URL on every call; RetrofitClient reuses its cached client
        // only when the base URL matches.
        UserServices apiService = RetrofitClient.getClient(RetrofitClient.CLOUD_BASE_URL).create(UserServices.class);
        showProgress();
        apiService.getlogin(AppConstant.ICPLHT, mobile, deviceId).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                // Both callbacks hide the progress dialog first, so every outcome closes it.
                hideProgress();
                if (response.isSuccessful()) {
                    // A successful response with no body does nothing beyond closing the dialog.
                    if (response.body() != null) {
                        LoginResp loginResp = response.body();
                        // Compared as a string; calling equals on the literal means a null flag
                        // counts as failure instead of throwing.
                        if ("1".equals(loginResp.getFlag())) {
                            PrefModel prefModel = AppPref.getInstance().getModelInstance();
                            prefModel.setMobile(mobile);
                            prefModel.setDeviceId(deviceId);
                            prefModel.setLogin(true);
                            // The three fields are changed on the shared model and then saved
                            // together through setPref, before the screen changes.
                            AppPref.getInstance().setPref(prefModel);
                            startActivity(new Intent(context, PlantListActivity.class));
                            // finish takes the login screen off the back stack, so going back from
                            // the plant list does not return here.
                            finish();
                        } else {
                            Toast.makeText(context, loginResp.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // HTTP error codes get fixed toasts: one for 404, one for 500 and one for any
                    // other code.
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
            public void onFailure(Call<LoginResp> call, Throwable t) {
                // Retrofit calls this for network errors and for answers that cannot be parsed;
                // either way the user sees one generic toast.
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
