/*
 * Shows the names saved in one favorite group and filters them by name from the toolbar search
 * box. onCreateView reads the group id from the "idGroupFav" argument set by
 * FavoriteGroupListener, creates the DAO, loads the group's names and installs a CardAdapter
 * through updateList. Each search keystroke replaces names and calls updateList again, which
 * builds a new adapter. FavoriteDeleteListener works on the same state: it uses database, groupId
 * and layoutManager, replaces names after a deletion and then calls updateList. The "nameGroup"
 * argument supplies the toolbar title on pause and resume.
 */
package favorites;

import app.ads.AdInitCallback;
import bindings.NameListBinding;
import callbacks.ItemCallback;
import app.ads.AdConfig;
import app.database.DictionaryDao;
import app.entries.CardAdapter;
import model.DictionaryName;
import app.notes.ItemClickHandler;
import app.ads.AdRequestHolder;
import settings.AppSettings;
import text.StringUtils;
import app.util.AppUtils;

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

/**
 * <p>Representa un {@link Fragment} principal para presentar una lista de nombres<br>
 * que pertenecen a un determinado grupo de favoritos.</p>
 * <p>Esta clase es usa también para buscar entre los nombres del grupo.</p>
 */
public class FavoriteNamesFragment extends Fragment implements SearchView.OnQueryTextListener {

    public NameListBinding binding;
    public FrameLayout root;
    public DictionaryDao database;
    public RecyclerView recyclerView;
    /**
     * AppUtils helper whose showToast FavoriteDeleteListener calls. It is not the list's layout
     * manager, which updateList creates locally.
     */
    public AppUtils layoutManager;
    /**
     * Raw list given to the adapter. After a non-empty search it is the DAO's own results list
     * object, which each later search clears and refills.
     */
    public ArrayList names = new ArrayList<>();
    public SearchView searchView = null;
    /**
     * Stays 0 when the fragment has no arguments, and the group query then runs with id 0.
     */
    public int groupId = 0;

