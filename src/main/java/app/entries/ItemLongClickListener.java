/*
 * Handles a long press on a row, with kind choosing the branch and the types it casts to. Kind 0
 * opens a delete confirmation for a favorite DictionaryName. Kinds 1 and 2 forward a FavoriteGroup
 * or GroupItem to the long-press listener stored in ItemAdapter. Every other kind, including the 3
 * that CardAdapter passes, opens an options list for a name in a NoteListFragment. Each branch
 * reaches its target through the holder's adapter, so holder and item must have the types that
 * branch expects. Every branch returns true, which marks the long press as consumed.
 */
package app.entries;

import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.notes.DialogClickHandler;
import app.notes.ItemClickHandler;
import app.notes.NoteDialogClickListener;
import app.notes.NoteListFragment;
import com.tornelin.diccionariodenombresbblico.R;
import model.DictionaryName;
import model.FavoriteGroup;
import model.GroupItem;
import x0.ItemHolder;
import favorites.FavoriteDeleteListener;
import favorites.FavoriteNamesFragment;

public final class ItemLongClickListener implements View.OnLongClickListener {

    // Selects which kind of holder and item this listener serves
    public final int kind;
    public final ItemHolder holder;
    public final Object item;

    public ItemLongClickListener(ItemHolder holder, Object item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        ItemHolder itemHolder = holder;
        Object object = item;
        switch (kind) {
            default:
                SecondaryViewHolder secondaryViewHolder = ((SecondaryViewHolder) itemHolder);
                // Here CardAdapter.callback must be an ItemClickHandler whose fragment is a
                // NoteListFragment.
                ItemClickHandler handler = (ItemClickHandler) ((SecondaryViewHolder) itemHolder).adapter.callback;
                secondaryViewHolder.markClicked();
                NoteListFragment noteListFragment = (NoteListFragment) handler.fragment;
                // getClass() throws NullPointerException if the fragment is null.
                noteListFragment.getClass();
                DictionaryName dictionaryName = (DictionaryName) object;
                int deleteIdName = dictionaryName.id;
                // The fragment's own id goes to NoteDialogClickListener as the group id, beside
                // the name's id.
                int groupId = noteListFragment.id;
                AlertDialog.Builder builder = new AlertDialog.Builder(noteListFragment.layout.getContext());
                builder.setTitle("Elige una Opción:");
                NoteDialogClickListener clickListener = new NoteDialogClickListener(noteListFragment, deleteIdName, groupId, 0);
                // The choices come from the options_array resource, and the tapped choice's index
                // goes to NoteDialogClickListener.
                builder.setItems(builder.getContext().getResources().getTextArray(R.array.options_array), clickListener);
                builder.create().show();
                // show() returns without waiting for a choice, so queryText already holds the
                // pressed name when an option is picked.
                noteListFragment.queryText = dictionaryName.name;
                return true;
            case 1:
                ColorViewHolder subItemViewHolder2 = (ColorViewHolder) itemHolder;
                ItemSelectListener actionListener = (ItemSelectListener) ((ColorViewHolder) itemHolder).adapter.listener;
                subItemViewHolder2.markClicked();
                // Forwards to the ItemSelectListener that ItemAdapter's mode-0 constructor put in
                // listener.
                actionListener.onItemSelect((FavoriteGroup) object);
                return true;
            case 2:
                SubItemViewHolder subItemViewHolder = (SubItemViewHolder) itemHolder;
                SubItemLongActionListener longActionListener = (SubItemLongActionListener) ((SubItemViewHolder) itemHolder).adapter.listener;
                subItemViewHolder.markClicked();
                // Forwards to the SubItemLongActionListener that ItemAdapter's mode-1 constructor
                // put in listener.
                longActionListener.onSubItemLongAction((GroupItem) object);
                return true;
            case 0:
                PrimaryViewHolder primaryViewHolder = ((PrimaryViewHolder) itemHolder);
                // For kind 0, CardAdapter.callback must be an ItemClickHandler whose fragment is a
                // FavoriteNamesFragment.
                ItemClickHandler itemClickHandler = (ItemClickHandler) ((PrimaryViewHolder) itemHolder).adapter.callback;
                primaryViewHolder.markClicked();
                FavoriteNamesFragment favoriteNamesFragment = (FavoriteNamesFragment) itemClickHandler.fragment;
                favoriteNamesFragment.getClass();
                DictionaryName dictionaryName1 = (DictionaryName) object;
                // The label is the name alone when nameEn is empty, otherwise both parts
                // joined by a slash: "X" and "Y" give "X/Y". nameEn must not be null.
                String extra = dictionaryName1.nameEn.equals("")
                        ? dictionaryName1.name
                        : dictionaryName1.name + "/" + dictionaryName1.nameEn;
                int deleteIdName1 = dictionaryName1.id;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(favoriteNamesFragment.root.getContext());
                String string = favoriteNamesFragment.getString(R.string.confirm_delete_title);
                builder1.setTitle(string);
                // The confirm_delete_message format is filled with the label and parsed as HTML,
                // so markup in that resource is rendered.
                builder1.setMessage(Html.fromHtml(favoriteNamesFragment.getString(R.string.confirm_delete_message, extra)));
                String string2 = favoriteNamesFragment.getString(R.string.action_delete);
                // The delete button's listener receives the name's id and the same label.
                FavoriteDeleteListener clickListener2 = new FavoriteDeleteListener(favoriteNamesFragment, deleteIdName1, extra);
                builder1.setPositiveButton(string2, clickListener2);
                String string3 = favoriteNamesFragment.getString(R.string.action_cancel);
                // Cancel is handled by DialogClickHandler with kind 1 on the same fragment.
                DialogClickHandler cancelListener = new DialogClickHandler(favoriteNamesFragment, 1);
                builder1.setNegativeButton(string3, cancelListener);
                builder1.create().show();
                return true;
        }
    }
}
