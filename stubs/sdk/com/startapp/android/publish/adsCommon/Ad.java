// Stand-in for a StartApp ad: the base of what loads, with the error of a failed load.
package com.startapp.android.publish.adsCommon;

public class Ad {

    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
