/*
 * Shows a form for creating a note group with a name field and a colour picker, and wires its
 * buttons. onCreate checks each required view in a fixed order, wraps them in an AddGroupBinding,
 * sets up the toolbar, runs the ad setup under the variant and premium condition, and attaches
 * listeners. The ColorPickerListener and the ButtonClickHandler on colorButton receive the same
 * one-element String array, so a value written by one is read by the other. Up and back navigation
 * share onBackPressed, and onDestroy releases the binding.
 */
package com.tornelin.diccionariodenombresbblico.Activities.notes_groups;

import app.notes.ButtonClickHandler;
import app.notes.ScreenClickHandler;

import app.database.DictionaryDao;

import bindings.AddGroupBinding;

import app.ads.AdRequestHolder;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tornelin.diccionariodenombresbblico.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import settings.AppSettings;

import app.ads.AdConfig;

import app.ads.AdInitCallback;

import listeners.ColorPickerListener;

public class AddNoteGroupActivity extends AppCompatActivity
{
    public static final int DEFAULT_MODE;
    /**
     * Assigned only when every lookup in onCreate succeeds; null again after onDestroy, so
     * listeners must not use it after that.
     */
    public AddGroupBinding binding;
    public AppUtils adHelper;
    public DictionaryDao navigationHelper;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * missingId is updated before each guarded lookup so that any null falls to the final throw
     * naming that view; for instance, a layout without the colour picker throws with
     * R.id.colorPicker's resource name. Only the fully resolved case returns normally.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so setContentView can attach the checked root afterwards.
        View view = this.getLayoutInflater().inflate(R.layout.activity_add_note_group, null, false);
        // Resolve the layout's views; a missing one aborts with its resource name
        int missingId = R.id.adViewGroupActivity;
        AdView adView = (AdView) view.findViewById(R.id.adViewGroupActivity);
        if (adView != null) {
            missingId = R.id.btnCancelNoteGroup;
            MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.btnCancelNoteGroup);
            if (saveButton != null) {
                missingId = R.id.btnCreateNoteGroup;
                MaterialButton colorButton = (MaterialButton) view.findViewById(R.id.btnCreateNoteGroup);
                if (colorButton != null) {
                    missingId = R.id.colorPicker;
                    ColorPickerView colorPicker = (ColorPickerView) view.findViewById(R.id.colorPicker);
                    if (colorPicker != null) {
                        missingId = R.id.nameNoteGroup;
                        EditText nameText = (EditText) view.findViewById(R.id.nameNoteGroup);
                        if (nameText != null) {
                            missingId = R.id.layoutNameNoteGroup;
                            TextInputLayout nameLayout = (TextInputLayout) view.findViewById(R.id.layoutNameNoteGroup);
                            if (nameLayout != null) {
                                missingId = R.id.toolbar;
                                View toolbarView = view.findViewById(R.id.toolbar);
                                if (toolbarView != null) {
                                    Toolbar toolbarCheck = (Toolbar) toolbarView;
                                    // The sliders are only checked for presence and are not given
                                    // to the binding; their missingId is set after the failed
                                    // check, in the branches below.
                                    if ((AlphaSlider) view.findViewById(R.id.alphaSlider) != null) {
                                        if ((LightnessSlider) view.findViewById(R.id.lightnessSlider) != null) {
                                            // Requires a CoordinatorLayout root; any other type
                                            // throws ClassCastException here.
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            this.binding = new AddGroupBinding(root, adView, saveButton, colorButton, colorPicker, nameText, nameLayout);
                                            this.setContentView(root);
                                            final AppSettings appSettings = new AppSettings(this);
                                            this.adHelper = new AppUtils(this, 1, false);
                                            this.navigationHelper = new DictionaryDao(this, 2);
                                            this.setTitle("Añadir Grupo de Notas");
                                            // Found again through the activity once the content is
                                            // set; it is the toolbar the chain above already
                                            // checked.
                                            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                                            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                                            this.setSupportActionBar(toolbar);
                                            ActionBar supportActionBar = this.getSupportActionBar();
                                            // Throws before enabling the up button if
                                            // setSupportActionBar gave no action bar.
                                            Objects.requireNonNull(supportActionBar);
                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                                            // Runs only when the variant equals "parse1" and the
                                            // user is not premium; otherwise no ad request is
                                            // made.
                                            if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()) {
                                                MobileAds.a(this, new AdInitCallback(3));
                                                final AdRequestHolder adRequestHolder = new AdRequestHolder(new AdConfig(17));
                                                this.binding.adView.a(adRequestHolder);
                                            }
                                            // Shared mutable slot for the picker listener and the
                                            // create handler; it starts at this default colour,
                                            // which the handler gets if nothing writes a new value
                                            // first.
                                            final String[] lastSelectedColor = { "#0B67AD" };
                                            this.binding.colorPicker.K.add(new ColorPickerListener(lastSelectedColor, 1));
                                            // The handler receives the same array instance, not a
                                            // copy of its current value, so it sees later writes.
                                            this.binding.colorButton.setOnClickListener(new ButtonClickHandler(this, 2, lastSelectedColor));
                                            this.binding.saveButton.setOnClickListener(new ScreenClickHandler(this, 7));
                                            return;
                                        }
                                        missingId = R.id.lightnessSlider;
                                    } else {
                                        missingId = R.id.alphaSlider;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    /**
     * Up arrow reuses onBackPressed for the same transition; true marks it handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the view hierarchy is not held by this field.
        this.binding = null;
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation once super.onBackPressed has begun finishing the
        // activity.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
