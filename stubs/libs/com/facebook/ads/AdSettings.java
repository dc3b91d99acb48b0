// Stand-in for Facebook Audience Network (com.facebook.ads.AdSettings): the test devices set.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        synchronized (testDevices) {
            testDevices.add(deviceIdHash);
        }
    }
}
