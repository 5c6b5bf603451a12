/*
 * The SDK check comes first and && short-circuits, so PackageManager.isInstantApp is never called
 * on platforms that lack it.
 */
package app.util;

import android.content.Context;

import platform.SdkVersions;

/**
 * Tells whether this app runs as an instant app.
 */
public final class InstantAppChecker {

    /** False on platforms without instant apps. */
    public static boolean isInstantApp(Context context) {
        return SdkVersions.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
