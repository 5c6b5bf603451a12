/*
 * Shows the detail screen for one dictionary name, identified by the idName and titleName
 * arguments. onCreateView inflates the layout and throws with the resource name of the first
 * required view it cannot find. It then opens two DAOs, logs an analytics event, sets the favorite
 * and note button titles from the database, loads the name's description and wires both buttons to
 * ActionClickListener. That listener reads and replaces the public fields here, such as the
 * dialog, the inputs and the current note. onResume refreshes the note button title, and both
 * onResume and onPause set the action bar title to the name.
 */
package app.notes2;

import app.database.DictionaryDao;
import app.util.AppUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import model.Note;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.R;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

import java.util.Objects;

public class NameDetailFragment extends Fragment {
    public FloatingActionsMenu actionsMenu;
    public FloatingActionButton favoriteButton;
    public FloatingActionButton noteButton;
    /**
     * Two DictionaryDao instances built with different second arguments. The listener uses
     * favoritesDb for favorite rows and notesDb for note rows.
     */
    public DictionaryDao favoritesDb;
    public DictionaryDao notesDb;
    public FrameLayout rootView;
    public AlertDialog noteDialog;
    public EditText noteTitleInput, noteDescInput;
    public TextView noteTitleView;
    public AppUtils toaster;
    /**
     * Holds the note shown in the dialog. The save branch takes its id and group from here.
     */
    public Note note;
    public L1_2 binding;

    @Override
    public final void onPause() {
        super.onPause();
        MainActivity mainActivity = (MainActivity) requireActivity();
        ActionBar actionBar = mainActivity.getSupportActionBar();
        // requireNonNull fails fast if the activity has no support action bar.
        Objects.requireNonNull(actionBar).setTitle(requireArguments().getString("titleName"));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every return to the fragment, so the note button title catches up after the
        // add-note screen closes.
        MainActivity mainActivity = (MainActivity) requireActivity();
        ActionBar actionBar = mainActivity.getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(requireArguments().getString("titleName"));

        // Cambiar el título del botón
        if (notesDb.hasNote(requireArguments().getInt("idName"))) {
            noteButton.setTitle("Ver Nota");
        } else {
            noteButton.setTitle("Agregar Nota");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_name_detail, container, false);
        // id starts at the first required view and is moved to whichever lookup fails, so the
        // exception below names that view.
        int id = R.id.action_favorite_item;
        // The checks run in this order: favorite button, note button, menu, description. The first
        // one missing ends the nested checks.
        if ((FloatingActionButton) v.findViewById(R.id.action_favorite_item) != null) {
            if ((FloatingActionButton) v.findViewById(R.id.action_add_note) != null) {
                if ((FloatingActionsMenu) v.findViewById(R.id.action_menu_items) != null) {
                    TextView textView = (TextView) v.findViewById(R.id.description);
                    if (textView != null) {
                        FrameLayout layout;
                        binding = new L1_2(layout = (FrameLayout) v, 4, textView);

                        // The root is the inflated view itself, which must be a FrameLayout or the
                        // cast throws.
                        rootView = layout;

                        // Obtener instancia del toaster personalizado
                        toaster = new AppUtils(layout.getContext(), 1, false);

                        // Inicializando DB
                        favoritesDb = new DictionaryDao(rootView.getContext(), 3);

                        // DB notas
                        notesDb = new DictionaryDao(rootView.getContext(), 4);

                        // Inicializando FABs
                        actionsMenu = rootView.findViewById(R.id.action_menu_items);
                        favoriteButton = rootView.findViewById(R.id.action_favorite_item);
                        noteButton = rootView.findViewById(R.id.action_add_note);

                        // Reportar a Firebase Analytics sobre la pantalla donde esta el usuario
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(rootView.getContext());

                        // Enviar parámetros a Firebase Analytics
                        Bundle params = new Bundle();
                        params.putString("views", "Show Name");
                        firebaseAnalytics.logEvent("InitName", params);

                        // Cambiar el título del botón
                        if (favoritesDb.isFavorite(requireArguments().getInt("idName"))) {
                            // R.string.favorite_remove is the title for a favorited name and R.string.favorite_add for one
                            // that isn't. ActionClickListener sets the same pair after toggling.
                            favoriteButton.setTitle(getString(R.string.favorite_remove));
                        } else {
                            favoriteButton.setTitle(getString(R.string.favorite_add));
                        }

                        // Cambiar el título del botón
                        if (notesDb.hasNote(requireArguments().getInt("idName"))) {
                            noteButton.setTitle("Ver Nota");
                        } else {
                            noteButton.setTitle("Agregar Nota");
                        }

                        // Obtener el Registro
                        String[] args = new String[1];
                        // Both joins are LEFT JOINs, so a name with no favorite and no note still
                        // returns a row, with 0 in isFavorite and isNote.
                        int idName = requireArguments().getInt("idName");
                        SQLiteDatabase readableDatabase = favoritesDb.dbHelper.getReadableDatabase();
                        args[0] = String.valueOf(idName);
                        Cursor cursor = readableDatabase.rawQuery("SELECT names.*, IFNULL(favorite.id, 0) AS isFavorite, IFNULL(note.id, 0) AS isNote FROM names LEFT JOIN favorite ON favorite.id_name = names.id LEFT JOIN note ON note.id_name = names.id WHERE names.id = ?",
                                args);
                        String description = null;
                        // Only column 2 is kept, as the description; the other reads discard their
                        // values. With no matching row, description stays null.
                        while (cursor.moveToNext()) {
                            cursor.getInt(0);
                            cursor.getString(1);
                            description = cursor.getString(2);
                            cursor.getString(3);
                            cursor.getInt(4);
                            cursor.getInt(5);
                        }
                        cursor.close();
                        // This handle comes straight from the helper, not through the DAO's
                        // database field, so it is closed here directly.
                        readableDatabase.close();

                        // Asignar texto a la descripción
                        ((TextView) binding.w).setText(description);

                        // Click en el botón favoritos
                        favoriteButton.setOnClickListener(new ActionClickListener(this, 0));

                        // Click en el botón notas
                        noteButton.setOnClickListener(new ActionClickListener(this, 1));

                        return rootView;
                    }
                    id = R.id.description;
                } else {
                    id = R.id.action_menu_items;
                }
            } else {
                id = R.id.action_add_note;
            }
        }

        // Reached only when a required view is missing. getResourceName turns the id into its
        // resource name for the message.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
