/*
 * Screen that offers four rewarded ads and shows the user's credit count from AppSettings.
 * onCreate sets the theme, checks that the required views exist, wires all four buttons to this
 * activity's onClick and starts four ad loads, each with an AdLoadCallback carrying index 0 to 3.
 * onClick maps the pressed button to one of the four public ad fields and, if that field is set,
 * passes the same index to an AdRewardListener. If the field is still null, a no-internet toast is
 * shown instead.
 */
package com.tornelin.diccionariodenombresbblico.Activities.support;

import app.util.AppUtils;

import app.ads.AdRequestHolder;

import databinding.AdsBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import callbacks.BackCallback;

import com.google.android.gms.internal.ads.jd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

import settings.AppSettings;

import app.ads.AdConfig;

import listeners.AdLoadCallback;
import listeners.AdRewardListener;

public class AdsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in onCreate from the validated views and set to null in onDestroy; onClick reads the
     * buttons through it.
     */
    public AdsBinding binding;
    public AppUtils toaster;
    public BackCallback upNavigator;
    public AppSettings preferences;

    /**
     * These four fields start null and are only read here; onClick treats null as nothing to show.
     * Their order matches the buttons and the indexes 0 to 3 passed to the callbacks.
     */
    public jd firstAd;
    public jd secondAd;
    public jd thirdAd;
    public jd fourthAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        toaster = new AppUtils(this, 1, false);
        preferences = new AppSettings(this);
        // The theme is set before super.onCreate and before inflation so the dark or light style
        // applies to the views created afterwards.
        setTheme(preferences.isDarkMode() ? R.style.Theme_TransparentActionBar_Dark : R.style.Theme_TransparentActionBar_Light);
        super.onCreate(savedInstanceState);

        // Required views are looked up in order; the first missing one is reported
        View root = getLayoutInflater().inflate(R.layout.activity_ads, null, false);
        // missingId is moved forward before each lookup, so at the throw it names the first view
        // that came back null. For example, if btn_ad_1 and btn_ad_2 exist but btn_ad_3 does not,
        // missingId is btn_ad_3.
        int missingId = R.id.btn_ad_1;
        Button button1 = (Button) root.findViewById(R.id.btn_ad_1);
        if (button1 != null) {
            missingId = R.id.btn_ad_2;
            Button button2 = (Button) root.findViewById(R.id.btn_ad_2);
            if (button2 != null) {
                missingId = R.id.btn_ad_3;
                Button button3 = (Button) root.findViewById(R.id.btn_ad_3);
                if (button3 != null) {
                    missingId = R.id.btn_ad_4;
                    Button button4 = (Button) root.findViewById(R.id.btn_ad_4);
                    if (button4 != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = root.findViewById(R.id.toolbar);
                        if (toolbarView != null) {
                            Toolbar bindingToolbar = (Toolbar) toolbarView;
                            TextView coinsText = (TextView) root.findViewById(R.id.tv_coins);
                            if (coinsText != null) {
                                // The layout's root must be a CoordinatorLayout, or this cast
                                // throws ClassCastException.
                                CoordinatorLayout view = (CoordinatorLayout) root;
                                binding = new AdsBinding(view, button1, button2, button3, button4, coinsText);
                                setContentView(view);
                                setTitle("Ver Anuncios");
                                ((TextView) binding.coinsText).setText(getString(R.string.txt_coins, preferences.getCredits()));


                                // This lookup goes through the activity, so it only works after
                                // setContentView has attached the view tree.
                                Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
                                toolBar.setNavigationIcon(R.drawable.ic_appbar_back_light);
                                setSupportActionBar(toolBar);
                                // setSupportActionBar has just installed the toolbar, so
                                // getSupportActionBar is expected to be non-null here;
                                // requireNonNull throws if it is not.
                                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setDisplayShowHomeEnabled(true);

                                ((Button) binding.firstAdButton).setOnClickListener(this);
                                ((Button) binding.secondAdButton).setOnClickListener(this);
                                ((Button) binding.thirdAdButton).setOnClickListener(this);
                                ((Button) binding.fourthAdButton).setOnClickListener(this);

                                //Consulta de Anuncios
                                AdConfig adConfig1 = new AdConfig(17);
                                AdRequestHolder adRequestHolder1 = new AdRequestHolder(adConfig1);
                                // Four independent loads start at once, each with its own config
                                // and request holder. The callback index follows the same order as
                                // the buttons checked in onClick.
                                jd.a(this, getString(R.string.reward_test_ad_id),
                                        adRequestHolder1, new AdLoadCallback(this,0));

                                AdConfig adConfig2 = new AdConfig(17);
                                AdRequestHolder adRequestHolder2 = new AdRequestHolder(adConfig2);
                                jd.a(this, getString(R.string.reward_video_ad_id),
                                        adRequestHolder2, new AdLoadCallback(this,1));

                                AdConfig adConfig3 = new AdConfig(17);
                                AdRequestHolder adRequestHolder3 = new AdRequestHolder(adConfig3);
                                jd.a(this,  getString(R.string.reward_splash_ad_id),
                                        adRequestHolder3, new AdLoadCallback(this,2));

                                AdConfig adConfig4 = new AdConfig(17);
                                AdRequestHolder adRequestHolder4 = new AdRequestHolder(adConfig4);
                                jd.a(this,  getString(R.string.reward_banner_ad_id),
                                        adRequestHolder4, new AdLoadCallback(this,3));

                                // Logs one InitScreen event tagged with this view each time the
                                // activity is created.
                                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                                Bundle bundle = new Bundle();
                                bundle.putString("views","AdsView");
                                mFirebaseAnalytics.logEvent("InitScreen", bundle);

                                // onSupportNavigateUp calls this same callback object, so the
                                // toolbar arrow and system back take one path.
                                upNavigator = new BackCallback(this, 2);
                                getOnBackPressedDispatcher().addCallback(this, upNavigator);
                                return;
                            }
                            // Set only after the lookup fails, because tv_coins, unlike the other
                            // views, was not recorded in missingId before its lookup.
                            missingId = R.id.tv_coins;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message includes the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {


        // A matched button whose ad is set shows it and returns. A matched button whose ad is null
        // falls through to the toast. Any other view returns silently.
        jd ad = null;
        if (v.getId() == ((Button) binding.firstAdButton).getId()) {
           ad = firstAd;
           if (ad != null) {
               ad.b(this, new AdRewardListener(this,0));
               return;
           }
        } else if (v.getId() == ((Button) binding.secondAdButton).getId()) {
            ad = secondAd;
            if (ad != null) {
                ad.b(this, new AdRewardListener(this,1));
                return;
            }
        } else if (v.getId() == ((Button) binding.thirdAdButton).getId()) {
             ad = thirdAd;
            if (ad != null) {
                ad.b(this, new AdRewardListener(this,2));
                return;
            }
        }else if (v.getId() == ((Button) binding.fourthAdButton).getId()) {
             ad = fourthAd;
            if (ad != null) {
                ad.b(this, new AdRewardListener(this,3));
                return;
            }
        } else {
            return;
        }
        // Reached only when the pressed button's ad field is still null.
        toaster.showToast(getString(R.string.txt_notinternet));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the activity no longer holds the inflated view tree.
        binding = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled after the callback runs.
        upNavigator.goBack();
        return true;
    }
}
