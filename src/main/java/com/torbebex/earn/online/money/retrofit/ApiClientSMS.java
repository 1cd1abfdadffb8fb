/*
 * Builds one Retrofit client lazily on the first call to getClients, with SMS_URL as base and Gson
 * for JSON conversion; later calls return that same client.
 */
package com.torbebex.earn.online.money.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientSMS {

    /**
     * Retrofit requires a base URL ending in a slash, which this value has; endpoint paths are
     * resolved relative to it.
     */
    public static final String SMS_URL = "https://2factor.in/API/V1/YOUR_API_KEY/";
    private static Retrofit retrofit = null;


    public static Retrofit getClients() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(SMS_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
