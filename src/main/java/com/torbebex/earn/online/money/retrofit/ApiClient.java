/*
 * Keeps one Retrofit instance tied to BASE_URL and rebuilds it when that public static field is
 * reassigned, as the tests do on every run.
 */
package com.torbebex.earn.online.money.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The API base URL; it must end in a slash. The system property "torbebex.api.url" sets it,
     * otherwise it points at the stub server on this machine.
     */
    public static String BASE_URL = System.getProperty("torbebex.api.url", "http://localhost:8090/");
    private static Retrofit retrofit = null;
    /**
     * The URL the cached instance was built with, compared against BASE_URL on each getClient
     * call.
     */
    private static String retrofitUrl = null;


    /**
     * The first call builds the client; later calls return the same instance until BASE_URL
     * changes.
     */
    public static Retrofit getClient() {
        // Example: after BASE_URL moves to another port, retrofitUrl no longer matches, so a new
        // client is built and cached.
        if (retrofit == null || !BASE_URL.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = BASE_URL;
        }
        return retrofit;
    }

}
