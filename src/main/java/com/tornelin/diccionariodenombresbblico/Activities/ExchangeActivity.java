/*
 * ExchangeActivity lets the user trade stored credits for a fixed period, saved in preferences as
 * dateStartAd and dateEndAd. Four buttons share one click handler: 7 days for 200 credits, 14 for
 * 400, 30 for 700 and 90 for 2000. Before any purchase, showRemainingTime clears an expired period
 * and, while a period is still active, shows the time left and blocks the purchase. Credits are
 * deducted only when the balance covers the price.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.tornelin.diccionariodenombresbblico.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.Objects;

import settings.AppSettings;

import app.util.AppUtils;

import views.ViewSet;

public class ExchangeActivity extends AppCompatActivity implements View.OnClickListener {

    public ViewSet binding;
    public AppUtils dateHelper;
    public AppSettings preferences;

    /**
     * Returns true, after a toast with the time left, when getVariant() is not "parse1" once the
     * reset below has run; onClick treats true as a period already running and skips the purchase,
     * while false lets the purchase go on.
     */
    public final boolean showRemainingTime() {
        // An expired ad-free period is reset first
        if (dateHelper.isNowNotBefore(preferences.prefs.getString("dateEndAd", "parse2"))) {
            preferences.setDateStartAd("parse1");
            preferences.setDateEndAd("parse2");
        }
        if (!preferences.getVariant().equals("parse1")) {
            Date date1 = dateHelper.convertStringToDate(dateHelper.getCurrentDateString());
            Date date2 = dateHelper.convertStringToDate(preferences.prefs.getString("dateEndAd", "parse2"));
            // Time left until the ad-free period ends
            long difference = date2.getTime() - date1.getTime();
            // These println calls only write to standard output and do not change the result.
            System.out.println("startDate : " + date1);
            System.out.println("endDate : " + date2);
            System.out.println("different : " + difference);
            // Split the difference into days, hours, minutes and seconds
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Worked example: a difference of 90,061,000 ms gives 1 day, leaving 3,661,000; then 1
            // hour, leaving 61,000; then 1 minute and 1 second. Each step keeps only the remainder
            // for the next smaller unit.
            long elapsedDays = difference / daysInMilli;
            difference = difference % daysInMilli;

            long elapsedHours = difference / hoursInMilli;
            difference = difference % hoursInMilli;

            long elapsedMinutes = difference / minutesInMilli;
            difference = difference % minutesInMilli;

            long elapsedSeconds = difference / secondsInMilli;

            String restTime = elapsedDays + " días, " + elapsedHours + " hours, " + elapsedMinutes + " minutes, " + elapsedSeconds + " seconds";

            dateHelper.showToast("Ya tienes activada una opción de anuncios y te restan: " + restTime);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helpers are built before setTheme because the theme choice reads the dark-mode flag,
        // and setTheme comes before super.onCreate so the chosen style applies to every view
        // inflated afterwards.
        dateHelper = new AppUtils(this, 1, false);
        preferences = new AppSettings(this);
        boolean mode = preferences.isDarkMode();
        int theme;
        if (mode) {
            theme = R.style.defaultDark;
        } else {
            theme = R.style.defaultLight;
        }
        setTheme(theme);

        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_exchange, null, false);

        // id always holds the ID currently being looked up, so when a findViewById returns null
        // the exception at the end names exactly the missing view.
        int id = R.id.btnExchange30;
        MaterialButton button = (MaterialButton) view.findViewById(R.id.btnExchange30);
        if (button != null) {
            id = R.id.btnExchange7;
            MaterialButton button1 = (MaterialButton) view.findViewById(R.id.btnExchange7);
            if (button1 != null) {
                id = R.id.btnExchange90;
                MaterialButton button2 = (MaterialButton) view.findViewById(R.id.btnExchange90);
                if (button2 != null) {
                    id = R.id.btnExchange14;
                    MaterialButton button3 = (MaterialButton) view.findViewById(R.id.btnExchange14);
                    if (button3 != null) {
                        id = R.id.toolbar;
                        View toolbarView = view.findViewById(R.id.toolbar);
                        if (toolbarView != null) {
                            Toolbar bindingToolbar = (Toolbar) toolbarView;
                            CoordinatorLayout layout = (CoordinatorLayout) view;
                            binding = new ViewSet(layout, button, button1, button2, button3);
                            setContentView(layout);

                            setTitle("Canjear Créditos");
                            // The toolbar is looked up again after setContentView and made the
                            // support action bar; its cross icon acts as the up button, which
                            // onSupportNavigateUp handles.
                            Toolbar toolbar = findViewById(R.id.toolbar);
                            toolbar.setNavigationIcon(R.drawable.cross_icon);
                            setSupportActionBar(toolbar);

                            // requireNonNull turns a missing action bar into an immediate
                            // NullPointerException, and the second call relies on that check
                            // having passed.
                            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayShowHomeEnabled(true);

                            // All four buttons use this activity as their listener, and onClick
                            // tells them apart by view ID.
                            MaterialButton madb = (MaterialButton) binding.second;
                            madb.setOnClickListener(this);
                            MaterialButton madb2 = (MaterialButton) binding.fourth;
                            madb2.setOnClickListener(this);
                            MaterialButton madb3 = (MaterialButton) binding.first;
                            madb3.setOnClickListener(this);
                            MaterialButton madb4 = (MaterialButton) binding.third;
                            madb4.setOnClickListener(this);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        // The slide animation replaces the default exit transition; onSupportNavigateUp also comes
        // through here, so the cross icon uses the same animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing binding means the activity no longer refers to the inflated views once it is
        // destroyed.
        binding = null;

    }

    @Override
    public final boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {

        // Each branch runs the same steps with its own day count and price; an active period
        // returns early, before any credits are read.
        if (view.getId() == ((MaterialButton) binding.second).getId()) {

            if (showRemainingTime()) {
                return;
            }

            String startDate = dateHelper.getCurrentDateString();
            Date actualDate = dateHelper.convertStringToDate(startDate);

            // The end date is seven days after the current date, and the start is the current date
            // string itself.
            String endDate = dateHelper.formatDateOffsetDays(actualDate, 7);

            int price = 200;
            int browse = preferences.getCredits();

            // The check is inclusive: with exactly 200 credits the purchase succeeds and leaves 0,
            // while with 199 it fails and the toast reports the unchanged balance.
            if (price <= browse) {
                browse = browse - price;

                // The new balance and both dates are stored before the toast, which formats
                // endDate into the confirmation string.
                preferences.setCredits(browse);
                preferences.setDateStartAd(startDate);
                preferences.setDateEndAd(endDate);

                dateHelper.showToast(getString(R.string.exchanged_comfirmation, endDate));

            } else {
                dateHelper.showToast(getString(R.string.exchanged_unconfirmation, preferences.getCredits()));
            }

        } else if (view.getId() == ((MaterialButton) binding.fourth).getId()) {

            if (showRemainingTime()) {
                return;
            }

            String startDate = dateHelper.getCurrentDateString();
            Date actualDate = dateHelper.convertStringToDate(startDate);

            // Same flow as the 7-day branch: 14 days for 400 credits.
            String endDate = dateHelper.formatDateOffsetDays(actualDate, 14);

            int price = 400;
            int browse = preferences.getCredits();

            if (price <= browse) {
                browse = browse - price;

                preferences.setCredits(browse);
                preferences.setDateStartAd(startDate);
                preferences.setDateEndAd(endDate);

                dateHelper.showToast(getString(R.string.exchanged_comfirmation, endDate));

            } else {
                dateHelper.showToast(getString(R.string.exchanged_unconfirmation, preferences.getCredits()));
            }

        } else if (view.getId() == ((MaterialButton) binding.first).getId()) {

            if (showRemainingTime()) {
                return;
            }

            String startDate = dateHelper.getCurrentDateString();
            Date actualDate = dateHelper.convertStringToDate(startDate);

            // Same flow as the 7-day branch: 30 days for 700 credits.
            String endDate = dateHelper.formatDateOffsetDays(actualDate, 30);

            int price = 700;
            int browse = preferences.getCredits();

            if (price <= browse) {
                browse = browse - price;

                preferences.setCredits(browse);
                preferences.setDateStartAd(startDate);
                preferences.setDateEndAd(endDate);

                dateHelper.showToast(getString(R.string.exchanged_comfirmation, endDate));

            } else {
                dateHelper.showToast(getString(R.string.exchanged_unconfirmation, preferences.getCredits()));
            }

        } else if (view.getId() == ((MaterialButton) binding.third).getId()) {

            if (showRemainingTime()) {
                return;
            }

            String startDate = dateHelper.getCurrentDateString();
            Date actualDate = dateHelper.convertStringToDate(startDate);

            // Same flow as the 7-day branch: 90 days for 2000 credits.
            String endDate = dateHelper.formatDateOffsetDays(actualDate, 90);

            int price = 2000;
            int browse = preferences.getCredits();

            if (price <= browse) {
                browse = browse - price;

                preferences.setCredits(browse);
                preferences.setDateStartAd(startDate);
                preferences.setDateEndAd(endDate);

                dateHelper.showToast(getString(R.string.exchanged_comfirmation, endDate));

            } else {
                dateHelper.showToast(getString(R.string.exchanged_unconfirmation, preferences.getCredits()));
            }
        }
    }
}
