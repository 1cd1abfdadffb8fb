// Stand-in for the Facebook Audience Network error: what a load that gave no ads reports.
package com.facebook.ads;

/**
 * Holds no error code or message, unlike the Audience Network AdError.
 */
public class AdError {
}
