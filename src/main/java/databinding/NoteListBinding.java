/*
 * Pairs a list screen's root layout with its AdView in final fields set once by the constructor.
 * Its shape matches GroupListBinding, yet the two types are not interchangeable.
 */
package databinding;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Views of a list screen looked up by id: the root and its banner slot.
 */
public final class NoteListBinding {
    public final FrameLayout root;
    public final AdView adView;

    public NoteListBinding(FrameLayout root, AdView adView) {
        this.root = root;
        this.adView = adView;
    }
}
