/*
 * Holds the title and color-swatch views of one favorite-group row, found by id in the inflated
 * row. It also keeps the ItemAdapter that created it, which ItemLongClickListener reads to reach
 * the long-press listener.
 */
package app.entries;

import android.view.View;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import x0.ItemHolder;

public final class ColorViewHolder extends ItemHolder {
    public final ItemAdapter adapter;
    public final TextView colorView;
    public final TextView titleView;

    public ColorViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.titleView = (TextView) view.findViewById(R.id.name_item);
        this.colorView = (TextView) view.findViewById(R.id.name_color);
    }
}
