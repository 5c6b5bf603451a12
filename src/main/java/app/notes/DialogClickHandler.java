/*
 * Shows a "delete canceled" toast when a dialog button is clicked, whichever button was pressed.
 * Kind 0 uses the note message on a NoteListFragment, and any other kind uses the favorite message
 * on a FavoriteNamesFragment. The fragment must match its kind, or the cast throws
 * ClassCastException.
 */
package app.notes;

import com.tornelin.diccionariodenombresbblico.R;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import favorites.FavoriteNamesFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public DialogClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                NoteListFragment f = (NoteListFragment) this.fragment;
                String text = f.getString(R.string.note_delete_canceled);
                f.layoutManager.showToast(text);
                break;
            }
            default: {
                FavoriteNamesFragment f = (FavoriteNamesFragment) this.fragment;
                String text = f.getString(R.string.favorite_delete_canceled);
                f.layoutManager.showToast(text);
                break;
            }
        }
    }
}
