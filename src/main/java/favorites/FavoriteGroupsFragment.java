/*
 * Lists the favorite groups in a RecyclerView and filters them from the toolbar search box.
 * onCreateView must run first: it checks that the layout holds both the ad view and the list,
 * creates the DAO, loads every group and installs the adapter through updateList. The query
 * callbacks and onCreateOptionsMenu then rely on root, database and adapter. Each keystroke
 * replaces groups with either the full list or the DAO's matches. FavoriteGroupListener handles a
 * tapped group by opening an options dialog or by replacing this fragment with
 * FavoriteNamesFragment for that group.
 */
package favorites;

import app.ads.AdInitCallback;
import databinding.NoteListBinding;
import app.ads.AdConfig;
import app.database.DictionaryDao;
import app.entries.ItemAdapter;
import app.ads.AdRequestHolder;
import settings.AppSettings;
import app.util.AppUtils;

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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * <p>Representa un {@link Fragment} principal para presentar un listado de grupos de favoritos.</p>
 * <p>Esta clase es usa para buscar de manera general entre los grupos ya agregados a favoritos.</p>
 */
public class FavoriteGroupsFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * AppUtils helper created in onCreateView. Despite the name it is not the list's layout
     * manager; updateList builds a local LinearLayoutManager under the same name.
     */
    public AppUtils layoutManager;
    public EditText searchField;
    public TextInputLayout searchLayout;
    public AlertDialog inputHolder;
    public NoteListBinding binding;
    public FrameLayout root;
    public DictionaryDao database;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Raw list handed to ItemAdapter. onCreateView and onQueryTextChange replace it with a new DAO
     * result instead of changing it in place.
     */
    public ArrayList groups = new ArrayList<>();
    public SearchView searchView = null;

    /**
     * Runs on every change of the search text. TextUtils.isEmpty is true for both null and "", so
     * clearing the box reloads every group, while any other text goes to searchFavoriteGroups.
     * Requires database and adapter from onCreateView. Returning true marks the change as handled.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        // Actualizar ahora el listado.
        if (TextUtils.isEmpty(newText)) {
            groups = database.getFavoriteGroups();
        } else {
            groups = database.searchFavoriteGroups(newText);
        }
        // Nota: al momento de actualizar grupos o filtrarlos, usar el método para que actualice el
        //       listado que se ha cargado.
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default handling, since filtering
     * already happens as the text changes.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Builds a new ItemAdapter around whatever groups holds at this moment, with a vertical,
     * non-reversed LinearLayoutManager. Both listener parameters get a FavoriteGroupListener bound
     * to this fragment. root and recyclerView must already be set.
     */
    public final void updateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        adapter = new ItemAdapter(groups, new FavoriteGroupListener(this), new FavoriteGroupListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hooks the groups search menu to this fragment. If the menu item or its action view is
     * missing, searchView keeps its previous value (null on the first call) and requireNonNull
     * throws NullPointerException. setSearchableInfo ties the view to the hosting activity's
     * searchable configuration.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu_groups, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_groups);
        SearchManager searchManager = (SearchManager) root.getContext().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }
        // Precargar el texto buscar.
        Objects.requireNonNull(searchView).setQueryHint(getString(R.string.search_hint_favorite_groups));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns root only when both R.id.adViewFavoriteGroups and R.id.rv_note_list are in the
     * inflated layout. missingViewId records which check failed: with no ad view the exception
     * names adViewFavoriteGroups, and with the ad view present but no list it names rv_note_list.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_groups, container, false);
        // Id de la vista que falta, en caso de no encontrarse.
        int missingViewId = R.id.adViewFavoriteGroups;
        AdView adView = (AdView) view.findViewById(R.id.adViewFavoriteGroups);
        if (adView != null) {
            missingViewId = R.id.rv_note_list;
            if (view.findViewById(R.id.rv_note_list) != null) {
                // Assumes the layout's root view is a FrameLayout; any other root type throws
                // ClassCastException here.
                FrameLayout layout = (FrameLayout) view;
                binding = new NoteListBinding(layout, adView);
                root = layout;
                setHasOptionsMenu(true); // Para que muestre el menú.
                AppSettings appSettings = new AppSettings(root.getContext());

                layoutManager = new AppUtils(root.getContext(), 1, false);
                // Registrar para estadísticas.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(root.getContext());
                Bundle bundleLog = new Bundle();
                bundleLog.putString("views", "Lista de Favoritos");
                firebaseAnalytics.logEvent("InitListFavoritesGroup", bundleLog);

                // Cargar el anuncio solo si la configuración lo permite.
                if (appSettings.getVariant().equals("parse1")) {
                    // Reached only for the "parse1" variant, and the ad request below runs only
                    // for a non-premium user; every other case leaves the ad view unloaded.
                    if (!appSettings.isPremium()) {
                        MobileAds.a(root.getContext(), new AdInitCallback(5));

                        // Obtener la solicitud y cargar en el AdView.
                        AdRequestHolder adRequest = new AdRequestHolder(new AdConfig(17));
                        binding.adView.a(adRequest);
                    }
                }

                // Registrar para estadísticas.
                firebaseAnalytics = FirebaseAnalytics.getInstance(root.getContext());
                bundleLog = new Bundle();
                bundleLog.putString("views", "FavoritesView");
                firebaseAnalytics.logEvent("InitScreen", bundleLog);

                // The DAO has to exist before the groups are loaded below and before any search
                // callback runs.
                database = new DictionaryDao(root.getContext(), 1);
                recyclerView = (RecyclerView) root.findViewById(R.id.rv_note_list);

                // Loaded before updateList because the adapter wraps the list groups holds at that
                // moment.
                groups = database.getFavoriteGroups();
                updateList();

                return root;
            }
        }
        // getResourceName turns the failed id into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * onPause and onResume both reset the title to the favorites title, replacing any title a
     * group screen set. A null action bar throws NullPointerException.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Volver a poner el título por defecto.
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getString(R.string.favorites_title));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Volver a poner el título por defecto.
        ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getString(R.string.favorites_title));
    }
}
