/*
 * Immutable bundle of the add-group screen's views, filled once by the constructor; it looks
 * nothing up itself, so every reference is whatever the caller passed.
 */
package bindings;

import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the add-group screens looked up by id.
 */
public final class AddGroupBinding {
    public final CoordinatorLayout root;
    public final AdView adView;
    public final MaterialButton saveButton;
    public final MaterialButton colorButton;
    /**
     * Picker view from the flask colorpicker library, held next to the button that sits with it on
     * the screen.
     */
    public final ColorPickerView colorPicker;
    /**
     * The name's text field and its Material input layout are held separately, so code can read
     * text from one and set state on the other.
     */
    public final EditText nameInput;
    public final TextInputLayout nameLayout;

    public AddGroupBinding(CoordinatorLayout root, AdView adView, MaterialButton saveButton, MaterialButton colorButton,
            ColorPickerView colorPicker, EditText nameInput, TextInputLayout nameLayout) {
        this.root = root;
        this.adView = adView;
        this.saveButton = saveButton;
        this.colorButton = colorButton;
        this.colorPicker = colorPicker;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }
}
