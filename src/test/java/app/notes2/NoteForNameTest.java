/*
 * Tests the note flow for one name. The detail's note button leads to AddNoteActivity, which saves
 * the note in group 1 and then starts SearchNoteGroupActivity to move it to another group,
 * optionally through AddNoteGroupActivity. Other tests check empty-field checks and editing in the
 * detail's note dialog. Each screen hop is replayed by follow, which takes the intent the previous
 * activity started and builds the next activity from it, so extras such as idName reach it as in
 * the app. noteRow reads the stored note back from the database, so every step is checked against
 * what was written, not only what the screen shows.
 */
package app.notes2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.SearchNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DictionaryDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A note for a name, from the name's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoteForNameTest extends NamesScreen {
    /**
     * Used to create groups and to reach dbHelper for raw reads of the note table.
     */
    private DictionaryDao dao;

    @Before
    public void setUp() {
        // main is already set here, because JUnit runs the superclass @Before methods before this
        // one.
        dao = new DictionaryDao(main, 2);
    }

    /**
     * Row 0 is the first row in alphabetical order, Abraham, whose id is 1 in the filled table.
     */
    private NameDetailFragment openDetail(int row) {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_names, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The names list is found by the id lst_notas, and findViewHolderForAdapterPosition
        // returns a holder only for a row that is laid out.
        RecyclerView list = main.findViewById(R.id.lst_notas);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NameDetailFragment) main.getSupportFragmentManager().findFragmentByTag("NameFragment");
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building the activity from the recorded intent passes on its extras, such as idName.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String noteRow(int idName) {
        SQLiteDatabase db = dao.dbHelper.getReadableDatabase();
        // Looks up the note by its name id with a bound argument and reads only the first matching
        // row.
        Cursor c = db.rawQuery("SELECT title_n, desc_n, id_gn FROM note WHERE id_name = ?", new String[]{"" + idName});
        // Gives title|description|group id, for example "Promesa|Padre de naciones|1", or null
        // when the name has no note.
        String row = c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) : null;
        c.close();
        db.close();
        return row;
    }

    /**
     * Fills both fields and taps save, then returns the same activity so its next started intent
     * can be followed.
     */
    private AddNoteActivity save(AddNoteActivity add, String title, String desc) {
        ((EditText) add.findViewById(R.id.titleNewNote)).setText(title);
        ((EditText) add.findViewById(R.id.descNewNote)).setText(desc);
        add.findViewById(R.id.btnSaveNote).performClick();
        return add;
    }

    @Test
    public void noteIsAddedToGeneralThenMovedToTheTappedGroupAndViewed() {
        // The new group's row id is kept to check the group the note is moved into.
        long salmos = dao.insertNoteGroup("Salmos", "#FF0000");
        NameDetailFragment detail = openDetail(0);
        int idName = detail.requireArguments().getInt("idName");
        assertEquals("Agregar Nota", detail.noteButton.getTitle());
        detail.noteButton.performClick();
        AddNoteActivity add = save(follow(main, AddNoteActivity.class), "Promesa", "Padre de naciones");
        // A fresh note is first stored in group 1, before any group is chosen.
        assertEquals("Promesa|Padre de naciones|1", noteRow(idName));

        // Saving starts the group picker straight away, so the note already exists when it is
        // shown.
        SearchNoteGroupActivity assign = follow(add, SearchNoteGroupActivity.class);
        RecyclerView groups = assign.findViewById(R.id.rvNoteGroups);
        // The first group row is labelled "General (1)".
        assertEquals("General (1)", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subitem_name)).getText().toString());
        // "Sal" narrows the groups to the one just created, so adapter position 0 is Salmos.
        assign.onQueryTextChange("Sal");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a group moves the note into it and closes the picker, as the group id read below
        // shows.
        assertTrue(assign.isFinishing());
        assertEquals("Promesa|Padre de naciones|" + salmos, noteRow(idName));

        // Called by hand because the other activities ran apart from main; resuming reloads
        // whether the name has a note, which turns the button into "Ver Nota".
        detail.onResume();
        assertEquals("Ver Nota", detail.noteButton.getTitle());
        detail.noteButton.performClick();
        // The note dialog opens with the saved title already in its input.
        assertTrue(detail.noteDialog.isShowing());
        assertEquals("Promesa", detail.noteTitleInput.getText().toString());
    }

    @Test
    public void emptyFieldsAreNamedTitleFirstAndNothingIsSaved() {
        // Built directly with an idName extra, so no detail screen is involved.
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class, new Intent().putExtra("idName", 1)).setup().get();
        save(add, "", "");
        // The title is checked first: with both fields empty, only the title message shows and the
        // title field takes focus.
        assertEquals("No puedes dejar el título vacío", toast());
        assertTrue(add.findViewById(R.id.titleNewNote).hasFocus());
        // A description alone does not get past the title check.
        save(add, "", "texto");
        assertEquals("No puedes dejar el título vacío", toast());
        save(add, "Título", "");
        assertEquals("No puedes dejar la descripción vacía", toast());
        assertTrue(add.findViewById(R.id.descNewNote).hasFocus());
        // None of the three rejected saves wrote a row.
        assertEquals(null, noteRow(1));
    }

    @Test
    public void viewNoteDialogUnlocksValidatesAndUpdatesOnlyThatNote() {
        // A second note on name 2 serves as a control: the update below must leave it as it is.
        save(Robolectric.buildActivity(AddNoteActivity.class, new Intent().putExtra("idName", 2)).setup().get(), "Otra", "Sin cambio");
        NameDetailFragment detail = openDetail(0);
        int idName = detail.requireArguments().getInt("idName");
        // Abraham's note is saved straight into group 1 and never moved, so its group stays 1
        // through the edit.
        save(Robolectric.buildActivity(AddNoteActivity.class, new Intent().putExtra("idName", idName)).setup().get(), "Vieja", "Texto");
        detail.noteButton.performClick();
        // The dialog opens read-only; btnUpdateNote unlocks the inputs and changes the heading to
        // "Editar Nota".
        assertTrue(!detail.noteTitleInput.isEnabled());
        detail.noteDialog.findViewById(R.id.btnUpdateNote).performClick();
        assertTrue(detail.noteTitleInput.isEnabled() && detail.noteDescInput.isEnabled());
        assertEquals("Editar Nota", detail.noteTitleView.getText().toString());

        detail.noteTitleInput.setText("");
        // In edit mode btnCancelNote saves the note, and it runs the same title-first checks as
        // AddNoteActivity.
        detail.noteDialog.findViewById(R.id.btnCancelNote).performClick();
        assertEquals("No puedes dejar el título vacío", toast());
        detail.noteTitleInput.setText("Nueva");
        detail.noteDescInput.setText("");
        detail.noteDialog.findViewById(R.id.btnCancelNote).performClick();
        assertEquals("No puedes dejar la descripción vacía", toast());
        assertTrue(detail.noteDescInput.hasFocus());
        // After two rejected saves the stored row is still the old one.
        assertEquals("Vieja|Texto|1", noteRow(idName));

        detail.noteDescInput.setText("Editado");
        detail.noteDialog.findViewById(R.id.btnCancelNote).performClick();
        // A valid save updates the row, shows the toast and closes the dialog.
        assertEquals("Se ha actualizado la nota", toast());
        assertTrue(!detail.noteDialog.isShowing());
        assertEquals("Nueva|Editado|1", noteRow(idName));
        // Only Abraham's note changed; the note on name 2 is untouched.
        assertEquals("Otra|Sin cambio|1", noteRow(2));
    }

    @Test
    public void newGroupFromTheAssignScreenReceivesTheNote() {
        // Name 3's note starts in group 1 and is then moved to a group created on the fly.
        AddNoteActivity add = save(Robolectric.buildActivity(AddNoteActivity.class, new Intent().putExtra("idName", 3)).setup().get(), "N", "D");
        SearchNoteGroupActivity assign = follow(add, SearchNoteGroupActivity.class);
        assign.findViewById(R.id.btnAddNoteGroup).performClick();
        AddNoteGroupActivity create = follow(assign, AddNoteGroupActivity.class);
        // An empty group name is reported as an error on the input layout, not as a toast.
        create.findViewById(R.id.btnCreateNoteGroup).performClick();
        assertEquals("Ingresa el nombre del nuevo grupo", create.binding.nameLayout.getError().toString());
        ((EditText) create.findViewById(R.id.nameNoteGroup)).setText("Salmos");
        create.findViewById(R.id.btnCreateNoteGroup).performClick();
        // Creating the group also moves the pending note into it and closes the screen.
        assertEquals("Se Asignó Correctamente el Nuevo Grupo de Notas", toast());
        assertTrue(create.isFinishing());
        SQLiteDatabase db = dao.dbHelper.getReadableDatabase();
        // Reads the new group's id and color back by its name.
        Cursor c = db.rawQuery("SELECT id, color_gn FROM group_note WHERE name_gn = 'Salmos'", null);
        assertTrue(c.moveToFirst());
        assertEquals("N|D|" + c.getInt(0), noteRow(3));
        // The group gets this color even though the test never picks one.
        assertEquals("#0B67AD", c.getString(1));
        c.close();
        db.close();
    }
}
