// Stand-in for Facebook Audience Network settings: test devices are accepted and ignored.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    /**
     * Does nothing here; the Audience Network registers the hashed device so that it receives test
     * ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
