package com.selbetia.icplht.networking.remote;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: one for the cloud server, one for the picked plant's server.
 */
public class RetrofitClient {

    /**
     * The cloud server (sign-in, register, plant list, report PDFs); by default the stand-in
     * server on this machine.
     */
    public static String CLOUD_BASE_URL = "http://localhost:8080/";

    /**
     * A single shared client. Switching base URL rebuilds it, so alternating cloud and plant calls
     * build a new client each time.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // the app talks to the cloud and to the plant server, so a cached client is reused only
        // for the base URL it was built for
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Report PDFs always come from the cloud server, never from the plant's server.
     */
    public static Retrofit getPDFURL() {
        return getClient(CLOUD_BASE_URL);
    }
}
