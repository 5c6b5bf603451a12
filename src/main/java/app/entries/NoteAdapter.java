/*
 * Shows DictionaryName entries as note rows: the name, a "NOTA" badge when isNote is above zero
 * and a "FAV" badge when isFavorite is above zero. onCreateViewHolder inflates item_note_list and
 * fills the holder's view fields. onBindViewHolder sets the text and badges and sends taps to
 * ClickHandler kind 2, which opens the detail screen through the handler's NameListFragment.
 */
package app.entries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.notes.ItemClickHandler;
import com.tornelin.diccionariodenombresbblico.R;
import model.DictionaryName;
import x0.BaseItemAdapter;
import x0.ItemHolder;

public final class NoteAdapter extends BaseItemAdapter {

    /**
     * Static and replaced on every construction, so all NoteAdapter instances send taps to the
     * handler passed most recently.
     */
    public static ItemClickHandler sharedCallback;
    public final List items;
    public final int layoutId;

    public NoteAdapter(List items, ItemClickHandler callback) {
        this.items = items;
        this.layoutId = R.layout.item_note_list;
        sharedCallback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        DictionaryName dictionaryName = (DictionaryName) items.get(position);
        ItemClickHandler handler = sharedCallback;
        String title = dictionaryName.name;
        viewHolder.titleView.setText(title);
        int noteCount = dictionaryName.isNote;
        TextView noteView = viewHolder.noteView;
        // Each bind sets both badges either visible or INVISIBLE, so a reused row never keeps the
        // previous entry's badge. INVISIBLE keeps the badge's space in the layout. A zero or
        // negative value hides the badge.
        if (noteCount > 0) {
            noteView.setText("NOTA");
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.INVISIBLE);
        }
        int favCount = dictionaryName.isFavorite;
        TextView favView = viewHolder.favView;
        if (favCount > 0) {
            favView.setVisibility(View.VISIBLE);
            favView.setText("FAV");
        } else {
            favView.setVisibility(View.INVISIBLE);
        }
        ClickHandler clickHandler = new ClickHandler(viewHolder, handler, dictionaryName, 2);
        viewHolder.itemView.setOnClickListener(clickHandler);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        NoteViewHolder viewHolder = new NoteViewHolder(layout);
        // The view fields are not final and are set here, right after construction, before any
        // bind reads them.
        viewHolder.titleView = (TextView) layout.findViewById(R.id.name_note_title);
        viewHolder.favView = (TextView) layout.findViewById(R.id.name_note_fav);
        viewHolder.noteView = (TextView) layout.findViewById(R.id.name_note_note);
        return viewHolder;
    }
}
