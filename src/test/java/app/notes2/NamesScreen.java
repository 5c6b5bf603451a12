/*
 * Base for the names tests. Before each test it fills the names table, then starts MainActivity,
 * and subclasses drive the screen through these helpers. openNames and list find the list fragment
 * by its tag. rows lays the RecyclerView out at a fixed size and reads each row's visible texts,
 * and open taps the row found by its first word. sql and query each open and close their own
 * connection for one statement. idle must follow any action that posts work to the main looper, so
 * that fragment transactions and list updates have run before the next check.
 */
package app.notes2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DictionaryDbHelper;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the names tests: a filled dictionary and the main screen, as Splash leaves them. */
public abstract class NamesScreen {
    /**
     * The application context that every DictionaryDbHelper in these tests is built from.
     */
    protected final Context app = RuntimeEnvironment.getApplication();
    protected MainActivity main;

    @Before
    public void startMain() {
        // The table is filled and this helper closed before the activity starts, so the first
        // screen already reads the filled table.
        DictionaryDbHelper helper = new DictionaryDbHelper(app);
        helper.fillNamesTable();
        helper.close();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected NameListFragment openNames() {
        // Selects the drawer's names item through the menu, as a tap would; 0 means no extra
        // flags.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_names, 0);
        idle();
        return list();
    }

    protected NameListFragment list() {
        // Returns null when no fragment is added under the tag "getNames".
        return (NameListFragment) main.getSupportFragmentManager().findFragmentByTag("getNames");
    }

    /** Each row of a list as its texts: "Abraham FAV NOTA". */
    protected static List<String> rows(RecyclerView list) {
        // A RecyclerView has no child views until it is measured and laid out. The tall 480 by
        // 4000 box is there so every row of these tests is laid out; a row outside the box would
        // be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            // trim drops the leading space that collect puts before the first text.
            out.add(row.toString().trim());
        }
        return out;
    }

    private static void collect(View v, StringBuilder out) {
        // Walks the views depth first and keeps only visible TextViews that have text, each after
        // a space. So a hidden marker label adds nothing, and "Daniel" comes out with no FAV.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) {
            out.append(' ').append(((TextView) v).getText());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the names list row whose name is given and returns the detail it opens. */
    protected NameDetailFragment open(String name) {
        RecyclerView names = list().recyclerView;
        List<String> shown = rows(names);
        for (int i = 0; i < shown.size(); i++) {
            // Matches on the first word only, so "Abraham FAV" is found as "Abraham". When no row
            // matches, nothing is clicked; when two rows share that word, both are clicked.
            if (shown.get(i).split(" ")[0].equals(name)) {
                names.getChildAt(i).performClick();
            }
        }
        idle();
        // Can return null when no row matched and no detail was open before.
        return (NameDetailFragment) main.getSupportFragmentManager().findFragmentByTag("NameFragment");
    }

    protected void sql(String statement) {
        // Each call opens a fresh writable connection, runs one statement with no result and
        // closes it.
        SQLiteDatabase db = new DictionaryDbHelper(app).getWritableDatabase();
        db.execSQL(statement);
        db.close();
    }

    protected String query(String select) {
        SQLiteDatabase db = new DictionaryDbHelper(app).getReadableDatabase();
        Cursor c = db.rawQuery(select, null);
        // Returns the first column of the first row as a string, or null when the select finds no
        // rows.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    protected static String toast() {
        // Works only for toasts shown with a custom view that holds R.id.toast_text; a plain text
        // toast has no such view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    protected static void idle() {
        // Runs every task due on the main looper, including posted fragment transactions and
        // adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
