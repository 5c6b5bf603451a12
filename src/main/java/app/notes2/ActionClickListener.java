/*
 * Handles clicks on the name detail screen; one class serves four buttons, told apart by the
 * action code passed in. Action 0 toggles the name's favorite row and updates the button title.
 * After a successful insert it also opens the favorite-group picker with the new favorite id.
 * Action 1 either opens a dialog with the name's existing note or, when there is none, starts the
 * add-note screen; the dialog's two buttons get new listeners with actions 2 and 3. Action 2
 * unlocks the dialog fields, and any other action validates them and writes the note back. All
 * state lives in fragment fields, which this class reads and replaces.
 */
package app.notes2;

import app.database.DictionaryDao;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import model.Note;
import com.tornelin.diccionariodenombresbblico.R;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.SearchFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 is the favorite toggle, 1 the note button and 2 dialog edit mode; any other value runs the
     * save branch.
     */
    public final int action;
    public final NameDetailFragment fragment;

    public ActionClickListener(NameDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                fragment.actionsMenu.collapse();
                // requireArguments throws if the fragment was created without arguments.
                if (fragment.favoritesDb.isFavorite(fragment.requireArguments().getInt("idName"))) {
                    DictionaryDao favoritesDb = fragment.favoritesDb;
                    int idName = fragment.requireArguments().getInt("idName");
                    // delete returns the number of rows removed. Zero, for example when the row is
                    // already gone, is reported as a failure, and the button keeps the remove
                    // title.
                    long deleted = (favoritesDb.database = favoritesDb.dbHelper.getWritableDatabase()).delete("favorite", "id_name=" + idName, null);
                    // The DAO's database field is reassigned to each handle opened here and closed
                    // right after use, so this branch leaves no handle open.
                    favoritesDb.database.close();
                    if (deleted < 1L) {
                        fragment.toaster.showToast("Hubo un error al eliminar el nombre " + fragment.requireArguments().getString("titleName") + " de favoritos");
                        fragment.favoriteButton.setTitle(fragment.getString(R.string.favorite_remove));
                        return;
                    }
                    fragment.toaster.showToast("El nombre " + fragment.requireArguments().getString("titleName") + " se eliminó de favoritos");
                    fragment.favoriteButton.setTitle(fragment.getString(R.string.favorite_add));
                    return;
                }
                DictionaryDao favoritesDb = fragment.favoritesDb;
                int idName = fragment.requireArguments().getInt("idName");
                SQLiteOpenHelper helper = favoritesDb.dbHelper;
                favoritesDb.database = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                // New favorites are filed under group id 1.
                values.put("id_gf", Integer.valueOf(1));
                values.put("id_name", Integer.valueOf(idName));
                // insert returns the new row id, or -1 on failure, so any value below 1 counts as
                // an error.
                long newIdFav = favoritesDb.database.insert("favorite", null, values);
                favoritesDb.database.close();
                // A fresh readable handle is opened to look up the stored id. If the insert
                // failed, it is only opened and closed.
                SQLiteDatabase database = favoritesDb.database = helper.getReadableDatabase();
                if (newIdFav >= 1L) {
                    // Take the id of the last favorite row
                    Cursor cursor = database.query("favorite", new String[]{"id"}, null, null, null, null, null);
                    if (cursor.moveToLast()) {
                        // When the table has rows, the id passed on is the last row's id in the
                        // table's default order, not the value insert returned.
                        newIdFav = cursor.getInt(0);
                    }
                    cursor.close();
                }
                favoritesDb.database.close();
                if (newIdFav >= 1L) {
                    fragment.toaster.showToast("Se insertó el nombre " + fragment.requireArguments().getString("titleName") + " a favoritos");
                    fragment.favoriteButton.setTitle(fragment.getString(R.string.favorite_remove));
                    Intent intent = new Intent(fragment.getActivity(), SearchFavoriteGroupActivity.class);
                    // The id is narrowed to int for the intent extra.
                    intent.putExtra("idFav", (int) newIdFav);
                    intent.putExtra("idName", fragment.requireArguments().getInt("idName"));
                    fragment.startActivity(intent);
                    fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    return;
                }
                fragment.toaster.showToast("Hubo un error al insertar el nombre " + fragment.requireArguments().getString("titleName") + " a favoritos");
                fragment.favoriteButton.setTitle(fragment.getString(R.string.favorite_add));
                return;
            }
            case 1: {
                fragment.actionsMenu.collapse();
                // hasNote decides between showing the existing note and creating a new one.
                if (fragment.notesDb.hasNote(fragment.requireArguments().getInt("idName"))) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.rootView.getContext());
                    View view = fragment.getLayoutInflater().inflate(R.layout.dialog_note_edit, null);
                    fragment.noteTitleView = (TextView) view.findViewById(R.id.titleDialogAddNote);
                    fragment.noteTitleInput = (EditText) view.findViewById(R.id.titleNote);
                    fragment.noteDescInput = (EditText) view.findViewById(R.id.descNote);
                    View saveNoteBtn = (Button) view.findViewById(R.id.btnUpdateNote);
                    View cancelNoteBtn = (Button) view.findViewById(R.id.btnCancelNote);
                    // A blank note stands in until the query below replaces it.
                    fragment.note = new Note();

                    // Obtener la nota del nombre
                    DictionaryDao notesDb = fragment.notesDb;
                    // A single bound argument keeps the id out of the SQL text.
                    String[] args = new String[1];
                    int idName = fragment.requireArguments().getInt("idName");
                    SQLiteDatabase database = notesDb.database = notesDb.dbHelper.getReadableDatabase();
                    Note loaded = new Note();
                    args[0] = String.valueOf(idName);
                    Cursor cursor = database.rawQuery("SELECT * FROM note WHERE id_name = ?", args);
                    // Columns are read by position, so this relies on the note table's column
                    // order. If several rows match, the last one wins; if none match, loaded stays
                    // a fresh Note.
                    while (cursor.moveToNext()) {
                        loaded.id = cursor.getInt(0);
                        loaded.title = cursor.getString(1);
                        loaded.description = cursor.getString(2);
                        loaded.groupId = cursor.getInt(3);
                        loaded.nameId = cursor.getInt(4);
                    }
                    cursor.close();
                    notesDb.database.close();
                    fragment.note = loaded;

                    // Cargar datos en los inputs
                    fragment.noteTitleInput.setText(loaded.title);
                    fragment.noteDescInput.setText(fragment.note.description);

                    // The update button gets action 2 and the cancel button action 3; the default
                    // branch handles action 3.
                    saveNoteBtn.setOnClickListener(new ActionClickListener(fragment, 2));
                    cancelNoteBtn.setOnClickListener(new ActionClickListener(fragment, 3));
                    alertDialogBuilder.setView(view);
                    // Kept on the fragment so the save branch can dismiss it.
                    fragment.noteDialog = alertDialogBuilder.create();
                    fragment.noteDialog.show();
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), AddNoteActivity.class);
                intent.putExtra("idName", fragment.requireArguments().getInt("idName"));
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                return;
            }
            case 2: {
                // Switches the dialog into edit mode by retitling it and enabling both inputs.
                // Nothing is saved here.
                fragment.noteTitleView.setText("Editar Nota");
                fragment.noteTitleInput.setEnabled(true);
                fragment.noteDescInput.setEnabled(true);
                fragment.noteTitleInput.requestFocus();
                return;
            }
            default: {
                View focused;
                // The title is checked first, so when both inputs are empty only the title message
                // shows and the title input gets focus.
                if (TextUtils.isEmpty(fragment.noteTitleInput.getText())) {
                    fragment.toaster.showToast("No puedes dejar el título vacío");
                    focused = fragment.noteTitleInput;
                } else if (!TextUtils.isEmpty(fragment.noteDescInput.getText())) {
                    // Obtener idGroup
                    int idGroup = fragment.note.groupId;
                    // The note id and group are read from the loaded note before fragment.note is
                    // replaced, so the update targets the same row and keeps its group.
                    int noteId = fragment.note.id;

                    fragment.note = new Note();
                    // Obtener el id de la nota
                    fragment.note.id = noteId;
                    // Colocar datos al mapeo de la tabla de la DB
                    fragment.note.title = fragment.noteTitleInput.getText().toString();
                    fragment.note.description = fragment.noteDescInput.getText().toString();
                    fragment.note.groupId = idGroup;
                    fragment.note.nameId = fragment.requireArguments().getInt("idName");

                    // Actualizar nota
                    long newRigImport = fragment.notesDb.updateNote(fragment.note);

                    // Either outcome closes the dialog; only a successful update also calls
                    // actionsMenu.collapse().
                    if (newRigImport >= 1) {
                        fragment.toaster.showToast("Se ha actualizado la nota");
                        fragment.noteDialog.dismiss();
                        fragment.actionsMenu.collapse();
                        return;
                    } else {
                        fragment.toaster.showToast("Hubo un error al actualizar la nota");
                        fragment.noteDialog.dismiss();
                        return;
                    }


                } else {
                    fragment.toaster.showToast("No puedes dejar la descripción vacía");
                    focused = fragment.noteDescInput;
                }
                // Focus moves to whichever input failed validation, and the dialog stays open.
                focused.requestFocus();
                return;
            }
        }
    }
}
