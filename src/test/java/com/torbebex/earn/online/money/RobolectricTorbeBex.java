/*
 * Test Application that switches SoLoader to test mode and otherwise starts exactly as TorbeBex
 * does.
 */
package com.torbebex.earn.online.money;

import com.facebook.soloader.SoLoader;
import com.torbebex.earn.online.money.application.TorbeBex;

/**
 * The Application under Robolectric: the host leaves nativeLibraryDir null, so SoLoader (called by
 * Fresco.initialize) must be put in test mode before TorbeBex starts.
 */
public class RobolectricTorbeBex extends TorbeBex {
    @Override
    public void onCreate() {
        // Must come before super.onCreate(), which starts Fresco and with it SoLoader.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
