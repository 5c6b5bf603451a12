// Stand-in for the colour picker view (com.flask.colorpicker, not served): a strip of hues, red to
// red from left to right; a touch picks the solid colour of its hue under the finger, shows it in
// a square at the right end, and tells each listener in K.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    /** The listeners told each picked colour. */
    public final List<ColorListener> K = new ArrayList<>();

    private final Paint hues = new Paint();
    private final Paint picked = new Paint();
    private boolean hasPicked;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The solid colour whose hue is at x across a strip of the given width. */
    private static int colorAt(float x, int width) {
        float share = width <= 0 ? 0f : Math.max(0f, Math.min(1f, x / width));
        return Color.HSVToColor(new float[] {share * 360f, 1f, 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int color = colorAt(event.getX(), stripWidth());
        picked.setColor(color);
        hasPicked = true;
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            performClick();
            for (ColorListener listener : new ArrayList<>(K)) {
                listener.onColorPicked(color);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = stripWidth();
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[] {i * 60f, 1f, 1f});
        }
        hues.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), hues);
        if (hasPicked) {
            canvas.drawRect(width, 0, getWidth(), getHeight(), picked);
        }
    }

    /** The hue strip leaves a square of the view's height at the right for the picked colour. */
    private int stripWidth() {
        return Math.max(0, getWidth() - getHeight());
    }
}
