/*
 * Connects the rows of the note-group list to navigation and to an options menu. A tap opens
 * NoteListFragment for that group. A long press lists the entries of a string array, and
 * GroupDialogClickListener handles the choice in note-group mode.
 */
package app.notes;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.entries.SubItemActionListener;
import app.entries.SubItemLongActionListener;
import model.GroupItem;

import com.tornelin.diccionariodenombresbblico.R;

public final class GroupItemListener implements SubItemActionListener, SubItemLongActionListener {

    public final GroupListFragment fragment;

    public GroupItemListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubItemAction(GroupItem item) {
        Fragment fragment = this.fragment;
        int id = item.id;

        String name = item.name;

        Fragment nextFragment = new NoteListFragment();

        // NoteListFragment reads idGroupNot when it loads its list and nameGroup for its action
        // bar title, so these keys must match its lookups.
        Bundle arguments = new Bundle();
        arguments.putInt("idGroupNot", id);
        arguments.putString("nameGroup", name);

        nextFragment.setArguments(arguments);

        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_layout, nextFragment, "getNoteList");
        // Pressing back pops this transaction and restores the group list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onSubItemLongAction(GroupItem item) {
        GroupListFragment fragment = this.fragment;
        int id = item.id;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootLayout.getContext());
        builder.setTitle("Elige una opción:");
        // Mode 0 selects the note-group branch, where option 0 opens the rename dialog.
        GroupDialogClickListener listener = new GroupDialogClickListener(id, 0, fragment);
        builder.setItems(builder.getContext().getResources().getTextArray(R.array.note_options), listener);
        builder.create().show();
    }
}
