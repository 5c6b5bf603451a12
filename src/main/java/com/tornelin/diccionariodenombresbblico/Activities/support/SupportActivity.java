/*
 * Support screen that connects to the billing service, checks existing in-app purchases whenever
 * the screen resumes, and can consume a given purchase. onCreate sets the theme, validates the
 * layout, logs analytics, builds the billingClient field with a PurchaseContext for this activity
 * and then calls startConnection. startConnection binds the Play Store billing service and reports
 * the outcome to a MultiAdapter. onResume and consumePurchase each schedule a PurchaseFlowTask on
 * the client with a 30 s TimeoutRunnable. Each failure that happens before scheduling is logged
 * through billingClient.log and sent to a PurchaseContext callback. All three methods depend on
 * the billingClient field that onCreate sets.
 */
package com.tornelin.diccionariodenombresbblico.Activities.support;

import app.util.AppUtils;

import com.android.billingclient.api.BillingResult;

import tasks.BillingConfig;
import runnables.PurchaseFlowTask;
import timeouts.TimeoutRunnable;

import com.android.billingclient.api.BillingClientImpl;
import billing.BillingEvents;
import billing.BillingResults;
import billing.BillingServiceConnection;

import settings.AppSettings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import callbacks.BackCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.dk;
import com.google.android.gms.internal.play_billing.h;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.R;

import app.core.MultiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.json.JSONObject;

import app.entries.ItemAdapter;

import listeners.PurchaseContext;

import params.ConsumeRequest;

public class SupportActivity extends AppCompatActivity {

/**
 * Holds the root, progress bar and recycler view found in onCreate; it is set to null in
 * onDestroy.
 */
public  dk binding;
public AppUtils toaster;
/**
 * Created in onCreate; onResume, startConnection and consumePurchase dereference it without a null
 * check, so they depend on onCreate having run first.
 */
public BillingClientImpl billingClient;
public ItemAdapter purchaseUpdateListener;
public Handler handler;
public BackCallback upNavigator;
/**
 * Raw list, created empty in onCreate.
 */
public ArrayList items;
/**
 * startConnection declares a local variable with the same name, which hides this constant inside
 * that method.
 */
public static final int state = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        toaster = new AppUtils(this, 1, false);
        AppSettings preferences = new AppSettings(this);
        // The theme must be applied before super.onCreate and inflation so the inflated views pick
        // up the chosen style.
        setTheme(preferences.isDarkMode() ? R.style.Theme_TransparentActionBar_Dark : R.style.Theme_TransparentActionBar_Light);
        super.onCreate(savedInstanceState);

