/*
 * Reads and writes the dictionary's SQLite tables through DictionaryDbHelper: names, note groups,
 * favorite groups, notes and favorites. Each method opens a connection from the helper, runs its
 * query or write, copies rows into model objects and closes the connection before returning, so
 * calls need no set-up order. List queries clear and refill the one results list and hand back
 * that same list, so a list returned earlier is overwritten by the next list query on the same
 * DAO. Group lists label each group with a row count read by a second query per group.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.Note;

import java.util.ArrayList;

import model.DictionaryName;
import model.FavoriteGroup;
import model.GroupItem;

import text.StringUtils;

public final class DictionaryDao {
    /**
     * Set by the methods that open through this field; others use a local of the same name, and
     * each method closes the connection it opened before returning.
     */
    public SQLiteDatabase database;
    /**
     * Shared by every list query and cleared at the start of each, so callers copy it if they need
     * results to survive the next call.
     */
    public final ArrayList results;
    public final DictionaryDbHelper dbHelper;

    /**
     * Every branch builds the same helper and an empty list; generic type arguments are erased at
     * runtime, so type only records which model the caller expects the list to hold.
     */
    public DictionaryDao(Context context, int type) {
        switch (type) {
        case 1:
            results = new ArrayList<model.DictionaryName>();
            dbHelper = new DictionaryDbHelper(context);
            break;
        case 2:
            results = new ArrayList<Note>();
            dbHelper = new DictionaryDbHelper(context);
            break;
        case 3:
            results = new ArrayList<model.FavoriteGroup>();
            dbHelper = new DictionaryDbHelper(context);
            break;
        case 4:
            results = new ArrayList<model.GroupItem>();
            dbHelper = new DictionaryDbHelper(context);
            break;
        default:
            results = new ArrayList<model.GroupItem>();
            dbHelper = new DictionaryDbHelper(context);
            break;
        }
    }
    
    public ArrayList getNamesInFavoriteGroup(int idGroup) {
        this.results.clear();
        this.database = this.dbHelper.getReadableDatabase();
        // The inner join keeps only names with a favorite row in group idGroup; columns 0 to 3 of
        // names.* are id, name, definition and name_en, in the order DictionaryDbHelper creates
        // them.
        Cursor c = this.database.rawQuery(
                "SELECT names.* FROM names INNER JOIN favorite ON names.id = favorite.id_name WHERE id_gf = ? ORDER BY names.name",
                new String[] { String.valueOf(idGroup) });
        while (c.moveToNext()) {
            DictionaryName dictionaryName = new DictionaryName();
            dictionaryName.id = c.getInt(0);
            dictionaryName.name = c.getString(1);
            dictionaryName.definition = c.getString(2);
            dictionaryName.nameEn = c.getString(3);
            this.results.add(dictionaryName);
        }
        c.close();
        this.database.close();
        return this.results;
    }

    public ArrayList getFavoriteGroups() {
        this.results.clear();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(" SELECT * FROM group_favorite ORDER BY name_gn", null);
        while (cursor.moveToNext()) {
            FavoriteGroup favGroup = new FavoriteGroup();
            
            favGroup.id = cursor.getInt(0);

            // Runs a count per group while the outer cursor stays open; COUNT(*) always yields one
            // row, so moveToFirst succeeds and the label gets its count, e.g. a group named
            // Prophets with 3 favorites becomes Prophets (3).
            Cursor cursorFav = database.rawQuery("SELECT COUNT(*) FROM favorite WHERE id_gf = " + cursor.getInt(0), null);
            if (cursorFav.moveToFirst()) {
                favGroup.name = cursor.getString(1) + " (" + cursorFav.getInt(0) + ")";
            }
            cursorFav.close();
            
            favGroup.color = cursor.getString(2);
            this.results.add(favGroup);
        }
        cursor.close();
        database.close();
        return this.results;
    }

    public ArrayList searchFavoriteGroups(String filterGroup) {
        this.results.clear();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        // Wrapping the filter in % matches it anywhere in the group name, so ph becomes %ph%;
        // SQLite LIKE ignores case for ASCII letters, and an empty filter gives %% and lists every
        // group.
        Cursor c = database.rawQuery(" SELECT * FROM group_favorite WHERE name_gn LIKE ? ORDER BY name_gn", new String[]{ StringUtils.concat("%", filterGroup, "%") });
        while (c.moveToNext()) {
            FavoriteGroup favGroup = new FavoriteGroup();
            
            favGroup.id = c.getInt(0);
            Cursor c2 = database.rawQuery("SELECT COUNT(*) FROM favorite WHERE id_gf = " + c.getInt(0), null);
            if (c2.moveToFirst()) {
                favGroup.name = c.getString(1) + " (" + c2.getInt(0) + ")";
            }
            c2.close();
            
            favGroup.color = c.getString(2);
            this.results.add(favGroup);
        }
        c.close();
        database.close();
        return this.results;
    }

    public ArrayList getNoteGroups() {
        this.results.clear();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        Cursor c = database.rawQuery(" SELECT * FROM group_note ORDER BY name_gn", null);
        while (c.moveToNext()) {
            GroupItem groupItem = new GroupItem();

            groupItem.id = c.getInt(0);
            // Same labelling as the favorite groups, but counting note rows whose id_gn is this
            // group.
            Cursor cursorNote = database.rawQuery("SELECT COUNT(*) FROM note WHERE id_gn = " + c.getInt(0), null);
            if (cursorNote.moveToFirst()) {
                groupItem.name = c.getString(1) + " (" + cursorNote.getInt(0) + ")";
            }
            cursorNote.close();

            groupItem.color = c.getString(2);
            this.results.add(groupItem);
        }
        c.close();
        database.close();
        return this.results;
    }

    public ArrayList searchNoteGroups(String filterGroup) {
        this.results.clear();
        this.database = this.dbHelper.getReadableDatabase();
        Cursor c = this.database.rawQuery(" SELECT * FROM group_note WHERE name_gn LIKE ? ORDER BY name_gn", new String[]{ StringUtils.concat("%", filterGroup, "%") });
        while (c.moveToNext()) {
            GroupItem groupItem = new GroupItem();

            groupItem.id = c.getInt(0);
            Cursor c2 = this.database.rawQuery("SELECT COUNT(*) FROM note WHERE id_gn = " + c.getInt(0), null);
            if (c2.moveToFirst()) {
                groupItem.name = c.getString(1) + " (" + c2.getInt(0) + ")";
            }
            c2.close();

            groupItem.color = c.getString(2);
            this.results.add(groupItem);
        }
        c.close();
        this.database.close();
        return this.results;
    }

    public ArrayList getAllNames() {
        this.results.clear();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();

        // LEFT JOIN keeps names with no favorite or note, and IFNULL turns the missing id into 0;
        // otherwise the flag holds the favorite or note row id, so test it as non-zero rather than
        // equal to 1. A name joined to two favorite or note rows appears once per combination.
        Cursor cursorNames = database.rawQuery("SELECT names.*, IFNULL(favorite.id, 0) AS isFavorite, IFNULL(note.id, 0) AS isNote FROM names" +
                " LEFT JOIN favorite ON favorite.id_name = names.id" +
                " LEFT JOIN note ON note.id_name = names.id" +
                " ORDER BY name",
                null);

        while (cursorNames.moveToNext()) {
            DictionaryName dictionaryName = new DictionaryName();
            dictionaryName.id = cursorNames.getInt(0);
            dictionaryName.name = cursorNames.getString(1);
            dictionaryName.definition = cursorNames.getString(2);
            dictionaryName.nameEn = cursorNames.getString(3);
            dictionaryName.isFavorite = cursorNames.getInt(4);
            dictionaryName.isNote = cursorNames.getInt(5);
            this.results.add(dictionaryName);
        }
        cursorNames.close();
        database.close();
        return this.results;
    }

    public ArrayList getNamesInNoteGroup(int idGroup) {
        this.results.clear();
        this.database = this.dbHelper.getReadableDatabase();
        // Same as getNamesInFavoriteGroup, but joined through note and filtered on id_gn.
        Cursor c = this.database.rawQuery(
                "SELECT names.* FROM names INNER JOIN note ON names.id = note.id_name WHERE id_gn = ? ORDER BY names.name",
                new String[] { String.valueOf(idGroup) });
        while (c.moveToNext()) {
            DictionaryName dictionaryName = new DictionaryName();
            dictionaryName.id = c.getInt(0);
            dictionaryName.name = c.getString(1);
            dictionaryName.definition = c.getString(2);
            dictionaryName.nameEn = c.getString(3);
            this.results.add(dictionaryName);
        }
        c.close();
        this.database.close();
        return this.results;
    }

    public Note getNote(int idName, int idGroup) {
        this.database = this.dbHelper.getReadableDatabase();
        Note noteItem = new Note();
        // Loops over every match, so if several notes share this name and group the last row read
        // wins; with no match the new Note comes back with none of its fields assigned here.
        Cursor cursor = this.database.rawQuery("SELECT * FROM note WHERE id_name = ? AND id_gn = ?", 
                new String[]{ String.valueOf(idName), String.valueOf(idGroup) });
        while (cursor.moveToNext()) {
            noteItem.id = cursor.getInt(0);
            noteItem.title = cursor.getString(1);
            noteItem.description = cursor.getString(2);
            noteItem.groupId = cursor.getInt(3);
            noteItem.nameId = cursor.getInt(4);
        }
        cursor.close();
        this.database.close();
        return noteItem;
    }

    /**
     * Returns the new row id, -1 if the insert failed, or -101 if a group of that name exists.
     */
    public long insertNoteGroup(String name, String color) {
        this.database = this.dbHelper.getWritableDatabase();
        // The = comparison is case-sensitive under SQLite's default collation, so Psalms and
        // psalms count as different groups and both can be inserted.
        Cursor cursor = this.database.rawQuery("SELECT COUNT(*) FROM group_note WHERE name_gn = ?", new String[]{ name });
        boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        if (exists) {
            this.database.close();
            return -101L;
        }
        ContentValues cv = new ContentValues();
        cv.put("name_gn", name);
        cv.put("color_gn", color);
        long id = this.database.insert("group_note", null, cv);
        this.database.close();
        return id;
    }

    public boolean isFavorite(int idName) {
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        boolean found = false;
        Cursor cursor = database.rawQuery("SELECT * FROM favorite WHERE id_name = ?", 
                new String[] { String.valueOf(idName) });
        // Any favorite row for the name counts, in any group.
        if (cursor.moveToFirst()) {
            found = true;
        }
        cursor.close();
        database.close();
        return found;
    }

    public boolean hasNote(int idName) {
        this.database = this.dbHelper.getReadableDatabase();
        boolean found = false;
        Cursor cursor = this.database.rawQuery("SELECT * FROM note WHERE id_name = ?", 
                new String[] { String.valueOf(idName) });
        // Any note row for the name counts, whatever its group.
        if (cursor.moveToFirst()) {
            found = true;
        }
        cursor.close();
        this.database.close();
        return found;
    }

    public long updateNote(Note note) {
        this.database = this.dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title_n", note.title);
        cv.put("desc_n", note.description);
        // update returns the number of rows changed, not a row id: 1 when both the note's id and
        // groupId match a row, 0 when either differs. Only the title and description columns are
        // written.
        long id = this.database.update("note", cv, "id = " + note.id + " AND id_gn = " + note.groupId, null);
        this.database.close();
        return id;
    }
}
