/*
 * Handles clicks in a NoteListFragment's note dialogs. In mode 0 the chosen item index opens an
 * info dialog, an edit dialog or a delete confirmation for the note named by the two ids. Any
 * other mode deletes the note row and refreshes the fragment. The confirmation's positive button
 * is another instance of this class in mode 1, so deletion runs only after the user confirms.
 * Dialogs, input views and the dao are read from and stored in the fragment's fields, where other
 * listeners pick them up.
 */
package app.notes;

import com.tornelin.diccionariodenombresbblico.R;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import model.Note;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

import app.database.DictionaryDao;

import java.util.Objects;

public final class NoteDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 makes buttonIndex pick a dialog; any other value runs the delete branch.
     */
    public final int mode;
    public final NoteListFragment fragment;

    /**
     * Passed to getNote in the order (noteId, groupId); in the delete branch noteId fills the
     * id_gn argument and groupId the id_name argument.
     */
    public final int noteId;
    public final int groupId;

    public NoteDialogClickListener(NoteListFragment fragment, int id, int gid, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.noteId = id;
        this.groupId = gid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonIndex) {
        final int id = noteId;
        final int gid = groupId;

        final NoteListFragment fragment = this.fragment;

        switch (this.mode){
            case 0:
                switch (buttonIndex){
                    case 0:
                        AlertDialog.Builder builderInfo = new AlertDialog.Builder(this.fragment.layout.getContext());

                        View viewInfo = this.fragment.getLayoutInflater().inflate(R.layout.dialog_note_info, null);

                        TextView infoTitleText = viewInfo.findViewById(R.id.infoNoteTitle);
                        TextView infoContentText = viewInfo.findViewById(R.id.infoNoteDesc);
                        Button exitInfoButton = viewInfo.findViewById(R.id.btnCloseNoteInfo);
                        // The fetched note fills the info view; the close button's mode-1 listener
                        // dismisses fragment.addDialog, which is why the created dialog is stored
                        // in that field below.
                        Note info = this.fragment.dbHelper.getNote(id, gid);


                        infoTitleText.setText(info.title);
                        infoContentText.setText(info.description);

                        exitInfoButton.setOnClickListener(new NoteEditDialogListener(fragment,1));

                        builderInfo.setView(viewInfo);

                        fragment.addDialog = builderInfo.create();

                        fragment.addDialog.show();
                        break;
                    case 1:
                        AlertDialog.Builder builderEdit = new AlertDialog.Builder(this.fragment.layout.getContext());

                        View viewEdit = this.fragment.getLayoutInflater().inflate(R.layout.dialog_note_edit, null);

                        // The edit views are kept on the fragment so NoteEditDialogListener in
                        // mode 0 can relabel the heading, enable both inputs and focus the title.
                        fragment.emptyView = viewEdit.findViewById(R.id.titleDialogAddNote);
                        fragment.searchInput = viewEdit.findViewById(R.id.titleNote);
                        fragment.editInput = viewEdit.findViewById(R.id.descNote);

                        Button exitEditButton = viewEdit.findViewById(R.id.btnUpdateNote);
                        Button enterEditButton = viewEdit.findViewById(R.id.btnCancelNote);

                        Note edit = this.fragment.dbHelper.getNote(id, gid);

                        fragment.searchInput.setText(edit.title);
                        fragment.editInput.setText(edit.description);

                        exitEditButton.setOnClickListener(new NoteEditDialogListener(fragment,0));
                        enterEditButton.setOnClickListener(new ButtonClickHandler(fragment,0, edit));

                        builderEdit.setView(viewEdit);

                        fragment.editDialog = builderEdit.create();

                        fragment.editDialog.show();
                        break;
                    case 2:
                        AlertDialog.Builder builderConfirm = new AlertDialog.Builder(this.fragment.layout.getContext());
                        builderConfirm.setTitle(this.fragment.getString(R.string.note_delete_title));
                        // The delete message is formatted with the fragment's current queryText.
                        builderConfirm.setMessage(this.fragment.getString(R.string.note_delete_message,this.fragment.queryText));
                        // the delete listener receives the two ids in swapped order
                        builderConfirm.setPositiveButton(this.fragment.getString(R.string.action_delete), new NoteDialogClickListener(fragment,gid,id,1));
                        builderConfirm.setNegativeButton(this.fragment.getString(R.string.action_cancel), new DialogClickHandler(fragment,0));
                        builderConfirm.create().show();
                        break;
                }
                break;
            default:
                // delete
                DictionaryDao dao = fragment.dbHelper;
                // The writable database is also stored in dao.database and closed right after the
                // delete.
                SQLiteDatabase database = dao.database = dao.dbHelper.getWritableDatabase();
                String[] args = new String[2];
                String title = "";
                args[0] = "" + id;
                // Because of the swap, args[0] holds the groupId and args[1] the noteId of the
                // listener that built the confirmation.
                args[1] = "" + gid;

                long d = database.delete("note", "id_gn = ? AND id_name = ?", args);
                dao.database.close();

                // delete returns the number of rows removed, so zero means nothing matched and the
                // error toast is shown.
                if(d >= 1){
                    fragment.layoutManager.showToast(fragment.getString(R.string.note_deleted,fragment.queryText));

                    // id here is that group id, so the list reloads with the group's remaining
                    // entries.
                    fragment.noteList = fragment.dbHelper.getNamesInNoteGroup(id);

                    ActionBar ab = ((MainActivity)fragment.requireActivity()).getSupportActionBar();

                    Objects.requireNonNull(ab);

                    // title of the group followed by its remaining note count
                    DictionaryDao groupDao = fragment.dbHelper;
                    Cursor cursor = (groupDao.database = groupDao.dbHelper.getReadableDatabase())
                            .rawQuery(" SELECT name_gn FROM group_note WHERE id = ? ", new String[]{String.valueOf(id)});
                    // title stays empty if either the group row or the count row is missing, which
                    // leaves the action bar title blank.
                    if (cursor.moveToNext()) {
                        Cursor countCursor = groupDao.database.rawQuery("SELECT COUNT(*) FROM note WHERE id_gn = " + id, null);
                        if (countCursor.moveToFirst()) {
                            title = cursor.getString(0) + " (" + countCursor.getInt(0) + ")";
                        }
                        countCursor.close();
                    }
                    cursor.close();
                    groupDao.database.close();

                    ab.setTitle(title);
                    // The recycler is rebuilt after noteList is replaced so the deleted note
                    // disappears from the screen.
                    fragment.setUpRecycler();

                }else{
                    fragment.layoutManager.showToast(fragment.getString(R.string.note_delete_error,fragment.queryText));
                }
                break;
        }
    }
}
