package favorites;

import app.entries.ItemActionListener;
import app.entries.ItemSelectListener;
import model.FavoriteGroup;
import app.notes.GroupDialogClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornelin.diccionariodenombresbblico.R;

/**
 * Representa una clase que será usada para realizar una acción para un evento en favoritos.
 */
public final class FavoriteGroupListener implements ItemActionListener, ItemSelectListener {
    public final FavoriteGroupsFragment fragment;

    public FavoriteGroupListener(FavoriteGroupsFragment _fragment) {
        fragment = _fragment;
    }

    /**
     * Shows the option list for the group; the dialog listener gets the group id and this
     * fragment, so it can act on the group and refresh the list.
     */
    @Override
    public void onItemSelect(FavoriteGroup item) {
        // Mostrar las opciones disponibles para el grupo.
        int groupId = item.id;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.root.getContext());
        builder.setTitle("Elige una opci\u00f3n:");
        GroupDialogClickListener listener = new GroupDialogClickListener(groupId, 1, fragment);
        builder.setItems(builder.getContext().getResources().getTextArray(2130903043), listener);
        builder.create().show();
    }

    /**
     * The keys "idGroupFav" and "nameGroup" must match what FavoriteNamesFragment reads: the id in
     * onCreateView and the name in onPause and onResume. Without "nameGroup" those two methods
     * throw.
     */
    @Override
    public void onItemAction(FavoriteGroup item) {
        // Mostrar a fragmento que liste los nombre que pertenezcan a ese grupo.
        FavoriteNamesFragment favoriteNamesFragment = new FavoriteNamesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("idGroupFav", item.id);
        bundle.putString("nameGroup", item.name);
        favoriteNamesFragment.setArguments(bundle);

        // Mostrar fragmento para la lista de nombres que pertenezcan al grupo.
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_layout, favoriteNamesFragment, "getFavoriteList");

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
