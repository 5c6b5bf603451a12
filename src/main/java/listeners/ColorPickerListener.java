/*
 * Writes each picked colour into a one-element array shared with its creator, so the last pick
 * wins.
 */
package listeners;

import com.flask.colorpicker.ColorListener;

/**
 * Listener of the add-group screens' colour picker (kind 0 favourite groups, 1 note groups): stores
 * the picked colour as "#RRGGBB" in slot[0], the slot the save button reads.
 */
public final class ColorPickerListener implements ColorListener {
    public final String[] slot;
    public final int kind;

    public ColorPickerListener(String[] slot, int kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public final void onColorPicked(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF00FF00 becomes "#00FF00". The %06X
        // format zero-pads, so 0xFF0000FF gives "#0000FF".
        slot[0] = String.format("#%06X", color & 0xFFFFFF);
    }
}
