/*
 * Requests a PDF link from the selected plant's server and keeps it in a static field, so getURL
 * can hand it to a caller without an instance. The request is asynchronous, and url stays null
 * until a response with flag "1" arrives. Errors are only shown as toasts through the context
 * given to the constructor.
 */
package com.selbetia.icplht.helper;

import android.content.Context;
import android.widget.Toast;

import com.selbetia.icplht.model.CommonResponse;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallForGeneratePDF {
    Context context;
    /**
     * Static, so one value is shared by every instance, and each later successful response
     * overwrites it.
     */
    static String url;

    NetworkCallForGeneratePDF(Context context) {
        this.context = context;
    }

    /**
     * Returns null before any successful response.
     */
    public static String getURL() {
        return url;
    }

    private void callMethod(String flag) {
        Call<CommonResponse> call = null;
        // Calls getPDFUrl with fixed arguments, all empty except the sixth, "pcs".
        call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                .create(UserServices.class).getPDFUrl("", "", "", "","", "pcs", "");

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonResponse commonResponse = response.body();

                        // Only a "1" flag carries a link; any other flag's msg is the server's error
                        // text, shown and not stored.
                        if (commonResponse.getFlag().equalsIgnoreCase("1")) {
                            url = commonResponse.getMsg();
                        } else {
                            Toast.makeText(context, "" + commonResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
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
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
