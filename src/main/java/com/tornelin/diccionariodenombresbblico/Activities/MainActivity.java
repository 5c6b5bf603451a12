/*
 * MainActivity is the drawer-based main screen, and its onCreate does most start-up work in a
 * fixed order. It sets the theme from preferences, checks the layout's views and creates the
 * default Firestore instance. It then resets an expired ad-free period, seeds default "General"
 * groups in two databases and wires the drawer and dark-mode switch. Last come the first fragment,
 * the isSabbath flag with its snackbar, the rating-prompt counter and a back callback. Most state
 * is shared with other screens through keys in preferences.prefs, and onOptionsItemSelected opens
 * the drawer from the toolbar's home button.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import callbacks.BackCallback;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.tornelin.diccionariodenombresbblico.R;

import app.database.DictionaryDao;

import firebase.AppHost;

import firestore.FirestoreInstances;

import java.util.Calendar;
import java.util.Objects;

import listeners.SwitchHandler;

import app.notes2.NameListFragment;

import app.notes.ItemClickHandler;

import app.screens.AdsFragment;
import app.screens.PlainFragment;

import settings.AppSettings;
import settings.RatingListener;

import app.util.AppUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Starting value and reset value of the openTimes launch counter.
     */
    public static final int DEFAULT_VALUE = 0;
    public AppUtils dateHelper;
    public DictionaryDao favoriteDatabase;
    public AppSettings preferences;
    public DrawerLayout drawer;
    public NavigationView navigationView;
    public DictionaryDao noteDatabase;
    /**
     * Holds the rating dialog when onCreate shows one; stays null otherwise.
     */
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences and the helper are built before setTheme, which must run before
        // super.onCreate for the style to affect inflated views.
        preferences = new AppSettings(getApplicationContext());
        dateHelper = new AppUtils(getApplicationContext(), 1, false);

        boolean mode = preferences.isDarkMode();
        int theme;
        if (mode) {
            theme = R.style.defaultDark;
        } else {
            theme = R.style.defaultLight;
        }
        setTheme(theme);

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // i tracks the ID being looked up, so the exception at the end names the missing view.
        int i = R.id.container_layout;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container_layout);
        if (frameLayout != null) {
            i = R.id.my_nav_view;
            NavigationView navView = (NavigationView) view.findViewById(R.id.my_nav_view);
            if (navView != null) {
                i = R.id.toolbar;
                View view2 = view.findViewById(R.id.toolbar);
                if (view2 != null) {
                    Toolbar toolbar = (Toolbar) view2;
                    DrawerLayout drawerLayout = (DrawerLayout) view;
                    setContentView(drawerLayout);

                    // A null component is reported by the throw after this block, not by the
                    // missing-view exception.
                    FirestoreInstances firebaseComponent = (FirestoreInstances) AppHost.getDefault().get(FirestoreInstances.class);
                    if (firebaseComponent != null) {
                        // Create the default Firestore instance once
                        synchronized (firebaseComponent) {
                            // Locking on the component makes the get-then-put one step, so two
                            // callers holding this lock cannot both create an instance under
                            // "(default)".
                            FirebaseFirestore firebaseFirestore = (FirebaseFirestore) firebaseComponent.instances.get("(default)");
                            if (firebaseFirestore == null) {
                                firebaseFirestore = FirebaseFirestore.a(firebaseComponent.context, firebaseComponent.app, firebaseComponent.authSource, firebaseComponent.tokenSource);
                                firebaseComponent.instances.put("(default)", firebaseFirestore);
                            }
                        }

                        // Same expiry reset as in ExchangeActivity: once now is not before the
                        // stored end, both dates go back to "parse1" and "parse2".
                        if (dateHelper.isNowNotBefore(preferences.prefs.getString("dateEndAd", "parse2"))) {
                            preferences.setDateStartAd("parse1");
                            preferences.setDateEndAd("parse2");
                        }

                        favoriteDatabase = new DictionaryDao(getApplicationContext(), 3);
                        noteDatabase = new DictionaryDao(getApplicationContext(), 2);

                        // Each query opens the database, reads and closes it again, so at the end
                        // of each step database refers to a closed handle.
                        favoriteDatabase.database = favoriteDatabase.dbHelper.getReadableDatabase();
                        // Row id 1 serves as the sign that the favorites table already has its
                        // default group.
                        Cursor cursor = favoriteDatabase.database.rawQuery("SELECT * FROM group_favorite WHERE id = ?", new String[]{"1"});
                        boolean exists = cursor.moveToFirst();
                        cursor.close();
                        favoriteDatabase.database.close();

                        // Make sure the default "General" favorite group exists
                        if (!exists) {
                            SQLiteOpenHelper helper = favoriteDatabase.dbHelper;
                            favoriteDatabase.database = helper.getReadableDatabase();
                            // When row id 1 is missing, this name count still prevents a second
                            // "General" row if one exists under another id.
                            cursor = favoriteDatabase.database.rawQuery("SELECT COUNT(*) FROM group_favorite WHERE name_gn = ?", new String[]{"General"});
                            int count = 0;
                            if (cursor.moveToFirst()) {
                                count = cursor.getInt(0);

                            }
                            favoriteDatabase.database.close();
                            cursor.close();

                            favoriteDatabase.database = helper.getWritableDatabase();
                            // The row is inserted only when no row has that name; no id is given,
                            // so the new row takes whatever id SQLite assigns, not necessarily 1.
                            if (count == 0) {

                                ContentValues values = new ContentValues();
                                values.put("name_gn", "General");
                                values.put("color_gn", "#000000");
                                favoriteDatabase.database.insert("group_favorite", null, values);
                            }
                            favoriteDatabase.database.close();
                        }

                        // The group_note check also goes through favoriteDatabase's helper, while
                        // the insert goes through noteDatabase.insertNoteGroup, and unlike
                        // favorites no name count is checked first.
                        favoriteDatabase.database = favoriteDatabase.dbHelper.getReadableDatabase();
                        cursor = favoriteDatabase.database.rawQuery("SELECT * FROM group_note WHERE id = ?", new String[]{"1"});
                        exists = cursor.moveToFirst();
                        cursor.close();
                        favoriteDatabase.database.close();

                        if (!exists) {
                            noteDatabase.insertNoteGroup("General", "#000000");
                        }

                        setSupportActionBar(findViewById(R.id.toolbar));
                        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                        drawer = findViewById(R.id.drawer_layout);
                        navigationView = findViewById(R.id.my_nav_view);
                        // The switch sits in the drawer header, so it is found through
                        // getHeaderView(0); it starts checked when dark mode is on.
                        SwitchCompat switchNavWidget = navigationView.getHeaderView(0).findViewById(R.id.action_appearance_switch);
                        switchNavWidget.setChecked(preferences.isDarkMode());

                        navigationView.setNavigationItemSelectedListener(new ItemClickHandler(this, 17));

                        // The listener is attached after setChecked, so setting the initial state
                        // does not fire it.
                        switchNavWidget.setOnCheckedChangeListener(new SwitchHandler(this, 1));

                        // On recreation the fragment manager restores the fragment already shown,
                        // so the first fragment is chosen only on a fresh start.
                        if (savedInstanceState == null) {
                            // Priority: a changed version name shows PlainFragment and stores the
                            // new name; otherwise the first launch shows AdsFragment once and
                            // clears firstOpenMenu; otherwise NameListFragment is shown. With the
                            // default "1", any version name other than "1" counts as changed on
                            // the first run.
                            if (!dateHelper.getVersionName().equals(preferences.prefs.getString("newVersion", "1"))) {
                                String versionName = dateHelper.getVersionName();
                                SharedPreferences.Editor versionEditor = preferences.prefs.edit();
                                versionEditor.putString("newVersion", versionName);
                                versionEditor.apply();

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                fragmentManager.getClass();
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.container_layout, new PlainFragment(), "getVersion");
                                fragmentTransaction.commit();

                                // The checked drawer item and the action-bar title are kept in
                                // step with the fragment just committed.
                                navigationView.setCheckedItem(R.id.nav_new_version);
                                Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.new_version));

                            } else if (preferences.prefs.getBoolean("firstOpenMenu", true)) {

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                fragmentManager.getClass();
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.container_layout, new AdsFragment(), "getHome");
                                fragmentTransaction.commit();

                                navigationView.setCheckedItem(R.id.nav_home);
                                Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.home));

                                SharedPreferences.Editor editor = preferences.prefs.edit();
                                editor.putBoolean("firstOpenMenu", false);
                                editor.apply();

                            } else {

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                fragmentManager.getClass();
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.container_layout, new NameListFragment(), "getNames");
                                fragmentTransaction.commit();

                                navigationView.setCheckedItem(R.id.nav_names);
                                Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.names_title));
                            }
                        }

                        // Sabbath runs from Friday 16:00 until Saturday 16:59
                        Snackbar snackbar;
                        // Calendar.getInstance uses the device's default time zone, so the window
                        // follows local time.
                        Calendar c = Calendar.getInstance();

                        int day = c.get(Calendar.DAY_OF_WEEK);
                        int hour = c.get(Calendar.HOUR_OF_DAY);

                        // Outside those hours "isSabbath" is false, also on Friday before 16:00
                        // and on Saturday from 17:00.
                        preferences.prefs.edit().putBoolean("isSabbath", false).apply();
                        // For example, Friday 15:59 leaves false, Friday 16:00 sets true, Saturday
                        // 16:30 sets true and Saturday 17:00 leaves false.
                        if (day == Calendar.FRIDAY) {

                            if (hour >= 16) {

                                SharedPreferences.Editor editor = preferences.prefs.edit();
                                editor.putBoolean("isSabbath", true);
                                editor.apply();

                                snackbar = Snackbar.make(drawerLayout, getString(R.string.comment_command), Snackbar.LENGTH_LONG);
                                // The action text view is reached through the snackbar's first
                                // child, a SnackbarContentLayout, and coloured cyan; no action is
                                // set on the snackbar here.
                                TextView snackBarActionTextView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                                snackBarActionTextView.setTextColor(Color.CYAN);
                                snackbar.show();
                            }

                        } else if (day == Calendar.SATURDAY) {

                            if (hour <= 16) {

                                SharedPreferences.Editor editor = preferences.prefs.edit();
                                editor.putBoolean("isSabbath", true);
                                editor.apply();

                                snackbar = Snackbar.make(drawerLayout, getString(R.string.comment_command), Snackbar.LENGTH_LONG);
                                TextView snackBarActionTextView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                                snackBarActionTextView.setTextColor(Color.CYAN);
                                snackbar.show();
                            }

                        } else {
                            SharedPreferences.Editor editor = preferences.prefs.edit();
                            editor.putBoolean("isSabbath", false);
                            editor.apply();
                        }

                        // Every fourth launch asks for a rating unless this version was already rated
                        int openTimes = preferences.prefs.getInt("openTimes", DEFAULT_VALUE);
                        // Trace from 0: launches one to three store 1, 2 and 3; the fourth finds
                        // 3, stores 0 and may show the dialog, so the count starts again.
                        if (openTimes < 3) {
                            SharedPreferences.Editor editor = preferences.prefs.edit();
                            editor.putInt("openTimes", ++openTimes);
                            editor.apply();
                        } else {
                            SharedPreferences.Editor editor = preferences.prefs.edit();
                            editor.putInt("openTimes", DEFAULT_VALUE);
                            editor.apply();
                            // The dialog is skipped when "rate" already equals the current version
                            // name; with the default "-1" it keeps appearing until "rate" is
                            // written.
                            if (!preferences.prefs.getString("rate", "-1").equals(dateHelper.getVersionName())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                                LayoutInflater inflater = getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.dialog_layout, null);

                                RatingBar mRatingBar = dialogView.findViewById(R.id.dialog_ratingbar);
                                // Rating changes go to a RatingListener that receives this
                                // activity.
                                mRatingBar.setOnRatingBarChangeListener(new RatingListener(this));

                                builder.setView(dialogView);

                                dialog = builder.create();
                                dialog.show();
                            }
                        }

                        BackCallback callback = new BackCallback(this, 1);

                        // Registered with this activity as lifecycle owner, the callback is active
                        // only while the activity is at least started and is removed when the
                        // activity is destroyed.
                        getOnBackPressedDispatcher().addCallback(this, callback);

                        return;
                    }
                    // Reached only when AppHost returns no FirestoreInstances.
                    throw new NullPointerException("Firestore component is not present.");
                }
            }
        }
        // Reached when any of the three view lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button enabled in onCreate; here it opens the drawer from
        // the start edge instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
