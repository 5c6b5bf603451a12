/*
 * Holds the icon, title, description and credit views of one purchase row, found by id in the
 * item_purchase_list layout. It also keeps the creating ItemAdapter, whose listener field supplies
 * the Context for Glide image loads. findViewById leaves a field null if its id is missing.
 */
package app.entries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import x0.ItemHolder;

public final class IconItemViewHolder extends ItemHolder {
    public final ItemAdapter adapter;
    public final TextView countView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView titleView;

    public IconItemViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.image_purchase_type);
        this.titleView = (TextView) view.findViewById(R.id.pack_name);
        this.detailView = (TextView) view.findViewById(R.id.pack_description);
        this.countView = (TextView) view.findViewById(R.id.pack_credit);
    }
}
