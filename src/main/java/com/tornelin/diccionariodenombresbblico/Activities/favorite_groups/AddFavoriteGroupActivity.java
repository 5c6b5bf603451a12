/*
 * Shows a form for creating a favorite group and wires its buttons. onCreate inflates the layout,
 * checks each required view in a fixed order, wraps them in an AddGroupBinding, sets up the
 * toolbar with a back arrow and, under one variant and premium condition, runs the ad setup. A
 * one-element String array is handed to both the ColorPickerListener and the ButtonClickHandler on
 * colorButton, so any value one writes into it is seen by the other. The toolbar up arrow and the
 * system back key both end in onBackPressed and its slide transition, and onDestroy clears the
 * binding.
 */
package com.tornelin.diccionariodenombresbblico.Activities.favorite_groups;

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

public class AddFavoriteGroupActivity extends AppCompatActivity
{
    public static final int DEFAULT_MODE;
    /**
     * Set at the end of onCreate's lookup chain; it stays null if any view is missing, and it is
     * null again after onDestroy, so handlers must not read it once the activity is gone.
     */
    public AddGroupBinding binding;
    public AppUtils adHelper;
    public DictionaryDao navigationHelper;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Each lookup is guarded in turn, and missingId is set before each lookup so that a null
     * result falls through every enclosing if to the final throw, which names that view; only a
     * fully resolved layout reaches the return. For example, if the name field is absent,
     * missingId holds R.id.nameFavoriteGroup and the exception message ends with that resource
     * name.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root is attached later by
        // setContentView rather than here.
        View view = this.getLayoutInflater().inflate(R.layout.activity_add_favorite_group, null, false);
        // Resolve the layout's views; a missing one aborts with its resource name
        int missingId = R.id.adViewGroupActivity;
        AdView adView = (AdView) view.findViewById(R.id.adViewGroupActivity);
        if (adView != null) {
            missingId = R.id.btnCancelFavoriteGroup;
            MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.btnCancelFavoriteGroup);
            if (saveButton != null) {
                missingId = R.id.btnCreateFavoriteGroup;
                MaterialButton colorButton = (MaterialButton) view.findViewById(R.id.btnCreateFavoriteGroup);
                if (colorButton != null) {
                    missingId = R.id.colorPicker;
                    ColorPickerView colorPicker = (ColorPickerView) view.findViewById(R.id.colorPicker);
                    if (colorPicker != null) {
                        missingId = R.id.nameFavoriteGroup;
                        EditText nameText = (EditText) view.findViewById(R.id.nameFavoriteGroup);
                        if (nameText != null) {
                            missingId = R.id.layoutNameFavoriteGroup;
                            TextInputLayout nameLayout = (TextInputLayout) view.findViewById(R.id.layoutNameFavoriteGroup);
                            if (nameLayout != null) {
                                missingId = R.id.toolbar;
                                View toolbarView = view.findViewById(R.id.toolbar);
                                if (toolbarView != null) {
                                    Toolbar toolbarCheck = (Toolbar) toolbarView;
                                    // The two sliders are only checked for presence and are not
                                    // passed to the binding; their missingId is set after the
                                    // check fails, in the branches below, rather than before the
                                    // lookup.
                                    if ((AlphaSlider) view.findViewById(R.id.alphaSlider) != null) {
                                        if ((LightnessSlider) view.findViewById(R.id.lightnessSlider) != null) {
                                            // Assumes the layout's top element is a
                                            // CoordinatorLayout; any other root type throws
                                            // ClassCastException here.
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            this.binding = new AddGroupBinding(root, adView, saveButton, colorButton, colorPicker, nameText, nameLayout);
                                            this.setContentView(root);
                                            final AppSettings appSettings = new AppSettings(this);
                                            this.adHelper = new AppUtils(this, 1, false);
                                            this.navigationHelper = new DictionaryDao(this, 1);
                                            this.setTitle("Añadir Grupo de Favoritos");
                                            // Looked up again through the activity after
                                            // setContentView, which finds the same toolbar that
                                            // the chain above already checked.
                                            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                                            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                                            this.setSupportActionBar(toolbar);
                                            ActionBar supportActionBar = this.getSupportActionBar();
                                            // Throws before the up button is enabled if
                                            // setSupportActionBar left no action bar.
                                            Objects.requireNonNull(supportActionBar);
                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                                            // Runs only when the variant string equals "parse1"
                                            // and the user is not premium; otherwise the AdView
                                            // stays in the layout with no request made.
                                            if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()) {
                                                MobileAds.a(this, new AdInitCallback(0));
                                                final AdRequestHolder adRequestHolder = new AdRequestHolder(new AdConfig(17));
                                                this.binding.adView.a(adRequestHolder);
                                            }
                                            // The array gives the listener and the click handler
                                            // one shared, mutable slot; it starts at this default
                                            // colour, which is what the handler gets if nothing
                                            // has written a new value first.
                                            final String[] lastSelectedColor = { "#806515" };
                                            this.binding.colorPicker.K.add(new ColorPickerListener(lastSelectedColor, 0));
                                            this.binding.colorButton.setOnClickListener(new ButtonClickHandler(this, 1, lastSelectedColor));
                                            this.binding.saveButton.setOnClickListener(new ScreenClickHandler(this, 4));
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
        // Reached only when a lookup above returned null; getResourceName turns the recorded id
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    /**
     * Sends the toolbar up arrow through onBackPressed so both exits share the same transition;
     * returning true marks the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the view tree is no longer reachable through this
        // field.
        this.binding = null;
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has begun finishing the activity, replacing the default
        // exit animation with the slide-in-left/slide-out-right pair.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
