/*
 * A FrameLayout subclass that only stores state. The insets, the foreground drawable and the
 * presenter all start null and are set from outside, so code reading them must allow for null.
 */
package navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A layout that keeps the system insets it was given and the foreground meant for them; its
 * presenter lays out the menu inside.
 */
public class ScrimInsetsLayout extends FrameLayout {
    public Rect insets;
    public Drawable insetForeground;
    public NavigationPresenter presenter;

    public ScrimInsetsLayout(Context context) {
        super(context);
    }
}
