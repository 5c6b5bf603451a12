/*
 * Runs SupportActivity against BillingStore, bound where the billing client looks for the store's
 * service, and checks listing, buying, consuming and the checks that log a reason and stop. Store
 * answers arrive through the main looper after work on another thread, so tests poll with settle()
 * until a condition holds, then read outcomes from the toast count, started intents and the
 * "BillingClient" log. install() is also used by Start, so its runs see the same store.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import billing.BillingStore;
import billing.ProductDetails;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportBillingTest {
    static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    static final ComponentName STORE = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");

    /** Registers the store's service the way startConnection looks it up, and binds it to store (also the start's device). */
    public static void install(BillingStore store) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The service must exist and match an intent filter on the BIND action before bindService
        // is routed to store.
        pm.addServiceIfNotPresent(STORE);
        pm.addIntentFilterForService(STORE, new IntentFilter(BIND));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(STORE, store);
    }

    /** Store calls run on the client's thread; their answers come back through the main looper. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; a condition still false then is left for the
        // test's next assert to report.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean logged(String text) {
        // True when any message logged under the "BillingClient" tag contains the text.
        return ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(l -> l.msg.contains(text));
    }

    static RecyclerView list(SupportActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A measure and a layout at 1080×1920 create the row views, so getChildAt works without a
        // window.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void storeListsProductsBuyFlowAndConsumesPurchaseOnce() throws Exception {
        BillingStore store = BillingStore.present();
        install(store);
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class).setup();
        SupportActivity activity = controller.get();
        // The four products arrive asynchronously; the test waits for all of them before reading
        // the list.
        settle(() -> activity.items.size() == 4);
        RecyclerView list = list(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Papel", ((TextView) list.getChildAt(0).findViewById(R.id.pack_name)).getText().toString());

        list.getChildAt(0).performClick();
        // The click starts the client's ProxyBillingActivity exactly once; no second intent
        // follows.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // markPurchased returns the token of a purchase the store now reports; a pause and resume
        // brings it in, and exactly one toast follows.
        String token = store.markPurchased("002website");
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        settle(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The store's own answer to consuming that same token afterwards is checked as well.
        assertEquals(8, store.consumePurchase(9, activity.getPackageName(), token));
    }

    @Test
    public void withoutStoreBillingIsUnavailableAndStatesGuardTheConnection() throws Exception {
        // No service is installed here, so the connection made at setup fails and logs this line
        // without listing products or showing a toast.
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        assertEquals(0, activity.billingClient.a);
        assertTrue(logged("reason 41: Response Code: 3"));
        assertEquals(0, activity.items.size());
        assertEquals(0, ShadowToast.shownToastCount());

        // Field a is set by hand before each startConnection; the values 1 and 3 each log their
        // own reason, and 3 stays as set.
        activity.billingClient.a = 1;
        activity.startConnection();
        assertTrue(logged("reason 37"));
        activity.billingClient.a = 3;
        activity.startConnection();
        assertTrue(logged("reason 38"));
        assertEquals(3, activity.billingClient.a);

        activity.billingClient.a = 0;
        // With the store installed but unbindable, the attempt logs reason 39 and field a is back
        // at 0.
        install(BillingStore.present());
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(STORE);
        activity.startConnection();
        assertTrue(logged("reason 39"));
        assertEquals(0, activity.billingClient.a);
    }

    @Test
    public void consumeWithoutTokenConsumesNothing() throws Exception {
        BillingStore store = BillingStore.present();
        install(store);
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        settle(() -> activity.billingClient.isReady());
        String token = store.markPurchased("001paper");
        int toasts = ShadowToast.shownToastCount();
        // The purchase without a token produces nothing; only the one carrying the store's token
        // adds a toast.
        activity.consumePurchase(new Purchase("{\"productId\":\"001paper\"}"));
        activity.consumePurchase(new Purchase("{\"purchaseToken\":\"" + token + "\"}"));
        settle(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void buyChecksStopUnsupportedProducts() throws Exception {
        install(BillingStore.present());
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        settle(() -> activity.items.size() == 4);
        RecyclerView list = list(activity);

        // Fields i and k are set to false before each click; with a "subs" product row 0 logs
        // reason 9, row 1 logs reason 18, and neither click starts an activity.
        activity.billingClient.i = false;
        activity.items.set(0, new ProductDetails("{\"productId\":\"001paper\",\"type\":\"subs\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"US$0.99\"}}"));
        list.getChildAt(0).performClick();
        assertTrue(logged("reason 9:"));

        activity.billingClient.k = false;
        list.getChildAt(1).performClick();
        assertTrue(logged("reason 18:"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
