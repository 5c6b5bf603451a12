/*
 * Callback for a tap on a favorite-group row, receiving its FavoriteGroup.
 */
package app.entries;

import model.FavoriteGroup;

public interface ItemActionListener {
    void onItemAction(FavoriteGroup favoriteGroup);
}
