// Stand-in for the Adxmi error: why a load gave no ad.
package com.adxmi.android;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
