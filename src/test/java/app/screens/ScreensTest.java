/*
 * Checks the drawer screens of MainActivity other than names: settings with the dark-mode switch
 * and credits, the contact page's outgoing intents and phone copy, the Drive web view's menu, back
 * key and download handling, and the support cards. Each test starts from one ActivityController.
 * open selects a drawer item and idles, and started takes the next intent recorded on the
 * application. So each click is checked by the intent it produced, since that intent is recorded
 * rather than launched. The controller is kept because the theme switch can replace the activity,
 * and controller.get() then gives the current instance.
 */
package app.screens;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.Activities.support.AdsActivity;
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;
import com.tornelin.diccionariodenombresbblico.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import settings.AppSettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, contact, credits, drive and cards, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the controller's current activity so tests can chain a lookup after the drawer tap.
     */
    private MainActivity open(int item) {
        controller.get().navigationView.getMenu().performIdentifierAction(item, 0);
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes the intent it returns, so checks must follow the order of the clicks; it
     * gives null when nothing was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Reads isLightTheme from the activity's current theme, so the check covers the theme actually
     * applied, not only the stored setting.
     */
    private static boolean light(MainActivity main) {
        TypedValue value = new TypedValue();
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    /**
     * Reopens the contact page on every call, so each link is built from the package state at that
     * moment.
     */
    private String facebookLink() {
        open(R.id.nav_contact).findViewById(R.id.contact_facebook).performClick();
        return started().getDataString();
    }

    /**
     * Registers a fake package under that name; a later call with the same name replaces the
     * earlier version and enabled flag.
     */
    private static void installFacebook(int versionCode, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.versionCode = versionCode;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void settingsSwitchChangesTheThemeAndAboutShowsTheCredits() {
        MainActivity main = open(R.id.nav_settings);
        assertEquals("Configuración", main.getSupportActionBar().getTitle());
        // With default settings the switch is off and the theme is light.
        assertFalse(((SwitchCompat) main.findViewById(R.id.button_night)).isChecked());
        assertTrue(light(main));
        main.findViewById(R.id.button_night).performClick();
        idle();
        // The activity is fetched again because switching night mode can recreate it.
        main = controller.get();
        assertTrue(new AppSettings(main).isDarkMode());
        assertFalse(light(main));
        assertTrue(((SwitchCompat) main.findViewById(R.id.button_night)).isChecked());

        // The credits screen goes on the back stack, so back returns to settings.
        main.findViewById(R.id.about_app_section).performClick();
        idle();
        assertEquals("Créditos", main.getSupportActionBar().getTitle());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Configuración", main.getSupportActionBar().getTitle());
    }

    @Test
    public void contactLinksStartTheirIntentsAndThePhoneIsCopied() {
        MainActivity main = open(R.id.nav_contact);
        assertEquals("Versión 1.0", ((TextView) main.findViewById(R.id.contact_fragment_version)).getText().toString());
        // Map.of gives no fixed order, which is fine because each click is checked on its own.
        Map<Integer, String> pages = Map.of(R.id.contact_about_me, "https://www.site.example",
                R.id.contact_facebook, "https://www.facebook.com/ExamplePage",
                R.id.contact_twitter, "http://twitter.com/ExamplePage",
                R.id.contact_instagram, "https://www.instagram.com/example.page/",
                R.id.contact_youtube, "http://www.youtube.com/c/ExamplePage",
                R.id.contact_backup_mail, "mailto:backup@mail.example");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            main.findViewById(page.getKey()).performClick();
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page.getValue(), intent.getDataString());
        }
        // Mail is sent through a chooser, and the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        main.findViewById(R.id.contact_mail).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // message/rfc822 is the MIME type of an email message.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Escribe el Asunto", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Escribe tu mensaje: ", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Copying the phone starts no intent; it puts a clip on the clipboard and shows a toast.
        main.findViewById(R.id.contact_active_phone).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+1 555 0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copiado al Clipboard", toast());

        // Credits can also be reached from the contact page, and back returns there.
        main.findViewById(R.id.app_credits).performClick();
        idle();
        assertEquals("Créditos", main.getSupportActionBar().getTitle());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Contacto", main.getSupportActionBar().getTitle());
    }

    @Test
    public void facebookPageLinkFollowsTheInstalledAppVersionAndState() {
        // The link depends on the installed package: versionCode 3002850 gives the facewebmodal
        // form wrapping the web page, 3002849 gives the page form.
        installFacebook(3002850, true);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage", facebookLink());
        installFacebook(3002849, true);
        assertEquals("fb://page/ExamplePage", facebookLink());
        // A disabled package falls back to the plain web link, even at the higher version.
        installFacebook(3002850, false);
        assertEquals("https://www.facebook.com/ExamplePage", facebookLink());
    }

    @Test
    public void driveLoadsTheFolderGoesBackReloadsAndHandsDownloadsOn() {
        MainActivity main = open(R.id.nav_drive);
        assertEquals("Recursos en Drive", main.getSupportActionBar().getTitle());
        WebView web = main.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The folder is loaded with JavaScript enabled.
        assertEquals("https://drive.google.com/drive/folders/FOLDER_ID?usp=sharing", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The back menu item calls goBack only when the web view can go back, so the first tap
        // leaves the count at 0.
        shadowOf(main).clickMenuItem(R.id.back_menu);
        assertEquals(0, shadow.getGoBackInvocations());
        shadow.setCanGoBack(true);
        shadowOf(main).clickMenuItem(R.id.back_menu);
        assertEquals(1, shadow.getGoBackInvocations());
        // The refresh item reloads the page once.
        shadowOf(main).clickMenuItem(R.id.refresh_menu);
        assertEquals(1, shadow.getReloadInvocations());
        shadow.setCanGoBack(false);
        // The host's web view hands keys to the listener; Robolectric's does not, so it is called as the host would.
        DriveFragment drive = (DriveFragment) main.getSupportFragmentManager().findFragmentByTag("getDrive");
        // Built on the fragment found by its tag "getDrive".
        BackKeyListener keys = new BackKeyListener(drive);
        // A back key with no page to go back to is still consumed (true), and goBack is not
        // called.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(true); // one press, down then up, goes back one page
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Down then up together add exactly one goBack, so only one of the two events goes back.
        assertEquals(2, shadow.getGoBackInvocations());

        // The result is not checked. Since started() below returns the download intent, this link
        // started no activity.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://drive.google.com/file"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // A download is handed on as a view intent for the file's URL.
        shadow.getDownloadListener().onDownloadStart("https://drive.google.com/file.pdf", "", "", "application/pdf", 10);
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://drive.google.com/file.pdf", download.getDataString());
    }

    @Test
    public void cardsOpenAdsAndSupportAndTheContactCardIsUnderConstruction() {
        MainActivity main = open(R.id.nav_cards);
        assertEquals("Apoya el Proyecto", main.getSupportActionBar().getTitle());
        main.findViewById(R.id.cardAds).performClick();
        assertEquals(AdsActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.cardSupport).performClick();
        assertEquals(SupportActivity.class.getName(), started().getComponent().getClassName());
        // The contact card starts no activity; it only shows a toast.
        main.findViewById(R.id.cardContact).performClick();
        assertEquals("En construcción", toast());
    }
}
