// Stand-in for the colour picker's alpha slider (com.flask.colorpicker, not served): a plain view.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlphaSlider extends View {
    public AlphaSlider(Context context) {
        super(context);
    }

    public AlphaSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
