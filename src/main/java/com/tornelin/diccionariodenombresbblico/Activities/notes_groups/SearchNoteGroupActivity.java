/*
 * Lists note groups and filters them as the user types in the toolbar search field. onCreate
 * resolves the views, builds a SearchGroupBinding, sets up the toolbar, creates the DictionaryDao,
 * loads and shows every note group, and only then runs the ad setup under the variant and premium
 * condition. onCreateOptionsMenu attaches this activity to the menu's SearchView, so each text
 * change calls onQueryTextChange, which swaps results for searchNoteGroups output and rebuilds the
 * list. The results list and the binding are shared by the load, search and rebuild steps.
 */
package com.tornelin.diccionariodenombresbblico.Activities.notes_groups;

import app.notes.ScreenClickHandler;

import app.notes.ItemClickHandler;

import app.util.AppUtils;

import app.database.DictionaryDao;

import bindings.SearchGroupBinding;

import app.ads.AdRequestHolder;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.tornelin.diccionariodenombresbblico.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callbacks.ItemSelectHandler;

import app.entries.ItemAdapter;
import app.entries.SubItemActionListener;
import app.entries.SubItemLongActionListener;

import settings.AppSettings;

import app.ads.AdConfig;

import app.ads.AdInitCallback;

public class SearchNoteGroupActivity extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    public static final int DEFAULT_MODE;
    public SearchGroupBinding binding;
    public AppUtils adHelper;
    public DictionaryDao noteGroupRepository;
    /**
     * Starts empty from the constructor; each load or search replaces it whole, and each rebuild
     * wraps it in a new adapter.
     */
    public ArrayList results;
    /**
     * Stays null until onCreateOptionsMenu finds the action view.
     */
    public SearchView searchView;

    static {
        DEFAULT_MODE = 0;
    }
    
    public SearchNoteGroupActivity() {
        this.results = new ArrayList();
        this.searchView = null;
    }
    
    /**
     * Fires on every change, including an empty string when the field is cleared; searchNoteGroups
     * decides what is listed then.
     */
    @Override
    public final boolean onQueryTextChange(final String s) {
        this.results = this.noteGroupRepository.searchNoteGroups(s);
        this.setupRecyclerView();
        return true;
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, since filtering already
     * runs on each change.
     */
    @Override
    public final boolean onQueryTextSubmit(final String query) {
        return false;
    }
    
    /**
     * A new layout manager and adapter are built on each call, so each query rebinds the whole
     * list; here the handlers are cast to SubItemActionListener and SubItemLongActionListener,
     * with ItemClickHandler given 19 and ItemSelectHandler given 7.
     */
    public final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final ItemAdapter adapter = new ItemAdapter((List) results, (SubItemActionListener) new ItemClickHandler(this, 19), (SubItemLongActionListener) new ItemSelectHandler(7));
        binding.groupsList.setLayoutManager(layoutManager);
        binding.groupsList.setAdapter(adapter);
    }
    
    /**
     * missingId is set before each of the four guarded lookups, so a missing view ends at the
     * throw with its name; the list is loaded and bound before the ad setup, so a failure there
     * happens after the groups are already shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.activity_search_note_group, null, false);
        // Resolve the layout's views; a missing one aborts with its resource name
        int missingId = R.id.adViewGroupActivity;
        AdView adView = (AdView) view.findViewById(R.id.adViewGroupActivity);
        if (adView != null) {
            missingId = R.id.btnAddNoteGroup;
            MaterialButton addButton = (MaterialButton) view.findViewById(R.id.btnAddNoteGroup);
            if (addButton != null) {
                missingId = R.id.rvNoteGroups;
                RecyclerView groupsList = (RecyclerView) view.findViewById(R.id.rvNoteGroups);
                if (groupsList != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = view.findViewById(R.id.toolbar);
                    if (toolbarView != null) {
                        Toolbar toolbarCheck = (Toolbar) toolbarView;
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        this.binding = new SearchGroupBinding(root, adView, addButton, groupsList);
                        this.setContentView(root);
                        final AppSettings appSettings = new AppSettings(this);
                        this.adHelper = new AppUtils(this, 1, false);
                        this.noteGroupRepository = new DictionaryDao(this, 2);
                        this.setTitle("Asignar Nota a un Grupo");
                        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                        this.setSupportActionBar(toolbar);
                        ActionBar supportActionBar = this.getSupportActionBar();
                        Objects.requireNonNull(supportActionBar);
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                        // Initial content is every note group; later text changes replace it.
                        this.results = this.noteGroupRepository.getNoteGroups();
                        this.setupRecyclerView();
                        if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()) {
                            MobileAds.a(this, new AdInitCallback(4));
                            final AdRequestHolder adRequestHolder = new AdRequestHolder(new AdConfig(17));
                            this.binding.adView.a(adRequestHolder);
                        }
                        this.binding.addButton.setOnClickListener(new ScreenClickHandler(this, 8));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.note_groups, menu);
        final MenuItem item = menu.findItem(R.id.searchNoteGroup);
        // "search" is the SearchManager service name, so the cast holds.
        final SearchManager searchManager = (SearchManager) getSystemService("search");
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Attaches the searchable configuration registered for this activity.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Throws here if the item or its action view is missing, rather than failing on first
        // query.
        Objects.requireNonNull(searchView).setOnQueryTextListener(this);
        searchView.setQueryHint("Nombre del grupo...");
        Objects.requireNonNull(item).setVisible(true);
        // Starts collapsed, leaving the full list from onCreate visible until the field is opened.
        item.collapseActionView();
        return true;
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide pair replaces the default exit animation.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    
    @Override
    public final boolean onSupportNavigateUp() {
        // Up arrow goes through onBackPressed for the same transition; true marks it handled.
        this.onBackPressed();
        return true;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the view tree is not kept through this field.
        this.binding = null;
    }
}
