/*
 * Handles the confirm button of a group rename dialog, renaming a note group when mode is 0 and a
 * favorite group for any other mode. The input field, its layout and the dialog are read from
 * fields that GroupDialogClickListener assigns on the fragment just before it attaches this
 * listener. A non-blank name is written to name_gn for the row with the stored id. A toast reports
 * the result, and on success the fragment reloads its groups and rebuilds its list.
 */
package app.notes;

import com.tornelin.diccionariodenombresbblico.R;

import android.content.ContentValues;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import app.database.DictionaryDao;

import favorites.FavoriteGroupsFragment;

public final class EditNameClickListener implements View.OnClickListener {

    /**
     * 0 selects note groups and every other value selects favorite groups, so the fragment passed
     * in must match the mode or the cast in onClick throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;
    /**
     * Row id of the group to rename, used in the WHERE clause of the update.
     */
    public final int id;

    public EditNameClickListener(int id, int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Fragment fragment = this.fragment;
        int mode = this.mode;

        Editable searchText;
        TextInputLayout layout;
        String msg;
        String query;

        switch (mode) {
            case 0: {
                GroupListFragment fragment1 = (GroupListFragment) fragment;
                searchText = fragment1.nameInput.getText();
                // The text is trimmed before the check, so a name of only spaces counts as empty,
                // while "  Eva  " passes and is saved as "Eva".
                if (!TextUtils.isEmpty(searchText.toString().trim())) {
                    // Clears an error left over from an earlier empty attempt.
                    fragment1.inputLayout.setError(null);
                    DictionaryDao dao = fragment1.dbHelper;
                    String newName = fragment1.nameInput.getText().toString().trim();
                    // Opens a writable connection in the DAO's shared database field and closes it
                    // right after the update, before the reload query runs.
                    dao.database = dao.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("name_gn", newName);
                    long rows = dao.database.update("group_note", values, "id = " + id, null);
                    dao.database.close();
                    // update returns the number of changed rows; 0 means no group had this id, and
                    // that case only shows the error toast.
                    if (rows >= 1L) {
                        query = fragment1.nameInput.getText().toString().trim();
                        msg = fragment1.getString(R.string.note_group_renamed, query);
                        fragment1.layoutManager.showToast(msg);
                        // Reloads from the database and rebuilds the adapter so the list shows the
                        // new name.
                        fragment1.groups = fragment1.dbHelper.getNoteGroups();
                        fragment1.setupGroupList();
                    } else {
                        query = fragment1.nameInput.getText().toString().trim();
                        msg = fragment1.getString(R.string.note_group_rename_error, query);
                        fragment1.layoutManager.showToast(msg);
                    }
                    // The dialog is dismissed after either outcome; only the empty-name branch
                    // keeps it open.
                    fragment1.dialog.dismiss();
                } else {
                    // An empty or blank field only shows an error and leaves the dialog open.
                    layout = fragment1.inputLayout;
                    msg = fragment1.getString(R.string.note_group_name_empty);
                    layout.setError(msg);
                }
                return;
            }

            default: {
                // Same flow as mode 0, but against the favorite-group fragment's fields and the
                // group_favorite table.
                FavoriteGroupsFragment fragment2 = (FavoriteGroupsFragment) fragment;
                searchText = fragment2.searchField.getText();
                if (!TextUtils.isEmpty(searchText.toString().trim())) {
                    fragment2.searchLayout.setError(null);
                    DictionaryDao dao = fragment2.database;
                    String newName = fragment2.searchField.getText().toString().trim();
                    dao.database = dao.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("name_gn", newName);
                    long rows = dao.database.update("group_favorite", values, "id = " + id, null);
                    dao.database.close();
                    if (rows >= 1L) {
                        query = fragment2.searchField.getText().toString().trim();
                        msg = fragment2.getString(R.string.favorite_group_renamed, query);
                        fragment2.layoutManager.showToast(msg);
                        fragment2.groups = fragment2.database.getFavoriteGroups();
                        fragment2.updateList();
                    } else {
                        query = fragment2.searchField.getText().toString().trim();
                        msg = fragment2.getString(R.string.favorite_group_rename_error, query);
                        fragment2.layoutManager.showToast(msg);
                    }
                    fragment2.inputHolder.dismiss();
                } else {
                    layout = fragment2.searchLayout;
                    msg = fragment2.getString(R.string.favorite_group_name_empty);
                    layout.setError(msg);
                }
                return;
            }
        }
    }
}
