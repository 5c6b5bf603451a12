/*
 * Reacts to a choice in a group's options list by opening a rename dialog for that group. Mode 0
 * works on a GroupListFragment and any other mode on a FavoriteGroupsFragment; option index 0
 * opens the dialog, and every other index returns without doing anything. The dialog's input views
 * and the dialog itself are stored on the fragment, so the EditNameClickListener created here with
 * the same id and a matching mode can read the text and dismiss the dialog.
 */
package app.notes;

import com.tornelin.diccionariodenombresbblico.R;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import favorites.FavoriteGroupsFragment;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Fragment fragment;
    public final int id;

    public GroupDialogClickListener(int id, int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int options) {
        // The fragment is cast according to mode, so a mode that does not match the fragment's
        // type throws ClassCastException.
        switch (this.mode) {
            case 0: {
                GroupListFragment fragment = (GroupListFragment) this.fragment;
                switch (options) {
                    case 0:
                        // Reads rootLayout, so this can only run after the fragment's onCreateView
                        // has assigned it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootLayout.getContext());
                        LayoutInflater inflater = fragment.getLayoutInflater();
                        // Inflated with no parent because the AlertDialog supplies its own
                        // container once setView is called.
                        View dialogView = inflater.inflate(R.layout.dialog_edit_note_group, null);
                        fragment.inputLayout = dialogView.findViewById(R.id.layoutEditNoteGroupName);
                        fragment.nameInput = dialogView.findViewById(R.id.editNoteGroupName);
                        Button EditGroupDone = dialogView.findViewById(R.id.btnRenameNoteGroup);
                        // Mode 0 tells EditNameClickListener to treat the fragment as the
                        // note-group list.
                        EditGroupDone.setOnClickListener(new EditNameClickListener(id, 0, fragment));
                        builder.setView(dialogView);
                        // Kept on the fragment so the rename listener can dismiss it after saving.
                        fragment.dialog = builder.create();
                        fragment.dialog.show();
                        return;
                    case 1:
                        return;
                    default:
                        return;
                }
            }
            default: {
                FavoriteGroupsFragment groupsFragment = (FavoriteGroupsFragment) this.fragment;
                switch (options) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(groupsFragment.root.getContext());
                        LayoutInflater inflater = groupsFragment.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_edit_favorite_group, null);
                        groupsFragment.searchLayout = dialogView.findViewById(R.id.layoutEditFavoriteGroupName);
                        groupsFragment.searchField = dialogView.findViewById(R.id.editFavoriteGroupName);
                        Button EditGroupDone = dialogView.findViewById(R.id.btnRenameFavoriteGroup);
                        // Mode 1 routes the rename to the favorite-group branch of
                        // EditNameClickListener.
                        EditGroupDone.setOnClickListener(new EditNameClickListener(id, 1, groupsFragment));
                        builder.setView(dialogView);
                        groupsFragment.inputHolder = builder.create();
                        groupsFragment.inputHolder.show();
                        return;
                    case 1:
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
