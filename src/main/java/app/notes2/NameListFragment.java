/*
 * Shows the dictionary's names in a scrolling list, with an action-bar search box that filters
 * them as the user types. onCreateView inflates the layout and checks that the ad view and the
 * list exist. It then logs an analytics event, requests an ad only for the "parse1" variant
 * without premium, and fills the adapter from the repository. onCreateOptionsMenu connects the
 * search view to this fragment, and onQueryTextChange either reloads all names or runs a LIKE
 * query into the repository's results list. onCreateOptionsMenu reads rootLayout, so it relies on
 * onCreateView having run first.
 */
package app.notes2;

import app.ads.AdConfig;
import app.ads.AdInitCallback;
import app.ads.AdRequestHolder;
import bindings.NameListBinding;
import app.database.DictionaryDao;
import app.entries.NoteAdapter;
import model.DictionaryName;
import app.notes.ItemClickHandler;
import settings.AppSettings;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.Objects;

public class NameListFragment extends Fragment implements SearchView.OnQueryTextListener {

    public NameListBinding binding;
    public FrameLayout rootLayout;
    public RecyclerView recyclerView;
    /**
     * Starts empty so the field is non-null before onCreateView loads the names from the
     * repository.
     */
    public ArrayList names;
    public NoteAdapter adapter;
    public DictionaryDao repository;
    /**
     * Stays null until onCreateOptionsMenu finds the search item's action view.
     */
    public SearchView searchView = null;

    public NameListFragment() {

        names = new ArrayList<>();

    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager)rootLayout.getContext().getSystemService(Context.SEARCH_SERVICE);

        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }
        // Throws if the menu had no search action view, so the hint and listener are only set on a
        // real SearchView.
        Objects.requireNonNull(searchView).setQueryHint(getString(R.string.search_name));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.name_list, parent, false);

        // Tracks the ID checked last, so the exception at the end names the missing view: ad_view
        // is checked first, then lst_notas.
        int i = R.id.ad_view;
        AdView adView = (AdView) root.findViewById(R.id.ad_view);
        if (adView != null) {
            i=R.id.lst_notas;
            RecyclerView rc = (RecyclerView) root.findViewById(R.id.lst_notas);
            if (rc != null) {
                binding = new NameListBinding((FrameLayout) root, adView);
                this.rootLayout = (FrameLayout)root;

                setHasOptionsMenu(true);

                Context context = this.rootLayout.getContext();
                // One repository serves both the initial load and every search query.
                this.repository = new DictionaryDao(context, 3);
                this.recyclerView = this.rootLayout.findViewById(R.id.lst_notas);

                AppSettings appSettings = new AppSettings(this.rootLayout.getContext());

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.rootLayout.getContext());

                Bundle bundle = new Bundle();
                bundle.putString("views", "Lista de Nombres");
                mFirebaseAnalytics.logEvent("InitListNames", bundle);

                // Other variants, and premium users, get no ad initialization or ad request, so
                // the ad view is left without a request.
                if (appSettings.getVariant().equals("parse1") && !appSettings.isPremium()){
                    MobileAds.a(this.rootLayout.getContext(), new AdInitCallback(5));
                    AdConfig adConfig = new AdConfig(17);
                    AdRequestHolder adRequestHolder = new AdRequestHolder(adConfig);
                    this.binding.adView.a(adRequestHolder);
                }


                names = this.repository.getAllNames();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rootLayout.getContext());
                adapter = new NoteAdapter(names, new ItemClickHandler(this, 21));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(this.adapter);
                return  this.rootLayout;
            }
        }

        // Reached only when one of the two required views was not found in the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));

    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Empty query text, such as a cleared search box, brings back the full list.
        if (TextUtils.isEmpty(newText)) {
            names = this.repository.getAllNames();
        } else {
            // Names containing the query text, with their favorite and note flags
            DictionaryDao repository = this.repository;
            ArrayList results = repository.results;
            // This list belongs to the repository and is cleared and refilled on every non-empty
            // query, so the previous search's entries are replaced.
            results.clear();
            SQLiteDatabase db = repository.dbHelper.getReadableDatabase();
            // The text is wrapped in % and passed as a bound argument, so "el" matches any name
            // containing "el". The LEFT JOINs keep names that have no favorite or note, and IFNULL
            // turns the missing id into 0.
            Cursor cursor = db.rawQuery("SELECT names.*, IFNULL(favorite.id, 0) AS isFavorite, IFNULL(note.id, 0) AS isNote FROM names LEFT JOIN favorite ON favorite.id_name = names.id LEFT JOIN note ON note.id_name = names.id WHERE names.name LIKE ? ORDER BY names.name",
                    new String[]{"%" + newText + "%"});
            while (cursor.moveToNext()) {
                DictionaryName name = new DictionaryName();
                // These indexes assume names.* yields id, name, definition and name_en in that
                // order, so the two flags land at 4 and 5.
                name.id = cursor.getInt(0);
                name.name = cursor.getString(1);
                name.definition = cursor.getString(2);
                name.nameEn = cursor.getString(3);
                name.isFavorite = cursor.getInt(4);
                name.isNote = cursor.getInt(5);
                results.add(name);
            }
            // Both cursor and database are closed once the rows are copied, before the list is
            // published.
            cursor.close();
            db.close();
            names = results;
        }
        // Returning true reports that the text change was handled here.
        this.adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every keystroke, so submit is left to the SearchView's
        // default handling.
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The cast requires the host to be MainActivity, and requireNonNull fails if that activity
        // has no support action bar.
        ActionBar actionBar = ((MainActivity)requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(R.string.names_title);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same title is set here as in onPause, so the action bar shows the names title both
        // while this list is visible and after it pauses.
        ActionBar actionBar = ((MainActivity)requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(R.string.names_title);
    }
}
