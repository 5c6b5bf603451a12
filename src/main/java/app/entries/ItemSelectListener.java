/*
 * Callback for a long press on a favorite-group row, receiving its FavoriteGroup.
 */
package app.entries;

import model.FavoriteGroup;

public interface ItemSelectListener {
    void onItemSelect(FavoriteGroup favoriteGroup);
}
