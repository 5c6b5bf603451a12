/*
 * Wraps a list row view and reports that row's adapter position on demand.
 */
package x0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the project's lists.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View view) {
        super(view);
    }

    /**
     * The position of the row that was tapped, or RecyclerView.NO_POSITION.
     */
    public final int markClicked() {
        // Read at tap time, so it follows rows moved or removed since binding.
        return getBindingAdapterPosition();
    }
}
