/*
 * Turns a RequestModel into a synchronous OkHttp form POST, building a fresh client on each call
 * and keeping no shared state.
 */
package com.torbebex.earn.online.money.http;

import com.torbebex.earn.online.money.model.RequestModel.RequestModel;
import com.torbebex.earn.online.money.retrofit.ApiClient;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestResponse {

    /**
     * Blocking form POST of the model's parameters to the API base URL + method. Returns the body,
     * or null on any failure. Empty keys are left out.
     */
    public static String onHTTPRquest(RequestModel requestModel) {
        FormBody.Builder form = new FormBody.Builder();
        // The LinkedHashMap keeps insertion order, so the fields go out in the order they were
        // set.
        for (Map.Entry<String, String> e : requestModel.getRequestParamerter().entrySet()) {
            if (!e.getKey().isEmpty()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(ApiClient.BASE_URL + requestModel.getAPImethod()).post(form.build()).build();
        // execute blocks the calling thread; try-with-resources closes the response and frees the
        // connection whether or not the body was read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status gives null, just as an exception does, so callers cannot tell the
            // two apart.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
