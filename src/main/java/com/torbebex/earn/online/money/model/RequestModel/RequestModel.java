/*
 * Pairs an API method name with ordered form parameters for HttpRequestResponse.
 */
package com.torbebex.earn.online.money.model.RequestModel;

import java.util.LinkedHashMap;

/**
 * The API method name and the form parameters of one request.
 */
public class RequestModel {
    private String mAPImethod;
    /**
     * Setting a key again replaces its value but keeps its first position.
     */
    private LinkedHashMap<String, String> mRequestParamerter = new LinkedHashMap<>();

    public String getAPImethod() {
        return mAPImethod;
    }

    public void setAPImethod(String method) {
        mAPImethod = method;
    }

    /**
     * Returns the live map, not a copy, so edits made through it change the request.
     */
    public LinkedHashMap<String, String> getRequestParamerter() {
        return mRequestParamerter;
    }

    public void setRequestParamerter(String key, String value) {
        mRequestParamerter.put(key, value);
    }
}
