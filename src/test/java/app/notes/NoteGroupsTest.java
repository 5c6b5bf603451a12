/*
 * Drives the notes section of the names screen through its group list, note list and their
 * dialogs, checking both the rows shown and the note table. setUp adds a Salmos group and three
 * notes straight through SQLite, then opens the section from the navigation menu. The helpers tap
 * rows, pick dialog list items and dump the table in id order, so each test compares the whole
 * result after acting through the UI.
 */
package app.notes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tornelin.diccionariodenombresbblico.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DictionaryDao;
import app.notes2.NamesScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notes section, its groups and their notes. */
@RunWith(RobolectricTestRunner.class)
public class NoteGroupsTest extends NamesScreen {
    private DictionaryDao dao;

    @Before
    public void setUp() {
        dao = new DictionaryDao(main, 2);
        // Salmos becomes group 2 after General, group 1, which the counts and dumps below rely on.
        dao.insertNoteGroup("Salmos", "#FF0000");
        SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
        // Each pair is id_name, id_gn; title and description are T or D followed by both, e.g. {5,
        // 1} gives T51 and D51.
        for (int[] note : new int[][]{{1, 1}, {5, 1}, {1, 2}}) {
            ContentValues values = new ContentValues();
            values.put("title_n", "T" + note[0] + note[1]);
            values.put("desc_n", "D" + note[0] + note[1]);
            values.put("id_name", note[0]);
            values.put("id_gn", note[1]);
            db.insert("note", null, values);
        }
        db.close();
        // Opened after the inserts so the group counts include them.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_notes, 0);
        idle();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Needs the row laid out; otherwise the holder is null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void pick(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the row view from the adapter because performItemClick needs one; position and id
        // are both the index.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
    }

    /**
     * Taps a group row and returns the note list it opens.
     */
    private RecyclerView openGroup(int row) {
        RecyclerView groups = main.findViewById(R.id.recyclerViewGroup);
        groups.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return main.findViewById(R.id.recyclerViewNote);
    }

    /**
     * Long press opens the note's options; these tests use 0 for info, 1 for edit and 2 for
     * delete.
     */
    private void chooseOnNote(RecyclerView notes, int row, int option) {
        notes.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        pick(option);
    }

    /**
     * One entry per note as id_name/id_gn title desc; in insert order.
     */
    private String notes() {
        SQLiteDatabase db = dao.dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT id_name, id_gn, title_n, desc_n FROM note ORDER BY id", null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(c.getInt(0)).append('/').append(c.getInt(1)).append(' ').append(c.getString(2)).append(' ').append(c.getString(3)).append(';');
        }
        c.close();
        db.close();
        return out.toString();
    }

    @Test
    public void groupsAreListedFilteredRenamedAndOpenTheirNotes() {
        GroupListFragment groupList = (GroupListFragment) main.getSupportFragmentManager().findFragmentByTag("getNotes");
        RecyclerView groups = main.findViewById(R.id.recyclerViewGroup);
        // The bracketed number is the group's note count.
        assertEquals("General (2)", text(groups, 0, R.id.subitem_name));
        assertEquals("Salmos (1)", text(groups, 1, R.id.subitem_name));
        // Substring filter leaves only Salmos.
        groupList.onQueryTextChange("alm");
        idle();
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Salmos (1)", text(groups, 0, R.id.subitem_name));

        // Option 0 opens the rename dialog; an empty name sets an error instead of renaming.
        groups.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pick(0);
        groupList.dialog.findViewById(R.id.btnRenameNoteGroup).performClick();
        assertEquals("Ingresa el nuevo nombre del grupo", groupList.inputLayout.getError().toString());
        // Surrounding spaces are trimmed, so the row reads Himnos (1) and stays second.
        groupList.nameInput.setText(" Himnos ");
        groupList.dialog.findViewById(R.id.btnRenameNoteGroup).performClick();
        idle();
        assertFalse(groupList.dialog.isShowing());
        assertEquals("General (2)", text(groups, 0, R.id.subitem_name));
        assertEquals("Himnos (1)", text(groups, 1, R.id.subitem_name));

        RecyclerView notes = openGroup(0);
        assertEquals("General (2)", main.getSupportActionBar().getTitle());
        // Rows show the notes of names 1 and 5 in that order.
        assertEquals("Abraham/Abraham", text(notes, 0, R.id.random_name));
        assertEquals("David/David", text(notes, 1, R.id.random_name));
        NoteListFragment noteList = (NoteListFragment) main.getSupportFragmentManager().findFragmentByTag("getNoteList");
        noteList.onQueryTextChange("dav");
        idle();
        assertEquals(1, notes.getAdapter().getItemCount());
        // Info on the one filtered row shows note 5/1's title and description.
        chooseOnNote(notes, 0, 0);
        assertEquals("T51", ((TextView) noteList.addDialog.findViewById(R.id.infoNoteTitle)).getText().toString());
        assertEquals("D51", ((TextView) noteList.addDialog.findViewById(R.id.infoNoteDesc)).getText().toString());
        noteList.addDialog.findViewById(R.id.btnCloseNoteInfo).performClick();
        assertFalse(noteList.addDialog.isShowing());
    }

    @Test
    public void deleteAsksAndRemovesOnlyThatNoteOfThatGroup() {
        RecyclerView notes = openGroup(0);
        // Delete asks first; declining keeps both notes.
        chooseOnNote(notes, 0, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("No se eliminó la nota", toast());
        assertEquals(2, notes.getAdapter().getItemCount());

        chooseOnNote(notes, 0, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Se eliminó la nota de Abraham", toast());
        assertEquals("General (1)", main.getSupportActionBar().getTitle());
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals("David/David", text(notes, 0, R.id.random_name));
        assertEquals("5/1 T51 D51;1/2 T12 D12;", notes());
    }

    @Test
    public void editValidatesTitleFirstAndKeepsTheNoteInItsGroup() {
        RecyclerView notes = openGroup(0);
        // Edit fills the inputs with the note's text, disabled until btnUpdateNote enables them.
        chooseOnNote(notes, 0, 1);
        NoteListFragment noteList = (NoteListFragment) main.getSupportFragmentManager().findFragmentByTag("getNoteList");
        assertEquals("T11", noteList.searchInput.getText().toString());
        assertFalse(noteList.searchInput.isEnabled());
        noteList.editDialog.findViewById(R.id.btnUpdateNote).performClick();
        assertTrue(noteList.searchInput.isEnabled() && noteList.editInput.isEnabled());

        noteList.searchInput.setText("");
        noteList.editInput.setText("");
        // btnCancelNote saves; the title is checked before the description, the empty field takes
        // focus and the dialog stays open.
        noteList.editDialog.findViewById(R.id.btnCancelNote).performClick();
        assertEquals("No puedes dejar el título vacío", toast());
        assertTrue(noteList.searchInput.hasFocus());
        noteList.searchInput.setText("Nuevo");
        noteList.editDialog.findViewById(R.id.btnCancelNote).performClick();
        assertEquals("No puedes dejar la descripción vacía", toast());
        assertTrue(noteList.editInput.hasFocus());
        assertTrue(noteList.editDialog.isShowing());

        noteList.editInput.setText("Texto");
        noteList.editDialog.findViewById(R.id.btnCancelNote).performClick();
        assertEquals("Se ha actualizado la nota", toast());
        assertFalse(noteList.editDialog.isShowing());
        // The saved note keeps name 1, group 1 and its place in id order.
        assertEquals("1/1 Nuevo Texto;5/1 T51 D51;1/2 T12 D12;", notes());
    }
}
