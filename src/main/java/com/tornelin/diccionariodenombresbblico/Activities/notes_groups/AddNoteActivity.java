/*
 * Shows a form for writing a new note with a title and a description field. onCreate resolves the
 * views in order, passes them to a yd instance kept as binding, sets up the toolbar with a back
 * arrow, runs the ad setup under the variant and premium condition, and gives the save button a
 * ScreenClickHandler. The code reads the binding's fields v and w back with casts to AdView and
 * MaterialButton. Back and up navigation share onBackPressed and its slide transition, and
 * onDestroy clears the binding.
 */
package com.tornelin.diccionariodenombresbblico.Activities.notes_groups;

import app.notes.ScreenClickHandler;

import app.util.AppUtils;

import app.database.DictionaryDao;

import app.ads.AdRequestHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import model.Note;
import com.google.android.gms.internal.ads.yd;
import com.google.android.material.button.MaterialButton;
import com.tornelin.diccionariodenombresbblico.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import settings.AppSettings;

import app.ads.AdConfig;

import app.ads.AdInitCallback;

public class AddNoteActivity extends AppCompatActivity
{
    public static final int DEFAULT_MODE;
    public int selectedIndex;
    public yd binding;
    public AppUtils adHelper;
    public Note note;
    public DictionaryDao navigationHelper;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * missingId tracks the view about to be looked up, so a null from any of the five lookups
     * skips to the throw with that view's name; the views reach yd in the order they were found.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated unattached; setContentView attaches the root after all views are checked.
        View view = this.getLayoutInflater().inflate(R.layout.activity_add_note, null, false);
        // Resolve the layout's views; a missing one aborts with its resource name
        int missingId = R.id.adViewGroupActivity;
        AdView adView = (AdView) view.findViewById(R.id.adViewGroupActivity);
        if (adView != null) {
            missingId = R.id.btnSaveNote;
            MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.btnSaveNote);
            if (saveButton != null) {
                missingId = R.id.titleNewNote;
                EditText titleText = (EditText) view.findViewById(R.id.titleNewNote);
                if (titleText != null) {
                    missingId = R.id.descNewNote;
                    EditText contentText = (EditText) view.findViewById(R.id.descNewNote);
                    if (contentText != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = view.findViewById(R.id.toolbar);
                        if (toolbarView != null) {
                            Toolbar toolbarCheck = (Toolbar) toolbarView;
                            // Assumes a CoordinatorLayout root; another type throws
                            // ClassCastException here.
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            // Arguments are root, ad view, save button, title field, description
                            // field; the casts on v and w below depend on what this constructor
                            // stores there.
                            this.binding = new yd(root, adView, saveButton, titleText, contentText);
                            this.setContentView(root);
                            final AppSettings appSettings = new AppSettings(this);
                            this.adHelper = new AppUtils(this, 1, false);
                            this.navigationHelper = new DictionaryDao(this, 4);
                            this.setTitle("Crear Nota");
                            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                            this.setSupportActionBar(toolbar);
                            ActionBar supportActionBar = this.getSupportActionBar();
                            // Throws before enabling the up button if no action bar was set.
                            Objects.requireNonNull(supportActionBar);
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                            // Only when the variant equals "parse1" and the user is not premium;
                            // either way the save button's ScreenClickHandler with 6 is attached
                            // afterwards.
                            if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()) {
                                MobileAds.a(this, new AdInitCallback(2));
                                final AdRequestHolder adRequestHolder = new AdRequestHolder(new AdConfig(17));
                                ((AdView) this.binding.v).a(adRequestHolder);
                            }
                            ((MaterialButton) this.binding.w).setOnClickListener(new ScreenClickHandler(this, 6));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the recorded id into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    /**
     * Routes the up arrow through onBackPressed so it gets the same transition; true marks it
     * handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the view tree is not kept through this field.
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
