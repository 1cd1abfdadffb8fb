package com.torbebex.earn.online.money.http;

/**
 * A single-method callback that receives a response as a String.
 */
public interface ResponseListner {
    void onGetResponse(String response);
}
