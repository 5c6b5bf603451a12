/*
 * Callers load a drawable with loadResourceDrawable, then pass that same object to handleDrawable
 * once they are done with it.
 */
package loader;

import android.content.res.Resources;

/**
 * Opens a resource as a drawable and lets it go after use.
 */
public interface ResourceStreamOpener {

    Class getDrawableClass();

    Object loadResourceDrawable(Resources resources, int resId, Resources.Theme theme);

    void handleDrawable(Object drawable);
}
