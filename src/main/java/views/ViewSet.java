/*
 * Holds the credit exchange screen's root layout and its four exchange buttons as final fields, so
 * callers reach them without repeated id lookups; the constructor only stores what it is given and
 * checks nothing for null.
 */
package views;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the credit exchange screen looked up by id: its four exchange buttons, in the order
 * ExchangeActivity binds them.
 */
public final class ViewSet {
    public final CoordinatorLayout root;
    public final MaterialButton first;
    public final MaterialButton second;
    public final MaterialButton third;
    public final MaterialButton fourth;

    public ViewSet(CoordinatorLayout root, MaterialButton first, MaterialButton second, MaterialButton third,
            MaterialButton fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
