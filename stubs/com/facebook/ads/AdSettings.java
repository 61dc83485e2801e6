/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

public class AdSettings {
    /** There is no ad server to tell: does nothing. */
    public static void addTestDevice(String deviceHash) {
    }
}
