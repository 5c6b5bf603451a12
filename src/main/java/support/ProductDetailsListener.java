/*
 * Runs when product details arrive. It refills the activity's item list, builds a new adapter
 * wired to a PurchaseContext, installs it and then hides the progress bar, all on the activity's
 * binding.
 */
package support;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.ItemAdapter;

import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;

import java.util.List;

import listeners.PurchaseContext;

/**
 * Fills the support screen's list with the products the store describes (ItemAdapter mode 2) and
 * hides the progress bar. A screen already destroyed is left alone.
 */
public final class ProductDetailsListener {
    public final SupportActivity activity;

    public ProductDetailsListener(SupportActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(List details) {
        // Checked first, because every later step writes through binding.
        if (activity.binding == null) {
            return;
        }
        // Clearing before addAll replaces the list rather than appending, so a second response
        // with 3 products leaves 3 items, not 6.
        activity.items.clear();
        activity.items.addAll(details);
        activity.purchaseUpdateListener = new ItemAdapter(activity.items, activity, new PurchaseContext(activity));
        RecyclerView recyclerView = (RecyclerView) activity.binding.w;
        // A new LinearLayoutManager is set on each response, before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(activity.purchaseUpdateListener);
        ((ProgressBar) activity.binding.v).setVisibility(View.GONE);
    }
}
