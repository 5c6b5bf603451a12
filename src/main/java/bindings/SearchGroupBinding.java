/*
 * Final references to an assign screen's views, set once by the constructor: the RecyclerView
 * holds the group rows, the MaterialButton is the add button, and the AdView is the banner beside
 * them.
 */
package bindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the assign-group screens looked up by id.
 */
public final class SearchGroupBinding {
    public final CoordinatorLayout root;
    public final AdView adView;
    public final MaterialButton addButton;
    public final RecyclerView groupsList;

    public SearchGroupBinding(CoordinatorLayout root, AdView adView, MaterialButton addButton, RecyclerView groupsList) {
        this.root = root;
        this.adView = adView;
        this.addButton = addButton;
        this.groupsList = groupsList;
    }
}
