/*
 * Lists favorite groups and filters them as the user types in the toolbar search field. onCreate
 * resolves the views, builds a SearchGroupBinding, sets up the toolbar, runs the ad setup under
 * the variant and premium condition, then loads every group from the DictionaryDao and shows them.
 * onCreateOptionsMenu attaches this activity to the menu's SearchView, so each text change calls
 * onQueryTextChange, which replaces results with the DAO's search output and rebuilds the list.
 * results and binding are shared by these paths, and the repository they query is created in
 * onCreate.
 */
package com.tornelin.diccionariodenombresbblico.Activities.favorite_groups;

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
import app.entries.ItemActionListener;
import app.entries.ItemSelectListener;

import settings.AppSettings;

import app.ads.AdConfig;

import app.ads.AdInitCallback;

public class SearchFavoriteGroupActivity extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    public static final int DEFAULT_MODE;
    public SearchGroupBinding binding;
    public AppUtils adHelper;
    public DictionaryDao favoriteGroupRepository;
    /**
     * Starts empty from the constructor; each load or search replaces it whole rather than adding
     * to it, and it is handed to a new ItemAdapter each time.
     */
    public ArrayList results;
    /**
     * Null until onCreateOptionsMenu finds the menu item's action view.
     */
    public SearchView searchView;

    static {
        DEFAULT_MODE = 0;
    }
    
    public SearchFavoriteGroupActivity() {
        this.results = new ArrayList();
        this.searchView = null;
    }
    
    /**
     * Fires on every change, including clearing the field to an empty string; what
     * searchFavoriteGroups returns for that string decides what the list shows once the field is
     * cleared.
     */
    @Override
    public final boolean onQueryTextChange(final String s) {
        this.results = this.favoriteGroupRepository.searchFavoriteGroups(s);
        this.setupRecyclerView();
        return true;
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happens on each change.
     */
    @Override
    public final boolean onQueryTextSubmit(final String query) {
        return false;
    }
    
    /**
     * Builds a fresh layout manager and adapter on each call instead of updating the existing
     * adapter, so every query rebinds the whole list; ItemClickHandler with 18 and
     * ItemSelectHandler with 6 are passed as the adapter's two listeners.
     */
    public final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final ItemAdapter adapter = new ItemAdapter((List) this.results, (ItemActionListener) new ItemClickHandler(this, 18), (ItemSelectListener) new ItemSelectHandler(6));
        this.binding.groupsList.setLayoutManager(layoutManager);
        this.binding.groupsList.setAdapter(adapter);
    }
    
    /**
     * Same guarded chain as the add screens: missingId is set before each of the four lookups, and
     * any null falls through to the throw with that view's name. The DAO is created before the ad
     * setup and the initial list is loaded last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.activity_search_favorite_group, null, false);
        // Resolve the layout's views; a missing one aborts with its resource name
        int missingId = R.id.adViewGroupActivity;
        AdView adView = (AdView) view.findViewById(R.id.adViewGroupActivity);
        if (adView != null) {
            missingId = R.id.btnAddFavoriteGroup;
            MaterialButton addButton = (MaterialButton) view.findViewById(R.id.btnAddFavoriteGroup);
            if (addButton != null) {
                missingId = R.id.rvFavoriteGroups;
                RecyclerView groupsList = (RecyclerView) view.findViewById(R.id.rvFavoriteGroups);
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
                        this.setTitle("Asignar Grupo de Favoritos");
                        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                        this.setSupportActionBar(toolbar);
                        ActionBar supportActionBar = this.getSupportActionBar();
                        Objects.requireNonNull(supportActionBar);
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                        this.favoriteGroupRepository = new DictionaryDao(this, 1);
                        if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()) {
                            MobileAds.a(this, new AdInitCallback(1));
                            final AdRequestHolder adRequestHolder = new AdRequestHolder(new AdConfig(17));
                            this.binding.adView.a(adRequestHolder);
                        }
                        this.binding.addButton.setOnClickListener(new ScreenClickHandler(this, 5));
                        // Initial content shows all groups; later text changes replace it with
                        // search results.
                        this.results = this.favoriteGroupRepository.getFavoriteGroups();
                        this.setupRecyclerView();
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.favorite_groups, menu);
        final MenuItem item = menu.findItem(R.id.searchView);
        // "search" is the SearchManager service name, which is why the cast holds.
        final SearchManager searchManager = (SearchManager) this.getSystemService("search");
        if (item != null) {
            this.searchView = (SearchView) item.getActionView();
        }
        if (this.searchView != null) {
            // Attaches the searchable configuration registered for this activity's component.
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        }
        // Throws here if the menu item or its action view was missing, instead of failing later on
        // first use of searchView.
        Objects.requireNonNull(this.searchView).setOnQueryTextListener(this);
        this.searchView.setQueryHint("Nombre del grupo...");
        Objects.requireNonNull(item).setVisible(true);
        // Starts collapsed, so the list loaded in onCreate stays on screen until the user opens
        // the field.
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
        // Up arrow reuses onBackPressed so both exits share the transition; true marks it handled.
        this.onBackPressed();
        return true;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the view tree is not held through this field.
        this.binding = null;
    }
}
