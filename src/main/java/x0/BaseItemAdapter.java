package x0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of the project's lists, over ItemHolder rows.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<ItemHolder> {
}
