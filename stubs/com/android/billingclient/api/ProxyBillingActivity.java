// Stand-in for Google Play Billing's ProxyBillingActivity (not served). The real one shows the
// store's purchase sheet from the BUY_INTENT extra; the stand-in store has no sheet, so this
// closes at once and nothing is bought or paid here.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
