/*
 * Implements two listener interfaces with empty bodies; neither method branches on kind, so both
 * kinds behave the same.
 */
package callbacks;

import app.entries.ItemSelectListener;
import app.entries.SubItemLongActionListener;

import model.FavoriteGroup;
import model.GroupItem;

/**
 * Long-press listener of the group rows on the assign screens (kind 6 favourite groups, 7 note
 * groups). It has no target: a long press there does nothing beyond being consumed.
 */
public final class ItemSelectHandler implements ItemSelectListener, SubItemLongActionListener {
    public final int kind;

    public ItemSelectHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Both overrides return at once whatever group is passed, null included.
     */
    @Override
    public final void onItemSelect(FavoriteGroup favoriteGroup) {
    }

    @Override
    public final void onSubItemLongAction(GroupItem groupItem) {
    }
}
