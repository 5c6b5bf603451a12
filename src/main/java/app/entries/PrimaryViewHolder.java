/*
 * Holds the name and definition views of a card row for CardAdapter mode 0. It also keeps the
 * adapter, whose context and callback the binding and long-press code read through this holder.
 */
package app.entries;

import android.view.View;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import x0.ItemHolder;

public final class PrimaryViewHolder extends ItemHolder {
    public final CardAdapter adapter;
    public final TextView detailView;
    public final TextView titleView;

    public PrimaryViewHolder(CardAdapter cardAdapter, View view) {
        super(view);
        this.adapter = cardAdapter;
        this.titleView = (TextView) view.findViewById(R.id.dictionary_name);
        this.detailView = (TextView) view.findViewById(R.id.dictionary_label);
    }
}
