/*
 * Holds only two references, both final and set by the constructor; nothing else of the layout is
 * kept.
 */
package bindings;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Views of a list screen looked up by id: the root and its banner slot.
 */
public final class NameListBinding {
    public final FrameLayout root;
    public final AdView adView;

    public NameListBinding(FrameLayout root, AdView adView) {
        this.root = root;
        this.adView = adView;
    }
}
