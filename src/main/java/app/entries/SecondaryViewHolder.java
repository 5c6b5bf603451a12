/*
 * Holds the name and definition views, found by the random_name and random_fname ids, of a card
 * row for any CardAdapter mode other than 0. It also keeps the adapter for context and callback
 * lookups.
 */
package app.entries;

import android.view.View;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import x0.ItemHolder;

public final class SecondaryViewHolder extends ItemHolder {
    public final CardAdapter adapter;
    public final TextView titleView;
    public final TextView detailView;

    public SecondaryViewHolder(CardAdapter cardAdapter, View view) {
        super(view);
        this.adapter = cardAdapter;
        this.titleView = (TextView) view.findViewById(R.id.random_name);
        this.detailView = (TextView) view.findViewById(R.id.random_fname);
    }
}
