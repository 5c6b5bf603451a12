package favorites;

import com.tornelin.diccionariodenombresbblico.R;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.ActionBar;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

import java.util.Objects;

import app.database.DictionaryDao;
import app.util.AppUtils;

/**
 * Representa una clase que será usada para establecer una acción para un evento.<br>
 * Evento en especial, el momento de confirmación al eliminar un nombre de un grupo de favoritos.
 */
public final class FavoriteDeleteListener implements DialogInterface.OnClickListener {
    public final FavoriteNamesFragment fragment;
    public final int nameId; // Id y nombre del nombre al cual se le realizará la acción.
    public final String name;

    public FavoriteDeleteListener(FavoriteNamesFragment _fragment, int _id, String _name) {
        fragment = _fragment;
        nameId = _id;
        name = _name;
    }

    /**
     * Runs when the delete is confirmed; the button index is ignored. The WHERE clause filters
     * only by id_name, so the name is removed from every favorite group, not just the one on
     * screen.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DictionaryDao dao = fragment.database;
        SQLiteDatabase db = dao.database = dao.dbHelper.getWritableDatabase();
        String title = "";
        // delete returns the number of removed rows; zero means nothing matched and leads to the
        // error toast.
        long result = db.delete("favorite", "id_name = ?", new String[]{"" + nameId});
        // The DAO keeps its open handle in dao.database, so it is closed here and reopened as readable
        // for the title query below.
        dao.database.close();
        String nameDeleted = name; // Nombre que será mostrado en el Toast.
        AppUtils messages = fragment.layoutManager;
        if (result >= 1L) {
            messages.showToast(fragment.getString(R.string.favorite_deleted, nameDeleted));
            // Actualizar.
            fragment.names = fragment.database.getNamesInFavoriteGroup(fragment.groupId);
            // Realizar nuevamente la obtención del nombre del grupo.
            ActionBar actionBar = ((MainActivity) fragment.requireActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            // Se necesita obtener nombre del grupo y cantidad de nombres que pertenecen a él.
            DictionaryDao groupDao = fragment.database;
            int groupId = fragment.groupId;
            SQLiteDatabase readable = groupDao.database = groupDao.dbHelper.getReadableDatabase();
            Cursor cursor = readable.rawQuery(" SELECT name_gn FROM group_favorite WHERE id = ? ORDER BY name_gn",
                    new String[]{String.valueOf(groupId)});
            // The count only runs if the group row exists; otherwise title stays empty and the app
            // bar title is cleared.
            if (cursor.moveToNext()) {
                Cursor countCursor = groupDao.database.rawQuery("SELECT COUNT(*) FROM favorite WHERE id_gf = " + groupId, null);
                if (countCursor.moveToFirst()) {
                    // Title is the group name followed by its name count, e.g. "Familia (3)".
                    title = cursor.getString(0) + " (" + countCursor.getInt(0) + ")";
                }
                countCursor.close();
            }
            cursor.close();
            groupDao.database.close();
            actionBar.setTitle(title);
            fragment.updateList();
        } else { // Toast para indicar que la operación fue erronea.
            messages.showToast(fragment.getString(R.string.favorite_delete_error, nameDeleted));
        }
    }
}
