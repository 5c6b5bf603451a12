/*
 * Start and end are read separately, so each implementation decides which edges count on its axis.
 */
package recycler;

import android.view.View;

/**
 * The parent's and children's bounds on one axis, for checking which children are visible.
 */
public interface BoundsCallback {

    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