        // Required views are looked up in order; the first missing one is reported
        View root = getLayoutInflater().inflate(R.layout.activity_support, null, false);
        // Same order of checks as on the ads screen. For example, if progress_bar exists but
        // recycler_view does not, the throw reports recycler_view.
        int missingId = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                View toolbarView = root.findViewById(R.id.toolbar);
                if (toolbarView != null) {
                    Toolbar bindingToolbar = (Toolbar) toolbarView;
                    // The root of activity_support must be a CoordinatorLayout, or this cast
                    // fails.
                    CoordinatorLayout view = (CoordinatorLayout) root;
                    binding = new dk(view, progressBar, recyclerView);
                    setContentView(view);


                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(view.getContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("views","Uso de Support");
                    mFirebaseAnalytics.logEvent("InitSupport", bundle);

                    setTitle("Apoya con un Proyecto");
                    // Found through the activity, which requires the earlier setContentView.
                    Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
                    toolBar.setNavigationIcon(R.drawable.ic_appbar_back_dark);
                    setSupportActionBar(toolBar);
                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);

                    // The no-argument Handler binds to the current thread's Looper, which is the
                    // main thread in onCreate.
                    handler = new Handler();
                    items = new ArrayList();


                    FirebaseAnalytics mFirebaseAnalytics2 = FirebaseAnalytics.getInstance(getApplicationContext());
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("views","Uso de Support");
                    mFirebaseAnalytics2.logEvent("InitSupport", bundle2);


                    // startConnection reads this.billingClient, so the client has to be assigned
                    // before that call.
                    BillingConfig config = new BillingConfig(17);
                    PurchaseContext purchaseContext = new PurchaseContext(SupportActivity.this);
                    billingClient = new BillingClientImpl(config, this, purchaseContext);
                    startConnection();

                    // Same arrangement as the ads screen, but with 3: the toolbar's up arrow and
                    // system back both go through this callback.
                    upNavigator = new BackCallback(this, 3);
                    getOnBackPressedDispatcher().addCallback(this, upNavigator);
                    return;
                }
            }
        }
        // Thrown with the resource name of the first required view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs after the first onCreate, so a purchase query starts on every return
        // to the foreground, including the first. It can start before the connection begun in
        // onCreate is ready.
        BillingClientImpl billingClient =  this.billingClient;
        PurchaseContext context = new PurchaseContext(SupportActivity.this);
        BillingResult result;
        // When the client is not ready, the serviceDisconnected result is logged with event code 2
        // and is still delivered through context at the end.
        if (billingClient.isReady()) {
            if (TextUtils.isEmpty("inapp")) {
                p_2.e("BillingClient", "Please provide a valid product type.");
                result = BillingResults.INVALID_PRODUCT_TYPE;
                billingClient.log(BillingEvents.create(50, 9, result));
            } else {
                // The task and the timeout share one context, so whichever completes reports back
                // to the same listener.
                PurchaseFlowTask purchaseFlowTask = new PurchaseFlowTask(billingClient, context);
                TimeoutRunnable timeoutRunnable = new TimeoutRunnable(billingClient, context,6,false);
                Handler callbackHandler = billingClient.getHandler();
                // Waits up to 30000 ms (30 s). A non-null Future means the task was scheduled.
                // Null falls through and reports error 25 with billingClient.currentFailure().
                Future future = billingClient.executeAsync(purchaseFlowTask, 30000L, timeoutRunnable, callbackHandler);
                // A scheduled query returns here and leaves reporting to the task or the timeout.
                // Only failure paths reach the callback below.
                if (!(future == null)) {
                    return;
                }
                result = billingClient.currentFailure();
                billingClient.log(BillingEvents.create(25, 9, result));
            }
        } else {
            result = BillingResults.serviceDisconnected;
            billingClient.log(BillingEvents.create(2, 9, result));
        }
        // Every path that did not schedule the query ends here, passing the chosen result and h.y.
        context.onPurchasesQueried(result, h.y);
    }

    /**
     * Every early exit still hands a result to listener.onSetupFinished. Only a successful
     * bindService leaves the reply to BillingServiceConnection.
     */
    public final void startConnection(){
        BillingClientImpl billingClient =  this.billingClient;
        // A new MultiAdapter wrapping this activity is made on each call, and every outcome below
        // is handed to its onSetupFinished.
        MultiAdapter listener = new MultiAdapter(SupportActivity.this);

        // A ready client logs a success event through g and reports OK without binding again.
        if (billingClient.isReady()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.g(BillingEvents.createSuccess(6));
            listener.onSetupFinished(BillingResults.OK);
            return;
        }
        // Value 1 is set just before binding, so a second call during that time returns
        // ALREADY_CONNECTING. Value 3 returns serviceDisconnected. Any other value goes on to
        // bind.
        int state = billingClient.a;
        BillingResult error;
        if (state == 1) {
            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            error = BillingResults.ALREADY_CONNECTING;
            billingClient.log(BillingEvents.create(37, 6,error));
            listener.onSetupFinished(error);
            return;
        }
        if (billingClient.a == 3) {
            p_2.e("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance." );
            error = BillingResults.serviceDisconnected;
            billingClient.log(BillingEvents.create(38, 6,
                    error));
            listener.onSetupFinished(error );
            return;
        }
        // Set before binding so that a repeated call takes the early return above; each failed
        // bind resets it to 0 below.
        billingClient.a = 1;
        p_2.d("BillingClient", "Starting in-app billing setup.");
        // Stored in h and passed to bindService; it carries the listener so that a successful bind
        // can report later.
        billingClient.h = new BillingServiceConnection(billingClient,listener);
        // Bind to the Play Store billing service
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // code starts at 1 and ends as the logged reason: 41 if no service resolves, 40 if the
        // package is not com.android.vending or the service name is null, 39 if bindService
        // returns false. If the first match has no serviceInfo, it stays 1.
        List intentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0); int code = 1;
        if ((intentServices != null) && (!intentServices.isEmpty())) {
            // Only the first resolved service is considered.
            ServiceInfo serviceInfo = ((ResolveInfo) intentServices.get(0)).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && (serviceName != null)) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent1 = new Intent(intent);
                    intent1.setComponent(componentName);
                    intent1.putExtra("playBillingLibraryVersion", billingClient.b);
                    // Flag 1 is Context.BIND_AUTO_CREATE. A true result means the reply will come
                    // through the connection object instead of this method.
                    if (billingClient.e.bindService(intent1, billingClient.h, 1)) {
                        p_2.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    p_2.e("BillingClient", "Connection to Billing service is blocked.");
                    code = 39;
                }
                else {
                    p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                    code = 40;
                }
            }
        } else {
            code = 41;
        }
        // All failure paths end here: the value 1 set before binding is set back to 0, and
        // BILLING_UNAVAILABLE is reported with the code chosen above.
        billingClient.a = 0;
        p_2.d("BillingClient", "Billing service unavailable on device.");
        BillingResult responseCode = BillingResults.BILLING_UNAVAILABLE;
        billingClient.log(BillingEvents.create(code, 6, responseCode));
        listener.onSetupFinished(responseCode);
    }

    public final void consumePurchase(Purchase purchase) {
        JSONObject jsonObject = purchase.c;
        // The "token" key is read first, and "purchaseToken" is used only when "token" is absent.
        String token = jsonObject.optString("token",
                jsonObject.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // The request is built first and then given the token that the task and timeout below both
        // receive.
        ConsumeRequest params = new ConsumeRequest(2);
        params.token = token;

        // The context carries the purchase as well as the activity, so onConsumed receives the
        // result for this purchase.
        PurchaseContext context = new PurchaseContext(SupportActivity.this, purchase);

        BillingClientImpl billingClient = this.billingClient;
        BillingResult result;
        // Without a ready client nothing is scheduled; event code 2 is logged and onConsumed gets
        // serviceDisconnected right away.
        if (!billingClient.isReady()) {
            result = BillingResults.serviceDisconnected;
            billingClient.log(BillingEvents.create(2, 4, result));
            context.onConsumed(result);
            return;
        }

        PurchaseFlowTask purchaseFlowTask = new PurchaseFlowTask(billingClient,params,context,1);
        TimeoutRunnable timeoutTask = new TimeoutRunnable(billingClient, context, params,19);
        Handler callbackHandler = billingClient.getHandler();
        Future future = billingClient.executeAsync(purchaseFlowTask, 30000L, timeoutTask, callbackHandler);
        // A non-null future leaves onConsumed to the task or the timeout. A null one reports the
        // client's current failure with event code 25, as onResume does.
        if (future == null) {
            result = billingClient.currentFailure();
            billingClient.log(BillingEvents.create(25, 4, result));
            context.onConsumed(result);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references held through binding once the activity is destroyed.
        binding = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Toolbar up navigation runs the same back callback registered in onCreate and reports it
        // as handled.
        upNavigator.goBack();
        return true;
    }

}
