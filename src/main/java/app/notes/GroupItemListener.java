package app.notes;

import J3.m_2;

import android.os.Bundle;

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

        Bundle arguments = new Bundle();
        // These keys must match the ones NoteListFragment reads in onCreateView and
        // onPause/onResume.
        arguments.putInt("idGroupNot", id);
        arguments.putString("nameGroup", name);

        nextFragment.setArguments(arguments);

        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction =
                new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.host_fragment, nextFragment, "getNoteList", 2);
        fragmentTransaction.c();
        fragmentTransaction.h(false);
    }

    @Override
    public void onSubItemLongAction(GroupItem item) {
        GroupListFragment fragment = this.fragment;
        int id = item.id;
        m_2 builder = new m_2(fragment.rootLayout.getContext());
        g.f_2 params = (g.f_2) builder.v;
        params.d = "Elige una opción:";
        GroupDialogClickListener listener = new GroupDialogClickListener(id, 0, fragment);
        params.l = params.a.getResources().getTextArray(R.array.note_options);
        params.n = listener;
        builder.h().show();
    }
}
