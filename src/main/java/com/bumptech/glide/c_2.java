package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

/**
 * View lookup for the screens' bindings, and the drawable loading that hands on to Glide.
 */
public final class c_2 {

    /** The view with this id in root's tree, or null when there is none. */
    public static View e(View root, int id) {
        return root.findViewById(id);
    }

    /** Loads the drawable resource through Glide's DrawableDecoderCompat, themed when a theme is given. */
    public static Drawable g(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        if (theme != null) {
            return DrawableDecoderCompat.getDrawable(targetContext, id, theme);
        }
        return DrawableDecoderCompat.getDrawable(ourContext, targetContext, id);
    }
}
