/*
 * The callback field is mutable, so replacing it redirects the menu clicks that ToolbarMenuClicker
 * handles afterwards.
 */
package appbar;

import android.view.Window;

/**
 * An app bar shown in a Toolbar, with the window callback its menu items go to.
 */
public final class ToolbarBar {
    public Window.Callback windowCallback;

    public ToolbarBar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
