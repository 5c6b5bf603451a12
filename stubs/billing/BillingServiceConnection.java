// Stand-in for Google Play Billing's connection to the store's billing service (not served). Only a
// billing.BillingStore binder counts as a store; any other binder leaves billing unavailable.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.MultiAdapter;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.p_2;

public final class BillingServiceConnection implements ServiceConnection {
    private final BillingClientImpl client;
    private final MultiAdapter listener;

    public BillingServiceConnection(BillingClientImpl client, MultiAdapter listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        p_2.d("BillingClient", "Billing service connected.");
        BillingStore store = binder instanceof BillingStore ? (BillingStore) binder : null;
        String packageName = client.e.getPackageName();
        // The highest API version, up to the one the client asks for, that the store answers.
        int version = 0;
        for (int v = client.t.version; store != null && v >= 3 && version == 0; v--) {
            if (store.isBillingSupported(v, packageName, "inapp") == 0) {
                version = v;
            }
        }
        BillingResult result;
        if (version == 0) {
            client.a = 0;
            client.service = null;
            result = BillingResults.BILLING_UNAVAILABLE;
            // Reason 42: the bound service answers no billing API the client can use.
            client.log(BillingEvents.create(42, 6, result));
        } else {
            client.i = store.isBillingSupported(version, packageName, "subs") == 0;
            client.k = version >= 6;
            client.l = version >= 9;
            client.o = version >= 9;
            client.m = version >= 15;
            client.n = version >= 15;
            client.productDetailsSupported = version >= 17;
            client.service = store;
            client.a = 2;
            result = BillingResults.OK;
            client.g(BillingEvents.createSuccess(6));
        }
        listener.onSetupFinished(result);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        p_2.e("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.a = 0;
    }
}
