// Stand-in for Google Play Billing's internal log and bundle readers (not served).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    /** The response code a store reply carries; a missing reply or code is an error (6). */
    public static int a(String tag, Bundle bundle) {
        if (bundle == null || !(bundle.get("RESPONSE_CODE") instanceof Integer)) {
            e(tag, "Unexpected reply from the billing service.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The debug message a store reply carries, or "". */
    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
