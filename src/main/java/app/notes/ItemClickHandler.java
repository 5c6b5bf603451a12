/*
 * One object serves three listener interfaces, and the cast of target in each method fixes the
 * screen it must have been built with: a MainActivity for drawer picks, a
 * SearchFavoriteGroupActivity for onItemAction, a SearchNoteGroupActivity for onSubItemAction; any
 * other target fails that cast with ClassCastException. No method branches on kind. Both
 * group-assignment paths go through moveToGroup, which opens a writable database on the screen's
 * DAO, updates one row by id and closes it; then a toast is shown and the screen finishes.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.tornelin.diccionariodenombresbblico.Activities.ExchangeActivity;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.SearchFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.SearchNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.R;

import app.database.DictionaryDao;
import app.entries.ItemActionListener;
import app.entries.SubItemActionListener;
import app.notes2.NameListFragment;
import app.screens.AdsFragment;
import app.screens.CardsFragment;
import app.screens.ContactFragment;
import app.screens.DriveFragment;
import app.screens.PlainFragment;
import app.screens.SettingsFragment;
import favorites.FavoriteGroupsFragment;
import model.FavoriteGroup;
import model.GroupItem;

/**
 * Kind 17: MainActivity's drawer; each item puts its section in container_layout with its title,
 * or starts the credit exchange, and closes the drawer. 18: SearchFavoriteGroupActivity's rows move
 * the favourite of extra "idFav" to the tapped group. 19: SearchNoteGroupActivity's rows move the
 * note of extra "idNote" to the tapped group. 21, 20 and 0 hold NameListFragment,
 * FavoriteNamesFragment and NoteListFragment for the row listeners that read fragment.
 */
public final class ItemClickHandler implements NavigationView.OnNavigationItemSelectedListener, ItemActionListener, SubItemActionListener {
    public final Object target;
    public final Fragment fragment;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.target = target;
        // Set only when the target is a Fragment, so it stays null for the three activity-backed
        // uses.
        this.fragment = target instanceof Fragment ? (Fragment) target : null;
        this.kind = kind;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        Fragment next;
        String tag;
        // Each menu id picks a new fragment instance and the tag it is added under, so the
        // fragment manager can later find it by that tag.
        switch (item.getItemId()) {
            case R.id.nav_names:
                next = new NameListFragment();
                tag = "getNames";
                break;
            case R.id.nav_favorites:
                next = new FavoriteGroupsFragment();
                tag = "getFavorites";
                break;
            case R.id.nav_notes:
                next = new GroupListFragment();
                tag = "getNotes";
                break;
            case R.id.nav_settings:
                next = new SettingsFragment();
                tag = "getSettings";
                break;
            case R.id.nav_contact:
                next = new ContactFragment();
                tag = "getContact";
                break;
            case R.id.nav_drive:
                next = new DriveFragment();
                tag = "getDrive";
                break;
            case R.id.nav_cards:
                next = new CardsFragment();
                tag = "getCards";
                break;
            case R.id.nav_new_version:
                next = new PlainFragment();
                tag = "getVersion";
                break;
            // The exchange item starts a separate activity instead of swapping the section, and
            // returning false leaves it unmarked as the selected drawer item.
            case R.id.nav_exchange:
                activity.startActivity(new Intent(activity, ExchangeActivity.class));
                activity.drawer.closeDrawer(GravityCompat.START);
                return false;
            // Any id not listed above falls back to AdsFragment under the getHome tag.
            default:
                next = new AdsFragment();
                tag = "getHome";
                break;
        }
        // replace discards the current section without addToBackStack, so BackCallback's
        // back-stack pop does not return to the previous section.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, next, tag).commit();
        activity.getSupportActionBar().setTitle(item.getTitle());
        activity.drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onItemAction(FavoriteGroup favoriteGroup) {
        SearchFavoriteGroupActivity activity = (SearchFavoriteGroupActivity) target;
        // A missing extra reads as 1, so the row with id 1 is the one updated.
        int idFav = activity.getIntent().getIntExtra("idFav", 1);
        // The tapped group's id goes into id_gf of favourite row idFav; e.g. tapping group 3 with
        // idFav 12 sets id_gf to 3 where id is 12.
        String message = moveToGroup(activity.favoriteGroupRepository, "favorite", "id_gf", favoriteGroup.id, idFav)
                ? "Se Asignó Correctamente el Grupo de Favoritos" : "Hubo un error al asignar el grupo";
        activity.adHelper.showToast(message);
        // The screen finishes on failure too; only the toast text differs.
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public final void onSubItemAction(GroupItem groupItem) {
        SearchNoteGroupActivity activity = (SearchNoteGroupActivity) target;
        // Same flow on table note, column id_gn and extra idNote, which also defaults to 1.
        int idNote = activity.getIntent().getIntExtra("idNote", 1);
        String message = moveToGroup(activity.noteGroupRepository, "note", "id_gn", groupItem.id, idNote)
                ? "Se Asignó Correctamente el Grupo de Notas" : "Hubo un error al asignar el grupo";
        activity.adHelper.showToast(message);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Sets the group column of the row with this id; true when a row changed. */
    private static boolean moveToGroup(DictionaryDao dao, String table, String groupColumn, int idGroup, int id) {
        // The handle is opened through the DAO's helper and kept on the DAO, then closed before
        // returning, whatever count update gave.
        dao.database = dao.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(groupColumn, idGroup);
        int updated = dao.database.update(table, values, "id = ?", new String[]{String.valueOf(id)});
        dao.database.close();
        // update returns the number of changed rows, so 0 means no row had that id and the caller
        // shows the error text.
        return updated >= 1;
    }
}
