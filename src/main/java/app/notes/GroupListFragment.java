/*
 * Shows the user's note groups in a list, with a search box in the options menu. onCreateView
 * checks that the ad view and the list exist, then sets up the toast helper, the ad request, an
 * analytics event and the DAO, and finally loads every group and builds the adapter. Each change
 * to the search text replaces the groups field with a filtered or full query and rebuilds the
 * adapter. The public fields are shared with this package's listeners: GroupItemListener navigates
 * and opens the options list, and the rename listeners set the dialog fields and reload the
 * groups.
 */
package app.notes;

import android.app.SearchManager;
import android.content.Context;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DictionaryDao;
import app.entries.ItemAdapter;
import app.entries.SubItemActionListener;
import app.entries.SubItemLongActionListener;
import app.util.AppUtils;
import databinding.GroupListBinding;
import app.ads.AdConfig;
import settings.AppSettings;
import app.ads.AdInitCallback;
import app.ads.AdRequestHolder;
import model.GroupItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.Objects;

public class GroupListFragment extends Fragment implements SearchView.OnQueryTextListener {

    public FrameLayout rootLayout;
    public RecyclerView recyclerView;
    public TextInputLayout inputLayout;
    /**
     * EditNameClickListener uses this to show its result toasts.
     */
    public AppUtils layoutManager;
    public EditText nameInput;
    public AlertDialog dialog;
    public DictionaryDao dbHelper;
    public GroupListBinding binding;
    /**
     * Current rows for the adapter. Every query replaces the whole list, and setupGroupList must
     * then run to show it.
     */
    public ArrayList<GroupItem> groups = new ArrayList<>();
    public SearchView searchView = null;

    /**
     * Creates a new adapter and layout manager on every call rather than updating the old ones,
     * and needs rootLayout and recyclerView, so it works only after onCreateView.
     */
    public final void setupGroupList() {
        Context context = rootLayout.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ArrayList<GroupItem> items = this.groups;

        // Two separate listener instances, both tied to this fragment: one handles taps and the
        // other long presses.
        SubItemActionListener subItemActionListener = new GroupItemListener(this);
        SubItemLongActionListener subItemLongActionListener = new GroupItemListener(this);

        ItemAdapter adapter = new ItemAdapter(items, subItemActionListener, subItemLongActionListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public final boolean onQueryTextChange(String newText) {

        String constraint = newText;

        // An empty query, such as a cleared search box, reloads every group; any other text is
        // passed to searchNoteGroups.
        if (TextUtils.isEmpty(newText)) {
            groups = dbHelper.getNoteGroups();
        } else {
            groups = this.dbHelper.searchNoteGroups(constraint);
        }
        this.setupGroupList();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since the list already updates
        // on each keystroke.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu_two, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search_two);
        // Reads rootLayout, so the menu can only be built after onCreateView, which is also where
        // the menu is enabled.
        SearchManager searchManager = (SearchManager) rootLayout.getContext()
                .getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }

        // Throws NullPointerException if the menu item has no SearchView as its action view.
        Objects.requireNonNull(searchView).setQueryHint(getString(R.string.search_hint_note_groups));
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_note_groups, container, false);
        // Holds the id of the view being checked, so the exception below names whichever view was
        // missing: the ad view first, then the list.
        int missingId = R.id.adViewNoteGroups;
        AdView adView = (AdView) view.findViewById(R.id.adViewNoteGroups);
        if (adView != null) {
            missingId = R.id.recyclerViewGroup;
            if (view.findViewById(R.id.recyclerViewGroup) != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new GroupListBinding(root, adView);
                rootLayout = root;

                // Enables onCreateOptionsMenu for this fragment, which adds the search box.
                setHasOptionsMenu(true);

                AppSettings settings = new AppSettings(rootLayout.getContext());
                layoutManager = new AppUtils(rootLayout.getContext(), 1, false);

                /*Load ads only in the parse1 mode and when the app is not ad-free*/
                if (settings.getVariant().equals("parse1") && !settings.isPremium()) {
                    MobileAds.a(rootLayout.getContext(), new AdInitCallback(5));
                    AdConfig adConfig = new AdConfig(17);
                    AdRequestHolder adRequest = new AdRequestHolder(adConfig);
                    binding.adView.a(adRequest);
                }

                /*Instantiate Firebase Analytics*/
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(rootLayout.getContext());
                Bundle bundle = new Bundle();
                bundle.putString("views", "Lista de Notas");
                mFirebaseAnalytics.logEvent("InitListNotesGroup", bundle);

                // The DAO must exist before the first load and before any search callback, because
                // both read it.
                dbHelper = new DictionaryDao(rootLayout.getContext(), 2);
                recyclerView = rootLayout.findViewById(R.id.recyclerViewGroup);
                groups = dbHelper.getNoteGroups();
                setupGroupList();
                return rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume both set the same title; the cast requires the host activity to be
        // MainActivity, and requireNonNull requires it to have an action bar.
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(getString(R.string.notes));
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(getString(R.string.notes));
    }
}