    /**
     * Empty or null text reloads the whole group through getNamesInFavoriteGroup; other text runs
     * the filtered query below. Both paths end in updateList, so the new names list is installed
     * either way. Returns true to mark the change as handled.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        // Actualizar ahora el listado.
        if (TextUtils.isEmpty(newText)) {
            names = database.getNamesInFavoriteGroup(groupId);
        } else {
            DictionaryDao dao = database;
            int id = groupId;
            ArrayList results = dao.results;
            results.clear();
            // The readable handle is stored in dao.database so it can be closed once the rows are
            // read.
            SQLiteDatabase db = dao.database = dao.dbHelper.getReadableDatabase();
            // Both values bind to the ? placeholders, so the typed text travels as an argument and
            // is not pasted into the SQL. The LIKE pattern is built by StringUtils.concat from
            // "%", newText and "%". The query keeps only this group's rows (id_gf) whose name
            // matches, ordered by name.
            String[] args = new String[]{String.valueOf(id), StringUtils.concat("%", newText, "%")};
            Cursor cursor = db.rawQuery("SELECT names.* FROM names INNER JOIN favorite ON names.id = favorite.id_name WHERE id_gf = ? AND names.name LIKE ? ORDER BY names.name",
                    args);
            // Each row becomes a DictionaryName appended to the cleared results list. With no
            // matching rows the list stays empty, and an empty list is shown.
            while (cursor.moveToNext()) {
                DictionaryName entry = new DictionaryName();
                // Reads names.* by position, so the table's first four columns must be id, name,
                // definition and name_en.
                entry.id = cursor.getInt(0);
                entry.name = cursor.getString(1);
                entry.definition = cursor.getString(2);
                entry.nameEn = cursor.getString(3);
                results.add(entry);
            }
            // The cursor is closed before the database it reads from.
            cursor.close();
            dao.database.close();
            // names now refers to the same list object as dao.results.
            names = results;
        }
        updateList();
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default handling; filtering already
     * happens as the text changes.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Creates a new CardAdapter on each call and sets its fields directly: the current names, the
     * item_favorite_name row layout, an ItemCallback, an ItemClickHandler bound to this fragment,
     * and the root's context. Requires root and recyclerView from onCreateView.
     */
    public final void updateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        ItemCallback itemCallback = new ItemCallback(21);
        ItemClickHandler clickHandler = new ItemClickHandler(this, 20);
        Context context = root.getContext();
        CardAdapter adapter = new CardAdapter(0);
        adapter.items = names;
        adapter.layoutId = R.layout.item_favorite_name;
        adapter.handler = itemCallback;
        adapter.callback = clickHandler;
        adapter.context = context;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hooks the names search menu to this fragment. If the item or its action view is missing,
     * searchView keeps its previous value (null on the first call) and requireNonNull throws
     * NullPointerException.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) root.getContext().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }
        // Precargar el texto buscar.
        Objects.requireNonNull(searchView).setQueryHint(getString(R.string.search_hint_favorite_names));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns root only when both R.id.adViewFavoriteNames and R.id.rv_name_list are present. With
     * no ad view the exception names adViewFavoriteNames; with the ad view but no list it names
     * rv_name_list.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_names, container, false);
        // Id de la vista que falta, en caso de no encontrarse.
        int missingViewId = R.id.adViewFavoriteNames;
        AdView adView = (AdView) view.findViewById(R.id.adViewFavoriteNames);
        if (adView != null) {
            missingViewId = R.id.rv_name_list;
            if (view.findViewById(R.id.rv_name_list) != null) {
                FrameLayout layout = (FrameLayout) view;
                binding = new NameListBinding(layout, adView);
                root = layout;
                AppSettings appSettings = new AppSettings(root.getContext());

                layoutManager = new AppUtils(root.getContext(), 1, false);
                // Registrar para estadísticas.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(root.getContext());
                Bundle bundleLog = new Bundle();
                bundleLog.putString("views", "Show Favorite");
                firebaseAnalytics.logEvent("InitFavorite", bundleLog);

                // Obtener, si los hay, los datos enviados al fragmento.
                if (getArguments() != null) {
                    // FavoriteGroupListener.onItemAction supplies idGroupFav and nameGroup.
                    // groupId must be read here, before the names are loaded further down.
                    groupId = getArguments().getInt("idGroupFav");
                }

                // Cargar el anuncio solo si la configuración lo permite.
                if (appSettings.getVariant().equals("parse1")) {
                    // Reached only for the "parse1" variant; the ad request runs only for a
                    // non-premium user.
                    if (!appSettings.isPremium()) {
                        MobileAds.a(root.getContext(), new AdInitCallback(5));

                        // Obtener la solicitud y cargar en el AdView.
                        AdRequestHolder adRequest = new AdRequestHolder(new AdConfig(17));
                        binding.adView.a(adRequest);
                    }
                }

                setHasOptionsMenu(true); // Para que muestre el menú.
                // The DAO is created after groupId is known and before the first query.
                database = new DictionaryDao(root.getContext(), 0);
                recyclerView = (RecyclerView) root.findViewById(R.id.rv_name_list);

                // Loads the names of the group whose id was read from the arguments above, or of
                // group 0 when there were none.
                names = database.getNamesInFavoriteGroup(groupId);
                updateList();

                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, and
     * getString yields null if "nameGroup" is absent. The plain group name replaces the "name
     * (count)" title that FavoriteDeleteListener sets after a deletion.
     */
    @Override
    public final void onPause() {
        super.onPause();

        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        // Volver a poner el título del grupo.
        actionBar.setTitle(requireArguments().getString("nameGroup"));
    }

    /**
     * Restores the same plain group title when the fragment becomes visible again, under the same
     * argument rules as onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();

        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        // Volver a poner el título del grupo.
        actionBar.setTitle(requireArguments().getString("nameGroup"));
    }
}
