/*
 * Holds the rewarded-ads screen's root and views in final fields. Each is set once by the
 * constructor and never reassigned, so a screen can keep one instance for its whole life.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the rewarded-ads screen looked up by id: its four ad buttons and the coin count.
 */
public final class AdsBinding {
    public final CoordinatorLayout root;
    public final Button firstAdButton;
    public final Button secondAdButton;
    public final Button thirdAdButton;
    public final Button fourthAdButton;
    public final TextView coinsText;

    /**
     * Takes the views in field order. No argument is checked, so a null view passes straight
     * through to its field.
     */
    public AdsBinding(CoordinatorLayout root, Button firstAdButton, Button secondAdButton, Button thirdAdButton,
            Button fourthAdButton, TextView coinsText) {
        this.root = root;
        this.firstAdButton = firstAdButton;
        this.secondAdButton = secondAdButton;
        this.thirdAdButton = thirdAdButton;
        this.fourthAdButton = fourthAdButton;
        this.coinsText = coinsText;
    }
}
