// Stand-in for the Adxmi error: what a load that gave no ad reports.
package com.adxmi.android;

public class AdError {
}
