/*
 * Lazily creates one shared AppUtils of type 0 under a lock; the first caller's context,
 * preferably its application context, is kept and later contexts are ignored.
 */
package app.util;

import android.content.Context;

public final class AppUtilsProvider {
  public static final AppUtilsProvider instance = new AppUtilsProvider();
  public AppUtils utils = null;

  public static AppUtils getInstance(Context context) {
    synchronized (instance) {
      if (instance.utils == null) {
        instance.utils =
            new AppUtils(
                context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context,
                0,
                false);
      }
      return instance.utils;
    }
  }
}
