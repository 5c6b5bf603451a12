/*
 * Reads the owner's callback at each click rather than caching it, so a later change to
 * ToolbarBar.windowCallback takes effect at once.
 */
package appbar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The Toolbar item click listener of a toolbar app bar: it hands each item to the owner's window
 * callback as an options-panel selection.
 */
public final class ToolbarMenuClicker implements Toolbar.OnMenuItemClickListener {
    public final ToolbarBar owner;

    public ToolbarMenuClicker(ToolbarBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 0 is Window.FEATURE_OPTIONS_PANEL, the feature id for options-menu selections.
        return owner.windowCallback.onMenuItemSelected(0, item);
    }
}
