/*
 * Registers a name and mobile number for this device on the cloud server. onClick checks that both
 * fields are filled, sends them together with ANDROID_ID, and shows the server's msg for any
 * answer it can parse. Only a flag of "1" finishes the screen, which goes back to the sign-in
 * screen below it.
 */
package com.selbetia.icplht.prelogin;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.selbetia.icplht.R;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.model.CommonResp;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers this device for a name and mobile number on the cloud server; on success it goes back
 * to the sign-in screen.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText et_name;
    EditText et_mobile;
    AppCompatButton btn_register;
    /**
     * Holds this activity for the toasts the Retrofit callbacks show after onClick has returned.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        changeStatusBarColor();
        context = this;

        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        btn_register = findViewById(R.id.btn_register);

        btn_register.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Only the register button has this listener, so the view's id is not checked. Both fields are
     * trimmed, and if either is empty a toast is shown and the method returns before any request.
     */
    @Override
    public void onClick(View v) {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            Toast.makeText(context, R.string.msg_fill_the_form, Toast.LENGTH_SHORT).show();
            return;
        }
        // Read at click time and sent as the MAC query value, along with APP_NAME, MOBILE and
        // NAME.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UserServices apiService = RetrofitClient.getClient(RetrofitClient.CLOUD_BASE_URL).create(UserServices.class);
        // Shown before enqueue; each callback below hides it first.
        showProgress();
        apiService.getRegisterAPI(AppConstant.ICPLHT, mobile, deviceId, name).enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, Response<CommonResp> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResp commonResp = response.body();
                        // The msg toast is shown whatever the flag. A refusal, such as a number
                        // that is already registered, is reported and the form stays open for
                        // editing.
                        Toast.makeText(context, commonResp.getMsg(), Toast.LENGTH_LONG).show();
                        if ("1".equals(commonResp.getFlag())) {
                            // Only a flag of "1" closes the screen. It does not sign the user in;
                            // the number still has to be entered on the sign-in screen.
                            finish();
                        }
                    }
                } else {
                    // Same code-to-toast mapping as on the sign-in screen.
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
            public void onFailure(Call<CommonResp> call, Throwable t) {
                // Network and parse failures get one generic toast, and the form stays filled for
                // a retry.
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
