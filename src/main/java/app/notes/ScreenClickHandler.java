/*
 * A single click listener whose behaviour kind picks at click time; each branch casts target to
 * the screen that kind expects, and a mismatched pair fails with ClassCastException. Kinds 5, 8
 * and 6 end in open, which starts the next screen and finishes the current one, so the assign and
 * add screens replace each other rather than stacking. saveNote writes straight to the note table
 * through the screen's DAO and then opens SearchNoteGroupActivity with the new id.
 */
package app.notes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.AddFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.SearchFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.SearchNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.R;

import app.database.DictionaryDao;
import model.Note;
import app.screens.CreditsFragment;

/**
 * Click listener of several screens. 4 and 7: the add-group screens' cancel button, which closes
 * the screen. 5 and 8: the assign-group screens' add button, which opens the add-group screen
 * carrying "idFav" / "idNote" on. 6: AddNoteActivity's save. 9: the settings screen's about row,
 * which shows the credits.
 */
public final class ScreenClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind not listed, 9 among them, takes the default branch and needs a Fragment target.
        switch (kind) {
            case 4:
            case 7:
                ((Activity) target).onBackPressed();
                return;
            case 5: {
                SearchFavoriteGroupActivity activity = (SearchFavoriteGroupActivity) target;
                Intent intent = new Intent(activity, AddFavoriteGroupActivity.class);
                // The favourite id is passed on unchanged, or as 1 when the extra is missing; kind
                // 8 does the same with idNote.
                intent.putExtra("idFav", activity.getIntent().getIntExtra("idFav", 1));
                open(activity, intent);
                return;
            }
            case 8: {
                SearchNoteGroupActivity activity = (SearchNoteGroupActivity) target;
                Intent intent = new Intent(activity, AddNoteGroupActivity.class);
                intent.putExtra("idNote", activity.getIntent().getIntExtra("idNote", 1));
                open(activity, intent);
                return;
            }
            case 6:
                saveNote((AddNoteActivity) target);
                return;
            default: {
                Fragment fragment = (Fragment) target;
                // Unlike the drawer's replace, this one goes on the back stack, so BackCallback
                // kind 1 pops the credits and restores the previous fragment.
                fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_layout, new CreditsFragment(), "findThisFragment")
                        .addToBackStack(null)
                        .commit();
                return;
            }
        }
    }

    /** Opens the add-group screen in place of the assign screen, which it finishes for. */
    private static void open(Activity activity, Intent intent) {
        // Start, then transition, then finish: the slide applies to the switch just begun, and
        // finishing keeps the old screen off the back stack.
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        activity.finish();
    }

    /**
     * The title is checked before the description, as in the other note forms: the first empty
     * field is named and gets the focus. The note goes into group 1 for the name of extra "idName",
     * then the screen to assign it to a group opens.
     */
    private static void saveNote(AddNoteActivity activity) {
        // The binding's x and y parts are typed Object, hence the casts to EditText.
        EditText titleText = (EditText) activity.binding.x;
        EditText contentText = (EditText) activity.binding.y;
        // isEmpty is true only for null or zero length, so a title made of spaces passes.
        if (TextUtils.isEmpty(titleText.getText())) {
            activity.adHelper.showToast("No puedes dejar el título vacío");
            titleText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(contentText.getText())) {
            activity.adHelper.showToast("No puedes dejar la descripción vacía");
            contentText.requestFocus();
            return;
        }
        Note note = new Note();
        note.title = titleText.getText().toString();
        note.description = contentText.getText().toString();
        // Every new note starts in group 1; the assign screen opened next can move it.
        note.groupId = 1;
        // 0 when the extra is missing.
        note.nameId = activity.getIntent().getIntExtra("idName", 0);
        activity.note = note;
        DictionaryDao dao = activity.navigationHelper;
        dao.database = dao.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title_n", note.title);
        values.put("desc_n", note.description);
        values.put("id_gn", note.groupId);
        values.put("id_name", note.nameId);
        long id = dao.database.insert("note", null, values);
        dao.database.close();
        // insert returns -1 on failure; any id below 1 shows the error toast and leaves the screen
        // open for another try.
        if (id < 1L) {
            activity.adHelper.showToast("Hubo un error al guardar la nota");
            return;
        }
        // Narrowed to int to match Note.id and the int extras that carry it.
        note.id = (int) id;
        activity.adHelper.showToast("Se guardó la nota");
        Intent intent = new Intent(activity, SearchNoteGroupActivity.class);
        // The assign screen reads idNote to pick the row that its group tap updates.
        intent.putExtra("idNote", note.id);
        intent.putExtra("idName", note.nameId);
        open(activity, intent);
    }
}
