/*
 * Lists the dictionary names saved as notes in one note group and filters them as the user types.
 * The group id comes from the idGroupNot argument set by GroupItemListener, and the nameGroup
 * argument becomes the action bar title. onCreateView checks the required views, sets up ads,
 * analytics and the DAO, then loads the group's names and builds the adapter. Search text either
 * reloads the whole group or runs a LIKE query directly against the names and note tables, and
 * every change rebuilds the adapter through setUpRecycler.
 */
package app.notes;

import callbacks.ItemCallback;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DictionaryDao;
import app.entries.CardAdapter;
import app.util.AppUtils;
import databinding.NoteListBinding;
import app.ads.AdConfig;
import text.StringUtils;
import settings.AppSettings;
import app.ads.AdInitCallback;
import app.ads.AdRequestHolder;
import model.DictionaryName;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import model.Note;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.Objects;

public class NoteListFragment extends Fragment implements SearchView.OnQueryTextListener {

    public FrameLayout layout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public AppUtils layoutManager;

    public EditText searchInput;
    public EditText editInput;

    public AlertDialog addDialog;
    public AlertDialog editDialog;

    public DictionaryDao dbHelper;
    public SearchView searchView = null;
    public NoteListBinding binding;
    public Note editedNote;
    public String queryText;
    /**
     * The note group whose names are listed; it stays 0 unless the idGroupNot argument is present.
     */
    public int id = 0;
    /**
     * Rows for the adapter. Each query replaces it, and setUpRecycler must then run to show it.
     */
    public ArrayList<DictionaryName> noteList = new ArrayList<>();

    @Override
    public final boolean onQueryTextChange(String newText) {
        // An empty query, such as a cleared search box, reloads every name in the group through
        // the DAO.
        if (TextUtils.isEmpty(newText)) {
            noteList = dbHelper.getNamesInNoteGroup(id);
            setUpRecycler();
        } else {
            // Names of this note group whose name contains the query
            DictionaryDao dao = dbHelper;
            // The DAO's own results list is cleared and refilled here, and noteList is then set to
            // that same list object.
            ArrayList results = dao.results;
            results.clear();
            // Opens a readable connection in the DAO's shared database field; it is closed once
            // the cursor has been read.
            SQLiteDatabase database = dao.database = dao.dbHelper.getReadableDatabase();
            // Both values are bound as arguments, and the text is wrapped in % wildcards: typing
            // "ab" in group 3 binds 3 and "%ab%", which matches any name containing ab.
            String[] selectionArgs = {String.valueOf(id), StringUtils.concat("%", newText, "%")};
            // The join keeps only names that have a note row in group id_gn, and the results are
            // sorted by name.
            Cursor cursor = database.rawQuery("SELECT names.* FROM names INNER JOIN note ON names.id = note.id_name WHERE id_gn = ? AND names.name LIKE ? ORDER BY names.name",
                    selectionArgs);
            while (cursor.moveToNext()) {
                DictionaryName entry = new DictionaryName();
                // Columns are read by position, so this relies on names.* returning id, name,
                // definition and nameEn in that order.
                entry.id = cursor.getInt(0);
                entry.name = cursor.getString(1);
                entry.definition = cursor.getString(2);
                entry.nameEn = cursor.getString(3);
                results.add(entry);
            }
            // The cursor and the connection are closed before the adapter is rebuilt.
            cursor.close();
            dao.database.close();
            noteList = results;
            setUpRecycler();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already runs
        // on every text change.
        return false;
    }

    /**
     * Replaces the adapter and layout manager on every call; the new CardAdapter gets the current
     * noteList, item_note_name rows and an ItemClickHandler built with this fragment.
     */
    public final void setUpRecycler() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(layout.getContext());
        CardAdapter mAdapter = new CardAdapter(1);
        mAdapter.items = noteList;
        mAdapter.layoutId = R.layout.item_note_name;
        mAdapter.handler = new ItemCallback(21);
        mAdapter.callback = new ItemClickHandler(this, 0);
        mAdapter.context = layout.getContext();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu, menu);

        MenuItem mSearch = menu.findItem(R.id.action_search);
        // Reads layout, so the menu can only be built after onCreateView, where setHasOptionsMenu
        // enables it.
        SearchManager searchManager = (SearchManager) layout.getContext().getSystemService(Context.SEARCH_SERVICE);


        if (mSearch != null) searchView = (SearchView) mSearch.getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }
        // Throws NullPointerException when the menu item has no SearchView.
        Objects.requireNonNull(searchView).setQueryHint(getString(R.string.search_hint_notes));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment and check its required views
        View view = inflater.inflate(R.layout.fragment_note_list, container, false);
        // Tracks which required view is being checked so the exception names the missing one: the
        // ad view first, then the list.
        int missingId = R.id.adViewNotes;
        AdView adView = (AdView) view.findViewById(R.id.adViewNotes);
        if (adView != null) {
            missingId = R.id.recyclerViewNote;
            if (view.findViewById(R.id.recyclerViewNote) != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new NoteListBinding(root, adView);
                layout = root;

                AppSettings settings = new AppSettings(layout.getContext());
                layoutManager = new AppUtils(layout.getContext(), 1, false);
                /*Get bundle arguments if exist*/
                if (getArguments() != null) {
                    // Read before the list is loaded below; the group name argument is read later
                    // for the title.
                    id = getArguments().getInt("idGroupNot");
                }

                /*Load ads only in the parse1 mode and when the app is not ad-free*/
                if (settings.getVariant().equals("parse1") && !settings.isPremium()) {
                    MobileAds.a(layout.getContext(), new AdInitCallback(5));
                    AdConfig adConfig = new AdConfig(17);
                    AdRequestHolder adRequest = new AdRequestHolder(adConfig);
                    binding.adView.a(adRequest);
                }

                setHasOptionsMenu(true);

                /*Instantiate Firebase Analytics*/
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(layout.getContext());
                Bundle bundle = new Bundle();
                bundle.putString("views", "Show Note");
                mFirebaseAnalytics.logEvent("InitNote", bundle);

                // The DAO must exist before the initial load and before any search callback.
                dbHelper = new DictionaryDao(layout.getContext(), 4);
                recyclerView = layout.findViewById(R.id.recyclerViewNote);
                noteList = dbHelper.getNamesInNoteGroup(id);

                setUpRecycler();

                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so it must be opened with the Bundle built by GroupItemListener.
        Objects.requireNonNull(actionBar).setTitle(requireArguments().getString("nameGroup"));
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(requireArguments().getString("nameGroup"));
    }
}
