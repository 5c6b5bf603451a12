/*
 * Handles button clicks inside the note dialogs: mode 0 puts the edit dialog into editing by
 * relabeling its heading, enabling the title and description inputs and focusing the title; any
 * other mode dismisses the fragment's addDialog.
 */
package app.notes;

import android.view.View;

public final class NoteEditDialogListener implements View.OnClickListener {
    public final int mode;
    public final NoteListFragment fragment;

    public NoteEditDialogListener(NoteListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                fragment.emptyView.setText("Editar Nota");
                fragment.searchInput.setEnabled(true);
                fragment.editInput.setEnabled(true);
                fragment.searchInput.requestFocus();
                break;
            default:
                fragment.addDialog.dismiss();
                break;
        }
    }
}
