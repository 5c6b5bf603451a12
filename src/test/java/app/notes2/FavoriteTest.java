/*
 * Walks the favourite flow from a name's detail screen: marking a favourite, assigning it to an
 * existing or new group, refusing empty or duplicate group names, and removing it. Each screen
 * started by another is built by next from the recorded intent, so extras such as idFav and idName
 * carry over, and results are read back from the favorite and group_favorite tables with query.
 */
package app.notes2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.AddFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.SearchFavoriteGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends NamesScreen {

    @Test
    public void favouriteGoesToANewGroupWithThePickedColourAndIsRemoved() {
        openNames();
        NameDetailFragment detail = open("Abraham");
        // Adding flips the menu title and starts the group assignment screen from main.
        detail.favoriteButton.performClick();
        idle();
        assertEquals("Se insertó el nombre Abraham/Abraham a favoritos", toast());
        assertEquals("Quitar de Favoritos", detail.favoriteButton.getTitle());

        SearchFavoriteGroupActivity assign = next(main, SearchFavoriteGroupActivity.class);
        assertEquals("Asignar Grupo de Favoritos", assign.getTitle().toString());
        // Only General exists, holding the new favourite.
        assertEquals(asList("General (1)"), rows(assign.binding.groupsList));
        assign.binding.addButton.performClick();
        AddFavoriteGroupActivity add = next(assign, AddFavoriteGroupActivity.class);
        assertEquals("Añadir Grupo de Favoritos", add.getTitle().toString());
        add.binding.nameInput.setText("Patriarcas");
        // 240 px along the hue strip picks blue, stored as #0000FF.
        pick(add.binding.colorPicker, 240f);
        add.binding.colorButton.performClick();
        idle();
        assertEquals("Se Asignó Correctamente el Nuevo Grupo de Favoritos", toast());
        assertTrue(add.isFinishing());
        // Name 1's favourite now belongs to the new group with that colour.
        assertEquals("Patriarcas #0000FF", query("SELECT name_gn || ' ' || color_gn FROM favorite JOIN group_favorite ON group_favorite.id = id_gf WHERE id_name = 1"));

        // A second click deletes the favourite row.
        detail.favoriteButton.performClick();
        idle();
        assertEquals("El nombre Abraham/Abraham se eliminó de favoritos", toast());
        assertEquals("Agregar a Favoritos", detail.favoriteButton.getTitle());
        assertEquals("0", query("SELECT COUNT(*) FROM favorite"));
    }

    @Test
    public void tappedGroupTakesTheFavouriteAndTheSearchFiltersGroups() {
        sql("INSERT INTO group_favorite (name_gn, color_gn) VALUES ('Profetas', '#0000FF')");
        // Profetas becomes group 2; favourite 1 is name 6 in General.
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (1, 6)");
        // idFav and idName tell the screen which favourite to move.
        SearchFavoriteGroupActivity assign = Robolectric.buildActivity(SearchFavoriteGroupActivity.class,
                new Intent(app, SearchFavoriteGroupActivity.class).putExtra("idFav", 1).putExtra("idName", 6)).setup().get();
        idle();
        assertEquals(asList("General (1)", "Profetas (0)"), rows(assign.binding.groupsList));
        // Filters without submitting; prof leaves only Profetas.
        assign.searchView.setQuery("prof", false);
        assertEquals(asList("Profetas (0)"), rows(assign.binding.groupsList));
        // Tapping the only visible row moves favourite 1 to group 2.
        assign.binding.groupsList.getChildAt(0).performClick();
        idle();
        assertEquals("Se Asignó Correctamente el Grupo de Favoritos", toast());
        assertTrue(assign.isFinishing());
        assertEquals("2", query("SELECT id_gf FROM favorite WHERE id = 1"));
    }

    @Test
    public void emptyGroupNameStaysAndAnExistingNameIsRefused() {
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (1, 2)");
        AddFavoriteGroupActivity add = Robolectric.buildActivity(AddFavoriteGroupActivity.class,
                new Intent(app, AddFavoriteGroupActivity.class).putExtra("idFav", 1)).setup().get();
        // An empty name sets an error and keeps the screen open.
        add.binding.colorButton.performClick();
        assertEquals("Ingresa el nombre del nuevo grupo", add.binding.nameLayout.getError().toString());
        assertFalse(add.isFinishing());

        add.binding.nameInput.setText("General");
        // An existing name is refused with a toast and the screen finishes; no group is added and
        // the favourite stays in group 1.
        add.binding.colorButton.performClick();
        idle();
        assertEquals("El Grupo que intenta crear ya existe", toast());
        assertTrue(add.isFinishing());
        assertEquals("1 1", query("SELECT (SELECT COUNT(*) FROM group_favorite) || ' ' || id_gf FROM favorite"));
    }

    @Test
    public void removalClearsTheNameFromEveryGroup() {
        sql("INSERT INTO group_favorite (name_gn, color_gn) VALUES ('Profetas', '#0000FF')");
        // Name 7 is a favourite in two groups.
        sql("INSERT INTO favorite (id_gf, id_name) VALUES (1, 7), (2, 7)");
        openNames();
        NameDetailFragment detail = open("Miguel");
        assertEquals("Quitar de Favoritos", detail.favoriteButton.getTitle());
        detail.favoriteButton.performClick();
        idle();
        assertEquals("El nombre Miguel/Michael se eliminó de favoritos", toast());
        assertEquals("Agregar a Favoritos", detail.favoriteButton.getTitle());
        // Removal deletes it from both groups, not just one.
        assertEquals("0", query("SELECT COUNT(*) FROM favorite WHERE id_name = 7"));
    }

    /** Builds the activity that the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails if the last started activity is another type; building from that intent keeps its
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap at x on a picker laid out 460 px wide and 100 px high (a hue strip 360 px wide). */
    private static void pick(ColorPickerView picker, float x) {
        // Measuring and laying out first gives the picker a size, so the touch maps to a hue.
        picker.measure(View.MeasureSpec.makeMeasureSpec(460, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 460, 100);
        long t = SystemClock.uptimeMillis();
        // A down and up at one point and time, mid-height, count as a single tap at x.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
    }
}
