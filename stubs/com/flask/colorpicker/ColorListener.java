// Stand-in for the colour picker's listener (com.flask.colorpicker, not served): told each colour
// picked on a ColorPickerView, as an ARGB int.
package com.flask.colorpicker;

public interface ColorListener {
    void onColorPicked(int color);
}
