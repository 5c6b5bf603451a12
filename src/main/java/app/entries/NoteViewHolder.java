/*
 * Holds a note row's title, favorite-badge and note-badge views, which NoteAdapter fills right
 * after construction.
 */
package app.entries;

import android.view.View;
import android.widget.TextView;

import x0.ItemHolder;

public final class NoteViewHolder extends ItemHolder {

    public TextView titleView;
    public TextView favView;
    public TextView noteView;

    public NoteViewHolder(View view) {
        super(view);
    }
}
