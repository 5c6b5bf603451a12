// Stand-in for Google Play Billing's QueryProductDetailsParams.Builder (not served).
package params;

import com.google.android.gms.internal.play_billing.e_2;

public final class ParamsBuilder {
    public e_2 productList;
}
