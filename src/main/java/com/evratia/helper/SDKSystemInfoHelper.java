/*
 * Milliseconds since boot, including time spent in deep sleep.
 */
package com.evratia.helper;

import android.os.SystemClock;

public class SDKSystemInfoHelper {
    public long getRunningTime() {
        return SystemClock.elapsedRealtime();
    }
}
