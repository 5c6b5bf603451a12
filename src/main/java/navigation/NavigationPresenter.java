/*
 * Holds layout state as plain public fields with no logic. paddingTopDefault is 0 and
 * behindStatusBar false until set.
 */
package navigation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out a navigation menu under its header: keeps the top padding the menu gets when drawn
 * behind the status bar.
 */
public final class NavigationPresenter {
    public int paddingTopDefault;
    public boolean behindStatusBar;
    public ViewGroup headerLayout;
    public View menuView;
}
