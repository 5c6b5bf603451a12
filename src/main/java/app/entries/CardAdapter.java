/*
 * Binds a list of DictionaryName entries to card rows, with mode choosing between two holder
 * types: mode 0 uses PrimaryViewHolder and any other value uses SecondaryViewHolder. Both show the
 * name and the definition, send taps to a ButtonClickHandler and send long presses to an
 * ItemLongClickListener. The caller sets the public fields after construction. items and layoutId
 * must be set before the list asks for rows, and callback must be set before any long press.
 */
package app.entries;

import callbacks.ItemCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.notes.ButtonClickHandler;
import com.tornelin.diccionariodenombresbblico.R;
import model.DictionaryName;
import x0.BaseItemAdapter;
import x0.ItemHolder;

public final class CardAdapter extends BaseItemAdapter {
    /**
     * ItemLongClickListener casts this to ItemClickHandler. Its fragment must be a
     * FavoriteNamesFragment in mode 0 and a NoteListFragment in any other mode.
     */
    public Object callback;
    public Context context;
    /**
     * Passed to every row's tap handler.
     */
    public ItemCallback handler;
    public List items;
    public int layoutId;
    /**
     * Fixed at construction. onCreateViewHolder and onBindViewHolder test it the same way, so the
     * holder each creates is the one the other casts to.
     */
    public final int mode;

    public CardAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // Both branches give the same count, and a null items list throws here.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        if (mode == 0) {
            PrimaryViewHolder holder1 = ((PrimaryViewHolder) holder);
            DictionaryName item = (DictionaryName) items.get(position);
            // With an empty nameEn only the name is shown. Otherwise the name_with_suffix
            // resource formats both parts using the adapter's context, so context must be set.
            boolean empty = item.nameEn.equals("");
            holder1.titleView.setText(empty ? item.name : holder1.adapter.context.getString(R.string.name_with_suffix, item.name, item.nameEn));
            String label = item.definition;
            holder1.detailView.setText(label);
            // Kind 3 for primary rows, while secondary rows use kind 5.
            ButtonClickHandler clickHandler = new ButtonClickHandler(holder1, handler, item, 3);
            View itemView = holder1.itemView;
            itemView.setOnClickListener(clickHandler);
            // Kind 0 makes a long press open the delete confirmation for this name.
            itemView.setOnLongClickListener(new ItemLongClickListener(holder1, item, 0));
        } else {
            SecondaryViewHolder holder1 = ((SecondaryViewHolder) holder);
            DictionaryName item = (DictionaryName) items.get(position);
            boolean empty = item.nameEn.equals("");
            holder1.titleView.setText(empty ? item.name : holder1.adapter.context.getString(R.string.name_with_suffix, item.name, item.nameEn));
            String label = item.definition;
            holder1.detailView.setText(label);
            ButtonClickHandler clickHandler = new ButtonClickHandler(holder1, handler, item, 5);
            View itemView = holder1.itemView;
            itemView.setOnClickListener(clickHandler);
            // Kind 3 has no case of its own in ItemLongClickListener and falls to its default
            // branch, the options dialog on a NoteListFragment.
            itemView.setOnLongClickListener(new ItemLongClickListener(holder1, item, 3));
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode == 0) {
            // The row takes its layout params from parent but is not attached to it.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            return new PrimaryViewHolder(this, inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            return new SecondaryViewHolder(this, inflate);
        }
    }
}
