/*
 * Callback for a long press on a group-item row, receiving its GroupItem.
 */
package app.entries;

import model.GroupItem;

public interface SubItemLongActionListener {
    void onSubItemLongAction(GroupItem groupItem);
}
