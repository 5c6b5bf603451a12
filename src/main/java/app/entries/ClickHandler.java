/*
 * Runs the tap on a row, with kind choosing the branch. Kind 0 forwards a FavoriteGroup to an
 * ItemActionListener, kind 1 forwards a GroupItem to a SubItemActionListener, and any other kind
 * opens the detail screen for a DictionaryName. Each branch casts holder, target and item to its
 * own types, so the creator must pass a matching set. ItemAdapter uses kinds 0 and 1, and
 * NoteAdapter uses kind 2.
 */
package app.entries;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notes.ItemClickHandler;
import com.tornelin.diccionariodenombresbblico.R;
import model.DictionaryName;
import model.FavoriteGroup;
import model.GroupItem;
import x0.ItemHolder;
import app.notes2.NameDetailFragment;
import app.notes2.NameListFragment;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed per row at construction, chosen by the adapter that binds the row.
     */
    public final int kind;
    public final ItemHolder holder;
    public final Object target;
    public final Object item;

    public ClickHandler(ItemHolder holder, Object target, Object item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ItemHolder itemHolder = holder;
        Object object = target;
        switch (kind) {
            case 0:
                ((ColorViewHolder) itemHolder).markClicked();
                ((ItemActionListener) object).onItemAction((FavoriteGroup) item);
                break;
            case 1:
                ((SubItemViewHolder) itemHolder).markClicked();
                ((SubItemActionListener) object).onSubItemAction((GroupItem) item);
                break;
            default:
                ((NoteViewHolder) itemHolder).markClicked();
                // For this branch target must be an ItemClickHandler whose fragment is a
                // NameListFragment. getClass() throws NullPointerException if that fragment is
                // null.
                NameListFragment nameListFragment = (NameListFragment) ((ItemClickHandler) object).fragment;
                nameListFragment.getClass();
                DictionaryName item = (DictionaryName) this.item;
                // Same slash join as the long-press dialog: an empty nameEn gives the name
                // alone.
                String fullName = item.nameEn.equals("") ? item.name : item.name + "/" + item.nameEn;
                Fragment nameDetailFragment = new NameDetailFragment();
                Bundle args = new Bundle();
                // The detail fragment receives the name's id under "idName" and the joined label
                // under "titleName".
                args.putInt("idName", item.id);
                args.putString("titleName", fullName);
                nameDetailFragment.setArguments(args);
                // The activity's fragment manager is used, so the swap replaces whatever fills
                // container_layout, not something inside the list fragment.
                FragmentManager fm = nameListFragment.requireActivity().getSupportFragmentManager();
                fm.getClass();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The "NameFragment" tag lets the fragment in container_layout be found later with
                // findFragmentByTag.
                fragmentTransaction.replace(R.id.container_layout, nameDetailFragment, "NameFragment");
                // With the transaction on the back stack, Back reverses the replace and shows the
                // list again.
                fragmentTransaction.addToBackStack(null);
                // commit() schedules the transaction to run later and does not apply it at once.
                fragmentTransaction.commit();
                break;
        }
    }
}
