/*
 * Creates and upgrades the dictionary's SQLite file and can seed its names table from a bundled
 * JSON asset. onCreate builds five tables linked only by integer id columns, with no foreign keys;
 * onUpgrade drops them all and rebuilds, so notes and favorites are lost on a version bump.
 * fillNamesTable runs only when called and loads the names in one transaction.
 */
package app.database;

import app.util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DictionaryDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public final Context context;
    public final AppUtils utils;


    public DictionaryDbHelper(Context context) {
        // File dbdictionary.db at schema version 1; raising the version makes the framework call
        // onUpgrade.
        super(context, "dbdictionary.db", null, 1);
        this.context = context;
        // Keeps the given context as is, for toasts about load errors.
        this.utils = new AppUtils(context, 1, false);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE names (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, definition TEXT NOT NULL, name_en TEXT NOT NULL)");
        database.execSQL("CREATE TABLE group_note (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name_gn TEXT NOT NULL, color_gn TEXT NOT NULL)");
        database.execSQL("CREATE TABLE group_favorite (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name_gn TEXT NOT NULL, color_gn TEXT NOT NULL)");
        database.execSQL("CREATE TABLE note (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, title_n TEXT NOT NULL, desc_n TEXT NOT NULL, id_gn INTEGER NOT NULL, id_name INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE favorite (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, id_gf INTEGER NOT NULL, id_name INTEGER NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS names");
        database.execSQL("DROP TABLE IF EXISTS group_note");
        database.execSQL("DROP TABLE IF EXISTS group_favorite");
        database.execSQL("DROP TABLE IF EXISTS note");
        database.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(database);
    }

    public final void fillNamesTable() {
        try {
            String jsonData = null;
            try {
                // Reads the whole asset in one read sized by available(), then parses an object
                // whose names array holds id, name, definition and name_en per entry.
                InputStream is = this.context.getAssets().open("names.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                jsonData = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException ex) {
                ex.printStackTrace();
                utils.showToast(ex.getMessage());
            }

            JSONObject obj = new JSONObject(jsonData);
            JSONArray jsonArray = obj.getJSONArray("names");
            database = getWritableDatabase();
            database.beginTransaction();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                // The JSON id is inserted explicitly so row ids match the asset; insert returns -1
                // instead of throwing on a conflict, so running this twice skips ids already
                // present.
                values.put("id", jsonObj.getInt("id"));
                values.put("name", jsonObj.getString("name"));
                values.put("definition", jsonObj.getString("definition"));
                values.put("name_en", jsonObj.getString("name_en"));
                database.insert("names", null, values);
            }

            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (JSONException e) {
            e.printStackTrace();
            // Ending without setTransactionSuccessful rolls back the rows inserted in this run,
            // leaving names as it was before the call.
            database.endTransaction();
            utils.showToast("FillTable " + e.getMessage());
        }
    }

}
