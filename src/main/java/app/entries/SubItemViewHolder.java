/*
 * Holds the name and color-swatch views of one group-item row for ItemAdapter mode 1. It also
 * keeps the adapter, through which ItemLongClickListener reaches the long-press listener.
 */
package app.entries;

import android.view.View;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import x0.ItemHolder;

public final class SubItemViewHolder extends ItemHolder {
    public final ItemAdapter adapter;
    public final TextView colorView;
    public final TextView titleView;

    public SubItemViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.titleView = (TextView) view.findViewById(R.id.subitem_name);
        this.colorView = (TextView) view.findViewById(R.id.subitem_color);
    }
}
