/*
 * Each instance is tied to one AdsActivity and one button index, both fixed at construction.
 * onRewarded works through the activity's preferences, binding and ad fields, in that order.
 */
package listeners;

import com.google.android.gms.ads.RewardListener;
import com.tornelin.diccionariodenombresbblico.Activities.support.AdsActivity;
import com.tornelin.diccionariodenombresbblico.R;

/**
 * Adds a shown rewarded ad's reward to the coins, shows the new count and drops the used ad of
 * button index (0 to 3), so that button has no ad until the screen loads again.
 */
public final class AdRewardListener implements RewardListener {
    public final AdsActivity activity;
    public final int index;

    public AdRewardListener(AdsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onRewarded(int amount) {
        // The read and the add happen before the write. With 10 credits and a reward of 5, the
        // stored and shown count becomes 15.
        int coins = activity.preferences.getCredits() + amount;
        activity.preferences.setCredits(coins);
        // The count is formatted through the txt_coins string resource, so the shown text follows
        // that resource's format.
        activity.binding.coinsText.setText(activity.getString(R.string.txt_coins, coins));
        // As in AdLoadCallback, any index other than 0, 1 and 2 clears fourthAd.
        switch (index) {
            case 0:
                activity.firstAd = null;
                break;
            case 1:
                activity.secondAd = null;
                break;
            case 2:
                activity.thirdAd = null;
                break;
            default:
                activity.fourthAd = null;
                break;
        }
    }
}
