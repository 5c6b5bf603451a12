/*
 * Runs the names list and the name detail screens end to end, using the NamesScreen helpers.
 * Favorite and note marks are written with raw SQL before openNames, because the list reads them
 * when it loads. Rows are read back as their visible texts, and tapping a row opens the detail,
 * whose action bar title and menu titles are checked. Before another detail is opened, a back
 * press followed by idle returns to the list.
 */
package app.notes2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.DictionaryName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameListTest extends NamesScreen {

    @Test
    public void listsMarksSearchesAndOpensNames() {
        // Marks name 1 as a favorite; in the full list below this shows as the FAV text on
        // Abraham, so Abraham is name 1.
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (1, 1)");
        // The note on name 10 shows as the NOTA text on María; its title, description and group do
        // not matter to the list.
        sql("INSERT INTO note (title_n, desc_n, id_gn, id_name) VALUES ('t', 'd', 1, 10)");
        NameListFragment names = openNames();
        assertEquals("Nombres", main.getSupportActionBar().getTitle().toString());
        // Rows come in alphabetical order, not id order: Daniel is 6 and David is 5, as the next
        // test shows.
        assertEquals(asList("Abraham FAV", "Daniel", "David", "Ester", "Isaac", "Jacob", "Juan", "María NOTA",
                "Miguel", "Moisés", "Pedro", "Rut"), rows(names.recyclerView));

        // Passing false for submit still fires the query-text listener, so the adapter filters at
        // once without a submit.
        names.searchView.setQuery("Da", false);
        assertEquals(asList("Daniel", "David"), rows(names.recyclerView));
        names.searchView.setQuery("zzz", false);
        assertEquals(Collections.emptyList(), rows(names.recyclerView));
        // The search ignores case ("abr" finds Abraham), and a match keeps its marker text.
        names.searchView.setQuery("abr", false);
        assertEquals(asList("Abraham FAV"), rows(names.recyclerView));
        // An empty query brings back all 12 rows rather than an empty list.
        names.searchView.setQuery("", false);
        assertEquals(12, rows(names.recyclerView).size());

        // The title joins the name and its second form with a slash, and the description view
        // shows the definition.
        NameDetailFragment detail = open("Moisés");
        assertEquals("Moisés/Moses", main.getSupportActionBar().getTitle().toString());
        assertEquals("Sacado de las aguas", ((TextView) detail.requireView().findViewById(R.id.description)).getText().toString());
        // Moisés has no favorite or note row, so both menu items offer to add.
        assertEquals("Agregar a Favoritos", detail.favoriteButton.getTitle());
        assertEquals("Agregar Nota", detail.noteButton.getTitle());

        // Back pops the detail, and idle lets that transaction finish, so open() finds the list
        // fragment again.
        main.onBackPressed();
        idle();
        detail = open("Abraham");
        assertEquals("Padre de una multitud", ((TextView) detail.requireView().findViewById(R.id.description)).getText().toString());
        assertEquals("Quitar de Favoritos", detail.favoriteButton.getTitle());
        main.onBackPressed();
        idle();
        assertEquals("Ver Nota", open("María").noteButton.getTitle());
    }

    @Test
    public void searchResultsCarryTheFieldsOfTheFullList() {
        // Makes David (5) a favorite and gives Pedro (9) a note, so the filtered items must carry
        // both flags.
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (1, 5)");
        sql("INSERT INTO note (title_n, desc_n, id_gn, id_name) VALUES ('t', 'd', 1, 9)");
        NameListFragment names = openNames();
        List<String> full = fields(names.repository.getAllNames());
        // Calls the listener method directly instead of going through the search view.
        names.onQueryTextChange("d");
        List<String> found = fields(names.adapter.items);
        // "d" matches inside a name too (Pedro). The flags print as 0 or 1, and Pedro's note flag
        // is 1 while David's favorite flag is 1.
        assertEquals(asList("6 Daniel Dios es mi juez Daniel 0 0", "5 David Amado David 1 0", "9 Pedro Piedra, roca Peter 0 1"), found);
        assertEquals(true, full.containsAll(found));
    }

    @Test
    public void detailTitleIsNameSlashOtherFormOrTheNameAlone() {
        // An empty name_en makes the detail title the name alone, with no trailing slash.
        sql("INSERT INTO names (id, name, definition, name_en) VALUES (13, 'Set', 'Puesto', '')");
        openNames();
        open("Set");
        assertEquals("Set", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        idle();
        open("Rut");
        assertEquals("Rut/Ruth", main.getSupportActionBar().getTitle().toString());
    }

    /**
     * Flattens each item into its six fields, so the full list and the filtered list can be
     * compared as strings.
     */
    private static List<String> fields(List<?> names) {
        List<String> out = new ArrayList<>();
        for (Object o : names) {
            DictionaryName n = (DictionaryName) o;
            out.add(n.id + " " + n.name + " " + n.definition + " " + n.nameEn + " " + n.isFavorite + " " + n.isNote);
        }
        return out;
    }
}
