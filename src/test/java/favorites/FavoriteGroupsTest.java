/*
 * Checks the favourites section of MainActivity against rows written straight into its SQLite
 * tables. setUp fills the names, starts MainActivity, which creates group General with id 1, adds
 * Familia and Amigos with their favourites and opens the favourites screen from the drawer. Tests
 * read the lists through bound view holders, act through clicks, long clicks and dialogs, and
 * compare toasts, titles and table contents. sql() closes the helper after each statement, and
 * query() reads back through the same helper.
 */
package favorites;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.DictionaryDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The favourite groups and the names of a group. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGroupsTest {
    private MainActivity main;
    private DictionaryDbHelper helper;

    @Before
    public void setUp() {
        helper = new DictionaryDbHelper(RuntimeEnvironment.getApplication());
        helper.fillNamesTable();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // General (id 1) comes from MainActivity; Familia 2 holds Abraham and David, Amigos 3 Daniel.
        sql("INSERT INTO group_favorite (name_gn, color_gn) VALUES ('Familia', '#FF0000'), ('Amigos', '')");
        // Pairs of group id and name id; the removal test checks these same pairs in the table's
        // id order.
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (2, 1), (2, 5), (3, 6)");
        // Opening through the drawer puts up the fragment under the tag "getFavorites" that the
        // tests look up.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        idle();
    }

    private void sql(String statement) {
        helper.getWritableDatabase().execSQL(statement);
        helper.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Needs a bound holder at row: findViewHolderForAdapterPosition gives null for a row not
        // laid out, so every list read here must fit on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Each row's text ends with ';', so "A;B;" means two rows and "" none.
     */
    private static String rows(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            out.append(text(list, row, id)).append(';');
        }
        return out.toString();
    }

    private static String toast() {
        // Reads the text from the toast's custom view rather than the toast's plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private FavoriteGroupsFragment openRename(RecyclerView groups, int row) {
        // The long click opens the options dialog; option 0 opens the rename input, and the
        // fragment holding it is returned.
        groups.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        idle();
        return (FavoriteGroupsFragment) main.getSupportFragmentManager().findFragmentByTag("getFavorites");
    }

    private String query(String sql) {
        // Each row gives its first two columns as "a/b;", so a query must select at least two.
        Cursor c = helper.getReadableDatabase().rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(c.getString(0)).append('/').append(c.getString(1)).append(';');
        }
        c.close();
        return out.toString();
    }

    @Test
    public void groupsShowTheirCountAndColourFilterAndRename() {
        RecyclerView groups = main.findViewById(R.id.rv_note_list);
        assertEquals("Favoritos", main.getSupportActionBar().getTitle());
        // Groups are listed by name with their favourite count; General has none.
        assertEquals("Amigos (1);Familia (2);General (0);", rows(groups, R.id.name_item));
        int empty = ((ColorDrawable) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_color).getBackground()).getColor();
        int red = ((ColorDrawable) groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_color).getBackground()).getColor();
        // A group whose colour is the empty string is drawn in this fallback colour, while
        // "#FF0000" comes out as opaque red.
        assertEquals(0xFF582A72, empty);
        assertEquals(0xFFFF0000, red);

        FavoriteGroupsFragment fragment = (FavoriteGroupsFragment) main.getSupportFragmentManager().findFragmentByTag("getFavorites");
        // setQuery with false filters without submitting; the empty query at the end restores the
        // full list before the rename.
        fragment.searchView.setQuery("fam", false);
        idle();
        assertEquals("Familia (2);", rows(groups, R.id.name_item));
        fragment.searchView.setQuery("zz", false);
        idle();
        assertEquals(0, groups.getAdapter().getItemCount());
        fragment.searchView.setQuery("", false);
        idle();

        // Row 1 is Familia; the rename button with an empty field sets this error and leaves the
        // input open.
        openRename(groups, 1).inputHolder.findViewById(R.id.btnRenameFavoriteGroup).performClick();
        assertEquals("Ingresa el nuevo nombre del grupo", fragment.searchLayout.getError().toString());
        // The spaces are trimmed: the toast and the list show "Hermanos".
        fragment.searchField.setText(" Hermanos ");
        fragment.inputHolder.findViewById(R.id.btnRenameFavoriteGroup).performClick();
        idle();
        assertEquals("El grupo se renombró a Hermanos", toast());
        assertFalse(fragment.inputHolder.isShowing());
        // The list is looked up again after the rename before its rows are read; Hermanos now
        // sorts last.
        groups = main.findViewById(R.id.rv_note_list);
        assertEquals("Amigos (1);General (0);Hermanos (2);", rows(groups, R.id.name_item));
    }

    @Test
    public void renamingAGroupThatIsGoneReportsFailure() {
        RecyclerView groups = main.findViewById(R.id.rv_note_list);
        // Row 0 is Amigos, id 3; deleting it while the input is open makes the rename hit a
        // missing row.
        FavoriteGroupsFragment fragment = openRename(groups, 0);
        sql("DELETE FROM group_favorite WHERE id = 3");
        fragment.searchField.setText("Vecinos");
        fragment.inputHolder.findViewById(R.id.btnRenameFavoriteGroup).performClick();
        idle();
        assertEquals("Hubo un error al renombrar el grupo a Vecinos", toast());
        assertFalse(fragment.inputHolder.isShowing());
        // Only groups 1 and 2 remain, with their names unchanged.
        assertEquals("1/General;2/Familia;", query("SELECT id, name_gn FROM group_favorite ORDER BY id"));
    }

    @Test
    public void aGroupListsSearchesAndRemovesOnlyItsOwnNames() {
        RecyclerView groups = main.findViewById(R.id.rv_note_list);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("Familia (2)", main.getSupportActionBar().getTitle());
        RecyclerView names = main.findViewById(R.id.rv_name_list);
        // Only group 2's two names appear; Daniel, in group 3, does not.
        assertEquals("Abraham/Abraham;David/David;", rows(names, R.id.dictionary_name));
        assertEquals("Padre de una multitud", text(names, 0, R.id.dictionary_label));

        FavoriteNamesFragment fragment = (FavoriteNamesFragment) main.getSupportFragmentManager().findFragmentByTag("getFavoriteList");
        fragment.searchView.setQuery("Da", false); // Daniel matches too, but he is in Amigos
        idle();
        names = main.findViewById(R.id.rv_name_list);
        assertEquals("David/David;", rows(names, R.id.dictionary_name));
        fragment.searchView.setQuery("", false);
        idle();
        names = main.findViewById(R.id.rv_name_list);

        names.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("No se eliminó el nombre", toast());
        assertEquals("2/1;2/5;3/6;", query("SELECT id_gf, id_name FROM favorite ORDER BY id"));

        names.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button deletes only the pair (2, 1); the title's count falls to 1 and the
        // row of group 3 stays.
        assertEquals("El nombre Abraham/Abraham se eliminó del grupo", toast());
        assertEquals("Familia (1)", main.getSupportActionBar().getTitle());
        names = main.findViewById(R.id.rv_name_list);
        assertEquals("David/David;", rows(names, R.id.dictionary_name));
        assertEquals("2/5;3/6;", query("SELECT id_gf, id_name FROM favorite ORDER BY id"));
    }
}
