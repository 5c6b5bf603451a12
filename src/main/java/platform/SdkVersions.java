/*
 * Gates platform features on Build.VERSION.SDK_INT, read at call time.
 */
package platform;

import android.os.Build;

/**
 * Platform feature checks by SDK level.
 */
public final class SdkVersions {

    /** Instant apps exist from API 26. */
    public static boolean supportsInstantApps() {
        // An API 25 device gets false; API 26 or higher gets true.
        return Build.VERSION.SDK_INT >= 26;
    }
}
